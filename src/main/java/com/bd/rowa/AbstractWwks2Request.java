/*
 * Builds the parts common to WWKS 2.0 messages: a list of capability names rendered as
 * six-space-indented Capability elements, optionally CRLF-terminated, and the header TimeStamp.
 */
package com.bd.rowa;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public class AbstractWwks2Request{
	private ArrayList<String> capabilities;

	public AbstractWwks2Request (ArrayList<String> capabilities) {
		// Keeps the caller's list itself, so later changes to it appear in the next rendering.
		this.capabilities = capabilities;
	}
	
	public AbstractWwks2Request () {
		capabilities = new ArrayList<String>();
	}

	// Renvoi le bloc Capabilities (en fait, une liste de Capability)
	public String getCapabilities (boolean crlf) {
		StringBuffer buf = new StringBuffer ();

		// réécrit la liste des compétences
		for (String capability : capabilities) {
			buf.append ("      <Capability Name=\"" + capability + "\"/>");
			if (crlf) {
				buf.append ("\r\n");
			}
		}
		return buf.toString () ;
	}

	/**
	 * Formats the current time in the default zone as XML dateTime text; returns null if the
	 * DatatypeFactory cannot be created.
	 */
	public static String GetTimeStamp () {
		String result;
		try {
			GregorianCalendar gc = (GregorianCalendar) Calendar.getInstance();
			gc.setTimeInMillis (System.currentTimeMillis());
			XMLGregorianCalendar xmlGc = DatatypeFactory.newInstance ().newXMLGregorianCalendar (gc);

			result = xmlGc + "";

		} catch (DatatypeConfigurationException e) {
			e.printStackTrace ();
			result = null;
		}

		return result;

	}
}
