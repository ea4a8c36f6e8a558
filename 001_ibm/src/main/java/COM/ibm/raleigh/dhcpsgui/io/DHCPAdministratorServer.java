package COM.ibm.raleigh.dhcpsgui.io;

import COM.ibm.raleigh.ddnssgui.common.TcpipLocale;
import COM.ibm.raleigh.tcpauth.server_admin_auth;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Command-line administration server: accepts connections on PORT_NUMBER and serves one client at
 * a time on the main thread, passing each request to a single DHCPServer.
 */
public class DHCPAdministratorServer {

	/**
	Server side of the DHCP Administrative Client/Server application.
	create a listening socket and block on server

	@param argv String parameters array.
	argv[0] - server information passed to DHCPServer and to the authorization check.
	argv[1] - (optional) localization setting passed to TcpipLocale.
	*/


	private static final String cStmt1 =
		"Licensed Materials - Property of Example Vendor \n Example Vendor TCP/IP for OS/2 \n (c) Copyright Example Vendor 1997. All rights reserved.\n";

	private static final String cStmt2 =
		"US Government Users Restricted Rights - Use, Duplication or\n disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public static final int PORT_NUMBER = 7464;

	public static void main(String[] argv) {
		ServerSocket theListeningSocket = null;
		Socket s = null;



		// Authorize user to use dhcpsvr.
		server_admin_auth authorize = new server_admin_auth();
		// Authorization is initialized once, before any connection, and reused by the
		// per-connection auth check below.
		authorize.init();

        // load localization support
        if (argv.length == 2) {
            // With exactly two arguments the second selects the locale; otherwise an empty setting
            // is passed.
            new TcpipLocale(argv[1]);
        } else {
            new TcpipLocale("");
        }

		// load localized resource bundle
		ResourceBundle resourceBundle = ResourceBundle.getBundle("COM.ibm.raleigh.dhcpsgui.resource.DHCPResources", TcpipLocale.getLocale());

        // The argument count is checked after the bundle loads so the usage text is localized;
        // no argument or more than two exits with status 0.
        if (argv.length < 1 || argv.length > 2) {
			System.out.println(resourceBundle.getString("TEXT_SERVER_SYNTAX"));
			System.exit(0);
        }

 		System.out.println(resourceBundle.getString("TEXT_BANNERG"));
		System.out.println(resourceBundle.getString("TEXT_BANNERF"));
		System.out.println("");
		System.out.println(resourceBundle.getString("TEXT_BANNERA"));
		System.out.println(resourceBundle.getString("TEXT_BANNERB"));
		System.out.println(resourceBundle.getString("TEXT_BANNERC"));
		System.out.println(resourceBundle.getString("TEXT_BANNERD"));
		System.out.println(resourceBundle.getString("TEXT_BANNERE"));
		System.out.println(resourceBundle.getString("TEXT_BANNERG"));



		// Create an instance of the server on the network.
		DHCPServer theServer = new DHCPServer(argv[0]);

		try {
			theListeningSocket = new ServerSocket(PORT_NUMBER, 50, InetAddress.getLoopbackAddress());
			while (true) {
				try {
					// The local host is resolved before every accept; if it cannot be resolved the
					// listen loop ends and the program exits.
					InetAddress localAddress = InetAddress.getByName(InetAddress.getLocalHost().getHostAddress());

                    Object[] theArguments = {localAddress.getHostName(), new Integer(PORT_NUMBER)};
                    String theMessage = MessageFormat.format(resourceBundle.getString("TEXT_SERVER_LISTENING"), theArguments);

					System.out.println(theMessage);
				}
				catch (UnknownHostException e) {
					System.out.println(resourceBundle.getString("TEXT_NOTLISTENING"));
					break;
				}

				try {
					// Blocks until a client connects; the next accept happens only after this
					// session ends.
					s = theListeningSocket.accept();

					// Check server authorization of this user.
					int rc = authorize.auth(s, argv[0]);
					// Only return code 0 opens a session; any other code skips straight to
					// reinitializing the server and listening again.
					if (rc == 0) {

						DataInputStream fromClient= new DataInputStream(s.getInputStream());

						DataOutputStream toClient = new DataOutputStream(s.getOutputStream());
            			//get client messages
            			//	keep talking to client as long as we get input from client
            			//	break out of loop when client terminates
            			//	this allows multiple message to be sent and processed in same session
            			while (true) {
                			// Each request is one readUTF string answered by exactly one writeUTF
                			// reply, flushed so the client can read it before sending the next.
                			String fromClientString = null;
                			try {
                    			fromClientString = fromClient.readUTF(); //Server gets message from client
                			}
                			//if session has ended, close streams and break
                			catch (IOException e) {
                    			fromClient.close();
                    			toClient.close();
                    			break;
                			}

                			String retMsg = theServer.recFromNetwork(fromClientString);
                			toClient.writeUTF(retMsg);
                			toClient.flush();
            			}
					}

				}
				catch (IOException e) {
					// loop around and listen again
					try {
						if (s != null) {
							s.close();
						}
					}
					catch (IOException closeError) {
					}
				}
                // Runs after every connection, whether it was authorized, refused or ended by an
                // IOException, so the next client starts from a reinitialized server.
                theServer.initSelf();
			}
		}
		catch (IOException e) {
			System.err.println(e);
			System.exit(1);
		}
		// Reached when the listen loop ends; the exit status is 0.
		System.exit(0);
	}
}
