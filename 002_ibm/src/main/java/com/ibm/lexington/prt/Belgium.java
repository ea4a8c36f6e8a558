/*
 * Picks the Belgian voice phone number that matches both the current brand and the customer's
 * locale language.
 */
package com.ibm.lexington.prt;

/**
 * <P>
 * <B>Title:</B> Belgium
 *
 * <P>
 * <B>Description:</B> This is the Belgium for the SQA Lexington application.
 */
public class Belgium extends Country
{
	public static final int NO_OF_PHONE_NUMBERS = 4;
	/**
	 * The language, phone and brand arrays are parallel: entry n of each describes one number, so
	 * all three must stay NO_OF_PHONE_NUMBERS long and in the same order.
	 */
	String[] languageArray = 	{"nl", "fr", "nl", "fr"};
	String[] phoneNumberArray = {"080071531", "080071532", "080072249", "080072250"};
	String[] brandArray = 		{"IBM", "IBM", "LOTUS", "LOTUS"};

	public String getVoicePhone()
	{	
		Brand brand = Brand.getBrand();
		CustInfo custinfo = new CustInfo(); 
		String language = custinfo.getLocale().getLanguage();
		// First match wins; with no match, null is returned.
		for (int n = 0; n < NO_OF_PHONE_NUMBERS; ++n)
		{
			if (brandArray[n].equalsIgnoreCase(brand.getClass().getSimpleName())
				&& language.equals(languageArray[n]))
			{
				return(phoneNumberArray[n]);
			}
		}
		return(null);
	}	
}
