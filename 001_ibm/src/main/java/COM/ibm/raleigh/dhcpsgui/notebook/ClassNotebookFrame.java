package COM.ibm.raleigh.dhcpsgui.notebook;

/**
 * The notebook of a client class: its name, its lease time and comment, its options.
 */
public class ClassNotebookFrame extends NotebookFrameWithOptionsPanel {

	public ClassNotebookFrame() {
		addPage("TEXT_TAB_CLASS", new NamePanel("TEXT_LABEL_NAME", false));
		addPage("TEXT_TAB_LEASE", new LeaseAndCommentPanel());
		addOptionsPage(true);
	}
}
