package com.bd.rowa;

/**
 * Message échangé entre le Main et la connexion Wwks : un texte WWKS.
 */
public class WhatsTheFuck {
	private String message;

	public WhatsTheFuck (String message) {
		this.message = message;
	}

	@Override
	public String toString () {
		return message;
	}
}
