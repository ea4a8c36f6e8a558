package COM.ibm.raleigh.dhcpsgui.view;

import COM.ibm.raleigh.dhcpsgui.biz.Client;
import COM.ibm.raleigh.dhcpsgui.biz.CommonOption;
import COM.ibm.raleigh.dhcpsgui.biz.ConfigItem;
import COM.ibm.raleigh.dhcpsgui.biz.DHCPClass;
import COM.ibm.raleigh.dhcpsgui.biz.Global;
import COM.ibm.raleigh.dhcpsgui.biz.ListCriteria;
import COM.ibm.raleigh.dhcpsgui.biz.Option;
import COM.ibm.raleigh.dhcpsgui.biz.Subnetwork;

import java.util.Vector;

// Cross reference views show you where the various definitions
// of a particular option are, together with the options' values.

public class CrossRefView extends ListView implements View, ListCriteria
{
	private static final String COPYRIGHT_NOTICE = "(c) Copyright IBM Corp 1997. All rights reserved.\n";

	// The title of a CrossReferenceView
	private static final String TEXT_XREF_VIEW_HEADING =
	    DHCPServerGUI.getResourceString("TEXT_XREF_VIEW_HEADING");

	// Title columns/rows in a XRefView
	private static final String TEXT_XREF_ITEM_NAME =
	    DHCPServerGUI.getResourceString("TEXT_XREF_ITEM_NAME");
	private static final String TEXT_XREF_OPTION_VALUE =
	    DHCPServerGUI.getResourceString("TEXT_XREF_OPTION_VALUE");

	// The title of the root node in a CrossReferenceView
	private static final String TEXT_XREF_ROOT_NAME =
	    DHCPServerGUI.getResourceString("TEXT_XREF_ROOT_NAME");

	// -----------------------------------------------------------------
	// Miscellaneous resource strings displayed by this class
	// -----------------------------------------------------------------

	// The values of these strings are the names of various types
	// of entries in a cross reference view, i.e., Global, Subnet,
	// Class, or Client
	private static final String TEXT_NAME_GLOBAL =
	    DHCPServerGUI.getResourceString("TEXT_NAME_GLOBAL");

	private static final String TEXT_NAME_SUBNET =
	    DHCPServerGUI.getResourceString("TEXT_NAME_SUBNET");

	private static final String TEXT_NAME_CLASS =
	    DHCPServerGUI.getResourceString("TEXT_NAME_CLASS");

	private static final String TEXT_NAME_CLIENT =
	    DHCPServerGUI.getResourceString("TEXT_NAME_CLIENT");

	/**
	 * The option tag being cross-referenced; empty until setCurrentItem, and while empty
	 * initializeView does nothing.
	 */
	private String viewTag;

	/**
	 * CrossRefView constructor
	 * pre:  context is the item the view is built from
	 *       user is the object which displays the view
	 * side effect  view of where the option tag is defined is created
	 *                and updated
	 */
  public CrossRefView(ConfigItem context, ViewUser user)
  {
  	// Three columns: item name, where defined, option value; this must match the labels, the
  	// widths and the elements getListData returns.
  	super(context, user,
  	     3,
  	     TEXT_XREF_VIEW_HEADING, TEXT_XREF_ROOT_NAME);

  	int[] widths = {160, 50, 150};
  	viewTag = "";
  	Vector labels = new Vector();
	labels.addElement(TEXT_XREF_ITEM_NAME);
	labels.addElement(ListView.TEXT_COLUMN_WHERE_DEFINED);
	labels.addElement(TEXT_XREF_OPTION_VALUE);
  	super.addLabels(labels, widths);
    // viewTag is already empty here, so initializeView returns early if it is reached during this
    // refresh.
    refresh();  // causes *this* to update itself
  }


  public void setCurrentItem(ConfigItem option)
  {
  	// The argument must be an Option or this throws ClassCastException; only its tag is kept.
  	viewTag = ((Option) option).getTag();
  }

  public void initializeView()
  {
  	// With no tag there is nothing to look up, so the heading and contents are left as they were.
  	if (viewTag.length() == 0)
    {
      return;
    }
  	// The heading's text ends with the words and space the tag follows.
  	super.updateLabel(TEXT_XREF_VIEW_HEADING + viewTag);
  	super.initializeView();
  }

  /**
   * returns the node if it should be placed in this view, otherwise null
   */
  public Object meetsCriteria(ConfigItem node)
  {
    ConfigItem   retNode;
    Option      option;

    retNode = null;
    if (node instanceof Global  ||
        node instanceof Subnetwork    ||
        node instanceof DHCPClass   ||
        node instanceof Client)
    {
      // Only Global, Subnetwork, DHCPClass and Client nodes for which getOption finds the tag are
      // listed.
      option = node.getOption(viewTag);
      if (option != null)
      {
        retNode = node;
      }
    }
    return(retNode);
  }


  /**
   * Null for every node, so model changes never trigger an update through this path.
   */
  protected Object meetsObserverCriteria(ConfigItem node)
  {
    // the criteria is always null -- don't observe anything
    return(null);
  }

  protected Vector getListData(ConfigItem configItem)
  {
    Option        option;
    Vector        list;
    ConfigItem     parentItem;
    String        location;

    // Assumes the node passed meetsCriteria, so option is not null here.
    option = configItem.getOption(viewTag);

    list = new Vector();
    list.addElement(configItem.getName());

    // figure out where the item is defined

    parentItem = option.getParent();  // the item in which the option is defined

    // The location comes from the option's parent, not from configItem itself.
    if (parentItem instanceof Client)
    {
    	location = TEXT_NAME_CLIENT;
    }
    else
    if (parentItem instanceof DHCPClass)
    {
    	location = TEXT_NAME_CLASS;
    }
    else
    if (parentItem instanceof Subnetwork)
    {
      location = TEXT_NAME_SUBNET;
    }
    else
    {
    	// Any other parent type, or a null parent, is labelled Global.
    	location = TEXT_NAME_GLOBAL;
    }

	list.addElement(location);  // column 1, where defined
    // The option must be a CommonOption or this throws ClassCastException.
    list.addElement(((CommonOption) option).getValue());  // column 2, the option's value

    return list;
  }
}
