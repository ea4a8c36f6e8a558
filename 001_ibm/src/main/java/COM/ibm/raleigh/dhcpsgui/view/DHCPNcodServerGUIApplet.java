package COM.ibm.raleigh.dhcpsgui.view;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;

// The applet of the DHCP server configuration on a network station: the GUI
// with its menus, on the configuration the node of its host hands out.
// Parameters: ETC, the DHCP server's ETC directory; TCPJAVALOCALE, the
// locale; DDNSINSTALLED and APPLETCATIONFLAG, "true" to set the flags below.

public class DHCPNcodServerGUIApplet extends Applet
{
  // true when the DDNS server is installed: the server parameters notebook
  // then has the DDNS pages too
  public static boolean DDNSINSTALLED = false;

  // true when the applet runs as an application that exits on close and hands
  // on saved files by name
  public static boolean APPLETCATIONFLAG = false;

  private DHCPServerGUIWithMenus gui;
  private Frame frame;

  // The GUI fills the applet, its menu bar goes on the frame that holds the
  // applet, and it opens the configuration at once.
  public void init()
  {
    DDNSINSTALLED = Boolean.parseBoolean(getParameter("DDNSINSTALLED"));
    APPLETCATIONFLAG = Boolean.parseBoolean(getParameter("APPLETCATIONFLAG"));
    gui = new DHCPServerGUIWithMenus(getAppletContext(), this);
    setLayout(new BorderLayout());
    add(gui, BorderLayout.CENTER);
    Container parent = getParent();
    while (!(parent instanceof Frame))
    {
      parent = parent.getParent();
    }
    frame = (Frame) parent;
    frame.setMenuBar(gui.menuBar);
    gui.init();
  }

  // Exit in the GUI stops the applet: the GUI and its menus leave the host's
  // frame, and the host runs on.
  public void stop()
  {
    remove(gui);
    frame.remove(gui.menuBar);
  }
}
