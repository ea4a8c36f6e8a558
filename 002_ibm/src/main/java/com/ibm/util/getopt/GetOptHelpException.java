package com.ibm.util.getopt;

/**
 * Thrown by a help option: the usage is printed instead of parsing on.
 */
public class GetOptHelpException extends GetOptException {
	/** Print the option descriptions too. */
	public boolean detailed;
	/** The part whose usage is wanted, or <code>null</code> for the whole specification. */
	public ArgEater argSpec;

	public GetOptHelpException(boolean detailed) {
		super(null);
		this.detailed = detailed;
	}
};
