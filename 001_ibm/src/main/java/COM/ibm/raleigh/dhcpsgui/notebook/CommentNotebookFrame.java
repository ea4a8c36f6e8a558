package COM.ibm.raleigh.dhcpsgui.notebook;

/**
 * The notebook of a comment line of the configuration file.
 */
public class CommentNotebookFrame extends NotebookFrame {

	public CommentNotebookFrame() {
		addPage("TEXT_TAB_COMMENT", new NamePanel("TEXT_LABEL_COMMENT_TEXT", false));
	}
}
