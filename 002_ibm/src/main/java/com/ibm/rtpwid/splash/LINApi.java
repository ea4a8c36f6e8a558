package com.ibm.rtpwid.splash;

/**
 * Linux: the commands are the settings browserCmdLIN, shellCmdExploreLIN, pdfCmdLIN,
 * shellCmdTextpadLIN and infViewerLIN in SplashSettings (xdg-open and the like).
 */
public class LINApi extends PlatformApi {

    public String getBrowserCmd() { return getCommandSetting("browserCmd"); }

    public String getShellCmdExplore() { return getCommandSetting("shellCmdExplore"); }

    public String getPdfCmd() { return getCommandSetting("pdfCmd"); }

    public String getShellCmdTextpad() { return getCommandSetting("shellCmdTextpad"); }

    public String getInfViewer() { return getCommandSetting("infViewer"); }
}
