package COM.ibm.raleigh.dhcpsgui.biz;

/**
 * A subnet, named by its address: "subnet <address> <mask> [<range>] [ddns=<server>]
 * [alias=<alias>]", the range being the addresses it hands out ("first-last").
 */
public class Subnetwork extends ConfigItem {

	String mask = "";
	String range;
	String ddnsServer;

	public String getAddress() {
		return name;
	}

	public String getMask() {
		return mask;
	}

	/**
	 * @return the addresses handed out, "first-last", or null for all.
	 */
	public String getRange() {
		return range;
	}

	/**
	 * Each setter of an address refuses one that is not a dotted IPv4 address.
	 *
	 * @return null, or a message saying which value was refused.
	 */
	public Message setAddress(String address) {
		Message m = checkAddress(address);
		if (m == null) {
			name = address.trim();
		}
		return m;
	}

	public Message setMask(String mask) {
		Message m = checkAddress(mask);
		if (m == null) {
			this.mask = mask.trim();
		}
		return m;
	}

	/**
	 * @param range "first-last", or "" for all addresses.
	 */
	public Message setRange(String range) {
		range = range.trim();
		String[] end = range.split("-", -1);
		if (range.length() > 0 && (end.length != 2 || toAddress(end[0]) < 0 || toAddress(end[1]) < 0)) {
			return Message.fromResource("ERROR_MESSAGE_INVALID_ADDRESS", range);
		}
		this.range = range.length() > 0 ? range : null;
		return null;
	}

	/**
	 * @param server the address of the DDNS server, or "" for none.
	 */
	public Message setDDNSServer(String server) {
		server = server.trim();
		Message m = server.length() > 0 ? checkAddress(server) : null;
		if (m == null) {
			ddnsServer = server.length() > 0 ? server : null;
		}
		return m;
	}

	static Message checkAddress(String address) {
		return toAddress(address.trim()) < 0 ? Message.fromResource("ERROR_MESSAGE_INVALID_ADDRESS", address) : null;
	}

	/**
	 * @return the DDNS server that updates this subnet's names, or null.
	 */
	public String getDDNSServer() {
		return ddnsServer;
	}

	/**
	 * @return true when the two subnets share addresses.
	 */
	boolean overlaps(Subnetwork other) {
		long common = toAddress(mask) & toAddress(other.mask);
		return (toAddress(name) & common) == (toAddress(other.name) & common);
	}

	/**
	 * @return the dotted IPv4 address as a number, or -1 when it is none.
	 */
	static long toAddress(String dotted) {
		String[] part = dotted.split("\\.", -1);
		if (part.length != 4) {
			return -1;
		}
		long address = 0;
		for (int i = 0; i < 4; i++) {
			if (!part[i].matches("\\d{1,3}") || Integer.parseInt(part[i]) > 255) {
				return -1;
			}
			address = address * 256 + Integer.parseInt(part[i]);
		}
		return address;
	}

	void copyFrom(ConfigItem item) {
		super.copyFrom(item);
		Subnetwork subnet = (Subnetwork) item;
		mask = subnet.mask;
		range = subnet.range;
		ddnsServer = subnet.ddnsServer;
	}

	protected String getLine() {
		return "subnet " + name + " " + mask + (range != null ? " " + range : "")
			+ (ddnsServer != null ? " ddns=" + ddnsServer : "")
			+ (alias.length() > 0 ? " alias=" + alias : "");
	}

	boolean readFields(String line, String[] field) {
		if (field.length < 3 || toAddress(field[1]) < 0 || toAddress(field[2]) < 0) {
			return false;
		}
		name = field[1];
		mask = field[2];
		for (int i = 3; i < field.length; i++) {
			if (field[i].startsWith("ddns=") && ddnsServer == null) {
				ddnsServer = field[i].substring(5);
			} else if (field[i].startsWith("alias=") && alias.length() == 0) {
				alias = field[i].substring(6);
			} else if (i == 3 && field[i].indexOf('=') < 0) {
				range = field[i];
			} else {
				return false;
			}
		}
		return true;
	}
}
