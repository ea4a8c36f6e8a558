package COM.ibm.raleigh.dhcpsgui.notebook;

/**
 * The notebook of a subnet item.
 */
public class SubnetNotebookFrame extends NotebookFrameWithOptionsPanel {
}
