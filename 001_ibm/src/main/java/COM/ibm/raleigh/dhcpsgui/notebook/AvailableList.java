package COM.ibm.raleigh.dhcpsgui.notebook;

import COM.ibm.raleigh.dhcpsgui.biz.Configuration;
import COM.ibm.raleigh.dhcpsgui.biz.SubnetGroup;
import COM.ibm.raleigh.dhcpsgui.biz.Subnetwork;

import java.awt.List;
import java.util.Vector;

/**
	Defines a subclass of List that is used to manage the subnets and subnet definitions
	that are available for configuration for the SubnetGroup.
	This is a single-selection List where the user may select one of the available subnets
	and subnet definitions for adding to the configuration notebook page.
	
*/
class AvailableList extends List {

	/**
	 * Holds the Subnetwork objects in the same order as the list items, so a list index is also a
	 * vector index; remove and add depend on this.
	 */
	Vector available;
	Configuration conf;
	SubnetGroup group;

	AvailableList(int lines) {
		// false makes the list single-selection.
		super(lines,false);
	}

	void populate(Configuration conf, SubnetGroup group) {
		this.group = group;
		this.conf = conf;
		removeAll();

			// The vector is filled by populate; add and remove must not be called before populate.
			available = conf.getGlobal().getAvailableSubnets();
			int i;
			for(i = 0; i < available.size(); i++) {
				addItem(((Subnetwork)available.elementAt(i)).getName());
			}
	}

	/**
	 * Returns null when nothing is selected; otherwise removes the same index from both the vector
	 * and the display.
	 */
	Subnetwork remove() {
		Subnetwork sub = null;
		int index;
		if((index = getSelectedIndex())!=-1) {
			sub = (Subnetwork)available.elementAt(index);
			available.removeElementAt(index);
			delItem(index);
		}
		return sub;
	}
	
	/**
	 * Appends to the end of both the display and the vector so their indices stay aligned.
	 */
	void add(Subnetwork sub) {
		addItem(sub.getName());
		available.addElement(sub);
	}
}
