/*
 * Builds a notebook of three pages: the subnet's own fields, a LeaseAndCommentPanel and the
 * options page. The subnet page copies the Subnetwork's values into text fields when populated and
 * writes them back on save through setters that return a message on refusal, which accepted shows.
 */
package COM.ibm.raleigh.dhcpsgui.notebook;

import COM.ibm.raleigh.dhcpsgui.biz.Subnetwork;

import java.awt.Font;
import java.awt.GridBagLayout;

/**
 * The notebook of a subnet: its address, mask, the range it hands out, its DDNS server and alias;
 * its lease time and comment; its options.
 */
public class SubnetNotebookFrame extends NotebookFrameWithOptionsPanel {

	public SubnetNotebookFrame() {
		addPage("TEXT_TAB_SUBNET", new NotebookPanel() {
			private TextFieldWithTab address = new TextFieldWithTab(16);
			private TextFieldWithTab mask = new TextFieldWithTab(16);
			private TextFieldWithTab range = new TextFieldWithTab(33);
			private TextFieldWithTab ddns = new TextFieldWithTab(16);
			private TextFieldWithTab alias = new TextFieldWithTab(20);

			public void layoutPanel(Font labelsFont, Font textFont) {
				setLayout(new GridBagLayout());
				addRow("TEXT_LABEL_SUBNET_ADDRESS", address);
				addRow("TEXT_LABEL_SUBNET_MASK", mask);
				addRow("TEXT_LABEL_RANGE", range);
				addRow("TEXT_DDNS_SERVER", ddns);
				addRow("TEXT_LABEL_ALIAS", alias);
			}

			public void populatePanel() {
				Subnetwork subnet = (Subnetwork) item;
				address.setText(subnet.getAddress());
				mask.setText(subnet.getMask());
				// A subnet with no range or DDNS server shows an empty field.
				range.setText(subnet.getRange() == null ? "" : subnet.getRange());
				ddns.setText(subnet.getDDNSServer() == null ? "" : subnet.getDDNSServer());
				alias.setText(subnet.getAlias());
			}

			public boolean saveState() {
				Subnetwork subnet = (Subnetwork) item;
				// The four checked setters run in order and || stops at the first refusal, whose
				// message is shown; the values before it have already been written to the subnet,
				// and the alias is stored only when all four pass.
				if (!accepted(subnet.setAddress(address.getText())) || !accepted(subnet.setMask(mask.getText()))
						|| !accepted(subnet.setRange(range.getText())) || !accepted(subnet.setDDNSServer(ddns.getText()))) {
					return false;
				}
				subnet.setAlias(alias.getText().trim());
				return true;
			}
		});
		addPage("TEXT_TAB_LEASE", new LeaseAndCommentPanel());
		// The options page goes last and is told a lease page exists, so option 51 is left to the
		// lease page.
		addOptionsPage(true);
	}
}
