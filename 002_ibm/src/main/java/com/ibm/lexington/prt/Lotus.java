/*
 * Supplies one brand's registration-form rules and builds its localized survey questions as
 * QuestionComboBox objects. getQuestions runs loadBusinessQuestions and then loadHomeQuestions.
 * Each load method reads label text from a string bundle chosen by the JVM user.language and
 * user.country properties, takes placement from CustInfo.rb_24, and appends the finished combos to
 * the business or home collection inherited from Brand. Inside each combo, a running index walks a
 * key array while a fixed sequence of addAnswer calls supplies the matching strings, so the array
 * order and the call order must stay aligned. getPhoneString separately maps the CustInfo locale's
 * country to an entry in two parallel tables.
 */
package com.ibm.lexington.prt;

import com.ibm.lexington.prt.res.Bounds;
import com.ibm.lexington.prt.res.StrBounds;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The load methods only append to the inherited business and home collections and never clear
 * them, so each call adds a fresh set of combos after any already there.
 */
public class Lotus extends Brand {
	/**
	 * Public copy of the phone table size. getPhoneString loops on NUM_OF_PHONE_NUMBERS instead,
	 * and both equal the 12 entries in phoneCountry and phoneNumbers.
	 */
	public static final int NoOfPhoneNumbers = 12;

	/**
	 * Per-instance brand label. new String always creates a distinct object, so compare it with
	 * equals rather than ==.
	 */
	String strBrand = new String("LOTUS");

	/**
	 * Capacities for the business answer arrays, one per question. 29, 25 and 13 equal the key
	 * counts of loc_q1, loc_q1a2 and loc_q1a3 in loadBusinessQuestions.
	 */
	static final int MAX_NUM_BUSINESS_Q1 = 29;
	static final int MAX_NUM_BUSINESS_Q2 = 25;
	static final int MAX_NUM_BUSINESS_Q3 = 13;

	/**
	 * 10, 6 and 7 equal the key counts of the Q4, Q5 and Q6 answer arrays in
	 * loadHomeBusinessQuestions and loadHomeQuestions.
	 */
	static final int MAX_NUM_HOME_BUSINESS_Q1 = 10;
	static final int MAX_NUM_HOME_BUSINESS_Q2 = 6;
	static final int MAX_NUM_HOME_BUSINESS_Q3 = 7;

	/**
	 * Same capacities as the home-business set, since both home load methods build the same three
	 * questions.
	 */
	static final int MAX_NUM_HOME_Q1 = 10;
	static final int MAX_NUM_HOME_Q2 = 6;
	static final int MAX_NUM_HOME_Q3 = 7;

	static final int NUMBER_OF_CHOICES = 29;
	/**
	 * Exclusive upper bound for isURLSupported, so indexes 0 to 2 pass.
	 */
	static final int NUMBER_OF_URLS = 3;
	/**
	 * Exclusive upper bound for isQuestionSupported: with 6, responses 0 through 5 pass.
	 */
	static final int NUMBER_OF_QUESTIONS = 6;
	static final int MAX_NUMBER_OF_QUESTIONS = 3;

	/**
	 * Each array is allocated at its capacity when the object is constructed, with every slot
	 * starting as null.
	 */
	Answer[] businessQ1 = new Answer[MAX_NUM_BUSINESS_Q1];
	Answer[] businessQ2 = new Answer[MAX_NUM_BUSINESS_Q2];
	Answer[] businessQ3 = new Answer[MAX_NUM_BUSINESS_Q3];

	Answer[] homeBusinessQ1 = new Answer[MAX_NUM_HOME_BUSINESS_Q1];
	Answer[] homeBusinessQ2 = new Answer[MAX_NUM_HOME_BUSINESS_Q2];
	Answer[] homeBusinessQ3 = new Answer[MAX_NUM_HOME_BUSINESS_Q3];

	Answer[] homeQ1 = new Answer[MAX_NUM_HOME_Q1];
	Answer[] homeQ2 = new Answer[MAX_NUM_HOME_Q2];
	Answer[] homeQ3 = new Answer[MAX_NUM_HOME_Q3];

	/**
	 * Loop bound for getPhoneString. It must not exceed the length of either table below, or the
	 * scan throws ArrayIndexOutOfBoundsException when no earlier country matches.
	 */
	final static int NUM_OF_PHONE_NUMBERS = 12;
	// phoneNumbers[i] is the number for the country code phoneCountry[i]
	String[] phoneCountry = { "AT", "DK", "FI", "FR", "DE", "IE", "IT", "NO",
			"PT", "ES", "SE", "GB" };
	/**
	 * Parallel to phoneCountry, so an entry added to one table needs its partner at the same index
	 * in the other. Every entry after the first starts with a space, which callers receive
	 * unchanged.
	 */
	String[] phoneNumbers = { "(0555) 0101", " 55501010", " 0800 555 010",
			" (08) 00.55.50.10", " (0130) 55 50 10", " 1800555010",
			" 155-501010", " 800 55 010", " 0800 555010", " 900 555 010",
			" 020-55 50 10", " 0800555010" };

	/**
	 * Does no work; no question combos exist until getQuestions or one of the load methods runs.
	 */
	public Lotus() {

	}

	/**
	 * Scans phoneCountry in order for the country code of the CustInfo locale and returns the
	 * number at the matching index. For example, a country of FR matches index 3 and returns the
	 * fourth number. A country not in the table, including the empty code of a language-only
	 * locale, falls through to null, so callers must handle a missing number.
	 */
	public String getPhoneString() {
		Locale loc = new CustInfo().getLocale();
		String targetCountry = loc.getCountry();

		for (int i = 0; i < NUM_OF_PHONE_NUMBERS; i++) {
			// equals is case-sensitive; the codes are upper case, like those Locale.getCountry
			// returns.
			if (targetCountry.equals(phoneCountry[i]))
				return phoneNumbers[i];
		}
		return null;
	}

	/**
	 * Builds the business questions first and then the home ones. loadHomeBusinessQuestions is not
	 * called here. A second call appends a second copy of every combo, since neither collection is
	 * cleared.
	 */
	public void getQuestions() {
		loadBusinessQuestions();
		loadHomeQuestions();

	}

	/**
	 * Returns a constant; like the flags below, it does not depend on locale or customer input.
	 */
	public boolean hasAlternateVoicePhoneNumbers() {
		return true;
	}

	/**
	 * Constant form rules: city, country, first and last name, PO box or street, state and zip are
	 * required; company, e-mail, extension, initial, job title, phone and suffix are not.
	 */
	public boolean isCityRequired() {
		return true;
	}

	public boolean isCompanyRequired() {
		return false;
	}

	public boolean isCountryRequired() {
		return true;
	}

	public boolean isEMailRequired() {
		return false;
	}

	public boolean isExtensionRequired() {
		return false;
	}

	public boolean isFirstNameRequired() {
		return true;
	}

	public boolean isInitialRequired() {
		return false;
	}

	public boolean isJobTitleRequired() {
		return false;
	}

	public boolean isLastNameRequired() {
		return true;
	}

	public boolean isPhoneRequired() {
		return false;
	}

	public boolean isPOBoxOrStreetRequired() {
		return true;
	}

	/**
	 * Ignores nQuestionNum, so no question is ever mandatory.
	 */
	public boolean isQuestionRequired(int nQuestionNum) {
		return false;
	}

	/**
	 * Decides from nCustomerResp alone against NUMBER_OF_QUESTIONS; nQuestionNum is not read. For
	 * example, 5 gives true, 6 gives false, and any negative value gives true because only the
	 * upper bound is checked.
	 */
	public boolean isQuestionSupported(int nCustomerResp, int nQuestionNum) {
		if (nCustomerResp >= NUMBER_OF_QUESTIONS)
			return false;
		else
			return true;

	}

	public boolean isStateRequired() {
		return true;
	}

	public boolean isSuffixRequired() {
		return false;
	}

	/**
	 * Same pattern with NUMBER_OF_URLS: an nURL of 0, 1 or 2 is supported, 3 or more is not,
	 * negatives pass, and nQuestionNum is ignored.
	 */
	public boolean isURLSupported(int nURL, int nQuestionNum) {
		if (nURL >= NUMBER_OF_URLS)
			return false;
		else
			return true;
	}

	public boolean isZipRequired() {
		return true;
	}

	/**
	 * Builds the q7, q8 and q9 combos in that order and appends each to business. Each combo gets
	 * its text from the localized bundle, its placement from CustInfo.rb_24, and its answers from
	 * a key array read in order by a running index.
	 */
	public void loadBusinessQuestions() {
		// 29 label keys, consumed in order by the q7 answers. Position i must line up with the
		// i-th addAnswer call, so inserting a key shifts every later label onto the wrong strings.
		String[] loc_q1 = { "IDS_AddInfoQ1CH1", "IDS_AddInfoQ1CH2",
				"IDS_AddInfoQ1CH3", "IDS_AddInfoQ1CH4", "IDS_AddInfoQ1CH5",
				"IDS_AddInfoQ1CH6", "IDS_AddInfoQ1CH7", "IDS_AddInfoQ1CH8",
				"IDS_AddInfoQ1CH9", "IDS_AddInfoQ1CH10", "IDS_AddInfoQ1CH11",
				"IDS_AddInfoQ1CH12", "IDS_AddInfoQ1CH13", "IDS_AddInfoQ1CH14",
				"IDS_AddInfoQ1CH15", "IDS_AddInfoQ1CH16", "IDS_AddInfoQ1CH17",
				"IDS_AddInfoQ1CH18", "IDS_AddInfoQ1CH19", "IDS_AddInfoQ1CH20",
				"IDS_AddInfoQ1CH21", "IDS_AddInfoQ1CH22", "IDS_AddInfoQ1CH23",
				"IDS_AddInfoQ1CH24", "IDS_AddInfoQ1CH25", "IDS_AddInfoQ1CH26",
				"IDS_AddInfoQ1CH27", "IDS_AddInfoQ1CH28", "IDS_AddInfoQ1CH29" };
		// 25 keys for q8; the last one becomes the other answer.
		String[] loc_q1a2 = { "IDS_COMBOIndustryAgriculture",
				"IDS_COMBOIndustryBanking", "IDS_COMBOIndustryConstruction",
				"IDS_COMBOIndustryConsulting", "IDS_COMBOIndustryConsumer",
				"IDS_COMBOIndustryEducation", "IDS_COMBOIndustryFederal",
				"IDS_COMBOIndustryFinancial", "IDS_COMBOIndustryGas",
				"IDS_COMBOIndustryGovernment", "IDS_COMBOIndustryHealth",
				"IDS_COMBOIndustryHighTech", "IDS_COMBOIndustryIndustrial",
				"IDS_COMBOIndustryInsurance", "IDS_COMBOIndustryManufacturing",
				"IDS_COMBOIndustryMarketing", "IDS_COMBOIndustryNonProfit",
				"IDS_COMBOIndustryProfessional",
				"IDS_COMBOIndustryPublishing", "IDS_COMBOIndustryRealEstate",
				"IDS_COMBOIndustryRetail",
				"IDS_COMBOIndustryTelecommunications",
				"IDS_COMBOIndustryTransport", "IDS_COMBOIndustryTravel",
				"IDS_COMBOIndustryOther" };

		// 13 keys for q9: entries 0 to 11 are ordinary answers and entry 12 is the other answer.
		String[] loc_q1a3 = { "IDS_COMBOEmployees1", "IDS_COMBOEmployees2",
				"IDS_COMBOEmployees3", "IDS_COMBOEmployees4",
				"IDS_COMBOEmployees5", "IDS_COMBOEmployees6",
				"IDS_COMBOEmployees7", "IDS_COMBOEmployees8",
				"IDS_COMBOEmployees9", "IDS_COMBOEmployees10",
				"IDS_COMBOEmployees11", "IDS_COMBOEmployees12",
				"IDS_COMBOEmployees13" };

		// Running index into the current key array, reset to 0 before each new combo.
		int count = 0;

		// Built from the JVM user.language and user.country properties, not the CustInfo locale
		// that getPhoneString uses. The Locale constructor throws NullPointerException if either
		// property is unset.
		Locale userLocale = new Locale(System.getProperty("user.language"),
				System.getProperty("user.country"));
		// If the exact locale is absent, ResourceBundle falls back to parent and default-locale
		// bundles. It throws MissingResourceException only when none is found.
		ResourceBundle reg_lotus = ResourceBundle.getBundle(
				"com.ibm.lexington.prt.res.reg_lotus", userLocale);

		// Layout values come from the CustInfo.rb_24 bundle; a key mapped to another type fails
		// the cast with ClassCastException.
		Bounds ObjBounds1 = (Bounds) CustInfo.rb_24
				.getObject("IDC_COMBOAddInfoQ1");
		StrBounds LTBounds1 = (StrBounds) CustInfo.rb_24
				.getObject("IDC_STATICAddInfoQ1");

		QuestionComboBox combo = new QuestionComboBox();
		combo.setObjectBounds(ObjBounds1);
		combo.setLabelBounds(LTBounds1);
		// The question text and every answer label are cast to String, so each key must map to a
		// String in the bundle or the cast throws.
		String hidden = (String) reg_lotus.getObject("IDS_AddInfoQ1");
		// Passes the text plus two identifiers. The second identifier ends in the same number as
		// the first (q7 and 7507), a pattern all nine combos in this class follow.
		combo.setQuestion(hidden, "q7", "7507");
		combo.sort(true);

		// Each Answer gets the looked-up label and two fixed strings, and the third string does
		// not follow call order. For example, the 18th call reads loc_q1[17], which is
		// IDS_AddInfoQ1CH18, and pairs it with BUYR and 5.
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1[count++].trim())), "ACCT", "1"));
		combo.addAnswer(new Answer(((String) reg_lotus.getObject(loc_q1[count++]
				.trim())), "ADMI", "2"));
		combo.addAnswer(new Answer(((String) reg_lotus.getObject(loc_q1[count++]
				.trim())), "ANLY", "3"));
		combo.addAnswer(new Answer(((String) reg_lotus.getObject(loc_q1[count++]
				.trim())), "ATTY", "4"));
		combo.addAnswer(new Answer(((String) reg_lotus.getObject(loc_q1[count++]
				.trim())), "CEO", "6"));
		combo.addAnswer(new Answer(((String) reg_lotus.getObject(loc_q1[count++]
				.trim())), "CIO", "7"));
		combo.addAnswer(new Answer(((String) reg_lotus.getObject(loc_q1[count++]
				.trim())), "CONS", "8"));
		combo.addAnswer(new Answer(((String) reg_lotus.getObject(loc_q1[count++]
				.trim())), "DIRE", "9"));

		combo.addAnswer(new Answer(((String) reg_lotus.getObject(loc_q1[count++]
				.trim())), "DOCT", "10"));
		combo.addAnswer(new Answer(((String) reg_lotus.getObject(loc_q1[count++]
				.trim())), "EDUC", "11"));
		combo.addAnswer(new Answer(((String) reg_lotus.getObject(loc_q1[count++]
				.trim())), "ENGI", "12"));
		combo.addAnswer(new Answer(((String) reg_lotus.getObject(loc_q1[count++]
				.trim())), "MANA", "13"));
		combo.addAnswer(new Answer(((String) reg_lotus.getObject(loc_q1[count++]
				.trim())), "NETM", "14"));
		combo.addAnswer(new Answer(((String) reg_lotus.getObject(loc_q1[count++]
				.trim())), "OFFM", "15"));
		combo.addAnswer(new Answer(((String) reg_lotus.getObject(loc_q1[count++]
				.trim())), "PRES", "16"));
		combo.addAnswer(new Answer(((String) reg_lotus.getObject(loc_q1[count++]
				.trim())), "PROG", "17"));
		combo.addAnswer(new Answer(((String) reg_lotus.getObject(loc_q1[count++]
				.trim())), "PROJ", "18"));
		combo.addAnswer(new Answer(((String) reg_lotus.getObject(loc_q1[count++]
				.trim())), "BUYR", "5"));
		combo.addAnswer(new Answer(((String) reg_lotus.getObject(loc_q1[count++]
				.trim())), "SREP", "21"));

		combo.addAnswer(new Answer(((String) reg_lotus.getObject(loc_q1[count++]
				.trim())), "SCNT", "19"));
		combo.addAnswer(new Answer(((String) reg_lotus.getObject(loc_q1[count++]
				.trim())), "SPEC", "20"));

		combo.addAnswer(new Answer(((String) reg_lotus.getObject(loc_q1[count++]
				.trim())), "STAF", "22"));
		combo.addAnswer(new Answer(((String) reg_lotus.getObject(loc_q1[count++]
				.trim())), "STUD", "23"));
		combo.addAnswer(new Answer(((String) reg_lotus.getObject(loc_q1[count++]
				.trim())), "SUPE", "24"));
		combo.addAnswer(new Answer(((String) reg_lotus.getObject(loc_q1[count++]
				.trim())), "SYAD", "25"));
		combo.addAnswer(new Answer(((String) reg_lotus.getObject(loc_q1[count++]
				.trim())), "TREA", "26"));
		combo.addAnswer(new Answer(((String) reg_lotus.getObject(loc_q1[count++]
				.trim())), "VICE", "27"));
		combo.addAnswer(new Answer(((String) reg_lotus.getObject(loc_q1[count++]
				.trim())), "WEBM", "28"));

		// The final key, index 28, goes through addOtherAnswer instead of addAnswer. count++
		// leaves count at 29, one past the array, but it is reset before reuse.
		combo.addOtherAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1[count++].trim())), "OTHR", "29"));

		
		business.addElement(combo);

		// Reset so the industry answers start at loc_q1a2[0].
		count = 0;
		Bounds ObjBounds2 = (Bounds) CustInfo.rb_24
				.getObject("IDC_COMBOIndustry");
		StrBounds LTBounds2 = (StrBounds) CustInfo.rb_24
				.getObject("IDC_STATICIndustry");

		combo = new QuestionComboBox();
		combo.setObjectBounds(ObjBounds2);
		combo.setLabelBounds(LTBounds2);
		hidden = (String) reg_lotus.getObject("IDS_COMBOIndustry");
		combo.setQuestion(hidden, "q8", "7508");
		combo.sort(true);

		// The third strings again skip around the call order: the third call, reading loc_q1a2[2],
		// carries CSTR with 5, while the fourth carries CONS with 3.
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a2[count++].trim())), "AGRC", "1"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a2[count++].trim())), "BANK", "2"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a2[count++].trim())), "CSTR", "5"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a2[count++].trim())), "CONS", "3"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a2[count++].trim())), "CPRD", "4"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a2[count++].trim())), "EDUC", "6"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a2[count++].trim())), "GOVF", "9"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a2[count++].trim())), "FINL", "7"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a2[count++].trim())), "GOIL", "8"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a2[count++].trim())), "GOVT", "10"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a2[count++].trim())), "HCAR", "11"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a2[count++].trim())), "HTEC", "12"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a2[count++].trim())), "INDP", "13"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a2[count++].trim())), "INSU", "14"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a2[count++].trim())), "MANF", "15"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a2[count++].trim())), "MKTG", "16"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a2[count++].trim())), "NONP", "17"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a2[count++].trim())), "PROF", "18"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a2[count++].trim())), "PUBL", "19"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a2[count++].trim())), "REAL", "20"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a2[count++].trim())), "RETL", "21"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a2[count++].trim())), "TELE", "22"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a2[count++].trim())), "TRAN", "23"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a2[count++].trim())), "TRAV", "24"));
		// Reads index 24 without incrementing; this last of the 25 keys becomes the other answer.
		combo.addOtherAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a2[count].trim())), "OTHR", "25"));

		
		business.addElement(combo);

		count = 0;
		Bounds ObjBounds3 = (Bounds) CustInfo.rb_24
				.getObject("IDC_COMBONumEmployees");
		StrBounds LTBounds3 = (StrBounds) CustInfo.rb_24
				.getObject("IDC_STATICNumEmployees");

		combo = new QuestionComboBox();
		combo.setObjectBounds(ObjBounds3);
		combo.setLabelBounds(LTBounds3);
		hidden = (String) reg_lotus.getObject("IDS_COMBOEmployees");
		combo.setQuestion(hidden, "q9", "7509");
		// The only combo in this class given sort(false); the other eight all pass true.
		combo.sort(false);

		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a3[count++].trim())), "1-9", "1"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a3[count++].trim())), "10-24", "2"));
		// The third string differs from the position here too: the third range, 25-49, read from
		// loc_q1a3[2], carries 5.
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a3[count++].trim())), "25-49", "5"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a3[count++].trim())), "50-99", "10"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a3[count++].trim())), "100-249", "3"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a3[count++].trim())), "250-499", "6"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a3[count++].trim())), "500-999", "11"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a3[count++].trim())), "1K-1999", "4"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a3[count++].trim())), "2K-2999", "7"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a3[count++].trim())), "3K-3999", "8"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a3[count++].trim())), "4K-4999", "9"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a3[count++].trim())), "5000+", "12"));
		// Index 12, the 13th key, becomes the other answer with the code UNKN.
		combo
				.addOtherAnswer(new Answer(
						((String) reg_lotus.getObject(loc_q1a3[count].trim())),
						"UNKN", "13"));

		
		// Appended last, so after one call business gains q7, q8 and q9 in that order.
		business.addElement(combo);

	}

	/**
	 * Builds the q19, q20 and q21 combos and appends them to home, the same collection
	 * loadHomeQuestions fills, so calling both adds each question twice. Unlike the business set,
	 * no answer goes through addOtherAnswer.
	 */
	public void loadHomeBusinessQuestions() {
		// Ten keys for q19; the last call reads index 9 without incrementing.
		String[] loc_q1a1 = { "IDS_AddInfoQ4A1", "IDS_AddInfoQ4A2",
				"IDS_AddInfoQ4A3", "IDS_AddInfoQ4A4", "IDS_AddInfoQ4A5",
				"IDS_AddInfoQ4A6", "IDS_AddInfoQ4A7", "IDS_AddInfoQ4A8",
				"IDS_AddInfoQ4A9", "IDS_AddInfoQ4A10" };
		String[] loc_q1a2 = { "IDS_AddInfoQ5A1", "IDS_AddInfoQ5A2",
				"IDS_AddInfoQ5A3", "IDS_AddInfoQ5A4", "IDS_AddInfoQ5A5",
				"IDS_AddInfoQ5A6" };
		String[] loc_q1a3 = { "IDS_AddInfoQ6A1", "IDS_AddInfoQ6A2",
				"IDS_AddInfoQ6A3", "IDS_AddInfoQ6A4", "IDS_AddInfoQ6A5",
				"IDS_AddInfoQ6A6", "IDS_AddInfoQ6A7" };

		int count = 0;

		Locale userLocale = new Locale(System.getProperty("user.language"),
				System.getProperty("user.country"));
		ResourceBundle reg_lotus = ResourceBundle.getBundle(
				"com.ibm.lexington.prt.res.reg_lotus", userLocale);

		// Reuses the q7 layout keys, so this combo takes the placement of the first business
		// question.
		Bounds ObjBounds1 = (Bounds) CustInfo.rb_24
				.getObject("IDC_COMBOAddInfoQ1");
		StrBounds LTBounds1 = (StrBounds) CustInfo.rb_24
				.getObject("IDC_STATICAddInfoQ1");

		QuestionComboBox combo = new QuestionComboBox();
		combo.setObjectBounds(ObjBounds1);
		combo.setLabelBounds(LTBounds1);
		String hidden = (String) reg_lotus.getObject("IDS_AddInfoQ4");
		combo.setQuestion(hidden, "q19", "7519");
		combo.sort(true);

		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a1[count++].trim())), "ADV", "1"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a1[count++].trim())), "ART", "2"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a1[count++].trim())), "BRND", "3"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a1[count++].trim())), "FUNC", "4"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a1[count++].trim())), "INFO", "5"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a1[count++].trim())), "MKTG", "6"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a1[count++].trim())), "PRCE", "7"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a1[count++].trim())), "PDEM", "8"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a1[count++].trim())), "RECM", "9"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a1[count].trim())), "SALE", "10"));

		home.addElement(combo);

		count = 0;
		// q20 takes the industry layout keys, while its text and answers come from the Q5 keys.
		Bounds ObjBounds2 = (Bounds) CustInfo.rb_24
				.getObject("IDC_COMBOIndustry");
		StrBounds LTBounds2 = (StrBounds) CustInfo.rb_24
				.getObject("IDC_STATICIndustry");

		combo = new QuestionComboBox();
		combo.setObjectBounds(ObjBounds2);
		combo.setLabelBounds(LTBounds2);
		hidden = (String) reg_lotus.getObject("IDS_AddInfoQ5");
		combo.setQuestion(hidden, "q20", "7520");
		combo.sort(true);

		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a2[count++].trim())), "EMAL", "1"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a2[count++].trim())), "TELE", "2"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a2[count++].trim())), "WEB", "3"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a2[count++].trim())), "CATL", "4"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a2[count++].trim())), "PCOT", "5"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a2[count].trim())), "RET", "6"));
		home.addElement(combo);

		count = 0;
		// q21 takes the employee-count layout keys with the Q6 answers.
		Bounds ObjBounds3 = (Bounds) CustInfo.rb_24
				.getObject("IDC_COMBONumEmployees");
		StrBounds LTBounds3 = (StrBounds) CustInfo.rb_24
				.getObject("IDC_STATICNumEmployees");

		combo = new QuestionComboBox();
		combo.setObjectBounds(ObjBounds3);
		combo.setLabelBounds(LTBounds3);
		hidden = (String) reg_lotus.getObject("IDS_AddInfoQ6");
		combo.setQuestion(hidden, "q21", "7521");
		combo.sort(true);

		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a3[count++].trim())), "COLL", "1"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a3[count++].trim())), "HOME", "2"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a3[count++].trim())), "OPHO", "3"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a3[count++].trim())), "RET", "4"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a3[count++].trim())), "SELF", "5"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a3[count++].trim())), "STDT", "6"));
		combo.addAnswer(new Answer(((String) reg_lotus
				.getObject(loc_q1a3[count].trim())), "WOHO", "7"));
		home.addElement(combo);
	}

	/**
	 * Produces the same three combos as loadHomeBusinessQuestions, with identical keys,
	 * identifiers and answer strings, and appends them to home. This is the version getQuestions
	 * calls.
	 */
	public void loadHomeQuestions() {
		
		String[] loc_q1a1 = {"IDS_AddInfoQ4A1","IDS_AddInfoQ4A2","IDS_AddInfoQ4A3",
				"IDS_AddInfoQ4A4","IDS_AddInfoQ4A5","IDS_AddInfoQ4A6",
				"IDS_AddInfoQ4A7","IDS_AddInfoQ4A8","IDS_AddInfoQ4A9",
				"IDS_AddInfoQ4A10"};
			  String[] loc_q1a2 = {"IDS_AddInfoQ5A1","IDS_AddInfoQ5A2","IDS_AddInfoQ5A3",
				"IDS_AddInfoQ5A4","IDS_AddInfoQ5A5","IDS_AddInfoQ5A6"};
			  String[] loc_q1a3 = {"IDS_AddInfoQ6A1","IDS_AddInfoQ6A2","IDS_AddInfoQ6A3",
				"IDS_AddInfoQ6A4","IDS_AddInfoQ6A5","IDS_AddInfoQ6A6",
				"IDS_AddInfoQ6A7"};
			  
			  // Restarts at 0 for each of the three key arrays, as in the other load methods.
			  int count = 0;

				Locale userLocale = new Locale(System.getProperty("user.language"),
						System.getProperty("user.country"));
				ResourceBundle reg_lotus = ResourceBundle.getBundle(
						"com.ibm.lexington.prt.res.reg_lotus", userLocale);

				// The layout keys repeat the business ones, so q19, q20 and q21 take the places of
				// q7, q8 and q9.
				Bounds ObjBounds1= (Bounds)CustInfo.rb_24.getObject("IDC_COMBOAddInfoQ1");
				StrBounds LTBounds1= (StrBounds)CustInfo.rb_24.getObject("IDC_STATICAddInfoQ1");


				QuestionComboBox combo = new QuestionComboBox();
				combo.setObjectBounds(ObjBounds1);
				combo.setLabelBounds(LTBounds1);
				String hidden = (String)reg_lotus.getObject("IDS_AddInfoQ4");
				combo.setQuestion(hidden, "q19", "7519");
				combo.sort(true);


				combo.addAnswer(new Answer (((String)reg_lotus.getObject(loc_q1a1[count++].trim())),"ADV","1"));
				combo.addAnswer(new Answer (((String)reg_lotus.getObject(loc_q1a1[count++].trim())),"ART","2"));
				combo.addAnswer(new Answer (((String)reg_lotus.getObject(loc_q1a1[count++].trim())),"BRND","3"));
				combo.addAnswer(new Answer (((String)reg_lotus.getObject(loc_q1a1[count++].trim())),"FUNC","4"));
				combo.addAnswer(new Answer (((String)reg_lotus.getObject(loc_q1a1[count++].trim())),"INFO","5"));
				combo.addAnswer(new Answer (((String)reg_lotus.getObject(loc_q1a1[count++].trim())),"MKTG","6"));
				combo.addAnswer(new Answer (((String)reg_lotus.getObject(loc_q1a1[count++].trim())),"PRCE","7"));
				combo.addAnswer(new Answer (((String)reg_lotus.getObject(loc_q1a1[count++].trim())),"PDEM","8"));
				combo.addAnswer(new Answer (((String)reg_lotus.getObject(loc_q1a1[count++].trim())),"RECM","9"));				
				// Reads index 9 without incrementing, the last of ten keys. A key added to
				// loc_q1a1 also needs its own addAnswer call, or it is never shown.
				combo.addAnswer(new Answer (((String)reg_lotus.getObject(loc_q1a1[count].trim())),"SALE","10"));
				
				home.addElement(combo);

				count = 0;
				Bounds ObjBounds2= (Bounds)CustInfo.rb_24.getObject("IDC_COMBOIndustry");
				StrBounds LTBounds2= (StrBounds)CustInfo.rb_24.getObject("IDC_STATICIndustry");

				combo = new QuestionComboBox();
				combo.setObjectBounds(ObjBounds2);
				combo.setLabelBounds(LTBounds2);
				hidden = (String)reg_lotus.getObject("IDS_AddInfoQ5");
				combo.setQuestion(hidden, "q20", "7520");
				combo.sort(true);

				combo.addAnswer(new Answer (((String)reg_lotus.getObject(loc_q1a2[count++].trim())),"EMAL","1"));
				combo.addAnswer(new Answer (((String)reg_lotus.getObject(loc_q1a2[count++].trim())),"TELE","2"));
				combo.addAnswer(new Answer (((String)reg_lotus.getObject(loc_q1a2[count++].trim())),"WEB","3"));
				combo.addAnswer(new Answer (((String)reg_lotus.getObject(loc_q1a2[count++].trim())),"CATL","4"));
				combo.addAnswer(new Answer (((String)reg_lotus.getObject(loc_q1a2[count++].trim())),"PCOT","5"));
				// Index 5 closes the six Q5 keys.
				combo.addAnswer(new Answer (((String)reg_lotus.getObject(loc_q1a2[count].trim())),"RET","6"));				
				home.addElement(combo);

				count = 0;
				Bounds ObjBounds3= (Bounds)CustInfo.rb_24.getObject("IDC_COMBONumEmployees");
				StrBounds LTBounds3= (StrBounds)CustInfo.rb_24.getObject("IDC_STATICNumEmployees");

				combo = new QuestionComboBox();
				combo.setObjectBounds(ObjBounds3);
				combo.setLabelBounds(LTBounds3);
				hidden = (String)reg_lotus.getObject("IDS_AddInfoQ6");
				combo.setQuestion(hidden, "q21", "7521");
				combo.sort(true);

				combo.addAnswer(new Answer (((String)reg_lotus.getObject(loc_q1a3[count++].trim())),"COLL","1"));
				combo.addAnswer(new Answer (((String)reg_lotus.getObject(loc_q1a3[count++].trim())),"HOME","2"));
				combo.addAnswer(new Answer (((String)reg_lotus.getObject(loc_q1a3[count++].trim())),"OPHO","3"));
				combo.addAnswer(new Answer (((String)reg_lotus.getObject(loc_q1a3[count++].trim())),"RET","4"));
				combo.addAnswer(new Answer (((String)reg_lotus.getObject(loc_q1a3[count++].trim())),"SELF","5"));
				combo.addAnswer(new Answer (((String)reg_lotus.getObject(loc_q1a3[count++].trim())),"STDT","6"));				
				// Index 6 closes the seven Q6 keys, and home then gains its third combo from this
				// method.
				combo.addAnswer(new Answer (((String)reg_lotus.getObject(loc_q1a3[count].trim())),"WOHO","7"));
				home.addElement(combo);
			
	}

}
