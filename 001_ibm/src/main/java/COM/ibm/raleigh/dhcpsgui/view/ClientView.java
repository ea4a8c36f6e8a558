/*
 * ListView asks meetsCriteria which nodes to list, and getListData gives the two cells of each
 * listed node's row: the client's name and the name of the item it is defined under.
 */
package COM.ibm.raleigh.dhcpsgui.view;

import COM.ibm.raleigh.dhcpsgui.biz.Client;
import COM.ibm.raleigh.dhcpsgui.biz.ConfigItem;
import COM.ibm.raleigh.dhcpsgui.biz.Configuration;

import java.util.Vector;

// A ClientView is a list view of the DHCP clients and where each is defined.

public class ClientView extends ListView implements View
{
  private static final String TEXT_CLIENT_VIEW_HEADING =
      DHCPServerGUI.getResourceString("TEXT_CLIENT_VIEW_HEADING");
  private static final String TEXT_CLIENT_ROOT_NAME =
      DHCPServerGUI.getResourceString("TEXT_CLIENT_ROOT_NAME");
  private static final String TEXT_CLIENT_COLUMN_HEADING =
      DHCPServerGUI.getResourceString("TEXT_CLIENT_COLUMN_HEADING");

  public ClientView(Configuration context, ViewUser user)
  {
    // Two columns, matching the two labels and the two widths given below.
    super(context, user, 2, TEXT_CLIENT_VIEW_HEADING, TEXT_CLIENT_ROOT_NAME);
    // Widths go in the same order as the labels: client name first, then where it is defined.
    int[] widths = {190, 160};
    Vector labels = new Vector();
    labels.addElement(TEXT_CLIENT_COLUMN_HEADING);
    labels.addElement(ListView.TEXT_COLUMN_WHERE_DEFINED);
    addLabels(labels, widths);
    refresh();
  }

  protected Vector getListData(ConfigItem node)
  {
    Vector list = new Vector();
    list.addElement(node.getName());
    // The second column is the name of the item directly above the client.
    list.addElement(node.getParent().getName());
    return list;
  }

  public Object meetsCriteria(ConfigItem node)
  {
    return node instanceof Client ? node : null;
  }

  protected Object meetsObserverCriteria(ConfigItem node)
  {
    // Every node is returned here, while meetsCriteria returns only Client nodes.
    return node;
  }
}
