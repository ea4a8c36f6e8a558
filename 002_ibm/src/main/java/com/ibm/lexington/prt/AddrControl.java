/*
 * Builds the Swing components of an address form: text fields for street, P.O. box, city and zip,
 * combo boxes for country and state or province, and a label for each. Each getter creates its
 * component on first use by calling the matching setter, and each setter takes its font, text and
 * position from the shared CustInfo object and its resource bundle. The country combo lists
 * localized names sorted by the locale's collation rules. hashCountry maps each of those names to
 * its position in the unsorted list, and setState uses that position, together with the blank
 * entry and the locale, to pick the state list and to show or hide the state controls. Because
 * setState reads the country combo's selection, the country combo must exist and hold a selection
 * before the state combo is built.
 */
package com.ibm.lexington.prt;

import com.ibm.lexington.prt.res.Bounds;
import com.ibm.lexington.prt.res.StrBounds;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.TextField;
import java.text.CollationKey;
import java.text.Collator;
import java.util.Hashtable;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Extends Address, so callers can treat this control as an address. The component fields are
 * public, so other classes may read or replace them directly without going through the lazy
 * getters.
 */
public class AddrControl extends com.ibm.lexington.prt.Address {
	public Brand m_refBrand;
  /**
   * Every component field starts null and is filled by its setter. A getter only builds the
   * component while the field is still null. Calling a setter again replaces the field with a new
   * component, and any container that already holds the old one keeps the old one.
   */
  public JTextField ivjTextCity = null;
  public JTextField ivjTextPOBox = null;
  public JTextField ivjTextZip = null;
  public JTextField ivjTextStreet = null;
  public JComboBox ivjJComboState = null;
  public JComboBox ivjJComboCountry = null;
  public JCheckBox ivjCheckboxFrench = null;
  public boolean m_bContactCheckFrench;
  public JLabel ivjLabelPOBox = null;
  public JLabel ivjLabelStreet = null;
  public JLabel ivjLabelZip = null;
  public JLabel ivjLabelCity = null;
  public JLabel ivjLabelCountry = null;
  public JLabel ivjLabelState = null;
  public Dialog cDialog;
  /**
   * Created on first call to getLanguage and then reused, so every state-label visibility check
   * asks the same Language instance.
   */
  private Language ivjLanguage = null;
  /**
   * The single source of font name and size, the resource bundle, the scratch bounds objects and
   * the layout origin values for every component built here. It is created by getCustInfo and
   * shared by all setters.
   */
  private CustInfo ivjCustInfo = null;
  /**
   * Keys are the country display strings exactly as the resource bundle returns them, including
   * the single-space blank entry. Values are Integer positions in the unsorted list, so the blank
   * maps to 0. setState turns that value into a string and compares it with the literal codes in
   * its branches.
   */
  public Hashtable hashCountry = null;
  /**
   * Created on demand by getHashState, using the same lazy pattern as hashCountry.
   */
  public Hashtable hashState = null;

public AddrControl() {
    super();
}
public String getCity() {
	return null;
}
public TextField getCityEditControl() {
	return null;
}
public String getCountry() {
	return null;
}
public int getCountryIdx() {
	return 0;
}
public String getCountryValue() {
	return null;
}

/**
 * Returns the instance variable containing CustInfo class.
 * @return CustInfo
 */
private CustInfo getCustInfo() {
	// The instance is created only once. If the constructor throws, the error is printed and null
	// is returned, and the next call tries again. A caller that then dereferences the null result
	// throws NullPointerException, which each setter's own Throwable catch reports.
	if (ivjCustInfo == null)
	{
		try {
			ivjCustInfo = new CustInfo();
		}
		catch (Throwable ivjExc)
		{
		  System.out.println("Error " + ivjExc);
		}
	}
	return ivjCustInfo;
}


public java.util.Hashtable getHashCountry()
{
  // Creates the table once. setCountry adds to this same table on every call, so rebuilding the
  // country combo overwrites existing keys with the same positions rather than adding duplicates.
  if (hashCountry == null)
  {
    try
    {
      hashCountry = new java.util.Hashtable();
    }
    catch (Throwable ivjExc)
    {
      System.out.println("Exception " + ivjExc);
    }
  }
  return hashCountry;
}
public java.util.Hashtable getHashState()
{
  if (hashState == null)
  {
    try
    {
      hashState = new java.util.Hashtable();
    }
    catch (Throwable ivjExc)
    {
      System.out.println("Exception " + ivjExc);
    }
  }
  return hashState;
}
public javax.swing.JComboBox getJComboCountry()
{
  // The string passed to setCountry is never read there. If setCountry fails before it assigns the
  // combo, this getter still returns null, and callers such as setState then fail on that null.
  if ( ivjJComboCountry == null)
  {
    setCountry("country");
  }
  return ivjJComboCountry;
}
public javax.swing.JComboBox getJComboState()
{
  // setState calls getJComboCountry itself, so asking for the state combo first also builds the
  // country combo first. If setState throws before assigning the field, null is returned.
  if (ivjJComboState == null )
  {
    setState("state");
  }
  return ivjJComboState;
}

/**
 * Returns the label for prompting user to enter city.
 * @return JLabel - the label
 */
public JLabel getLabelCity() {
	// Like the other label getters, the text passed to the setter is only a placeholder; the shown
	// text comes from the resource bundle entry the setter reads.
	if (ivjLabelCity == null)
	{
		setLabelCity("City");
	}
	return ivjLabelCity;
}
/**
 * Returns the instance variable containing the label.
 * @return JLabel
 */
public JLabel getLabelCountry()
{
	if (ivjLabelCountry == null)
	{
		setLabelCountry("Country");
	}
	return ivjLabelCountry;
}
/**
 * Returns the instance variable containing the label for P.O. Box Number/Apt/Suite.
 * @return JLabel
 */
public JLabel getLabelPOBox()
{
	if (ivjLabelPOBox == null)
	{
		setLabelPOBox("P.O. Box Number/Apt/Suite");
	}
	return ivjLabelPOBox;
}
/**
 * Returns the instance variable containing the label for State or Province.
 * @return JLabel
 */
public JLabel getLabelState()
{
	if (ivjLabelState == null)
	{
		setLabelState("State/Prov.");
	}
	return ivjLabelState;
}
/**
 * Returns the instance variable containing the label for Street Address.
 * @return JLabel
 */
public JLabel getLabelStreet()
{
	if (ivjLabelStreet == null)
	{
		setLabelStreet("Street Address");
	}
	return ivjLabelStreet;
}
/**
 * Returns the instance variable containing the label for zip code.
 * @return JLabel - the label
 */
public JLabel getLabelZip() {
	if (ivjLabelZip == null)
	{
		setLabelZip("Zip/Postal Code");
	}
	return ivjLabelZip;
}

/**
 * Returns the instance variable containing  class Language.
 * @return Language
 */
private Language getLanguage() {

	// The same lazy pattern as getCustInfo. A failed construction leaves the field null, so
	// setLabelState's call through it throws and is reported by that method's catch.
	if(ivjLanguage == null) 
    {
        try
        {
            ivjLanguage = new Language();
        }
        catch (Throwable ivjExc)
        {
            System.out.println("Error in Language-AddrControl " + ivjExc);
        }

    }
	return ivjLanguage;
}
public String getPOBox() {
	return null;
}
public TextField getPOBoxEditControl() {
	return null;
}
public String getState() {
	return null;
}
public int getStateIdx() {
	return 0;
}
public String getStateValue() {
	return null;
}
public String getStreet() {
	return null;
}
public TextField getStreetEditControl() {
	return null;
}

public javax.swing.JTextField getTextCity()
{
  // The field is filled by setCity, which ignores its argument and sets the component name to
  // "TextCity".
  if ( ivjTextCity == null)
  {
    setCity("city");
  }
  return ivjTextCity;
}
public javax.swing.JTextField getTextPOBox()
{
  // Built by setPOBox on first use; later calls return the same field.
  if (ivjTextPOBox == null )
  {
    setPOBox("POBox");
  }
  return ivjTextPOBox;
}
public javax.swing.JTextField getTextStreet()
{
  // Built by setStreet on first use; later calls return the same field.
  if (ivjTextStreet == null )
  {
    setStreet("street");
  }
  return ivjTextStreet;
}
public javax.swing.JTextField getTextZip()
{
  // Built by setZip on first use; later calls return the same field.
  if (ivjTextZip == null )
  {
    setZip("zip");
  }
  return ivjTextZip;
}

public String getZip() {
	return null;
}

public TextField getZipControl() {
	return null;
}
public void onChangeEDITCity() {}
public void onChangeEDITPOBox() {}
public void onChangeEDITStreet() {}
public void onChangeEDITZip() {}
public boolean onInitDialog() {
	return false;
}
public void onSelchangeCOMBOCountry() {}
public void saveInfo() {}
/**
 * Method to create the city text box.
 * @return void
 *
 */
public void setCity(String name)
{
  try
  {
    // A new field is assigned before anything else. If a later step throws, the field stays
    // assigned but has no font or bounds, and the getter will not rebuild it because it is no
    // longer null.
    ivjTextCity = new JTextField();
    ivjTextCity.setName("TextCity");
    // Font name and size come from CustInfo, so every component built here shares one typeface and
    // size.
    ivjTextCity.setFont(new Font(getCustInfo().type,Font.PLAIN, getCustInfo().size));
    ivjTextCity.setBackground(Color.white);
    // CustInfo.bounds is a shared scratch slot that every edit and combo setter overwrites. It
    // must be read right after it is assigned, before another setter runs. A bundle value of
    // another type throws ClassCastException, which the catch reports.
    getCustInfo().bounds = (Bounds) getCustInfo().rb.getObject("IDC_EDITCity");
	Point ptCity  = getCustInfo().bounds.returnPoint ();
	Dimension  dimCity = getCustInfo().bounds.returnDimension ();									
    // Resource coordinates are shifted into the panel's space by subtracting the contact origin.
    // For example, a point (120, 200) with Contact_xvalue 10, offset 30 and Contact_yvalue 40
    // gives x = 120 - 10 = 110 and y = 200 - (30 + 40) = 130.
    ivjTextCity.setBounds (ptCity.x - getCustInfo().Contact_xvalue,ptCity.y - (getCustInfo().offset + getCustInfo().Contact_yvalue),dimCity.width,dimCity.height );
	// When CustInfo reports the checked operating-system name and the zh_CN locale, the same
	// position is applied again with the height raised by 5 pixels. In every other case the bounds
	// above stand.
	if (getCustInfo().getOSName().equals("AIX") && (getCustInfo().getLocale().toString()).equals("zh_CN"))
	{
        ivjTextCity.setBounds (ptCity.x - getCustInfo().Contact_xvalue,ptCity.y - (getCustInfo().offset + getCustInfo().Contact_yvalue),dimCity.width,dimCity.height+5);
	}
  }
  catch (Throwable ivjExc)
  {
    System.out.println("City Error " + ivjExc);
  }
}
public void setCountry(String name)
{
  try
  {
    // An AWT Choice is used only as a temporary ordered list of names; it is never shown. Its item
    // indices define the unsorted positions stored in hashCountry.
    Choice choice = new Choice();
	// A single space is always added first, at position 0. setState treats this entry as "no
	// country chosen".
	choice.addItem(" ");
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryAlbania").toString());
    choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryAlgeria").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryAndorra").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryAngola").toString());
    choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryAntigua").toString());	
    choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryArgentina").toString());				
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryAustralia").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryAustria").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryAzerbaijan").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryBahamas").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryBahrain").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryBangladesh").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryBarbados").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryBelarus").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryBelgium").toString());
 	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryBelize").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryBenin").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryBermuda").toString());
    choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryBolivia").toString());	
 	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryBosnia").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryBotswana").toString());
    choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryBrazil").toString());	
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryBrunei").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryBulgaria").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryBF").toString());	
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryBurundi").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryCameroon").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryCanada").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryCVI").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryCI").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryCAR").toString());
  	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryChad").toString());
    choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryChile").toString());
    choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryChina").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryColumbia").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryComoros").toString());
    choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryCongo").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryCostaRica").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryCroatia").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryCyprus").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryCzech").toString());
    choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryDenmark").toString());
    choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryDR").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryEcuador").toString());
    choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryEgypt").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryElSavador").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryEG").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryEstonia").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryEthiopia").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryFiji").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryFinland").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryFrance").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryFG").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryFP").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryGabon").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryGambia").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryGermany").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryGhana").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryGibralter").toString());
    choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryGreece").toString());
    choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryGuadeloupe").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryGuatemala").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryGuinea").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryGuyana").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryHaiti").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryHonduras").toString());
    choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryHK").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryHungary").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryIceland").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryIndia").toString());
  	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryIndonesia").toString());		
    choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryIran").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryIreland").toString());	
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryIsrael").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryItaly").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryJamaica").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryJapan").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryJordan").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryKazakhstan").toString());
  	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryKenya").toString());
    choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryKuwait").toString());
    choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryLatvia").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryLebanon").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryLesotho").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryLiberia").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryLichtenstein").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryLithuania").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryLuxemburg").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryMacau").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryMacedonia").toString());
    choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryMadagascar").toString());	
    choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryMalawi").toString());	
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryMalaysia").toString());	    	    
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryMaldives").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryMali").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryMalta").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryMartinique").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryMauritania").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryMauritius").toString());
    choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryMayotte").toString());
    choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryMexico").toString());		
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryMonaco").toString());		
    choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryMorocco").toString());	
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryMozambique").toString());
 	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryMyanmar").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryNetherlands").toString());	
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryNetherlandsAntilles").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryNC").toString());
    choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryNZ").toString());	
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryNicaruga").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryNiger").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryNigeria").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryNorway").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryOman").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryPakistan").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryPanama").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryPNG").toString());
    choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryParaguay").toString());	
   	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryPeru").toString());	
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryPhilippines").toString());	
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryPoland").toString());
    choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryPortugal").toString());	
    choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryQatar").toString());	
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryReunion").toString());	
    choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryRomania").toString());	  
    choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryRussia").toString());	
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryRwanda").toString());	
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountrySTI").toString());	
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountrySA").toString());
    choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountrySenegal").toString());	
 	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountrySerbia").toString());
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountrySeychelles").toString());	
    choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountrySingapore").toString());	
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountrySlovak").toString());	  	
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountrySlovenia").toString());	
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountrySAfrica").toString());	
    choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountrySK").toString());			
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountrySpain").toString());	
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountrySriLanka").toString());	
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountrySudan").toString());	
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountrySurinam").toString());			
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountrySwaziland").toString());	
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountrySweden").toString());	  
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountrySwitzerland").toString());	
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountrySyria").toString());	
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryTaiwan").toString());	
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryTajikistan").toString());	
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryTanzania").toString());	    	    	   	
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryThailand").toString());	
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryTogo").toString());	  
 	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryTT").toString());		
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryTunisia").toString());	  
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryTurkey").toString());		
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryTurkmenistan").toString());	  
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryUganda").toString());	
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryUkraine").toString());	    
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryUAE").toString());	
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryUK").toString());	
    choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryUS").toString());	
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryUruguay").toString());	
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryUzbekistan").toString());	
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryVanuatu").toString());	
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryVenezuela").toString());	
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryVietnam").toString());
    choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryWF").toString());	
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryYemen").toString());	
    choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryZaire").toString());	
    choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryZambia").toString());	
	choice.addItem(getCustInfo().rb.getObject("IDS_COMBOCountryZimbabwe").toString());	

    // Map each country name to its position in the unsorted list
    for(int i=0; i < choice.getItemCount(); i++)
    {
		getHashCountry().put(choice.getItem(i), new Integer(i));
    }

	// Sort the names by the locale's collation order
	Collator col = Collator.getInstance(getCustInfo().getLocale());
	int size = choice.getItemCount();
	CollationKey[] ckey = new CollationKey[size];
	// Collation keys are computed once per name so that the repeated comparisons below compare
	// keys instead of running the collator each time.
	for (int i=0;i<ckey.length;i++)
	{
		ckey[i]= col.getCollationKey(choice.getItem(i));
	}		
	// An exchange sort: for each slot i, every later key that sorts before it is swapped in. With
	// n names this always makes n(n-1)/2 comparisons and leaves ckey in ascending collation order.
	for (int i=0;i<ckey.length-1;i++)
	{
		for (int j=i+1;j<ckey.length;j++)
		{
			if (ckey[i].compareTo(ckey[j])>0)
			{
				CollationKey temp = ckey[i];
				ckey[i]=ckey[j];
				ckey[j]=temp;	   			
			}	   		
	   	}	
	}					
	String str[] = new String[size];
	// Each key still carries its source string, so reading the keys back in sorted order gives the
	// display names in sorted order.
	for (int i=0;i<str.length;i++)
	{			  
	   str[i]=new String(ckey[i].getSourceString());
	}						
    // The combo is built from the sorted names only. An index in this combo therefore does not
    // match the stored positions; only a lookup by name through hashCountry gives back the
    // original position.
    ivjJComboCountry = new JComboBox(str);
    ivjJComboCountry.setName("JComboCountry");
    ivjJComboCountry.setBackground(Color.white);
    ivjJComboCountry.setFont(new Font(getCustInfo().type,Font.PLAIN, getCustInfo().size));
    // The combo's position comes from a Bounds entry, not a StrBounds entry, because it carries no
    // label text.
    getCustInfo().bounds = (Bounds) getCustInfo().rb.getObject("IDC_COMBOCountry");

	Point ptCountry = getCustInfo().bounds.returnPoint ();
	Dimension  dimCountry = getCustInfo().bounds.returnDimension ();									
    ivjJComboCountry.setBounds (ptCountry.x - getCustInfo().Contact_xvalue,ptCountry.y - (getCustInfo().offset + getCustInfo().Contact_yvalue),dimCountry.width,dimCountry.height );
	// Same operating-system and zh_CN height adjustment as the edit fields: 5 extra pixels.
	if (getCustInfo().getOSName().equals("AIX") && (getCustInfo().getLocale().toString()).equals("zh_CN"))
	{
        ivjJComboCountry.setBounds (ptCountry.x - getCustInfo().Contact_xvalue,ptCountry.y - (getCustInfo().offset + getCustInfo().Contact_yvalue),dimCountry.width,dimCountry.height+5);
	}
	
	// Selects the first sorted entry as a default. setSelectedIndex throws
	// IllegalArgumentException when the index is out of range, which this empty catch absorbs.
	try
	{
	  ivjJComboCountry.setSelectedIndex(0);
	}
    catch (IllegalArgumentException e)
    {
    }
	// Restores the country saved in CustInfo's Address. For a non-editable JComboBox, a value not
	// found in the list leaves the default selection from the line above in place.
	ivjJComboCountry.setSelectedItem(getCustInfo().Address.getCountry());		
  }
  catch (Throwable ivjExc)
  {
    System.out.println("Country Error " + ivjExc);
  }
}
public void setCountryIdx(String name, int index) {}
public boolean setFieldFocus(int idx, int sheetType) {
	return false;
}
/**
 * Method to set the city label.
 * @param name String - not used; the label text comes from the resource bundle.
 * @return void
 */
public void setLabelCity(String name) {
	// Labels read a StrBounds entry, which supplies both the visible text and the position, unlike
	// the edit fields, which read Bounds.
	try
	{
	  ivjLabelCity = new JLabel();
	  ivjLabelCity.setName("LabelCity");
	  ivjLabelCity.setFont(new Font(getCustInfo().type,Font.PLAIN, getCustInfo().size));
	  ivjLabelCity.setBackground(Color.lightGray);
	  ivjLabelCity.setForeground(Color.black);
 	 // CustInfo.strBounds is the label counterpart of the shared bounds slot; it is overwritten by
 	 // every label setter and must be read right away.
 	 getCustInfo().strBounds = (StrBounds) getCustInfo().rb.getObject("IDC_STATICCity");
      ivjLabelCity.setText(getCustInfo().strBounds.returnString ());
      Point pt = getCustInfo().strBounds.returnPoint ();
	  Dimension  dim = getCustInfo().strBounds.returnDimension ();									
      // Uses the same origin shift as the edit fields, for example (120, 200) becomes (110, 130)
      // when the x origin is 10 and the y offset plus origin is 70.
      ivjLabelCity.setBounds(pt.x - getCustInfo().Contact_xvalue,pt.y - (getCustInfo().offset + getCustInfo().Contact_yvalue),dim.width,dim.height);	
	  // For labels the adjustment moves the label 2 pixels further left and makes it 2 pixels
	  // taller, instead of the 5-pixel height increase used for edit fields and combos.
	  if (getCustInfo().getOSName().equals("AIX") && (getCustInfo().getLocale().toString()).equals("zh_CN"))
	  {
        ivjLabelCity.setBounds(pt.x - (getCustInfo().Contact_xvalue + 2),pt.y - (getCustInfo().offset + getCustInfo().Contact_yvalue),dim.width,dim.height + 2);
      }	
	}
	catch (Throwable ivjExc)
	{
	  System.out.println("Error in LabelCity " + ivjExc);
	}
}
/**
 * Method to set the country label.
 * @param name String - not used; the label text comes from the resource bundle.
 * @return void
 */
public void setLabelCountry(String name) {
	try
	{
	  // Follows the same steps as setLabelCity, reading the entry for the country label instead.
	  ivjLabelCountry = new JLabel();
	  ivjLabelCountry.setName("LabelCountry");
	  ivjLabelCountry.setFont(new Font(getCustInfo().type,Font.PLAIN, getCustInfo().size));
	  ivjLabelCountry.setBackground(Color.lightGray);
	  ivjLabelCountry.setForeground(Color.black);
 	 getCustInfo().strBounds = (StrBounds) getCustInfo().rb.getObject("IDC_STATICCountry");
     ivjLabelCountry.setText(getCustInfo().strBounds.returnString ());
     Point pt = getCustInfo().strBounds.returnPoint ();
	 Dimension  dim = getCustInfo().strBounds.returnDimension ();									
     // Default placement, which the operating-system and zh_CN check below may replace.
     ivjLabelCountry.setBounds(pt.x - getCustInfo().Contact_xvalue,pt.y - (getCustInfo().offset + getCustInfo().Contact_yvalue),dim.width,dim.height);
	if (getCustInfo().getOSName().equals("AIX") && (getCustInfo().getLocale().toString()).equals("zh_CN"))
	{
        ivjLabelCountry.setBounds(pt.x - (getCustInfo().Contact_xvalue + 2),pt.y - (getCustInfo().offset + getCustInfo().Contact_yvalue),dim.width,dim.height + 2);
	}
	}
	catch (Throwable ivjExc)
	{
	  System.out.println("Error in LabelCountry " + ivjExc);
	}
}
/**
 * Method to set the pobox label.
 * @param name String - not used; the label text comes from the resource bundle.
 * @return void
 */
public void setLabelPOBox(String name) {
	try
	{
	  // Follows the same steps as setLabelCity, reading the P.O. box label entry instead.
	  ivjLabelPOBox = new JLabel();
	  ivjLabelPOBox.setName("LabelPOBox");
	  ivjLabelPOBox.setFont(new Font(getCustInfo().type,Font.PLAIN, getCustInfo().size));
	  ivjLabelPOBox.setBackground(Color.lightGray);
	  ivjLabelPOBox.setForeground(Color.black);
 	 getCustInfo().strBounds = (StrBounds) getCustInfo().rb.getObject("IDC_STATICPOBox");
      ivjLabelPOBox.setText(getCustInfo().strBounds.returnString ());
      Point pt = getCustInfo().strBounds.returnPoint ();
	  Dimension  dim = getCustInfo().strBounds.returnDimension ();									
      ivjLabelPOBox.setBounds(pt.x - getCustInfo().Contact_xvalue,pt.y - (getCustInfo().offset + getCustInfo().Contact_yvalue),dim.width,dim.height);
      // On the checked operating system, two locale cases are tested one after the other. A locale
      // string has one value, so at most one of them applies.
      if (getCustInfo().getOSName().equals("AIX"))
      {
        // ko_KR widens the label by 30 pixels and keeps the default height and x.
        if ((getCustInfo().getLocale().toString()).equals("ko_KR"))
	    {
          ivjLabelPOBox.setBounds(pt.x - getCustInfo().Contact_xvalue,pt.y - (getCustInfo().offset + getCustInfo().Contact_yvalue),dim.width+30,dim.height);
	    }
        // zh_CN gets the usual label adjustment: 2 pixels left and 2 pixels taller.
        if ((getCustInfo().getLocale().toString()).equals("zh_CN"))
	    {
          ivjLabelPOBox.setBounds(pt.x - (getCustInfo().Contact_xvalue + 2),pt.y - (getCustInfo().offset + getCustInfo().Contact_yvalue),dim.width,dim.height + 2);
	    }
	  }
    }
	catch (Throwable ivjExc)
	{
	  System.out.println("Error in LabelPOBox " + ivjExc);
	}
}
/**
 * Method to set the state/providence label.
 * @param name String - not used; the label text comes from the resource bundle.
 * @return void
 */
public void setLabelState(String name) {
	try
	{
	  // Follows the same steps as setLabelCity, reading the state label entry instead.
	  ivjLabelState = new JLabel();
	  ivjLabelState.setName("LabelState");
	  ivjLabelState.setFont(new Font(getCustInfo().type,Font.PLAIN, getCustInfo().size));
	  ivjLabelState.setBackground(Color.lightGray);
	  ivjLabelState.setForeground(Color.black);
 	 getCustInfo().strBounds = (StrBounds) getCustInfo().rb.getObject("IDC_STATICState");
     ivjLabelState.setText(getCustInfo().strBounds.returnString ());
     Point pt = getCustInfo().strBounds.returnPoint ();
	 Dimension  dim = getCustInfo().strBounds.returnDimension ();									
     ivjLabelState.setBounds(pt.x - getCustInfo().Contact_xvalue,pt.y - (getCustInfo().offset + getCustInfo().Contact_yvalue),dim.width,dim.height);
	if (getCustInfo().getOSName().equals("AIX") && (getCustInfo().getLocale().toString()).equals("zh_CN"))
	{
        ivjLabelState.setBounds(pt.x - (getCustInfo().Contact_xvalue + 2),pt.y - (getCustInfo().offset + getCustInfo().Contact_yvalue),dim.width,dim.height + 2);
	}
	// Initial visibility depends on whether the current language supports state or province entry.
	// setState later sets this label's visibility again, so the last setState call decides what is
	// shown.
	if (getLanguage().getLanguage().isStateProvidenceSupported()== true)
		ivjLabelState.setVisible(true);
	else
		ivjLabelState.setVisible(false);

	}
	catch (Throwable ivjExc)
	{
	  System.out.println("Error in LabelState " + ivjExc);
	}
} 
/**
 * Method to set the street address label
 * @param name String - not used; the label text comes from the resource bundle.
 * @return void
 */
public void setLabelStreet(String name) {
	try
	{
	  // Follows the same steps as setLabelCity, reading the street label entry instead.
	  ivjLabelStreet = new JLabel();
	  ivjLabelStreet.setName("LabelStreet");
	  ivjLabelStreet.setFont(new Font(getCustInfo().type,Font.PLAIN, getCustInfo().size));
	  ivjLabelStreet.setBackground(Color.lightGray);
	  ivjLabelStreet.setForeground(Color.black);
 	 getCustInfo().strBounds = (StrBounds) getCustInfo().rb.getObject("IDC_STATICStreet");
     ivjLabelStreet.setText(getCustInfo().strBounds.returnString());			
     Point pt = getCustInfo().strBounds.returnPoint();
	 Dimension  dim = getCustInfo().strBounds.returnDimension();									
     ivjLabelStreet.setBounds(pt.x - getCustInfo().Contact_xvalue,pt.y - (getCustInfo().offset + getCustInfo().Contact_yvalue),dim.width,dim.height);
	if (getCustInfo().getOSName().equals("AIX") && (getCustInfo().getLocale().toString()).equals("zh_CN"))
	{
        ivjLabelStreet.setBounds(pt.x - (getCustInfo().Contact_xvalue + 2),pt.y - (getCustInfo().offset + getCustInfo().Contact_yvalue),dim.width,dim.height + 2);
	}
	}
	catch (Throwable ivjExc)
	{
	  System.out.println("Error in LabelStreet " + ivjExc);
	}
}


/**
 * Method to set the zip/postal code label.
 * @param name String - not used; the label text comes from the resource bundle.
 * @return void
 */
public void setLabelZip(String name) {
	try
	{
	  // Follows the same steps as setLabelCity, reading the zip label entry instead.
	  ivjLabelZip = new JLabel();
	  ivjLabelZip.setName("LabelZip");
	  ivjLabelZip.setFont(new Font(getCustInfo().type,Font.PLAIN, getCustInfo().size));
	  ivjLabelZip.setBackground(Color.lightGray);
	  ivjLabelZip.setForeground(Color.black);
 	 getCustInfo().strBounds = (StrBounds) getCustInfo().rb.getObject("IDC_STATICZip");
     ivjLabelZip.setText(getCustInfo().strBounds.returnString());
     Point pt = getCustInfo().strBounds.returnPoint();
	 Dimension  dim = getCustInfo().strBounds.returnDimension();									
     // The zip label is always 10 pixels wider than its resource size. For example, a 60-pixel
     // entry gives a 70-pixel label.
     ivjLabelZip.setBounds(pt.x - getCustInfo().Contact_xvalue,pt.y - (getCustInfo().offset + getCustInfo().Contact_yvalue),dim.width + 10,dim.height);
	
	if (getCustInfo().getOSName().equals("AIX") && (getCustInfo().getLocale().toString()).equals("zh_CN"))
	{
        // The width increase is kept in the adjusted bounds as well, on top of the 2-pixel left
        // shift and 2-pixel height increase.
        ivjLabelZip.setBounds(pt.x - (getCustInfo().Contact_xvalue + 2),pt.y - (getCustInfo().offset + getCustInfo().Contact_yvalue),dim.width + 10,dim.height+2);
	}
    
    }
	catch (Throwable ivjExc)
	{
	  System.out.println("Error in LabelZip " + ivjExc);
	}
}
/**
 * Method to create the P.O. box text box.
 */
public void setPOBox(String name)
{
  try
  {
    // Built the same way as the city field, with an explicit black foreground as well.
    ivjTextPOBox = new JTextField();
    ivjTextPOBox.setName("TextPOBox");
    ivjTextPOBox.setBackground(Color.white);
    ivjTextPOBox.setForeground(Color.black);
    ivjTextPOBox.setFont(new Font(getCustInfo().type,Font.PLAIN, getCustInfo().size));
    getCustInfo().bounds = (Bounds) getCustInfo().rb.getObject("IDC_EDITPOBox");
	Point ptPOBox  = getCustInfo().bounds.returnPoint ();
	Dimension  dimPOBox = getCustInfo().bounds.returnDimension ();									
    ivjTextPOBox.setBounds (ptPOBox.x - getCustInfo().Contact_xvalue,ptPOBox.y - (getCustInfo().offset + getCustInfo().Contact_yvalue),dimPOBox.width,dimPOBox.height );
	if (getCustInfo().getOSName().equals("AIX") && (getCustInfo().getLocale().toString()).equals("zh_CN"))
	{
        ivjTextPOBox.setBounds(ptPOBox.x - getCustInfo().Contact_xvalue,ptPOBox.y - (getCustInfo().offset + getCustInfo().Contact_yvalue),dimPOBox.width,dimPOBox.height+5);
	}
  }
  catch (Throwable ivjExc)
  {
    System.out.println("Exception in POBox " + ivjExc);
  }
}


/**
 * Method to set the state/providence combo box label and label.
 * @return void
 *
 */
public void setState(String name) {

	// Looks up the selected country's name to get its unsorted position as a string. For example,
	// a name that was the 23rd item added returns Integer 22, so csid is "22". This line is
	// outside the try, so a selection that is not a key in hashCountry, or a null country combo,
	// throws NullPointerException to the caller.
	String csid = getHashCountry().get(getJComboCountry().getSelectedItem()).toString();
	boolean isBlank;
	// The blank single-space entry means no country is chosen. Only then are the branches that
	// depend on the Country object's class used.
	if(getJComboCountry().getSelectedItem().equals(" "))
		isBlank = true;
	else
		isBlank = false;
	
	try {
	getCustInfo().bounds = (Bounds) getCustInfo().rb.getObject("IDC_COMBOState");
	Point ptState = getCustInfo().bounds.returnPoint ();
	Dimension  dimState = getCustInfo().bounds.returnDimension ();									

	// The object's runtime class is what selects the first four branches. Its state list is used
	// only while no country is selected in the combo.
	Country cObj = new Country();
	cObj = cObj.getCountry();

	// The == test on getClass() matches only that exact class, not a subclass. Each class branch
	// shows a combo filled from that object's list and makes the state label visible.
	if((cObj.getClass() == USA.class) && (isBlank == true))
	{
	   String[] usState = new String[52];
   	   USA obj = (USA)cObj;
	   String str[] = obj.getStates();
	   // The list comes from the Country object obtained above, not from a new USA instance as in
	   // the csid branch further down.
	   ivjJComboState = new JComboBox(str);
       ivjJComboState.setName("State");
       ivjJComboState.setFont(new Font(getCustInfo().type,Font.PLAIN, getCustInfo().size));
       ivjJComboState.setBackground(Color.white);            
       ivjJComboState.setVisible(true);
  	   getLabelState().setVisible(true);				   	
       ivjJComboState.setBounds (ptState.x - getCustInfo().Contact_xvalue,ptState.y - (getCustInfo().offset + getCustInfo().Contact_yvalue),dimState.width + 10,dimState.height) ;
	}
	else if((cObj.getClass() == Brazil.class) && (isBlank == true))
	{
	   String[] brState = new String[28];
   	   Brazil obj = (Brazil)cObj;
	   String str[] = obj.getStates();
	   ivjJComboState = new JComboBox(str);
       ivjJComboState.setName("State");
       ivjJComboState.setFont(new Font(getCustInfo().type,Font.PLAIN, getCustInfo().size));
       ivjJComboState.setBackground(Color.white);
	   ivjJComboState.setVisible(true);
  	   getLabelState().setVisible(true);				   	
       ivjJComboState.setBounds (ptState.x - getCustInfo().Contact_xvalue,ptState.y - (getCustInfo().offset + getCustInfo().Contact_yvalue),dimState.width + 10,dimState.height) ;	
	}
	else if((cObj.getClass() == Canada.class) && (isBlank == true))
	{
	   String[] canState = new String[13];
   	   Canada obj = (Canada)cObj;
	   String str[] = obj.getProvidences();
	   ivjJComboState = new JComboBox(str);
       ivjJComboState.setName("State");
       ivjJComboState.setFont(new Font(getCustInfo().type,Font.PLAIN, getCustInfo().size));
       ivjJComboState.setBackground(Color.white);
	   ivjJComboState.setVisible(true);
  	   getLabelState().setVisible(true);				   	
       ivjJComboState.setBounds (ptState.x - getCustInfo().Contact_xvalue,ptState.y - (getCustInfo().offset + getCustInfo().Contact_yvalue),dimState.width + 10,dimState.height ) ;	
	}
	else if((cObj.getClass() == Japan.class) && (isBlank == true))
	{
	   String[] jpnState = new String[48];
   	   Japan jpn = (Japan)cObj;
	   String str[] = jpn.getPrefectures();
	   ivjJComboState = new JComboBox(str);
       ivjJComboState.setName("State");
       ivjJComboState.setFont(new Font(getCustInfo().type,Font.PLAIN, getCustInfo().size));
       ivjJComboState.setBackground(Color.white);
	   ivjJComboState.setVisible(true);
  	   getLabelState().setVisible(true);				   	
       ivjJComboState.setBounds (ptState.x - getCustInfo().Contact_xvalue,ptState.y - (getCustInfo().offset + getCustInfo().Contact_yvalue),dimState.width + 10,dimState.height ) ;	
	}
	else if(csid.equals("22"))
	{
		// getLanguage() is tested for "en", so any English locale passes, for example en_US or
		// en_GB, while the second test needs the full locale string to match.
		if ((getCustInfo().getLocale().getLanguage().toString()).equals("en") || (getCustInfo().getLocale().toString()).equals("pt_BR"))
		{
	  	   Brazil brObj = new Brazil();		
   	   	   String[] brState = new String[28];
	   	   String str[] = brObj.getStates();
		   ivjJComboState = new JComboBox(str);
    	   ivjJComboState.setName("State");
           ivjJComboState.setFont(new Font(getCustInfo().type,Font.PLAIN, getCustInfo().size));
           ivjJComboState.setBackground(Color.white);
	       ivjJComboState.setVisible(true);
  	   	   getLabelState().setVisible(true);				   	
           ivjJComboState.setBounds (ptState.x - getCustInfo().Contact_xvalue,ptState.y - (getCustInfo().offset + getCustInfo().Contact_yvalue),dimState.width + 10,dimState.height ) ;
		}
		else
		{
           // Locales outside the allowed set get a hidden combo that holds only a blank, so
           // setSelectedIndex(0) below still finds an item. The state label is hidden too.
           ivjJComboState = new JComboBox();
           ivjJComboState.setName("State");
           ivjJComboState.setFont(new Font(getCustInfo().type,Font.PLAIN, getCustInfo().size));
           ivjJComboState.setBackground(Color.white);
           ivjJComboState.addItem(" ");
	       ivjJComboState.setVisible(false);
    	   getLabelState().setVisible(false);				   	
           ivjJComboState.setBounds (ptState.x - getCustInfo().Contact_xvalue,ptState.y - (getCustInfo().offset + getCustInfo().Contact_yvalue),dimState.width + 10,dimState.height ) ;
		}		   		
	}
	else if(csid.equals("28"))
	{
		if ((getCustInfo().getLocale().getLanguage().toString()).equals("en") || (getCustInfo().getLocale().toString()).equals("fr_FR"))
		{ 
	  	 Canada cnObj = new Canada();
   	   	 String[] canState = new String[13];
	   	 String str[] = cnObj.getProvidences();
		 ivjJComboState = new JComboBox(str);
    	 ivjJComboState.setName("State");
         ivjJComboState.setFont(new Font(getCustInfo().type,Font.PLAIN, getCustInfo().size));
         ivjJComboState.setBackground(Color.white);
	     ivjJComboState.setVisible(true);
  	   	 getLabelState().setVisible(true);				   	
         ivjJComboState.setBounds (ptState.x - getCustInfo().Contact_xvalue,ptState.y - (getCustInfo().offset + getCustInfo().Contact_yvalue),dimState.width + 10,dimState.height ) ;
		}
		else
		{
           ivjJComboState = new JComboBox();
           ivjJComboState.setName("State");
           ivjJComboState.setFont(new Font(getCustInfo().type,Font.PLAIN, getCustInfo().size));
           ivjJComboState.setBackground(Color.white);
           ivjJComboState.addItem(" ");
	       ivjJComboState.setVisible(false);
    	   getLabelState().setVisible(false);				   	
           ivjJComboState.setBounds (ptState.x - getCustInfo().Contact_xvalue,ptState.y - (getCustInfo().offset + getCustInfo().Contact_yvalue),dimState.width + 10,dimState.height ) ;
		}		
	}
	else if(csid.equals("77"))
	{
		if ((getCustInfo().getLocale().getLanguage().toString()).equals("en") || (getCustInfo().getLocale().toString()).equals("ja_JP"))
		{
	  	 Japan jpObj = new Japan();
   	   	 String[] jpState = new String[48];
	   	 String str[] = jpObj.getPrefectures();
		 ivjJComboState = new JComboBox(str);
    	 ivjJComboState.setName("State");
         ivjJComboState.setFont(new Font(getCustInfo().type,Font.PLAIN, getCustInfo().size));
         ivjJComboState.setBackground(Color.white);
	     ivjJComboState.setVisible(true);
  	   	 getLabelState().setVisible(true);				   	
         ivjJComboState.setBounds (ptState.x - getCustInfo().Contact_xvalue,ptState.y - (getCustInfo().offset + getCustInfo().Contact_yvalue),dimState.width + 10,dimState.height ) ;
		}
		else
		{
           ivjJComboState = new JComboBox();
           ivjJComboState.setName("State");
           ivjJComboState.setFont(new Font(getCustInfo().type,Font.PLAIN, getCustInfo().size));
           ivjJComboState.setBackground(Color.white);
           ivjJComboState.addItem(" ");
	       ivjJComboState.setVisible(false);
    	   getLabelState().setVisible(false);				   	
           ivjJComboState.setBounds (ptState.x - getCustInfo().Contact_xvalue,ptState.y - (getCustInfo().offset + getCustInfo().Contact_yvalue),dimState.width + 10,dimState.height ) ;
		}
	}
	else if(csid.equals("159"))
	{
		if ((getCustInfo().getLocale().getLanguage().toString()).equals("en"))
		{
	  	   USA usObj = new USA();
   	   	   String[] usState = new String[52];
	   	   String str[] = usObj.getStates();
		   ivjJComboState = new JComboBox(str);
    	   ivjJComboState.setName("State");
           ivjJComboState.setFont(new Font(getCustInfo().type,Font.PLAIN, getCustInfo().size));
           ivjJComboState.setBackground(Color.white);
	       ivjJComboState.setVisible(true);
  	   	   getLabelState().setVisible(true);				   	
           ivjJComboState.setBounds (ptState.x - getCustInfo().Contact_xvalue,ptState.y - (getCustInfo().offset + getCustInfo().Contact_yvalue),dimState.width + 10,dimState.height ) ;
		}
		else
		{
           ivjJComboState = new JComboBox();
           ivjJComboState.setName("State");
           ivjJComboState.setFont(new Font(getCustInfo().type,Font.PLAIN, getCustInfo().size));
           ivjJComboState.setBackground(Color.white);
           ivjJComboState.addItem(" ");
	       ivjJComboState.setVisible(false);
    	   getLabelState().setVisible(false);				   	
           ivjJComboState.setBounds (ptState.x - getCustInfo().Contact_xvalue,ptState.y - (getCustInfo().offset + getCustInfo().Contact_yvalue),dimState.width + 10,dimState.height ) ;
		}		
	}
 	else
	{
           ivjJComboState = new JComboBox();
           ivjJComboState.setName("State");
           ivjJComboState.setFont(new Font(getCustInfo().type,Font.PLAIN, getCustInfo().size));
           ivjJComboState.setBackground(Color.white);
           ivjJComboState.addItem(" ");
	       ivjJComboState.setVisible(false);
    	   getLabelState().setVisible(false);				   	
           ivjJComboState.setBounds (ptState.x - getCustInfo().Contact_xvalue,ptState.y - (getCustInfo().offset + getCustInfo().Contact_yvalue),dimState.width + 10,dimState.height ) ;
	}	
			
	// Applied after whichever branch ran, so every state combo gets the 5-pixel height increase on
	// the checked operating system with zh_CN. It keeps the 10-pixel width increase used in every
	// branch.
	if (getCustInfo().getOSName().equals("AIX") && (getCustInfo().getLocale().toString()).equals("zh_CN"))
	{
        ivjJComboState.setBounds (ptState.x - getCustInfo().Contact_xvalue,ptState.y - (getCustInfo().offset + getCustInfo().Contact_yvalue),dimState.width + 10,dimState.height+5);
	}
	
	try
	{
	  // Every branch leaves at least one item in the combo, so index 0 normally exists. The empty
	  // catch covers a list from the Country classes that might be empty.
	  ivjJComboState.setSelectedIndex(0);
	}
    catch (IllegalArgumentException e)
    {
    }
    // Restores the state saved in CustInfo's Address. A value that is not in the list leaves the
    // first item selected, because the combo is not editable.
    ivjJComboState.setSelectedItem(getCustInfo().Address.getState());


	}  catch (Throwable ivjExc) {
	System.out.println("Error in State " + ivjExc);
	}
}
public void setStateIdx(String name, int index) {}
/**
 * Method to create the street address text box.
 * @return void
 */
public void setStreet(String name)
{
  try
  {
    // Built the same way as the city field, using the IDC_EDITStreet bounds.
    ivjTextStreet = new JTextField();
    ivjTextStreet.setName("TextStreet");
    ivjTextStreet.setBackground(Color.white);
    ivjTextStreet.setFont(new Font(getCustInfo().type,Font.PLAIN, getCustInfo().size));
    getCustInfo().bounds = (Bounds) getCustInfo().rb.getObject("IDC_EDITStreet");
	Point ptStreet  = getCustInfo().bounds.returnPoint ();
	Dimension  dimStreet = getCustInfo().bounds.returnDimension ();									
    // Default placement, replaced below on the checked operating system with zh_CN by one that is
    // 5 pixels taller.
    ivjTextStreet.setBounds (ptStreet.x - getCustInfo().Contact_xvalue,ptStreet.y - (getCustInfo().offset + getCustInfo().Contact_yvalue),dimStreet.width,dimStreet.height );
	if (getCustInfo().getOSName().equals("AIX") && (getCustInfo().getLocale().toString()).equals("zh_CN"))
	{
        ivjTextStreet.setBounds (ptStreet.x - getCustInfo().Contact_xvalue,ptStreet.y - (getCustInfo().offset + getCustInfo().Contact_yvalue),dimStreet.width,dimStreet.height+5);
	}
  }
  catch (Throwable ivjExc)
  {
    System.out.println("Error in Street " + ivjExc);
  }
}
/**
 * Method to create the zip/postal code text box.
 */
public void setZip(String name)
{
  try
  {
    // Built the same way as the city field, using the IDC_EDITZip bounds.
    ivjTextZip = new JTextField();
    ivjTextZip.setName("TextZip");
    ivjTextZip.setBackground(Color.white);
    ivjTextZip.setFont(new Font(getCustInfo().type,Font.PLAIN, getCustInfo().size));
    getCustInfo().bounds = (Bounds) getCustInfo().rb.getObject("IDC_EDITZip");
	Point ptZip  = getCustInfo().bounds.returnPoint ();
	Dimension  dimZip = getCustInfo().bounds.returnDimension ();									
    // Default placement, replaced below on the checked operating system with zh_CN by one that is
    // 5 pixels taller.
    ivjTextZip.setBounds (ptZip.x - getCustInfo().Contact_xvalue,ptZip.y - (getCustInfo().offset + getCustInfo().Contact_yvalue),dimZip.width,dimZip.height );
	if (getCustInfo().getOSName().equals("AIX") && (getCustInfo().getLocale().toString()).equals("zh_CN"))
	{
        ivjTextZip.setBounds (ptZip.x - getCustInfo().Contact_xvalue,ptZip.y - (getCustInfo().offset + getCustInfo().Contact_yvalue),dimZip.width,dimZip.height+5);
	}
  }
  catch (Throwable ivjExc)
  {
    System.out.println("Error in Zip " + ivjExc);
  }
}
public String toString() {
	// Delegates to Address, so the text describes this object the way the superclass does.
	return super.toString();
}
public void validate() {}
public boolean zipValidationIsOK() {
	return false;
}
}
