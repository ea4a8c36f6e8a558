package com.ibm.rtpwid.util;

/**
 * <p>
 * Define String operation.
 * <p>
 * Currently only have String.replaceToken() in here.
 */
public class StringOperator {

	/**
	 * Input for the two-argument replaceToken. The three-argument form overwrites it.
	 */
	String inputStr = "";

	// --------------------------------------------------------------------------

	/**
	 * Default constructor for StringOperator.
	 */

	public StringOperator() {
	} // end constructor

	// --------------------------------------------------------------------------

	/**
	 * Constructor for StringOperator that set the inputStr variable
	 * <p>
	 * 
	 * @param inputStr
	 *            the inputstring
	 */

	public StringOperator(String inputStr) {
		this.inputStr = inputStr;
	} // end constructor

	// --------------------------------------------------------------------------

	/**
	 * Create a new string by replacing oldToken with newToken in inputStr
	 * <p>
	 * 
	 * @param oldToken
	 *            the token to look for
	 * @param newToken
	 *            the token to replace oldToken with
	 * @return the new string
	 */

	public String replaceToken(String oldToken, String newToken) {
		// Replaces every non-overlapping match from left to right. For example, "a-b-c" with "-"
		// to "+" gives "a+b+c".
		StringBuffer sb = new StringBuffer();
		String nextStr = new String();

		int strLength = inputStr.length();
		int tokenLength = oldToken.length();

		// Invariant: sb is composed of the result of inputStr with the
		// substitution of newToken for oldToken for the series of
		// strings consisting of inputStr[0](firstpos) to thisToken - 1

		// Index into inputStr for sb
		int firstpos = 0;

		// Search for oldToken from start of inputStr
		int thisToken = inputStr.indexOf(oldToken);
		// return if oldToken is empty or isn't in inputStr
		if ((thisToken == -1) || (tokenLength == 0)) {
			// With no match, the input string itself is returned.
			return inputStr;
		} // end if

		while (thisToken != -1) {
			// append characters from inputStr through thisToken - 1 and newToken

			sb.append(inputStr.substring(firstpos, thisToken));
			sb.append(newToken);
			// The search resumes after the match, so replaced text is never rescanned. For
			// example, "aaa" with "aa" to "b" gives "ba".
			firstpos = thisToken + tokenLength;

			// look in remaining inputStr for oldToken
			thisToken = inputStr.indexOf(oldToken, firstpos);
			// The tail after the last match is added only if characters remain. A token at the
			// very end adds nothing.
			if ((thisToken == -1) && (firstpos < strLength)) {
				sb.append(inputStr.substring(firstpos));
			} // end if
		} // end while

		return sb.toString();
	} // end replaceToken

	// --------------------------------------------------------------------------

	/**
	 * Create a new string by replacing oldToken with newToken in inputString
	 * <p>
	 * The given inputString becomes the new inputStr.
	 * <p>
	 * 
	 * @param inputString
	 *            the inputstring
	 * @param oldToken
	 *            the token to look for
	 * @param newToken
	 *            the token to replace oldToken with
	 * @return the new string
	 */

	public String replaceToken(String inputString, String oldToken,
			String newToken) {
		// Overwrites the stored input, so later two-argument calls work on this string.
		inputStr = inputString;
		return replaceToken(oldToken, newToken);
	} // end replaceToken
}
