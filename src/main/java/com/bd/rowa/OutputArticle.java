/*
 * Collects one Article of an output response: built from the element's attributes, then fed each
 * Pack through addPack, it flags any pack whose trimmed scan code reaches 16 characters as a
 * special message.
 */
package com.bd.rowa;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * Représente l'un des articles présent dans un message du type OutputResponse
 */
public class OutputArticle {
	private String id;
	private ArrayList<OutputArticlePack> articlePacks;
	
	/**
	 * L'un des produit déstockés est reservé aux messages spéciaux.
	 */
	private boolean messageSpecial;

	public OutputArticle (Attributes atts) {
		this.id = atts.getValue ("Id");
		messageSpecial = false;
		articlePacks = new ArrayList<OutputArticlePack> ();
	}

	public void addPack (Attributes atts) {
		OutputArticlePack tmpPack = new OutputArticlePack (atts);
		// A missing scan code becomes "null", four characters, so it never sets the flag.
		String cdbr = tmpPack.getScanCode ()+ "";
		if (cdbr.trim ().length () >= 16) {
			messageSpecial = true;
		}
		this.articlePacks.add (tmpPack);
	}

	public String getMessageSpecial () {
		for (OutputArticlePack pack: articlePacks) {
			
			// remplace chaque séquence "\xNN" par "|"
			String cdbr = pack.getScanCode ()+ "";
			int pos;
			while ((pos = cdbr.indexOf ("\\x")) != -1) {
				// Drops the backslash-x and the two characters after it; AB\x0DCD becomes AB|CD.
				cdbr = cdbr.substring (0, pos) + "|" + cdbr.substring (pos + 4);
			}
	
			// Length is tested after replacement, so the result can differ from the test made in
			// addPack.
			if (cdbr.trim ().length () >= 16) {
				return cdbr.trim ();
			}			
		}
		return null;
	}
	
	
	public String getId () {
		return this.id;
	}

	public ArrayList<OutputArticlePack> getArticlePacks () {
		return this.articlePacks;
	}

	public boolean hasMessageSpecial () {
		return this.messageSpecial;
	}

}
