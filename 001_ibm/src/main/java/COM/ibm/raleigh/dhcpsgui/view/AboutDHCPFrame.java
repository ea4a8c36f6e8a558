package COM.ibm.raleigh.dhcpsgui.view;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// The About window: the logo and the program's name; OK closes it.

public class AboutDHCPFrame extends Frame implements ActionListener
{
  public AboutDHCPFrame()
  {
    super(DHCPServerGUI.getResourceString("TEXT_ABOUT_TITLE"));
    setBackground(Color.lightGray);
    Panel text = new Panel(new GridLayout(0, 1));
    text.add(new Label(DHCPServerGUI.getResourceString("TEXT_DHCP_GUI_TITLE")));
    text.add(new Label(DHCPServerGUI.getResourceString("TEXT_ABOUT_TEXT")));
    Button ok = new Button(DHCPServerGUI.getResourceString("TEXT_BUTTON_OK"));
    ok.addActionListener(this);
    Panel buttons = new Panel();
    buttons.add(ok);
    add(new IBMlogoCanvas(), BorderLayout.WEST);
    add(text, BorderLayout.CENTER);
    add(buttons, BorderLayout.SOUTH);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e)
      {
        dispose();
      }
    });
    pack();
  }

  public void actionPerformed(ActionEvent e)
  {
    dispose();
  }
}
