package com.ibm.lexington.prt;

import javax.swing.JTextField;

/**
-* CustPhone holds a phone number and extension
-* and fires property changes when they are set.
-*/
public class CustPhone extends Phone {
      
	  /**
	   * Phone values are static and shared, but listeners are per instance.
	   */
	  protected transient java.beans.PropertyChangeSupport propertyChange = new java.beans.PropertyChangeSupport(this);

	  public static final String NotSpecified = "";

	  public static String fieldPhone = "";
	  public static String fieldExt = "";

	  public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
	  {
	    // No event is sent when the old and new values are equal and non-null.
	    propertyChange.firePropertyChange(propertyName, oldValue, newValue);
	  }
/**
* Return the ext property value.
* @return String
*/
public String getExt() {
   if (fieldExt == null) {
      try {   
         fieldExt = new String();
      } catch (java.lang.Throwable ivjExc) {
         System.err.println("Exception creating extproperty.");
      }
   }
   return fieldExt;
}
/**
* Return the phone property value.
* @return String
*/
public String getPhone() {
   // A null stored by setPhone is turned into an empty string here, so callers never see null.
   if (fieldPhone == null) {
      try {   
         fieldPhone = new String();
      } catch (java.lang.Throwable ivjExc) {
         System.err.println("Exception creating phoneproperty.");
      }
   }
   return fieldPhone;
}
/**
* Return a JTextField allowing users to enter a phone extension.
* @return JTextField
*/
public JTextField getTextExt() {
	return null;
}
/**
* Return a JTextField allowing users to enter a phone number.
* @return JTextField
*/
public JTextField getTextPhone() {
	return null;
}
public void readRegistry() {
}
/**
* Set the ext property value.
* @param newValue String
*/
public void setExt(String newValue) {
	String oldValue = fieldExt;
	fieldExt = newValue;
	firePropertyChange("ext", oldValue, newValue);
}
/**
* Set the phone property value.
* @param newValue String
*/
public void setPhone(String newValue) {
	// The old value is read before overwriting so the event carries both values.
	String oldValue = fieldPhone;
	fieldPhone = newValue;
	firePropertyChange("phone", oldValue, newValue);
}
public String toString() {
	return super.toString();
}
public void writeRegistry() {
} 
}
