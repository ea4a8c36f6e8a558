package COM.ibm.raleigh.dhcpsgui.view;

import COM.ibm.raleigh.dhcpsgui.biz.ConfigItem;
import COM.ibm.raleigh.dhcpsgui.biz.ListCriteria;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Vector;

// A ListView shows items of the configuration one to a row, in columns, under
// a heading. The first row stands for the view's root item. Selecting a row or
// double-clicking it is passed on to the view's user.

public abstract class ListView extends Panel implements View, ListCriteria,
ItemListener, ActionListener
{
  // The heading of the column that tells where an item is defined
  static final String TEXT_COLUMN_WHERE_DEFINED =
      DHCPServerGUI.getResourceString("TEXT_COLUMN_WHERE_DEFINED");

  // Columns are laid out in a fixed-width font; widths are given in pixels
  private static final Font LIST_FONT = new Font("Monospaced", Font.PLAIN, 12);
  private static final int CHAR_WIDTH = 7;

  protected ConfigItem context;
  protected ViewUser user;
  private int columns;
  private String heading;
  private String rootName;
  private int[] widths;
  private HeaderPanel header;
  private Label columnLabels;
  protected List list;
  // the item of each row, row 0 being the root
  protected Vector rows;

  ListView(ConfigItem context, ViewUser user, int columns,
           String heading, String rootName)
  {
    this.context = context;
    this.user = user;
    this.columns = columns;
    this.heading = heading;
    this.rootName = rootName;
    rows = new Vector();
    widths = new int[columns];
    header = new HeaderPanel(heading);
    columnLabels = new Label();
    columnLabels.setFont(LIST_FONT);
    list = new List(20, false);
    list.setFont(LIST_FONT);
    list.addItemListener(this);
    list.addActionListener(this);
    Panel top = new Panel(new BorderLayout());
    top.add(header, BorderLayout.NORTH);
    top.add(columnLabels, BorderLayout.SOUTH);
    setLayout(new BorderLayout());
    add(top, BorderLayout.NORTH);
    add(list, BorderLayout.CENTER);
  }

  /**
   * labels and widths pair by position, one for each column.
   */
  protected void addLabels(Vector labels, int[] widths)
  {
    this.widths = widths;
    columnLabels.setText(formatRow(labels));
  }

  protected void updateLabel(String text)
  {
    header.setLabelText(text);
  }

  public void initializeView()
  {
    refresh();
  }

  /**
   * Builds the rows again from the model and keeps the user's selection when it is listed.
   */
  public void refresh()
  {
    rows = getItems();
    list.removeAll();
    for (int i = 0; i < rows.size(); i++)
    {
      ConfigItem node = (ConfigItem) rows.elementAt(i);
      Vector data;
      if (i == 0 && node == context)
      {
        data = new Vector();
        data.addElement(rootName.length() > 0 ? rootName : lineOf(node));
      }
      else
      {
        data = getListData(node);
      }
      String row = formatRow(data);
      list.add(node.getCutState() ? "(" + row.trim() + ")" : row);
    }
    int at = rows.indexOf(user.getNodeSelected());
    if (at >= 0)
    {
      list.select(at);
    }
  }

  public void refresh(boolean shouldUpdate)
  {
    refresh();
  }

  public void refresh(boolean cleanTree, boolean update)
  {
    refresh();
  }

  public void unselect()
  {
    int at = list.getSelectedIndex();
    if (at >= 0)
    {
      list.deselect(at);
    }
  }

  public void requestFocus()
  {
    list.requestFocus();
  }

  public void selectRoot()
  {
    if (rows.size() > 0)
    {
      list.select(0);
      user.setNodeSelected((ConfigItem) rows.elementAt(0), this);
    }
  }

  public String getViewName()
  {
    return heading;
  }

  /**
   * The model tells of a changed item; the view is built again when it is shown and the item is
   * one it cares about.
   */
  public void update(Observable o, Object arg)
  {
    if (isShowing() && o instanceof ConfigItem &&
        meetsObserverCriteria((ConfigItem) o) != null)
    {
      refresh();
    }
  }

  /**
   * The items to list: the root, then each item under it that meets the view's criteria, in file
   * order.
   */
  protected Vector getItems()
  {
    Vector found = new Vector();
    if (context != null)
    {
      found.addElement(context);
      collect(context, found);
    }
    return found;
  }

  private void collect(ConfigItem node, Vector found)
  {
    for (Enumeration e = node.getChildren(); e.hasMoreElements();)
    {
      ConfigItem child = (ConfigItem) e.nextElement();
      if (meetsCriteria(child) != null)
      {
        found.addElement(child);
      }
      collect(child, found);
    }
  }

  /**
   * @return the item's line in the configuration file, or its name when it has no line of its
   *         own.
   */
  static String lineOf(ConfigItem node)
  {
    // the root, Global and the server parameters have no line of their own
    if (node.getParent() == null || node.getParent().getParent() == null)
    {
      return node.getName();
    }
    String text = node.getText(false);
    int end = text.indexOf('\n');
    return end < 0 ? text : text.substring(0, end);
  }

  private String formatRow(Vector data)
  {
    StringBuffer row = new StringBuffer();
    for (int i = 0; i < data.size(); i++)
    {
      String cell = String.valueOf(data.elementAt(i));
      row.append(cell);
      if (i < data.size() - 1)
      {
        int width = i < widths.length ? widths[i] / CHAR_WIDTH : 0;
        for (int n = cell.length(); n < width; n++)
        {
          row.append(' ');
        }
        row.append(' ');
      }
    }
    return row.toString();
  }

  public void itemStateChanged(ItemEvent e)
  {
    int at = list.getSelectedIndex();
    if (e.getStateChange() == ItemEvent.SELECTED && at >= 0 && at < rows.size())
    {
      user.setNodeSelected((ConfigItem) rows.elementAt(at), this);
    }
  }

  public void actionPerformed(ActionEvent e)
  {
    int at = list.getSelectedIndex();
    if (at >= 0 && at < rows.size())
    {
      user.doubleClickOn((ConfigItem) rows.elementAt(at), this);
    }
  }

  /**
   * @return the text of each column of the item's row.
   */
  protected abstract Vector getListData(ConfigItem node);

  /**
   * @return non-null when a change to node should update the view.
   */
  protected abstract Object meetsObserverCriteria(ConfigItem node);
}
