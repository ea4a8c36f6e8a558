/*
 * Gives Prereq subclasses a WIDOS2 helper and its temp directory, both set per instance.
 */
package com.ibm.rtpwid.suite;

public abstract class OS2Prereq extends Prereq {

    static final String copyright = "\n\n(C) Copyright Example Vendor 2000.\n\n";
    protected WIDOS2 os2tools = new WIDOS2();
    protected String sTemp = os2tools.getTempDir();

}
