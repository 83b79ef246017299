package com.bd.rowa;

import java.io.IOException;

/**
 * Interface publique d'accès à la connexion Wwks
 */
public interface IWwks 
	extends Runnable {
	
	/**
	 * Déconnecte le logiciel du Rowa
	 */
	public void disconnect ();

	/**
	 * Est-ce que le composant Ceti est activé
	 * @return true si actif
	 */
	public boolean isEnabled ();


	/**
	 * 
	 * Exécuter un destockagé sur le Rowa.
	 * Retourne une structure paramétrée avec les données du produit ou à défaut son codeBarre.
	 * Les données sont null si aucun produit n'est trouvé
	 * 
	 * @param cip cip du produit a déstocker
	 * @param quantity quantité à déstocker a déstocker
	 * @param direction 
	 * @param destination
	 * @param transfertTime
	 * @return une instance de WwksDestockage contenant les informations du déstockage et notamment le codeBarre du produit.
	 * Si aucun produit désigné ou codeBarre n'a pu être identifié à partir du cip alors les attributs des produit et codeBarre valent null  
	 */
	public WwksDestockage executeDestockage (String cip, Integer quantity, int direction, int destination, short transfertTime);


	/**
	 * Ajoute un listener d'écoute du trafic Ceti
	 */
	public void addListener (IWwksListener listener);

	/**
	 * Ajoute un listener de retour de dimentions article (ProductDetail)
	 */
	public void addListener (IWwksProductDetailListener listener);
	
	/**
	 * Retire un listener
	 */
	public void removeListener (IWwksListener listener);

	/**
	 * Retire un listener
	 */
	public void removeListener (IWwksProductDetailListener listener);

	/**
	 * Envoi des données du Main vers le Rowa
	 * @param data
	 */
	public void fromMain (WhatsTheFuck data);

	/**
	 * Envoi des données du Main vers le Rowa
	 * @param data
	 * @throws IOException 
	 */
	public void send (String data) throws IOException;
	
	/**
	 * Retourne le poids en grammes du produit de cip donné
	 * Retourne -1 si le produit n'est pas connu du Rowa
	 * Ne retourne jamais null
	 * @param cip
	 * @return
	 */
	public Integer askInfoProduit (String cip);
}
