package COM.ibm.raleigh.dhcpsgui.notebook;

/**
 * The notebook of a subnet group.
 */
public class SubnetGroupNotebookFrame extends NotebookFrame {
}
