package COM.ibm.raleigh.dhcpsgui.notebook;

import COM.ibm.raleigh.dhcpsgui.biz.Option;

/**
 * The notebook of an item that holds options: its last page lists them and sets them.
 */
public class NotebookFrameWithOptionsPanel extends NotebookFrame {

	private OptionsPanel options;
	private int optionsTab;

	/**
	 * Adds the options page after the pages added so far.
	 *
	 * @param leaseTab true when a lease page sets option 51 instead.
	 */
	void addOptionsPage(boolean leaseTab) {
		options = new OptionsPanel(leaseTab);
		optionsTab = pageCount();
		addPage("TEXT_TAB_OPTIONS", options);
	}

	public void selectOptionsTab(Option option) {
		selectTab(optionsTab);
		options.select(option);
	}
}
