package com.ibm.util.getopt;

import java.util.Vector;

/**
 * This class implements the most basic options between both parser
 * classes &quot;long-options only&quot; and &quot;standard getopt&quot;.
 * A standard option starts with a hyphen followed by a single letter. 
 * Groups of standard options can be contracted to a single string where 
 * each character stands for a flag.
 * Long options always start with double hyphens followed by a name and 
 * can be abbreviated as long as they stay unambiguous.<br>
 * This class assumes both readings at the same time, taking the usual 
 * conventions:<br>
 * Abbreviations can always be used, but if there is a single short option, 
 * stacking takes precedence over abbreviations. Short options can always 
 * be given in separate or contracted groups, even if some of them have 
 * arguments. The last one takes the argument then.
 */
public class Option extends ArgEater {
	/**	Indicate that the long name matched exactly. */
	public final static int EXACTMATCH = 2;
	/**	Indicate that the long name matched an abbreviation. */
	public final static int ABBREVMATCH = 1;
	/** Indicate that the long name didn't match a possible option string. */
	public final static int NOMATCH = 0;

	private String longName;	// name of option with "-" or "--" prefix
	private char shortName;		// short option, corresponds with longName,
					// or '\0' if none

	private String description; // usage description

	/** Tells whether this option has been parsed successfully */
	protected boolean state = false;
	/** ArgEater specifying arguments, if any */
	protected ArgEater args;		

	/**
	 * Compares two strings containing long options.
	 * Abbreviations, trailing equal signs
	 * and equal signs are taken care of here.
	 * @param oName name of an option, possibly an abbreviation
	 * @param name complete option name specification
	 * @return Integer from the static options NOMATCH, ABBREVMATCH, EXACTMATCH
	 * (resp. 0, 1 and 2)
	 */
	public static int compareLongOptions(String oName, String name) {
		int iresult = NOMATCH, icand = name.length(), ogiv = oName.length(), eqpos;
		if (oName.compareTo("-") == 0) {
			return iresult;
		}
		eqpos = oName.indexOf('=');
		if (ogiv == 0) {
			return NOMATCH;
		}
		if (eqpos > 0) {  // given equal sign serves as the length
			ogiv = eqpos;

			if (name.endsWith("=")) {
				--icand;
			}

		}

		// given name longer than the candidate: no match
		if (ogiv > icand) {
			return iresult;
		}

		// *assume* an abbreviation first ...
		iresult = (ogiv < icand) ? ABBREVMATCH : EXACTMATCH;
		// OK, compare them
		for (int o = 0, i = 0; o < ogiv && i < icand; o++, i++) {
			char ochr = oName.charAt(o);
			if (ochr != name.charAt(i)) {
				if (ochr == '-') {
					// a hyphen in the given name skips to the next hyphen
					// in the candidate name
					while (++i < icand) {
						if (name.charAt(i) == '-')
							break;
					}
					// nope, abbrev not possible
					if (i >= icand) return NOMATCH;

					iresult = ABBREVMATCH;
				} else
					return NOMATCH;
			}
		}

		return iresult;
	}

	/**
	 * Matches the given string against the long option name.
	 * If the long name starts with "--" or ends with "=", abbreviations
	 * are allowed (see compareLongOptions); otherwise only an exact
	 * match counts.
	 * 
	 * @param name Given option string
	 * @return NOMATCH, ABBREVMATCH for an abbreviation, EXACTMATCH for identity.
	 */
	public int matchLongOption(String name) throws GetOptException {
		String pname = longName;
		if (pname.startsWith("--") || pname.endsWith("=")) {
			return compareLongOptions(name, pname);
		} else {
			return name.compareTo(pname) == 0 ? EXACTMATCH : NOMATCH;
		}
	}

	/**
	 * Resets args and state vars and puts the call downto the appropriate instance vars.
	 */
    public void reset() {
		state = false;
		if (args != null) args.reset();
	}

	/**
	 * Checks if the option has been successfully parsed
	 */
	public boolean isSet() {
		return state;
	}

	// Gets values from <em>isSet</em> and <em>args</em>
	public Object getValue() { 
		return args != null ? new Object[] {new Boolean(state), args.getValue()} : new Boolean(state);
	}

	public void setValue(Object o) {
		if (args != null) {
			Object [] oa = (Object[]) o;
			state = ((Boolean) oa[0]).booleanValue();
			args.setValue(oa[1]);
		} else {
			state = ((Boolean) o).booleanValue();
		}
	}

	/**
	 * Gets argument specification.
	 * A modification to the result changes the specification.
	 */
	public ArgEater getArgSpec() { return args; }

	/**
	 * @return long option name
	 */
	public final String getLongName() { return longName; }
	/**
	 * @return short option name, returns &apos;\0&apos; if none
	 */
	public final char getShortName() { return shortName; }

	/**
	 * Puts the option to the vector if the option is set,
	 * followed by an appropriate value if necessary.
	 */
	public void addToArgv(Vector argv) {
		if (! isSet()) {
			return;
		}
		int value = argv.size();
		if (args != null) {
			args.addToArgv(argv);
		}
		if (longName.endsWith("=")) {
			argv.setElementAt(longName + (String) argv.elementAt(value), value);
			return;
		}
		argv.insertElementAt(longName != null ? longName : "-" + shortName, value);
	}


	/**
	 * Prefers the long option name to the short one
	 */
	public String toString() {
		return longName != null ? longName : String.valueOf(shortName);
	}

	/**
	 * Returns a full mnemo, handling the shortname as well as the long one.
	 */
	public String getMnemo() {
		String inf = (args != null) ? " " : "", arg = args != null ? args.getMnemo() : "";
		if (longName.endsWith("="))
			inf = "";
		return (shortName == 0) ? longName + inf + arg :
			longName == null ? "-" + shortName + inf + arg :
			"-" + shortName + "|" + longName + inf + arg;
	}

	/**
	 * Returns the description specified for this option or
	 * the specification of the argument, if default.
	 * If both the option and the arguments
	 * do not have a description <code>null</code> is returned.
	 */
	public String getDescription() {
		return description == null && args != null ? args.getDescription() : description;
	}

	/**
	 * Prints the mnemo, and in the detailed form also the description.
	 */
	public void print(PrintContext ctx) {
		if (ctx.type == 0) {
			ctx.softBlank();
			ctx.buffer.append("[");
			ctx.buffer.append(getMnemo());
			ctx.buffer.append("]");
		} else {
			ctx.insertTagAndText(getMnemo(), getDescription());
			if (args instanceof ArgBlock) args.print(ctx);
		}
	}

	/**
	 * Tests if the argument at <em>idx</em> matches this option.
	 * - If it starts with the short option, any remaining characters are
	 *   split off as a separate argument (the option's argument if it
	 *   takes one, otherwise a further contracted short option).
	 * - Otherwise it is matched as a long option, and an equal sign inside
	 *   the argument separates an infixed option argument.
	 * @return current <em>idx</em> if not matched, otherwise the position after the
	 * option and its arguments.
	 */
	public int parse(Vector args, int idx) throws GetOptException {
		this.available(args, idx, 1);

		// test first property: processing it at all
		String arg = (String) args.elementAt(idx);
		if (arg.length() < 2) return idx;

		char shortname = this.shortName;

		// test short flag option pair
		if (shortname != 0 && 
			arg.charAt(0) == '-' &&
			arg.charAt(1) == shortname) {
			// more characters -> use contracted option as potential argument
			// if there is no associated argument with option character, the
			// remainder is treated as a further short option group.
			if (arg.length() > 2) {
				args.setElementAt(arg.substring(0, 2), idx);
				if (this.args != null) {
					args.insertElementAt(arg.substring(2), idx + 1);
				} else {
					args.insertElementAt("-" + arg.substring(2), idx + 1);
				}
			}
		} else {
			// test long option
			if (matchLongOption(arg) == Option.NOMATCH) return idx;

			int eqpos;
			if (this.args != null && (eqpos = arg.indexOf('=') + 1) > 1 &&
					eqpos < arg.length()) {
				args.setElementAt(arg.substring(0, eqpos - 1), idx);
				args.insertElementAt(arg.substring(eqpos), idx+1);
			}
		}

		// processing the flag itself:
		state = true;
		if (this.args == null) {
			return idx + 1;
		} else {
			// argument missing
			if (++idx == args.size()) {
				throw new GetOptException(GetOpt.NLS.format("", toString()));
			} else {
				// optional arguments are not possible
        		return this.args.parse(args, idx);
			}
		}
	}

	public GetOptControl makeControlPanel(GetOptComponent parent) {
		return new CheckboxControl(parent, this);
	}

	public GetOptComponent makeDataPanel() {
		return args == null ? new GetOptContainer() : args.makeDataPanel();
	}

	/**
	 * Creates an option with a long and a short name, a description and an
	 * argument specification.
	 * @param optlong Long option name.
	 * @param optshort Short option character.
	 * Pass a '\0' as the <em>optshort</em> parameter to defy usage of 
	 * short names.
	 * @param description usage description of the option
	 * @param argspec Argument specification 
	 * @exception IllegalArgumentException This exception is thrown in these cases:
	 * <code>optlong</code> ends with an equal sign but argspec is <code>null</code>,
	 * or the length of <code>optlong</code> is < 2
	 */
	public Option(String optlong, char optshort, String description, ArgEater argspec) {
		if (optlong.endsWith("=") && argspec == null) {
			throw new IllegalArgumentException("Long option with trailing equal and no data specification makes no sense");
		}
		if (optlong.length() < 2) {
			throw new IllegalArgumentException("Long name <" + optlong + "> too short");
		}
		this.longName = optlong;
		this.shortName = optshort;	// equal to '\0' if none
		this.description = description;
		this.args = argspec;
	}
};
