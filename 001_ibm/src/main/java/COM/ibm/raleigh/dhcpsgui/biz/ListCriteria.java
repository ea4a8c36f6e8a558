package COM.ibm.raleigh.dhcpsgui.biz;

/**
 * Chooses the items a list shows.
 */
public interface ListCriteria {

	/**
	 * @return the item, or what stands for it in the list, when the list shows it; else null.
	 */
	public Object meetsCriteria(ConfigItem node);
}
