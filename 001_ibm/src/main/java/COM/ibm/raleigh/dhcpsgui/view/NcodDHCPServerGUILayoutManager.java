package COM.ibm.raleigh.dhcpsgui.view;

import COM.ibm.raleigh.ddnssgui.client.SimplePanel;
import COM.ibm.raleigh.dhcpsgui.notebook.BorderPanel;

// The layout of the main panel inside the network-station applet: the same
// as the frame's.

public class NcodDHCPServerGUILayoutManager extends DHCPServerGUILayoutManager
{
  public NcodDHCPServerGUILayoutManager(DHCPServerGUI gui, Banner banner,
                                        SimplePanel text, BorderPanel border)
  {
    super(banner, text, border);
  }
}
