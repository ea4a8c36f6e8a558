package COM.ibm.raleigh.dhcpsgui.biz;

/**
 * A client known by its id: "client <id> <address>", the address it gets ("any" for one from
 * the pool).
 */
public class Client extends ConfigItem {

	String address = "any";

	public String getAddress() {
		return address;
	}

	/**
	 * @param address "any" or the address the client always gets.
	 * @return null, or a message when it is neither.
	 */
	public Message setAddress(String address) {
		address = address.trim();
		Message m = address.equals("any") ? null : Subnetwork.checkAddress(address);
		if (m == null) {
			this.address = address;
		}
		return m;
	}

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
