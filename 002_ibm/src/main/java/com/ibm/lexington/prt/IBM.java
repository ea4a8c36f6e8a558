/*
 * Supplies the brand's survey questions as combo boxes, built from code tables and from the texts
 * of the reg_ibm bundle in the CustInfo locale, together with fixed answers to the form rules.
 * getQuestions fills the inherited business list and then the home list. Each list entry comes
 * from box, which takes the question text, its places from CustInfo.rb_24 and one answer per code.
 * The rules say which form fields are required, and questions and URLs are supported by index
 * alone.
 */
package com.ibm.lexington.prt;

import com.ibm.lexington.prt.res.Bounds;
import com.ibm.lexington.prt.res.StrBounds;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The default brand: its survey questions, read from the reg_ibm bundle, and its form rules.
 */
public class IBM extends Brand {

	String strBrand = new String("IBM");

	/**
	 * The order of each table fixes the print values 1, 2, and so on. Where other is set, the last
	 * code becomes the "other" answer: here AOTH and, for the industry question, OTHR.
	 */
	static final String[] q1Codes = {"PREV","RECM","ADVR","EVAL","IBP","DEMO","PRCE","AOTH"};
	static final String[] q2Codes = {"AGRC","BANK","CSTR","CONS","CPRD","EDUC","GOVF","FINL","GOIL","GOVT","HCAR","HTEC","INDP","INSU","MANF","MKTG","NONP","PROF","PUBL","REAL","RETL","TELE","TRAN","TRAV","OTHR"};
	/**
	 * These are the text key suffixes for the industry answers, one per q2Codes entry in the same
	 * order. Both arrays hold 25 entries, and a shorter array here would throw inside box.
	 */
	static final String[] q2Keys = {"Agriculture","Banking","Construction","Consulting","Consumer","Education","Federal","Financial","Gas","Government","Health","HighTech","Industrial","Insurance","Manufacturing","Marketing","NonProfit","Professional","Publishing","RealEstate","Retail","Telecommunications","Transport","Travel","Other"};
	static final String[] q3Codes = {"1-9","10-24","25-49","50-99","100-249","250-499","500-999","1K-1999","2K-2999","3K-3999","4K-4999","5000+","UNKN"};
	static final String[] q4Codes = {"ADV","ART","BRND","FUNC","INFO","MKTG","PRCE","PDEM","RECM","SALE"};
	static final String[] q5Codes = {"EMAL","TELE","WEB","CATL","PCOT","RET"};
	static final String[] q6Codes = {"COLL","HOME","OPHO","RET","SELF","STDT","WOHO"};

	/**
	 * Builds one combo box: its question under qKey, and one answer a code, its text under
	 * answerKey plus the index from 1 (or the suffix given), its print value the index from 1.
	 * With other set, the last answer is the "other" one.
	 */
	private QuestionComboBox box(ResourceBundle rb, String qKey, String qName, String qToken, String objKey,
			String labelKey, String answerKey, String[] codes, String[] suffixes, boolean sort, boolean other) {
		// For q1 at i = 0, this builds text key IDS_AddInfoQ1CH1, code PREV and print value 1.
		// With q2Keys as suffixes, the text key becomes IDS_COMBOIndustryAgriculture instead.
		QuestionComboBox box = new QuestionComboBox();
		box.setObjectBounds((Bounds) CustInfo.rb_24.getObject(objKey));
		box.setLabelBounds((StrBounds) CustInfo.rb_24.getObject(labelKey));
		box.setQuestion(rb.getString(qKey), qName, qToken);
		box.sort(sort);
		for (int i = 0; i < codes.length; i++) {
			Answer answer = new Answer(rb.getString(answerKey + (suffixes == null ? String.valueOf(i + 1) : suffixes[i])),
					codes[i], String.valueOf(i + 1));
			if (other && i == codes.length - 1)
				box.addOtherAnswer(answer);
			else
				box.addAnswer(answer);
		}
		return box;
	}

	private ResourceBundle bundle() {
		// The bundle is looked up anew on each call, in the locale CustInfo gives at that time.
		return ResourceBundle.getBundle("com.ibm.lexington.prt.res.reg_ibm", new CustInfo().getLocale());
	}

	public void loadBusinessQuestions() {
		ResourceBundle rb = bundle();
		business.addElement(box(rb, "IDS_AddInfoQ1", "q7", "7507", "IDC_COMBOAddInfoQ1", "IDC_STATICAddInfoQ1", "IDS_AddInfoQ1CH", q1Codes, null, true, true));
		business.addElement(box(rb, "IDS_COMBOIndustry", "q8", "7508", "IDC_COMBOIndustry", "IDC_STATICIndustry", "IDS_COMBOIndustry", q2Codes, q2Keys, true, true));
		// The employee bands are added with sort off and no other answer.
		business.addElement(box(rb, "IDS_COMBOEmployees", "q9", "7509", "IDC_COMBONumEmployees", "IDC_STATICNumEmployees", "IDS_COMBOEmployees", q3Codes, null, false, false));
	}

	public void loadHomeQuestions() {
		loadQuestions(home);
	}

	public void loadHomeBusinessQuestions() {
		loadQuestions(home);
	}

	private void loadQuestions(Vector list) {
		ResourceBundle rb = bundle();
		// These reuse the three business box and label bounds keys, so the home questions take the
		// same places on the form.
		list.addElement(box(rb, "IDS_AddInfoQ4", "q19", "7519", "IDC_COMBOAddInfoQ1", "IDC_STATICAddInfoQ1", "IDS_AddInfoQ4A", q4Codes, null, true, false));
		list.addElement(box(rb, "IDS_AddInfoQ5", "q20", "7520", "IDC_COMBOIndustry", "IDC_STATICIndustry", "IDS_AddInfoQ5A", q5Codes, null, true, false));
		list.addElement(box(rb, "IDS_AddInfoQ6", "q21", "7521", "IDC_COMBONumEmployees", "IDC_STATICNumEmployees", "IDS_AddInfoQ6A", q6Codes, null, true, false));
	}

	/**
	 * Business comes first, then home; each call appends to the lists rather than replacing them.
	 */
	public void getQuestions() {
		loadBusinessQuestions();
		loadHomeQuestions();
	}

	public String getPhoneString() { return null; }
	public boolean hasAlternateVoicePhoneNumbers() { return false; }
	public boolean isCityRequired() { return true; }
	public boolean isCompanyRequired() { return false; }
	public boolean isCountryRequired() { return true; }
	public boolean isEMailRequired() { return false; }
	public boolean isExtensionRequired() { return false; }
	public boolean isFirstNameRequired() { return true; }
	public boolean isInitialRequired() { return false; }
	public boolean isJobTitleRequired() { return false; }
	public boolean isLastNameRequired() { return true; }
	public boolean isPhoneRequired() { return false; }
	public boolean isPOBoxOrStreetRequired() { return true; }
	public boolean isQuestionRequired(int number) { return false; }
	/**
	 * The page is ignored: any index below NUMBER_OF_QUESTIONS is supported.
	 */
	public boolean isQuestionSupported(int number, int page) { return number < NUMBER_OF_QUESTIONS; }
	public boolean isStateRequired() { return true; }
	public boolean isSuffixRequired() { return false; }
	public boolean isURLSupported(int number, int page) { return number < NUMBER_OF_URLS; }
	public boolean isZipRequired() { return true; }
}
