/*
 * Runs one WWKS 2.0 session with the robot over a socket. run (), on its own thread, connects,
 * sends the HelloRequest and reads the stream, cutting it into <WWKS> documents. traiter () hands
 * each one to the Main, then parses it with Lecteur to answer Hello, KeepAlive and Input requests,
 * tell listeners about packs, and pass replies to waiting callers. executeDestockage and
 * askInfoProduit run on the caller's thread: demander () registers the request Id in reponses,
 * sends, and waits until repondre (), called from the reading thread, stores the reply under that
 * Id. Callers must wait for isEnabled (), which turns true once the robot's HelloResponse has
 * given robotId.
 */
package com.bd.rowa;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import melnenia.api.IEjection;

/**
 * Connexion Wwks 2.0 avec le Rowa : ouvre la session (Hello), répond aux requêtes du Rowa,
 * exécute les déstockages et les demandes d'info produit, et transmet au Main chaque message reçu.
 */
public class Wwks implements IWwks {

	// Version du logiciel annoncée dans la HelloRequest
	private static final String VERSION = "1.0";

	// Délai d'attente de la réponse à une StockInfoRequest, en secondes
	private static final int DELAI_INFO_PRODUIT = 10;

	private String host;
	private int port;
	private Integer terminal;
	private IMain main;
	private IWwksOutputReturn regarnissage;

	private Socket socket;
	private Writer sortie;
	/**
	 * Volatile because the reading thread writes it and callers poll it; it is set true only after
	 * robotId, so a caller that sees true also sees the robot id.
	 */
	private volatile boolean enabled;
	/**
	 * nouvelId () increments this before each use, so the first Id is 1.
	 */
	private int dernierId;

	// HelloRequest envoyée au Rowa, HelloResponse du Rowa et son identifiant
	private String helloRequest;
	private HelloResponseParser robot;
	private Integer robotId;

	// Réponses attendues, par Id de requête (null tant que le Rowa n'a pas répondu)
	private HashMap<String, Lecteur> reponses = new HashMap<String, Lecteur> ();

	/**
	 * These are copy-on-write lists, so the reading thread can iterate them in notifier () while
	 * another thread adds or removes listeners.
	 */
	private List<IWwksListener> listeners = new CopyOnWriteArrayList<IWwksListener> ();
	private List<IWwksProductDetailListener> productDetailListeners = new CopyOnWriteArrayList<IWwksProductDetailListener> ();

	public Wwks (String host, int port, Integer terminal, IMain main, IWwksOutputReturn regarnissage) {
		this.host = host;
		this.port = port;
		this.terminal = terminal;
		this.main = main;
		this.regarnissage = regarnissage;
	}

	// Connexion, HelloRequest puis lecture des messages du Rowa jusqu'à la fin de la connexion
	public void run () {
		try {
			// This block holds the same lock as send () and disconnect (), so those methods see
			// socket and sortie set together.
			synchronized (this) {
				socket = new Socket (host, port);
				sortie = new OutputStreamWriter (socket.getOutputStream (), StandardCharsets.UTF_8);
			}
			Reader entree = new InputStreamReader (socket.getInputStream (), StandardCharsets.UTF_8);
			// Our HelloRequest text is kept because the answer to the robot's own HelloRequest
			// reparses it.
			helloRequest = new HelloRequestBuilder (nouvelId (), terminal, VERSION, new ArrayList<String> (Arrays.asList (Capability.CAPABILITIES))).toString ();
			send (helloRequest);

			// chaque message est un document <WWKS>...</WWKS>
			StringBuffer message = new StringBuffer ();
			int c;
			while ((c = entree.read ()) != -1) {
				message.append ((char) c);
				// Testing c first avoids building a string for every character; trim () removes
				// any whitespace left between documents.
				if (c == '>' && message.toString ().endsWith ("</WWKS>")) {
					traiter (message.toString ().trim ());
					message.setLength (0);
				}
			}
		} catch (IOException e) {
			// When disconnect () closes the socket, read () fails; that expected case is not
			// printed.
			if (socket == null || !socket.isClosed ()) {
				e.printStackTrace ();
			}
		} finally {
			// This also runs after a normal end of stream, so enabled is false once run () has
			// ended.
			disconnect ();
		}
	}

	// Traite un message du Rowa
	private void traiter (String xml) {
		// Every message reaches the Main first, even one that fails to parse or has an unknown
		// type.
		main.toMain (new WhatsTheFuck (xml));
		try {
			Lecteur lecteur = new Lecteur ();
			SAXParserFactory.newInstance ().newSAXParser ().parse (new InputSource (new StringReader (xml)), lecteur);

			// The type is the tag of the first element inside WWKS. A document without one leaves
			// it null, and switching on a null String throws NullPointerException, which is caught
			// below.
			switch (lecteur.type) {
			case Capability.HELLO_RESPONSE:
				robot = new HelloResponseParser (xml);
				// A non-numeric Subscriber Id throws here, so enabled stays false.
				robotId = Integer.valueOf (robot.getSubscriberId ());
				enabled = true;
				break;
			case Capability.HELLO_REQUEST:
				// Uses robot from the earlier HelloResponse; the test robot sends that before its
				// HelloRequest. With null capabilities, BuildResponse keeps those named by both
				// Hello messages, as MessagesTest checks.
				send (HelloResponseBuilder.BuildResponse (Integer.valueOf (lecteur.id), robot, new HelloRequestParser (helloRequest), null).toString ());
				break;
			case Capability.KEEP_ALIVE_REQUEST:
				// Echoes the request Id and addresses the reply to the request's Source.
				send (new KeepAliveResponseBuilder (Integer.valueOf (lecteur.id), terminal, Integer.valueOf (lecteur.source)).toString ());
				break;
			case Capability.INPUT_REQUEST:
				// lecteur.articles already marks each offered pack as accepted.
				send (new InputResponseBuilder (Integer.valueOf (lecteur.id), terminal, Integer.valueOf (lecteur.source), lecteur.articles).toString ());
				break;
			case Capability.INPUT_MESSAGE:
				for (InputMessagePack pack : lecteur.packsRecus) {
					// Listeners receive the message type, for example InputMessage, and each
					// pack's ScanCode.
					notifier (IWwksListener.LISTENER_TYPE_COMMANDE, lecteur.type, pack.getScanCode ());
				}
				break;
			case Capability.OUTPUT_RESPONSE:
				// seul un refus termine le déstockage, sinon on attend l'OutputMessage
				if ("Rejected".equals (lecteur.statut)) {
					repondre (lecteur);
				}
				break;
			case Capability.OUTPUT_MESSAGE:
			case Capability.STOCK_INFO_RESPONSE:
				repondre (lecteur);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace ();
		}
	}

	/**
	 * Can run twice, from a caller and from the finally block of run (); closing an already closed
	 * socket does nothing.
	 */
	public synchronized void disconnect () {
		enabled = false;
		try {
			if (socket != null) {
				socket.close ();
			}
		} catch (IOException e) {
			e.printStackTrace ();
		}
	}

	public boolean isEnabled () {
		return enabled;
	}

	/**
	 * transfertTime is the wait in seconds. An IOException or a Rejected reply gives EN_ERREUR and
	 * no reply gives TIMEOUT. An OutputMessage with Status Completed gives MESSAGE_FIN, any other
	 * Status gives INTERROMPUE, and a special message on the article overrides either with
	 * MESSAGE_SPECIAL. With 0, the wait ends at once and the result is TIMEOUT.
	 */
	public WwksDestockage executeDestockage (String cip, Integer quantity, int direction, int destination, short transfertTime) {
		Integer id = nouvelId ();
		Lecteur reponse;
		try {
			// Argument order matters here: destination becomes OutputDestination and direction
			// becomes OutputPoint.
			reponse = demander (id, new OutputRequestBuilder (id, terminal, robotId, cip, quantity, destination, direction).toString (), transfertTime);
		} catch (IOException e) {
			e.printStackTrace ();
			return new WwksDestockage (cip, IEjection.EJECTION_STATUS_EN_ERREUR, null);
		}
		if (reponse == null) {
			return new WwksDestockage (cip, IEjection.EJECTION_STATUS_TIMEOUT, null);
		}
		// traiter () hands over an OutputResponse only when it is Rejected.
		if (reponse.type.equals (Capability.OUTPUT_RESPONSE)) {
			return new WwksDestockage (cip, IEjection.EJECTION_STATUS_EN_ERREUR, null);
		}

		int statut = "Completed".equals (reponse.statut) ? IEjection.EJECTION_STATUS_MESSAGE_FIN : IEjection.EJECTION_STATUS_INTERROMPUE;
		if (reponse.article != null) {
			if (reponse.article.hasMessageSpecial ()) {
				statut = IEjection.EJECTION_STATUS_MESSAGE_SPECIAL;
			}
			for (OutputArticlePack pack : reponse.article.getArticlePacks ()) {
				notifier (IWwksListener.LISTENER_TYPE_DELIVRANCE, reponse.type, pack.getScanCode ());
			}
		}
		WwksDestockage destockage = new WwksDestockage (cip, statut, reponse.article);
		// Only a delivery with at least one pack goes to regarnissage.
		if (destockage.getCodeBarre () != null) {
			regarnissage.retourWwks (destockage);
		}
		return destockage;
	}

	/**
	 * Returns the Weight of the Article in the StockInfoResponse, or -1 when the reply has no
	 * Article, nothing comes within 10 seconds, or sending fails; matching listeners get the same
	 * value in every case. A missing or non-numeric Weight makes parsing fail in traiter (), so
	 * the call waits the full delay.
	 */
	public Integer askInfoProduit (String cip) {
		Integer id = nouvelId ();
		Integer poids = -1;
		try {
			Lecteur reponse = demander (id, new StockInfoRequestBuilder (id, terminal, robotId, cip).toString (), DELAI_INFO_PRODUIT);
			if (reponse != null) {
				poids = reponse.poids;
			}
		} catch (IOException e) {
			e.printStackTrace ();
		}
		for (IWwksProductDetailListener listener : productDetailListeners) {
			if (cip.equals (listener.getCip ())) {
				listener.notifyResponse (poids);
			}
		}
		return poids;
	}

	public void addListener (IWwksListener listener) {
		listeners.add (listener);
	}

	public void addListener (IWwksProductDetailListener listener) {
		productDetailListeners.add (listener);
	}

	public void removeListener (IWwksListener listener) {
		listeners.remove (listener);
	}

	public void removeListener (IWwksProductDetailListener listener) {
		productDetailListeners.remove (listener);
	}

	/**
	 * The text is sent unchanged; nothing checks that it is a WWKS document.
	 */
	public void fromMain (WhatsTheFuck data) {
		try {
			send (data.toString ());
		} catch (IOException e) {
			e.printStackTrace ();
		}
	}

	/**
	 * Synchronized so that text from the reading thread and from callers never interleaves; before
	 * run () has connected, sortie is null and this throws.
	 */
	public synchronized void send (String data) throws IOException {
		if (sortie == null || socket.isClosed ()) {
			throw new IOException ("Pas de connexion au Rowa");
		}
		sortie.write (data);
		sortie.flush ();
	}

	private synchronized Integer nouvelId () {
		return ++dernierId;
	}

	// Envoie une requête et attend la réponse du Rowa portant son Id (null si aucune dans le délai)
	private Lecteur demander (Integer id, String requete, int secondes) throws IOException {
		String cle = id.toString ();
		synchronized (reponses) {
			// The Id is registered before sending, and the lock is held until wait () releases it,
			// so repondre () stores even an immediate reply instead of dropping it.
			reponses.put (cle, null);
			try {
				send (requete);
				// With 10 seconds, the deadline is 10 000 ms ahead; each wait gets only the time
				// left, so a wakeup for another Id does not extend the deadline.
				long fin = System.currentTimeMillis () + secondes * 1000L;
				long reste;
				while (reponses.get (cle) == null && (reste = fin - System.currentTimeMillis ()) > 0) {
					reponses.wait (reste);
				}
				return reponses.get (cle);
			} catch (InterruptedException e) {
				return null;
			} finally {
				// Once the key is removed, repondre () ignores any reply that arrives later.
				reponses.remove (cle);
			}
		}
	}

	// Remet une réponse du Rowa à la requête qui l'attend
	private void repondre (Lecteur lecteur) {
		synchronized (reponses) {
			// Replies whose Id no caller is waiting for, such as late ones, are dropped.
			if (reponses.containsKey (lecteur.id)) {
				reponses.put (lecteur.id, lecteur);
				reponses.notifyAll ();
			}
		}
	}

	// Informe les listeners du type donné
	private void notifier (short type, String message, String value) {
		for (IWwksListener listener : listeners) {
			if (listener.getWWksListenerType () == type) {
				listener.notifyWwksMessage (message, value);
			}
		}
	}

	/**
	 * Lecture d'un message du Rowa : son type, son Id, sa Source, et selon le type son statut,
	 * son article livré, le poids du produit, ou les packs d'une réception.
	 */
	private class Lecteur extends DefaultHandler {
		private String type;
		private String id;
		private String source;
		private String statut;
		private OutputCriteria criteria;
		private OutputArticle article;
		/**
		 * Stays -1 when a StockInfoResponse has no Article.
		 */
		private Integer poids = -1;
		private ArrayList<InputResponseArticle> articles = new ArrayList<InputResponseArticle> ();
		/**
		 * Holds the packs of the latest Article of an InputRequest; SAX reads in document order,
		 * so each Pack joins its enclosing Article.
		 */
		private ArrayList<InputResponseArticlePack> packs;
		private ArrayList<InputMessagePack> packsRecus = new ArrayList<InputMessagePack> ();

		@Override
		public void startElement (String uri, String localName, String qName, Attributes atts) {
			// The first element after WWKS names the message, and its Id and Source identify it.
			if (type == null) {
				if (!"WWKS".equals (qName)) {
					type = qName;
					id = atts.getValue ("Id");
					source = atts.getValue ("Source");
				}
			} else if ("Details".equals (qName)) {
				statut = atts.getValue ("Status");
			} else if ("Criteria".equals (qName)) {
				criteria = new OutputCriteria (atts);
			} else if ("Article".equals (qName)) {
				if (type.equals (Capability.OUTPUT_MESSAGE)) {
					article = new OutputArticle (atts);
				} else if (type.equals (Capability.STOCK_INFO_RESPONSE)) {
					poids = Integer.valueOf (atts.getValue ("Weight"));
				} else {
					packs = new ArrayList<InputResponseArticlePack> ();
					articles.add (new InputResponseArticle (atts.getValue ("Id"), atts.getValue ("Name"), packs));
				}
			} else if ("Pack".equals (qName)) {
				if (type.equals (Capability.OUTPUT_MESSAGE)) {
					// Expects the Article element to come before its Packs.
					article.addPack (atts);
				} else if (type.equals (Capability.INPUT_REQUEST)) {
					// chaque pack proposé par le Rowa est accepté
					InputRequestPack pack = new InputRequestPack (atts.getValue ("Index"), atts.getValue ("ScanCode"), atts.getValue ("ExternalId"), atts.getValue ("ExpiryDate"));
					packs.add (new InputResponseArticlePack (String.valueOf (pack.getIndex ()), pack.getScanCode (), pack.getExternalId (), WwksDefs.INPUTRESPONSE_ARTICLE_PACK_INPUT_ALLOWED, null));
				} else {
					packsRecus.add (new InputMessagePack (atts.getValue ("Index"), atts.getValue ("ScanCode"), atts.getValue ("ExternalId"), atts.getValue ("ExpiryDate")));
				}
			} else if ("Handling".equals (qName) && !packsRecus.isEmpty ()) {
				// A Handling element applies to the last pack read.
				packsRecus.get (packsRecus.size () - 1).setHandling (atts.getValue ("Input"));
			}
		}
	}
}
