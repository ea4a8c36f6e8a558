/*
 * Supplies one brand's registration-form setup: which contact fields are mandatory, which question
 * and URL slots apply, and the combo-box questions shown. getQuestions fills the business list and
 * then the home list. Each loader reads a locale-specific resource bundle chosen from the
 * user.language and user.country system properties, and takes layout bounds from CustInfo.rb_24.
 * It then builds three QuestionComboBox objects from parallel arrays of label keys, short code
 * strings and numeric answer strings. The business and home collections it appends to are not
 * declared in this class, so they must exist before getQuestions runs.
 */
package com.ibm.lexington.prt;

import com.ibm.lexington.prt.res.Bounds;
import com.ibm.lexington.prt.res.StrBounds;

import java.util.Locale;
import java.util.ResourceBundle;

public class Tivoli extends Brand {

	/**
	 * Brand label held by this instance; nothing in this class reads it.
	 */
	String strBrand = new String("Tivoli");

	/**
	 * Each MAX_NUM_* size equals the answer count of the matching question built below: home has
	 * 10, 6 and 7; business has 11, 25 and 13.
	 */
	static final int MAX_NUM_HOME_Q1 = 10;
	static final int MAX_NUM_HOME_Q2 = 6;
	static final int MAX_NUM_HOME_Q3 = 7;

	static final int MAX_NUM_BUSINESS_Q1 = 11;
	static final int MAX_NUM_BUSINESS_Q2 = 25;
	static final int MAX_NUM_BUSINESS_Q3 = 13;

	/**
	 * The home-business sizes equal the home sizes because loadHomeBusinessQuestions uses the same
	 * three answer lists as loadHomeQuestions.
	 */
	static final int MAX_NUM_HOME_BUSINESS_Q1 = 10; //same as home.
	static final int MAX_NUM_HOME_BUSINESS_Q2 = 6;  //same as home.
	static final int MAX_NUM_HOME_BUSINESS_Q3 = 7;  //same as home.

	/**
	 * Upper bound for isURLSupported: slots 0 to 2 are accepted and 3 or more are rejected.
	 */
	static final int NUMBER_OF_URLS = 3;
	/**
	 * Upper bound for isQuestionSupported: a qid of 6 or more is rejected before the tagval split.
	 */
	static final int NUMBER_OF_QUESTIONS = 6;

	static final int MAX_NUMBER_OF_QUESTIONS = 3;

	/**
	 * Arrays sized from the constants above; they start full of nulls and nothing in this class
	 * writes to them.
	 */
	Answer businessQ1[] = new Answer[MAX_NUM_BUSINESS_Q1];
	Answer businessQ2[] = new Answer[MAX_NUM_BUSINESS_Q2];
	Answer businessQ3[] = new Answer[MAX_NUM_BUSINESS_Q3];

	Answer homeQ1[] = new Answer[MAX_NUM_HOME_Q1];
	Answer homeQ2[] = new Answer[MAX_NUM_HOME_Q2];
	Answer homeQ3[] = new Answer[MAX_NUM_HOME_Q3];

	Answer homeBusinessQ1[] = new Answer[MAX_NUM_HOME_BUSINESS_Q1];
	Answer homeBusinessQ2[] = new Answer[MAX_NUM_HOME_BUSINESS_Q2];
	Answer homeBusinessQ3[] = new Answer[MAX_NUM_HOME_BUSINESS_Q3];

	/**
	 * Returns null, so callers get no phone text for this brand.
	 */
	public String getPhoneString() {

		return null;
	}

	/**
	 * Business questions are appended before home questions. The home-business loader is not part
	 * of this sequence.
	 */
	public void getQuestions() {

		loadBusinessQuestions();
		loadHomeQuestions();
	}

	/**
	 * Builds the three business combo boxes: question 1, industry and number of employees. The
	 * loop index i selects both the label key and the code, and ibx++ selects the answer value.
	 * Since ibx equals i on every pass, the three arrays for a question must be the same length,
	 * or the loop throws ArrayIndexOutOfBoundsException.
	 */
	public void loadBusinessQuestions() {

		String sQuestion1 = null;
		String sQuestion2 = null;
		String sQuestion3 = null;

		// Answer values for question 1 are a reordering of 1 to 11, not a running sequence. For
		// example, i = 0 pairs label IDS_AddInfoQ1CH1 with code PREV and value 6, and i = 1 pairs
		// CH2 with RECM and 8.
		String str_q1_answers[] = {"6","8","1","3","2","9","11","4","10","5","7"};
		String str_q2_answers[] = {"1","2","5","3","4","6","9","7","8","10","11","12","13","14","15","16","17","18","19","20","21","22","23","24","25"};
		String str_q3_answers[] = {"1","2","5","10","3","6","11","4","7","8","9","12","13"};

		String oldsz_q1_answers[] = {"PREV","RECM","ADVR","EVAL","AOTH","SREP","VADD","IBP","DEMO","STND","PRCE"};
		String oldsz_q2_answers[] = {"AGRC","BANK","CSTR","CONS","CPRD","EDUC","GOVF","FINL","GOIL","GOVT","HCAR","HTEC","INDP","INSU","MANF","MKTG","NONP","PROF","PUBL","REAL","RETL","TELE","TRAN","TRAV","OTHR"};
		// Employee-size codes are kept in ascending range order, and the Q3 box below keeps that
		// order by passing false to sort.
		String oldsz_q3_answers[] = {"1-9","10-24","25-49","50-99","100-249","250-499","500-999","1K-1999","2K-2999","3K-3999","4K-4999","5000+","UNKN"};

		sQuestion1 = "IDS_AddInfoQ1";
		sQuestion2 = "IDS_COMBOIndustry";
		sQuestion3 = "IDS_COMBOEmployees";

		String [] str_q1_labels = {"IDS_AddInfoQ1CH1","IDS_AddInfoQ1CH2","IDS_AddInfoQ1CH3","IDS_AddInfoQ1CH4",
							  "IDS_AddInfoQ1CH5","IDS_AddInfoQ1CH6","IDS_AddInfoQ1CH7","IDS_AddInfoQ1CH8",
		                      "IDS_AddInfoQ1CH9","IDS_AddInfoQ1CH10","IDS_AddInfoQ1CH11"};

		String [] str_q2_labels = {"IDS_COMBOIndustryAgriculture","IDS_COMBOIndustryBanking",
							   "IDS_COMBOIndustryConstruction","IDS_COMBOIndustryConsulting",
							   "IDS_COMBOIndustryConsumer","IDS_COMBOIndustryEducation",
							   "IDS_COMBOIndustryFederal","IDS_COMBOIndustryFinancial",
							   "IDS_COMBOIndustryGas","IDS_COMBOIndustryGovernment",
							   "IDS_COMBOIndustryHealth","IDS_COMBOIndustryHighTech",
							   "IDS_COMBOIndustryIndustrial","IDS_COMBOIndustryInsurance",
							   "IDS_COMBOIndustryManufacturing","IDS_COMBOIndustryMarketing",
							   "IDS_COMBOIndustryNonProfit","IDS_COMBOIndustryProfessional",
							   "IDS_COMBOIndustryPublishing","IDS_COMBOIndustryRealEstate",
							   "IDS_COMBOIndustryRetail","IDS_COMBOIndustryTelecommunications",
							   "IDS_COMBOIndustryTransport", "IDS_COMBOIndustryTravel",
							   "IDS_COMBOIndustryOther"};

		String [] str_q3_labels = {"IDS_COMBOEmployees1","IDS_COMBOEmployees2","IDS_COMBOEmployees3",
							   "IDS_COMBOEmployees4","IDS_COMBOEmployees5","IDS_COMBOEmployees6",
							   "IDS_COMBOEmployees7","IDS_COMBOEmployees8","IDS_COMBOEmployees9",
							   "IDS_COMBOEmployees10","IDS_COMBOEmployees11","IDS_COMBOEmployees12",
							   "IDS_COMBOEmployees13"};

		ResourceBundle rb = null;
		// A fresh bundle is loaded on every call. If no bundle matches, getBundle throws
		// MissingResourceException, as getObject does for any missing key below. The (String)
		// casts throw ClassCastException if a key maps to something other than a string.
		rb = ResourceBundle.getBundle("com.ibm.lexington.prt.res.reg_tivoli", new Locale(System.getProperty("user.language"), System.getProperty("user.country")));

		// Field name and value travel together into setQuestion. Here each value is 7500 plus the
		// number in the name, for example q8 and 7508.
		String szQuestionName = "q12"; // field name
		String szQuestionValue = "7512"; // field value
		QuestionComboBox aQuestionBox = new QuestionComboBox();
		// The positions of the combo and its label come from CustInfo.rb_24 and are cast to Bounds
		// and StrBounds. A key that holds another type fails with ClassCastException.
		aQuestionBox.setObjectBounds((Bounds)CustInfo.rb_24.getObject("IDC_COMBOAddInfoQ1"));
		aQuestionBox.setLabelBounds((StrBounds)CustInfo.rb_24.getObject("IDC_STATICAddInfoQ1"));
		aQuestionBox.setQuestion((String)rb.getObject(sQuestion1),szQuestionName,szQuestionValue);
		aQuestionBox.sort(true);
		Answer ansToAdd = null;
		int ibx = 0;

		for (int i = 0;i < str_q1_labels.length;i++)
		{
			// Each Answer carries the localized label text, the code from oldsz_q1_answers, and
			// the numeric value string. trim() only strips surrounding spaces from the key before
			// the lookup.
			ansToAdd = new Answer((String)rb.getObject(str_q1_labels[i].trim()),oldsz_q1_answers[i],str_q1_answers[ibx++]);
			aQuestionBox.addAnswer(ansToAdd);
		}
		business.addElement(aQuestionBox);

		szQuestionName = "q8"; // field name
		szQuestionValue = "7508"; // field value
		aQuestionBox = new QuestionComboBox();
		aQuestionBox.setObjectBounds((Bounds)CustInfo.rb_24.getObject("IDC_COMBOIndustry"));
		aQuestionBox.setLabelBounds((StrBounds)CustInfo.rb_24.getObject("IDC_STATICIndustry"));
		aQuestionBox.setQuestion((String)rb.getObject(sQuestion2),szQuestionName,szQuestionValue);
		aQuestionBox.sort(true);
		int ibx2 = 0;

		for (int i = 0;i < str_q2_labels.length;i++)
		{
			ansToAdd = new Answer((String)rb.getObject(str_q2_labels[i].trim()),oldsz_q2_answers[i],str_q2_answers[ibx2++]);
			// Every entry except the last goes through addAnswer. The last one, index 24 with code
			// OTHR and value 25, goes through addOtherAnswer instead.
			if(i<str_q2_labels.length-1)
				aQuestionBox.addAnswer(ansToAdd);
			else // last one is other
				aQuestionBox.addOtherAnswer(ansToAdd);
		}
		business.addElement(aQuestionBox);

		aQuestionBox = new QuestionComboBox();
		szQuestionName = "q9"; // field name
		szQuestionValue = "7509"; // field value
		aQuestionBox.setObjectBounds((Bounds)CustInfo.rb_24.getObject("IDC_COMBONumEmployees"));
		aQuestionBox.setLabelBounds((StrBounds)CustInfo.rb_24.getObject("IDC_STATICNumEmployees"));
		aQuestionBox.setQuestion((String)rb.getObject(sQuestion3),szQuestionName,szQuestionValue);
		// The only box in this class given sort(false); every other box passes true.
		aQuestionBox.sort(false);
		int ibx3 = 0;

		for (int i = 0;i < str_q3_labels.length;i++)
		{
			ansToAdd = new Answer((String)rb.getObject(str_q3_labels[i].trim()),oldsz_q3_answers[i],str_q3_answers[ibx3++]);
			aQuestionBox.addAnswer(ansToAdd);
		}
		business.addElement(aQuestionBox);
	}


	/**
	 * Builds the same three questions as loadHomeQuestions, with the same keys, codes, values and
	 * field names q19 to q21, and appends them to home. It reuses the business screen's bounds
	 * keys, so these boxes sit in the same positions as business Q1, industry and employees.
	 */
	public void loadHomeBusinessQuestions() {
		String sQuestion1 = null;
		String sQuestion2 = null;
		String sQuestion3 = null;

		String str_q1_answers[] = {"1","2","3","4","5","6","7","8","9","10"};
		String str_q2_answers[] = {"1","2","3","4","5","6"};
		String str_q3_answers[] = {"1","2","3","4","5","6","7"};

		// Codes, label keys and values are listed in matching order here. The values simply count
		// 1 to n, so answer k has value k.
		String oldsz_q1_answers[] = {"ADV","ART","BRND","FUNC","INFO","MKTG","PRCE","PDEM","RECM","SALE"};
		String oldsz_q2_answers[] = {"EMAL","TELE","WEB","CATL","PCOT","RET"};
		String oldsz_q3_answers[] = {"COLL","HOME","OPHO","RET","SELF","STDT","WOHO"};

		sQuestion1 = "IDS_AddInfoQ4";
		sQuestion2 = "IDS_AddInfoQ5";
		sQuestion3 = "IDS_AddInfoQ6";

		String [] str_q1_labels = {"IDS_AddInfoQ4A1","IDS_AddInfoQ4A2","IDS_AddInfoQ4A3",
							  "IDS_AddInfoQ4A4","IDS_AddInfoQ4A5","IDS_AddInfoQ4A6",
							  "IDS_AddInfoQ4A7","IDS_AddInfoQ4A8","IDS_AddInfoQ4A9", "IDS_AddInfoQ4A10"};

		String [] str_q2_labels = {"IDS_AddInfoQ5A1","IDS_AddInfoQ5A2","IDS_AddInfoQ5A3",
							   "IDS_AddInfoQ5A4","IDS_AddInfoQ5A5","IDS_AddInfoQ5A6"};

		String [] str_q3_labels = {"IDS_AddInfoQ6A1","IDS_AddInfoQ6A2","IDS_AddInfoQ6A3",
							   "IDS_AddInfoQ6A4","IDS_AddInfoQ6A5","IDS_AddInfoQ6A6",
							   "IDS_AddInfoQ6A7"};

		ResourceBundle rb = null;
		rb = ResourceBundle.getBundle("com.ibm.lexington.prt.res.reg_tivoli", new Locale(System.getProperty("user.language"), System.getProperty("user.country")));

		// Same field name and value pair as loadHomeQuestions, so both loaders feed the same form
		// field.
		String szQuestionName = "q19"; // field name
		String szQuestionValue = "7519"; // field value
		QuestionComboBox aQuestionBox = new QuestionComboBox();
		aQuestionBox.setObjectBounds((Bounds)CustInfo.rb_24.getObject("IDC_COMBOAddInfoQ1"));
		aQuestionBox.setLabelBounds((StrBounds)CustInfo.rb_24.getObject("IDC_STATICAddInfoQ1"));
		aQuestionBox.setQuestion((String)rb.getObject(sQuestion1),szQuestionName,szQuestionValue);
		aQuestionBox.sort(true);
		Answer ansToAdd = null;
		int ibx = 0;

		for (int i = 0;i < str_q1_labels.length;i++)
		{
			ansToAdd = new Answer((String)rb.getObject(str_q1_labels[i].trim()),oldsz_q1_answers[i],str_q1_answers[ibx++]);
			aQuestionBox.addAnswer(ansToAdd);
		}
		home.addElement(aQuestionBox);

		szQuestionName = "q20"; // field name
		szQuestionValue = "7520"; // field value
		aQuestionBox = new QuestionComboBox();
		aQuestionBox.setObjectBounds((Bounds)CustInfo.rb_24.getObject("IDC_COMBOIndustry"));
		aQuestionBox.setLabelBounds((StrBounds)CustInfo.rb_24.getObject("IDC_STATICIndustry"));
		aQuestionBox.setQuestion((String)rb.getObject(sQuestion2),szQuestionName,szQuestionValue);
		aQuestionBox.sort(true);
		int ibx2 = 0;

		for (int i = 0;i < str_q2_labels.length;i++)
		{
			ansToAdd = new Answer((String)rb.getObject(str_q2_labels[i].trim()),oldsz_q2_answers[i],str_q2_answers[ibx2++]);
			aQuestionBox.addAnswer(ansToAdd);
		}
		home.addElement(aQuestionBox);

		aQuestionBox = new QuestionComboBox();
		szQuestionName = "q21"; // field name
		szQuestionValue = "7521"; // field value
		aQuestionBox.setObjectBounds((Bounds)CustInfo.rb_24.getObject("IDC_COMBONumEmployees"));
		aQuestionBox.setLabelBounds((StrBounds)CustInfo.rb_24.getObject("IDC_STATICNumEmployees"));
		aQuestionBox.setQuestion((String)rb.getObject(sQuestion3),szQuestionName,szQuestionValue);
		// Unlike the business employee box, this third home question passes true to sort.
		aQuestionBox.sort(true);
		int ibx3 = 0;

		for (int i = 0;i < str_q3_labels.length;i++)
		{
			ansToAdd = new Answer((String)rb.getObject(str_q3_labels[i].trim()),oldsz_q3_answers[i],str_q3_answers[ibx3++]);
			aQuestionBox.addAnswer(ansToAdd);
		}
		home.addElement(aQuestionBox);
	}



	/**
	 * Loads the three home questions. It follows the same steps as loadBusinessQuestions: one
	 * bundle, three boxes, parallel arrays indexed in step. No answer here goes through
	 * addOtherAnswer.
	 */
	public void loadHomeQuestions() {
		String sQuestion1 = null;
		String sQuestion2 = null;
		String sQuestion3 = null;

		String str_q1_answers[] = {"1","2","3","4","5","6","7","8","9","10"};
		String str_q2_answers[] = {"1","2","3","4","5","6"};
		String str_q3_answers[] = {"1","2","3","4","5","6","7"};

		String oldsz_q1_answers[] = {"ADV","ART","BRND","FUNC","INFO","MKTG","PRCE","PDEM","RECM","SALE"};
		String oldsz_q2_answers[] = {"EMAL","TELE","WEB","CATL","PCOT","RET"};
		String oldsz_q3_answers[] = {"COLL","HOME","OPHO","RET","SELF","STDT","WOHO"};

		sQuestion1 = "IDS_AddInfoQ4";
		sQuestion2 = "IDS_AddInfoQ5";
		sQuestion3 = "IDS_AddInfoQ6";

		String [] str_q1_labels = {"IDS_AddInfoQ4A1","IDS_AddInfoQ4A2","IDS_AddInfoQ4A3",
							  "IDS_AddInfoQ4A4","IDS_AddInfoQ4A5","IDS_AddInfoQ4A6",
							  "IDS_AddInfoQ4A7","IDS_AddInfoQ4A8","IDS_AddInfoQ4A9", "IDS_AddInfoQ4A10"};

		String [] str_q2_labels = {"IDS_AddInfoQ5A1","IDS_AddInfoQ5A2","IDS_AddInfoQ5A3",
							   "IDS_AddInfoQ5A4","IDS_AddInfoQ5A5","IDS_AddInfoQ5A6"};

		String [] str_q3_labels = {"IDS_AddInfoQ6A1","IDS_AddInfoQ6A2","IDS_AddInfoQ6A3",
							   "IDS_AddInfoQ6A4","IDS_AddInfoQ6A5","IDS_AddInfoQ6A6",
							   "IDS_AddInfoQ6A7"};

		ResourceBundle rb = null;
		// If user.language or user.country is unset, System.getProperty returns null, and Locale's
		// constructor throws NullPointerException before the bundle is read.
		rb = ResourceBundle.getBundle("com.ibm.lexington.prt.res.reg_tivoli", new Locale(System.getProperty("user.language"), System.getProperty("user.country")));

		String szQuestionName = "q19"; // field name
		String szQuestionValue = "7519"; // field value
		QuestionComboBox aQuestionBox = new QuestionComboBox();
		aQuestionBox.setObjectBounds((Bounds)CustInfo.rb_24.getObject("IDC_COMBOAddInfoQ1"));
		aQuestionBox.setLabelBounds((StrBounds)CustInfo.rb_24.getObject("IDC_STATICAddInfoQ1"));
		aQuestionBox.setQuestion((String)rb.getObject(sQuestion1),szQuestionName,szQuestionValue);
		aQuestionBox.sort(true);
		Answer ansToAdd = null;
		int ibx = 0;

		for (int i = 0;i < str_q1_labels.length;i++)
		{
			ansToAdd = new Answer((String)rb.getObject(str_q1_labels[i].trim()),oldsz_q1_answers[i],str_q1_answers[ibx++]);
			aQuestionBox.addAnswer(ansToAdd);
		}
		// Each box is appended as soon as its answers are added, so home receives the boxes in the
		// order q19, q20, q21.
		home.addElement(aQuestionBox);

		szQuestionName = "q20"; // field name
		szQuestionValue = "7520"; // field value
		aQuestionBox = new QuestionComboBox();
		aQuestionBox.setObjectBounds((Bounds)CustInfo.rb_24.getObject("IDC_COMBOIndustry"));
		aQuestionBox.setLabelBounds((StrBounds)CustInfo.rb_24.getObject("IDC_STATICIndustry"));
		aQuestionBox.setQuestion((String)rb.getObject(sQuestion2),szQuestionName,szQuestionValue);
		aQuestionBox.sort(true);
		int ibx2 = 0;

		for (int i = 0;i < str_q2_labels.length;i++)
		{
			ansToAdd = new Answer((String)rb.getObject(str_q2_labels[i].trim()),oldsz_q2_answers[i],str_q2_answers[ibx2++]);
			aQuestionBox.addAnswer(ansToAdd);
		}
		home.addElement(aQuestionBox);

		aQuestionBox = new QuestionComboBox();
		szQuestionName = "q21"; // field name
		szQuestionValue = "7521"; // field value
		aQuestionBox.setObjectBounds((Bounds)CustInfo.rb_24.getObject("IDC_COMBONumEmployees"));
		aQuestionBox.setLabelBounds((StrBounds)CustInfo.rb_24.getObject("IDC_STATICNumEmployees"));
		aQuestionBox.setQuestion((String)rb.getObject(sQuestion3),szQuestionName,szQuestionValue);
		aQuestionBox.sort(true);
		int ibx3 = 0;

		for (int i = 0;i < str_q3_labels.length;i++)
		{
			ansToAdd = new Answer((String)rb.getObject(str_q3_labels[i].trim()),oldsz_q3_answers[i],str_q3_answers[ibx3++]);
			aQuestionBox.addAnswer(ansToAdd);
		}
		home.addElement(aQuestionBox);
	}

	public boolean hasAlternateVoicePhoneNumbers() {

		return false;
	}

	/**
	 * Only idx 1 reports an "other" choice. In loadBusinessQuestions, the second box appended
	 * (zero-based position 1) is the one given addOtherAnswer.
	 */
	public boolean hasOtherSelection(int idx) {
		if (idx == 1) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * The fixed required set is first name, last name, street or PO box, city, state, zip and
	 * country. Company, e-mail, phone, extension, initial, suffix and job title are optional.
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
	 * No question is mandatory for any qid.
	 */
	public boolean isQuestionRequired(int qid) {

		return false;
	}

	/**
	 * tagval picks a group of three question slots. Zero allows qid 3, 4 and 5, and any other
	 * value allows qid 0, 1 and 2. For example, qid 4 gives true with tagval 0 and false with
	 * tagval 1. Any qid of 6 or more, and any negative qid, gives false.
	 */
	public boolean isQuestionSupported(int qid, int tagval) {
		if (qid >= NUMBER_OF_QUESTIONS) {
			return false;
		}

		if (tagval == 0) {

			if (!(qid == 3 || qid == 4 || qid == 5)) {
				return false;
			}

		}
		else {

			if (!(qid == 0 || qid == 1 || qid == 2)) {
				return false;
			}
		}

		return true;
	}

	public boolean isStateRequired() {

		return true;
	}

	public boolean isSuffixRequired() {

		return false;
	}

	/**
	 * Any num below NUMBER_OF_URLS, negatives included, gives true, and 3 or more gives false. For
	 * example, num 2 gives true and num 3 gives false.
	 */
	public boolean isURLSupported(int num, int tagval) {
		if (num >= NUMBER_OF_URLS) {
			return false;
		}

		if (num == 4 && tagval == 0) {
			return false;
		}

		return true;
	}

	public boolean isZipRequired() {

		return true;
	}
}
