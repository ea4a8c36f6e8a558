/*
 * Declares the contract for an address form: read and write access to PO box, street, zip, city,
 * state and country, plus the Swing fields and combo boxes that hold them, with state and country
 * also set by name and index.
 */
package com.ibm.lexington.prt;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * <P>
 * <B>Title:</B> Address
 *
 * <P>
 * <B>Description:</B> This is the base Address for the SQA Lexington application.
 */
public abstract class Address 
{
	public abstract String getPOBox();
	public abstract JTextField getTextPOBox();
	public abstract String getStreet();
	public abstract JTextField getTextStreet();
	public abstract String getZip();
	public abstract JTextField getTextZip();
	public abstract String getCity();
	public abstract JTextField getTextCity();
	public abstract String getState();
	public abstract JComboBox getJComboState();
	public abstract String getStateValue();
	public abstract String getCountry();
	public abstract JComboBox getJComboCountry();
	/**
	 * Equality and hashing defer to Object, so two addresses are equal only when they are the same
	 * instance, and the hash stays consistent with that.
	 */
	public boolean equals(Object pObj)
	{
		return(super.equals(pObj));
	}
	public int hashCode()
	{
		return(super.hashCode());
	}
	public abstract String getCountryValue();
	public abstract void setStreet(String name);
	public abstract void setPOBox(String name);
	public abstract void setState(String name);
	public abstract void setStateIdx(String name, int index);
	public abstract int getStateIdx();
	public abstract int getCountryIdx();
	public abstract void setCountryIdx(String name, int index);
	public abstract void setCountry(String name);
	public abstract void setCity(String name);
	public abstract void setZip(String name);	
}
