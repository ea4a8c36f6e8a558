/*
 * Lists the current item and, one level down only, those of its children that are options or
 * server parameters. Options show tag, name and value; any other row shows just its name. The
 * caller sets the item with setCurrentItem and then calls initializeView, which retitles the
 * heading with the item's name and rebuilds the rows. A model update rebuilds the list only when
 * the changed item is the current one.
 */
package COM.ibm.raleigh.dhcpsgui.view;

import COM.ibm.raleigh.dhcpsgui.biz.CommonOption;
import COM.ibm.raleigh.dhcpsgui.biz.ConfigItem;
import COM.ibm.raleigh.dhcpsgui.biz.Configuration;
import COM.ibm.raleigh.dhcpsgui.biz.Option;
import COM.ibm.raleigh.dhcpsgui.biz.ServerParameters;

import java.util.Enumeration;
import java.util.Vector;

// The right-hand view of the item selected on the left: the options set on
// the item itself, with their names and values. For the configuration root it
// holds the server parameters.

public class OptionsForItemView extends ListView implements View
{
  private static final String TEXT_OFI_VIEW_HEADING =
      DHCPServerGUI.getResourceString("TEXT_OFI_VIEW_HEADING");
  private static final String TEXT_OPTION_COLUMN_VALUE =
      DHCPServerGUI.getResourceString("TEXT_OPTION_COLUMN_VALUE");

  /**
   * Kept here because ListView keeps its own heading private, and initializeView needs it to build
   * the label again for each new item.
   */
  private String heading;

  public OptionsForItemView(Configuration context, ViewUser user)
  {
    this(context, user, TEXT_OFI_VIEW_HEADING);
  }

  /**
   * Package-private so VendorOptionView can give its own heading; the empty root name makes
   * ListView draw row 0 as lineOf the current item.
   */
  OptionsForItemView(Configuration context, ViewUser user, String heading)
  {
    super(context, user, 3, heading, "");
    this.heading = heading;
    // Pixels, divided by 7 in ListView: the tag is padded to 7 characters (50/7) and the name to
    // 21 (150/7); the last column is never padded.
    int[] widths = {50, 150, 160};
    Vector labels = new Vector();
    labels.addElement(DHCPServerGUI.getResourceString("TEXT_OPTION_COLUMN_TAG"));
    labels.addElement(DHCPServerGUI.getResourceString("TEXT_OPTION_COLUMN_NAME"));
    labels.addElement(TEXT_OPTION_COLUMN_VALUE);
    addLabels(labels, widths);
  }

  public void setCurrentItem(ConfigItem item)
  {
    // Only swaps the item; nothing changes on screen until initializeView or refresh runs.
    context = item;
  }

  public void initializeView()
  {
    // context must be non-null here, or getName throws.
    updateLabel(heading + " " + context.getName());
    refresh();
  }

  protected Vector getItems()
  {
    Vector found = new Vector();
    found.addElement(context);
    // Reads direct children only, unlike ListView.getItems, which walks the whole tree, so options
    // of sub-items are not listed.
    for (Enumeration e = context.getChildren(); e.hasMoreElements();)
    {
      ConfigItem child = (ConfigItem) e.nextElement();
      if (meetsCriteria(child) != null)
      {
        found.addElement(child);
      }
    }
    return found;
  }

  protected Vector getListData(ConfigItem node)
  {
    Vector list = new Vector();
    if (node instanceof CommonOption)
    {
      list.addElement(((Option) node).getTag());
      list.addElement(OptionView.optionName((Option) node));
      list.addElement(((CommonOption) node).getValue());
    }
    else
    {
      // Server parameters have no tag or value, so their row is only their name in the first
      // column.
      list.addElement(node.getName());
    }
    return list;
  }

  public Object meetsCriteria(ConfigItem node)
  {
    if (node instanceof CommonOption || node instanceof ServerParameters)
    {
      return node;
    }
    return null;
  }

  protected Object meetsObserverCriteria(ConfigItem node)
  {
    // Compared by identity, so a change reported by one of the item's options does not by itself
    // rebuild this view.
    return node == context ? node : null;
  }
}
