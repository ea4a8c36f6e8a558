package com.ibm.lexington.prt;

/**
 * The fields and styles the forms offer in the customer's language. getLanguage gives the
 * subclass for the language of the CustInfo locale; the questions default to true.
 */
public class Language {

/**
 * Returns French for a French locale, English for any other.
 * @return Language
 */
public Language getLanguage() {
	if (new CustInfo().getLocale().getLanguage().equals("fr"))
		return new French();
	return new English();
}
/**
 * Bold type is left out for Chinese, Japanese and Korean.
 */
public boolean isAllowBoldSupported() {
	String lang = new CustInfo().getLocale().getLanguage();
	return !(lang.equals("ja") || lang.equals("ko") || lang.equals("zh"));
}
public boolean isCitySupported() { return true; }
public boolean isCompanySupported() { return true; }
public boolean isCountrySupported() { return true; }
public boolean isEmailAddressSupported() { return true; }
public boolean isExtensionSupported() { return true; }
public boolean isFirstNameSupported() { return true; }
public boolean isFrenchCheckboxSupported() { return true; }
public boolean isJobTitleSupported() { return true; }
public boolean isLastNameSupported() { return true; }
public boolean isMiddleInitialSupported() { return true; }
public boolean isPhoneSupported() { return true; }
public boolean isPOBoxNumberSupported() { return true; }
public boolean isPrefixSupported() { return true; }
public boolean isStateProvidenceSupported() { return true; }
public boolean isStreetAddressSupported() { return true; }
public boolean isSuffixSupported() { return true; }
public boolean isZipPostalCodeSupported() { return true; }
}
