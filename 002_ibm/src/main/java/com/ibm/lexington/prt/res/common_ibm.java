package com.ibm.lexington.prt.res;

import java.util.ListResourceBundle;

/**
 * The ibm brand: the welcome window and its web sites.
 */
public class common_ibm extends ListResourceBundle {
	protected Object[][] getContents() {
		return contents;
	}

	static final Object[][] contents = {
		{"IDD_WELCOME", new Bounds(0, 0, 400, 250)},
		{"IDS_URL1", "http://www.ibm.com/"},
		{"IDS_URL2", "http://www.ibm.com/software/"},
		{"IDS_URL3", "http://www.ibm.com/support/"}
	};
}
