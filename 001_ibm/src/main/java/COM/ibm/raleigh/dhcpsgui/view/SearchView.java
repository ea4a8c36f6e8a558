/*
 * Matches the search text, ignoring case, against each item's first line in the configuration
 * file, or its name for the top levels. It walks the whole tree through ListView.getItems. Until
 * initializeView is given a text, the search string is empty and only the root row is listed.
 */
package COM.ibm.raleigh.dhcpsgui.view;

import COM.ibm.raleigh.dhcpsgui.biz.CommonOption;
import COM.ibm.raleigh.dhcpsgui.biz.ConfigItem;
import COM.ibm.raleigh.dhcpsgui.biz.Configuration;

import java.util.Vector;

// A SearchView lists the items whose line in the configuration file holds the
// text searched for, and where each is defined.

public class SearchView extends ListView implements View
{
  private static final String TEXT_SEARCH_VIEW_HEADING =
      DHCPServerGUI.getResourceString("TEXT_SEARCH_VIEW_HEADING");
  private static final String TEXT_SEARCH_ROOT_NAME =
      DHCPServerGUI.getResourceString("TEXT_SEARCH_ROOT_NAME");
  private static final String TEXT_SEARCH_COLUMN_ITEM =
      DHCPServerGUI.getResourceString("TEXT_SEARCH_COLUMN_ITEM");

  /**
   * Held in lower case so meetsCriteria can compare it with a lower-cased line.
   */
  private String searchString = "";
  private boolean leaf;

  public SearchView(Configuration context, ViewUser user)
  {
    super(context, user, 2, TEXT_SEARCH_VIEW_HEADING, TEXT_SEARCH_ROOT_NAME);
    int[] widths = {250, 140};
    Vector labels = new Vector();
    labels.addElement(TEXT_SEARCH_COLUMN_ITEM);
    labels.addElement(ListView.TEXT_COLUMN_WHERE_DEFINED);
    addLabels(labels, widths);
  }

  /**
   * @param leaf true to search the options too, false for the other items only.
   */
  public void initializeView(String searchString, String searchTitle,
                             boolean leaf)
  {
    // searchString must be non-null, or toLowerCase throws.
    this.searchString = searchString.toLowerCase();
    this.leaf = leaf;
    updateLabel(searchTitle);
    refresh();
  }

  protected Vector getListData(ConfigItem node)
  {
    Vector list = new Vector();
    list.addElement(lineOf(node));
    // Row 0 is drawn by ListView itself, so every node here has a parent whose name fills the
    // where-defined column.
    list.addElement(node.getParent().getName());
    return list;
  }

  public Object meetsCriteria(ConfigItem node)
  {
    // Rejecting an item here does not stop ListView from walking the items under it; with leaf
    // false, options are skipped but their siblings and children are still tested.
    if (searchString.length() == 0 || (node instanceof CommonOption && !leaf))
    {
      return null;
    }
    // For example, "Class" is held as "class" and matches a line that holds "CLASS" anywhere in
    // it.
    return lineOf(node).toLowerCase().indexOf(searchString) >= 0 ? node : null;
  }

  protected Object meetsObserverCriteria(ConfigItem node)
  {
    return node;
  }
}
