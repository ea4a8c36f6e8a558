/*
 * Supplies, as a ListResourceBundle, the texts and layouts of the additional-information form and
 * of the busy, connection-error, exit-confirmation and thank-you windows. Each IDD_ key maps to a
 * Bounds giving a window's size at origin 0,0, each IDC_ key to a Bounds or StrBounds placing a
 * control, and each IDS_ key to a plain message string; callers look an entry up by key and cast
 * it to the type it holds.
 */
package com.ibm.lexington.prt.res;

import java.util.ListResourceBundle;

/**
 * The additional-information form and the submit, error, exit and thanks dialogs: their places and texts.
 */
public class reg_common2 extends ListResourceBundle {
	/**
	 * ListResourceBundle calls this on the first lookup and builds a key map from the pairs, so
	 * the order of the rows does not matter, a repeated key keeps only its last value, and a null
	 * key or value makes the lookup fail with a NullPointerException.
	 */
	protected Object[][] getContents() {
		return contents;
	}

	/**
	 * For example, IDD_ADDINFO is 640 by 540, and the three URL check boxes sit at y 385, 410 and
	 * 435, 25 apart below the invite text at y 355, all within that height. getString on a Bounds
	 * or StrBounds key throws ClassCastException, so those entries need getObject; a StrBounds
	 * then gives its text through returnString and its place through returnPoint and
	 * returnDimension. IDS_MsgPrivacy2 ends with a blank, so appending IDS_MsgPrivacy2b reads as
	 * one sentence.
	 */
	static final Object[][] contents = {
		{"IDC_ADDINFOBACK", new StrBounds("< Back", 0, 20, 0, 0)},
		{"IDC_ADDINFOEXIT", new StrBounds("Exit", 0, 20, 0, 0)},
		{"IDC_BusyDlgCancel", new StrBounds("Cancel", 0, 20, 0, 0)},
		{"IDC_COMBOAddInfoQ1", new Bounds(20, 190, 400, 22)},
		{"IDC_COMBOIndustry", new Bounds(20, 240, 400, 22)},
		{"IDC_COMBONumEmployees", new Bounds(20, 290, 400, 22)},
		{"IDC_EditExitStatic", new StrBounds("Do you really want to exit without registering?", 20, 40, 360, 40)},
		{"IDC_ErrorConnectCancel", new StrBounds("Cancel", 0, 20, 0, 0)},
		{"IDC_ErrorConnectOK", new StrBounds("OK", 0, 20, 0, 0)},
		{"IDC_ExitCheckBox", new StrBounds("Remind me to register later", 20, 90, 360, 22)},
		{"IDC_ExitConfirmNo", new StrBounds("No", 0, 20, 0, 0)},
		{"IDC_ExitConfirmYes", new StrBounds("Yes", 0, 20, 0, 0)},
		{"IDC_RADIOBusiness", new StrBounds("Business", 0, 20, 0, 0)},
		{"IDC_RADIOHome", new StrBounds("Home", 20, 132, 80, 22)},
		{"IDC_RADIOHomeBusiness", new StrBounds("Home business", 0, 20, 0, 0)},
		{"IDC_RADIOPrint", new StrBounds("Print a form to mail in", 20, 180, 400, 22)},
		{"IDC_RADIORegisterLater", new StrBounds("Register later", 20, 130, 400, 22)},
		{"IDC_RADIOStartISP", new StrBounds("Retry the connection", 20, 210, 400, 22)},
		{"IDC_STATICAddInfoPleaseComplete", new StrBounds("Please answer the questions below.", 250, 30, 300, 20)},
		{"IDC_STATICAddInfoQ1", new StrBounds("", 20, 170, 560, 18)},
		{"IDC_STATICBoldAdditionalInfo", new StrBounds("Additional information", 20, 30, 220, 20)},
		{"IDC_STATICBoldComeVisit", new StrBounds("Come visit us", 20, 330, 400, 20)},
		{"IDC_STATICBoldThankYou", new StrBounds("Thank you!", 20, 40, 380, 20)},
		{"IDC_STATICErrorConnect", new StrBounds("The connection could not be made.", 20, 40, 430, 30)},
		{"IDC_STATICErrorMessage", new StrBounds("Choose how to go on:", 20, 80, 430, 40)},
		{"IDC_STATICHomeBusiness", new StrBounds("Where will you use this product?", 20, 110, 400, 18)},
		{"IDC_STATICIndustry", new StrBounds("", 20, 220, 560, 18)},
		{"IDC_STATICInvite", new StrBounds("Select the web sites you want added to your bookmarks:", 20, 355, 500, 20)},
		{"IDC_STATICMakingConnection", new StrBounds("Connecting to the registration server...", 20, 40, 330, 40)},
		{"IDC_STATICNumEmployees", new StrBounds("", 20, 270, 560, 18)},
		{"IDC_STATICProviding", new StrBounds("Providing this information helps us serve you better.", 20, 70, 440, 30)},
		{"IDC_STATICRegisterLater", new StrBounds("You will be reminded the next time.", 20, 152, 400, 20)},
		{"IDC_STATICThanksMsg", new StrBounds("Your product has been registered.", 20, 70, 380, 60)},
		{"IDC_SUBMIT", new StrBounds("Submit", 0, 20, 0, 0)},
		{"IDC_ThankYouOK", new StrBounds("OK", 0, 20, 0, 0)},
		{"IDD_ADDINFO", new Bounds(0, 0, 640, 540)},
		{"IDD_Busy", new Bounds(0, 0, 380, 150)},
		{"IDD_ErrorConnect", new Bounds(0, 0, 480, 330)},
		{"IDD_ExitConfirm", new Bounds(0, 0, 400, 180)},
		{"IDD_THANKYOU2", new Bounds(0, 0, 420, 200)},
		{"IDS_IllegalCharacterEntered", "An illegal character was entered."},
		{"IDS_MsgNoEmail", "Without an e-mail address we cannot send you news. Do you want to enter one?"},
		{"IDS_MsgNoPrinter", "No printer is available."},
		{"IDS_MsgPrivacy1", "Your privacy matters to us."},
		{"IDS_MsgPrivacy2", "The information you give is used to register your product "},
		{"IDS_MsgPrivacy2b", "and to tell you about updates and offerings."},
		{"IDS_MsgPrivacy3", "It is not sold or passed to third parties."},
		{"IDS_MsgPrivacy4", "You may ask at any time to see or change your data"},
		{"IDS_MsgPrivacy5", "or to be left out of further mailings."},
		{"IDC_CHECKURL1", new Bounds(20, 385, 500, 22)},
		{"IDC_CHECKURL2", new Bounds(20, 410, 500, 22)},
		{"IDC_CHECKURL3", new Bounds(20, 435, 500, 22)}
	};
}
