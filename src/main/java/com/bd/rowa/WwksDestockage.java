package com.bd.rowa;

/**
 * Résultat d'un déstockage sur le Rowa : le produit livré et le code barre de son premier pack,
 * tous deux null si rien n'a été livré.
 */
public class WwksDestockage implements IWwksOutput {
	private String cip;
	private int statut;
	private OutputArticle produit;
	private String codeBarre;

	public WwksDestockage (String cip, int statut, OutputArticle produit) {
		this.cip = cip;
		this.statut = statut;
		this.produit = produit;
		if (produit != null && !produit.getArticlePacks ().isEmpty ()) {
			this.codeBarre = produit.getArticlePacks ().get (0).getScanCode ();
		}
	}

	public String getId () {
		return cip;
	}

	public int getStatutEjectionAssocie () {
		return statut;
	}

	public String getMessageSpecial () {
		return produit == null ? null : produit.getMessageSpecial ();
	}

	public OutputArticle getProduit () {
		return produit;
	}

	public String getCodeBarre () {
		return codeBarre;
	}
}
