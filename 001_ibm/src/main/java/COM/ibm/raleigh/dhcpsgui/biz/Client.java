package COM.ibm.raleigh.dhcpsgui.biz;

/**
 * A client known by its id: "client <id> <address>", the address it gets ("any" for one from
 * the pool).
 */
public class Client extends ConfigItem {

	String address = "any";

	void copyFrom(ConfigItem item) {
		super.copyFrom(item);
		address = ((Client) item).address;
	}

	protected String getLine() {
		return "client " + name + " " + address;
	}

	boolean readFields(String line, String[] field) {
		if (field.length != 3) {
			return false;
		}
		name = field[1];
		address = field[2];
		return true;
	}
}
