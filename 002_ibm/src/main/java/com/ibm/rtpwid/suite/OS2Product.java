/*
 * Gives Product subclasses a WIDOS2 helper, its temp directory, and a log file named by appending
 * setup.log to that directory string.
 */
package com.ibm.rtpwid.suite;

import java.io.File;

public abstract class OS2Product extends Product {

    static final String copyright = "\n\n(C) Copyright Example Vendor 2000.\n\n";
    protected WIDOS2 os2tools = new WIDOS2();
    protected String sTemp = os2tools.getTempDir();
    protected File logFile = new File(sTemp+"setup.log");

}
