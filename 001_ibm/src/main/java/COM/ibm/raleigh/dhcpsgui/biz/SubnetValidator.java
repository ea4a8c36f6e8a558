package COM.ibm.raleigh.dhcpsgui.biz;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Checks the subnets of a configuration. Each check returns the problems it found and, given a
 * frame, shows them in a dialog of that frame.
 */
public class SubnetValidator {

	/**
	 * Finds subnets that share addresses.
	 */
	public Vector validateSubnets(Global global, Frame frame) {
		Vector problems = new Vector();
		Vector subnets = subnets(global);
		for (int i = 0; i < subnets.size(); i++) {
			Subnetwork subnet = (Subnetwork) subnets.elementAt(i);
			for (int j = i + 1; j < subnets.size(); j++) {
				Subnetwork other = (Subnetwork) subnets.elementAt(j);
				if (subnet.overlaps(other)) {
					problems.addElement(Message.fromResource("ERROR_MESSAGE_SUBNETS_OVERLAP",
						subnet.getName() + " " + other.getName()));
				}
			}
		}
		show(frame, problems);
		return problems;
	}

	/**
	 * Finds subnets whose DDNS server is not an IP address.
	 *
	 * @param when 1 after a file is read, 2 after a subnet notebook; both check the same.
	 */
	public Vector validateSubnetsNSList(Global global, Frame frame, int when) {
		Vector problems = new Vector();
		for (Enumeration e = subnets(global).elements(); e.hasMoreElements();) {
			Subnetwork subnet = (Subnetwork) e.nextElement();
			String server = subnet.getDDNSServer();
			if (server != null && Subnetwork.toAddress(server) < 0) {
				problems.addElement(Message.fromResource("ERROR_MESSAGE_INVALID_DDNS_SERVER",
					subnet.getName() + " " + server));
			}
		}
		show(frame, problems);
		return problems;
	}

	private static Vector subnets(Global global) {
		Vector subnets = new Vector();
		for (Enumeration e = global.getConfigItems(Subnetwork.class.getName(), true); e.hasMoreElements();) {
			subnets.addElement(e.nextElement());
		}
		return subnets;
	}

	/**
	 * Shows the problems, one a line, in a dialog of frame; nothing when there are none.
	 */
	static void show(Frame frame, Vector problems) {
		if (frame == null || problems.isEmpty()) {
			return;
		}
		final Dialog dialog = new Dialog(frame, Message.getResourceString("TEXT_INFO_TITLE"), false);
		TextArea text = new TextArea(Math.min(problems.size(), 10) + 1, 60);
		text.setEditable(false);
		for (Enumeration e = problems.elements(); e.hasMoreElements();) {
			text.append(((Message) e.nextElement()).getMessageString() + "\n");
		}
		Button ok = new Button(Message.getResourceString("TEXT_BUTTON_OK"));
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				dialog.dispose();
			}
		});
		dialog.add(text, BorderLayout.CENTER);
		dialog.add(ok, BorderLayout.SOUTH);
		dialog.pack();
		dialog.setVisible(true);
	}
}
