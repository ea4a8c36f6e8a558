package COM.ibm.raleigh.dhcpsgui.view;

import COM.ibm.raleigh.dhcpsgui.biz.ConfigItem;
import COM.ibm.raleigh.dhcpsgui.biz.Configuration;
import COM.ibm.raleigh.dhcpsgui.biz.DHCPClass;
import COM.ibm.raleigh.dhcpsgui.biz.Global;
import COM.ibm.raleigh.dhcpsgui.biz.Subnetwork;

import java.util.Vector;

// A ClassView is a list view used for displaying DHCP Classes.
// The view is updated when the data model (Configuration)
// notifies it of changes.

public class ClassView extends ListView implements View
{
	private static final String COPYRIGHT_NOTICE = "(c) Copyright IBM Corp 1997. All rights reserved.\n";

	// The title of a ClassView
	private static final String TEXT_CLASS_VIEW_HEADING =
	    DHCPServerGUI.getResourceString("TEXT_CLASS_VIEW_HEADING");

	// The title of the root node in a ClassView
	private static final String TEXT_CLASS_ROOT_NAME =
	    DHCPServerGUI.getResourceString("TEXT_CLASS_ROOT_NAME");

	/** <B>C</B>lass <B>Col</B>umn <B>H</B>eading                        */
	private static final String TEXT_CLASS_COLUMN_HEADING =
	    DHCPServerGUI.getResourceString("TEXT_CLASS_COLUMN_HEADING");

	/**
	 * ClassView constructor
	 * pre:  context is the DHCP server configuration
	 *       user is the object which displays the view
	 * post: view of all classes is created and updated
	 */
  public ClassView(Configuration context, ViewUser user)
  {
  	// The 2 is the column count; it must match the two labels and two widths added below and the
  	// two elements getListData returns.
  	super(context, user,
  	      2,
  	      TEXT_CLASS_VIEW_HEADING, TEXT_CLASS_ROOT_NAME);

  	// Widths pair with labels by position: 190 for the class column, 160 for the where-defined
  	// column.
  	int[] widths = {190, 160};
  	Vector labels = new Vector();
	labels.addElement(TEXT_CLASS_COLUMN_HEADING);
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
    Vector list;

    list = new Vector();
    list.addElement(node.getName());
    // Column two is the parent's name, so every listed class must have a parent; a null parent
    // throws here.
    list.addElement(node.getParent().getName());

    return(list);
  }

  /**
   * Returns value of parameter if it is a Class node.
   * Otherwise, return null.
   */
  public Object meetsCriteria(ConfigItem node)
  {
    if (node instanceof DHCPClass)
    {
      return(node);
    }
    else
      return null;
  }

  /**
   * A non-null return makes the view update; Global and Subnetwork changes count as well as
   * DHCPClass ones.
   */
  protected Object meetsObserverCriteria(ConfigItem node)
  {
    // if items of global, subnet, or class types are modified, the view must be updated
    if (node instanceof Global ||
        node instanceof Subnetwork ||
        node instanceof DHCPClass)
    {
      return (node);
    }
    else
      return(null);
  }

}  // end class
