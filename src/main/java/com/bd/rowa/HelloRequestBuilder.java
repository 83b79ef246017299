package com.bd.rowa;

import java.util.ArrayList;

/**
 * Builds the HelloRequest that the IMS side sends to open the session. The constructor's
 * capabilities become Capability elements under Subscriber.
 */
public class HelloRequestBuilder extends AbstractWwks2Request {

	private Integer helloRequestId;
	private Integer terminal;
	private String version;

	// Constructeur complet
	public HelloRequestBuilder (Integer helloRequestId, Integer terminal, String version, ArrayList<String> capabilities) {
		super (capabilities);
		this.helloRequestId = helloRequestId;
		this.terminal = terminal;
		this.version = version;
	}
	
	// impression de la l'HelloRequest par le transmetteur IMS pour se connecter au Rowa
	@Override
	public String toString () {

		// The whole message is a single line, because getCapabilities(false) adds no CRLF.
		// Attribute values are not escaped, and a null id, terminal or version is written as
		// "null".
		return "<WWKS version=\"2.0\" TimeStamp=\""
			+ GetTimeStamp ()
			+ "\">"
			+ "  <HelloRequest Id=\""
			+ helloRequestId
			+ "\">"
			+ "    <Subscriber Id=\""
			+ terminal
			+ "\" Type=\"IMS\" Manufacturer=\"Acme Systems\" ProductInfo=\"Acme Suite\" VersionInfo=\""
			+ version
			+ "\">"
			+ getCapabilities (false)
			+ "    </Subscriber>"
			+ "  </HelloRequest>" + "</WWKS>";
	}

	// Utiliser pour tests
	public static void main (String[] args) {
		try {
			// Liste des compétences
			
			ArrayList<String> capabilities = new ArrayList<String> ();
			
			capabilities.add (Capability.ARTICLE_MASTER);
			capabilities.add (Capability.INPUT);
			capabilities.add (Capability.OUTPUT);

			// Création de la requête Hello
			HelloRequestBuilder request = new HelloRequestBuilder (178, 18, "17.5 build 794", capabilities);
			// Feeds the generated request text to HelloResponseParser and prints the capabilities
			// it returns.
			String req = request.toString ();
			System.out.println (req);

			// Création du parser et récupération des capacités
			HelloResponseParser requestParser = new HelloResponseParser (req);
			System.out.println (requestParser.getCapabilities ());

		} catch (Exception e) {
			e.printStackTrace ();
		}

	}

}
