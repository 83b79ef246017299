/*
 * Formats a KeepAliveResponse inside a WWKS 2.0 envelope with the current TimeStamp, echoing the
 * given id, source terminal and destination; null values are written as "null" and no capabilities
 * are emitted.
 */
package com.bd.rowa;

/**
 * Générateur de réponse KeepAliveResponse.
 */
public class KeepAliveResponseBuilder extends AbstractWwks2Request{
	
	private Integer keepAliveResponseId;
	private Integer terminal;
	private Integer destination;

	public KeepAliveResponseBuilder (Integer keepAliveResponseId, Integer terminal, Integer destination) {
		this.keepAliveResponseId = keepAliveResponseId;
		this.terminal = terminal;
		this.destination = destination;
	}

	@Override
	public String toString () {
		return "<WWKS version=\"2.0\" TimeStamp=\""
				+ GetTimeStamp ()
				+ "\">"
				+ "  <KeepAliveResponse Id=\""
				+ keepAliveResponseId
				+ "\" Source=\""
				+ terminal
				+ "\" Destination=\""
				+ destination
				+ "\" />"
				+ "</WWKS>";
	}
	
}
