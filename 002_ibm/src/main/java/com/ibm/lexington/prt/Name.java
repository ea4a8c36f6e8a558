/*
 * Declares what a name panel must provide: prefix and suffix combo boxes, a first-name label, text
 * fields for first name, initial and last name, and string getters and setters for each part.
 * equals and hashCode only delegate to Object, so instances compare by identity.
 */
package com.ibm.lexington.prt;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public abstract class Name {

	@Override
	public boolean equals(Object obj) {
		return super.equals(obj);
	}
	public abstract JComboBox getChoicePrefix();
	public abstract JComboBox getChoiceSuffix();
	public abstract String getFirstName();
	public abstract String getInitial();
	public abstract JLabel getLabelFirstName();
	public abstract String getLastName();
	public abstract String getPrefix();
	public abstract String getSuffix();
/**
 * Returns the first name text field.
 */
public abstract JTextField getTextFirstName();

public abstract JTextField getTextInitial();
public abstract JTextField getTextLastName();
@Override
public int hashCode() {
	return super.hashCode();
}
public abstract void setFirstName(String firstName);
public abstract void setInitial(String initial);
public abstract void setLastName(String lastName);
public abstract void setPrefix(String prefix);
public abstract void setSuffix(String suffix);
}
