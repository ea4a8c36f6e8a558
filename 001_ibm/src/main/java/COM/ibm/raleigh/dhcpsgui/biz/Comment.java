package COM.ibm.raleigh.dhcpsgui.biz;

/**
 * A comment line of the configuration file: "#" and its text, which is the item's name.
 */
public class Comment extends ConfigItem {

	protected String getLine() {
		return "#" + name;
	}
}
