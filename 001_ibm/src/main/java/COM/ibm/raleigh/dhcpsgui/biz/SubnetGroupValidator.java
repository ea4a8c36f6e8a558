package COM.ibm.raleigh.dhcpsgui.biz;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Checks the subnet groups of a configuration.
 */
public class SubnetGroupValidator {

	/**
	 * Finds group members that name no subnet, and subnets held by more than one group. Given a
	 * frame, shows them in a dialog of that frame.
	 */
	public Vector validateSubnetGroups(Global global, Frame frame) {
		Vector subnetNames = new Vector();
		for (Enumeration e = global.getConfigItems(Subnetwork.class.getName(), true); e.hasMoreElements();) {
			subnetNames.addElement(((Subnetwork) e.nextElement()).getName());
		}
		Vector problems = new Vector();
		Vector grouped = new Vector();
		for (Enumeration e = global.getConfigItems(SubnetGroup.class.getName(), true); e.hasMoreElements();) {
			SubnetGroup group = (SubnetGroup) e.nextElement();
			for (Enumeration m = group.getSubnetNames().elements(); m.hasMoreElements();) {
				String member = (String) m.nextElement();
				if (!subnetNames.contains(member)) {
					problems.addElement(Message.fromResource("ERROR_MESSAGE_GROUP_SUBNET_MISSING",
						group.getName() + " " + member));
				} else if (grouped.contains(member)) {
					problems.addElement(Message.fromResource("ERROR_MESSAGE_SUBNET_IN_TWO_GROUPS",
						group.getName() + " " + member));
				}
				grouped.addElement(member);
			}
		}
		SubnetValidator.show(frame, problems);
		return problems;
	}
}
