package com.bd.rowa;

/**
 * Interface permettant à une action de déstockage de retourner regarnir.
 */
public interface IWwksOutput {

	/**
	 * ID du produit déstocké (cip) et exploité par un service de regarnissage
	 * 
	 * @return
	 */
	public String getId ();

	/**
	 * Renvoi le statut d'éjection associé (OK, retard ...
	 * @return
	 */
	public int getStatutEjectionAssocie ();
	
	
	/**
	 * Retourne le message texte du produit (si présent)
	 * Retourne null si il n'y a pas de message
	 * @return
	 */
	public String getMessageSpecial ();
	
}
