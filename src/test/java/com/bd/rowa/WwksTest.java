/*
 * Runs Wwks against the robot program in stubs/Robot.java, started once in its own JVM for the
 * whole class; each test opens a new connection and waits for isEnabled (). Results are checked in
 * three places: the messages handed to the Main, the listener and regarnissage callbacks, and the
 * robot's log file, which shows what it received. The robot's stock is static in that one process,
 * so packs delivered in one test stay gone for the tests that follow.
 */
package com.bd.rowa;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import melnenia.api.IEjection;

// Tests de la connexion contre le robot stand-in de stubs/
class WwksTest {
	static Process robot;
	static int port;
	static Path journal = Paths.get ("target", "robot.log");

	Wwks wwks;
	Thread session;
	/**
	 * The session thread fills these lists, so they are synchronized.
	 */
	List<String> messages = Collections.synchronizedList (new ArrayList<String> ());
	List<IWwksOutput> retours = Collections.synchronizedList (new ArrayList<IWwksOutput> ());

	// Ecouteur qui garde les valeurs reçues
	static class Ecouteur implements IWwksListener {
		short type;
		List<String> valeurs = Collections.synchronizedList (new ArrayList<String> ());

		Ecouteur (short type) {
			this.type = type;
		}

		public short getWWksListenerType () {
			return type;
		}

		public void notifyWwksMessage (String message, String value) {
			valeurs.add (message + " " + value);
		}
	}

	/**
	 * Polls every 100 ms for up to 100 rounds, about 10 seconds, then asserts the condition once
	 * more so that a timeout fails the test.
	 */
	static void attendre (BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean (); i++) {
			Thread.sleep (100);
		}
		assertTrue (condition.getAsBoolean ());
	}

	/**
	 * An unreadable log reads as empty, so attendre () keeps polling.
	 */
	static String journal () {
		try {
			return Files.readString (journal);
		} catch (IOException e) {
			return "";
		}
	}

	// Id du message reçu par le Main dont le texte contient debut
	String id (String debut) {
		for (String message : messages) {
			int pos = message.indexOf (debut + " Id=\"");
			if (pos != -1) {
				// Example: for debut <KeepAliveRequest and a message holding <KeepAliveRequest
				// Id="42", the start skips debut plus the 5 characters of space, I, d, = and the
				// quote, and the end is the next quote, giving 42.
				return message.substring (pos + debut.length () + 5, message.indexOf ('"', pos + debut.length () + 5));
			}
		}
		return null;
	}

	@BeforeAll
	static void demarrerRobot () throws Exception {
		// Binding port 0 gets a free port from the system, which is then released for the robot to
		// use.
		try (ServerSocket libre = new ServerSocket (0)) {
			port = libre.getLocalPort ();
		}
		Files.createDirectories (journal.getParent ());
		// Uses the same Java installation as the tests to launch the single source file directly;
		// standard error and standard output both go to the log.
		robot = new ProcessBuilder (Paths.get (System.getProperty ("java.home"), "bin", "java").toString (), "stubs/Robot.java", "" + port, "stubs/stock.txt")
			.redirectErrorStream (true).redirectOutput (journal.toFile ()).start ();
		// The robot prints this line after its server socket is bound.
		attendre (() -> journal ().contains ("en écoute"));
	}

	@AfterAll
	static void arreterRobot () {
		robot.destroy ();
	}

	@BeforeEach
	void ouvrir () throws Exception {
		// Terminal 1; Main messages go to messages and delivered outputs go to retours.
		wwks = new Wwks ("localhost", port, 1, message -> messages.add (message.toString ()), retours::add);
		session = new Thread (wwks);
		session.start ();
		attendre (wwks::isEnabled);
	}

	@AfterEach
	void fermer () {
		wwks.disconnect ();
	}

	@Test
	void sessionHelloKeepAliveFromMainEtDeconnexion () throws Exception {
		// le robot n'envoie son KeepAliveRequest qu'après avoir reçu notre HelloResponse
		attendre (() -> messages.toString ().contains ("<KeepAliveRequest"));
		// The robot's first message is its reply to our HelloRequest. Next, id () takes the Ids of
		// the robot's requests as the Main saw them, and the log must show our responses with
		// those Ids, the KeepAliveResponse being addressed back to 999.
		assertTrue (messages.get (0).contains ("<HelloResponse"));
		// nos réponses portent l'Id des requêtes du robot
		attendre (() -> journal ().contains ("<HelloResponse Id=\"" + id ("<HelloRequest") + "\"")
			&& journal ().contains ("<KeepAliveResponse Id=\"" + id ("<KeepAliveRequest") + "\" Source=\"1\" Destination=\"999\""));

		// fromMain sends raw text; the robot answers with the same Id 77, which comes back through
		// toMain.
		wwks.fromMain (new WhatsTheFuck (new KeepAliveRequestBuilder (77, 1, 999).toString ()));
		attendre (() -> messages.toString ().contains ("<KeepAliveResponse Id=\"77\""));

		// After disconnect, the session thread ends, enabled is false and send fails; a Wwks that
		// was never started also fails because it has no writer.
		wwks.disconnect ();
		session.join (5000);
		assertFalse (session.isAlive ());
		assertFalse (wwks.isEnabled ());
		assertThrows (IOException.class, () -> wwks.send ("<WWKS/>"));
		assertThrows (IOException.class, () -> new Wwks ("localhost", port, 1, null, null).send ("<WWKS/>"));
	}

	@Test
	void destockageDonneLeCodeBarreEtPrevientListenerEtRegarnissage () {
		Ecouteur delivrance = new Ecouteur (IWwksListener.LISTENER_TYPE_DELIVRANCE);
		Ecouteur commande = new Ecouteur (IWwksListener.LISTENER_TYPE_COMMANDE);
		wwks.addListener (delivrance);
		wwks.addListener (commande);
		// Quantity 1, direction 1, destination 1, and a 10 second wait.
		WwksDestockage destockage = wwks.executeDestockage ("3400930000011", 1, 1, 1, (short) 10);
		assertEquals ("SC0011A", destockage.getCodeBarre ());
		assertEquals ("3400930000011", destockage.getProduit ().getId ());
		assertEquals (IEjection.EJECTION_STATUS_MESSAGE_FIN, destockage.getStatutEjectionAssocie ());
		assertNull (destockage.getMessageSpecial ());
		assertEquals (List.of ("OutputMessage SC0011A"), delivrance.valeurs);
		assertEquals (List.of (), commande.valeurs);
		// The only delivery with a barcode reached regarnissage, and only the delivery listener
		// was told.
		assertEquals (List.of (destockage), retours);
	}

	@Test
	void statutsDeDestockage () {
		Ecouteur delivrance = new Ecouteur (IWwksListener.LISTENER_TYPE_DELIVRANCE);
		wwks.addListener (delivrance);
		// A removed listener gets nothing, as the check near the end confirms.
		wwks.removeListener (delivrance);
		WwksDestockage special = wwks.executeDestockage ("3400930000028", 1, 1, 1, (short) 10);
		assertEquals (IEjection.EJECTION_STATUS_MESSAGE_SPECIAL, special.getStatutEjectionAssocie ());
		assertEquals ("MSG|NE-PAS-DELIVRER", special.getMessageSpecial ());

		// moins de packs en stock que demandé
		WwksDestockage incomplet = wwks.executeDestockage ("3400930000035", 3, 1, 1, (short) 10);
		// Status Incomplete maps to INTERROMPUE, and the first delivered pack still gives the
		// barcode.
		assertEquals (IEjection.EJECTION_STATUS_INTERROMPUE, incomplet.getStatutEjectionAssocie ());
		assertEquals ("SC0035A", incomplet.getCodeBarre ());

		// The robot rejects an unknown article, which maps to EN_ERREUR with no product.
		WwksDestockage inconnu = wwks.executeDestockage ("3400930000099", 1, 1, 1, (short) 10);
		assertEquals (IEjection.EJECTION_STATUS_EN_ERREUR, inconnu.getStatutEjectionAssocie ());
		assertNull (inconnu.getProduit ());
		assertNull (inconnu.getCodeBarre ());

		// A 0 second wait cannot see any reply, so the result is TIMEOUT even though the robot
		// answers.
		WwksDestockage sansReponse = wwks.executeDestockage ("3400930000099", 1, 1, 1, (short) 0);
		assertEquals (IEjection.EJECTION_STATUS_TIMEOUT, sansReponse.getStatutEjectionAssocie ());
		assertNull (sansReponse.getCodeBarre ());
		assertEquals (List.of (), delivrance.valeurs);
		// Only the two deliveries carrying a pack reached regarnissage.
		assertEquals (2, retours.size ());
	}

	@Test
	void infoProduitDonneLePoidsOuMoinsUn () {
		List<Integer> poids = Collections.synchronizedList (new ArrayList<Integer> ());
		IWwksProductDetailListener listener = new IWwksProductDetailListener () {
			public void notifyResponse (Integer response) {
				poids.add (response);
			}

			public short getWWksListenerType () {
				return 0;
			}

			public String getCip () {
				return "3400930000011";
			}
		};
		wwks.addListener (listener);
		// The test expects 120 for this article. The unknown article gets a reply without an
		// Article, hence -1, and only the first call matches the listener's cip.
		assertEquals (120, wwks.askInfoProduit ("3400930000011"));
		assertEquals (-1, wwks.askInfoProduit ("3400930000099"));
		assertEquals (List.of (120), poids);
	}

	@Test
	void receptionAccepteeEtCommandePrevenue () throws Exception {
		Ecouteur commande = new Ecouteur (IWwksListener.LISTENER_TYPE_COMMANDE);
		wwks.addListener (commande);
		// A console line on the robot's standard input makes it send an InputRequest. Wwks accepts
		// the pack, the robot answers with an InputMessage, and that notifies the order listener.
		robot.getOutputStream ().write ("input 3400930000042 SC0042A 2027-06-30\n".getBytes ());
		robot.getOutputStream ().flush ();
		attendre (() -> commande.valeurs.contains ("InputMessage SC0042A"));
		// The log shows our InputResponse with the pack marked Allowed.
		assertTrue (journal ().contains ("<Article Id=\"3400930000042\" Name=\"produit inconnu\"><Pack ScanCode=\"SC0042A\" Index=\"1\"><Handling Input=\"Allowed\"/>"));
	}
}
