package COM.ibm.raleigh.dhcpsgui.biz;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The items and options that apply to the whole server: the configuration file's items outside
 * any other item.
 */
public class Global extends ConfigItem {

	public Global() {
		name = Message.getResourceString("TEXT_NAME_GLOBAL");
	}

	/**
	 * @return the subnets that no subnet group holds yet, in file order.
	 */
	public Vector getAvailableSubnets() {
		Vector grouped = new Vector();
		for (Enumeration e = getConfigItems(SubnetGroup.class.getName(), true); e.hasMoreElements();) {
			grouped.addAll(((SubnetGroup) e.nextElement()).getSubnetNames());
		}
		Vector available = new Vector();
		for (Enumeration e = getConfigItems(Subnetwork.class.getName(), true); e.hasMoreElements();) {
			Subnetwork subnet = (Subnetwork) e.nextElement();
			if (!grouped.contains(subnet.getName())) {
				available.addElement(subnet);
			}
		}
		return available;
	}

	protected String getLine() {
		return null;
	}
}
