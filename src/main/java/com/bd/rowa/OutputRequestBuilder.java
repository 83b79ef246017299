/*
 * Builds the text of a WWKS 2.0 OutputRequest asking the robot to deliver a quantity of one
 * article; the constructor only stores the values, and toString () writes them into the XML each
 * time it is called.
 */
package com.bd.rowa;

/**
 * Générateur de requête OutputRequest (déstockage d'un produit).
 */
public class OutputRequestBuilder extends AbstractWwks2Request {

	private Integer outputRequestId;
	private Integer terminal;
	private Integer destination;
	private String cip;
	private Integer quantity;
	/**
	 * Wwks.executeDestockage passes its destination argument here and its direction argument as
	 * outputPoint.
	 */
	private int outputDestination;
	private int outputPoint;

	public OutputRequestBuilder (Integer outputRequestId, Integer terminal, Integer destination, String cip, Integer quantity, int outputDestination, int outputPoint) {
		this.outputRequestId = outputRequestId;
		this.terminal = terminal;
		this.destination = destination;
		this.cip = cip;
		this.quantity = quantity;
		this.outputDestination = outputDestination;
		this.outputPoint = outputPoint;
	}

	@Override
	public String toString () {
		StringBuffer buf = new StringBuffer ();
		buf.append ("<WWKS version=\"2.0\" TimeStamp=\"" + GetTimeStamp () + "\">");
		buf.append ("  <OutputRequest Id=\"" + outputRequestId + "\" Source=\"" + terminal + "\" Destination=\"" + destination + "\">");
		buf.append ("<Details OutputDestination=\"" + outputDestination + "\" OutputPoint=\"" + outputPoint + "\"/>");
		// Values are concatenated as they are, so a null Integer prints as null.
		buf.append ("<Criteria ArticleId=\"" + cip + "\" Quantity=\"" + quantity + "\"/>");
		buf.append ("  </OutputRequest>");
		buf.append ("</WWKS>");
		return buf.toString ();
	}
}
