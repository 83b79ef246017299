/*
 * Formats a single-line KeepAliveRequest inside a WWKS 2.0 envelope, carrying its id, source
 * terminal and destination; null fields are written as the text "null", and the inherited
 * capability list stays empty and unused.
 */
package com.bd.rowa;

/**
 * Générateur de requête KeepAliveRequest.
 */
public class KeepAliveRequestBuilder extends AbstractWwks2Request{
	
	private Integer keepAliveRequestId;
	private Integer terminal;
	private Integer destination;

	public KeepAliveRequestBuilder (Integer keepAliveRequestId, Integer terminal, Integer destination) {
		this.keepAliveRequestId = keepAliveRequestId;
		this.terminal = terminal;
		this.destination = destination;
	}

	@Override
	public String toString () {
		return "<WWKS version=\"2.0\" TimeStamp=\""
				+ GetTimeStamp ()
				+ "\">"
				+ "  <KeepAliveRequest Id=\""
				+ keepAliveRequestId
				+ "\" Source=\""
				+ terminal
				+ "\" Destination=\""
				+ destination
				+ "\"/>"
				+ "</WWKS>";
	}
	
}
