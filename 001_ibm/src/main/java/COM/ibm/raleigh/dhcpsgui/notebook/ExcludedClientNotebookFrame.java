package COM.ibm.raleigh.dhcpsgui.notebook;

/**
 * The notebook of a client the server does not serve: its id and comment.
 */
public class ExcludedClientNotebookFrame extends NotebookFrame {

	public ExcludedClientNotebookFrame() {
		addPage("TEXT_TAB_EXCLUDED_CLIENT", new NamePanel("TEXT_LABEL_CLIENT_ID", true));
	}
}
