package COM.ibm.raleigh.dhcpsgui.notebook;

/**
 * The notebook of the server parameters: the server's lease times and, with DDNS, the subnets
 * whose keys the server makes.
 */
public class ServerParametersNotebookFrame extends NotebookFrame {

	/**
	 * @param pages 7 with the DDNS pages, 5 without.
	 */
	public ServerParametersNotebookFrame(int pages) {
		addPage("TEXT_TAB_LEASE", new LeasePanel());
		if (pages == 7) {
			addPage("TEXT_TAB_DDNS", new PtrPoolsPanel());
		}
	}

	public void selectLeaseTab() {
		selectTab(0);
	}
}
