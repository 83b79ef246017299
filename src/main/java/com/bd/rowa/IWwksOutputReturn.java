package com.bd.rowa;

/**
 * Interface simple pour un programme de regarnissage automatique.
 */
public interface IWwksOutputReturn {

	// Appelé par le service wwks du Ceti lorsqu'un code barre
	// se trouve dans une éjection
	public void retourWwks (IWwksOutput wwks);

}
