package com.bd.rowa;

/**
 * Constantes WWKS 2.0
 */
public class WwksDefs {

	// Handling Input d'un pack d'une InputResponse
	public static final short INPUTRESPONSE_ARTICLE_PACK_INPUT_ALLOWED = 1;
	public static final short INPUTRESPONSE_ARTICLE_PACK_INPUT_REJECTED = 2;

	// Texte WWKS du Handling Input : tout ce qui n'est pas accepté est refusé
	public static String INPUTRESPONSE_ARTICLE_PACK_INPUT_ASSTRING (short input) {
		return input == INPUTRESPONSE_ARTICLE_PACK_INPUT_ALLOWED ? "Allowed" : "Rejected";
	}

	// Valeur d'un attribut XML : & < et " sont échappés, null s'écrit "null"
	public static String echapper (String valeur) {
		return String.valueOf (valeur).replace ("&", "&amp;").replace ("<", "&lt;").replace ("\"", "&quot;");
	}
}
