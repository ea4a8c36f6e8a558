package COM.ibm.raleigh.tcpauth;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Stand-in for the host's administrator authentication of the TCP/IP admin servers. The
 * administrator's password is the setting DHCP_ADMIN_PASSWORD in this machine's environment; with
 * no setting every password is refused. Handshake (PromptForPassword's): the client writes the
 * password with writeUTF, and is answered with writeInt: 0 accepted, 1 refused.
 */
public class server_admin_auth {

	private String password;

	public void init() {
		password = System.getenv("DHCP_ADMIN_PASSWORD");
	}

	/**
	 * @return 0 when the client gave the administrator's password, 1 when it gave another, 2 when
	 *         the handshake broke off.
	 */
	public int auth(Socket s, String serverInfo) {
		try {
			String given = new DataInputStream(s.getInputStream()).readUTF();
			int rc = (password != null && password.length() > 0
					&& MessageDigest.isEqual(given.getBytes(StandardCharsets.UTF_8),
							password.getBytes(StandardCharsets.UTF_8))) ? 0 : 1;
			DataOutputStream out = new DataOutputStream(s.getOutputStream());
			out.writeInt(rc);
			out.flush();
			return rc;
		} catch (IOException e) {
			return 2;
		}
	}
}
