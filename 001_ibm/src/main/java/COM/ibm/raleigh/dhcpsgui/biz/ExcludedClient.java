package COM.ibm.raleigh.dhcpsgui.biz;

/**
 * A client the server does not serve: "exclude <id>".
 */
public class ExcludedClient extends ConfigItem {

	protected String getLine() {
		return "exclude " + name;
	}

	boolean readFields(String line, String[] field) {
		if (field.length != 2) {
			return false;
		}
		name = field[1];
		return true;
	}
}
