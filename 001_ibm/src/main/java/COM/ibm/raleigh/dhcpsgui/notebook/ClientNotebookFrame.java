package COM.ibm.raleigh.dhcpsgui.notebook;

/**
 * The notebook of a client item.
 */
public class ClientNotebookFrame extends NotebookFrameWithOptionsPanel {
}
