// Exemple : la part du logiciel de pharmacie (le Main) face au Rowa.
//     java -cp target/classes example/Exemple.java HOST PORT

import com.bd.rowa.IWwksListener;
import com.bd.rowa.IWwksProductDetailListener;
import com.bd.rowa.Wwks;
import com.bd.rowa.WwksDestockage;

public class Exemple {

	// Ecouteur qui affiche ce qu'il reçoit
	static class Ecouteur implements IWwksListener {
		private short type;

		Ecouteur (short type) {
			this.type = type;
		}

		public short getWWksListenerType () {
			return type;
		}

		public void notifyWwksMessage (String message, String value) {
			System.out.println ("listener " + type + " : " + message + " " + value);
		}
	}

	public static void main (String[] args) throws Exception {
		// Terminal id 1 goes into the Source of each request; the first lambda receives every raw
		// message from the robot, the second each delivery that carried a barcode.
		Wwks wwks = new Wwks (args[0], Integer.parseInt (args[1]), 1,
			message -> System.out.println ("Main <- " + message),
			sortie -> System.out.println ("regarnissage : " + sortie.getId () + " statut " + sortie.getStatutEjectionAssocie ()));
		// run () connects, sends the HelloRequest and then reads until the connection ends, so it
		// needs its own thread.
		Thread session = new Thread (wwks);
		session.start ();
		// Requests need the robot's id from its HelloResponse, so poll every 100 ms until it has
		// come; a dead thread means the connection failed or ended first.
		while (!wwks.isEnabled ()) {
			if (!session.isAlive ()) {
				System.out.println ("pas de session avec le Rowa");
				return;
			}
			Thread.sleep (100);
		}

		wwks.addListener (new Ecouteur (IWwksListener.LISTENER_TYPE_DELIVRANCE));
		wwks.addListener (new Ecouteur (IWwksListener.LISTENER_TYPE_COMMANDE));
		// askInfoProduit notifies this listener only when the cip asked equals getCip (), passing
		// the weight or -1.
		wwks.addListener (new IWwksProductDetailListener () {
			public void notifyResponse (Integer response) {
				System.out.println ("poids de 3400930000011 : " + response);
			}

			public short getWWksListenerType () {
				return 0;
			}

			public String getCip () {
				return "3400930000011";
			}
		});

		// un produit du stock, puis un produit que le Rowa n'a pas
		for (String cip : new String[] {"3400930000011", "3400930000099"}) {
			// Quantity 1, OutputPoint 1, OutputDestination 1, and at most 10 seconds to wait for
			// the robot's answer.
			WwksDestockage destockage = wwks.executeDestockage (cip, 1, 1, 1, (short) 10);
			System.out.println ("déstockage " + cip + " : codeBarre " + destockage.getCodeBarre () + ", article "
				+ (destockage.getProduit () == null ? null : destockage.getProduit ().getId ()) + ", statut " + destockage.getStatutEjectionAssocie ());
			System.out.println ("poids " + cip + " : " + wwks.askInfoProduit (cip));
		}

		System.out.println ("Entrée pour se déconnecter (une ligne input dans le robot lance une réception)");
		// Blocks until a byte arrives on standard input; disconnect () then closes the socket,
		// which ends the session thread.
		System.in.read ();
		wwks.disconnect ();
	}
}
