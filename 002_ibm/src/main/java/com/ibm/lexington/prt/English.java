package com.ibm.lexington.prt;

public class English extends Language {
	
/**
-* Returns true when the customer's country is Canada or the United States
-* @return boolean
-*/
public boolean isStateProvidenceSupported(){
	// Requires setLocale to have been called first; the shared static locale is read here.
	String country = new CustInfo().getLocale().getCountry();
	if (country.equals("CA") || country.equals("US"))
		return true;
	else
		return false;
}
}
