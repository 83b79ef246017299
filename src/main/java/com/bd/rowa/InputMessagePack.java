/*
 * Holds one pack of an incoming input message, turning its optional index and expiry-date texts
 * into typed values; a handling value can be attached afterwards through its setter.
 */
package com.bd.rowa;

import java.sql.Timestamp;

/**
 * Représente les paquets reçus dans un message d'approvisionnement de la part du Rowa.
 */
public class InputMessagePack {

	private Integer index;
	private String scanCode;
	private String externalId;
	private Timestamp expiryDate;
	private String handling;
	
	public InputMessagePack (String indexAsIntegerIfExists, String scanCode, String externalIdIfExists, String expiryDateIfExists) {
		// Attention, l'index peut être nul !!!
		try {
			// A non-numeric index is swallowed and leaves the index null, the same as an absent
			// one.
			this.index = indexAsIntegerIfExists == null ? null : new Integer (indexAsIntegerIfExists);
		}catch (Exception e) {
			
		}
		this.scanCode = scanCode;
		this.externalId = externalIdIfExists;
		// Attention l'expiryDate peut être nulle !!!
		try {
			// Expects yyyy-mm-dd text, read as midnight; anything else leaves the date null.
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
	
	public String getHandling() {
		return this.handling;
	}
	
	public void setHandling(String handling) {
		this.handling = handling;
	}
	
}
