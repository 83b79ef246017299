// STAND-IN : ce fichier n'est pas le robot de stockage (un appareil, non reconstruit), mais une
// doublure pour les essais et les tests. Programme Java en un seul fichier :
//     java stubs/Robot.java PORT STOCKFILE
// Il écoute sur la boucle locale, tient le dialogue WWKS 2.0 de ../shared/design.md, calcule ses
// réponses à partir de son stock (lignes "cip poids_en_grammes codes_barres...") et de la requête,
// et affiche chaque message reçu (<-) et envoyé (->). Une ligne "input CIP SCANCODE EXPIRY" tapée
// sur son entrée standard lance un dialogue de réception sur la dernière connexion ouverte.

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.LocalDateTime;
import java.util.*;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Loads a stock file whose lines map a cip to a weight in grams and a list of scan codes, then
 * accepts loopback connections, giving every one a Robot with its own reader thread, while the
 * latest becomes courant for the console. lire cuts the incoming stream at each "</WWKS>" and
 * traiter dispatches on the first child's tag, replying through envoyer, which wraps the body in a
 * WWKS envelope and writes under a lock on sortie. The stock maps are shared by all connections
 * and read or changed under a lock on stock: OutputRequest removes scan codes from the front, and
 * accepted InputResponse packs are appended. Console "input" lines send an InputRequest addressed
 * to ims, the Subscriber Id taken from the last HelloRequest.
 */
public class Robot {
	static final String ID = "999";
	static final String SUBSCRIBER = "<Subscriber Id=\"" + ID + "\" Type=\"StorageSystem\" Manufacturer=\"Stand-in\" ProductInfo=\"Robot stand-in\" VersionInfo=\"1.0\">"
		+ "<Capability Name=\"KeepAlive\"/><Capability Name=\"Status\"/><Capability Name=\"Input\"/><Capability Name=\"Output\"/><Capability Name=\"StockInfo\"/></Subscriber>";

	// stock : cip -> codes barres des packs, et cip -> poids en grammes
	static final Map<String, LinkedList<String>> stock = new HashMap<> ();
	static final Map<String, Integer> poids = new HashMap<> ();
	static int dernierId = 1000;
	static volatile Robot courant;

	final Socket socket;
	final Writer sortie;
	String ims = "";
	String peremption = "";

	Robot (Socket socket) throws IOException {
		this.socket = socket;
		this.sortie = new OutputStreamWriter (socket.getOutputStream (), StandardCharsets.UTF_8);
	}

	public static void main (String[] args) throws Exception {
		for (String ligne : Files.readAllLines (Paths.get (args[1]))) {
			String[] champs = ligne.trim ().split ("\\s+");
			if (champs.length >= 2 && !champs[0].startsWith ("#")) {
				poids.put (champs[0], Integer.valueOf (champs[1]));
				stock.put (champs[0], new LinkedList<> (Arrays.asList (champs).subList (2, champs.length)));
			}
		}
		ServerSocket serveur = new ServerSocket (Integer.parseInt (args[0]), 5, InetAddress.getLoopbackAddress ());
		System.out.println ("robot " + ID + " en écoute sur le port " + args[0]);
		Thread console = new Thread (Robot::console);
		console.setDaemon (true);
		console.start ();
		while (true) {
			Robot robot = new Robot (serveur.accept ());
			courant = robot;
			new Thread (robot::lire).start ();
		}
	}

	static synchronized String nouvelId () {
		return String.valueOf (++dernierId);
	}

	// Lignes "input CIP SCANCODE EXPIRY" : propose un pack au logiciel (InputRequest)
	static void console () {
		Scanner lignes = new Scanner (System.in);
		while (lignes.hasNextLine ()) {
			String[] mots = lignes.nextLine ().trim ().split ("\\s+");
			if (mots.length != 4 || !mots[0].equals ("input") || courant == null) {
				System.out.println ("usage : input CIP SCANCODE EXPIRY (après connexion du logiciel)");
				continue;
			}
			try {
				courant.peremption = mots[3];
				courant.envoyer ("<InputRequest Id=\"" + nouvelId () + "\" Source=\"" + ID + "\" Destination=\"" + courant.ims + "\"><Article Id=\"" + mots[1]
					+ "\"><Pack Index=\"1\" ScanCode=\"" + mots[2] + "\" ExpiryDate=\"" + mots[3] + "\"/></Article></InputRequest>");
			} catch (IOException e) {
				System.out.println ("envoi impossible : " + e);
			}
		}
	}

	void lire () {
		try {
			Reader entree = new InputStreamReader (socket.getInputStream (), StandardCharsets.UTF_8);
			StringBuilder message = new StringBuilder ();
			int c;
			while ((c = entree.read ()) != -1) {
				message.append ((char) c);
				if (c == '>' && message.toString ().endsWith ("</WWKS>")) {
					traiter (message.toString ().trim ());
					message.setLength (0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace ();
		}
		System.out.println ("connexion fermée");
	}

	void envoyer (String corps) throws IOException {
		String xml = "<WWKS version=\"2.0\" TimeStamp=\"" + LocalDateTime.now () + "\">" + corps + "</WWKS>";
		System.out.println ("-> " + xml);
		synchronized (sortie) {
			sortie.write (xml);
			sortie.flush ();
		}
	}

	static Element premier (Element parent, String nom) {
		return (Element) parent.getElementsByTagName (nom).item (0);
	}

	void traiter (String xml) throws Exception {
		System.out.println ("<- " + xml);
		Element m = (Element) DocumentBuilderFactory.newInstance ().newDocumentBuilder ().parse (new InputSource (new StringReader (xml)))
			.getDocumentElement ().getElementsByTagName ("*").item (0);
		String id = m.getAttribute ("Id");
		String entete = " Id=\"" + id + "\" Source=\"" + ID + "\" Destination=\"" + m.getAttribute ("Source") + "\"";
		switch (m.getTagName ()) {
		case "HelloRequest":
			ims = premier (m, "Subscriber").getAttribute ("Id");
			envoyer ("<HelloResponse Id=\"" + id + "\">" + SUBSCRIBER + "</HelloResponse>");
			envoyer ("<HelloRequest Id=\"" + nouvelId () + "\">" + SUBSCRIBER + "</HelloRequest>");
			break;
		case "HelloResponse":
			// la session est ouverte des deux côtés : un KeepAlive
			envoyer ("<KeepAliveRequest Id=\"" + nouvelId () + "\" Source=\"" + ID + "\" Destination=\"" + ims + "\"/>");
			break;
		case "KeepAliveRequest":
			envoyer ("<KeepAliveResponse" + entete + "/>");
			break;
		case "OutputRequest":
			sortir (m, entete);
			break;
		case "StockInfoRequest": {
			String cip = premier (m, "Criteria").getAttribute ("ArticleId");
			synchronized (stock) {
				LinkedList<String> codes = stock.get (cip);
				envoyer ("<StockInfoResponse" + entete + ">" + (codes == null ? ""
					: "<Article Id=\"" + cip + "\" Quantity=\"" + codes.size () + "\" Weight=\"" + poids.get (cip) + "\"/>") + "</StockInfoResponse>");
			}
			break;
		}
		case "InputResponse":
			ranger (m, entete);
			break;
		}
	}

	// OutputRequest : refus si le cip est inconnu, sinon les packs sortent du stock
	void sortir (Element m, String entete) throws IOException {
		Element criteria = premier (m, "Criteria");
		String cip = criteria.getAttribute ("ArticleId");
		int quantite = Integer.parseInt (criteria.getAttribute ("Quantity"));
		synchronized (stock) {
			LinkedList<String> codes = stock.get (cip);
			envoyer ("<OutputResponse" + entete + "><Details Status=\"" + (codes == null ? "Rejected" : "Queued") + "\"/></OutputResponse>");
			if (codes == null) {
				return;
			}
			StringBuilder packs = new StringBuilder ();
			int n = 0;
			for (; n < quantite && !codes.isEmpty (); n++) {
				packs.append ("<Pack Id=\"" + n + "\" ScanCode=\"" + codes.removeFirst () + "\"/>");
			}
			envoyer ("<OutputMessage" + entete + "><Details Status=\"" + (n == quantite ? "Completed" : "Incomplete") + "\"/>"
				+ "<Criteria ArticleId=\"" + cip + "\" Quantity=\"" + quantite + "\"/>"
				+ (n == 0 ? "" : "<Article Id=\"" + cip + "\">" + packs + "</Article>") + "</OutputMessage>");
		}
	}

	// InputResponse : les packs acceptés entrent en stock, puis l'InputMessage
	void ranger (Element m, String entete) throws IOException {
		String cip = premier (m, "Article").getAttribute ("Id");
		StringBuilder packs = new StringBuilder ();
		NodeList liste = m.getElementsByTagName ("Pack");
		for (int i = 0; i < liste.getLength (); i++) {
			Element pack = (Element) liste.item (i);
			String input = premier (pack, "Handling").getAttribute ("Input");
			if (input.equals ("Allowed")) {
				synchronized (stock) {
					stock.computeIfAbsent (cip, k -> new LinkedList<> ()).add (pack.getAttribute ("ScanCode"));
					poids.putIfAbsent (cip, 0);
				}
			}
			packs.append ("<Pack Index=\"" + pack.getAttribute ("Index") + "\" ScanCode=\"" + pack.getAttribute ("ScanCode")
				+ "\" ExpiryDate=\"" + peremption + "\"><Handling Input=\"" + input + "\"/></Pack>");
		}
		envoyer ("<InputMessage" + entete + "><Article Id=\"" + cip + "\">" + packs + "</Article></InputMessage>");
	}
}
