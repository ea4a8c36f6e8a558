package COM.ibm.raleigh.dhcpsgui.view;

import COM.ibm.raleigh.dhcpsgui.biz.CommonOption;
import COM.ibm.raleigh.dhcpsgui.biz.ConfigItem;
import COM.ibm.raleigh.dhcpsgui.biz.Configuration;
import COM.ibm.raleigh.dhcpsgui.biz.ServerParameters;

import java.awt.event.ItemEvent;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Vector;

// The main tree: the configuration with Global and every item under it, each
// row indented by its depth. The options of an item are not in the tree; they
// show on the right when the item is selected. A collapsed item ("+") hides
// its children until it is selected.

public class HierarchicalView extends ListView implements View
{
  private static final String TEXT_MAIN_VIEW_HEADING =
      DHCPServerGUI.getResourceString("TEXT_MAIN_VIEW_HEADING");

  private HashSet collapsed = new HashSet();

  public HierarchicalView(Configuration context, ViewUser user)
  {
    super(context, user, 1, TEXT_MAIN_VIEW_HEADING, context.getName());
  }

  public void loadView(Configuration configuration)
  {
    context = configuration;
    refresh();
  }

  public void initializeView()
  {
    collapsed.clear();
    refresh();
  }

  public void expandAll()
  {
    collapsed.clear();
  }

  public void collapseAll()
  {
    collapsed.clear();
    Vector all = new Vector();
    addItems(context, all, true);
    for (int i = 1; i < all.size(); i++)
    {
      collapsed.add(all.elementAt(i));
    }
  }

  protected Vector getItems()
  {
    Vector found = new Vector();
    addItems(context, found, false);
    return found;
  }

  private void addItems(ConfigItem node, Vector found, boolean all)
  {
    found.addElement(node);
    if (!all && collapsed.contains(node))
    {
      return;
    }
    for (Enumeration e = node.getChildren(); e.hasMoreElements();)
    {
      ConfigItem child = (ConfigItem) e.nextElement();
      if (meetsCriteria(child) != null)
      {
        addItems(child, found, all);
      }
    }
  }

  private boolean hasChildren(ConfigItem node)
  {
    for (Enumeration e = node.getChildren(); e.hasMoreElements();)
    {
      if (meetsCriteria((ConfigItem) e.nextElement()) != null)
      {
        return true;
      }
    }
    return false;
  }

  protected Vector getListData(ConfigItem node)
  {
    StringBuffer row = new StringBuffer();
    for (ConfigItem p = node.getParent(); p != null; p = p.getParent())
    {
      row.append("  ");
    }
    if (!hasChildren(node))
    {
      row.append("  ");
    }
    else
    {
      row.append(collapsed.contains(node) ? "+ " : "- ");
    }
    row.append(lineOf(node));
    Vector list = new Vector();
    list.addElement(row.toString());
    return list;
  }

  /**
   * Every item but the options and the server parameters.
   */
  public Object meetsCriteria(ConfigItem node)
  {
    if (node instanceof CommonOption || node instanceof ServerParameters)
    {
      return null;
    }
    return node;
  }

  protected Object meetsObserverCriteria(ConfigItem node)
  {
    return node;
  }

  /**
   * Selecting a collapsed item also shows its children.
   */
  public void itemStateChanged(ItemEvent e)
  {
    super.itemStateChanged(e);
    int at = list.getSelectedIndex();
    if (at >= 0 && at < rows.size() && collapsed.remove(rows.elementAt(at)))
    {
      refresh();
    }
  }
}
