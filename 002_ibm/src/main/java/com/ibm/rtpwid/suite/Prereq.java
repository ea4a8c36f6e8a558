/*
 * Base type for prerequisite checks. LineItem.addPrereq builds a subclass by class name using the
 * no-argument constructor, then finds it again by getsKey. Subclasses set the key and display name
 * and implement isInstalled and addSatisfier; prepUpgrade does nothing unless overridden.
 */
package com.ibm.rtpwid.suite;

import com.ibm.rtpwid.util.MessageTrace;

import com.ibm.itj.InstallProperties;

public abstract class Prereq {

    static final String copyright = "\n\n(C) Copyright Example Vendor 2000.\n\n";
    protected String sKey;
    protected String sDisplayName;
    protected boolean bInstallable;
    protected String sInstDir;

    protected String fs = System.getProperty("file.separator");

    /**
     * Sets sInstDir to the install root, so subclasses can build paths from it and fs.
     */
    public Prereq(){
        MessageTrace.LogData(MessageTrace.TYPE_ENTRY, this, "Prereq", "", false);

        sInstDir = WIDtools.getInstallRoot();
        MessageTrace.LogData(MessageTrace.TYPE_EXIT, this, "Prereq", "", false);
    }

    public abstract void addSatisfier(InstallProperties ip);


//Accessor methods:

    public String getsKey() {
        return sKey;
    }

    public String getsDisplayName() {
        return sDisplayName;
    }

    public boolean getbInstallable() {
        return bInstallable;
    }

    public abstract boolean isInstalled();

	public void prepUpgrade(InstallProperties ip) {
	}

    public String toString(){
        return "Product:\n" +
              "  key=" + sKey + ", " +
              "displayName=" +sDisplayName + ", " +
              "installable=" + bInstallable;
    }


}
