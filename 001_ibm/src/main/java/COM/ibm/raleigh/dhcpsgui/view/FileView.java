package COM.ibm.raleigh.dhcpsgui.view;

import COM.ibm.raleigh.dhcpsgui.biz.ConfigItem;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Shows an item as it stands in the configuration file: with all it holds,
// or the item alone with its options.

public class FileView extends Frame implements ActionListener
{
  private TextArea text;

  /**
   * The item with all it holds; the configuration gives the whole file.
   */
  public FileView(ConfigItem item)
  {
    this(item, item.getText(true));
  }

  /**
   * The item alone with its options, whatever the kind given.
   */
  public FileView(ConfigItem item, int kind)
  {
    this(item, item.getText(false));
  }

  private FileView(ConfigItem item, String fileText)
  {
    super(DHCPServerGUI.getResourceString("TEXT_TITLE_FILE_VIEW") + " " +
          item.getName());
    text = new TextArea(fileText, 20, 70);
    text.setEditable(false);
    text.setFont(new Font("Monospaced", Font.PLAIN, 12));
    add(text, BorderLayout.CENTER);
    InfoFrame.addOkButton(this, this);
    pack();
  }

  public String getText()
  {
    return text.getText();
  }

  public void actionPerformed(ActionEvent e)
  {
    dispose();
  }
}
