package com.ibm.lexington.prt;

/**
 * DualPhone - This subClass of Country is for countries whose
-* brand has alternate voice phone numbers.
-*/
public class DualPhone extends Country {	
	/** Returns the brand's phone string if it has alternate voice phone numbers: null if not
	 * @return String
	 */	
	public String getVoicePhone() {
		Brand brand = Brand.getBrand();
		// Returns null when the brand has no alternate voice numbers, so callers must check.
		if (brand.hasAlternateVoicePhoneNumbers()) {
			return brand.getPhoneString();
		}
		return null;
	}
}
