package COM.ibm.raleigh.dhcpsgui.view;

import COM.ibm.raleigh.dhcpsgui.biz.ConfigItem;

// Any object implementing ViewUser can "use" a view. The view
// informs its user when a node is selected or double-clicked.

public interface ViewUser
{
	/**
	 * Each call passes the view too, so one user can serve several views and tell them apart.
	 */
	public String cStmt1 = "(c) Copyright IBM Corp 1997. All rights reserved.\n";

  // sets node as the currently selected node

  public void setNodeSelected(ConfigItem node, View view);


  // return the currently selected node

  public ConfigItem getNodeSelected();


  // bring up the inspector for the node

  public void doubleClickOn(ConfigItem node, View view);


}
