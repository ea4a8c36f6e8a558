/*
 * Builds the About window in its constructor: the logo on the left, two text lines stacked beside
 * it, and an OK button that disposes the window.
 */
package COM.ibm.raleigh.dhcpsgui.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// The About window: the logo and the program's name; OK closes it.

public class AboutDHCPFrame extends Frame implements ActionListener
{
  public AboutDHCPFrame()
  {
    super(DHCPServerGUI.getResourceString("TEXT_ABOUT_TITLE"));
    setBackground(Color.lightGray);
    // GridLayout(0, 1) takes any number of rows in one column, so each label gets a line of its
    // own.
    Panel text = new Panel(new GridLayout(0, 1));
    text.add(new Label(DHCPServerGUI.getResourceString("TEXT_DHCP_GUI_TITLE")));
    text.add(new Label(DHCPServerGUI.getResourceString("TEXT_ABOUT_TEXT")));
    add(new IBMlogoCanvas(), BorderLayout.WEST);
    add(text, BorderLayout.CENTER);
    // This frame is both the window the button goes in and its listener, so OK comes to
    // actionPerformed.
    InfoFrame.addOkButton(this, this);
    // pack only sizes the window; it is not made visible here.
    pack();
  }

  public void actionPerformed(ActionEvent e)
  {
    dispose();
  }
}
