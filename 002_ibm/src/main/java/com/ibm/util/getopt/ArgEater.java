package com.ibm.util.getopt;

import java.util.Vector;

/**
 * A part of a command line specification: it eats the arguments it
 * recognizes, keeps their value, prints its usage and makes its panels
 * in the option dialog.
 */
public abstract class ArgEater {
	/**
	 * Parses the arguments at <em>idx</em>.
	 * @return the index after the arguments eaten, <em>idx</em> if none
	 */
	public abstract int parse(Vector args, int idx) throws GetOptException;

	/** Restores the state before any parse. */
	public abstract void reset();

	public abstract Object getValue();

	public abstract void setValue(Object o);

	/** Appends the arguments that give the current value. */
	public abstract void addToArgv(Vector argv);

	public abstract String getMnemo();

	public abstract String getDescription();

	public abstract void print(PrintContext ctx);

	/** The control of this part in the dialog; <em>data</em> is its data panel. */
	public abstract GetOptControl makeControlPanel(GetOptComponent data);

	public abstract GetOptComponent makeDataPanel();

	/** Adds the control and the data panel of this part to the container. */
	public void addPanels(GetOptContainer container) {
		GetOptComponent data = makeDataPanel();
		GetOptControl control = makeControlPanel(data);
		if (control != null) container.add(control, data == null);
		if (data != null) container.add(data, true);
	}

	/**
	 * Checks that <em>n</em> arguments are left at <em>idx</em>.
	 * @exception GetOptException if they are not
	 */
	public void available(Vector args, int idx, int n) throws GetOptException {
		if (idx + n > args.size())
			throw new GetOptException(GetOpt.NLS.format("", getMnemo()));
	}

	/** Splits a line at blanks into arguments; double quotes keep blanks in an argument. */
	public static Vector splitIntoArgv(String line) {
		Vector v = new Vector();
		StringBuffer arg = null;
		boolean quoted = false;
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (c == '"') {
				quoted = !quoted;
				if (arg == null) arg = new StringBuffer();
			} else if (Character.isWhitespace(c) && !quoted) {
				if (arg != null) v.addElement(arg.toString());
				arg = null;
			} else {
				if (arg == null) arg = new StringBuffer();
				arg.append(c);
			}
		}
		if (arg != null) v.addElement(arg.toString());
		return v;
	}

	/** Joins arguments into a line that splitIntoArgv splits back. */
	public static String joinArgv(Vector argv) {
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < argv.size(); i++) {
			String s = (String) argv.elementAt(i);
			if (i > 0) b.append(' ');
			if (s.length() == 0 || s.indexOf(' ') >= 0 || s.indexOf('\t') >= 0)
				b.append('"').append(s).append('"');
			else
				b.append(s);
		}
		return b.toString();
	}
};
