package COM.ibm.raleigh.dhcpsgui.io;

import java.applet.Applet;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;

/**
 * NetworkHandler over a TCP connection to the admin server (DHCPAdministratorServer): each
 * request is written with writeUTF and its reply read with readUTF. A null host is this machine.
 * The server first checks the administrator's password on the socket (see PromptForPassword).
 */
public class DHCPSocketNetworkHandler extends NetworkHandler {

	private Socket socket;
	private DataInputStream fromServer;
	private DataOutputStream toServer;

	public DHCPSocketNetworkHandler(Applet applet, int port, String host) {
		try {
			socket = new Socket(host, port);
			fromServer = new DataInputStream(socket.getInputStream());
			toServer = new DataOutputStream(socket.getOutputStream());
		} catch (IOException e) {
			socket = null;
		}
	}

	public boolean socketCreated() {
		return socket != null;
	}

	/**
	 * @param timeout milliseconds a read waits for the server; 0 waits for ever.
	 */
	public void setSocketTimeout(int timeout) {
		try {
			socket.setSoTimeout(timeout);
		} catch (SocketException e) {
		}
	}

	public Socket getSocket() {
		return socket;
	}

	public void closeStreams() {
		try {
			toServer.close();
			fromServer.close();
			socket.close();
		} catch (IOException e) {
		}
	}

	public synchronized String sendToServer(String request) {
		if (socket == null) {
			return null;
		}
		try {
			toServer.writeUTF(request);
			toServer.flush();
			return fromServer.readUTF();
		} catch (IOException e) {
			return null;
		}
	}
}
