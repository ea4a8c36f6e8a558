package com.ibm.lexington.prt;

import java.util.ResourceBundle;

/**
 * <P>
 * <B>Title:</B> USA
 *
 * <P>
 * <B>Description:</B> The United States: its states, with their names and codes from the
 * state bundles, as Brazil does.
 */
public class USA extends Country
{
	static final int NUM_OF_STATES_USA = 52;
	static final String resourceBundleBaseString = "com.ibm.lexington.prt.res.reg_states";
	static final String resourceBundleStateCodes = "com.ibm.lexington.prt.res.reg_states_codes";
	static final String[] statesUSAKeys = { "BLANK",
		"IDS_COMBOStateAlabama", "IDS_COMBOStateAlaska", "IDS_COMBOStateArizona", "IDS_COMBOStateArkansas",
		"IDS_COMBOStateCalifornia", "IDS_COMBOStateColorado", "IDS_COMBOStateConnecticut", "IDS_COMBOStateDelaware",
		"IDS_COMBOStateDC", "IDS_COMBOStateFlorida", "IDS_COMBOStateGeorgia", "IDS_COMBOStateHawaii",
		"IDS_COMBOStateIdaho", "IDS_COMBOStateIllinois", "IDS_COMBOStateIndiana", "IDS_COMBOStateIowa",
		"IDS_COMBOStateKansas", "IDS_COMBOStateKentucky", "IDS_COMBOStateLouisiana", "IDS_COMBOStateMaine",
		"IDS_COMBOStateMaryland", "IDS_COMBOStateMassachusetts", "IDS_COMBOStateMichigan", "IDS_COMBOStateMinnesota",
		"IDS_COMBOStateMississippi", "IDS_COMBOStateMissouri", "IDS_COMBOStateMontana", "IDS_COMBOStateNebraska",
		"IDS_COMBOStateNevada", "IDS_COMBOStateNewHampshire", "IDS_COMBOStateNewJersey", "IDS_COMBOStateNewMexico",
		"IDS_COMBOStateNewYork", "IDS_COMBOStateNorthCarolina", "IDS_COMBOStateNorthDakota", "IDS_COMBOStateOhio",
		"IDS_COMBOStateOklahoma", "IDS_COMBOStateOregon", "IDS_COMBOStatePennsylvania", "IDS_COMBOStateRhodeIsland",
		"IDS_COMBOStateSouthCarolina", "IDS_COMBOStateSouthDakota", "IDS_COMBOStateTennessee", "IDS_COMBOStateTexas",
		"IDS_COMBOStateUtah", "IDS_COMBOStateVermont", "IDS_COMBOStateVirginia", "IDS_COMBOStateWashington",
		"IDS_COMBOStateWestVirginia", "IDS_COMBOStateWisconsin", "IDS_COMBOStateWyoming" };

	/** The display names in key order; index 0 is the blank choice. */
	public String[] getStates()
	{
		ResourceBundle names = ResourceBundle.getBundle(resourceBundleBaseString, custinfo.getLocale());
		String[] states = new String[NUM_OF_STATES_USA];
		for (int i = 0; i < NUM_OF_STATES_USA; i++)
			states[i] = names.getString(statesUSAKeys[i]);
		return states;
	}

	/** The code of the state shown as stateRawName, or null if no state has that name. */
	public String getStateCode(String stateRawName)
	{
		String[] states = getStates();
		for (int i = 0; i < NUM_OF_STATES_USA; i++)
			if (states[i].equals(stateRawName))
				return ResourceBundle.getBundle(resourceBundleStateCodes, custinfo.getLocale()).getString(statesUSAKeys[i]);
		return null;
	}
}
