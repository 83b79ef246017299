package com.bd.rowa;

/**
 * Interface simple pour une callback d'appel d'info produit (poids et éventuellement dimensions)
 */
public interface IWwksProductDetailListener {

	/**
	 * Informe la callback du poids demandé
	 * @param response
	 */
	public void notifyResponse (Integer response);
	
	/**
	 * Donne le type du listener
	 * @return
	 */
	public short getWWksListenerType ();
	
	/**
	 * Donner le CIP du produit concerné
	 * @return
	 */
	public String getCip();
}
