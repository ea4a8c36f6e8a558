/*
 * Reuses the name page for the client id and adds the address in an anonymous subclass, so laying
 * out, filling and saving the address each run after the name page's own step.
 */
package COM.ibm.raleigh.dhcpsgui.notebook;

import COM.ibm.raleigh.dhcpsgui.biz.Client;

import java.awt.Font;

/**
 * The notebook of a client: its id and address, its lease time and comment, its options.
 */
public class ClientNotebookFrame extends NotebookFrameWithOptionsPanel {

	public ClientNotebookFrame() {
		addPage("TEXT_TAB_CLIENT", new NamePanel("TEXT_LABEL_CLIENT_ID", false) {
			private TextFieldWithTab address = new TextFieldWithTab(16);

			public void layoutPanel(Font labelsFont, Font textFont) {
				super.layoutPanel(labelsFont, textFont);
				addRow("TEXT_LABEL_CLIENT_ADDRESS", address);
			}

			public void populatePanel() {
				super.populatePanel();
				address.setText(((Client) item).getAddress());
			}

			public boolean saveState() {
				// The && skips setting the address when the name is refused, and the page fails if
				// either is refused.
				return super.saveState() && accepted(((Client) item).setAddress(address.getText()));
			}
		});
		addPage("TEXT_TAB_LEASE", new LeaseAndCommentPanel());
		addOptionsPage(true);
	}
}
