package COM.ibm.raleigh.dhcpsgui.biz;

/**
 * An option set on its parent and inherited by the parent's descendants: "option <tag> <value>".
 */
public class CommonOption extends Option {

	String value = "";

	public String getValue() {
		return value;
	}

	/**
	 * @param definition the option's definition, or null for a value of any form.
	 * @return null, or a message when the value is not of the form the definition gives.
	 */
	public Message setValue(String value, OptionSkeleton definition) {
		value = value.trim();
		String type = definition == null ? "" : definition.getType();
		String[] part = value.split("\\s+");
		for (int i = 0; i < part.length; i++) {
			if (type.equals("ip") && part.length > 1 || type.startsWith("ip") && Subnetwork.toAddress(part[i]) < 0) {
				return Message.fromResource("ERROR_MESSAGE_INVALID_ADDRESS", value);
			}
		}
		if (type.equals("number") && !value.matches("-?\\d{1,9}") || type.equals("time") && !Lease.isTime(value)) {
			return Message.fromResource("ERROR_MESSAGE_INVALID_NUMBER", value);
		}
		this.value = value;
		return null;
	}

	void copyFrom(ConfigItem item) {
		super.copyFrom(item);
		value = ((CommonOption) item).value;
	}

	protected String getLine() {
		return "option " + name + (value.length() > 0 ? " " + value : "");
	}

	boolean readFields(String line, String[] field) {
		if (field.length < 2 || !field[1].matches("\\d{1,5}")) {
			return false;
		}
		name = field[1];
		value = rest(line, 2);
		return true;
	}
}
