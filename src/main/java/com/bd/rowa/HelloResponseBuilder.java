package com.bd.rowa;

import java.util.ArrayList;

/**
 * Builds the HelloResponse sent back to the robot. The Subscriber attributes are copied from the
 * robot's own HelloResponse.
 */
public class HelloResponseBuilder extends AbstractWwks2Request {
	private Integer helloResponseId;
	private Integer subscriberId;

	private String type;
	private String manufacturer;
	private String productInfo;
	private String versionInfo;


	public HelloResponseBuilder (Integer helloResponseId, Integer subscriberId, String type, String manufacturer, String productInfo, String versionInfo, ArrayList<String> capabilities) {
		super (capabilities);
		this.helloResponseId = helloResponseId;
		this.subscriberId = subscriberId;
		this.manufacturer = manufacturer;
		this.productInfo = productInfo;
		this.versionInfo = versionInfo;
		this.type = type;
	}

	// Construit la réponse à une requête Hello à partir d'un HelloResponse et d'une
	// HelloRequest envoyée par le transmetteur.
	// Ne garde que les capabilities communes aux deux parties
	public static HelloResponseBuilder BuildResponse (Integer helloResponseId, HelloResponseParser robotResponse, HelloRequestParser ipharmaRequest,
		ArrayList<String> capabilities) {

		// Keeps, in the robot's order, only the capabilities named by both the robot and the IMS
		// request. A non-null capabilities list restricts them further; null means no restriction.
		// Example: robot [Input, Output, Status], IMS [Output, Input] and config [Output] give
		// [Output]. With config null they give [Input, Output]. A name the robot repeats is kept
		// twice.
		ArrayList<String> denominateurCommun = new ArrayList<String> ();
		ArrayList<String> robots = robotResponse.getCapabilities ();
		// pour chaque capacité propre au robot, je cherche si elle existe
		// chez l'IMS
		ArrayList<String> poss = ipharmaRequest.getCapabilities ();

		for (String robot : robots) {
			if (poss.contains (robot)) {
				if (capabilities == null) {
					// je les accepte, c'est à dire les copie dans le
					// dénominateur commun
					denominateurCommun.add (robot);
				} else {
					// je ne les accepte que si j'ai activé la compétence
					// dans ma config
					if (capabilities.contains (robot)) {
						denominateurCommun.add (robot);
					}
				}

			}
		}

		// Construction de la réponse
		return new HelloResponseBuilder (helloResponseId, new Integer (robotResponse.getSubscriberId ()),
				robotResponse.getSubscriberType (), robotResponse.getSubscriberManufacturer (), robotResponse.getSubscriberProductInfo (),
				robotResponse.getSubscriberVersionInfo (), denominateurCommun);
	}

	// Impression de la HelloResponse envoyée par le transmetteur IMS au Rowa
	// pour répondre à sa HelloRequest
	@Override
	public String toString () {

		// Fields are written without escaping, and any null field appears as the text "null".
		return "<WWKS version=\"2.0\" TimeStamp=\""
			+ GetTimeStamp ()
			+ "\">"
			+ "  <HelloResponse Id=\""
			+ helloResponseId
			+ "\">"
			+ "    <Subscriber Id=\""
			+ subscriberId
			+ "\" Type=\""
			+ type
			+ "\" Manufacturer=\""
			+ manufacturer
			+ "\" ProductInfo=\""
			+ productInfo
			+ "\" VersionInfo=\""
			+ versionInfo
			+ "\">"
			+ getCapabilities (false)
			+ "    </Subscriber>"
			+ "  </HelloResponse>" + "</WWKS>";
	}
}
