/*
 * Builds the text of a WWKS 2.0 StockInfoRequest for one article; the constructor stores the
 * values, and toString () writes them into the XML on each call.
 */
package com.bd.rowa;

/**
 * Générateur de requête StockInfoRequest (informations de stock et poids d'un produit).
 */
public class StockInfoRequestBuilder extends AbstractWwks2Request {

	private Integer stockInfoRequestId;
	private Integer terminal;
	private Integer destination;
	private String cip;

	public StockInfoRequestBuilder (Integer stockInfoRequestId, Integer terminal, Integer destination, String cip) {
		this.stockInfoRequestId = stockInfoRequestId;
		this.terminal = terminal;
		this.destination = destination;
		this.cip = cip;
	}

	@Override
	public String toString () {
		StringBuffer buf = new StringBuffer ();
		buf.append ("<WWKS version=\"2.0\" TimeStamp=\"" + GetTimeStamp () + "\">");
		buf.append ("  <StockInfoRequest Id=\"" + stockInfoRequestId + "\" Source=\"" + terminal + "\" Destination=\"" + destination + "\">");
		// Only the article id is sent; Wwks.askInfoProduit reads the Weight of the Article in the
		// reply.
		buf.append ("<Criteria ArticleId=\"" + cip + "\"/>");
		buf.append ("  </StockInfoRequest>");
		buf.append ("</WWKS>");
		return buf.toString ();
	}
}
