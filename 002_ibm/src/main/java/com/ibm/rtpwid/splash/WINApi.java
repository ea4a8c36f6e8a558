package com.ibm.rtpwid.splash;

import com.ibm.rtpwid.util.WINAcrobatReader;
import com.ibm.rtpwid.util.WinBrowser;

/**
 * Windows: the browser and the PDF reader are looked up in the registry (WinBrowser,
 * WINAcrobatReader); the file manager and the text viewer are the settings shellCmdExploreWIN
 * and shellCmdTextpadWIN, the INF viewer infViewerWIN.
 */
public class WINApi extends PlatformApi {

    public String getBrowserCmd() { return new WinBrowser().getBrowserCommand(); }

    public String getShellCmdExplore() { return getCommandSetting("shellCmdExplore"); }

    public String getPdfCmd() { return new WINAcrobatReader().getReaderCommand(); }

    public String getShellCmdTextpad() { return getCommandSetting("shellCmdTextpad"); }

    public String getInfViewer() { return getCommandSetting("infViewer"); }
}
