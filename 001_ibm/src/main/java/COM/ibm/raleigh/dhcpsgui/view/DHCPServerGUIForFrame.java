package COM.ibm.raleigh.dhcpsgui.view;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The DHCP server configuration as a program: the GUI in a frame with its menus. Started with the
 * host of the admin server (DHCPAdministratorServer, port 7464); it asks for the administrator's
 * password, then opens dhcpsd.cfg from the server's ETC directory.
 */
public class DHCPServerGUIForFrame extends DHCPServerGUIWithMenus {

	private Frame frame;

	DHCPServerGUIForFrame(String serverHostName) {
		super(serverHostName);
		frame = new Frame(getResourceString("TEXT_DHCP_GUI_TITLE"));
		frame.setMenuBar(menuBar);
		frame.add(this, BorderLayout.CENTER);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				exitApp();
			}
		});
	}

	/**
	 * @param args the host of the admin server; none for this machine.
	 */
	public static void main(String[] args) {
		new DHCPServerGUIForFrame(args.length > 0 ? args[0] : null).init();
	}

	/**
	 * The frame shows once the password is taken and the configuration is open.
	 */
	public void passwordValidationSucceeded() {
		super.passwordValidationSucceeded();
		frame.pack();
		frame.setVisible(true);
	}

	public Frame getMainFrame() {
		return frame;
	}
}
