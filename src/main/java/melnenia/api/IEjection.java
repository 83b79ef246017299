/*
 * Holds shared integer status codes for an ejection and character priority levels, all as
 * implicitly public static final interface constants.
 */
package melnenia.api;

/**
 * Interface regroupant toutes les constantes d'éjection
 * 
 */
public interface IEjection {
	/***********************************************************************
	 * STATUT D'EJECTION
	 **********************************************************************/

	static final int EJECTION_STATUS_INSTANCIE_SANS_PLUS = -2;
	/**
	 * The two negative codes, -2 and -1, lie below the contiguous run 0 to 6 that follows.
	 */
	static final int EJECTION_STATUS_EN_ERREUR = -1;
	static final int EJECTION_STATUS_EN_COURS = 0;
	static final int EJECTION_STATUS_EN_ATTENTE = 1;
	static final int EJECTION_STATUS_FILE_ATTENTE_PLEINE = 2;
	static final int EJECTION_STATUS_INTERROMPUE = 3;
	static final int EJECTION_STATUS_MESSAGE_FIN = 4;
	static final int EJECTION_STATUS_MODIFICATION_QUANTITE = 5;
	static final int EJECTION_STATUS_MESSAGE_SPECIAL = 6;
	/**
	 * Timeout takes 120, well apart from the 0 to 6 run.
	 */
	static final int EJECTION_STATUS_TIMEOUT = 120;

	/***********************************************************************
	 * PRIORITE D'EJECTION
	 **********************************************************************/
	static final char PRIORITE_MAXIMALE = '1';
	/**
	 * Priorities are the digit characters '1' to '5', so a lower char value names a higher
	 * priority.
	 */
	static final char PRIORITE_FORTE = '2';
	static final char PRIORITE_NORMALE = '3';
	static final char PRIORITE_FAIBLE = '4';
	static final char PRIORITE_MINIMALE = '5';

}
