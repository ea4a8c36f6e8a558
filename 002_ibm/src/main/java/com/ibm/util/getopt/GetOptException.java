package com.ibm.util.getopt;

/**
 * A command line that does not fit the specification; the message tells why.
 */
public class GetOptException extends Exception {
	public GetOptException(String message) {
		super(message);
	}
};
