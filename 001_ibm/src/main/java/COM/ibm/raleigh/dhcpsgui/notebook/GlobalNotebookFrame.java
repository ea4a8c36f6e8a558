package COM.ibm.raleigh.dhcpsgui.notebook;

/**
 * The notebook of Global: the lease time and options of the whole server.
 */
public class GlobalNotebookFrame extends NotebookFrameWithOptionsPanel {

	public GlobalNotebookFrame() {
		addPage("TEXT_TAB_LEASE", new LeaseAndCommentPanel(true));
		addOptionsPage(true);
	}
}
