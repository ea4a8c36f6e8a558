package COM.ibm.raleigh.dhcpsgui.notebook;

import COM.ibm.raleigh.dhcpsgui.biz.OptionSkeleton;

import java.awt.Font;

/**
 * The entry of an option's value, in the form its definition gives.
 */
public interface OptionInputPanel {

	/**
	 * Shows value, the option's value as the configuration file holds it.
	 */
	public void populate(String value);

	/**
	 * @return the value entered, as the configuration file holds it.
	 */
	public String getUserInput();

	public void resetFields();

	/**
	 * @param definition the option's definition, or null when it has none.
	 */
	public void setFormat(OptionSkeleton definition, Font textFont);

	public void setCaller(NotebookFrame caller);
}
