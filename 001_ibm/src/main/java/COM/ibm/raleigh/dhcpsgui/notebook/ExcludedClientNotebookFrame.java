package COM.ibm.raleigh.dhcpsgui.notebook;

/**
 * The notebook of an excluded client.
 */
public class ExcludedClientNotebookFrame extends NotebookFrame {
}
