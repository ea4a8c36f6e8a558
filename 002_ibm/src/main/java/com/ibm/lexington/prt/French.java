/*
 * Language variant whose state or province support always answers true.
 */
package com.ibm.lexington.prt;

import java.util.Locale;

public class French extends Language {
	
Locale locale = new CustInfo().getLocale();
	
public boolean isStateProvidenceSupported(){

		return true;
	
	
}
}
