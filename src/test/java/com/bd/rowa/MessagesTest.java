/*
 * Checks the WWKS message builders and the Hello parser without a connection: texts built by
 * HelloRequestBuilder, HelloResponseBuilder and InputResponseBuilder are read back or searched for
 * exact fragments.
 */
package com.bd.rowa;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class MessagesTest {

	/**
	 * Builds the ArrayList that the builders take and the parsers return.
	 */
	static ArrayList<String> liste (String... noms) {
		return new ArrayList<String> (Arrays.asList (noms));
	}

	@Test
	void helloRequestEstReluParLeParser () throws Exception {
		String requete = new HelloRequestBuilder (178, 18, "17.5 build 794", liste (Capability.ARTICLE_MASTER, Capability.INPUT, Capability.OUTPUT)).toString ();
		// A HelloRequest has the same Subscriber layout, so HelloResponseParser reads it; the
		// terminal 18 becomes the Subscriber Id, and Type, Manufacturer and ProductInfo come from
		// the builder itself.
		HelloResponseParser parser = new HelloResponseParser (requete);
		assertEquals (liste ("ArticleMaster", "Input", "Output"), parser.getCapabilities ());
		assertEquals ("18", parser.getSubscriberId ());
		assertEquals ("IMS", parser.getSubscriberType ());
		assertEquals ("Acme Systems", parser.getSubscriberManufacturer ());
		assertEquals ("Acme Suite", parser.getSubscriberProductInfo ());
		assertEquals ("17.5 build 794", parser.getSubscriberVersionInfo ());
		// Unclosed elements make the SAX parse, and so the constructor, throw.
		assertThrows (Exception.class, () -> new HelloResponseParser ("<WWKS><HelloRequest>"));
	}

	@Test
	void buildResponseGardeLesCapacitesCommunes () throws Exception {
		HelloResponseParser robot = new HelloResponseParser (new HelloResponseBuilder (5, 999, "StorageSystem", "M", "P", "V",
				liste ("Input", "Output", "Status")).toString ());
		HelloRequestParser ims = new HelloRequestParser (new HelloRequestBuilder (1, 18, "1.0", liste ("Output", "Input")).toString ());

		// With an explicit list, only that list appears in the reply.
		HelloResponseParser restreinte = new HelloResponseParser (HelloResponseBuilder.BuildResponse (7, robot, ims, liste ("Output")).toString ());
		assertEquals (liste ("Output"), restreinte.getCapabilities ());

		// With null, the reply keeps only the capabilities named by both messages, so Input,
		// Output, Status against Output, Input gives Input, Output; the Subscriber data stays the
		// robot's.
		String reponse = HelloResponseBuilder.BuildResponse (7, robot, ims, null).toString ();
		HelloResponseParser commune = new HelloResponseParser (reponse);
		assertEquals (liste ("Input", "Output"), commune.getCapabilities ());
		assertTrue (reponse.contains ("<HelloResponse Id=\"7\">"));
		assertEquals ("999", commune.getSubscriberId ());
		assertEquals ("StorageSystem", commune.getSubscriberType ());
		assertEquals ("V", commune.getSubscriberVersionInfo ());
	}

	@Test
	void inputResponsePorteLeHandlingDeChaquePack () {
		ArrayList<InputResponseArticlePack> packs = new ArrayList<InputResponseArticlePack> ();
		packs.add (new InputResponseArticlePack ("1", "SC1", null, WwksDefs.INPUTRESPONSE_ARTICLE_PACK_INPUT_ALLOWED, null));
		// This constructor takes no Index, so the Pack has no Index attribute, and the Text sits
		// in Handling next to Rejected.
		packs.add (new InputResponseArticlePack ("SC2", WwksDefs.INPUTRESPONSE_ARTICLE_PACK_INPUT_REJECTED, "périmé"));
		String texte = new InputResponseBuilder (3, 1, 999, new InputResponseArticle ("340", null, packs)).toString ();
		assertTrue (texte.contains ("<InputResponse Id=\"3\" Source=\"1\" Destination=\"999\">"));
		assertTrue (texte.contains ("<Pack ScanCode=\"SC1\" Index=\"1\"><Handling Input=\"Allowed\"/></Pack>"));
		assertTrue (texte.contains ("<Pack ScanCode=\"SC2\"><Handling Input=\"Rejected\" Text=\"périmé\"/></Pack>"));
		String echappe = new InputResponseArticle ("3&4", "A & \"B\" <C>", new InputResponseArticlePack ("S&1", WwksDefs.INPUTRESPONSE_ARTICLE_PACK_INPUT_ALLOWED, null)).toString ();
		// The expected Name escapes & and <, keeps >, and turns each double quote into a space.
		assertTrue (echappe.startsWith ("<Article Id=\"3&amp;4\" Name=\"A &amp;  B  &lt;C>\"><Pack ScanCode=\"S&amp;1\">"));
	}
}
