/*
 * Forwards each DHCPFile call as one request to the DHCPServer behind the handler, whose single
 * DHCPLocalFile holds the open file, so open must come before readLine and writeLine; any reply
 * other than TRUE, or no reply at all, gives false.
 */
package COM.ibm.raleigh.dhcpsgui.io;

/**
 * DHCPFile on the admin server's host: every call is one request through the network handler.
 */
public class DHCPRemoteFile implements DHCPFile {

	private NetworkHandler server;

	public DHCPRemoteFile(NetworkHandler server) {
		this.server = server;
	}

	public boolean connect() {
		return server.ask(DHCPServer.FILE_CONNECT);
	}

	public boolean exists(String file) {
		return server.ask(DHCPServer.FILE_EXISTS, file);
	}

	public boolean create(String filesystem, String configName) {
		return server.ask(DHCPServer.FILE_CREATE, filesystem, configName);
	}

	public boolean delete(String name) {
		return server.ask(DHCPServer.FILE_DELETE, name);
	}

	public boolean open(String filename, String mode) {
		return server.ask(DHCPServer.FILE_OPEN, filename, mode);
	}

	public boolean close() {
		return server.ask(DHCPServer.FILE_CLOSE);
	}

	/**
	 * Null means either the end of the file or no reply from the server; the two are not told
	 * apart.
	 */
	public Object readLine() {
		return server.readLine(DHCPServer.FILE_READ_LINE);
	}

	public boolean writeLine(String data) {
		return server.ask(DHCPServer.FILE_WRITE_LINE, data);
	}
}
