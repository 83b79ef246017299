/*
 * Holds the WWKS message and capability names as string constants, so builders and parsers write
 * and compare the same spellings; CAPABILITIES gathers a subset of them into one array.
 */
package com.bd.rowa;

public class Capability {

	/**
	 * Each value is matched by exact, case-sensitive equality when capability lists are
	 * intersected, so a spelling must agree on both sides or the capability silently drops out.
	 */
	public static final String HELLO_REQUEST  		= "HelloRequest";
	public static final String HELLO_RESPONSE 		= "HelloResponse";
	
	public static final String KEEP_ALIVE     		= "KeepAlive";
	public static final String KEEP_ALIVE_REQUEST 	= "KeepAliveRequest";
	public static final String KEEP_ALIVE_RESPONSE 	= "KeepAliveResponse";
	
	public static final String STATUS         		= "Status";

	public static final String INPUT          		= "Input";
	public static final String INPUT_REQUEST  		= "InputRequest";
	public static final String INPUT_RESPONSE  		= "InputResponse";
	
	public static final String INPUT_MESSAGE  		= "InputMessage";

	public static final String INITIATE_INPUT 		= "InitiateInput";
	
	public static final String ARTICLE_MASTER 		= "ArticleMaster";
	
	public static final String STOCK_DELIVERY 		= "StockDelivery";
	
	public static final String STOCK_INFO     		= "StockInfo";
	public static final String STOCK_INFO_REQUEST     		= "StockInfoRequest";
	public static final String STOCK_INFO_RESPONSE     		= "StockInfoResponse";

	public static final String STOCK_INFO_MESSAGE		= "StockInfoMessage";

	public static final String OUTPUT         		= "Output";
	public static final String OUTPUT_REQUEST 		= "OutputRequest";
	public static final String OUTPUT_RESPONSE 		= "OutputResponse";
	
	public static final String OUTPUT_MESSAGE 		= "OutputMessage";
	
	public static final String TASK_INFO      		= "TaskInfo";
	public static final String TASK_CANCEL    		= "TaskCancel";
	
	public static final String CONFIGURATION  		= "Configuration";
	
	public static final String STOCK_LOCATION_INFO  = "StockLocationInfo";
	
	// Capability personnalisée
	public static final String MEURS_CHIEN 			= "MeursChien";

	/**
	 * Holds only base capability names: the Hello names, the Request, Response and Message
	 * variants, and MEURS_CHIEN are not in it, so a caller needing one of those must add it to its
	 * own list.
	 */
	public final static String[] CAPABILITIES = {
		KEEP_ALIVE, STATUS, INPUT, INITIATE_INPUT, ARTICLE_MASTER, STOCK_DELIVERY, STOCK_INFO, OUTPUT, TASK_INFO, TASK_CANCEL, CONFIGURATION, STOCK_LOCATION_INFO
		// ajouter les capacités necécessaires au fur et à mesure des besoins
	};

}
