package COM.ibm.raleigh.dhcpsgui.view;

import java.applet.Applet;

// The applet of the DHCP server configuration on a network station. It is
// only compiled here; the GUI reads its settings.

public class DHCPNcodServerGUIApplet extends Applet
{
  // true when the DDNS server is installed: the server parameters notebook
  // then has the DDNS pages too
  public static boolean DDNSINSTALLED = false;

  // true when the applet runs as an application that exits on close and hands
  // on saved files by name
  public static boolean APPLETCATIONFLAG = false;
}
