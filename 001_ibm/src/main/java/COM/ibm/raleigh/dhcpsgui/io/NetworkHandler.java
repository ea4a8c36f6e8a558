package COM.ibm.raleigh.dhcpsgui.io;

import java.util.Vector;

/**
 * The GUI's way to the admin server. Each request is one string answered by one reply string
 * (the request strings are defined in DHCPServer); subclasses carry them, over a socket or to a
 * server in the same program.
 */
public abstract class NetworkHandler {

	/**
	 * Sends one request and returns the reply, or null when the server can't be reached.
	 */
	public abstract String sendToServer(String request);

	/**
	 * Builds a request: the keyword, then each argument after DHCPServer.ARG.
	 */
	static String request(String keyword, String... args) {
		StringBuilder request = new StringBuilder(keyword);
		for (String arg : args) {
			request.append(DHCPServer.ARG).append(arg);
		}
		return request.toString();
	}

	/**
	 * Sends a request that the server answers TRUE or FALSE.
	 *
	 * @return true when it answered TRUE.
	 */
	boolean ask(String keyword, String... args) {
		return DHCPServer.TRUE.equals(sendToServer(request(keyword, args)));
	}

	/**
	 * Sends a request that the server answers with a line or NO_LINE.
	 *
	 * @return the line, or null at the end or when the server can't be reached.
	 */
	String readLine(String keyword) {
		String reply = sendToServer(keyword);
		if (reply == null || !reply.startsWith(DHCPServer.LINE)) {
			return null;
		}
		return reply.substring(DHCPServer.LINE.length());
	}

	/**
	 * @return the server host's file separator.
	 */
	public String getFileSeparator() {
		return sendToServer(DHCPServer.GET_FILE_SEPARATOR);
	}

	/**
	 * @return the server's ETC directory, or "NO_ETC_VALUE" when it has none.
	 */
	public String getDefaultDirectory() {
		return sendToServer(DHCPServer.GET_DEFAULT_DIRECTORY);
	}

	/**
	 * Reads an option-definition file on the server. A relative name is looked up in the ETC
	 * directory and, when not there, among the definitions shipped with the server
	 * (COM/ibm/raleigh/dhcpsgui/resource/ on its class path).
	 *
	 * @return the file's lines, or null when it can't be read.
	 */
	public Vector<String> readOptionFile(String fileName) {
		if (!ask(DHCPServer.OPTION_FILE_OPEN, fileName)) {
			return null;
		}
		Vector<String> lines = new Vector<String>();
		String line;
		while ((line = readLine(DHCPServer.OPTION_FILE_READ_LINE)) != null) {
			lines.addElement(line);
		}
		return lines;
	}

	/**
	 * Has the server create the DDNS key named keyName in its key file (ETC/dhcpsd.key) unless the
	 * file holds one by that name already.
	 *
	 * @return true when the key is there afterwards.
	 */
	public boolean generateKey(String keyName) {
		return ask(DHCPServer.GENERATE_KEY, keyName);
	}
}
