package COM.ibm.raleigh.dhcpsgui.io;

/**
 * DHCPFile on the admin server's host: every call is one request through the network handler.
 */
public class DHCPRemoteFile implements DHCPFile {

	private NetworkHandler server;

	public DHCPRemoteFile(NetworkHandler server) {
		this.server = server;
	}

	private boolean ask(String keyword, String... args) {
		return DHCPServer.TRUE.equals(server.sendToServer(NetworkHandler.request(keyword, args)));
	}

	public boolean connect() {
		return ask(DHCPServer.FILE_CONNECT);
	}

	public boolean exists(String file) {
		return ask(DHCPServer.FILE_EXISTS, file);
	}

	public boolean create(String filesystem, String configName) {
		return ask(DHCPServer.FILE_CREATE, filesystem, configName);
	}

	public boolean delete(String name) {
		return ask(DHCPServer.FILE_DELETE, name);
	}

	public boolean open(String filename, String mode) {
		return ask(DHCPServer.FILE_OPEN, filename, mode);
	}

	public boolean close() {
		return ask(DHCPServer.FILE_CLOSE);
	}

	public Object readLine() {
		String reply = server.sendToServer(DHCPServer.FILE_READ_LINE);
		if (reply == null || !reply.startsWith(DHCPServer.LINE)) {
			return null;
		}
		return reply.substring(DHCPServer.LINE.length());
	}

	public boolean writeLine(String data) {
		return ask(DHCPServer.FILE_WRITE_LINE, data);
	}
}
