package com.bd.rowa;

/**
 * Lecture d'une HelloRequest : même lecture du Subscriber que pour une HelloResponse.
 */
public class HelloRequestParser extends HelloResponseParser {

	public HelloRequestParser (String xml) throws Exception {
		super (xml);
	}
}
