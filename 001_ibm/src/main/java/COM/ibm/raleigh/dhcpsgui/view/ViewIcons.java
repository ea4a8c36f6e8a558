package COM.ibm.raleigh.dhcpsgui.view;

import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Hashtable;

// The icons of the GUI, images by file name, loaded from
// COM/ibm/raleigh/dhcpsgui/images on the class path and kept.

public class ViewIcons
{
  static final String[] ICON_NAMES = {
    "server.gif", "global.gif", "subnet.gif", "class.gif", "client.gif",
    "vendor.gif", "option.gif", "comment.gif", "exclude.gif", "group.gif",
    "ibmlogo.gif"
  };
  private static final String IMAGE_PATH = "/COM/ibm/raleigh/dhcpsgui/images/";

  private static ViewIcons viewIcons;

  private Component observer;
  private Hashtable icons = new Hashtable();

  /**
   * The GUI (or else the applet) waits for the images while they load.
   */
  public ViewIcons(DHCPServerGUI gui, Applet applet)
  {
    observer = gui != null ? (Component) gui :
        applet != null ? (Component) applet : new Canvas();
    viewIcons = this;
  }

  /**
   * @return the icons last made, made and loaded now when there are none.
   */
  public static ViewIcons getViewIcons(Component component)
  {
    if (viewIcons == null)
    {
      new ViewIcons(null, null).loadIcons();
    }
    return viewIcons;
  }

  public void loadIcons()
  {
    MediaTracker tracker = new MediaTracker(observer);
    for (int i = 0; i < ICON_NAMES.length; i++)
    {
      Image image = getIcon(ICON_NAMES[i]);
      if (image != null)
      {
        tracker.addImage(image, 0);
      }
    }
    try
    {
      tracker.waitForAll();
    }
    catch (InterruptedException e)
    {
    }
  }

  /**
   * @return the image, or null when there is no such file.
   */
  public Image getIcon(String name)
  {
    Image image = (Image) icons.get(name);
    if (image == null)
    {
      URL url = ViewIcons.class.getResource(IMAGE_PATH + name);
      if (url == null)
      {
        return null;
      }
      image = Toolkit.getDefaultToolkit().getImage(url);
      icons.put(name, image);
    }
    return image;
  }
}
