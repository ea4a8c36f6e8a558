package COM.ibm.raleigh.dhcpsgui.biz;

/**
 * An option set on its parent and inherited by the parent's descendants: "option <tag> <value>".
 */
public class CommonOption extends Option {

	String value = "";

	public String getValue() {
		return value;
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
