/*
 * Builds the Swing widgets of a name-entry form and places each one using geometry held in
 * CustInfo's resource bundle. The widgets are text fields for first name, initial and last name,
 * prefix and suffix combo boxes or text fields, and their labels. Every widget sits in a static
 * field, so all NameControl objects share one set of components. Each get method runs the matching
 * set method on its first call and afterwards returns the cached component. Each set method reads
 * a Bounds or StrBounds resource into a static CustInfo field, builds the component, applies
 * CustInfo's font, and shifts the position by CustInfo's contact and offset values.
 */
package com.ibm.lexington.prt;

import com.ibm.lexington.prt.res.Bounds;
import com.ibm.lexington.prt.res.StrBounds;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/*
 * An implementation of a name control
 */
public
class NameControl extends Name
{

  /**
   * Created at declaration and never cleared by this class, so getCustInfo normally just returns
   * it; the set methods read CustInfo's static members (rb, bounds, strBounds, type, size,
   * offsets) rather than state on this object.
   */
  private	CustInfo	ivjCustInfo = new CustInfo();
  /**
   * Static, so the first NameControl to call a getter creates the component and every later
   * instance gets that same component back. It stays null until its set method gets past the
   * resource lookup; a setter that fails later leaves it assigned but only partly configured.
   */
  static JTextField 	ivjTextFirstName = null;
static JTextField 	ivjTextInitial = null;
static JTextField 	ivjTextLastName = null;
/**
 * Prefix and suffix each exist as a combo box and as a text field; both widgets of a pair read the
 * same resource key and take the same rectangle.
 */
static JComboBox 	ivjChoicePrefix = null;
static JComboBox 	ivjChoiceSuffix = null;
static JTextField 	ivjTextPrefix = null;
static JTextField 	ivjTextSuffix = null;
/**
 * Label text is read from StrBounds resources, so these labels show localized text regardless of
 * the string a getter passes in.
 */
static JLabel 		ivjLabelFirstName = null;
static JLabel 		ivjLabelInitial = null;
static JLabel 		ivjLabelLastName = null;
static JLabel 		ivjLabelPrefix = null;
static JLabel 		ivjLabelSuffix = null;

/* (non-Javadoc)
 * @see java.lang.Object#equals(Object)
 */
public boolean equals(Object arg1) {
	// Equality, hashing and toString all defer to Name, so the static widgets play no part in
	// them.
	return super.equals(arg1);
}
	
	
/*
 * Creates Prefix Combo Box
 */
public JComboBox getChoicePrefix() {

	// setPrefix ignores its argument and takes its items and selection from the bundle and
	// CustInfo.Name. If it throws before assigning the field, this returns null and the next call
	// runs the whole setup again.
	if (ivjChoicePrefix == null) 
		setPrefix("test");
	
	return ivjChoicePrefix;
}


/*
 * Creates Suffix Combo Box
 */
public JComboBox getChoiceSuffix() {

	if (ivjChoiceSuffix == null) 
		setSuffix("test");
	
	return ivjChoiceSuffix;
}

private
CustInfo getCustInfo()
{
	// If construction throws, the Throwable is printed and swallowed, so this can still return
	// null.
	if (ivjCustInfo == null)
	{
		try
		{
			ivjCustInfo = new CustInfo();
		}
		catch (Throwable ivjExc)
		{
			System.out.println("Error " + ivjExc);
		}
	}
	return ivjCustInfo;
}

/* (non-Javadoc)
 * @see Name#getFirstName()
 */
public String getFirstName() {
	// Always returns null; the first name typed by the user stays in ivjTextFirstName and is not
	// read here.
	String strFirstName = null;
	return strFirstName;
}

/* (non-Javadoc)
 * @see Name#getInitial()
 */
public String getInitial() {
	String strInitial = null;
	return strInitial;
}

public JLabel getLabelFirstName() {

	// The string passed here is ignored, because the visible text comes from the
	// IDC_STATICFirstName resource.
	if (ivjLabelFirstName == null) 
		setLabelFirstName("First Name");
	
	return ivjLabelFirstName;
}


public JLabel getLabelInitial() {

	if (ivjLabelInitial == null) 
		setLabelInitial("Initial");
	
	return ivjLabelInitial;
}


public JLabel getLabelLastName() {
	
	if (ivjLabelLastName == null) 
		setLabelLastName("Last Name");
	
	return ivjLabelLastName;
}


public JLabel getLabelPrefix() {
	
	if (ivjLabelPrefix == null) 
		setLabelPrefix("Prefix");
	
	return ivjLabelPrefix;
}


public JLabel getLabelSuffix() {
	
	if (ivjLabelSuffix == null) 
		setLabelSuffix("Suffix");
	
	return ivjLabelSuffix;
}


/* (non-Javadoc)
 * @see Name#getLastName()
 */
public String getLastName() {
		String strLastName = null;
		return strLastName;
}


/* (non-Javadoc)
 * @see Name#getPrefix()
 */
public String getPrefix() {
		// Always returns null; the prefix that the widgets show is read from CustInfo.Name
		// instead.
		String strPrefix = null;
		return strPrefix;
}


/* (non-Javadoc)
 * @see Name#getSuffix()
 */
public String getSuffix() {
		String strSuffix = null;
		return strSuffix;
}


public JTextField getTextFirstName() {

	// As with every lazy getter here, a setup that failed before assignment is retried on the next
	// call.
	if (ivjTextFirstName == null) 
		setFirstName("test");
	
	return ivjTextFirstName;
}


public JTextField getTextInitial() {

	if (ivjTextInitial == null) 
		setInitial("test");
	
	return ivjTextInitial;
}


public JTextField getTextLastName() {
	
	if (ivjTextLastName == null) 
		setLastName("test");
	
	return ivjTextLastName;
}


public JTextField getTextPrefix() {
	
	if (ivjTextPrefix == null) 
		setTextPrefix("test");
	
	return ivjTextPrefix;
}


public JTextField getTextSuffix()
{
	if (ivjTextSuffix == null)
		setTextSuffix("test");
	
	return ivjTextSuffix;
}

/* (non-Javadoc)
 * @see java.lang.Object#hashCode()
 */
public int hashCode() {
	return super.hashCode();
}


/*
 * Creates First Name text box
 */
public void setFirstName(String arg1) {
	// The bounds are fetched before the field is created. A missing or wrongly typed resource
	// therefore leaves ivjTextFirstName null. In this method any Throwable is caught and
	// printed.
	try {

			// Each getCustInfo call in the set methods only makes sure the instance exists and its
			// return value is discarded, because the values used next are static members reached
			// through the CustInfo class.
			getCustInfo();
			getCustInfo();
			CustInfo.bounds = (Bounds)CustInfo.rb.getObject("IDC_EDITFirstName");
			ivjTextFirstName = new JTextField();
			ivjTextFirstName.setName("TextFirstName");
			getCustInfo();
			getCustInfo();
			// The font face and point size are shared CustInfo settings, so every widget built
			// here uses the same font.
			ivjTextFirstName.setFont(new Font(CustInfo.type, Font.PLAIN, CustInfo.size));
			ivjTextFirstName.setText("");
			ivjTextFirstName.setBackground(Color.white);
			ivjTextFirstName.setForeground(Color.black);
			getCustInfo();
			Point p = CustInfo.bounds.returnPoint();
			getCustInfo();
			Dimension d = CustInfo.bounds.returnDimension();
			getCustInfo();
			getCustInfo();
			// Resource coordinates become panel coordinates by subtracting the contact origin and
			// the vertical offset. With p = (120, 80), Contact_xvalue = 10, offset = 20 and
			// Contact_yvalue = 30, the field lands at (110, 30) with the resource's width and
			// height.
			ivjTextFirstName.setBounds(p.x - CustInfo.Contact_xvalue,p.y - (CustInfo.offset + CustInfo.Contact_yvalue), d.width, d.height);
			// On AIX with the zh_CN locale the position is kept and the height grows by 5,
			// replacing the previous call. The locale test is an exact string match, so a locale
			// carrying a script or variant does not take this branch.
			if ( getCustInfo().getOSName().equals("AIX") && getCustInfo().getLocale().toString().equals("zh_CN") )
				ivjTextFirstName.setBounds(p.x - CustInfo.Contact_xvalue,p.y - (CustInfo.offset+CustInfo.Contact_yvalue), d.width, d.height+5);
	} catch (Throwable exception){
				System.out.println("Exception "+ exception);
			}
	}


/*
 * Creates Initial text box
 */
public void setInitial(String arg1) {
	try {
			getCustInfo();
			getCustInfo();
			CustInfo.bounds = (Bounds)CustInfo.rb.getObject("IDC_EDITInitial");
			ivjTextInitial = new JTextField();
			// The component name here is "Initial", not the Text-prefixed pattern used for the
			// other fields, so code that looks it up by name must use this string.
			ivjTextInitial.setName("Initial");
			getCustInfo();
			getCustInfo();
			ivjTextInitial.setFont(new Font(CustInfo.type, Font.PLAIN, CustInfo.size));
			ivjTextInitial.setBackground(Color.white);
			ivjTextInitial.setForeground(Color.black);
			getCustInfo();
			Point p = CustInfo.bounds.returnPoint();
			getCustInfo();
			Dimension d = CustInfo.bounds.returnDimension();
			getCustInfo();
			getCustInfo();
			// The initial field is 2 pixels wider than its resource: with d.width = 30 it gets 32,
			// in both the normal branch and the AIX zh_CN branch.
			ivjTextInitial.setBounds(p.x - CustInfo.Contact_xvalue,p.y - (CustInfo.offset + CustInfo.Contact_yvalue), d.width + 2, d.height);
			if (getCustInfo().getOSName().equals("AIX") && getCustInfo().getLocale().toString().equals("zh_CN") )
				ivjTextInitial.setBounds(p.x - CustInfo.Contact_xvalue,p.y - (CustInfo.offset+CustInfo.Contact_yvalue), d.width + 2, d.height+5);
			
	} catch (Throwable exception){
				System.out.println("Exception "+ exception);
			}
	}


/*
 * Creates label for "First Name"
 */
public void setLabelFirstName(String arg1) {
	try {

			// Labels are created before their resource is read, so a missing or wrongly typed
			// IDC_STATICFirstName leaves a non-null label with no text and default bounds, and the
			// getter will not retry it.
			ivjLabelFirstName = new JLabel();
			ivjLabelFirstName.setName("LabelFirstName");
			getCustInfo();
			getCustInfo();
			ivjLabelFirstName.setFont(new Font(CustInfo.type, Font.PLAIN, CustInfo.size));
			ivjLabelFirstName.setBackground(Color.lightGray);
			ivjLabelFirstName.setForeground(Color.black);
			getCustInfo();
			getCustInfo();
			// StrBounds carries the label text as well as its rectangle; it overwrites the shared
			// CustInfo.strBounds, so the value only holds until the next label setter runs.
			CustInfo.strBounds = (StrBounds)CustInfo.rb.getObject("IDC_STATICFirstName");
			getCustInfo();
			ivjLabelFirstName.setText(CustInfo.strBounds.returnString());
			getCustInfo();
			Point p = CustInfo.strBounds.returnPoint();
			getCustInfo();
			Dimension d = CustInfo.strBounds.returnDimension();
			getCustInfo();
			getCustInfo();
			ivjLabelFirstName.setBounds(p.x - CustInfo.Contact_xvalue,p.y - (CustInfo.offset + CustInfo.Contact_yvalue), d.width, d.height);
			// On AIX zh_CN, labels move up 2 more pixels and grow 2 taller. With p.y = 80, offset
			// = 20 and Contact_yvalue = 30, the top becomes 28 instead of 30.
			if (getCustInfo().getOSName().equals("AIX") && getCustInfo().getLocale().toString().equals("zh_CN") )
				ivjLabelFirstName.setBounds(p.x - CustInfo.Contact_xvalue,p.y-(CustInfo.offset+CustInfo.Contact_yvalue + 2), d.width, d.height+2);
				

	} catch (Throwable exception) {
				System.out.println("Error in LabelFirstName " + exception);
			}
	}


/*
 * Creates label for "Initial" 
 */
public void setLabelInitial(String arg1) {
	try {

			ivjLabelInitial = new JLabel();
			ivjLabelInitial.setName("LabelInitial");
			getCustInfo();
			getCustInfo();
			ivjLabelInitial.setFont(new Font(CustInfo.type, Font.PLAIN, CustInfo.size));
			ivjLabelInitial.setBackground(Color.lightGray);
			ivjLabelInitial.setForeground(Color.black);
			getCustInfo();
			getCustInfo();
			CustInfo.strBounds = (StrBounds)CustInfo.rb.getObject("IDC_STATICInitial");
			getCustInfo();
			ivjLabelInitial.setText(CustInfo.strBounds.returnString());
			getCustInfo();
			Point p = CustInfo.strBounds.returnPoint();
			getCustInfo();
			Dimension d = CustInfo.strBounds.returnDimension();
			getCustInfo();
			getCustInfo();
			// The label is padded 7 pixels wider than its resource width in both branches.
			ivjLabelInitial.setBounds(p.x - CustInfo.Contact_xvalue,p.y - (CustInfo.offset + CustInfo.Contact_yvalue), d.width + 7, d.height);
			if (getCustInfo().getOSName().equals("AIX") && getCustInfo().getLocale().toString().equals("zh_CN") )
				ivjLabelInitial.setBounds(p.x - CustInfo.Contact_xvalue,p.y-(CustInfo.offset+CustInfo.Contact_yvalue + 2), d.width + 7, d.height+2);
				

	} catch (Throwable exception) {
				System.out.println("Error in LabelInitial "+ exception);
			}
	}


/*
 * Creates label for "Last Name"
 */
public void setLabelLastName(String arg1) {
	try {

			ivjLabelLastName = new JLabel();
			ivjLabelLastName.setName("LabelLastName");
			getCustInfo();
			getCustInfo();
			ivjLabelLastName.setFont(new Font(CustInfo.type, Font.PLAIN, CustInfo.size));
			ivjLabelLastName.setBackground(Color.lightGray);
			ivjLabelLastName.setForeground(Color.black);
			getCustInfo();
			getCustInfo();
			CustInfo.strBounds = (StrBounds)CustInfo.rb.getObject("IDC_STATICLastName");
			getCustInfo();
			ivjLabelLastName.setText(CustInfo.strBounds.returnString());
			getCustInfo();
			Point p = CustInfo.strBounds.returnPoint();
			getCustInfo();
			Dimension d = CustInfo.strBounds.returnDimension();
			getCustInfo();
			getCustInfo();
			// Same placement rule as the other labels: resource rectangle minus the contact origin
			// and offset.
			ivjLabelLastName.setBounds(p.x - CustInfo.Contact_xvalue,p.y - (CustInfo.offset + CustInfo.Contact_yvalue), d.width, d.height);
			if (getCustInfo().getOSName().equals("AIX") && getCustInfo().getLocale().toString().equals("zh_CN") )
				ivjLabelLastName.setBounds(p.x - CustInfo.Contact_xvalue,p.y-(CustInfo.offset+CustInfo.Contact_yvalue + 2), d.width, d.height+2);
				
} catch (Throwable exception) {
				System.out.println("Error in LabelLastName " + exception);
			}
	}


/*
 * Creates label for "Prefix"
 */
public void setLabelPrefix(String arg1) {
	try {

			// Follows the same steps as the other label setters, keyed by IDC_STATICPrefix.
			ivjLabelPrefix = new JLabel();
			ivjLabelPrefix.setName("LabelPrefix");
			getCustInfo();
			getCustInfo();
			ivjLabelPrefix.setFont(new Font(CustInfo.type, Font.PLAIN, CustInfo.size));
			ivjLabelPrefix.setBackground(Color.lightGray);
			ivjLabelPrefix.setForeground(Color.black);
			getCustInfo();
			getCustInfo();
			CustInfo.strBounds = (StrBounds)CustInfo.rb.getObject("IDC_STATICPrefix");
			getCustInfo();
			ivjLabelPrefix.setText(CustInfo.strBounds.returnString());
			getCustInfo();
			Point p = CustInfo.strBounds.returnPoint();
			getCustInfo();
			Dimension d = CustInfo.strBounds.returnDimension();
			getCustInfo();
			getCustInfo();
			ivjLabelPrefix.setBounds(p.x - CustInfo.Contact_xvalue,p.y - (CustInfo.offset + CustInfo.Contact_yvalue), d.width, d.height);
			if (getCustInfo().getOSName().equals("AIX") && getCustInfo().getLocale().toString().equals("zh_CN") )
				ivjLabelPrefix.setBounds(p.x - CustInfo.Contact_xvalue,p.y-(CustInfo.offset+CustInfo.Contact_yvalue + 2), d.width, d.height+2);
				

	} catch (Throwable exception) {
				System.out.println("Error in LabelPrefix " + exception);
			}
	}


/*
 * Creates label for "Suffix"
 */
public void setLabelSuffix(String arg1) {
	try {

			// Follows the same steps as the other label setters, keyed by IDC_STATICSuffix.
			ivjLabelSuffix = new JLabel();
			ivjLabelSuffix.setName("LabelSuffix");
			getCustInfo();
			getCustInfo();
			ivjLabelSuffix.setFont(new Font(CustInfo.type, Font.PLAIN, CustInfo.size));
			ivjLabelSuffix.setBackground(Color.lightGray);
			ivjLabelSuffix.setForeground(Color.black);
			getCustInfo();
			getCustInfo();
			CustInfo.strBounds = (StrBounds)CustInfo.rb.getObject("IDC_STATICSuffix");
			getCustInfo();
			ivjLabelSuffix.setText(CustInfo.strBounds.returnString());
			getCustInfo();
			Point p = CustInfo.strBounds.returnPoint();
			getCustInfo();
			Dimension d = CustInfo.strBounds.returnDimension();
			getCustInfo();
			getCustInfo();
			ivjLabelSuffix.setBounds(p.x - CustInfo.Contact_xvalue,p.y - (CustInfo.offset + CustInfo.Contact_yvalue), d.width, d.height);
			if (getCustInfo().getOSName().equals("AIX") && getCustInfo().getLocale().toString().equals("zh_CN") )
				ivjLabelSuffix.setBounds(p.x - CustInfo.Contact_xvalue,p.y-(CustInfo.offset+CustInfo.Contact_yvalue + 2), d.width, d.height+2);
				
} catch (Throwable exception) {
				System.out.println("Error in LabelSuffix " + exception);
			}
	}


/*
 * Creates Last Name text box
 */
public void setLastName(String arg1) {
	try {

			getCustInfo();
			getCustInfo();
			CustInfo.bounds = (Bounds)CustInfo.rb.getObject("IDC_EDITLastName");
			// Created only after IDC_EDITLastName is read, so a failed lookup leaves the field
			// null and the getter retries on its next call.
			ivjTextLastName = new JTextField();
			ivjTextLastName.setName("TextLastName");
			getCustInfo();
			getCustInfo();
			ivjTextLastName.setFont(new Font(CustInfo.type, Font.PLAIN, CustInfo.size));
			// The lightGray set here is replaced by white two lines later, so this field ends up
			// white like the other text fields.
			ivjTextLastName.setBackground(Color.lightGray);
			ivjTextLastName.setForeground(Color.black);
			ivjTextLastName.setBackground(Color.white);
			getCustInfo();
			Point p = CustInfo.bounds.returnPoint();
			getCustInfo();
			Dimension d = CustInfo.bounds.returnDimension();
			getCustInfo();
			getCustInfo();
			ivjTextLastName.setBounds(p.x - CustInfo.Contact_xvalue,p.y - (CustInfo.offset + CustInfo.Contact_yvalue), d.width, d.height);
			if ( getCustInfo().getOSName().equals("AIX") && getCustInfo().getLocale().toString().equals("zh_CN") )
				ivjTextLastName.setBounds(p.x - CustInfo.Contact_xvalue,p.y - (CustInfo.offset+CustInfo.Contact_yvalue), d.width, d.height+5);
	} catch (Throwable exception) {
				System.out.println("Exception "+exception);
			}
	}


/*
 * Creates Prefix combo box
 */
public void setPrefix(String arg1) {
	try {
			getCustInfo();
			getCustInfo();
			// setTextPrefix reads the same IDC_COMBOPrefix key, so both prefix widgets share one
			// rectangle.
			CustInfo.bounds = (Bounds)CustInfo.rb.getObject("IDC_COMBOPrefix");
			ivjChoicePrefix = new JComboBox();
			ivjChoicePrefix.setName("ChoicePrefix");
			ivjChoicePrefix.setBackground(Color.white);
			getCustInfo();
			getCustInfo();
			ivjChoicePrefix.setFont(new Font(CustInfo.type, Font.PLAIN, CustInfo.size));
			getCustInfo();
			Point p = CustInfo.bounds.returnPoint();
			getCustInfo();
			Dimension d = CustInfo.bounds.returnDimension();
			getCustInfo();
			getCustInfo();
			ivjChoicePrefix.setBounds(p.x - CustInfo.Contact_xvalue,p.y - (CustInfo.offset + CustInfo.Contact_yvalue), d.width, d.height);
			if (getCustInfo().getOSName().equals("AIX") && getCustInfo().getLocale().toString().equals("zh_CN") )
				ivjChoicePrefix.setBounds(p.x - CustInfo.Contact_xvalue,p.y - (CustInfo.offset+CustInfo.Contact_yvalue), d.width, d.height+5);
			
			// An AWT Choice serves only as a scratch list for the localized titles before they are
			// copied into the Swing combo. A missing key makes getObject throw, which ends the
			// method with the combo empty but already placed.
			Choice oChoice = new Choice();
			int c_count;
			getCustInfo();
			oChoice.addItem(CustInfo.rb.getObject("IDS_COMBOPrefixMr").toString());
			getCustInfo();
			oChoice.addItem(CustInfo.rb.getObject("IDS_COMBOPrefixMs").toString());
			getCustInfo();
			oChoice.addItem(CustInfo.rb.getObject("IDS_COMBOPrefixMrs").toString());
			getCustInfo();
			oChoice.addItem(CustInfo.rb.getObject("IDS_COMBOPrefixMiss").toString());
			getCustInfo();
			oChoice.addItem(CustInfo.rb.getObject("IDS_COMBOPrefixDr").toString());
			// A single space always goes first as the empty choice. The loop then skips any title
			// that is exactly " ", so the blank appears once: with five titles of which one is "
			// ", the combo holds the blank plus four titles.
			ivjChoicePrefix.addItem(" ");
			c_count = oChoice.getItemCount();
			
			for(int i = 0; i< c_count; i++)
			{
				if(!oChoice.getItem(i).equals(" "))
				{
					ivjChoicePrefix.addItem(oChoice.getItem(i));
				}
			}
			
			try
			{
			  // Index 0 always exists because the blank was added first, so the selection starts
			  // on the blank entry.
			  ivjChoicePrefix.setSelectedIndex(0);
			}
			catch(IllegalArgumentException e)
			{
			}
		
			// The default combo is not editable, so JComboBox leaves the blank selected when the
			// stored prefix is not one of the listed titles.
			ivjChoicePrefix.setSelectedItem(CustInfo.Name.getPrefix());
						
	} catch (Exception exception){
				// Only Exception is caught here, unlike most setters, which catch Throwable, so an
				// Error reaches whoever called the getter.
				System.out.println("Exception "+exception);
			}
	}


/*
 * Creates suffix combo box
 */
public void setSuffix(String arg1) {
	try {
		getCustInfo();
		getCustInfo();
		// Same placement as the prefix combo, keyed by IDC_COMBOSuffix, which setTextSuffix also
		// reads.
		CustInfo.bounds = (Bounds)CustInfo.rb.getObject("IDC_COMBOSuffix");
		ivjChoiceSuffix = new JComboBox();
		ivjChoiceSuffix.setName("ChoiceSuffix");
		ivjChoiceSuffix.setBackground(Color.white);
		getCustInfo();
		getCustInfo();
		ivjChoiceSuffix.setFont(new Font(CustInfo.type, Font.PLAIN, CustInfo.size));
		getCustInfo();
		Point p = CustInfo.bounds.returnPoint();
		getCustInfo();
		Dimension d = CustInfo.bounds.returnDimension();
		getCustInfo();
		getCustInfo();
		ivjChoiceSuffix.setBounds(p.x - CustInfo.Contact_xvalue,p.y - (CustInfo.offset + CustInfo.Contact_yvalue), d.width, d.height);
		if (getCustInfo().getOSName().equals("AIX") && getCustInfo().getLocale().toString().equals("zh_CN") )
			ivjChoiceSuffix.setBounds(p.x - CustInfo.Contact_xvalue,p.y - (CustInfo.offset+CustInfo.Contact_yvalue), d.width, d.height+5);
				
		Choice oChoice = new Choice();
		int c_count;
		int count;
		
		getCustInfo();
		oChoice.addItem(CustInfo.rb.getObject("IDS_COMBOSuffixBlank").toString());
		getCustInfo();
		oChoice.addItem(CustInfo.rb.getObject("IDS_COMBOSuffixCPA").toString());
		getCustInfo();
		oChoice.addItem(CustInfo.rb.getObject("IDS_COMBOSuffixEsq").toString());
		getCustInfo();
		oChoice.addItem(CustInfo.rb.getObject("IDS_COMBOSuffixJr").toString());
		getCustInfo();
		oChoice.addItem(CustInfo.rb.getObject("IDS_COMBOSuffixPhD").toString());
		getCustInfo();
		oChoice.addItem(CustInfo.rb.getObject("IDS_COMBOSuffixSr").toString());
		getCustInfo();
		oChoice.addItem(CustInfo.rb.getObject("IDS_COMBOSuffixII").toString());
		getCustInfo();
		oChoice.addItem(CustInfo.rb.getObject("IDS_COMBOSuffixIII").toString());
		getCustInfo();
		oChoice.addItem(CustInfo.rb.getObject("IDS_COMBOSuffixIV").toString());
		getCustInfo();
		oChoice.addItem(CustInfo.rb.getObject("IDS_COMBOSuffixV").toString());
		
		// The IDS_COMBOSuffixBlank entry is copied without filtering, so it stays even if its text
		// is " ". The loop from index 1 then drops every later entry equal to " ", so with ten
		// entries and no other " ", all ten appear.
		ivjChoiceSuffix.addItem(oChoice.getItem(0));
		
		c_count = oChoice.getItemCount();
			
		for(count = 1; count<c_count; count++)
		{
			if(!oChoice.getItem(count).equals(" "))
			{
				ivjChoiceSuffix.addItem(oChoice.getItem(count));
			}
		}
			
		try
		{
	 		ivjChoiceSuffix.setSelectedIndex(0);
	 	}
	 	catch(IllegalArgumentException e)
	 	{
	 	}
		
		// Selects CustInfo.Name's suffix when it matches an entry; otherwise the first entry stays
		// selected.
		ivjChoiceSuffix.setSelectedItem(CustInfo.Name.getSuffix());
					
	} catch (Throwable exception) {
				System.out.println("Exception "+exception);
			}
	}


/*
 * Creates text field for Prefix
 */
public void setTextPrefix(String arg1) {
	try {

			getCustInfo();
			getCustInfo();
			// Uses the prefix combo's resource key and the component name ChoicePrefix, so this
			// field takes exactly the combo's rectangle and answers to the same name.
			CustInfo.bounds = (Bounds)CustInfo.rb.getObject("IDC_COMBOPrefix");
			ivjTextPrefix = new JTextField();
			ivjTextPrefix.setName("ChoicePrefix");
			ivjTextPrefix.setBackground(Color.white);
			getCustInfo();
			getCustInfo();
			ivjTextPrefix.setFont(new Font(CustInfo.type, Font.PLAIN, CustInfo.size));
			getCustInfo();
			Point p = CustInfo.bounds.returnPoint();
			getCustInfo();
			Dimension d = CustInfo.bounds.returnDimension();
			getCustInfo();
			getCustInfo();
			ivjTextPrefix.setBounds(p.x - CustInfo.Contact_xvalue,p.y - (CustInfo.offset + CustInfo.Contact_yvalue), d.width, d.height);
			if (getCustInfo().getOSName().equals("AIX") && getCustInfo().getLocale().toString().equals("zh_CN") )
				ivjTextPrefix.setBounds(p.x - CustInfo.Contact_xvalue,p.y - (CustInfo.offset+CustInfo.Contact_yvalue), d.width, d.height+5);
			
			getCustInfo();
			// The stored prefix is shown as free text here, so any value appears, not only the
			// titles the combo lists.
			ivjTextPrefix.setText(CustInfo.Name.getPrefix());
					
	} catch (Exception exception){
				System.out.println("Exception "+exception);
			}
	}


/*
 * Creates text field for suffix
 */
public void setTextSuffix(String arg1) {
	try {

			getCustInfo();
			getCustInfo();
			// Uses the suffix combo's key and the name ChoiceSuffix, so this field overlaps the
			// suffix combo's rectangle.
			CustInfo.bounds = (Bounds)CustInfo.rb.getObject("IDC_COMBOSuffix");
			ivjTextSuffix = new JTextField();
			ivjTextSuffix.setName("ChoiceSuffix");
			ivjTextSuffix.setBackground(Color.white);
			getCustInfo();
			getCustInfo();
			ivjTextSuffix.setFont(new Font(CustInfo.type, Font.PLAIN, CustInfo.size));
			getCustInfo();
			Point p = CustInfo.bounds.returnPoint();
			getCustInfo();
			Dimension d = CustInfo.bounds.returnDimension();
			getCustInfo();
			getCustInfo();
			ivjTextSuffix.setBounds(p.x - CustInfo.Contact_xvalue,p.y - (CustInfo.offset + CustInfo.Contact_yvalue), d.width, d.height);
			if (getCustInfo().getOSName().equals("AIX") && getCustInfo().getLocale().toString().equals("zh_CN") )
				ivjTextSuffix.setBounds(p.x - CustInfo.Contact_xvalue,p.y - (CustInfo.offset+CustInfo.Contact_yvalue), d.width, d.height+5);

			getCustInfo();
			// Starts with CustInfo.Name's suffix as editable text; the catch below takes only
			// Exception, like the prefix version.
			ivjTextSuffix.setText(CustInfo.Name.getSuffix());
			
					
	} catch (Exception exception){
				System.out.println("Exception "+exception);
			}
	}


/* (non-Javadoc)
 * @see java.lang.Object#toString()
 */
public String toString() {
	return super.toString();
}
}
