package com.ibm.lexington.prt;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Holds the per-country data tables, the address lookup, the country subclass
 * selection, and the checks that decide whether the cached country index is still valid.
 */
public class Country {
  
  /**
   * This is the session country code that x was last indexed for. It is compared with the session
   * value to decide whether x must be recomputed, so it must be set before any getter runs, since
   * equals is called on it.
   */
  String sbCountry;
  /**
   * This is the locale that x was last indexed for. It follows the same rule as sbCountry and must
   * be set before the first lookup.
   */
  Locale currentLocale;
  
  // These arrays hold the reference variables used to find search for the
  // template substitution address
  final String[] country = new String[169];
  /**
   * All these tables are parallel: entry i of every array belongs to the country whose code is
   * country[i], and x selects that entry. The bound 169 is repeated in the search loops, so
   * resizing a table means changing those loops too.
   */
  final String[] countryName = new String[169];
  final String[] phone = new String[169];
  final String[] zip = new String[169];
  final String[] key = new String[169];
  final String[] modem = new String[169];
  final String[] fax = new String[169];
  final String[] region = new String[169];
  final String[] voice = new String[169];
  /**
   * Each printed address line holds a resource key into reg_address, with "0" marking an unused
   * line.
   */
  final String[] printedAddressLine1 = new String[169];
  final String[] printedAddressLine2 = new String[169];
  final String[] printedAddressLine3 = new String[169];
  final String[] printedAddressLine4 = new String[169];
  final String[] printedAddressLine5 = new String[169];
  final String[] printedAddressLine6 = new String[169];
  final String[] printedAddressLine7 = new String[169];
  // This is the local instantiation of the CustInfo object
  // It is used to access the correct Locale and country codes in the user's
  // session. 
  CustInfo custinfo = new CustInfo();
  // This variable holds the current location index into the array of 
  // countries when a country is being searched for
  int x = 0;
  
  /**
   * This method checks to see if the Locale or country code has changed, then if they 
   * have changed or the country code has not been set then it resets the country code 
   * tables so that the currentlly correct country is cached.
   *
   * @exception None
   * @return A boolean true if the indexing went OK, or a boolean false if an error
   * occurred.
   */
  private boolean checkingCurrentArrayLocation(){
     
	  // When this is caled, it first checks if the country code has changed.
	  // This could not have happened if the Country object has just been 
	  // created. If the country code or locale has changed then the x 
	  // value must be changed to match the correct array index.
      if( hasLocaleChanged() ==true || hasCountryCodeChanged() == true ){
	  	
		  boolean found = false;

		  String lookupCountry = "";
		  // The header country code wins over the locale's country. A null or blank code falls
		  // back to the locale.
		  String temp = custinfo.getSbCountry();
		  
		  // Check to see if the country specified in the header exists.
		  if( temp==null || temp.trim().equals("") ) {
			  // If none was found then see if there is one in the Locale.
			  lookupCountry = custinfo.getLocale().getCountry(); 
		  }
		  else {
			  lookupCountry = temp; 
		  }

		  // The first match wins, so if a code were listed twice the later entry would never be
		  // reached.
		  for( int i=0; i < 169; i++ ) {
			 // equals is called on lookupCountry, so null table entries simply do not match.
			 if( lookupCountry.equals( country[i] ) ) {
			    found = true;
				x=i;
				return true;
			 }
		  }  
 
		  // This is reached only without a match. found is still false here, and x keeps whatever
		  // index it held before.
		  return found;
      }
	  else {
	     // Neither the locale nor the country code changed, so the cached x is reused without
	     // searching.
	     return true;
	  }
  }
  
  /**
   * Returns the address formatted according to the country it is being created for. 
   * This method uses a resource bundle so the company address will be returned 
   * in the same language as the currently set locale of the Country object.
   *
   * @exception None
   * @return An array of String objects holding the company address to be displayed
   * on the extract.
   */
   public String[] getAddress(){
   
      // The length of the address to instantiate an array of strings for its 
      // storage. Its initial value is 0 because, if nothing is found, 0 is the 
      // correct value.
      int length = 0;
    
      // Check to see if the array is still looking at the correct country and 
      // if not reset it to go where it is supposed to.
      if( checkingCurrentArrayLocation() != true ){
         // A failed lookup returns null, not an empty array.
         System.out.println( "AN ERROR HAS OCCURRED" );
         return null;
      }
    
      // This returns the amount of lines in the address so that the array can be 
      // created smalle and have its maximum potential storage capacity reached.    
      if( !printedAddressLine7[x].trim().equals("0") ){
         // length is the highest line whose key is not "0". Every line below it is fetched
         // whatever its value. For example, lines 1-3 set and lines 4-7 "0" give length 3 and a
         // three-element array.
         length = 7;
      }
      else if( !printedAddressLine6[x].trim().equals("0") ){
         length=6;
      }
      else if( !printedAddressLine5[x].trim().equals("0") ){
         length=5;
      }
      else if( !printedAddressLine4[x].trim().equals("0") ){
         length=4;
      }
      else if( !printedAddressLine3[x].trim().equals("0") ){
         length=3;
      }
      else if( !printedAddressLine2[x].trim().equals("0") ){
         length=2;
      }
      else if( !printedAddressLine1[x].trim().equals("0") ){
         length=1;
      }
   	  else{
         // If the array has not found a substitution value for the printed address
         // then the method returns null and an error message is printed.   
         System.out.println( "Indexing is wrong or Address doesn't exist for " + countryName[x] );
         return null;
      }

      // This local shadows the field, so the bundle locale below is read from this new instance
      // rather than from the one the index check used.
      CustInfo custinfo = new CustInfo();
	   
      String values[] = new String[length];

      System.out.println("Locale in getAddress " + custinfo.getLocale());
      
	  // Create an instance of the resource bundle pertaining to the current
      // language so that the address returned will be in the correct language 
      // regardless of what page is currently being viewed.
	  ResourceBundle rb = ResourceBundle.getBundle( "com.ibm.lexington.prt.res.reg_address", custinfo.getLocale() );
     
      // The goal here is to check for the length of the printed address and 
      // store each listed element of it in the correct array index which is the 
      // same as the address line (e.g. printedAddressLine3 will be stored in 
      // array index number 2)
      switch(length){
         // The cases fall through on purpose. Entering at case length fills values[length-1] down
         // to values[0], and only case 1 breaks.
         case 7:
            // getObject throws MissingResourceException for a key absent from the bundle and its
            // parents, and the cast fails if the stored value is not a String.
            values[6] = (String)rb.getObject( printedAddressLine7[x].trim() );
         case 6:
            values[5] = (String)rb.getObject( printedAddressLine6[x].trim() );
         case 5:
            values[4] = (String)rb.getObject( printedAddressLine5[x].trim() );
         case 4:
            values[3] = (String)rb.getObject( printedAddressLine4[x].trim() );
         case 3:
            values[2] = (String)rb.getObject( printedAddressLine3[x].trim() );
         case 2:
            values[1] = (String)rb.getObject( printedAddressLine2[x].trim() );
         case 1:
            values[0] = (String)rb.getObject( printedAddressLine1[x].trim() );
         break;
         default:
            // The length is always between 1 and 7 here, so this should not
            // be reached.
            System.out.println( "UNCAUGHT ERROR IN THE LENGTH VARIABLE" );
      }
      // On success every index from 0 to length-1 has been assigned.
      return values;
   }
   
   /**
    * This checks the current country in the Country object and returns the 
    * correct subclass based on it. This allows more accurate output results
    * for non US addresses.
    *
    * @exception None
    * @return An object of a subclass of Country which is derived from its country
    * code.
    */
   public Country getCountry(){
      
      // A new Country object is instantiated. Its class is determined in the if block.
      Country returnedCountry;
      
      // The result is ignored. If no country matched, x still points at the previously found entry
      // (0 before any match), and the subclass is picked from that entry.
      checkingCurrentArrayLocation();
      // If the country code matches any of the ones listed here then an object of 
      // the DualPhone subclass is instantiated and returned.
      if( this.country[x].equals( "AT" ) || /* Austria */
          this.country[x].equals( "DK" ) || /* Denmark */
          this.country[x].equals( "FI" ) || /* Finland */
          this.country[x].equals( "DE" ) || /* Germany */           
          this.country[x].equals( "IE" ) || /* Ireland */
          this.country[x].equals( "IT" ) || /* Italy   */
          this.country[x].equals( "NO" ) || /* Norway  */
          this.country[x].equals( "PT" ) || /* Portugal */
          this.country[x].equals( "ES" ) || /* Spain */  
          this.country[x].equals( "SE" ) || /* Sweden */
          this.country[x].equals( "GB" ) || /* United Kingdom*/     
          this.country[x].equals( "FR" ) /* France */ ){
         // A new object is returned rather than this one.
         returnedCountry = new DualPhone();   
      }
      // If the country code matches those listed here then an object of the USA 
      // subclass is instantiated and returned.
      else if( this.country[x].equals( "US" ) ){
         returnedCountry = new USA(); 
      }
      // If the country code matches those listed here then an object of the 
      // Switzerland subclass is instantiated and returned.
      else if( this.country[x].equals( "CH" ) ){
         returnedCountry = new Switzerland(); 
      }
      // If the country code matches those listed here then an object of the 
      // Belgium subclass is instantiated and returned.   
      else if( this.country[x].equals( "BE" ) ){
         returnedCountry = new Belgium(); 
      }
      // If the country code matches those listed here then an object of the 
      // Japan subclass is instantiated and returned.   
      else if( this.country[x].equals( "JP" ) ){
         returnedCountry = new Japan(); 
      }
      else if( this.country[x].equals( "CA" ) ){
         returnedCountry = new Canada(); 
      }
      else if( this.country[x].equals( "BR" ) ){
         returnedCountry = new Brazil(); 
      }   
      // Otherwise return a current instance of a Country object. This represents
      // the Country superclass.
      else{
         // Codes not listed above yield a plain Country, again a fresh instance rather than this.
         returnedCountry = new Country();
      }
      return returnedCountry;
    }

   
   /**
    * This method returns the currently set country name as a a string. The 
    * method is used to return the country of the current Country object.
    *
    * @exception None
    * @return A string representing the current country name
    */
   public String getCountryName(){
      // Every getter re-runs the lookup, so a changed session locale or country code is picked up
      // on the next call. On failure the caller gets null and a message is printed.
      if( checkingCurrentArrayLocation() == true ){
         return countryName[x]; 
      }
      else{
         System.out.println( "AN ERROR HAS OCCURRED" );
         return null; 
      }
   }
   
   /**
    * This method returns the currently set fax number as a a string. The 
    * method is used to return the fax number of the current Country object.
    *
    * @exception None
    * @return A string representing the current country's fax number
    */
   public String getFax(){
      if( checkingCurrentArrayLocation() == true ){
         return fax[x];
      }
      else{
         System.out.println( "AN ERROR HAS OCCURRED" );
         return null; 
      }
   }
   
   /**
    * This method returns the currently set keyword as a a string. The 
    * method is used to return the keyword of the current Country object.
    *
    * @exception None
    * @return A string representing the current country's key word.
    */
   public String getKey(){
      if( checkingCurrentArrayLocation() == true ){
         return key[x];
      }
      else{
         System.out.println( "AN ERROR HAS OCCURRED" );
         return null; 
      }
   }
   
   /**
    * This method returns the currently set modem number as a a string. The 
    * method is used to return the modem number of the current Country object.
    *
    * @exception None
    * @return A string representing the current country's modem number.
    */
   public String getModem(){
      if( checkingCurrentArrayLocation() == true ){
         return modem[x];
      }
      else{
         System.out.println( "AN ERROR HAS OCCURRED" );
         return null; 
      }
   }
   
   /**
    * This method returns the currently set phone number as a a string. The 
    * method is used to return the phone number of the current Country object.
    *
    * @exception None
    * @return A string representing the current country's phone number.
    */
   public String getPhone(){
      if( checkingCurrentArrayLocation() == true ){
         return phone[x];
      }
      else{
         System.out.println( "AN ERROR HAS OCCURRED" );
         return null; 
      }
   }
   
   /**
    * This method returns the currently set region as a a string. The 
    * method is used to return the region of the current Country object.
    *
    * @exception None
    * @return A string representing the current country's region.
    */
   public String getRegion(){
      if( checkingCurrentArrayLocation() == true ){
         return region[x];
      }
      else{
         System.out.println( "AN ERROR HAS OCCURRED" );
         return null; 
      }
   }

   /**
    * This method returns the currently set voice number as a a string. The 
    * method is used to return the voice number of the current Country object.
    *
    * @exception None
    * @return A string representing the current country's voice number.
    */
   public String getVoice(){
      if( checkingCurrentArrayLocation() == true ){
         return voice[x]; 
      }
      else{
         System.out.println( "AN ERROR HAS OCCURRED" );
         return null; 
      }
   }
   
   /**
    * This method returns the currently set zip code as a a string. The 
    * method is used to return the zip code of the current Country object.
    *
    * @exception None
    * @return A string representing the current country's zip code.
    */
   public String getZip(){
      if( checkingCurrentArrayLocation() == true ){
         return zip[x]; 
      }
      else{
         System.out.println( "AN ERROR HAS OCCURRED" );
         return null; 
      }
   }
   
   /**
    * This method checks to see if the country code of the current session has 
    * changed. 
    *
    * @exception None
    * @return A boolean true if the country has changed, otherwise false.
    */
   public boolean hasCountryCodeChanged(){
      // A null session code compares unequal, so it counts as a change.
      if( sbCountry.equals( custinfo.getSbCountry() ) ){
         return( false );
      }
      else{
         return( true );
      }
   }
   
   /**
    * This method checks to see if the Locale of the current session has changed.
    *
    * @exception None
    * @return A boolean true if the locale has changed, otherwise false.
    */
   private boolean hasLocaleChanged(){
      // A null session locale compares unequal, so it counts as a change.
      if( currentLocale.equals( custinfo.getLocale() ) ){
         return( false );
      }
      else{
         return( true );
      }
   }

   /**
    * This method sets the correct country in the class by retrieving the correct 
    * properties file for the country from the currently set Locale or if not 
    * found the country code set in the Locale or company address. If the 
    * currently set country is not found than a default value of an empty string
    * is set. It will also output the current index/session country to the 
    * screen.
    *
    * @exception None
    */
   public void setCountry(){
	   
      boolean found = false;
	  
      // This retrieves the country code from the currently set Locale.
      String lookupCountry = custinfo.getLocale().getCountry();
      String temp = custinfo.getSbCountry();
      
      // This only logs. A null code still falls back to the locale's country below.
      if( temp == null){
         System.out.println( "null was found" );
      }
	  
      // A boolean is set indicating that the country was not found and 
      // it will be overwritten when that country is found.

      // Check to see if the country specified in the header exists.
      if( temp==null || temp.trim().equals("") ) {
         // If none was found then see if there is one in the Locale.
         lookupCountry = custinfo.getLocale().getCountry(); 
      }
      else {
         lookupCountry = temp; 
      }
      
      
      // A loop structure is enabled to find out whether the country is known.
      for( int i=0; i < 169; i++ ){
         // This loop only tests membership and leaves x unchanged, so key[x] below is the entry
         // chosen by the last index lookup.
         if( this.country[i].equals( lookupCountry ) ){
            found = true;
            break;
         }
      }
        
      // Only DE has a fallback when its code is not in the table. Any other unknown code sets a
      // single space as the session country.
      if( found == false ){
         // The reason for this is that the Resource bundle has a 
         // German reg_common bundle so that the resulting currency 
         // numbers are all in German.
         if( lookupCountry.equals("DE") ){
            
         // If the country code is DE and the corresponding resource
         // bundle does not exist then an instance of a resource bundle
         // needs to be created to get the correct Addres localization.
         ResourceBundle rb = ResourceBundle.getBundle( "com.ibm.lexington.prt.res.reg_common", custinfo.getLocale() );
         
         // The x index is for German should always be 56.
         x=56;
         // The following local variable is used to temporarily hold the
         // resource bundle value.
         String key1 = (String) rb.getObject (key[x].trim());
         // Then the session is set with this key word for its country
         CustInfo.Address.setCountry( key1 );
         }
         else{
            // An error is thrown if no country is found
            System.out.println("Country code " + lookupCountry + " not found");
            // And the default is set which is empty.
            CustInfo.Address.setCountry( " " );
         }
      }
      else{ 
         // If the country were found the get the text from the reg_common
         // properties file for the country and set it in the session.         
         System.out.println("CURRENT LOCAL= " + custinfo.getLocale() );
         // getBundle falls back from the given locale toward the base reg_common bundle, and
         // throws MissingResourceException if none exists.
         ResourceBundle rb = ResourceBundle.getBundle( "com.ibm.lexington.prt.res.reg_common", custinfo.getLocale() );
         
         // key holds resource keys, trimmed before lookup. The localized text, not the code,
         // becomes the session country.
         String key1 = (String) rb.getObject (key[x].trim());
         CustInfo.Address.setCountry( key1 );  
      } 
   }
   
}
