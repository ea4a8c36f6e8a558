/*
 * Builds a vendor notebook of two pages: a NamePanel with a checkbox for the encapsulated format,
 * and the options page. The checkbox follows the Vendor's flag when populated and is written back
 * on save.
 */
package COM.ibm.raleigh.dhcpsgui.notebook;

import COM.ibm.raleigh.dhcpsgui.biz.Vendor;
import COM.ibm.raleigh.dhcpsgui.view.DHCPServerGUI;

import java.awt.Checkbox;
import java.awt.Font;

/**
 * The notebook of a vendor: its name, whether its options go encapsulated, its comment, and its
 * vendor options.
 */
public class VendorNotebookFrame extends NotebookFrameWithOptionsPanel {

	public VendorNotebookFrame() {
		addPage("TEXT_TAB_VENDOR", new NamePanel("TEXT_LABEL_NAME", true) {
			private Checkbox encapsulated = new Checkbox(DHCPServerGUI.getResourceString("TEXT_CHECKBOX_ENCAPSULATED"));

			public void layoutPanel(Font labelsFont, Font textFont) {
				super.layoutPanel(labelsFont, textFont);
				addRow(null, encapsulated);
			}

			public void populatePanel() {
				super.populatePanel();
				encapsulated.setState(((Vendor) item).getEncapsulatedFormat());
			}

			public boolean saveState() {
				((Vendor) item).setEncapsulatedFormat(encapsulated.getState());
				return super.saveState();
			}
		});
		// This notebook has no lease page, so option 51 is set on the options page like any other.
		addOptionsPage(false);
	}
}
