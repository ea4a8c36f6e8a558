/*
 * Makes a matched help option throw GetOptHelpException instead of returning, so parsing stops and
 * usage is shown; it adds no GUI panels.
 */
package com.ibm.util.getopt;

import java.util.Vector;

/**
 * Implementation for the implicit -help or -h option.
 */
public class HelpOption extends Option {
	final static public String DESCR = 
		GetOpt.NLS.format("");

	public int parse(Vector args, int idx) throws GetOptException {
		if (super.parse(args, idx) == idx) return idx;
		// The exception's flag is true only when the argument does not start with the short form:
		// -h gives false, while --help or an abbreviation like --he gives true.
		throw new GetOptHelpException(
			! ((String) args.elementAt(idx)).startsWith("-" + getShortName()));
	}

	public GetOptControl makeControlPanel(GetOptComponent comp) {
		return null;
	}

	public GetOptComponent makeDataPanel() { return null; }

	public HelpOption(String optlong, char optshort, String descr) {
		super(optlong, optshort, descr != null ? descr : DESCR, null);
	}

	public HelpOption() {
		super("--help", 'h', DESCR, null);
	}
};
