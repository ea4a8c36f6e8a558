package COM.ibm.raleigh.dhcpsgui.view;

import COM.ibm.raleigh.dhcpsgui.biz.ConfigItem;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// A window showing a text, or the text of an item as it stands in the
// configuration file (the clipboard). OK or closing the window hides it.

public class InfoFrame extends Frame implements ActionListener
{
  private TextArea text;

  public InfoFrame(String title)
  {
    this(false, title);
  }

  /**
   * @param message true for a short message, false for a text of many lines.
   */
  public InfoFrame(boolean message, String title)
  {
    super(title);
    setBackground(Color.lightGray);
    text = message ? new TextArea("", 4, 50, TextArea.SCROLLBARS_VERTICAL_ONLY)
                   : new TextArea(15, 60);
    text.setEditable(false);
    add(text, BorderLayout.CENTER);
    addOkButton(this, this);
    pack();
  }

  /**
   * Puts an OK button at the bottom of the window; pressing it or closing the window runs done.
   */
  static void addOkButton(Window window, final ActionListener done)
  {
    Button ok = new Button(DHCPServerGUI.getResourceString("TEXT_BUTTON_OK"));
    ok.addActionListener(done);
    Panel buttons = new Panel();
    buttons.add(ok);
    window.add(buttons, BorderLayout.SOUTH);
    window.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e)
      {
        done.actionPerformed(null);
      }
    });
  }

  public void setText(String message)
  {
    text.setText(message);
  }

  public String getText()
  {
    return text.getText();
  }

  /**
   * Shows the item with all it holds; null shows nothing.
   */
  public void setItem(ConfigItem item)
  {
    setText(item == null ? "" : item.getText(true));
  }

  public void actionPerformed(ActionEvent e)
  {
    setVisible(false);
  }
}
