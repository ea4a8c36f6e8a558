/*
 * Builds the one page of a subnet group on a NamePanel and adds two lists: the subnets no group
 * holds yet, and the group's own. Add moves the picked available subnet into members and inGroup;
 * Remove takes the picked row out of both and gives a Subnetwork back to the available list.
 * populatePanel matches each name the group stores against every subnet under Global, and
 * saveState writes the names of inGroup back before NamePanel saves its own fields.
 */
package COM.ibm.raleigh.dhcpsgui.notebook;

import COM.ibm.raleigh.dhcpsgui.biz.ConfigItem;
import COM.ibm.raleigh.dhcpsgui.biz.SubnetGroup;
import COM.ibm.raleigh.dhcpsgui.biz.Subnetwork;
import COM.ibm.raleigh.dhcpsgui.view.DHCPServerGUI;

import java.awt.Button;
import java.awt.Font;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The notebook of a subnet group: its name and comment, and its subnets, moved to it from the
 * subnets no group holds yet and back.
 */
public class SubnetGroupNotebookFrame extends NotebookFrame {

	public SubnetGroupNotebookFrame() {
		addPage("TEXT_TAB_SUBNET_GROUP", new NamePanel("TEXT_LABEL_NAME", true) {
			private AvailableList available = new AvailableList(5);
			// Row i of inGroup always stands for element i of members, since the two are only
			// changed together.
			private List inGroup = new List(5, false);
			/** The group's subnets in the order of inGroup; a name no subnet has stays a name. */
			private Vector members = new Vector();
			private Button add = new Button(DHCPServerGUI.getResourceString("TEXT_BUTTON_ADD"));
			private Button remove = new Button(DHCPServerGUI.getResourceString("TEXT_BUTTON_REMOVE"));

			public void layoutPanel(Font labelsFont, Font textFont) {
				super.layoutPanel(labelsFont, textFont);
				addRow("TEXT_LABEL_AVAILABLE_SUBNETS", available);
				Panel buttons = new Panel();
				buttons.add(add);
				buttons.add(remove);
				addRow(null, buttons);
				addRow("TEXT_LABEL_GROUP_SUBNETS", inGroup);
				ActionListener move = new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if (e.getSource() == add) {
							// remove gives the picked available subnet, or null when none is
							// picked, in which case both lists stay as they are.
							Subnetwork subnet = available.remove();
							if (subnet != null) {
								members.addElement(subnet);
								inGroup.add(subnet.getName());
							}
						} else if (inGroup.getSelectedIndex() >= 0) {
							// Each step reads the same selected index, so members and inGroup lose
							// the same row.
							Object member = members.elementAt(inGroup.getSelectedIndex());
							members.removeElementAt(inGroup.getSelectedIndex());
							inGroup.remove(inGroup.getSelectedIndex());
							// A name that matched no subnet is only dropped; it does not go to the
							// available list.
							if (member instanceof Subnetwork) {
								available.add((Subnetwork) member);
							}
						}
					}
				};
				add.addActionListener(move);
				remove.addActionListener(move);
			}

			public void populatePanel() {
				super.populatePanel();
				available.populate(callingNotebook.getRoot(), (SubnetGroup) item);
				inGroup.removeAll();
				members.removeAllElements();
				for (Enumeration e = ((SubnetGroup) item).getSubnetNames().elements(); e.hasMoreElements();) {
					String name = (String) e.nextElement();
					Object member = name;
					// Every subnet under Global is scanned for the name; with two subnets of that
					// name the last one found wins, and with none the name stays a plain string.
					for (Enumeration s = callingNotebook.getRoot().getGlobal().getConfigItems(
							Subnetwork.class.getName(), true); s.hasMoreElements();) {
						ConfigItem subnet = (ConfigItem) s.nextElement();
						if (subnet.getName().equals(name)) {
							member = subnet;
						}
					}
					members.addElement(member);
					inGroup.add(name);
				}
			}

			public boolean saveState() {
				Vector names = new Vector();
				// Names are taken from the list's text in row order, so the order on the page is
				// the order saved.
				for (int i = 0; i < inGroup.getItemCount(); i++) {
					names.addElement(inGroup.getItem(i));
				}
				((SubnetGroup) item).setSubnetNames(names);
				return super.saveState();
			}
		});
	}
}
