package com.bd.rowa;

import java.sql.Timestamp;

/**
 * Représente les paquets reçus dans une requête d'approvisionnement de la part du Rowa.
 * Ressemble beaucoup à InputMessagePack
 */
public class InputRequestPack {
	/**
	 * Same fields and parsing as InputMessagePack, without handling.
	 */
	private Integer index;
	private String scanCode;
	private String externalId;
	private Timestamp expiryDate;
	
	public InputRequestPack (String indexAsIntegerIfExists, String scanCode, String externalIdIfExists, String expiryDateIfExists) {
		// Attention, l'index peut être nul !!!
		try {
			// A null or non-numeric index leaves index null, because the error is swallowed.
			this.index = indexAsIntegerIfExists == null ? null : new Integer (indexAsIntegerIfExists);
		}catch (Exception e) {
			
		}
		this.scanCode = scanCode;
		this.externalId = externalIdIfExists;
		// Attention l'expiryDate peut être nulle !!!
		try {
			// Only yyyy-mm-dd is accepted, with midnight appended. Anything else leaves expiryDate
			// null.
			this.expiryDate = expiryDateIfExists == null ? null : Timestamp.valueOf (expiryDateIfExists + " 00:00:00");
		}catch (Exception e) {
			
		}
	}
	
	public Integer getIndex () {
		return this.index;
	}
	
	public String getScanCode () {
		return this.scanCode;
	}
	
	public String getExternalId () {
		return this.externalId;
	}

	public Timestamp getExpiryDate () {
		return this.expiryDate;
	}
}
