package com.ibm.rtpwid.splash;

import com.ibm.rtpwid.util.OSUtil;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The commands of one operating system for the launchpad and the documentation menu. The class
 * for this system is com.ibm.rtpwid.splash.&lt;OS3&gt;Api (see OSUtil.getOS3LetterName), made with
 * its no-argument constructor. A command that is not known is null.
 */
public abstract class PlatformApi {

    private static ResourceBundle settings = OSUtil.loadResourceBundle("SplashSettings");

    /**
     * The medium's instmgr/ folder, where the launchpad is started: the working directory,
     * ending with a file separator.
     */
    public String getCurrentDir() {
        String dir = System.getProperty("user.dir");
        String fs = System.getProperty("file.separator");
        return dir.endsWith(fs) ? dir : dir + fs;
    }

    /** The web browser, to be followed by a page. */
    public abstract String getBrowserCmd();

    /** The file manager, to be followed by a folder. */
    public abstract String getShellCmdExplore();

    /** The PDF viewer, to be followed by a file. */
    public abstract String getPdfCmd();

    /** The text viewer, to be followed by a file. */
    public abstract String getShellCmdTextpad();

    /** The INF book viewer, to be followed by a file. */
    public abstract String getInfViewer();

    /**
     * The setting of this system's command named, such as "browserCmd" for "browserCmdLIN" in
     * SplashSettings; null when it is missing or empty.
     */
    protected String getCommandSetting(String name) {
        if (settings == null)
            return null;
        try {
            String value = settings.getString(name + OSUtil.getOS3LetterName()).trim();
            return value.length() > 0 ? value : null;
        } catch (MissingResourceException e) {
            return null;
        }
    }
}
