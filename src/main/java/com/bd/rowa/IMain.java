package com.bd.rowa;

/**
 * Interface d'un module recevant des messages destinés au Main
 */
public interface IMain {
	
	/**
	 * Permet de transmettre un message au Main
	 * 
	 * @param message
	 */
	public void toMain(WhatsTheFuck message);

}
