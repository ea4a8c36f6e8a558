package COM.ibm.raleigh.dhcpsgui.view;

import COM.ibm.raleigh.dhcpsgui.biz.CommonOption;
import COM.ibm.raleigh.dhcpsgui.biz.ConfigItem;
import COM.ibm.raleigh.dhcpsgui.biz.Configuration;
import COM.ibm.raleigh.dhcpsgui.biz.Option;
import COM.ibm.raleigh.dhcpsgui.biz.OptionSkeleton;
import COM.ibm.raleigh.dhcpsgui.biz.OptionSkeletonManager;
import COM.ibm.raleigh.dhcpsgui.biz.VendorOption;

import java.util.TreeMap;
import java.util.Vector;

// An OptionView lists each option number set anywhere in the configuration
// once, in number order, with the option's name. Selecting one shows where it
// is set (the cross-reference view).

public class OptionView extends ListView implements View
{
  private static final String TEXT_OPTION_VIEW_HEADING =
      DHCPServerGUI.getResourceString("TEXT_OPTION_VIEW_HEADING");
  private static final String TEXT_OPTION_ROOT_NAME =
      DHCPServerGUI.getResourceString("TEXT_OPTION_ROOT_NAME");
  private static final String TEXT_OPTION_COLUMN_TAG =
      DHCPServerGUI.getResourceString("TEXT_OPTION_COLUMN_TAG");
  private static final String TEXT_OPTION_COLUMN_NAME =
      DHCPServerGUI.getResourceString("TEXT_OPTION_COLUMN_NAME");

  public OptionView(Configuration context, ViewUser user)
  {
    super(context, user, 2, TEXT_OPTION_VIEW_HEADING, TEXT_OPTION_ROOT_NAME);
    int[] widths = {60, 290};
    Vector labels = new Vector();
    labels.addElement(TEXT_OPTION_COLUMN_TAG);
    labels.addElement(TEXT_OPTION_COLUMN_NAME);
    addLabels(labels, widths);
  }

  /**
   * The first option of each number stands for all options of that number.
   */
  protected Vector getItems()
  {
    Vector all = super.getItems();
    TreeMap byTag = new TreeMap();
    for (int i = 1; i < all.size(); i++)
    {
      Option option = (Option) all.elementAt(i);
      byTag.putIfAbsent(Integer.valueOf(option.getTag()), option);
    }
    Vector found = new Vector(byTag.values());
    found.insertElementAt(all.elementAt(0), 0);
    return found;
  }

  /**
   * Selects the row of the option's number.
   *
   * @return the option that stands for that number, or null when it is not listed.
   */
  public ConfigItem selectOptionNumber(Option option)
  {
    for (int i = 1; i < rows.size(); i++)
    {
      if (((Option) rows.elementAt(i)).getTag().equals(option.getTag()))
      {
        list.select(i);
        return (ConfigItem) rows.elementAt(i);
      }
    }
    return null;
  }

  static String optionName(Option option)
  {
    OptionSkeleton skeleton = option instanceof VendorOption ? null :
        OptionSkeletonManager.getOptionSkeleton(option.getTag());
    return skeleton == null ? "" : skeleton.getName();
  }

  protected Vector getListData(ConfigItem node)
  {
    Vector list = new Vector();
    list.addElement(((Option) node).getTag());
    list.addElement(optionName((Option) node));
    return list;
  }

  public Object meetsCriteria(ConfigItem node)
  {
    if (node instanceof CommonOption && !(node instanceof VendorOption))
    {
      return node;
    }
    return null;
  }

  protected Object meetsObserverCriteria(ConfigItem node)
  {
    return node;
  }
}
