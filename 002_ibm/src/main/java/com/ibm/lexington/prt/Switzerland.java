package com.ibm.lexington.prt;

public class Switzerland extends Country {
	// Parallel arrays: language, brand and phone number of each entry.
	public static final int NO_OF_PHONE_NUMBERS = 6;
	/**
	 * Parallel arrays: index i of all three describes one entry, and their length must equal
	 * NO_OF_PHONE_NUMBERS.
	 */
	String[] languageArray = { "de", "fr", "it", "de", "fr", "it" };
	String[] brandArray = { "IBM", "IBM", "IBM", "LOTUS", "LOTUS", "LOTUS" };
	String[] phoneNumberArray = { " (0800) 00 00 01", " (0800) 00 00 02", " (0800) 00 00 03",
			" (0800) 00 00 04", " (0800) 00 00 05", " (0800) 00 00 06" };

	/**
	 * To be called if user selects voice contact. This returns the phone number.
	 */
	public String getVoicePhone() {
		Brand brand = Brand.getBrand();
		// A new CustInfo supplies the locale on every call.
		String language = (new CustInfo()).getLocale().getLanguage();
		for (int i = 0; i < NO_OF_PHONE_NUMBERS; i++) {
			if (brandArray[i].equalsIgnoreCase(brand.getClass().getSimpleName())
				&& language.equals(languageArray[i])) {
				return phoneNumberArray[i];
			}
		}
		// No entry for this brand and language, e.g. English.
		return null;
	}
}
