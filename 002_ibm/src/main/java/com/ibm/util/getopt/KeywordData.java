package com.ibm.util.getopt;

import java.util.Vector;

/**
 * This class represents options with a keyword argument like --mode=<em>keyword</em>.
 *
 * The keyword names are given in the array <em>keywords</em>. The selected one is
 * given as an index in <em>selected</em>.
 * If selected < 0 nothing is chosen.
 */
public class KeywordData extends Data {
	String [] keywords;
	int selected;
	boolean ignoreCase;
	boolean abbrev;

	/**
	 * Creates a string with the concatented representation of <em>keywords</em> (an array of strings), separated by <em>separator</em>.
	 */
	public static String joinKeywords(String [] keywords, String separator) {
		StringBuffer strb = new StringBuffer();
		strb.append(keywords[0]);
		for (int i = 1; i < keywords.length; i++) {
			strb.append(separator);
			strb.append(keywords[i]);
		}
		return strb.toString();
	}

	/**
	 * Creates a string with the concatented representation of <em>keywords</em> (an array of strings), separated by a single space.
	 */
	public static String joinKeywords(String [] keywords) {
		return joinKeywords(keywords, " ");
	}

	public void reset() { selected = -1; }

	public void addToArgv(Vector argv) {
		argv.addElement(selected < 0 ? "" : keywords[selected]);
	}

	public void setValue(Object o) {
		selected = ((Integer) o).intValue(); 
	}

	public Object getValue() { return new Integer(selected); }

	/**
	 * Gets the keyword corresponding to the option state,
	 * or <code>null</code> if no keyword is currently selected.
	 */
	public String getString() { 
		return selected >= 0 ? keywords[selected] : null; 
	}

	/**
	 * Gets all possible keywords.
	 */
	public String [] getKeywords() { return keywords; }

	/**
	 * Gets the index of the selected keyword, or <code>-1</code> if no keyword is currently selected.
	 */
	public int getKeywordIndex() { return selected; }

	/**
	 * Sets the selected keyword. This will corresponding to using this keyword index on the command line.
	 */
	public void setKeywordIndex(int newind) { selected = newind; }

	/**
	 * Uses the argument at <em>idx</em>, sets <em>selected</em> if it matches one of the <em>keywords</em>.
	 * The argument can be an abbreviated keyword.
	 * @return the index following the parsed argument.
	 * @exception GetOptException if the argument is an abbreviation that matches more than one keyword,
	 * or if it matches no keyword.
	 */ 
	public int parse(Vector args, int idx) throws GetOptException {
	 	this.available(args, idx, 1);
		String inputString = (String) args.elementAt(idx);
		String optionKeywords = inputString;
		int previousmatch = Option.NOMATCH;
		selected = -1;
		for (int i = 0; i < keywords.length; i++) {
			// one of the many keywords
			String somekeyword = keywords[i];
			// do we ignore case? --> convert everything to lowercase
			if (ignoreCase) {
				optionKeywords = optionKeywords.toLowerCase();
				somekeyword    = somekeyword.toLowerCase();
			}
			// do we allow abbreviations?
			int currentmatch = abbrev ? 
				Option.compareLongOptions(optionKeywords, somekeyword) :
				(optionKeywords.compareTo(somekeyword) == 0) ? 
				Option.EXACTMATCH : Option.NOMATCH;

			// exact match
			if (currentmatch == Option.EXACTMATCH) {
				selected = i;
				break;
			// abbreviation match
			} else if (currentmatch == Option.ABBREVMATCH) {
				// ambiguity
				if (previousmatch == Option.ABBREVMATCH) {
					throw new GetOptException(GetOpt.NLS.format("", 
									  						new Object[] {
																toString(), 
																inputString,
																keywords[selected], 
																keywords[i]}));
				}
				// first time
				previousmatch = currentmatch;
				selected = i;
			}
		}
		if (selected == -1) 
			throw new GetOptException(GetOpt.NLS.format("", 
												getMnemo(),
												joinKeywords(keywords, " ")));
		return idx + 1;
	}

	public GetOptControl makeControlPanel(GetOptComponent parent) {
		return super.makeControlPanel(parent);
	}

	public GetOptComponent makeDataPanel() {
		return new KeywordComponent(this);
	}

	/**
	 * Creates a keyword argument. If <em>name</em> is <code>null</code>, a name is
	 * built from the keywords; if <em>descr</em> is not usable, a description listing
	 * the keywords is built.
	 */
	public KeywordData(String name, String descr, String [] keywords, boolean abbrev, boolean ignoreCase) {
		super(name != null ? 
					name : "" + joinKeywords(keywords, "") + "",	
					descr != null && !descr.endsWith("") ? 
					descr : GetOpt.NLS.format("") +
										   			 	  joinKeywords(keywords, " "));
		this.keywords = keywords;
		this.abbrev = abbrev;
		this.ignoreCase = ignoreCase;
	}
};
