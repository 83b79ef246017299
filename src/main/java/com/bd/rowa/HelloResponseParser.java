/*
 * Reads a WWKS Hello document with SAX and keeps the attributes of its Subscriber element and the
 * Name of each Capability element. The constructor parses the whole text before returning, so
 * every getter can be called right after construction; HelloRequestParser reuses the same reading
 * for HelloRequest texts.
 */
package com.bd.rowa;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Lecture du Subscriber d'un message Hello (HelloRequest ou HelloResponse) : ses attributs et
 * la liste de ses compétences (Capability), dans l'ordre du document.
 */
public class HelloResponseParser extends DefaultHandler {
	/**
	 * Names in document order with duplicates kept; a Capability without Name adds null.
	 */
	private ArrayList<String> capabilities = new ArrayList<String> ();
	private String subscriberId;
	private String subscriberType;
	private String subscriberManufacturer;
	private String subscriberProductInfo;
	private String subscriberVersionInfo;

	// Un XML illisible lève une exception
	public HelloResponseParser (String xml) throws Exception {
		SAXParserFactory.newInstance ().newSAXParser ().parse (new InputSource (new StringReader (xml)), this);
	}

	@Override
	public void startElement (String uri, String localName, String qName, Attributes atts) {
		// Attributes absent from the element give null; if the text holds several Subscriber
		// elements, the last one wins.
		if ("Subscriber".equals (qName)) {
			subscriberId = atts.getValue ("Id");
			subscriberType = atts.getValue ("Type");
			subscriberManufacturer = atts.getValue ("Manufacturer");
			subscriberProductInfo = atts.getValue ("ProductInfo");
			subscriberVersionInfo = atts.getValue ("VersionInfo");
		} else if ("Capability".equals (qName)) {
			capabilities.add (atts.getValue ("Name"));
		}
	}

	public ArrayList<String> getCapabilities () {
		return capabilities;
	}

	public String getSubscriberId () {
		return subscriberId;
	}

	public String getSubscriberType () {
		return subscriberType;
	}

	public String getSubscriberManufacturer () {
		return subscriberManufacturer;
	}

	public String getSubscriberProductInfo () {
		return subscriberProductInfo;
	}

	public String getSubscriberVersionInfo () {
		return subscriberVersionInfo;
	}
}
