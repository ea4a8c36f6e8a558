/*
 * Maps each kind of configuration item to the name of its icon file and resolves an item's icon
 * through the shared ViewIcons cache. loadSchemes must run before getIcon; until then the table is
 * empty and getIcon returns null for every item. The lookup keys are exact classes, so getIcon
 * climbs from the item's class through its superclasses until one of them has an entry.
 */
package COM.ibm.raleigh.dhcpsgui.view;

import COM.ibm.raleigh.dhcpsgui.biz.Client;
import COM.ibm.raleigh.dhcpsgui.biz.Comment;
import COM.ibm.raleigh.dhcpsgui.biz.CommonOption;
import COM.ibm.raleigh.dhcpsgui.biz.ConfigItem;
import COM.ibm.raleigh.dhcpsgui.biz.Configuration;
import COM.ibm.raleigh.dhcpsgui.biz.DHCPClass;
import COM.ibm.raleigh.dhcpsgui.biz.ExcludedClient;
import COM.ibm.raleigh.dhcpsgui.biz.Global;
import COM.ibm.raleigh.dhcpsgui.biz.ServerParameters;
import COM.ibm.raleigh.dhcpsgui.biz.SubnetGroup;
import COM.ibm.raleigh.dhcpsgui.biz.Subnetwork;
import COM.ibm.raleigh.dhcpsgui.biz.Vendor;

import java.awt.Image;
import java.util.Hashtable;

// Which icon stands for each kind of configuration item.

public class ViewSchemes
{
  private ViewIcons icons;
  private Hashtable schemes = new Hashtable();

  public ViewSchemes(ViewIcons icons)
  {
    this.icons = icons;
  }

  public void loadSchemes()
  {
    // Both the whole configuration and the server parameters show the server icon.
    schemes.put(Configuration.class, "server.gif");
    schemes.put(ServerParameters.class, "server.gif");
    schemes.put(Global.class, "global.gif");
    schemes.put(Subnetwork.class, "subnet.gif");
    schemes.put(DHCPClass.class, "class.gif");
    schemes.put(Client.class, "client.gif");
    schemes.put(Vendor.class, "vendor.gif");
    schemes.put(CommonOption.class, "option.gif");
    schemes.put(Comment.class, "comment.gif");
    schemes.put(ExcludedClient.class, "exclude.gif");
    schemes.put(SubnetGroup.class, "group.gif");
  }

  /**
   * @return the icon of the item's kind (a vendor option has an option's), or null.
   */
  public Image getIcon(ConfigItem item)
  {
    // Interfaces are not searched; the loop ends after Object, whose superclass is null, so an
    // item with no mapped ancestor gets null.
    for (Class kind = item.getClass(); kind != null; kind = kind.getSuperclass())
    {
      String name = (String) schemes.get(kind);
      if (name != null)
      {
        // ViewIcons returns null when the file is not on the class path, so a mapped kind can
        // still yield null.
        return icons.getIcon(name);
      }
    }
    return null;
  }
}
