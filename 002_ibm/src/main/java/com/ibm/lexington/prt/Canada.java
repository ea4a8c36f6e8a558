/*
 * Builds the localized list of Canadian provinces and turns a displayed name back into a code. The
 * constructor picks a key order by locale language, then reads each key's text from the reg_states
 * bundle into providencesCanada. getProvidenceCode finds the key whose text equals the given name
 * and reads that key from reg_states_codes. Any failure while filling sets resourceProblems, and
 * getProvidences then returns null.
 */
package com.ibm.lexington.prt;

import java.util.ResourceBundle;

/**
 * <P>
 * <B>Title:</B> Canada
 *
 * <P>
 * <B>Description:</B> This is the Canada class for the SQA Lexington application.
 */
public class Canada extends Country 
{
	/**
	 * Counts a leading "BLANK" entry plus 12 province keys; both lists in the constructor must
	 * have exactly this many entries.
	 */
	static final int NUM_OF_PROVS_CANADA = 13;
	String[] providencesCanada = new String[NUM_OF_PROVS_CANADA];
	String[] providencesCanadaKeys = new String[NUM_OF_PROVS_CANADA];
	static final String RESOURCE_BUNDLE_BASE_STRING = "com.ibm.lexington.prt.res.reg_states";
	static final String RESOURCE_BUNDLE_STATE_CODES = "com.ibm.lexington.prt.res.reg_states_codes";
	
	public Canada()
	{
		CustInfo custinfo = new CustInfo();
		try
		{
			ResourceBundle resourceBundleProvs = ResourceBundle.getBundle(RESOURCE_BUNDLE_BASE_STRING,
			   													   custinfo.getLocale());
			int index = 0;
			// French and other locales use the same 13 keys in different orders, so only the
			// display order changes; index 0 is "BLANK" in both.
			if(custinfo.getLocale().getLanguage().equals("fr"))
			{
				providencesCanadaKeys[index++] = "BLANK";
				providencesCanadaKeys[index++] = " IDS_COMBOStateProvAlberta       ";
				providencesCanadaKeys[index++] = " IDS_COMBOStateProvBC            ";
				providencesCanadaKeys[index++] = " IDS_COMBOStateProvPEI           ";
				providencesCanadaKeys[index++] = " IDS_COMBOStateProvManitoba      ";
				providencesCanadaKeys[index++] = " IDS_COMBOStateProvNewBrunswick  ";
				providencesCanadaKeys[index++] = " IDS_COMBOStateProvNovaScotia    ";
				providencesCanadaKeys[index++] = " IDS_COMBOStateProvOntario       ";            
				providencesCanadaKeys[index++] = " IDS_COMBOStateProvQuebec        ";
				providencesCanadaKeys[index++] = " IDS_COMBOStateProvSaskatchewan  ";
				providencesCanadaKeys[index++] = " IDS_COMBOStateProvNewfoundland  ";
				providencesCanadaKeys[index++] = " IDS_COMBOStateProvYT            ";
				providencesCanadaKeys[index++] = " IDS_COMBOStateProvNWT           ";
			}
			else
			{
				providencesCanadaKeys[index++] = "BLANK";
				providencesCanadaKeys[index++] = " IDS_COMBOStateProvAlberta       ";
				providencesCanadaKeys[index++] = " IDS_COMBOStateProvBC            ";
				providencesCanadaKeys[index++] = " IDS_COMBOStateProvManitoba      ";
				providencesCanadaKeys[index++] = " IDS_COMBOStateProvNewBrunswick  ";
				providencesCanadaKeys[index++] = " IDS_COMBOStateProvNewfoundland  ";
				providencesCanadaKeys[index++] = " IDS_COMBOStateProvNWT           ";
				providencesCanadaKeys[index++] = " IDS_COMBOStateProvNovaScotia    ";
				providencesCanadaKeys[index++] = " IDS_COMBOStateProvOntario       ";            
				providencesCanadaKeys[index++] = " IDS_COMBOStateProvPEI           ";
				providencesCanadaKeys[index++] = " IDS_COMBOStateProvQuebec        ";
				providencesCanadaKeys[index++] = " IDS_COMBOStateProvSaskatchewan  ";
				providencesCanadaKeys[index++] = " IDS_COMBOStateProvYT            ";
			}
			// Each padded key is trimmed before lookup; a missing key throws, leaving later
			// entries null.
			for(index = 0; index < NUM_OF_PROVS_CANADA; index++)
			{
				providencesCanada[index] = (String) resourceBundleProvs.getObject(providencesCanadaKeys[index].trim());
			}
		}
		catch(Exception e)
		{
			// The flag is read by getProvidences; the partly filled array is kept but never
			// returned.
			resourceProblems = true;
		}
	}
	
	/**
	 * Matching uses the locale's current bundle text, so the caller must pass the exact translated
	 * name; a missing bundle throws out of this method uncaught.
	 */
	public String getProvidenceCode(String provRawName)
	{
		ResourceBundle resourceBundleProvs = ResourceBundle.getBundle(RESOURCE_BUNDLE_BASE_STRING,
						custinfo.getLocale());
		ResourceBundle resourceBundleProvCodes = ResourceBundle.getBundle(RESOURCE_BUNDLE_STATE_CODES, 
							custinfo.getLocale());
		int index = 0;
		String currentProvidence = ((String) resourceBundleProvs.getObject(providencesCanadaKeys[index].trim()));
 		
		// The equality test runs before the bounds test; after a failed search index reaches 13
		// with the last text unchanged, and the bounds test ends the loop.
		while(!(currentProvidence.equals(provRawName)) 
				&& (index < NUM_OF_PROVS_CANADA))
		{
			index++;
			// stop before reading past the last key
			if(index < NUM_OF_PROVS_CANADA)
			{
				currentProvidence = ((String) resourceBundleProvs.getObject(providencesCanadaKeys[index].trim()));
			}
		}
 		
		// An index below 13 means a match, and the same key picks the code. With a French locale,
		// the name at index 3 reads the code for the PEI key.
		if(index < NUM_OF_PROVS_CANADA)
		{
			return((String) resourceBundleProvCodes.getObject(providencesCanadaKeys[index].trim()));
		}
 		
		System.out.println("ERROR IN KEYS OR PROVIDENCE");
		return(null);
	}
	
	/**
	 * Returns null when the constructor hit a resource problem, otherwise the stored array itself.
	 */
	public String[] getProvidences()
	{
		if(resourceProblems)
		{
			return(null);
		}
		return(providencesCanada);
	}
	
	/**
	 * This initializer runs before the constructor body, so it cannot clear a true set by the
	 * constructor's catch.
	 */
	boolean resourceProblems = false;	
}
