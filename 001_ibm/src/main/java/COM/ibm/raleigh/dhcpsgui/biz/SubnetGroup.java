/*
 * Keeps a subnet group's member subnets as one space-separated string: setSubnetNames joins names
 * into it, getSubnetNames splits it back, and getLine and readFields write and read it after the
 * group's name.
 */
package COM.ibm.raleigh.dhcpsgui.biz;

import java.util.Vector;

/**
 * A named group of subnets served together: "subnetGroup <name> <subnet> ...", each subnet by its
 * name.
 */
public class SubnetGroup extends Option {

	String subnets = "";

	void copyFrom(ConfigItem item) {
		super.copyFrom(item);
		subnets = ((SubnetGroup) item).subnets;
	}

	public void setSubnetNames(Vector names) {
		subnets = String.join(" ", names);
	}

	public Vector getSubnetNames() {
		Vector names = new Vector();
		String[] field = subnets.split("\\s+");
		for (int i = 0; i < field.length; i++) {
			// Splitting "" yields one empty field, so this check makes an empty group return an
			// empty Vector.
			if (field[i].length() > 0) {
				names.addElement(field[i]);
			}
		}
		return names;
	}

	protected String getLine() {
		return "subnetGroup " + name + (subnets.length() > 0 ? " " + subnets : "");
	}

	boolean readFields(String line, String[] field) {
		if (field.length < 2) {
			return false;
		}
		name = field[1];
		subnets = rest(line, 2);
		return true;
	}
}
