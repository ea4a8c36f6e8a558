package com.ibm.util.getopt;

import java.util.Vector;

/** Parses numbers, possibly followed by one of a list of suffixes. */
public abstract class NumberData extends StringData {
	/** List of allowed suffixes */
	protected String [] suffixList;
	/** Check for radix prefix (<em>0x</em> for hex or <em>0</em> for octal) */
	protected boolean radixCheck;
	protected int suffixIndex;

	/** Called by parse with the digit string. This is where derived classes will do their specific checking and assignment. 
	 * b is the sign (1 or -1), r the radix and e the suffix index (-1 if none).
	 * */
	protected abstract void parseDigitString(String s, int b, int r, int e)  throws Exception;

	public int getSuffixIndex() { return suffixIndex; }
	public String getSuffix() { return suffixList[suffixIndex]; }

	/** Splits the string into sign, radix, digits and suffix.
	Handles leading sign, radix prefix and suffix detection; the conversion itself is left to derived classes. */
	public int parse(Vector args, int i) throws GetOptException {
		int ret = super.parse(args, i);

		suffixIndex = -1;
		if (suffixList != null) {
			for (int j = 0; j < suffixList.length; j++) {
				if (this.string.endsWith(suffixList[j])) {suffixIndex = j; break;}
			}
		}
		int idx = 0, lens = string.length();
		char ch = 0;
		for (; idx < lens && ((ch = string.charAt(idx)) == ' '); idx++) 
			;
		int signum = 1, base = 10;
		if (ch == '-') {
			signum = -1;
			idx++;
		} else if (ch == '+') {
			idx++;
		}
		if (radixCheck) {
			if (idx + 2 < lens && 
				string.charAt(idx) == '0' && 
				(string.charAt(idx+1) == 'x' || string.charAt(idx+1) == 'X')) {
					base = 16;
					idx += 2;
			} else if (idx + 1 < lens && 
						string.charAt(idx) == '0') {
							base = 8;
							idx++;
			}
		}
		try {
			parseDigitString(string.
						substring(idx, string.length() - 
								  (suffixIndex < 0 ? 0 : suffixList[suffixIndex].length())), 
							 signum, base, suffixIndex);
		} catch (GetOptException gex) {
			throw gex;
		} catch (Exception ex) {
			ex.getClass().getName();
			throw new GetOptException(getMnemo() + "" + ex);
		}
		return ret;
	}

	public GetOptComponent makeDataPanel() {
		return new TextFieldData(this, 20, true, suffixList);
	}
	
	public NumberData(String name, String descr, String defval, boolean r, String [] suffixl) {
		super(name != null ? name : "num", descr != null ? descr : GetOpt.NLS.format(""), defval);
		suffixList = suffixl;
		radixCheck = r;
	}
};
