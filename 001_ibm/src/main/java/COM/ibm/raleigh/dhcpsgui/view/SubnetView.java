package COM.ibm.raleigh.dhcpsgui.view;

import COM.ibm.raleigh.dhcpsgui.biz.ConfigItem;
import COM.ibm.raleigh.dhcpsgui.biz.Configuration;
import COM.ibm.raleigh.dhcpsgui.biz.Global;
import COM.ibm.raleigh.dhcpsgui.biz.SubnetGroup;
import COM.ibm.raleigh.dhcpsgui.biz.Subnetwork;

import java.util.Vector;

// A SubnetView is a list view used for displaying DHCP Subnets.
// The view is updated when the data model (Configuration)
// notifies it of changes.

public class SubnetView extends ListView implements View
{
	private static final String COPYRIGHT_NOTICE = "(c) Copyright IBM Corp 1997. All rights reserved.\n";

	// The title of a SubnetView
	static final String TEXT_SUBNET_VIEW_HEADING =
	    DHCPServerGUI.getResourceString("TEXT_SUBNET_VIEW_HEADING");

	// The heading of the subnet column
	static final String TEXT_SUBNET_COLUMN_HEADING =
	    DHCPServerGUI.getResourceString("TEXT_SUBNET_COLUMN_HEADING");

	// The title of the root node in a SubnetView
	static final String TEXT_SUBNET_ROOT_NAME =
	    DHCPServerGUI.getResourceString("TEXT_SUBNET_ROOT_NAME");


	/**
	 * SubnetView constructor
	 * pre:  context is the DHCP server configuration
	 *       user is the object which displays the view
	 * side-effect: view of all subnets is created and updated
	 */
  public SubnetView(Configuration context, ViewUser user)
  {
    // The 2 is the column count; it must match the two labels, the two widths and the two elements
    // getListData returns.
    super(context, user,
    		  2,
          TEXT_SUBNET_VIEW_HEADING, TEXT_SUBNET_ROOT_NAME);

  	// Widths pair with labels by position: 180 for the subnet column, 170 for where defined.
  	int[] widths = {180, 170};
  	Vector labels = new Vector();
	labels.addElement(TEXT_SUBNET_COLUMN_HEADING);
	labels.addElement(ListView.TEXT_COLUMN_WHERE_DEFINED);
  	addLabels(labels, widths);

  	// Runs after addLabels so the columns exist before rows are filled.
  	refresh();  // causes *this* to update itself
  }

  //  -----------------------------------------------------------
  //  ||                    Protected Methods                  ||
  //  -----------------------------------------------------------


  /**
   * refer to description in super class
   */
  protected Vector getListData(ConfigItem node)
  {
    Vector      list;
    Subnetwork  subnetNode;
    
    list = new Vector();
    // Relies on meetsCriteria admitting only Subnetwork nodes; any other type throws
    // ClassCastException here.
    subnetNode = (Subnetwork) node;
    list.addElement (subnetNode.getName());
    // The parent must not be null.
    list.addElement (node.getParent().getName());
    return list;
  }

  /**
   * Returns value of parameter if node is a Subnetwork.
   * Otherwise, return null.
   */
  public Object meetsCriteria(ConfigItem node)
  {
    if (node instanceof Subnetwork)
    {
      return(node);
    }
    else
      return null;
  }

  /**
   * SubnetGroup changes count here alongside Global and Subnetwork; DHCPClass changes do not
   * trigger an update.
   */
  protected Object meetsObserverCriteria(ConfigItem node)
  {
    // if items of global, subnet group, or subnet types are modified, update view
    if (node instanceof Global ||
        node instanceof SubnetGroup ||
        node instanceof Subnetwork)
    {
      return(node);
    }
    else
      return(null);
  }

}
