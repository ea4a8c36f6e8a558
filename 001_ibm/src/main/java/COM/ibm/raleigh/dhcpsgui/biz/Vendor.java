package COM.ibm.raleigh.dhcpsgui.biz;

import java.util.Enumeration;

/**
 * A vendor class with its vendor options: "vendor <name>", followed by "encapsulated" when its
 * options are sent encapsulated in option 43.
 */
public class Vendor extends ConfigItem {

	private boolean encapsulated;

	public void setEncapsulatedFormat(boolean encapsulated) {
		this.encapsulated = encapsulated;
	}

	public boolean getEncapsulatedFormat() {
		return encapsulated;
	}

	/**
	 * @return another vendor of the same name among the children of global, or null.
	 */
	public Vendor getADuplicateVendor(Global global) {
		for (Enumeration e = global.getConfigItems(Vendor.class.getName(), false); e.hasMoreElements();) {
			Vendor vendor = (Vendor) e.nextElement();
			if (vendor != this && vendor.name.equals(name)) {
				return vendor;
			}
		}
		return null;
	}

	void copyFrom(ConfigItem item) {
		super.copyFrom(item);
		encapsulated = ((Vendor) item).encapsulated;
	}

	protected String getLine() {
		return "vendor " + name + (encapsulated ? " encapsulated" : "");
	}

	boolean readFields(String line, String[] field) {
		if (field.length < 2 || field.length > 3) {
			return false;
		}
		name = field[1];
		encapsulated = field.length == 3;
		return !encapsulated || field[2].equals("encapsulated");
	}
}
