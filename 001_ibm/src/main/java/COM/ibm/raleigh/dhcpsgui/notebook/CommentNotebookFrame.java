package COM.ibm.raleigh.dhcpsgui.notebook;

/**
 * The notebook of a comment item.
 */
public class CommentNotebookFrame extends NotebookFrame {
}
