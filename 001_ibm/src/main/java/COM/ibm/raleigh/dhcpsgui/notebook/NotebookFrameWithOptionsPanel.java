package COM.ibm.raleigh.dhcpsgui.notebook;

import COM.ibm.raleigh.dhcpsgui.biz.Option;

/**
 * The notebook of an item that holds options. In this plainest form it has a single page, which
 * every tab request opens.
 */
public class NotebookFrameWithOptionsPanel extends NotebookFrame {

	public void selectTab(int tab) {
		open();
	}

	public void selectOptionsTab(Option option) {
		open();
	}
}
