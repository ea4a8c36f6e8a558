package COM.ibm.raleigh.dhcpsgui.io;

/**
	Generic Error Reporting interface.
	Designed to decouple the IO modules from the interface
	that they connect to.
*/

public interface ErrorReporter {

	/**
	 * Implementers inherit this constant as s, so a local field or parameter named s hides it.
	 */
	public static final String s = "(c) Copyright Example Vendor 1997. All rights reserved.\n";

	/**
	Allows the error handler to take action based on what the error is.
	@param s String describing the error and its context.
	*/
	public void takeErrorAction(String s);
}
