package COM.ibm.raleigh.dhcpsgui.biz;

/**
 * An item known by a tag: an option set on its parent, or a subnet group.
 */
public abstract class Option extends ConfigItem {

	/**
	 * @return the tag; for an option its number as a decimal string.
	 */
	public String getTag() {
		return name;
	}
}
