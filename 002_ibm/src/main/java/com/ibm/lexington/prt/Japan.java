/*
 * Supplies Japanese prefecture names for a selection list and maps a chosen name back to its code.
 * The constructor resolves 48 fixed resource keys against a locale-specific bundle once and keeps
 * the names in prefecturesJapan; getPrefectures hands that array out, or null if any lookup
 * failed. getPrefectureCode does not use that array: it re-reads the name bundle with the locale
 * of the inherited custinfo field, finds the key whose text matches, and returns the entry under
 * the same key in the codes bundle.
 */
package com.ibm.lexington.prt;

import java.util.Locale;
import java.util.ResourceBundle;

public class Japan extends Country {
	/**
	 * Sets the size of both arrays and the bound of every loop and search; index 0 is the BLANK
	 * entry, so 47 named keys follow.
	 */
	final static int NUM_OF_PREFS_JAPAN = 48;

	/**
	 * Display names, parallel by index to prefecturesJapanKeys.
	 */
	String [] prefecturesJapan = new String[NUM_OF_PREFS_JAPAN];
	String [] prefecturesJapanKeys = new String[NUM_OF_PREFS_JAPAN];
	final String RESOURCE_BUNDLE_BASE_STRING = "com.ibm.lexington.prt.res.reg_states";
	final static String RESOURCE_BUNDLE_STATE_CODES = "com.ibm.lexington.prt.res.reg_states_codes";
	/**
	 * Set only by the constructor and never cleared; getPrefectures checks it.
	 */
	boolean resourceProblems = false;

	public Japan(){
		java.util.ResourceBundle resourceBundle;
		// A new CustInfo supplies the locale here, while getPrefectureCode reads it from the
		// inherited custinfo field.
		CustInfo tempCi = new CustInfo();
		Locale loc = tempCi.getLocale();
		// getBundle sits outside the try, so a missing bundle throws out of the constructor rather
		// than setting resourceProblems.
		resourceBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE_BASE_STRING, loc);

		try {
			/* fill in array of hardcoded keys */	
			prefecturesJapanKeys[0] = "BLANK";
			// The padding spaces are removed by trim() before every lookup, so only the text
			// between them must match the bundle keys.
			prefecturesJapanKeys [1] = " IDS_COMBOStateJpnHokkaido  ";
			prefecturesJapanKeys [2] = " IDS_COMBOStateJpnAomori    ";
			prefecturesJapanKeys [3] = " IDS_COMBOStateJpnIwate     ";
			prefecturesJapanKeys [4] = " IDS_COMBOStateJpnMiyagi    ";
			prefecturesJapanKeys [5] = " IDS_COMBOStateJpnAkita     ";
			prefecturesJapanKeys [6] = " IDS_COMBOStateJpnYamagata  ";
			prefecturesJapanKeys [7] = " IDS_COMBOStateJpnFukushima ";
			prefecturesJapanKeys [8] = " IDS_COMBOStateJpnIbaraki   ";
			prefecturesJapanKeys [9] = " IDS_COMBOStateJpnTochigi   ";
			prefecturesJapanKeys[10] = " IDS_COMBOStateJpnGumma     ";
			prefecturesJapanKeys[11] = " IDS_COMBOStateJpnSaitama   ";
			prefecturesJapanKeys[12] = " IDS_COMBOStateJpnChiba     ";
			prefecturesJapanKeys[13] = " IDS_COMBOStateJpnTokyo     ";
			prefecturesJapanKeys[14] = " IDS_COMBOStateJpnKanagawa  ";
			prefecturesJapanKeys[15] = " IDS_COMBOStateJpnYamanashi ";
			prefecturesJapanKeys[16] = " IDS_COMBOStateJpnNagano    ";
			prefecturesJapanKeys[17] = " IDS_COMBOStateJpnNiigata   ";
			prefecturesJapanKeys[18] = " IDS_COMBOStateJpnToyama    ";
			prefecturesJapanKeys[19] = " IDS_COMBOStateJpnIshikawa  ";
			prefecturesJapanKeys[20] = " IDS_COMBOStateJpnFukui     ";
			prefecturesJapanKeys[21] = " IDS_COMBOStateJpnGifu      ";
			prefecturesJapanKeys[22] = " IDS_COMBOStateJpnShizuoka  ";
			prefecturesJapanKeys[23] = " IDS_COMBOStateJpnAichi     ";
			prefecturesJapanKeys[24] = " IDS_COMBOStateJpnMie       ";
			prefecturesJapanKeys[25] = " IDS_COMBOStateJpnShiga     ";
			prefecturesJapanKeys[26] = " IDS_COMBOStateJpnKyoto     ";
			prefecturesJapanKeys[27] = " IDS_COMBOStateJpnOsaka     ";
			prefecturesJapanKeys[28] = " IDS_COMBOStateJpnHyogo     ";
			prefecturesJapanKeys[29] = " IDS_COMBOStateJpnNara      ";
			prefecturesJapanKeys[30] = " IDS_COMBOStateJpnWakayama  ";
			prefecturesJapanKeys[31] = " IDS_COMBOStateJpnTottori   ";
			prefecturesJapanKeys[32] = " IDS_COMBOStateJpnShimane   ";
			prefecturesJapanKeys[33] = " IDS_COMBOStateJpnOkayama   ";
			prefecturesJapanKeys[34] = " IDS_COMBOStateJpnHiroshima ";
			prefecturesJapanKeys[35] = " IDS_COMBOStateJpnYamaguchi ";
			prefecturesJapanKeys[36] = " IDS_COMBOStateJpnTokushima ";
			prefecturesJapanKeys[37] = " IDS_COMBOStateJpnKagawa    ";
			prefecturesJapanKeys[38] = " IDS_COMBOStateJpnEhime     ";
			prefecturesJapanKeys[39] = " IDS_COMBOStateJpnKochi     ";
			prefecturesJapanKeys[40] = " IDS_COMBOStateJpnFukuoka   ";
			prefecturesJapanKeys[41] = " IDS_COMBOStateJpnSaga      ";
			prefecturesJapanKeys[42] = " IDS_COMBOStateJpnNagasaki  ";
			prefecturesJapanKeys[43] = " IDS_COMBOStateJpnKumamoto  ";
			prefecturesJapanKeys[44] = " IDS_COMBOStateJpnOita      ";
			prefecturesJapanKeys[45] = " IDS_COMBOStateJpnMiyazaki  ";
			prefecturesJapanKeys[46] = " IDS_COMBOStateJpnKagoshima ";
			prefecturesJapanKeys[47] = " IDS_COMBOStateJpnOkinawa   ";

			for( int i = 0; i < NUM_OF_PREFS_JAPAN; i++ ) {
				// A missing key or a non-String value throws here, leaving later slots null; the
				// catch then sets resourceProblems.
				prefecturesJapan[i] = (String) resourceBundle.getObject(prefecturesJapanKeys[i].trim());
			}
		} /* end of try */
		catch( Exception exc ) {
			System.out.println("Japan " + exc);
			resourceProblems = true;
		}
	} // end of Japan constructor

	public String getPrefectureCode( String target ) {
		int stateNum = 0;
		String codeStr;
		java.util.ResourceBundle resourceBundle;
		java.util.ResourceBundle resBundleCodes;

		Locale loc = custinfo.getLocale();
		resourceBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE_BASE_STRING, loc);
		resBundleCodes = ResourceBundle.getBundle(RESOURCE_BUNDLE_STATE_CODES, loc);

		// The search starts at index 0, so the text under BLANK can match too.
		codeStr = (String) resourceBundle.getObject(prefecturesJapanKeys[stateNum].trim());
		// Stops at the first key whose name equals target exactly, case included, or once stateNum
		// reaches 48; a target equal to the text under IDS_COMBOStateJpnTokyo ends at stateNum 13.
		while( (!(codeStr.equals(target))) && (stateNum < NUM_OF_PREFS_JAPAN) ) {
			stateNum++;
			// Guards the read so the step that takes stateNum to 48 does not index past the key
			// array.
			if( stateNum < NUM_OF_PREFS_JAPAN ) {
				codeStr = (String) resourceBundle.getObject(prefecturesJapanKeys[stateNum].trim());
			}
		}

		if( stateNum < NUM_OF_PREFS_JAPAN ) { // found target
			// Both bundles must define the same keys; for stateNum 13 this returns the codes entry
			// for IDS_COMBOStateJpnTokyo.
			codeStr = (String) resBundleCodes.getObject(prefecturesJapanKeys[stateNum].trim());
			return( codeStr );
		}
		else {
			System.out.println("ERROR IN KEYS OR Prefecture");
			// A null or unmatched target ends here with null.
			return( null );
		}
	}

	public String[] getPrefectures() {
		if(resourceProblems) {
			return( null );
		} else {
			// Returns the field itself, so a change a caller makes to the array is seen by every
			// later caller.
			return( prefecturesJapan );
		}
	}

} /* end of Japan class */
