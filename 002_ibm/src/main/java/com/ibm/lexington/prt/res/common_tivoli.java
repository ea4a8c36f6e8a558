package com.ibm.lexington.prt.res;

import java.util.ListResourceBundle;

/**
 * The tivoli brand: the welcome window and its web sites.
 */
public class common_tivoli extends ListResourceBundle {
	protected Object[][] getContents() {
		return contents;
	}

	static final Object[][] contents = {
		{"IDD_WELCOME", new Bounds(0, 0, 400, 250)},
		{"IDS_URL1", "http://www.tivoli.com/"},
		{"IDS_URL2", "http://www.tivoli.com/products/"},
		{"IDS_URL3", "http://www.tivoli.com/support/"}
	};
}
