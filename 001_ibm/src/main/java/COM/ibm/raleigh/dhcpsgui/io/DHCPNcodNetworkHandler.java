package COM.ibm.raleigh.dhcpsgui.io;

import java.applet.Applet;

/**
 * NetworkHandler of the applet path: the applet runs on the network-station host, which keeps
 * the DHCP server's files, so requests go to a DHCPServer in this program, with no password. The
 * applet's ETC parameter names the server's ETC directory.
 */
public class DHCPNcodNetworkHandler extends NetworkHandler {

	private DHCPServer server;

	public DHCPNcodNetworkHandler(String serverName, Applet applet) {
		String etc = applet == null ? null : applet.getParameter("ETC");
		server = new DHCPServer(etc == null ? "" : etc);
	}

	public synchronized String sendToServer(String request) {
		return server.recFromNetwork(request);
	}
}
