package com.bd.rowa;

/**
 * Représente un des packs d'un produit au sein d'une requête de réception pour le Rowa
 */
public class InputResponseArticlePack {
	private Integer index;
	private String scanCode;
	private String externalId;
	private short input;
	private String text;
	
	public InputResponseArticlePack (String scanCode, short input, String text) {
		// Passing a null index makes new Integer throw, which is caught. So this constructor and
		// the next always leave index null and omit Index.
		this (null, scanCode, null, input, text);
	}

	public InputResponseArticlePack (String scanCode, String externalId, short input, String text) {
		this (null, scanCode, externalId, input, text);
	}
	
	public InputResponseArticlePack (String index, String scanCode, String externalId, short input, String text) {
		try {
			this.index = new Integer (index);
		}catch (Exception e) {
			
		}
		this.externalId = externalId;
		this.scanCode = scanCode;
		this.input = input;
		this.text = text;
	}

	@Override
	public String toString () {
		StringBuffer buf = new StringBuffer ();
		buf.append ("<Pack");
			// ScanCode is always written, as "null" if missing. Index and ExternalId appear only
			// when set. The texts are escaped.
			buf.append (" ScanCode=\"" + WwksDefs.echapper (this.scanCode) + "\"");
			if (index != null) buf.append (" Index=\"" + this.index + "\"");
			if (externalId != null) buf.append (" ExternalId=\"" + WwksDefs.echapper (this.externalId) + "\"");
			buf.append (">");
		buf.append ("<Handling");
			buf.append (" Input=\"" + WwksDefs.INPUTRESPONSE_ARTICLE_PACK_INPUT_ASSTRING (input) + "\"");
			if (this.text != null)
				buf.append (" Text=\"" + WwksDefs.echapper (this.text) + "\"");
		buf.append ("/>");
		buf.append ("</Pack>");
		return buf.toString ();
	}
}
