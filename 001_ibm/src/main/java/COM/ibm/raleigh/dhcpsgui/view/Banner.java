package COM.ibm.raleigh.dhcpsgui.view;

import COM.ibm.raleigh.dhcpsgui.biz.ConfigItem;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

// The status line at the top of the main window: a message, or the selected
// item with its icon and its line in the configuration file.

public class Banner extends Panel
{
  private String text = "";
  private Image icon;

  public void refresh()
  {
    show("", null);
  }

  public void refresh(String message)
  {
    show(message == null ? "" : message, null);
  }

  public void refresh(ConfigItem item)
  {
    if (item == null)
    {
      refresh();
    }
    else
    {
      ViewSchemes schemes = DHCPServerGUI.SERVERGUI == null ? null :
          DHCPServerGUI.SERVERGUI.vSchemes;
      show(ListView.lineOf(item), schemes == null ? null : schemes.getIcon(item));
    }
  }

  public String getText()
  {
    return text;
  }

  private void show(String text, Image icon)
  {
    this.text = text;
    this.icon = icon;
    repaint();
  }

  public Dimension getPreferredSize()
  {
    return new Dimension(400, 24);
  }

  public void paint(Graphics g)
  {
    int x = 4;
    if (icon != null)
    {
      g.drawImage(icon, x, 4, this);
      x += 20;
    }
    g.setColor(getForeground());
    g.drawString(text, x, 4 + g.getFontMetrics().getAscent());
  }
}
