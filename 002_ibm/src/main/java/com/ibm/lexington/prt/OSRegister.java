/*
 * Writes customer registration details into registry values under a fixed software path, as a
 * thread whose run method does the writing. Either constructor sets the registry root on a new
 * RegistryObject and keeps the customer data; the second also keeps an AddInfoView for its home or
 * business fields. run stores each field through addToRegistry, and getRegistryValue reads one
 * back. Both first set the key name on the shared RegistryObject and then write or read it, so no
 * other call on the same instance may come between those two steps.
 */
package com.ibm.lexington.prt;

import com.ibm.itj.RegistryObject;

public class OSRegister extends java.lang.Thread {
   private RegistryObject ro;
   static final String SOFTWARE_REG_PATH = "Software\\IBM\\Product registration\\";
   static final String GENERAL="General";
   static final int HKEY_CURRENT_USER      = -2147483647;
   static final int HKEY_CLASSES_ROOT      = -2147483648;
   static final int HKEY_USERS             = -2147483645;
   private CustInfo ivjCustInfo = null;
   private AddInfoView ivjAddInfoView = null;

   public OSRegister(int key, CustInfo custInfoData) {
      super();
      ro = new RegistryObject();
      ro.setKeyRoot( key );
      ivjCustInfo = custInfoData;      
   }

   /**
    * Takes the customer data from the view, so a null view fails here with a NullPointerException.
    */
   public OSRegister(int key, AddInfoView addInfoView) {
      super();
      ro = new RegistryObject();
      ro.setKeyRoot( key );
      ivjAddInfoView = addInfoView;      
      ivjCustInfo = ivjAddInfoView.getCustInfo();      
   }
   /**
    * Registers one value; an empty value is stored as a single space.
    */
   public void addToRegistry(String str1, String str2, String str3) {
      
      // The key name is path, then sub-key, then value name, so str1 General and str2 city name
      // the value city under the General sub-key. A null str3 throws at the length check below.
      ro.setKeyName( SOFTWARE_REG_PATH+str1+"\\" +str2  );
      if(str3.length() == 0)
         str3 = " ";
      ro.setKeyValue( str3 );
      ro.setValue();	
   }
   /**
    * Return the ivjCustInfo property value.
    * @return CustInfo
    */
   private CustInfo getCustInfo() {
      if (ivjCustInfo == null) {
      try {
      ivjCustInfo = new com.ibm.lexington.prt.CustInfo();
      } catch (java.lang.Throwable ivjExc) {
      System.out.println("Exception in Driver-CustInfo " + ivjExc);
      }
      }
      return ivjCustInfo;
   }
   
   public String getRegistryValue(String subKeyPath, String keyName) {
      String retValue;
      ro.setKeyName( SOFTWARE_REG_PATH+subKeyPath+"\\" +keyName  );
      // A missing value comes back as null and is turned into an empty string, so this method
      // never returns null.
      retValue = (String) ro.getValue();
      if(retValue==null)
         retValue = new String();
      return retValue;   
   }
   /**
    * Writes the customer information to the registry.
    */
   public void run() {
      // The return value is ignored. The fields written below are read through the class names
      // CustInfo, CustAddress and CustPhone, so these calls only make sure an instance exists.
      getCustInfo();
      addToRegistry(GENERAL, "prefix", CustInfo.Name.getPrefix());
      getCustInfo();
      addToRegistry(GENERAL, "firstName", CustInfo.Name.getFirstName());
      getCustInfo();
      addToRegistry(GENERAL, "initial", CustInfo.Name.getInitial());
      getCustInfo();
      addToRegistry(GENERAL, "lastName", CustInfo.Name.getLastName());
      getCustInfo();
      addToRegistry(GENERAL, "suffix", CustInfo.Name.getSuffix());
      getCustInfo();
      addToRegistry( GENERAL, "jobTitle", CustInfo.fieldJobTitle);
      getCustInfo();
      addToRegistry( GENERAL, "company", CustInfo.fieldCompany);
      getCustInfo();
      addToRegistry( GENERAL, "addr1", CustAddress.fieldStreet);
      getCustInfo();
      addToRegistry( GENERAL, "addr2", CustAddress.fieldPOBox);
      getCustInfo();
      addToRegistry( GENERAL, "city", CustAddress.fieldCity);
      getCustInfo();
      addToRegistry( GENERAL, "stateProv", CustAddress.fieldState);
      getCustInfo();
      addToRegistry( GENERAL, "zip", CustAddress.fieldZip);
      getCustInfo();
      addToRegistry( GENERAL, "country", CustAddress.fieldCountry);
      getCustInfo();
      addToRegistry( GENERAL, "phone", CustPhone.fieldPhone);
      getCustInfo();
      addToRegistry( GENERAL, "extension", CustPhone.fieldExt);
      getCustInfo();
      addToRegistry( GENERAL, "email", CustInfo.fieldEmail);
      getCustInfo();
      addToRegistry( GENERAL, "q13", CustInfo.registrationNumber);      
      // Only the AddInfoView constructor sets this, so the home or business fields are written
      // only then, through this instance's registry path.
      if (ivjAddInfoView != null)
         ivjAddInfoView.getHomeBusiness().writeToRegistry(this);
   }
}
