package com.ibm.lexington.prt;

import java.beans.PropertyChangeSupport;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * CustName holds a first name, last name, initial, prefix and suffix
-* and fires property changes when they are set.
-*/
@SuppressWarnings("all")
public class CustName extends Name {

	  /**
	   * The name values are static and shared, but each instance has its own change support. Only
	   * listeners on the instance whose setter ran are notified.
	   */
	  protected transient PropertyChangeSupport propertyChange = new PropertyChangeSupport(this);

	  public static final int NumPrefix = 5;
	  /**
	   * NumPrefix equals the number of entries here.
	   */
	  public static final String[] PrefixCode = {"MR", "MS", "MRS", "MISS", "DR"};
	  public static final int NumSuffix = 9;
	  public static final String[] SuffixCode = {" ", "CPA", "JR", "PH.D", "SR", "II", "III", "IV", "V"};

	  public static String fieldFirstName = "";
	  public static String fieldInitial= "";
	  public static String fieldLastName = "";
	  public static String fieldPrefix = "";
	  public static String fieldSuffix = "";

	  public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
	  {
	    // PropertyChangeSupport sends no event when the old and new values are equal and non-null.
	    propertyChange.firePropertyChange(propertyName, oldValue, newValue);
	  }
/**
-* Return a JComboBox allowing users to choose a prefix.
-* @return JComboBox
*/
public JComboBox getChoicePrefix() {
	return null;
}
/**
-* Return a JComboBox allowing users to choose a suffix.
-* @return JComboBox
*/
public JComboBox getChoiceSuffix() {
	return null;
}
/**
-* Return the firstName property value.
-* @return String
*/
public String getFirstName() {
	// A null stored by setFirstName is replaced with an empty string on read, so this getter never
	// returns null.
	if (fieldFirstName == null) {
		try {
			fieldFirstName = new String();
		} catch (Throwable ivjExc) {
			System.err.println("Exception creating firstNameproperty.");
		}
	}
	return fieldFirstName;
}
/**
* Return the initial property value.
* @return String
*/
public String getInitial() {
   if (fieldInitial == null) {
      try {   
         fieldInitial = new String();
      } catch (java.lang.Throwable ivjExc) {
         System.err.println("Exception creating initialproperty.");
      }
   }
   return fieldInitial;
}
/**
* Return a JLabel for the first name.
* @return JLabel
*/
public JLabel getLabelFirstName() {
	return null;
}
/**
* Return the lastName property value.
* @return String
*/
public String getLastName() {
   if (fieldLastName == null) {
      try {   
         fieldLastName = new String();
      } catch (java.lang.Throwable ivjExc) {
         System.err.println("Exception creating lastNameproperty.");
      }
   }
   return fieldLastName;
}
/**
* Return the prefix property value.
* @return String
*/
public String getPrefix() {
	if (fieldPrefix == null) {
		try {
			fieldPrefix = new String();
		} catch (Throwable ivjExc) {
			System.err.println("Exception creating prefixproperty.");
		}
	}
	return fieldPrefix;
}
/**
* Return the suffix property value.
* @return String
*/
public String getSuffix() {
   if (fieldSuffix == null) {
      try {   
         fieldSuffix = new String();
      } catch (java.lang.Throwable ivjExc) {
         System.err.println("Exception creating suffixproperty.");
      }
   }
   return fieldSuffix;
}
/**
* Return a JTextField allowing users to enter a first name.
* @return JTextField
*/
public JTextField getTextFirstName() {
	return null;
}

public JTextField getTextInitial() {
	return null;
}
/**
* Return a JTextField allowing users to enter a last name.
* @return JTextField
*/
public JTextField getTextLastName() {
	return null;
}
public void readRegistry() {
}
/**
* Set the firstName property value.
* @param newValue String
*/
public void setFirstName(String newValue) {
	// The old value is captured before assignment so listeners receive the previous value.
	String oldValue = fieldFirstName;
	fieldFirstName = newValue;
	firePropertyChange("firstName", oldValue, newValue);
}
/**
* Set the initial property value.
* @param newValue String
*/
public void setInitial(String newValue) {
	String oldValue = fieldInitial;
	fieldInitial = newValue;
	firePropertyChange("initial", oldValue, newValue);
}
/**
* Set the lastName property value.
* @param newValue String
*/
public void setLastName(String newValue) {
	String oldValue = fieldLastName;
	fieldLastName = newValue;
	firePropertyChange("lastName", oldValue, newValue);
}
/**
* Set the prefix property value.
* @param newValue String
*/
public void setPrefix(String newValue) {
	String oldValue = fieldPrefix;
	fieldPrefix = newValue;
	firePropertyChange("prefix", oldValue, newValue);
}
/**
* Set the suffix property value.
* @param newValue String
*/
public void setSuffix(String newValue) {
	String oldValue = fieldSuffix;
	fieldSuffix = newValue;
	firePropertyChange("suffix", oldValue, newValue);
}
public String toString() {
	return super.toString();
}
public void writeRegistry() {
} 
}
