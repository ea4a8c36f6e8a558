package COM.ibm.raleigh.dhcpsgui.notebook;

/**
 * The notebook of a vendor item.
 */
public class VendorNotebookFrame extends NotebookFrameWithOptionsPanel {
}
