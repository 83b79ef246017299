package com.bd.rowa;

/**
 * Interface simple pour une callbacl d'écoute du langage Wwks v2.0
 */
public interface IWwksListener {


	// Type de listeners de trafic Ceti
	/**
	 * Il s'agit d'un écouteur de trafic pour effectuer des déstockages.
	 * On s'attend à recevoir tous les codes barres concernés (DeliveryInfo)
	 */
	public static final short LISTENER_TYPE_DELIVRANCE = 1; 
	
	
	/**
	 * Il s'agit d'un écouteur de trafic pour effectuer des commandes.
	 * On s'attend à recevoir tous les produits concernés (InputInfo)
	 */
	public static final short LISTENER_TYPE_COMMANDE = 2; 
	
	
	/**
	 * Il s'agit d'un écouteur de trafic pour effectuer une signalétique de caissons.
	 * On s'attend à recevoir tous les produits concernés (SugguestionLabelRequest)
	 */
	public static final short LISTENER_TYPE_SIGNALETIQUE = 3; 
	
	
	/**
	 * Il s'agit d'un écouteur de trafic pour effectuer des lectures d'inventaire.
	 * On s'attend à recevoir tous les produits concernés (InventoryInfo)
	 */
	public static final short LISTENER_TYPE_INVENTAIRE = 4; 
	
	
	/**
	 * Il s'agit d'un écouteur de trafic pour effectuer des lectures d'inventaire.
	 * On s'attend à recevoir tous les spiritueux concernés (MagExBottlesRequestInfo)
	 */
	public static final short LISTENER_TYPE_MAGEX = 5; 
	
	


	/**
	 * Retourne le type de listener.
	 * Il s'agit de l'une des constantes IWwksListener LISTENER_TYPE
	 * 
	 * Détermine si l'écoute se fait pour une réception d'approvisionnement ou une préparation de livraison
	 * @return
	 */
	public short getWWksListenerType ();
	
	/**
	 * Informe la callback d'une réponse
	 * @param message
	 * @param value
	 */
	public void notifyWwksMessage (String message, String value);
	
}
