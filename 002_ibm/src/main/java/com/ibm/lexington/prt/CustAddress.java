package com.ibm.lexington.prt;

import java.beans.PropertyChangeSupport;

/**
 * Customer address whose field values are shared statically.
 */
public class CustAddress extends Address {
	/**
	 * Notifies only listeners registered on this instance, even though the values are shared by
	 * every instance.
	 */
	protected transient java.beans.PropertyChangeSupport propertyChange = new PropertyChangeSupport(this);
	
	private int m_countryIdx;
	private java.lang.String m_country;
	private int m_stateIdx;
	private java.lang.String m_state;

	/**
	 * Static, so every CustAddress reads and writes the same values. A set on one instance is seen
	 * through all others, but only that instance fires an event.
	 */
	public static java.lang.String fieldPOBox;
	public static java.lang.String fieldStreet;
	public static java.lang.String fieldCity;
	public static java.lang.String fieldState;
	public static java.lang.String fieldZip;
	public static java.lang.String fieldCountry;
/**
 * Fires a property change event to registered listeners.
 * @param propertyName java.lang.String
 * @param oldValue java.lang.Object
 * @param newValue java.lang.Object
 */
public void firePropertyChange(java.lang.String propertyName, java.lang.Object oldValue, java.lang.Object newValue) {
	propertyChange.firePropertyChange(propertyName, oldValue, newValue);
}
/**
 * Gets the city property (java.lang.String) value.
 * @return The city property value.
 * @see #setCity
 */
public java.lang.String getCity() {
	// A null value, including one stored by setCity(null), is replaced with an empty string on
	// read. That replacement fires no event.
	if (fieldCity == null) {
		try {
			fieldCity = new java.lang.String();
		} catch (java.lang.Throwable ivjExc) {
			System.err.println("Exception creating cityproperty.");
		}
	}
	return fieldCity;
}
/**
 * Gets the country property (java.lang.String) value.
 * @return The country property value.
 * @see #setCountry
 */
public java.lang.String getCountry() {
	if (fieldCountry == null) {
		try {
			fieldCountry = new java.lang.String();
		} catch (java.lang.Throwable ivjExc) {
			System.err.println("Exception creating countryproperty.");
		}
	}
	return fieldCountry;
}
/**
 * Always returns 0 in this implementation.
 * @return int
 */
public int getCountryIdx() {
	return 0;
}
/**
 * Always returns null in this implementation.
 * @return java.lang.String
 */
public java.lang.String getCountryValue() {
	return null;
}
/**
 * Always returns null in this implementation.
 * @return javax.swing.JComboBox
 */
public javax.swing.JComboBox getJComboCountry() {
	return null;
}
/**
 * Always returns null in this implementation.
 * @return javax.swing.JComboBox
 */
public javax.swing.JComboBox getJComboState() {
	return null;
}
/**
 * Gets the POBox property (java.lang.String) value.
 * @return The POBox property value.
 * @see #setPOBox
 */
public java.lang.String getPOBox() {
	if (fieldPOBox == null) {
		try {
			fieldPOBox = new java.lang.String();
		} catch (java.lang.Throwable ivjExc) {
			System.err.println("Exception creating POBoxproperty.");
		}
	}
	return fieldPOBox;
}
/**
 * Gets the state property (java.lang.String) value.
 * @return The state property value.
 * @see #setState
 */
public java.lang.String getState() {
	if (fieldState == null) {
		try {
			fieldState = new java.lang.String();
		} catch (java.lang.Throwable ivjExc) {
			System.err.println("Exception creating stateproperty.");
		}
	}
	return fieldState;
}
/**
 * Always returns 0 in this implementation.
 * @return int
 */
public int getStateIdx() {
	return 0;
}
/**
 * Always returns null in this implementation.
 * @return java.lang.String
 */
public java.lang.String getStateValue() {
	return null;
}
/**
 * Gets the Street property (java.lang.String) value.
 * @return The Street property value.
 * @see #setStreet
 */
public java.lang.String getStreet() {
	if (fieldStreet == null) {
		try {
			fieldStreet = new java.lang.String();
		} catch (java.lang.Throwable ivjExc) {
			System.err.println("Exception creating Streetproperty.");
		}
	}
	return fieldStreet;
}
/**
 * Always returns null in this implementation.
 * @return javax.swing.JTextField
 */
public javax.swing.JTextField getTextCity() {
	return null;
}
/**
 * Always returns null in this implementation.
 * @return javax.swing.JTextField
 */
public javax.swing.JTextField getTextPOBox() {
	return null;
}
/**
 * Always returns null in this implementation.
 * @return javax.swing.JTextField
 */
public javax.swing.JTextField getTextStreet() {
	return null;
}
/**
 * Always returns null in this implementation.
 * @return javax.swing.JTextField
 */
public javax.swing.JTextField getTextZip() {
	return null;
}
/**
 * Gets the zip property (java.lang.String) value.
 * @return The zip property value.
 * @see #setZip
 */
public java.lang.String getZip() {
	if (fieldZip == null) {
		try {
			fieldZip = new java.lang.String();
		} catch (java.lang.Throwable ivjExc) {
			System.err.println("Exception creating zipproperty.");
		}
	}
	return fieldZip;
}
/**
 * Does nothing in this implementation.
 */
public void readRegistry() {
}
/**
 * Sets the city property (java.lang.String) value.
 * @param newCity The new value for the property.
 * @see #getCity
 */
public void setCity(java.lang.String newCity) {
	java.lang.String oldValue = fieldCity;
	fieldCity = newCity;
	// The old value passed is the raw field, which can be null where getCity would report an empty
	// string. PropertyChangeSupport sends nothing when old and new are equal and non-null.
	firePropertyChange("city", oldValue, newCity);
}
/**
 * Sets the country property (java.lang.String) value.
 * @param newCountry The new value for the property.
 * @see #getCountry
 */
public void setCountry(java.lang.String newCountry) {
	java.lang.String oldValue = fieldCountry;
	fieldCountry = newCountry;
	firePropertyChange("country", oldValue, newCountry);
}
/**
 * Does nothing in this implementation.
 */
public void setCountryIdx(java.lang.String tempStr, int tempInt) {
}
/**
 * Sets the POBox property (java.lang.String) value.
 * @param newPOBox The new value for the property.
 * @see #getPOBox
 */
public void setPOBox(java.lang.String newPOBox) {
	java.lang.String oldValue = fieldPOBox;
	fieldPOBox = newPOBox;
	// Listeners filter on this exact name. "POBox" is capitalized, unlike "city", "street" and the
	// other names.
	firePropertyChange("POBox", oldValue, newPOBox);
}
/**
 * Sets the state property (java.lang.String) value.
 * @param newState The new value for the property.
 * @see #getState
 */
public void setState(java.lang.String newState) {
	java.lang.String oldValue = fieldState;
	fieldState = newState;
	firePropertyChange("state", oldValue, newState);
}
/**
 * Does nothing in this implementation.
 */
public void setStateIdx(java.lang.String tempStr, int tempInt) {
}
/**
 * Sets the Street property (java.lang.String) value.
 * @param newStreet The new value for the property.
 * @see #getStreet
 */
public void setStreet(java.lang.String newStreet) {
	java.lang.String oldValue = fieldStreet;
	fieldStreet = newStreet;
	firePropertyChange("street", oldValue, newStreet);
}
/**
 * Sets the zip property (java.lang.String) value.
 * @param newZip The new value for the property.
 * @see #getZip
 */
public void setZip(java.lang.String newZip) {
	java.lang.String oldValue = fieldZip;
	fieldZip = newZip;
	firePropertyChange("zip", oldValue, newZip);
}
/**
 * Returns the superclass description.
 * @return java.lang.String
 */
public java.lang.String toString() {
	return super.toString();
}
/**
 * Does nothing in this implementation.
 */
public void writeRegistry() {
}
}
