package COM.ibm.raleigh.dhcpsgui.biz;

/**
 * A client class: "class <name>", with the options its clients get.
 */
public class DHCPClass extends ConfigItem {

	protected String getLine() {
		return "class " + name;
	}

	boolean readFields(String line, String[] field) {
		name = rest(line, 1);
		return name.length() > 0;
	}
}
