package COM.ibm.raleigh.dhcpsgui.notebook;

/**
 * The notebook of Global.
 */
public class GlobalNotebookFrame extends NotebookFrameWithOptionsPanel {
}
