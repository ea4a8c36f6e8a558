/*
 * Lists every subnet group found anywhere under the configuration, in file order. Each row holds
 * the group's name and the names of its subnets joined by spaces. The list is rebuilt only when
 * the view is showing and the changed item is Global, a subnet group or a subnetwork.
 */
package COM.ibm.raleigh.dhcpsgui.view;

import COM.ibm.raleigh.dhcpsgui.biz.ConfigItem;
import COM.ibm.raleigh.dhcpsgui.biz.Configuration;
import COM.ibm.raleigh.dhcpsgui.biz.Global;
import COM.ibm.raleigh.dhcpsgui.biz.SubnetGroup;
import COM.ibm.raleigh.dhcpsgui.biz.Subnetwork;

import java.util.Vector;

// A SubnetGroupView lists the subnet groups with the subnets each holds.

public class SubnetGroupView extends ListView implements View
{
  private static final String TEXT_SUBNETGROUP_VIEW_HEADING =
      DHCPServerGUI.getResourceString("TEXT_SUBNETGROUP_VIEW_HEADING");
  private static final String TEXT_SUBNETGROUP_ROOT_NAME =
      DHCPServerGUI.getResourceString("TEXT_SUBNETGROUP_ROOT_NAME");
  private static final String TEXT_SUBNETGROUP_COLUMN_HEADING =
      DHCPServerGUI.getResourceString("TEXT_SUBNETGROUP_COLUMN_HEADING");
  private static final String TEXT_SUBNETGROUP_SUBNETS_HEADING =
      DHCPServerGUI.getResourceString("TEXT_SUBNETGROUP_SUBNETS_HEADING");

  public SubnetGroupView(Configuration context, ViewUser user)
  {
    super(context, user, 2, TEXT_SUBNETGROUP_VIEW_HEADING,
          TEXT_SUBNETGROUP_ROOT_NAME);
    // 140/7 pads the group column to 20 characters; the subnets column is last and is not padded.
    int[] widths = {140, 250};
    Vector labels = new Vector();
    labels.addElement(TEXT_SUBNETGROUP_COLUMN_HEADING);
    labels.addElement(TEXT_SUBNETGROUP_SUBNETS_HEADING);
    addLabels(labels, widths);
  }

  /**
   * Takes no configuration and rebuilds from the context already held.
   */
  public void loadView()
  {
    refresh();
  }

  /**
   * The second column is the names of the group's subnets.
   */
  protected Vector getListData(ConfigItem node)
  {
    Vector list = new Vector();
    list.addElement(node.getName());
    // The cast holds because meetsCriteria lets only SubnetGroup items into the rows; subnets "a"
    // and "b" give "a b", and a group with none gives an empty cell.
    list.addElement(String.join(" ", ((SubnetGroup) node).getSubnetNames()));
    return list;
  }

  public Object meetsCriteria(ConfigItem node)
  {
    return node instanceof SubnetGroup ? node : null;
  }

  protected Object meetsObserverCriteria(ConfigItem node)
  {
    // Any other kind of item, options included, leaves the list as it is.
    if (node instanceof Global ||
        node instanceof SubnetGroup ||
        node instanceof Subnetwork)
    {
      return node;
    }
    return null;
  }
}
