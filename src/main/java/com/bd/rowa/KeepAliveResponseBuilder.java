package com.bd.rowa;

/**
 * Générateur de réponse KeepAliveResponse.
 */
public class KeepAliveResponseBuilder extends AbstractWwks2Request{
	
	private Integer keepAliveResponsetId;
	private Integer terminal;
	private Integer destination;

	public KeepAliveResponseBuilder (Integer keepAliveResponsetId, Integer terminal, Integer destination) {
		this.keepAliveResponsetId = keepAliveResponsetId;
		this.terminal = terminal;
		this.destination = destination;
	}

	@Override
	public String toString () {
		// Same layout as the KeepAliveRequest, with a self-closing KeepAliveResponse. A null id,
		// source or destination is written as "null".
		return "<WWKS version=\"2.0\" TimeStamp=\""
				+ GetTimeStamp ()
				+ "\">"
				+ "  <KeepAliveResponse Id=\""
				+ keepAliveResponsetId
				+ "\" Source=\""
				+ terminal
				+ "\" Destination=\""
				+ destination
				+ "\" />"
				+ "</WWKS>";
	}
	
}
