package com.bd.rowa;

import java.util.ArrayList;

/**
 * Crée une requête de réception à destination du Rowa (incomplet si articles vaut null)
 */
public class InputResponseBuilder extends AbstractWwks2Request {
	private Integer inputResponseId;
	private Integer terminal;
	private Integer destination;

	private ArrayList<InputResponseArticle> articles;

	/**
	 * Crée une requête InputResponse complète
	 * @param inputResponseId
	 * @param terminal
	 * @param destination
	 * @param articles
	 */
	public InputResponseBuilder (Integer inputResponseId, Integer terminal, Integer destination, ArrayList<InputResponseArticle> articles) {
		// The implicit super() gives an empty capability list, and InputResponse writes no
		// capabilities.
		this.inputResponseId = inputResponseId;
		this.terminal = terminal;
		this.destination = destination;
		// articles must not be null, because toString iterates it directly.
		this.articles = articles;
	}
	
	/**
	 * Crée une requête InputResponse contenant un seul article
	 * @param inputResponseId
	 * @param terminal
	 * @param destination
	 * @param article
	 */
	public InputResponseBuilder (Integer inputResponseId, Integer terminal, Integer destination, InputResponseArticle article) {
		this.inputResponseId = inputResponseId;
		this.terminal = terminal;
		this.destination = destination;
		this.articles = new ArrayList<InputResponseArticle> ();
		this.articles.add (article);
	}
	
	@Override
	public String toString () {
		StringBuffer buf = new StringBuffer ();

		buf.append ("<WWKS version=\"2.0\" TimeStamp=\"" + GetTimeStamp () + "\">");
		// terminal is written as Source and destination as Destination.
		buf.append ("  <InputResponse Id=\"" + this.inputResponseId + "\"" +
						" Source=\"" + this.terminal + "\"" +
						" Destination=\"" + this.destination + "\">");
		// Articles appear in list order. An empty list gives an InputResponse with no Article
		// element.
		for (InputResponseArticle article : this.articles) {
			buf.append (article.toString ());
		}
		
		buf.append ("  </InputResponse>");
		buf.append ("</WWKS>");
		return buf.toString ();
	}
}
