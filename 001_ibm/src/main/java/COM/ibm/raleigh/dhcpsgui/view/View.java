package COM.ibm.raleigh.dhcpsgui.view;

import java.util.Observer;

// The classes in COM.ibm.raleigh.dhcpsgui.view contain the
// View part of the DHCP Server GUI interface.
//
// Each implementation of View represents a particular kind of view
// in the views notebook. A View observes the data model
// (Configuration) and is updated when it is told to do so.

public interface View extends Observer
{
	/**
	 * Implementers also inherit Observer's update(Observable, Object), through which the model
	 * notifies them. This field is implicitly public static final.
	 */
	public String cStmt1 = "(c) Copyright IBM Corp 1997. All rights reserved.\n";

	/** Refreshes the view.
	 */
  public void refresh();

	/** Refreshes the view.
	 *   @param shouldUpdate   true to refresh the view's data.
	 */
  public void refresh(boolean shouldUpdate);

	/** Refreshes the view, optionally cleaning its tree and
	 *  refreshing the data that is used by the view.
	 */
  public void refresh(boolean cleanTree, boolean update);

	/** Clears the view's selection.
	 */
  public void unselect();

	/** Request the input focus.
	 */
  public void requestFocus();

	/** The view should select its root node.
	 */
  public void selectRoot();

	/** Returns the view's name.
	 */
  public String getViewName();

} // end View
