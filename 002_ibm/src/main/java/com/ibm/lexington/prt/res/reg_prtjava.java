/*
 * Holds, as a ListResourceBundle, the layout and texts of the Internet-connection dialog: its 480
 * by 340 size, four connection-choice radio buttons, a server field with its label, and a failure
 * message.
 */
package com.ibm.lexington.prt.res;

import java.util.ListResourceBundle;

/**
 * The connection dialog used on AIX: its places and texts.
 */
public class reg_prtjava extends ListResourceBundle {
	protected Object[][] getContents() {
		return contents;
	}

	/**
	 * The radio buttons stand 25 apart, from y 120 to y 195; the Server label spans x 20 to 100,
	 * so the edit field at x 100 on the same line, y 230, starts where the label ends.
	 */
	static final Object[][] contents = {
		{"IDC_EDITJavaConnectDlg", new Bounds(100, 230, 300, 22)},
		{"IDC_JavaConnectDlgCancel", new StrBounds("Cancel", 0, 20, 0, 0)},
		{"IDC_JavaConnectDlgOK", new StrBounds("OK", 0, 20, 0, 0)},
		{"IDC_RADIOJavaConnectDlgAutoproxy", new StrBounds("Automatic proxy configuration", 20, 195, 300, 22)},
		{"IDC_RADIOJavaConnectDlgDirect", new StrBounds("Direct connection", 20, 120, 300, 22)},
		{"IDC_RADIOJavaConnectDlgHttp", new StrBounds("HTTP proxy", 20, 145, 300, 22)},
		{"IDC_RADIOJavaConnectDlgSocks", new StrBounds("SOCKS server", 20, 170, 300, 22)},
		{"IDC_STATICJavaConnectDlgError", new StrBounds("", 20, 40, 440, 20)},
		{"IDC_STATICJavaConnectDlgInstructions", new StrBounds("Choose how to connect to the Internet:", 20, 70, 440, 40)},
		{"IDC_STATICJavaConnectDlgServer", new StrBounds("Server:", 20, 230, 80, 20)},
		{"IDD_JavaConnectDlg", new Bounds(0, 0, 480, 340)},
		{"IDS_JavaConnectDlgConnectError", "The connection to the registration server failed."}
	};
}
