package COM.ibm.raleigh.dhcpsgui.view;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// A message box, shown as soon as it is made; OK closes it.

public class MsgFrame extends Dialog implements ActionListener
{
  public MsgFrame(Frame owner, String message)
  {
    this(owner, message, false);
  }

  /**
   * @param wait true to return only once the message is closed.
   */
  public MsgFrame(Frame owner, String message, boolean wait)
  {
    super(owner, DHCPServerGUI.getResourceString("TEXT_DHCP_GUI_TITLE"), wait);
    add(new Label(message), BorderLayout.CENTER);
    InfoFrame.addOkButton(this, this);
    pack();
    setVisible(true);
  }

  public void actionPerformed(ActionEvent e)
  {
    dispose();
  }
}
