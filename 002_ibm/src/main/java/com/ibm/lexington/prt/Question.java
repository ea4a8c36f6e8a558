/*
 * Defines the contract for one question shown to the customer: it holds the question text, name
 * and token, builds its label and input component, toggles their visibility, and reads or writes
 * its answer through OSRegister.
 */
package com.ibm.lexington.prt;

import com.ibm.lexington.prt.res.Bounds;
import com.ibm.lexington.prt.res.StrBounds;

import java.util.EventListener;

import javax.swing.JComponent;
import javax.swing.JLabel;

/** The Class Question is used to store and act on a question that will be asked for the customer.
 *  <br>
 *	@see com.ibm.lexington.prt.QuestionComboBox
 */
 
public abstract class Question {

	protected String label = new String ();
	protected String name = new String ();
	protected String token = new String ();
	/**
	 * Shared by all questions; subclasses subtract this origin from resource coordinates to place
	 * their components.
	 */
	public static int xvalue = 0;
	public static int yvalue = 0;
	

public abstract void activate();
public abstract void addListener(EventListener l);
public abstract void deActivate();
public abstract String getAnswer();
public abstract Answer getCurrentAnswer();
public abstract JLabel getLabel();
public abstract String getName();
public abstract JComponent getObject();
public abstract JComponent getObject(OSRegister registry);
public abstract String getToken();
public abstract void setLabelBounds(StrBounds l);
public abstract void setObjectBounds(Bounds b);
public abstract void setQuestion(String qText, String qName, String qToken);
public abstract void writeToRegistry(OSRegister registry);

}
