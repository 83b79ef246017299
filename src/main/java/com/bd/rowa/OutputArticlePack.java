/*
 * Snapshot of one Pack element's attributes in an output response: the constructor copies nineteen
 * named attributes as raw strings, with no parsing or validation, and the getters hand them back
 * unchanged. An absent attribute leaves its field null.
 */
package com.bd.rowa;

import org.xml.sax.Attributes;

/**
 * Représente un des packaging d'un article reçu par le transmeteur lors de la préparation d'une livraison du Rowa
 */
public class OutputArticlePack {
	private String id;
	private String DeliveryNumber;
	private String BatchNumber;
	private String ExternalId;
	private String ExpiryDate;
	private String StockInDate;
	/**
	 * OutputArticle reads this to detect special messages, turning null into the text "null".
	 */
	private String ScanCode;
	private String SubItemQuantity;
	private String Depth;
	private String Width;
	private String Height;
	private String Shape ;
	private String IsInFridge;
	private String BoxNumber;
	private String OutputDestination;
	private String OutputPoint;
	private String LabelStatus;
	private String StockLocationId;
	private String MachineLocation;

	/**
	 * Copies values out at once instead of keeping the Attributes, since a SAX parser may reuse
	 * that object after the element callback returns.
	 */
	public OutputArticlePack (Attributes atts) {
		this.id = atts.getValue ("Id");
		this.DeliveryNumber = atts.getValue ("DeliveryNumber");
		this.BatchNumber = atts.getValue ("BatchNumber");
		this.ExternalId = atts.getValue ("ExternalId");
		this.ExpiryDate = atts.getValue ("ExpiryDate");
		this.StockInDate = atts.getValue ("StockInDate");
		this.ScanCode = atts.getValue ("ScanCode");
		this.SubItemQuantity = atts.getValue ("SubItemQuantity");
		this.Depth = atts.getValue ("Depth");
		this.Width = atts.getValue ("Width");
		this.Height = atts.getValue ("Height");
		this.Shape = atts.getValue ("Shape");
		this.IsInFridge = atts.getValue ("IsInFridge");
		this.BoxNumber = atts.getValue ("BoxNumber");
		this.OutputDestination = atts.getValue ("OutputDestination");
		this.OutputPoint = atts.getValue ("OutputPoint");
		this.LabelStatus = atts.getValue ("LabelStatus");
		this.StockLocationId = atts.getValue ("StockLocationId");
		this.MachineLocation = atts.getValue ("MachineLocation");
	}

	public String getId () {
		return id;
	}

	public String getDeliveryNumber () {
		return DeliveryNumber;
	}

	public String getBatchNumber () {
		return BatchNumber;
	}

	public String getExternalId () {
		return ExternalId;
	}

	/**
	 * Raw attribute text; callers must parse dates themselves.
	 */
	public String getExpiryDate () {
		return ExpiryDate;
	}

	public String getStockInDate () {
		return StockInDate;
	}

	public String getScanCode () {
		return ScanCode;
	}

	/**
	 * Text as received; null when the attribute was absent, so check before converting to a
	 * number.
	 */
	public String getSubItemQuantity () {
		return SubItemQuantity;
	}

	/**
	 * Dimensions come back as text, unconverted.
	 */
	public String getDepth () {
		return Depth;
	}

	public String getWidth () {
		return Width;
	}

	public String getHeight () {
		return Height;
	}

	public String getShape () {
		return Shape;
	}

	/**
	 * Text of the attribute, not a boolean; null when absent.
	 */
	public String getIsInFridge () {
		return IsInFridge;
	}

	public String getBoxNumber () {
		return BoxNumber;
	}

	public String getOutputDestination () {
		return OutputDestination;
	}

	public String getOutputPoint () {
		return OutputPoint;
	}

	public String getLabelStatus () {
		return LabelStatus;
	}

	public String getStockLocationId () {
		return StockLocationId;
	}

	public String getMachineLocation () {
		return MachineLocation;
	}

}
