/*
 * Tests the DHCP administration server in two ways. One is a separate JVM started from
 * target/classes, which a client reaches over a socket on port 7464 after a password handshake
 * driven through the password prompt. The other is a DHCPServer in this JVM, reached through a
 * NetworkHandler. The process tests read the child's merged output to learn when it is listening,
 * then log on and write, read back and delete a file through DHCPRemoteFile. The same sequence
 * runs on DHCPLocalFile, and both share assertReadsBack. inProgram is also used by other test
 * classes to get a server without a socket.
 */
package COM.ibm.raleigh.dhcpadmin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import COM.ibm.raleigh.ddnssgui.common.PasswordUser;
import COM.ibm.raleigh.ddnssgui.common.PromptForPassword;
import COM.ibm.raleigh.dhcpsgui.io.DHCPFile;
import COM.ibm.raleigh.dhcpsgui.io.DHCPLocalFile;
import COM.ibm.raleigh.dhcpsgui.io.DHCPRemoteFile;
import COM.ibm.raleigh.dhcpsgui.io.DHCPServer;
import COM.ibm.raleigh.dhcpsgui.io.DHCPSocketNetworkHandler;
import COM.ibm.raleigh.dhcpsgui.io.NetworkHandler;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class DHCPAdminServerTest {

	/**
	 * Fully qualified main class handed to the java launcher; the classpath target/classes is
	 * resolved against the test's working directory.
	 */
	static final String SERVER = "COM.ibm.raleigh.dhcpsgui.io.DHCPAdministratorServer";

	/**
	 * JUnit makes a fresh directory for each test, and the tests hand it to the server as its etc
	 * directory.
	 */
	@TempDir
	Path etc;

	/**
	 * Uses the java binary under the running JVM's java.home, so the child runs on the same Java.
	 * Merging stderr into stdout lets one stream carry the banner and any errors. The tests expect
	 * the password put in the environment here, right-pw, to be accepted.
	 */
	static ProcessBuilder server(String... args) {
		List<String> cmd = new java.util.ArrayList<>(List.of(
				System.getProperty("java.home") + "/bin/java", "-cp", "target/classes", SERVER));
		cmd.addAll(Arrays.asList(args));
		ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
		pb.environment().put("DHCP_ADMIN_PASSWORD", "right-pw");
		return pb;
	}

	@Test
	void withNoArgumentOrTooManyTheServerPrintsItsSyntax() throws Exception {
		// Both an empty argument list and three arguments must make the server print its syntax
		// and exit with code 0.
		for (String[] args : new String[][] {{}, {"a", "b", "c"}}) {
			Process p = server(args).start();
			// readAllBytes returns only when the child closes its output, so the whole text is in
			// hand before waitFor.
			String out = new String(p.getInputStream().readAllBytes());
			assertEquals(0, p.waitFor());
			assertTrue(out.startsWith("Syntax:"), out);
		}
	}

	/** Logs on through the prompt's handshake and says how the server answered. */
	static String logOn(DHCPSocketNetworkHandler handler, String password) throws Exception {
		// Whichever callback the prompt fires completes the future. The timed get makes a stalled
		// handshake fail after 20 seconds instead of hanging the test.
		CompletableFuture<String> answer = new CompletableFuture<>();
		PasswordUser user = new PasswordUser() {
			public void passwordValidationSucceeded() { answer.complete("succeeded"); }
			public void passwordValidationFailed() { answer.complete("failed"); }
			public void passwordValidationCancelled() { answer.complete("cancelled"); }
		};
		// The prompt is built and driven on the AWT event thread. invokeAndWait returns once OK
		// has been dispatched, but the server's answer can arrive later, which is why the future
		// is used.
		EventQueue.invokeAndWait(() -> {
			PromptForPassword prompt = new PromptForPassword(user, "Password:", "DHCP", "OK", "Cancel",
					handler.getSocket());
			// Relies on the first text field being the password field and the first button being
			// OK.
			find(prompt, TextField.class).setText(password);
			Button ok = find(prompt, Button.class);
			ok.dispatchEvent(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, "OK"));
		});
		return answer.get(20, TimeUnit.SECONDS);
	}

	/**
	 * Depth-first search in component order that returns the first match, or null if there is
	 * none. A matching container is returned without looking inside it.
	 */
	static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	void aClientLogsOnAndWritesReadsAndDeletesAFileOnTheServer() throws Exception {
		Process p = server(etc.toString()).start();
		try {
			BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream()));
			String line;
			// Skips output until a line mentions port 7464. If the server exits first, line ends
			// up null and the next assertion fails.
			while ((line = out.readLine()) != null && !line.contains("7464")) {
			}
			assertTrue(line != null && line.startsWith("Listening"), "no listening banner");
			// A second server on the same port must exit with code 1 while the first is still
			// running.
			assertEquals(1, server(etc.toString()).start().waitFor(), "a second server finds the port taken");

			DHCPSocketNetworkHandler refused = new DHCPSocketNetworkHandler(null, 7464, null);
			refused.setSocketTimeout(30000);
			// A wrong password must end in the failed callback. That connection's streams are
			// closed before a fresh handler logs on correctly.
			assertEquals("failed", logOn(refused, "wrong-pw"));
			refused.closeStreams();

			DHCPSocketNetworkHandler handler = new DHCPSocketNetworkHandler(null, 7464, null);
			assertTrue(handler.socketCreated());
			handler.setSocketTimeout(30000);
			assertEquals("succeeded", logOn(handler, "right-pw"));
			// The server reports its own separator and etc directory. Because it runs on this
			// machine, these match the local separator and the temp directory.
			assertEquals(File.separator, handler.getFileSeparator());
			assertEquals(etc.toString(), handler.getDefaultDirectory());

			// The path is built from what the server reported, so it names the file inside its etc
			// directory.
			String name = handler.getDefaultDirectory() + handler.getFileSeparator() + "dhcpsd.cfg";
			DHCPFile file = new DHCPRemoteFile(handler);
			assertTrue(file.connect());
			assertTrue(file.create(etc.toString(), "dhcpsd.cfg"));
			assertTrue(file.open(name, DHCPFile.WRITE));
			// The empty middle line checks that blank lines survive the round trip. The on-disk
			// check below reads the file directly, bypassing the client.
			for (String data : new String[] {"subnet 10.0.0.0", "", "option 3 10.0.0.1"}) {
				assertTrue(file.writeLine(data));
			}
			assertTrue(file.close());
			assertEquals(List.of("subnet 10.0.0.0", "", "option 3 10.0.0.1"), Files.readAllLines(etc.resolve("dhcpsd.cfg")));
			assertReadsBack(file, name);
			assertTrue(file.delete(name));
			assertFalse(file.exists(name));
			handler.closeStreams();
		} finally {
			p.destroy();
			p.waitFor();
		}
	}

	/**
	 * Expects exactly the three lines written by both file tests, in order, then null at end of
	 * file.
	 */
	static void assertReadsBack(DHCPFile file, String name) {
		assertTrue(file.exists(name));
		assertTrue(file.open(name, DHCPFile.READ));
		assertEquals("subnet 10.0.0.0", file.readLine());
		assertEquals("", file.readLine());
		assertEquals("option 3 10.0.0.1", file.readLine());
		assertNull(file.readLine());
		assertTrue(file.close());
	}

	@Test
	void aLocalFileIsCreatedWrittenReadAndDeleted() {
		DHCPFile file = new DHCPLocalFile();
		String name = etc.resolve("local.cfg").toString();
		assertTrue(file.connect());
		assertTrue(file.create(etc.toString(), "local.cfg"));
		assertTrue(file.open(name, DHCPFile.WRITE));
		file.writeLine("subnet 10.0.0.0");
		file.writeLine("");
		file.writeLine("option 3 10.0.0.1");
		assertTrue(file.close());
		assertReadsBack(file, name);
		assertTrue(file.delete(name));
		assertFalse(file.exists(name));
		// Once the file is deleted, opening it for reading reports false rather than throwing.
		assertFalse(file.open(name, DHCPFile.READ));
	}

	/** A handler that asks a DHCPServer in this program. */
	public static NetworkHandler inProgram(String etcDirectory) {
		DHCPServer server = new DHCPServer(etcDirectory);
		return new NetworkHandler() {
			public String sendToServer(String request) {
				return server.recFromNetwork(request);
			}
		};
	}

	@Test
	void theServerAnswersFromItsEtcDirectory() throws Exception {
		// With an empty etc directory the server answers NO_ETC_VALUE, and key generation fails.
		assertEquals("NO_ETC_VALUE", inProgram("").getDefaultDirectory());
		assertFalse(inProgram("").generateKey("10.0.0.0"));

		NetworkHandler handler = inProgram(etc.toString());
		Files.write(etc.resolve("site.opt"), List.of("3 router", "6 dns"));
		assertEquals(List.of("3 router", "6 dns"), handler.readOptionFile("site.opt"));
		assertNull(handler.readOptionFile("missing.opt"));

		assertTrue(handler.generateKey("10.0.0.0"));
		List<String> keys = Files.readAllLines(etc.resolve(DHCPServer.KEY_FILE));
		assertTrue(handler.generateKey("10.0.0.0"));
		assertEquals(keys, Files.readAllLines(etc.resolve(DHCPServer.KEY_FILE)), "an existing key is kept");
		assertTrue(handler.generateKey("10.1.0.0"));
		List<String> more = Files.readAllLines(etc.resolve(DHCPServer.KEY_FILE));
		assertEquals(2, more.size());
		assertTrue(more.get(1).startsWith("10.1.0.0 "));
	}
}
