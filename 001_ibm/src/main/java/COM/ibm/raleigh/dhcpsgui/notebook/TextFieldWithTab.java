/*
 * A TextField subclass whose four constructors pass their arguments straight to the matching
 * TextField constructor; the class itself adds no behaviour.
 */
package COM.ibm.raleigh.dhcpsgui.notebook;

import java.awt.TextField;

public class TextFieldWithTab extends TextField {

   private static final String cStmt1 = "Licensed Materials - Property of IBM \n IBM TCP/IP for OS/2 \n (c) Copyright IBM Corp 1997. All rights reserved.\n";
   private static final String cStmt2 = "US Government Users Restricted Rights - Use, Duplication or\n disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

public TextFieldWithTab() {
	super();
}
public TextFieldWithTab(int columns) {
	super(columns);
}
public TextFieldWithTab(String text) {
	super(text);
}
public TextFieldWithTab(String text, int columns) {
	super(text, columns);
}
}
