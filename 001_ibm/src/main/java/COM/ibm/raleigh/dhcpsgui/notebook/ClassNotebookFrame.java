package COM.ibm.raleigh.dhcpsgui.notebook;

/**
 * The notebook of a class item.
 */
public class ClassNotebookFrame extends NotebookFrameWithOptionsPanel {
}
