package com.ibm.rtpwid.suite.demo;

import java.io.File;

import com.ibm.rtpwid.suite.LINProduct;

/** Installs by running install.sh of the volume; installed once that made the file "installed". */
public class ScriptLINProduct extends LINProduct {
    public ScriptLINProduct() {
        sKey = "Script";
        sDisplayName = "Demo script";
        sInstallCmd = sSilentInstallCmd = "sh %sinstall.sh";   // %s: the volume path
    }
    public boolean isInstalled() { return new File(sVolumePath, "installed").exists(); }
    public void createResponseFile(String name) { }
    public void configure(boolean silent) { }
    public void unconfigure(boolean silent) { }
    public String getUninstallCmd(boolean silent) { return null; }
    public String getInstallDirectory() { return sVolumePath; }
}
