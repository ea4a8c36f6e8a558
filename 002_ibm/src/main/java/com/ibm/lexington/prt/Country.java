/*
 * Holds a fixed table of 169 countries in parallel arrays and selects one row through the index x,
 * so every getter reads the same row. The constructor fills the table block by block, then matches
 * the customer's sbCountry from CustInfo, or the locale's country when that is blank, against the
 * two-letter codes. Later calls compare the locale and sbCountry saved at construction with
 * CustInfo's current values and search again when either differs. getAddress turns the row's
 * address keys into bundle text, setCountry pushes the row's localized name into CustInfo.Address,
 * and getCountry picks a more specific object by code.
 */
package com.ibm.lexington.prt;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Country attributes.
 *
 * The data is structured such that key id order has corresponding
 * country information in the same order.
 * The key ids are kept to find appropriate language properties file
 * from res.
 */

public class Country {

	/* Compares the customer's country code with the available country list
	 * and keeps the index of the matching entry in x, or 0 if not found.
	 */

	Locale currentLocale;
	/**
	 * The sbCountry value, and just above it the locale, as read from custinfo at the end of the
	 * constructor. hasCountryCodeChanged and hasLocaleChanged compare against these two, and the
	 * methods below never reassign them, so every later change check measures against the values
	 * seen at construction, not against the last values searched for.
	 */
	String sbCountry; 
	/**
	 * Number of blocks the constructor writes, rows 0 through 168, and the size of every parallel
	 * array. The loops in checkingCurrentArrayLocation and setCountry use the literal 169 instead,
	 * so a new size must be copied there too. A 170th block added without raising this makes
	 * country[++x] throw; the catch prints 169, the lookup is skipped, and x is left one past the
	 * end of every array.
	 */
	final static int MAX_NUM_COUNTRIES = 169;
	/**
	 * Seven is the number of printedAddressLine arrays and the largest length getAddress can
	 * compute. getAddress tests the seven arrays one by one and does not read this constant, so an
	 * eighth line would need a new array, a new test and a new switch case.
	 */
	final static int MAX_LINES_ADDRESS = 7;
	/**
	 * Base name of the address bundle. getAddress passes the same text as a string literal rather
	 * than this constant, so renaming the bundle means editing both places. setCountry reads
	 * country names from a different bundle, reg_common.
	 */
	final static String BASE_ADDRESS_RESOURCE = "com.ibm.lexington.prt.res.reg_address";
	/**
	 * Two-letter codes, the only column the searches compare against. Matching uses String.equals,
	 * so it is exact and case-sensitive: "gb" or "GB " finds nothing. Each of the 169 blocks sets
	 * one code, and no code appears twice, so a search finds at most one row.
	 */
	final String[] country = new String [MAX_NUM_COUNTRIES];
	/**
	 * Display name returned by getCountryName and printed in getAddress's error message. It is
	 * plain text, not a bundle key, so it comes out the same whatever the locale.
	 */
	final String[] countryName = new String [MAX_NUM_COUNTRIES];
	/**
	 * Returned untrimmed by getPhone. Most blocks store " DEFAULT " with a space on each side, so
	 * a caller testing for the default must trim first. The others hold a padded entry, such as
	 * Brazil's " 10      ", which this class never parses.
	 */
	final String[] phone = new String [MAX_NUM_COUNTRIES];
	/**
	 * Returned untrimmed by getZip. Besides " DEFAULT", which has no trailing space unlike the
	 * phone default, blocks hold padded entries such as Austria's " -4     " or Germany's "  5
	 * "; nothing in this class reads their digits or sign.
	 */
	final String[] zip = new String [MAX_NUM_COUNTRIES];
	/**
	 * Resource key for the country's display name in the reg_common bundle, padded with trailing
	 * spaces to a common width. setCountry trims it before the lookup, while getKey returns it
	 * padded. The text after the prefix does not always follow the code: the Cayman Islands row,
	 * code "KY", uses the key ending in CI.
	 */
	final String[] key = new String [MAX_NUM_COUNTRIES];
	/**
	 * Returned untrimmed by getModem. A block with no number stores a run of spaces rather than
	 * null or an empty string, so a caller sees a non-empty blank value and must trim to detect
	 * it.
	 */
	final String[] modem = new String [MAX_NUM_COUNTRIES];
	/**
	 * Returned untrimmed by getFax. As with modem and voice, a missing number is stored as spaces,
	 * and a null from getFax means only that the change check failed.
	 */
	final String[] fax = new String [MAX_NUM_COUNTRIES];
	/**
	 * One of "EMEA", "NA", "LA" or "AP" in the blocks below, returned by getRegion. It does not
	 * decide which address keys a block uses: Uruguay is "LA" but uses the NALA keys, while
	 * Argentina, also "LA", uses keys ending in AR.
	 */
	final String[] region = new String [MAX_NUM_COUNTRIES];
	/**
	 * Returned untrimmed by getVoice. Many blocks outside EMEA store only spaces here even where
	 * modem and fax hold numbers, for example Argentina.
	 */
	final String[] voice = new String [MAX_NUM_COUNTRIES];
	
	final String[] printedAddressLine1 = new String [MAX_NUM_COUNTRIES];
	final String[] printedAddressLine2 = new String [MAX_NUM_COUNTRIES];
	final String[] printedAddressLine3 = new String [MAX_NUM_COUNTRIES];
	final String[] printedAddressLine4 = new String [MAX_NUM_COUNTRIES];
	final String[] printedAddressLine5 = new String [MAX_NUM_COUNTRIES];
	final String[] printedAddressLine6 = new String [MAX_NUM_COUNTRIES];
	final String[] printedAddressLine7 = new String [MAX_NUM_COUNTRIES];


	
	/**
	 * Source of the locale and sbCountry for the constructor, the change checks and setCountry.
	 * getAddress does not read it; it creates its own CustInfo to choose the bundle locale.
	 */
	CustInfo custinfo = new CustInfo();
	/**
	 * While the constructor fills the table, this is the write cursor, and it ends at 168. The
	 * lookup then sets it to the matching block, or to 0 if nothing matches. Inserting a block
	 * anywhere shifts the index of every country after it.
	 */
	int x = 0; // Index of the selected country

	/**
	 * Fills the table, then selects the row for the current customer. The blocks must stay in this
	 * order: x is a write cursor, each block after the first advances it with country[++x], and a
	 * row's index is its position here, which setCountry's hard-coded Germany index relies on. Any
	 * exception inside the try is caught and printed as the current x, and whatever follows the
	 * failing statement, including the lookup, is skipped.
	 */
	public Country() {
		try {
			// Albania
			country[x] = "AL";
			// Albania alone writes country[x] without ++, because x starts at 0; every later block
			// pre-increments. Row 0 is also where the constructor's lookup lands when no code
			// matches, so an unknown or empty country reads Albania's name, numbers and address.
			countryName [x] = "Albania";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			// Trimmed, this becomes "IDS_COMBOCountryAlbania", the key setCountry looks up in
			// reg_common when this row is selected.
			key [x]         = "IDS_COMBOCountryAlbania             ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			// A value that trims to "0" marks a line as absent. Here it is " 0"; other blocks
			// write the same marker with much longer leading padding, and the two forms are equal
			// after trim.
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = " 0";
			
			//	Algeria
			country[++x]    = "DZ";
			countryName [x] = "Algeria";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryAlgeria             ";
			voice[x]        = " 00 45 55501805";
			modem[x]        = " 00 45 55501998";
			fax[x]          = " 00 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			// Andorra
			country[++x]    = "AD";
			countryName [x] = "Andorra";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryAndorra             ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";
		
			// Angola
			country[++x]    = "AO";
			countryName [x] = "Angola";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryAngola              ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";
		
			// Antigua
			country[++x]    = "AG";
			countryName [x] = "Antigua/Barbuda";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryAntigua             ";
			// No voice, modem or fax number: each field holds only spaces. getVoice and the other
			// getters return that blank string as it is, not null.
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "NA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1NALA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2NALA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3NALA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4NALA";
			printedAddressLine5[x] = " IDS_PrintedFormAddr5NALA";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			// Argentina
			country[++x]    = "AR";
			countryName [x] = "Argentina";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryArgentina           ";
			voice[x]        = "            ";
			modem[x]        = " 15555550190";
			fax[x]          = " 15555550166";
			region[x]       = "LA";
			printedAddressLine1 [x] = "IDS_PrintedFormAddr1AR";
			printedAddressLine2 [x] = "   IDS_PrintedFormAddr2AR";
			printedAddressLine3 [x] = "   IDS_PrintedFormAddr3AR";
			printedAddressLine4 [x] = "   IDS_PrintedFormAddr4AR";
			printedAddressLine5 [x] = "   IDS_PrintedFormAddr5AR";
			printedAddressLine6 [x] = "   IDS_PrintedFormAddr6AR";
			printedAddressLine7 [x] = "   0";

			// Australia
			country[++x]    = "AU";
			countryName [x] = "Australia";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryAustralia           ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax [x]         = "            ";
			region[x]       = "AP";
			// Four keys ending in AU and three "0" lines give a four-line address, even though the
			// region is "AP", whose shared key set, used for example by Bangladesh, has five
			// lines.
			printedAddressLine1[x] = "IDS_PrintedFormAddr1AU";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2AU";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3AU";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4AU";
			printedAddressLine5[x] = "                        0"; 
			printedAddressLine6[x] = "                        0"; 
			printedAddressLine7[x] = "                        0"; 

			// Austria
			country[++x]    = "AT";
			// The code "AT" is one of the twelve that getCountry maps to DualPhone. Its zip entry
			// is not the default, while its phone entry is.
			countryName [x] = "Austria";
			phone[x]        = " DEFAULT ";
			zip[x]          = " -4     ";
			key [x]         = "IDS_COMBOCountryAustria             ";
			voice[x]        = " (0660) 5511";
			modem[x]        = " (0660) 5520";
			fax[x]          = " (0660) 5512";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			// Azerbaijan
			country[++x]    = "AZ";
			countryName [x] = "Azerbaijan";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryAzerbaijan          ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			// Bahamas
			country[++x]    = "BS";
			countryName [x] = "Bahamas";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryBahamas             ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "NA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1NALA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2NALA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3NALA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4NALA";
			printedAddressLine5[x] = " IDS_PrintedFormAddr5NALA";
			printedAddressLine6[x] = "                        0";
			printedAddressLine7[x] = "                        0";

			// Bahrain
			country[++x]    = "BH";
			countryName [x] = "Bahrain";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryBahrain             ";
			voice[x]        = " 0 45 55501805";
			modem[x]        = " 0 45 55501998";
			fax[x]          = " 0 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			// Banghladesh
			country[++x]    = "BD";
			countryName [x] = "Bangladesh";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryBangladesh          ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "AP";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1AP";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2AP";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3AP";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4AP";
			printedAddressLine5[x] = "   IDS_PrintedFormAddr5AP";
			printedAddressLine6[x] = "   0";
			printedAddressLine7[x] = "                        0";

			// Barbados
			country[++x]    = "BB";
			countryName [x] = "Barbados";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryBarbados            ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "NA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1NALA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2NALA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3NALA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4NALA";
			printedAddressLine5[x] = " IDS_PrintedFormAddr5NALA";
			printedAddressLine6[x] = "                        0";
			printedAddressLine7[x] = "                        0";

			// Belarus
			country[++x]    = "BY";
			countryName [x] = "Belarus";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryBelarus             ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			// Belgium
			country[++x]    = "BE";
			// The code "BE" is the only one getCountry maps to Belgium; the address is still the
			// shared four-line EMEA set.
			countryName [x] = "Belgium";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryBelgium             ";
			voice[x]        = "   080055531";
			modem[x]         = "   080055534";
			fax[x]          = "   080055533";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			// Belize
			country[++x]    = "BZ";
			countryName [x] = "Belize";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryBelize              ";
			voice[x]        = "            ";
			modem[x]        = " 15555550190";
			fax[x]          = " 15555550166";
			region[x]       = "LA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1BZ";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2BZ";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3BZ";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4BZ";
			printedAddressLine5[x] = "   IDS_PrintedFormAddr5BZ";
			printedAddressLine6[x] = "   IDS_PrintedFormAddr6BZ";
			printedAddressLine7[x] = "   0";

			// Benin
			country[++x]    = "BJ";
			countryName [x] = "Benin";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryBenin               ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			// Bermuda
			country[++x]    = "BM";
			countryName [x] = "Bermuda";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryBermuda             ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "NA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1NALA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2NALA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3NALA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4NALA";
			printedAddressLine5[x] = " IDS_PrintedFormAddr5NALA";
			printedAddressLine6[x] = "                        0";
			printedAddressLine7[x] = "                        0";

			// Bolivia
			country[++x]    = "BO";
			countryName [x] = "Bolivia";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryBolivia             ";
			voice[x]        = "            ";
			modem[x]        = " 15555550190";
			fax[x]          = " 15555550166";
			region[x]       = "LA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1BO";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2BO";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3BO";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4BO";
			printedAddressLine5[x] = "   IDS_PrintedFormAddr5BO";
			printedAddressLine6[x] = "   0";
			printedAddressLine7[x] = "   0";

			// Bosnia-Herzegovina
			country[++x]    = "BA";
			countryName [x] = "Bosnia-Herzegovina";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryBosnia              ";
			voice[x]        = " 99 45 55501805";
			modem[x]        = " 99 45 55501998";
			fax[x]          = " 99 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			// Botswana
			country[++x]    = "BW";
			countryName [x] = "Botswana";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryBotswana            ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			// Brazil
			country[++x]    = "BR";
			countryName [x] = "Brazil";
			// Brazil replaces the default phone and zip with padded entries, returned with their
			// spaces by getPhone and getZip. Its code "BR" makes getCountry return a Brazil
			// object.
			phone[x]        = " 10      ";
			zip[x]          = "  8     ";
			key [x]         = "IDS_COMBOCountryBrazil              ";
			voice[x]        = "            ";
			modem[x]        = "  8005550680";
			fax[x]          = "  8005550679";
			region[x]       = "LA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1BR";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2BR";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3BR";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4BR";
			printedAddressLine5[x] = "   IDS_PrintedFormAddr5BR";
			printedAddressLine6[x] = "   IDS_PrintedFormAddr6BR";
			printedAddressLine7[x] = "   0";

			// Brunei
			country[++x]    = "BN";
			countryName [x] = "Brunei";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryBrunei              ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "AP";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1AP";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2AP";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3AP";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4AP";
			printedAddressLine5[x] = "   IDS_PrintedFormAddr5AP";
			printedAddressLine6[x] = "   0";
			printedAddressLine7[x] = "                        0";

			// Bulgaria
			country[++x]    = "BG";
			countryName [x] = "Bulgaria";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryBulgaria            ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			// Burkina Faso
			country[++x]    = "BF";
			countryName [x] = "Burkina Faso";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryBF                  ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			// Burundi
			country[++x]    = "BI";
			countryName [x] = "Burundi";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryBurundi             ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Cameroon
			country[++x]    = "CM";
			countryName [x] = "Cameroon";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryCameroon            ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Canada
			country[++x]    = "CA";
			countryName [x] = "Canada";
			// Canada, code "CA", has its own branch in getCountry, which returns a Canada object,
			// while its address uses the shared five-line NALA keys.
			phone[x]        = "  10     ";
			zip[x]          = "  6     ";
			key [x]         = "IDS_COMBOCountryCanada              ";
			voice[x]        = " 1-800-555-0120";
			modem[x]        = " 1-800-555-0191";
			fax[x]          = " 1-800-555-0116";
			region[x]       = "NA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1NALA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2NALA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3NALA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4NALA";
			printedAddressLine5[x] = " IDS_PrintedFormAddr5NALA";
			printedAddressLine6[x] = "                        0";
			printedAddressLine7[x] = "                        0";

			//	CVI
			country[++x]    = "CV";
			countryName [x] = "Cape Verde Island";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryCVI                 ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Cayman Islands
			country[++x]    = "KY";
			countryName [x] = "Cayman Islands";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			// The key ends in CI although the code is "KY"; rows are selected only by country[],
			// never by matching key text.
			key [x]         = "IDS_COMBOCountryCI                  ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "NA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1NALA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2NALA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3NALA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4NALA";
			printedAddressLine5[x] = " IDS_PrintedFormAddr5NALA";
			printedAddressLine6[x] = "                        0";
			printedAddressLine7[x] = "                        0";

			//	Central African Republic
			country[++x]    = "CF";
			countryName [x] = "Central Africa Republic";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryCAR                 ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Chad
			country[++x]    = "TD";
			countryName [x] = "Chad";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryChad                ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Chile
			country[++x]    = "CL";
			countryName [x] = "Chile";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryChile               ";
			voice[x]        = "            ";
			modem[x]        = " 15555550190";
			fax[x]          = " 15555550166";
			region[x]       = "LA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1CL";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2CL";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3CL";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4CL";
			printedAddressLine5[x] = "   IDS_PrintedFormAddr5CL";
			printedAddressLine6[x] = "   IDS_PrintedFormAddr6CL";
			printedAddressLine7[x] = "                        0";

			//	China
			country[++x]    = "CN";
			countryName [x] = "China";
			phone[x]        = "  8      ";
			zip[x]          = "  -6    ";
			key [x]         = "IDS_COMBOCountryChina               ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "AP";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1CN";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2CN";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3CN";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4CN";
			printedAddressLine5[x] = "   IDS_PrintedFormAddr5CN";
			printedAddressLine6[x] = "   0";
			printedAddressLine7[x] = "                        0";

			//	Columbia
			country[++x]    = "CO";
			countryName [x] = "Columbia";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryColumbia            ";
			voice[x]        = "            ";
			modem[x]        = "   980155562";
			fax[x]          = "   980155561";
			region[x]       = "LA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1CO";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2CO";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3CO";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4CO";
			printedAddressLine5[x] = "   IDS_PrintedFormAddr5CO";
			printedAddressLine6[x] = "   0";
			printedAddressLine7[x] = "                        0";

			//	Comoros Island
			country[++x]    = "KM";
			countryName [x] = "Comoros Islands";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryComoros             ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Congo
			country[++x]    = "CG";
			countryName [x] = "Congo";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryCongo               ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Costa Rica
			country[++x]    = "CR";
			countryName [x] = "Costa Rica";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryCostaRica           ";
			voice[x]        = "            ";
			modem[x]        = "  8000555506";
			fax[x]          = "  8000555505";
			region[x]       = "LA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1CR";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2CR";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3CR";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4CR";
			printedAddressLine5[x] = "   IDS_PrintedFormAddr5CR";
			printedAddressLine6[x] = "   0";
			printedAddressLine7[x] = "   0";

			//	Croatia
			country[++x]    = "HR";
			countryName [x] = "Croatia";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryCroatia             ";
			voice[x]        = " 99 45 55501805";
			modem[x]        = " 99 45 55501998";
			fax[x]          = " 99 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Cyprus
			country[++x]    = "CY";
			countryName [x] = "Cyprus";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryCyprus              ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Czech Republic
			country[++x]    = "CZ";
			countryName [x] = "Czech Republic";
			phone[x]        = "  8      ";
			zip[x]          = "  5     ";
			key [x]         = "IDS_COMBOCountryCzech               ";
			voice[x]        = " 00 45 55501805";
			modem[x]        = " 00 45 55501998";
			fax[x]          = " 00 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Denmark
			country[++x]    = "DK";
			countryName [x] = "Denmark";
			// The code "DK" falls in getCountry's DualPhone group, and this row also overrides the
			// phone and zip defaults.
			phone[x]        = "  8      ";
			zip[x]          = "  4     ";
			key [x]         = "IDS_COMBOCountryDenmark             ";
			voice[x]        = "    80555010";
			modem[x]        = "    80555212";
			fax [x]         = "    80555111";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Dominican Republic
			country[++x]    = "DO";
			countryName [x] = "Dominican Republic";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryDR                  ";
			voice[x]        = "            ";
			modem[x]        = " 18005550978";
			fax[x]          = " 18005550977";
			region[x]       = "LA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1DO";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2DO";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3DO";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4DO";
			printedAddressLine5[x] = "   IDS_PrintedFormAddr5DO";
			printedAddressLine6[x] = "   IDS_PrintedFormAddr6DO";
			printedAddressLine7[x] = "   0";

			//	Ecuador
			country[++x]    = "EC";
			countryName [x] = "Ecuador";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryEcuador             ";
			voice[x]        = "            ";
			modem[x]        = " 15555550190";
			fax[x]          = " 15555550166";
			region[x]       = "LA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EC";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2EC";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3EC";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4EC";
			printedAddressLine5[x] = "   IDS_PrintedFormAddr5EC";
			printedAddressLine6[x] = "   IDS_PrintedFormAddr6EC";
			printedAddressLine7[x] = "   0";

			//	Egypt
			country[++x]    = "EG";
			countryName [x] = "Egypt";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryEgypt               ";
			voice[x]        = " 00 45 55501805";
			modem[x]        = " 00 45 55501998";
			fax[x]          = " 00 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	El Savador
			country[++x]    = "SV";
			countryName [x] = "El Savador";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryElSavador           ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "LA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1SV";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2SV";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3SV";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4SV";
			printedAddressLine5[x] = "   IDS_PrintedFormAddr5SV";
			printedAddressLine6[x] = "   IDS_PrintedFormAddr6SV";
			printedAddressLine7[x] = "   0";

			//	Equitorial Guinea
			country[++x]    = "GQ";
			countryName [x] = "Equatorial Guinea";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryEG                  ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";


			//	Estonia
			country[++x]    = "EE";
			countryName [x] = "Estonia";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryEstonia             ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Ethiopia
			country[++x]    = "ET";
			countryName [x] = "Ethiopia";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryEthiopia            ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Fiji
			country[++x]    = "FJ";
			countryName [x] = "Fiji";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryFiji                ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "AP";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1FJ";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2FJ";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3FJ";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4FJ";
			printedAddressLine5[x] = "   IDS_PrintedFormAddr5FJ";
			printedAddressLine6[x] = "                        0";
			printedAddressLine7[x] = "                        0";

			//	Finland
			country[++x]    = "FI";
			countryName [x] = "Finland";
			// The code "FI" maps to DualPhone in getCountry; its zip entry " -5     " is returned
			// to callers untouched.
			phone[x]        = "  6      ";
			zip[x]          = " -5     ";
			key [x]         = "IDS_COMBOCountryFinland             ";
			voice[x]        = " 0800 555 560";
			modem[x]        = " 0800 555 567";
			fax[x]          = " 0800 555 562";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	France
			country[++x]    = "FR";
			countryName [x] = "France";
			// France, code "FR", is the last code tested in getCountry's DualPhone group.
			phone[x]        = " 10      ";
			zip[x]          = " -5     ";
			key [x]         = "IDS_COMBOCountryFrance              ";
			voice[x]        = " (08) 00.55.50.68";
			modem[x]        = " (08) 00.55.50.70";
			fax[x]          = " (08) 00.55.50.69";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	French Guiana
			country[++x]    = "GF";
			countryName [x] = "French Guiana";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryFG                  ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	French Polynesia
			country[++x]    = "PF";
			countryName [x] = "French Polynesia";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryFP                  ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Gabon
			country[++x]    = "GA";
			countryName [x] = "Gabon";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryGabon               ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Gambia
			country[++x]    = "GM";
			countryName [x] = "Gambia";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryGambia              ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Germany
			country[++x]    = "DE";
			// This is row 56, the index setCountry writes directly for the code "DE" when its
			// search fails. Inserting or removing any block above Germany moves this row and
			// leaves that 56 pointing at another country's key.
			countryName [x] = "Germany";
			phone[x]        = "  8      ";
			zip[x]          = "  5     ";
			key [x]         = "IDS_COMBOCountryGermany             ";
			voice[x]        = " (0130) 55 50 57";
			modem[x]        = " (0130) 55 50 59";
			fax[x]          = " (0130) 55 50 58";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Ghana
			country[++x]    = "GH";
			countryName [x] = "Ghana";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryGhana               ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Gibralter
			country[++x]    = "GI";
			countryName [x] = "Gibralter";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryGibralter           ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Greece
			country[++x]    = "GR";
			countryName [x] = "Greece";
			phone[x]        = "  9      ";
			zip[x]          = "  -5    ";
			key [x]         = "IDS_COMBOCountryGreece              ";
			voice[x]        = " 00 45 55501805";
			modem[x]        = " 00 45 55501998";
			fax[x]          = " 00 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Guadeloupe
			country[++x]    = "GP";
			countryName [x] = "Guadeloupe";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryGuadeloupe          ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Guatemala
			country[++x]    = "GT";
			countryName [x] = "Guatemala";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryGuatemala           ";
			voice[x]        = "            ";
			modem[x]        = " 15555550190";
			fax[x]          = " 15555550166";
			region[x]       = "LA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1GT";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2GT";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3GT";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4GT";
			printedAddressLine5[x] = "   IDS_PrintedFormAddr5GT";
			printedAddressLine6[x] = "   IDS_PrintedFormAddr6GT";
			printedAddressLine7[x] = "   0";

			//	Guinea
			country[++x]    = "GN";
			countryName [x] = "Guinea";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryGuinea              ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Guyana
			country[++x]    = "GY";
			countryName [x] = "Guyana";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryGuyana              ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "NA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1NALA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2NALA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3NALA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4NALA";
			printedAddressLine5[x] = " IDS_PrintedFormAddr5NALA";
			printedAddressLine6[x] = "                        0";
			printedAddressLine7[x] = "                        0";

			//	Haiti
			country[++x]    = "HT";
			countryName [x] = "Haiti";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryHaiti               ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "LA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1HT";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2HT";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3HT";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4HT";
			printedAddressLine5[x] = "   IDS_PrintedFormAddr5HT";
			printedAddressLine6[x] = "   IDS_PrintedFormAddr6HT";
			printedAddressLine7[x] = "   0";

			//	Honduras
			country[++x]    = "HN";
			countryName [x] = "Honduras";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryHonduras            ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "LA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1HN";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2HN";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3HN";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4HN";
			printedAddressLine5[x] = "   IDS_PrintedFormAddr5HN";
			printedAddressLine6[x] = "   IDS_PrintedFormAddr6HN";
			printedAddressLine7[x] = "   0";

			//	Hong Kong
			country[++x]    = "HK";
			countryName [x] = "Hong Kong";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			// Hong Kong has six keys of its own, ending in HK, so its address has six lines
			// although its region is "AP".
			key [x]         = "IDS_COMBOCountryHK                  ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "AP";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1HK";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2HK";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3HK";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4HK";
			printedAddressLine5[x] = "   IDS_PrintedFormAddr5HK";
			printedAddressLine6[x] = "   IDS_PrintedFormAddr6HK";
			printedAddressLine7[x] = "   0";

			//	Hungary
			country[++x]    = "HU";
			countryName [x] = "Hungary";
			phone[x]        = " 10      ";
			zip[x]          = "  4     ";
			key [x]         = "IDS_COMBOCountryHungary             ";
			voice[x]        = " 00-45-55-501-805";
			modem[x]        = " 00-45-55-501-998";
			fax[x]          = " 00-45-55-501-999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Iceland
			country[++x]    = "IS";
			countryName [x] = "Iceland";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryIceland             ";
			voice[x]        = " 90 45 55501805";
			modem[x]        = " 90 45 55501998";
			fax[x]          = " 90 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	India
			country[++x]    = "IN";
			countryName [x] = "India";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryIndia               ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "AP";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1AP";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2AP";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3AP";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4AP";
			printedAddressLine5[x] = "   IDS_PrintedFormAddr5AP";
			printedAddressLine6[x] = "   0";
			printedAddressLine7[x] = "                        0";

			//	Indonesia
			country[++x]    = "ID";
			countryName [x] = "Indonesia";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryIndonesia           ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "AP";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1ID";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2ID";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3ID";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4ID";
			printedAddressLine5[x] = "   IDS_PrintedFormAddr5ID";
			printedAddressLine6[x] = "   IDS_PrintedFormAddr6ID";
			printedAddressLine7[x] = "   0";


			//	Iran
			country[++x]    = "IR";
			countryName [x] = "Iran";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryIran                ";
			voice[x]        = " 00 45 55501805";
			modem[x]        = " 00 45 55501998";
			fax[x]          = " 00 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Ireland
			country[++x]    = "IE";
			countryName [x] = "Ireland";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryIreland             ";
			// The code "IE" belongs to getCountry's DualPhone group; the phone entry here stays at
			// the default.
			voice[x]        = "  1800555504";
			modem[x]        = "  1800555506";
			fax[x]          = "  1800555505";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Israel
			country[++x]    = "IL";
			countryName [x] = "Israel";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryIsrael              ";
			voice[x]        = " 00 45 55501805";
			modem[x]        = " 00 45 55501998";
			fax[x]          = " 00 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Italy
			country[++x]    = "IT";
			countryName [x] = "Italy";
			// The code "IT" maps to DualPhone; the phone entry " 7       " has a different padding
			// from most rows, so compare it only after trim.
			phone[x]        = " 7       ";
			zip[x]          = "  5     ";
			key [x]         = "IDS_COMBOCountryItaly               ";
			voice[x]        = " 800-555378";
			modem[x]        = " 800-555398";
			fax[x]          = " 800-555388";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Jamaica
			country[++x]    = "JM";
			countryName [x] = "Jamaica";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryJamaica             ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "NA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1NALA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2NALA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3NALA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4NALA";
			printedAddressLine5[x] = " IDS_PrintedFormAddr5NALA";
			printedAddressLine6[x] = "                        0";
			printedAddressLine7[x] = "                        0";

			//	Japan
			country[++x]    = "JP";
			countryName [x] = "Japan";
			// Japan, code "JP", gets its own branch in getCountry and a Japan object. Its five
			// keys end in JP, so getAddress returns five strings.
			phone[x]        = " 10      ";
			zip[x]          = "  7     ";
			key [x]         = "IDS_COMBOCountryJapan               ";
			voice[x]        = " 0120-555376";
			modem[x]        = " 0120-555393";
			fax[x]          = " 0120-555397";
			region[x]       = "AP";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1JP";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2JP";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3JP";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4JP";
			printedAddressLine5[x] = "   IDS_PrintedFormAddr5JP";
			printedAddressLine6[x] = "                        0";
			printedAddressLine7[x] = "                        0";

			//	Jordan
			country[++x]    = "JO";
			countryName [x] = "Jordan";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryJordan              ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Kazakhstan
			country[++x]    = "KZ";
			countryName [x] = "Kazakhstan";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryKazakhstan          ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Kenya
			country[++x]    = "KE";
			countryName [x] = "Kenya";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryKenya               ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Kuwait
			country[++x]    = "KW";
			countryName [x] = "Kuwait";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryKuwait              ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Latvia
			country[++x]    = "LV";
			countryName [x] = "Latvia";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryLatvia              ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Lebanon
			country[++x]    = "LB";
			countryName [x] = "Lebanon";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryLebanon             ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Lesotha
			country[++x]    = "LS";
			countryName [x] = "Lesotha";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryLesotho             ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Liberia
			country[++x]    = "LR";
			countryName [x] = "Liberia";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryLiberia             ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Lichtenstein
			country[++x]    = "LI";
			countryName [x] = "Lichtenstein";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryLichtenstein        ";
			voice[x]        = " 00 45 55501805";
			modem[x]        = " 00 45 55501998";
			fax[x]          = " 00 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Lithuania
			country[++x]    = "LT";
			countryName [x] = "Lithuania";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryLithuania           ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Luxembourg
			country[++x]    = "LU";
			countryName [x] = "Luxembourg";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryLuxemburg           ";
			voice[x]        = " 00 45 55501805";
			modem[x]        = " 00 45 55501998";
			fax[x]          = " 00 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Macau
			country[++x]    = "MO";
			countryName [x] = "Macau";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryMacau               ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "AP";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1AP";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2AP";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3AP";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4AP";
			printedAddressLine5[x] = "   IDS_PrintedFormAddr5AP";
			printedAddressLine6[x] = "   0";
			printedAddressLine7[x] = "                        0";

			//	Macedonia
			country[++x]    = "MK";
			countryName [x] = "Macedonia";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryMacedonia           ";
			voice[x]        = " 99 45 55501805";
			modem[x]        = " 99 45 55501998";
			fax[x]          = " 99 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Madagascar
			country[++x]    = "MG";
			countryName [x] = "Madagascar";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryMadagascar          ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Malawi
			country[++x]    = "MW";
			countryName [x] = "Malawi";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryMalawi              ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Malaysia
			country[++x]    = "MY";
			countryName [x] = "Malaysia";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryMalaysia            ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "AP";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1MY";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2MY";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3MY";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4MY";
			printedAddressLine5[x] = "   IDS_PrintedFormAddr5MY";
			printedAddressLine6[x] = "   IDS_PrintedFormAddr6MY";
			printedAddressLine7[x] = "   0";

			//	Maldives
			country[++x]    = "MV";
			countryName [x] = "Maldives";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryMaldives            ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "AP";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1AP";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2AP";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3AP";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4AP";
			printedAddressLine5[x] = "   IDS_PrintedFormAddr5AP";
			printedAddressLine6[x] = "   0";
			printedAddressLine7[x] = "                        0";

			//	Mali
			country[++x]    = "ML";
			countryName [x] = "Mali";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryMali                ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Malta
			country[++x]    = "MT";
			countryName [x] = "Malta";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryMalta               ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Martinique
			country[++x]    = "MQ";
			countryName [x] = "Martinique";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryMartinique          ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Mauritania
			country[++x]    = "MR";
			countryName [x] = "Mauritania";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryMauritania          ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Mauritius
			country[++x]    = "MU";
			countryName [x] = "Mauritius";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryMauritius           ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Mayotte
			country[++x]    = "YT";
			countryName [x] = "Mayotte";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryMayotte             ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Mexico
			country[++x]    = "MX";
			countryName [x] = "Mexico";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryMexico              ";
			voice[x]        = "            ";
			modem[x]        = "958005558652";
			fax[x]          = "958005558587";
			region[x]       = "LA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1MX";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2MX";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3MX";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4MX";
			printedAddressLine5[x] = "   0";
			printedAddressLine6[x] = "   0";
			printedAddressLine7[x] = "   0";

			//	Monaco
			country[++x]    = "MC";
			countryName [x] = "Monaco";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryMonaco              ";
			voice[x]        = "   800555268";
			modem[x]        = "   800555270";
			fax[x]          = "   800555269";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Morocco
			country[++x]    = "MA";
			countryName [x] = "Morocco";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryMorocco             ";
			voice[x]        = " 00 45 55501805";
			modem[x]        = " 00 45 55501998";
			fax[x]          = " 00 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Mozambique
			country[++x]    = "MZ";
			countryName [x] = "Mozambique";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryMozambique          ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Myanmar
			country[++x]    = "MM";
			countryName [x] = "Myanmar";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryMyanmar             ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "AP";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1AP";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2AP";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3AP";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4AP";
			printedAddressLine5[x] = "   IDS_PrintedFormAddr5AP";
			printedAddressLine6[x] = "   0";
			printedAddressLine7[x] = "                        0";

			//	Netherlands
			country[++x]    = "NL";
			countryName [x] = "Netherlands";
			phone[x]        = " 10      ";
			zip[x]          = "  6     ";
			key [x]         = "IDS_COMBOCountryNetherlands         ";
			voice[x]        = " 0800-0555167";
			modem[x]        = " 0800-0555016";
			fax[x]          = " 0800-0555984";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Netherlands-Antilles
			country[++x]    = "AN";
			// This key has a single trailing space while the others carry more, which is why every
			// consumer of key[] must trim before a bundle lookup.
			countryName [x] = "Netherlands-Antilles";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryNetherlandsAntilles ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "NA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1NALA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2NALA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3NALA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4NALA";
			printedAddressLine5[x] = " IDS_PrintedFormAddr5NALA";
			printedAddressLine6[x] = "                        0";
			printedAddressLine7[x] = "                        0";

			//	New Caledonia
			country[++x]    = "NC";
			countryName [x] = "New Caledonia";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryNC                  ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	New Zealand
			country[++x]    = "NZ";
			countryName [x] = "New Zealand";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryNZ                  ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "AP";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1NZ";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2NZ";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3NZ";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4NZ";
			printedAddressLine5[x] = "   IDS_PrintedFormAddr5NZ";
			printedAddressLine6[x] = "   0";
			printedAddressLine7[x] = "   0";

			//	Nicaragua
			country[++x]    = "NI";
			countryName [x] = "Nicaragua";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryNicaruga            ";
			voice[x]        = "            ";
			modem[x]        = " 18005551001";
			fax[x]          = " 18005551000";
			region[x]       = "LA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1NI";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2NI";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3NI";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4NI";
			printedAddressLine5[x] = "   IDS_PrintedFormAddr5NI";
			printedAddressLine6[x] = "   IDS_PrintedFormAddr6NI";
			printedAddressLine7[x] = "   0";

			//	Niger
			country[++x]    = "NE";
			countryName [x] = "Niger";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryNiger               ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Nigeria
			country[++x]    = "NG";
			countryName [x] = "Nigeria";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryNigeria             ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Norway
			country[++x]    = "NO";
			countryName [x] = "Norway";
			// The code "NO" maps to DualPhone in getCountry.
			phone[x]        = " 8       ";
			zip[x]          = "  4     ";
			key [x]         = "IDS_COMBOCountryNorway              ";
			voice[x]        = "  800 55 081";
			modem[x]        = "  800 55 083";
			fax[x]          = "  800 55 082";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";


			//	Oman
			country[++x]    = "OM";
			countryName [x] = "Oman";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryOman                ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Pakistan
			country[++x]    = "PK";
			countryName [x] = "Pakistan";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryPakistan            ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Panama
			country[++x]    = "PA";
			countryName [x] = "Panama";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryPanama              ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "LA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1PA";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2PA";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3PA";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4PA";
			printedAddressLine5[x] = "   IDS_PrintedFormAddr5PA";
			printedAddressLine6[x] = "   0";
			printedAddressLine7[x] = "                        0";

			//	Papua New Guinea
			country[++x]    = "PG";
			countryName [x] = "Papua New Guinea";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryPNG                 ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "AP";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1AP";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2AP";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3AP";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4AP";
			printedAddressLine5[x] = "   IDS_PrintedFormAddr5AP";
			printedAddressLine6[x] = "   0";
			printedAddressLine7[x] = "                        0";

			//	Paraguay
			country[++x]    = "PY";
			countryName [x] = "Paraguay";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryParaguay            ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "LA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1PY";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2PY";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3PY";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4PY";
			printedAddressLine5[x] = "   IDS_PrintedFormAddr5PY";
			printedAddressLine6[x] = "   IDS_PrintedFormAddr6PY";
			printedAddressLine7[x] = "   0";

			//	Peru
			country[++x]    = "PE";
			countryName [x] = "Peru";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryPeru                ";
			voice[x]        = "            ";
			modem[x]        = " 15555550190";
			fax[x]          = " 15555550166";
			region[x]       = "LA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1PE";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2PE";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3PE";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4PE";
			printedAddressLine5[x] = "   IDS_PrintedFormAddr5PE";
			printedAddressLine6[x] = "                        0";
			printedAddressLine7[x] = "                        0";

			//	Philippines
			country[++x]    = "PH";
			countryName [x] = "Philippines";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryPhilippines         ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "AP";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1PH";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2PH";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3PH";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4PH";
			printedAddressLine5[x] = "   IDS_PrintedFormAddr5PH";
			printedAddressLine6[x] = "   IDS_PrintedFormAddr6PH";
			printedAddressLine7[x] = "                        0";

			//	Poland
			country[++x]    = "PL";
			countryName [x] = "Poland";
			phone[x]        = "  9      ";
			zip[x]          = "  -5    ";
			key [x]         = "IDS_COMBOCountryPoland              ";
			voice[x]        = " 00 45 55 501 805";
			modem[x]        = " 00 45 55 501 998";
			fax[x]          = " 00 45 55 501 999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Portugal
			country[++x]    = "PT";
			countryName [x] = "Portugal";
			// The code "PT" maps to DualPhone in getCountry.
			phone[x]        = "  8      ";
			zip[x]          = "  4     ";
			key [x]         = "IDS_COMBOCountryPortugal            ";
			voice[x]        = "  0800 555937";
			modem[x]        = "  0800 555939";
			fax[x]          = "  505 555938";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";


			//	Qatar
			country[++x]    = "QA";
			countryName [x] = "Qatar";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryQatar               ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Reunion Island
			country[++x]    = "RE";
			countryName [x] = "Reunion Island";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryReunion             ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Romania
			country[++x]    = "RO";
			countryName [x] = "Romania";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryRomania             ";
			voice[x]        = " 00 45 55501805";
			modem[x]        = " 00 45 55501998";
			fax[x]          = " 00 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Russia
			country[++x]    = "RU";
			countryName [x] = "Russia";
			phone[x]        = "  6      ";
			zip[x]          = "  6     ";
			key [x]         = "IDS_COMBOCountryRussia              ";
			voice[x]        = " 8-10 45 55501805";
			modem[x]        = " 8-10 45 55501998";
			fax[x]          = " 8-10 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Rwanda
			country[++x]    = "RW";
			countryName [x] = "Rwanda";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryRwanda              ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Sao Tome & Principe
			country[++x]    = "ST";
			countryName [x] = "Sao Tome & Principe";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountrySTI                 ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Saudi Arabia
			country[++x]    = "SA";
			countryName [x] = "Saudi Arabia";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			// This key ends in SA for the code "SA", but the South Africa row uses the key ending
			// in SAfrica; keys only need to exist in reg_common, not to mirror codes.
			key [x]         = "IDS_COMBOCountrySA                  ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Senegal
			country[++x]    = "SN";
			countryName [x] = "Senegal";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountrySenegal             ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Serbia/Montenegro
			country[++x]    = "SP";
			countryName [x] = "Serbia/Montenegro";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountrySerbia              ";
			voice[x]        = " 99 45 55501805";
			modem[x]        = " 99 45 55501998";
			fax[x]          = " 99 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Seychelles
			country[++x]    = "SC";
			countryName [x] = "Seychelles";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountrySeychelles          ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Singapore
			country[++x]    = "SG";
			countryName [x] = "Singapore";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountrySingapore           ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "AP";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1SG";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2SG";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3SG";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4SG";
			printedAddressLine5[x] = "   IDS_PrintedFormAddr5SG";
			printedAddressLine6[x] = "   0";
			printedAddressLine7[x] = "   0";

			//	Slovak Republic
			country[++x]    = "SK";
			countryName [x] = "Slovak Republic";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountrySlovak              ";
			voice[x]        = " 00 45 55501805";
			modem[x]        = " 00 45 55501998";
			fax[x]          = " 00 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Slovenia
			country[++x]    = "SI";
			countryName [x] = "Slovenia";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountrySlovenia            ";
			voice[x]        = " 99 45 55501805";
			modem[x]        = " 99 45 55501998";
			fax[x]          = " 99 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	South Africa
			country[++x]    = "ZA";
			countryName [x] = "South Africa";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountrySAfrica             ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501999";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	South Korea
			country[++x]    = "KR";
			countryName [x] = "South Korea";
			phone[x]        = "  9      ";
			zip[x]          = "  6     ";
			// The key ends in SK while the code is "KR"; the row whose code is "SK" uses a key
			// ending in Slovak. Match rows by country[], never by the key text.
			key [x]         = "IDS_COMBOCountrySK                  ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "AP";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1KR";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2KR";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3KR";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4KR";
			printedAddressLine5[x] = "   IDS_PrintedFormAddr5KR";
			printedAddressLine6[x] = "   IDS_PrintedFormAddr6KR";
			printedAddressLine7[x] = "   0";

			//	Spain
			country[++x]    = "ES";
			countryName [x] = "Spain";
			// The code "ES" maps to DualPhone in getCountry.
			phone[x]        = "  9      ";
			zip[x]          = "  5     ";
			key [x]         = "IDS_COMBOCountrySpain               ";
			voice[x]        = " 900 555 545";
			modem[x]        = " 900 555 565";
			fax[x]          = " 900 555 550";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

		
			//	Sri Lanka
			country[++x]    = "LK";
			countryName [x] = "Sri Lanka";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountrySriLanka            ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "AP";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1AP";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2AP";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3AP";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4AP";
			printedAddressLine5[x] = "   IDS_PrintedFormAddr5AP";
			printedAddressLine6[x] = "   0";
			printedAddressLine7[x] = "                        0";

			//	Sudan
			country[++x]    = "SD";
			countryName [x] = "Sudan";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountrySudan               ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Suriname
			country[++x]    = "SR";
			countryName [x] = "Suriname";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountrySurinam             ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "NA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1NALA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2NALA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3NALA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4NALA";
			printedAddressLine5[x] = " IDS_PrintedFormAddr5NALA";
			printedAddressLine6[x] = "                        0";
			printedAddressLine7[x] = "                        0";

			//	Swaziland
			country[++x]    = "SZ";
			countryName [x] = "Swaziland";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountrySwaziland           ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Sweden
			country[++x]    = "SE";
			countryName [x] = "Sweden";
			// The code "SE" maps to DualPhone in getCountry.
			phone[x]        = "  7      ";
			zip[x]          = "  5     ";
			key [x]         = "IDS_COMBOCountrySweden              ";
			voice[x]        = " 020-55 50 10";
			modem[x]        = " 020-55 50 12";
			fax[x]          = " 020-55 50 11";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Switzerland
			country[++x]    = "CH";
			// The code "CH" is the only one getCountry maps to Switzerland.
			countryName [x] = "Switzerland";
			phone[x]        = " DEFAULT ";
			zip[x]          = " -4     ";
			key [x]         = "IDS_COMBOCountrySwitzerland         ";
			voice[x]        = " (0800) 55 50 05";
			modem[x]        = " (0800) 55 50 01";
			fax[x]          = " (0800) 55 50 02";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";


			//	Syria
			country[++x]    = "SY";
			countryName [x] = "Syria";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountrySyria               ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";



			//	Taiwan
			country[++x]    = "TW";
			countryName [x] = "Taiwan";
			phone[x]        = "  9      ";
			zip[x]          = "  3     ";
			key [x]         = "IDS_COMBOCountryTaiwan              ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "AP";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1TW";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2TW";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3TW";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4TW";
			printedAddressLine5[x] = "   0";
			printedAddressLine6[x] = "   0";
			printedAddressLine7[x] = "                        0";

			//	Tajikistan
			country[++x]    = "TJ";
			countryName [x] = "Tajikistan";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryTajikistan          ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Tanzania
			country[++x]    = "TZ";
			countryName [x] = "Tanzania";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryTanzania            ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Thailand
			country[++x]    = "TH";
			countryName [x] = "Thailand";
			phone[x]        = "  9      ";
			zip[x]          = "  5     ";
			key [x]         = "IDS_COMBOCountryThailand            ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "AP";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1AP";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2AP";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3AP";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4AP";
			printedAddressLine5[x] = "   IDS_PrintedFormAddr5AP";
			printedAddressLine6[x] = "   0";
			printedAddressLine7[x] = "                        0";

			//	Togo
			country[++x]    = "TG";
			countryName [x] = "Togo";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryTogo                ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Trinidad & Tobago
			country[++x]    = "TT";
			countryName [x] = "Trinidad & Tobago";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryTT                  ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "NA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1NALA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2NALA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3NALA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4NALA";
			printedAddressLine5[x] = " IDS_PrintedFormAddr5NALA";
			printedAddressLine6[x] = "                        0";
			printedAddressLine7[x] = "                        0";

			//	Tunisia
			country[++x]    = "TN";
			countryName [x] = "Tunisia";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryTunisia             ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Turkey
			country[++x]    = "TR";
			countryName [x] = "Turkey";
			phone[x]        = " 10      ";
			zip[x]          = "  5     ";
			key [x]         = "IDS_COMBOCountryTurkey              ";
			voice[x]        = " (00 45) 5550 1805";
			modem[x]        = " (99 45) 5550 1998";
			fax[x]          = " (99 45) 5550 1999";
			// From here this block writes through this.region and other this.-qualified arrays. No
			// local variable in the constructor shadows these names, so they are the same fields
			// the unqualified blocks write.
			this.region[x]       = "EMEA";
			this.printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			this.printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			this.printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			this.printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			this.printedAddressLine5[x] = " 0";
			this.printedAddressLine6[x] = " 0";
			this.printedAddressLine7[x] = "                        0";

			//	Turkmenistan
			country[++x]    = "TM";
			countryName [x] = "Turkmenistan";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryTurkmenistan        ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Uganda
			country[++x]    = "UG";
			countryName [x] = "Uganda";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryUganda              ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			this.region[x]       = "EMEA";
			this.printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			this.printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			this.printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			this.printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			this.printedAddressLine5[x] = " 0";
			this.printedAddressLine6[x] = " 0";
			this.printedAddressLine7[x] = "                        0";

			//	Ukraine
			country[++x]    = "UA";
			countryName [x] = "Ukraine";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryUkraine             ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			this.region[x]       = "EMEA";
			this.printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			this.printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			this.printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			this.printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			this.printedAddressLine5[x] = " 0";
			this.printedAddressLine6[x] = " 0";
			this.printedAddressLine7[x] = "                        0";


			//	United Arab Emirates
			country[++x]    = "AE";
			countryName [x] = "United Arab Emirates";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryUAE                 ";
			voice[x]        = " 00 45 55501805";
			modem[x]        = " 00 45 55501998";
			fax[x]          = " 00 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";


			//	United Kingdom
			country[++x]    = "GB";
			// The code is "GB", one of getCountry's DualPhone group; a sbCountry of "UK" matches
			// no row.
			countryName [x] = "United Kingdom";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryUK                  ";
			voice[x]        = "  0800555771";
			modem[x]        = "  0800555588";
			fax[x]          = "  0800555693";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";


			//	United States
			country[++x]    = "US";
			// The code "US" is the only one getCountry maps to USA. Five keys ending in US give a
			// five-line address.
			countryName [x] = "United States";
			phone[x]        = " 10      ";
			zip[x]          = "  1     ";
			key [x]         = "IDS_COMBOCountryUS                  ";
			voice[x]        = " 1-800-555-0120";
			modem[x]        = " 1-800-555-0191";
			fax[x]          = " 1-800-555-0110";
			region[x]       = "NA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1US";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2US";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3US";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4US";
			printedAddressLine5[x] = "   IDS_PrintedFormAddr5US";
			printedAddressLine6[x] = "                        0";
			printedAddressLine7[x] = "                        0";

			//	Uruguay
			country[++x]    = "UY";
			countryName [x] = "Uruguay";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryUruguay             ";
			voice[x]        = "            ";
			modem[x]        = "  4135550086";
			fax[x]          = "   4135550085";
			region[x]       = "LA";
			// Region "LA" but the NALA keys, so getRegion and getAddress give independent answers;
			// changing one column does not change the other.
			printedAddressLine1[x] = "IDS_PrintedFormAddr1NALA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2NALA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3NALA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4NALA";
			printedAddressLine5[x] = " IDS_PrintedFormAddr5NALA";
			printedAddressLine6[x] = "                        0";
			printedAddressLine7[x] = "                        0";

			//	Uzbekistan
			country[++x]    = "UZ";
			countryName [x] = "Uzbekistan";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryUzbekistan          ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501998";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Vanuatu
			country[++x]    = "VU";
			countryName [x] = "Vanuatu";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryVanuatu             ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Venezuela
			country[++x]    = "VE";
			countryName [x] = "Venezuela";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryVenezuela           ";
			voice[x]        = "            ";
			modem[x]        = "    80055572";
			fax[x]          = "  4135550085";
			region[x]       = "LA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1VE";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2VE";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3VE";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4VE";
			printedAddressLine5[x] = "   IDS_PrintedFormAddr5VE";
			printedAddressLine6[x] = "   IDS_PrintedFormAddr6VE";
			printedAddressLine7[x] = "   0";

			//	Vietnam
			country[++x]    = "VN";
			countryName [x] = "Vietnam";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryVietnam             ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "AP";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1AP";
			printedAddressLine2[x] = "   IDS_PrintedFormAddr2AP";
			printedAddressLine3[x] = "   IDS_PrintedFormAddr3AP";
			printedAddressLine4[x] = "   IDS_PrintedFormAddr4AP";
			printedAddressLine5[x] = "   IDS_PrintedFormAddr5AP";
			printedAddressLine6[x] = "   0";
			printedAddressLine7[x] = "                        0";

			//	Wallis and Futuna
			country[++x]    = "WF";
			countryName [x] = "Wallis and Futuna";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryWF                  ";
			voice[x]        = "            ";
			modem[x]        = "            ";
			fax[x]          = "            ";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";

			//	Yemen
			country[++x]    = "YE";
			countryName [x] = "Yemen";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryYemen               ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501999";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";



			//	Zaire
			country[++x]    = "ZR";
			countryName [x] = "Zaire";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryZaire               ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501999";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";


			//	Zambia
			country[++x]    = "ZM";
			countryName [x] = "Zambia";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryZambia              ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501999";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			printedAddressLine7[x] = "                        0";


			//	Zimbabwe
			country[++x]    = "ZW";
			// The last block. A country added after it becomes row 169, and one inserted earlier
			// renumbers every row below it.
			countryName [x] = "Zimbabwe";
			phone[x]        = " DEFAULT ";
			zip[x]          = " DEFAULT";
			key [x]         = "IDS_COMBOCountryZimbabwe            ";
			voice[x]        = " 45 55501805";
			modem[x]        = " 45 55501999";
			fax[x]          = " 45 55501999";
			region[x]       = "EMEA";
			printedAddressLine1[x] = "IDS_PrintedFormAddr1EMEA";
			printedAddressLine2[x] = " IDS_PrintedFormAddr2EMEA";
			printedAddressLine3[x] = " IDS_PrintedFormAddr3EMEA";
			printedAddressLine4[x] = " IDS_PrintedFormAddr4EMEA";
			printedAddressLine5[x] = " 0";
			printedAddressLine6[x] = " 0";
			// After this assignment, x is 168 until the lookup below sets it.
			printedAddressLine7[x] = "                        0";

			/* The customer's country, or else the locale's country, is
			 * used to select the matching entry above.
			 */

			//Get the country info to display
			currentLocale = this.custinfo.getLocale();
			// Both values are read here, after the table is built, and become the baseline for
			// hasLocaleChanged and hasCountryCodeChanged. If either call throws, the catch runs
			// with x still 168 and the reset to 0 never happens.
			this.sbCountry = this.custinfo.getSbCountry();
			// Locale.getCountry returns an empty string, not null, for a locale with no country,
			// such as one built from a language alone; that empty string matches no code and the
			// lookup ends at row 0.
			String strToCompare; 
			// Only the blank test trims. A non-blank sbCountry is compared as stored, with exact
			// case. For example, "US " or "us" matches no block and sets x to 0, while "US" sets x
			// to 158.
			if ((this.sbCountry == null) || (this.sbCountry.trim().equals("")))
				strToCompare = currentLocale.getCountry();
			else 
				strToCompare = this.sbCountry;
				

			// The reset is needed because filling the table leaves x at 168; without it an input
			// that matches nothing would select Zimbabwe instead of Albania.
			x = 0;
			// A linear scan of all 169 codes; for the input "DE" it stops at i = 56.
			for (int i = 0; i < MAX_NUM_COUNTRIES; i++)
			{
				// Get country at the position of country array
					if (strToCompare.equals(this.country[i])) {
						// Find the select country on the list above
						x = i;
						// The codes are distinct, so stopping at the first match selects the only
						// one; if a duplicate code were added, the earlier row would win.
						break;
					} 
			} // End of for loop for array
									
		} catch (Exception e) {
		    // Prints only x, which shows how far the table or lookup got: 168 if the failure came
		    // after the table was built, less if a block failed part-way. The exception is neither
		    // reported nor rethrown, so the caller still receives the object.
		    System.out.println(x);
		}
	}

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
	  	
		  // Reached when the locale or sbCountry differs from the saved values. The || skips
		  // hasCountryCodeChanged when hasLocaleChanged is true. Neither saved value is refreshed
		  // here, so once something has changed every later call searches again.
		  boolean found = false;

		  String lookupCountry = "";
		  // Same choice as the constructor: a null or blank sbCountry falls back to the locale's
		  // country, and a non-blank one is compared untrimmed, so " CA" finds nothing.
		  String temp = custinfo.getSbCountry();
		  
		  // Check to see if the country specified in the header exists.
		  if( temp==null || temp.trim().equals("") ) {
			  // If none was found then see if there is one in the Locale.
			  lookupCountry = custinfo.getLocale().getCountry(); 
		  }
		  else {
			  // A non-blank sbCountry always takes precedence over the locale, even when the
			  // change that brought us here was a locale change.
			  lookupCountry = temp; 
		  }

		  // Unlike the constructor, a failed search here does not move x to 0: x keeps its
		  // previous row and the method reports failure, so each getter prints an error and
		  // returns null.
		  for( int i=0; i < 169; i++ ) {
			 // Example: built with sbCountry "US" (row 158), then CustInfo reports "CA";
			 // hasCountryCodeChanged is true, this loop stops at i = 27, and Canada's row is read
			 // from then on.
			 if( lookupCountry.equals( country[i] ) ) {
			    found = true;
				x=i;
				// Returning here ends the search at the first match and reports success to the
				// caller.
				return true;
			 }
		  }  
 
		  // Reached only after all 169 codes failed to match, with x unchanged.
		  return found;
      }
	  else {
	     // No change since construction: x is used as the constructor left it, including the row-0
	     // fallback if that lookup had found nothing.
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
         // Reached when a changed locale or sbCountry names a code not in the table; x still
         // points at the earlier row, but no address is built.
         System.out.println( "AN ERROR HAS OCCURRED" );
         // Callers get null, not an empty array, so they must check before indexing.
         return null;
      }
    
      // This returns the amount of lines in the address so that the array can be 
      // created smalle and have its maximum potential storage capacity reached.    
      if( !printedAddressLine7[x].trim().equals("0") ){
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

      // This local CustInfo shadows the field for the rest of the method, so the bundle below is
      // loaded with this new instance's locale, not with the locale of the field that
      // checkingCurrentArrayLocation just compared.
      CustInfo custinfo = new CustInfo();
	   
      // Sized to the counted lines, so the result has no trailing null slots; a five-line row
      // gives indexes 0 to 4.
      String values[] = new String[length];

      // Writes this instance's locale to standard output on every call.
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
         case 7:
            // ResourceBundle.getObject throws MissingResourceException when the key is in neither
            // this locale's bundle nor its parents, and nothing here catches it, so one missing
            // key aborts the whole call. getBundle throws the same exception if no reg_address
            // bundle can be found at all.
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
         // The only break, which keeps the fall-through from running into default.
         break;
         default:
            // The length is always between 1 and 7 here, so this should not
            // be reached.
            System.out.println( "UNCAUGHT ERROR IN THE LENGTH VARIABLE" );
      }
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
      
      // Its result is ignored: when the search fails, x stays on the earlier row and the branches
      // below dispatch on that row's code.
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
         // Twelve codes share this branch: AT, DK, FI, DE, IE, IT, NO, PT, ES, SE, GB and FR.
         // country[x] is never null here, since all 169 rows are filled.
         returnedCountry = new DualPhone();   
      }
      // If the country code matches those listed here then an object of the USA 
      // subclass is instantiated and returned.
      else if( this.country[x].equals( "US" ) ){
         // Each branch from here on names a single code and a single class, tested in order US,
         // CH, BE, JP, CA, BR.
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
         // Every other code, including the row-0 fallback, gets a plain new Country, which builds
         // the whole table again and repeats the lookup from CustInfo's current values; this
         // object's x is not passed to it.
         returnedCountry = new Country();
      }
      // The caller receives a new object; this object's x and saved values are left as they were.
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
      // Returns the plain name stored in the row, not localized; setCountry is the path that looks
      // up a localized name.
      if( checkingCurrentArrayLocation() == true ){
         return countryName[x]; 
      }
      else{
         // The message does not say which method failed; getAddress and each getter below print
         // the same text.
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
      // The stored string is returned with its padding; a row without a number gives a blank
      // string, so null here means only that the change check failed.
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
      // Returns the key with its trailing padding; trim it before passing it to a ResourceBundle,
      // as setCountry does.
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
      // For a row that stores only spaces, such as Australia's, the result is that blank string.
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
      // Most rows return " DEFAULT " with both spaces, so compare after trim.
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
      // Returns one of the four region strings exactly as stored, with no padding.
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
      // Like the other getters, it re-runs the change check first, so a call after CustInfo
      // switches country can return a different row's value than the previous call.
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
      // Returned with its padding, for example "  1     " for the US row; this class does not
      // interpret the digits or sign.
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
      // Compares the saved sbCountry with CustInfo's current value. The null test comes first so
      // that equals is never called on a null saved value: both null means unchanged, null against
      // any string means changed. The comparison is exact, so "US" followed by "us" counts as a
      // change.
      if( sbCountry == null ? custinfo.getSbCountry() == null : sbCountry.equals( custinfo.getSbCountry() ) ){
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
      // Locale.equals compares every part of the two locales, so moving from en_US to en_GB counts
      // as a change even though only the country differs.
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
	   
      // Unlike the getters, this method does not run the change check: it always searches again
      // from CustInfo's current values and moves x to the result.
      boolean found = false;
	  
      // This retrieves the country code from the currently set Locale.
      String lookupCountry = custinfo.getLocale().getCountry();
      // The locale country assigned just above is replaced by the if below in both branches, so
      // the final search value depends only on whether temp is null or blank.
      String temp = custinfo.getSbCountry();
      
      if( temp == null){
         // Logs a null sbCountry to standard output; a blank one is not logged but takes the same
         // locale fallback below.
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
         // A non-blank sbCountry takes precedence over the locale and is used untrimmed, as in the
         // constructor.
         lookupCountry = temp; 
      }
      
      
      // A loop structure is enabled to find out whether the country is known.
      for( int i=0; i < 169; i++ ){
         // This loop moves x to the matching entry, so key[x] below is the key of the country
         // just looked up.
         if( this.country[i].equals( lookupCountry ) ){
            found = true;
            x=i;
            break;
         }
      }
        
      // With no match, x keeps its previous row unless the code is "DE"; the name written to
      // CustInfo.Address is then either Germany's localized name or a single space.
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
         // reg_common is loaded for the field custinfo's locale, so the name comes from that
         // locale's variant of the bundle. getBundle throws MissingResourceException if no variant
         // can be found.
         ResourceBundle rb = ResourceBundle.getBundle( "com.ibm.lexington.prt.res.reg_common", custinfo.getLocale() );
         
         // getObject throws MissingResourceException if the trimmed key is absent; nothing catches
         // it, so CustInfo.Address is not updated in that case.
         String key1 = (String) rb.getObject (key[x].trim());
         // CustInfo.Address is reached through the CustInfo type rather than through the custinfo
         // instance, so the name set here is not tied to this object's custinfo field.
         CustInfo.Address.setCountry( key1 );  
      } 
   }
   
}
