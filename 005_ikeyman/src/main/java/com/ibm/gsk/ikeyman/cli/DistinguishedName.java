package com.ibm.gsk.ikeyman.cli;

import java.util.Vector;

//This class contains the fields of a X500 name.
public class DistinguishedName {
	//An X500 name consists of:
	private String commonName;
	private String organization;
	private String organizationUnit;
	private String locality;
	private String state;
	private String zipCode;
	private String country;
	private String email;
	private Vector options;

	//Overloaded constructors to create a DistinguishName without setting
	//the individual attributes.
	public DistinguishedName() {
		// Every attribute starts as null, so any getter may return null.
		commonName = null;
		organization = null;
		organizationUnit = null;
		locality = null;
		state = null;
		zipCode = null;
		country = null;
		email = null;
		options = null;
	}

	//Construct using the given common name, organization and country
	public DistinguishedName(String commonName, String org, String country) {
		this.commonName = commonName;
		this.organization = org;
		this.country = country;
		// Attributes not passed in stay null.
		organizationUnit = null;
		locality = null;
		state = null;
		zipCode = null;
		email = null;
		options = null;
	}

	//These get.... routines access the individual attributes of the X500 name.

	//returns the common name as a String.
	public String getCommonName() {
		return commonName;
	}

	//returns the country as a String.
	public String getCountry() {
		return country;
	}

	//returns the email address as a String.
	public String getEmail() {
		return email;
	}

	//returns the locality as a String.
	public String getLocality() {
		return locality;
	}

	/**
	 * This returns the internal Vector itself, so changes made to it change this name. It is null
	 * until options are set.
	 */
	public Vector getOptions() {
		return options;
	}

	//returns the organization name as a String.
	public String getOrg() {
		return organization;
	}

	//returns the organization unit name as a String.
	public String getOrgUnit() {
		return organizationUnit;
	}

	//returns the state name as a String.
	public String getState() {
		return state;
	}

	//returns the zip code as a String.
	public String getZipCode() {
		return zipCode;
	}

	//These set... routines set the value of the individual X500 name attributes.

	//sets the common name using the given String CN.
	public void setCommonName(String CN) {
		this.commonName = CN;
	}

	//sets the country using the given String country.
	public void setCountry(String country) {
		this.country = country;
	}

	//sets the email address using the given String email.
	public void setEmail(String email) {
		this.email = email;
	}

	//sets the locality using the given String locality.
	public void setLocality(String locality) {
		this.locality = locality;
	}

	//copies the given options into this name; null clears them.
	public void setOptions(Vector options) {
		// The elements are copied into a Vector owned by this name, so later changes to the
		// caller's Vector do not reach it.
		if (options != null) {
			if (this.options == null) {
				this.options = new Vector();
			}
			else {
				// An existing Vector is reused, so a Vector got earlier from getOptions is emptied
				// and refilled here. The given options are copied first, as they may be that Vector.
				options = (Vector)options.clone();
				this.options.removeAllElements();
			}
			String option;
			for (int i=0; i<options.size(); i++) {
				// Every element must be a String. Any other type throws ClassCastException after
				// the old options are already cleared.
				option = (String)options.elementAt(i);
				this.options.addElement(option);
			}
		}
		else {
			this.options = null;
		}
	}

	//sets the organization name using the given String organization.
	public void setOrg(String organization) {
		this.organization = organization;
	}

	//sets the organization unit using the given String orgUnit.
	public void setOrgUnit(String orgUnit) {
		this.organizationUnit = orgUnit;
	}

	//sets the state using the given String state.
	public void setState(String state) {
		this.state = state;
	}

	//sets the zip code using the given String zip.
	public void setZipCode(String zip) {
		this.zipCode = zip;
	}
}
