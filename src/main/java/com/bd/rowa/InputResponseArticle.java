package com.bd.rowa;

import java.util.ArrayList;

/**
 * Elément d'une requête de réception au Rowa représentant un produit et la liste de ses packs
 */
public class InputResponseArticle {
	private ArrayList<InputResponseArticlePack> packs;
	private String idAsCnk;
	private String denomination;

	public InputResponseArticle (String idAsCnk, String denomination, ArrayList<InputResponseArticlePack> packs) {
		this.packs = packs;
		this.idAsCnk = idAsCnk;
		this.denomination = denomination;
	}
	
	/**
	 * Wraps the single pack in a new list so that toString handles both constructors the same way.
	 */
	public InputResponseArticle (String idAsCnk, String denomination, InputResponseArticlePack pack) {
		this.packs = new ArrayList<InputResponseArticlePack> ();
		this.packs.add (pack);
		this.idAsCnk = idAsCnk;
		this.denomination = denomination;
	}
	
	@Override
	public String toString () {
		// The field itself is overwritten, so later calls also see "produit inconnu".
		if (this.denomination == null) denomination = "produit inconnu";
		StringBuffer buf = new StringBuffer ();
		buf.append ("<Article");
			buf.append (" Id=\"" + WwksDefs.echapper (this.idAsCnk) + "\"");
			// Double quotes become spaces so the name cannot close the Name attribute early. The
			// id and the name are escaped (& and <).
			buf.append (" Name=\"" + WwksDefs.echapper (this.denomination.replaceAll ("\"", " ")) + "\"");
			buf.append (">");

		for (InputResponseArticlePack pack : this.packs) {
			// ecrit tous les packs
			buf.append (pack.toString ());
		}
			buf.append ("</Article>");
		return buf.toString ();
	}
}
