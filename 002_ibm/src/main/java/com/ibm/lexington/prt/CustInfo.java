package com.ibm.lexington.prt;

import com.ibm.lexington.prt.res.Bounds;
import com.ibm.lexington.prt.res.StrBounds;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * 
 * General Information about the Customer. This obejct
-* holds the Name, Address, and Phone objects.
-*/
@SuppressWarnings("serial")
public class CustInfo {

	/**
	 * All fields are static, so every CustInfo instance reads and writes the same customer data.
	 * English and French rely on this by reading the locale through a fresh instance.
	 */
	static CustName    Name    = new CustName();
	static CustAddress Address = new CustAddress();
	static CustPhone   Phone   = new CustPhone();

	  // Other fields
	  static String fieldJobTitle = "";
	  static String fieldCompany = "";
	  static String fieldEmail = "";
	  static String fieldPrivacy = new String();
	  static String fieldCorrespond = new String();
	  static boolean fieldWeb1 = false;
	  static boolean fieldWeb2 = false;
	  static boolean fieldWeb3 = false;
	  
	  static final int GENERAL_AMT = 16;
	  static final int PRT_AMT = 26;
	  
	  static String fieldSbState = new String();
	  static String fieldSbCountry = new String();
	  static String connect = new String("yes");
	  static String remind = new String("yes");
	  static String find = new String("yes");
	  static String thanks = new String("no");
	  
	  /**
	   * Eleven slots, so setProduct accepts index 0 to 10 only.
	   */
	  static String[] products = new String[11];

	  static String fieldOSName = new String();
	  static String registrationNumber  = new String();
	  static String fieldBrandName = new String();
	  static String fieldBenefits = new String();
	  static Locale fieldLocale = null;
	  static ResourceBundle rb = null;
	  static ResourceBundle rb_brand = null;
	  static ResourceBundle rb_combrand = null;
	  static ResourceBundle rb_comall = null;
	  static ResourceBundle rb_aix = null;
	  static ResourceBundle rb_24 = null;
	  static Bounds bounds = null;
	  static StrBounds strBounds = null;

	  static int offset = 20;  // standard offset

	  static int Contact_xvalue = 0;
	  static int Contact_yvalue = 0;

	  static String brandCode = null;
	  static String versionNum = null;

	  static String type = new String("sanserif");
	  static int size = 11;
	  static String title = new String();
	  
	  static String serverName = new String();
	  static String serverPort = new String("80");
	  static int connType = 1;
	  

	/**
-* Returns the benefits string.
-* @return java.lang.String
-*/
public String getBenefits() {
	return fieldBenefits;
}
/**
-* Returns the brandCode.
-* @return java.lang.String
-*/
public String getBrandCode() {
	return brandCode;
}
/**
-* Returns the fieldBrandName.
-* @return java.lang.String
-*/
public String getBrandName() {
	return fieldBrandName;
}
/**
* Return the company property value.
* @return String
*/
public String getCompany() {
   // A null stored through setCompany becomes an empty string on the next read, so this getter
   // never returns null.
   if (fieldCompany == null) {
      try {   
         fieldCompany = new String();
      } catch (java.lang.Throwable ivjExc) {
         System.err.println("Exception creating companyproperty.");
      }
   }
   return fieldCompany;
}
/**
-* Returns the correspond.
-* @return java.lang.String
-*/
public String getCorrespond() {
	return fieldCorrespond;
}
/**
* Return the email property value.
* @return String
*/
public String getEmail() {
   if (fieldEmail == null) {
      try {   
         fieldEmail = new String();
      } catch (java.lang.Throwable ivjExc) {
         System.err.println("Exception creating emailproperty.");
      }
   }
   return fieldEmail;
}
/**
* Return the jobTitle property value.
* @return String
*/
public String getJobTitle() {
   if (fieldJobTitle == null) {
      try {   
         fieldJobTitle = new String();
      } catch (java.lang.Throwable ivjExc) {
         System.err.println("Exception creating jobTitleproperty.");
      }
   }
   return fieldJobTitle;
}
/**
-* Return the locale property value. 
-* @return Locale
-*/
public Locale getLocale() {
	return fieldLocale;
}
/**
-* Returns the fieldOSName.
-* @return java.lang.String
-*/
public String getOSName() {
	return fieldOSName;
}
/**
-* Returns the privacy.
-* @return java.lang.String
-*/
public String getPrivacy() {
	return fieldPrivacy;
}
/**
 * Any value other than exactly "no" counts as yes. setReminder lowercases and trims its input, so
 * " No " reads as false. The default "yes" reads as true.
 */
public boolean getReminder() {
	boolean reminder = false;
	if (!remind.equals("no")) reminder = true;
	return reminder;
}
/**
-* @return String The sbCountry.
-*/
public String getSbCountry() {
	return fieldSbCountry;
}
/**
-* Returns the sbState.
-* @return java.lang.String
-*/
public String getSbState() {
	return fieldSbState;
}
/**
 * Built once and cached. A later setBrandName does not rebuild it. Example: parts {"A1","B2"} give
 * " A1 B2", with a leading space.
 */
public String getVersionNum() {
	
	if (versionNum == null) {
		// join the default part numbers, each preceded by a space
		EmbeddedParts eps = new EmbeddedParts(getBrandName());
 		String[] partns = eps.getDefaultPartNumbers();
 		int numOfOs = partns.length;
 		versionNum = "";
 		for (int i = 0; i < numOfOs; i++)
   			versionNum += " " + partns[i];
	}
	return versionNum;	
}
/**
-* Returns the web1.
-* @return boolean
-*/
public boolean getWeb1() {
	return fieldWeb1;
}
/**
-* Returns the web2.
-* @return boolean
-*/
public boolean getWeb2() {
	return fieldWeb2;
}
/**
-* Returns the web3.
-* @return boolean
-*/
public boolean getWeb3() {
	return fieldWeb3;
}
public int hashCode() {
	return super.hashCode();
}
/**
 * The brand name should be set first. The privacy and correspond answers are read from the section
 * named by the brand.
 */
public void retrieveGeneralValues() {
	 
    System.out.println("BrandName "+getBrandName());
		// Every value below is passed straight to its setter, so whatever the registry returns for
		// a missing key is stored as is.
		OSRegister OSReg = new OSRegister(0x80000001,this);

		Name.setPrefix(OSReg.getRegistryValue("General","prefix"));
		Name.setFirstName(OSReg.getRegistryValue("General","firstName"));
		Name.setInitial(OSReg.getRegistryValue("General","initial"));
		Name.setLastName(OSReg.getRegistryValue("General","lastName"));
		Name.setSuffix(OSReg.getRegistryValue("General","suffix"));
		setJobTitle(OSReg.getRegistryValue("General","jobTitle"));
		setCompany(OSReg.getRegistryValue("General","company"));
		// The "addr2" key fills the PO box and "addr1" fills the street.
		Address.setPOBox(OSReg.getRegistryValue("General","addr2"));
		Address.setStreet(OSReg.getRegistryValue("General","addr1"));
		Address.setCity(OSReg.getRegistryValue("General","city"));
		Address.setState(OSReg.getRegistryValue("General","stateProv"));
		Address.setZip(OSReg.getRegistryValue("General","zip"));
		Address.setCountry(OSReg.getRegistryValue("General","country"));
		Phone.setPhone(OSReg.getRegistryValue("General","phone"));
		Phone.setExt(OSReg.getRegistryValue("General","extension"));
		setEmail(OSReg.getRegistryValue("General","email"));
		setRegistrationNumber(OSReg.getRegistryValue("General","q13"));
		// Unlike the values above, these two come from the brand's own section, not "General".
		setPrivacy(OSReg.getRegistryValue(getBrandName(),"q26"));
        setCorrespond(OSReg.getRegistryValue(getBrandName(),"q6"));
    } 
/**
-* @param benefits The benefits to set.
-*/
public void setBenefits(String benefits) {

	fieldBenefits = benefits;
}
/**
 * The brand name must be non-null and at least three characters long, or substring throws.
 * Example: "Abcdef" gives "abc".
 */
public void setBrandCode() {
	brandCode = fieldBrandName.substring(0,3).toLowerCase();
}
/**
-* Sets the fieldBrandName.
-* @param newBrandName The fieldBrandName to set
-*/
public void setBrandName(String newBrandName) {
	fieldBrandName = newBrandName;
	// The brand code is refreshed on every brand change, so the two fields stay in step.
	setBrandCode();
}
/**
-* Set the company property value.
-* @param newCompany String
-*/
public void setCompany(String newCompany) {
	fieldCompany = newCompany;
}
/**
-* Sets the connect answer.
-* @param newConnect java.lang.String
-*/
public void setConnect(String newConnect) {
	connect = newConnect;	
	System.out.println("Connect set to " + newConnect);
}
/**
-* Sets the correspond.
-* @param newCorrespond The correspond to set
-*/
public void setCorrespond(String newCorrespond) {

	fieldCorrespond = newCorrespond;
}
/**
* Set the email property value.
* @param newEmail String
*/
public void setEmail(String newEmail) {
	fieldEmail = newEmail;
}
/**
* Set the jobTitle property value.
* @param newJobTitle String
*/
public void setJobTitle(String newJobTitle) {
	fieldJobTitle = newJobTitle;
}
/**
-* Set the locale property value.
-* @param locale Locale
-*/
public void setLocale(Locale locale) {
	 fieldLocale = locale;	 
}
/**
-* Sets the fieldOSName that we are running on
-* @param newOSName java.lang.String
-*/
public void setOSName(String newOSName) {
	fieldOSName = newOSName;
}
/**
-* Sets the privacy.
-* @param newPrivacy The privacy to set
-*/
public void setPrivacy(String newPrivacy) {
	fieldPrivacy = newPrivacy;
}
/**
-* Sets the product entry at the given index to the user's selection
-* @param index The index to set
-* @param yesno The value to set
-*/
public void setProduct(int index, String yesno) {

	// The value is copied, so a null yesno throws. The log shows a one-based index, so index 0
	// prints "Product 1".
	products[index] = new String(yesno);
	System.out.println("Product " + (index+1) + " = " + yesno);
}
/**
-* Sets the registrationNumber.
-* @param newRegistrationNumber The registrationNumber to set
-*/
public void setRegistrationNumber(String newRegistrationNumber) {
	registrationNumber = newRegistrationNumber;
}
/**
-* Sets whether or not to have a reminder
-* @param yesno The reminder answer to set
-*/
public void setReminder(String yesno) {
	// The stored value is normalised here so that getReminder's exact "no" test works. A null
	// argument throws.
	remind = new String(yesno.toLowerCase().trim());
}
/**
-* @param sbCountry The sbCountry to set.
-*/
public void setSbCountry(String sbCountry) {
	fieldSbCountry = sbCountry;
}
/**
-* Sets the fieldSbState.
-* @param newSbState The fieldSbState to set
-*/
public void setSbState(String newSbState) {
	fieldSbState = newSbState;
}
/**
-* Sets the answer for "Thank You" Question.
-* @param newThanks java.lang.String
-*/
public void setThanks(String newThanks) {
	thanks = newThanks;	
	System.out.println("Thanks now equals " + thanks);
}
/**
-* Sets the web1.
-* @param newWeb1 The web1 to set
-*/
public void setWeb1(boolean newWeb1) {
	boolean oldWeb1 = fieldWeb1;
	fieldWeb1 = newWeb1;
}
/**
-* Sets the web2.
-* @param newWeb2 The web2 to set
-*/
public void setWeb2(boolean newWeb2) {
	boolean oldWeb2 = fieldWeb2;
	fieldWeb2 = newWeb2;
}
/**
-* Sets the web3.
-* @param newWeb3 The web3 to set
-*/
public void setWeb3(boolean newWeb3) {
	boolean oldWeb3 = fieldWeb3;
	fieldWeb3 = newWeb3;
}
/**
-* Sets the answer to "Where will you find it?" Question.
-* @param newWhich java.lang.String
-*/
public void setWhich(String newWhich) {
	find = newWhich;	
	System.out.println("Find now equals " + find);
}
public String toString() {
	return super.toString();
}
}
