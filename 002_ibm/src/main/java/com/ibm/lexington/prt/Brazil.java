/*
 * Builds the localized list of Brazilian states and maps a displayed state name back to its code.
 * The constructor reads each key's text from the reg_states bundle for the customer's locale into
 * statesBrazil. getStateCode finds the key whose text equals the given name and looks that key up
 * in reg_states_codes. A failed bundle or key lookup in the constructor sets resourceProblems, and
 * getStates then returns null.
 */
package com.ibm.lexington.prt;

import java.util.ResourceBundle;

/**
 * <P>
 * <B>Title:</B> Brazil
 *
 * <P>
 * <B>Description:</B> This is the Brazil for the SQA Lexington application.
 */
public class Brazil extends Country
{
	/**
	 * Counts the leading "BLANK" entry plus 27 state keys; both arrays and every loop below rely
	 * on this size.
	 */
	static final int NUM_OF_STATES_BRAZIL = 28;
	String[] statesBrazil = new String[NUM_OF_STATES_BRAZIL];
	String[] statesBrazilKeys = new String[NUM_OF_STATES_BRAZIL];
	/**
	 * Display names and state codes live in two bundles that share the same keys, which is how a
	 * name is turned into a code.
	 */
	static final String resourceBundleBaseString = "com.ibm.lexington.prt.res.reg_states";
	static final String resourceBundleStateCodes = "com.ibm.lexington.prt.res.reg_states_codes";
	
	public Brazil()
	{		
		CustInfo custinfo = new CustInfo();
		try
		{
			ResourceBundle resourceBundleStates = ResourceBundle.getBundle(resourceBundleBaseString,
				   													   custinfo.getLocale());
		    int index = 0;
			// Index 0 is the "BLANK" entry, so the states start at index 1; the order here is the
			// order the list is shown in.
			statesBrazilKeys[index++] = "BLANK";
			statesBrazilKeys[index++] = " IDS_COMBOStatePtbAcre\t          ";
			statesBrazilKeys[index++] = " IDS_COMBOStatePtbAlagoas          ";
			statesBrazilKeys[index++] = " IDS_COMBOStatePtbAmazonas         ";
			statesBrazilKeys[index++] = " IDS_COMBOStatePtbAmapa            ";
			statesBrazilKeys[index++] = " IDS_COMBOStatePtbBahia            ";
			statesBrazilKeys[index++] = " IDS_COMBOStatePtbCeara            ";
			statesBrazilKeys[index++] = " IDS_COMBOStatePtbDistrito         ";
			statesBrazilKeys[index++] = " IDS_COMBOStatePtbEspirito         ";
			statesBrazilKeys[index++] = " IDS_COMBOStatePtbGoias            ";
			statesBrazilKeys[index++] = " IDS_COMBOStatePtbMaranhao         ";
			statesBrazilKeys[index++] = " IDS_COMBOStatePtbMatoGrosso       ";
			statesBrazilKeys[index++] = " IDS_COMBOStatePtbMatoGrossodoSul  ";
			statesBrazilKeys[index++] = " IDS_COMBOStatePtbMinasGerais      ";
			statesBrazilKeys[index++] = " IDS_COMBOStatePtbPara             ";
			statesBrazilKeys[index++] = " IDS_COMBOStatePtbParaiba          ";
			statesBrazilKeys[index++] = " IDS_COMBOStatePtbParana           ";
			statesBrazilKeys[index++] = " IDS_COMBOStatePtbPernambuco       ";
			statesBrazilKeys[index++] = " IDS_COMBOStatePtbPiaui            ";
			statesBrazilKeys[index++] = " IDS_COMBOStatePtbRiodeJaneiro     ";
			statesBrazilKeys[index++] = " IDS_COMBOStatePtbRioGrandedoNorte ";
			statesBrazilKeys[index++] = " IDS_COMBOStatePtbRioGrandedoSul   ";
			statesBrazilKeys[index++] = " IDS_COMBOStatePtbRondonia         ";
			statesBrazilKeys[index++] = " IDS_COMBOStatePtbRoraima          ";
			statesBrazilKeys[index++] = " IDS_COMBOStatePtbSantaCatarina    ";
			statesBrazilKeys[index++] = " IDS_COMBOStatePtbSaoPaulo         ";
			statesBrazilKeys[index++] = " IDS_COMBOStatePtbSergipe          ";
			statesBrazilKeys[index++] = " IDS_COMBOStatePtbTocantins        ";
			for(index = 0; index < NUM_OF_STATES_BRAZIL; index++)
			{
				// Keys are written with padding spaces and a tab, so each is trimmed before
				// lookup; a missing key throws and stops the fill partway.
				statesBrazil[index] = (String) resourceBundleStates.getObject(statesBrazilKeys[index].trim()); 
			}
		}
		catch(Exception e)
		{
			// The catch only sets the flag; entries not yet filled stay null.
			resourceProblems = true;
		}
	}
	/**
	 * The name is matched against the locale's current bundle text, not the cached array, so it
	 * must be the exact translated text. If the name is the text for the key at index 2, the loop
	 * stops with blankIndex 2 and that key's code is returned.
	 */
	public String getStateCode(String stateRawName)
	{
		ResourceBundle resourceBundleStates =
			   ResourceBundle.getBundle(resourceBundleBaseString,
			   custinfo.getLocale());
	    ResourceBundle resourceBundleCodes =
	    		ResourceBundle.getBundle(resourceBundleStateCodes,
	    		custinfo.getLocale());
			   	
		int blankIndex = 0;
 		String currentState = ((String) resourceBundleStates.getObject(statesBrazilKeys[blankIndex].trim())); 
		// When nothing matches, blankIndex climbs to 28 with currentState left at the last text,
		// the bounds test ends the loop, and null is returned below.
		while(!((currentState).equals(stateRawName))
		 	  && (blankIndex < NUM_OF_STATES_BRAZIL))
		{
			blankIndex++;
			// stop before reading past the last key
			if(blankIndex < NUM_OF_STATES_BRAZIL)
			{
		 		currentState = ((String) resourceBundleStates.getObject(statesBrazilKeys[blankIndex].trim())); 
			}
		}
		if(blankIndex < NUM_OF_STATES_BRAZIL)
		{
			return((String) resourceBundleCodes.getObject(statesBrazilKeys[blankIndex].trim()));
		}				
		System.out.println("ERROR IN KEYS OR STATES");
		return(null);					
	}
	public String[] getStates()
	{
		if(resourceProblems)
		{
			return(null);
		}
		return(statesBrazil);
	}
	
	/**
	 * This initializer runs before the constructor body, so a true set in the constructor's catch
	 * is not overwritten.
	 */
	boolean resourceProblems = false;	
}
