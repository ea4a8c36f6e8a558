package COM.ibm.raleigh.dhcpsgui.notebook;

/**
 * The notebook of the server parameters.
 */
public class ServerParametersNotebookFrame extends NotebookFrame {

	/**
	 * @param pages 7 with the DDNS pages, 5 without; this plainest form has a single page.
	 */
	public ServerParametersNotebookFrame(int pages) {
	}

	public void selectLeaseTab() {
		open();
	}
}
