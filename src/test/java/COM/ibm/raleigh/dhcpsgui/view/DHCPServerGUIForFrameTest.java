/*
 * Runs the DHCP configuration program against an admin server started as a child JVM on a
 * temporary ETC directory, and drives it like a user. Helpers find windows, buttons, text fields
 * and menu items and act on them on the AWT event thread, while await polls until the program
 * reaches a state. The ordered tests share the static gui, which the Order 2 test sets and every
 * later test uses, so they depend on running in their Order. The first test instead runs the whole
 * program in child JVMs through main, which answers the program's dialogs from a daemon thread.
 */
package COM.ibm.raleigh.dhcpsgui.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import COM.ibm.raleigh.ddnssgui.common.PromptForPassword;
import COM.ibm.raleigh.dhcpsgui.biz.ConfigItem;
import COM.ibm.raleigh.dhcpsgui.io.PromptForSave;
import COM.ibm.raleigh.dhcpsgui.notebook.NotebookFrame;
import COM.ibm.raleigh.dhcpsgui.notebook.NotebookJobsTest;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * The DHCP configuration program against the admin server on this machine, driven through its
 * menus, views and dialogs under the display. The server serves one client at a time, so the
 * programs run as child processes come first.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class DHCPServerGUIForFrameTest {

	/**
	 * Given to the admin server through its environment and typed into the logon prompt by logOn.
	 */
	static final String PASSWORD = "gui-pw";

	@TempDir
	static Path etc;
	/**
	 * The single admin server for the whole class, started before all tests and destroyed after
	 * all of them.
	 */
	static Process server;
	static Path cfg;
	/**
	 * Logged on by the Order 2 test; tests 3 to 7 act on it, each starting from the state the
	 * earlier ones left.
	 */
	static DHCPServerGUIForFrame gui;

	@BeforeAll
	static void startServer() throws Exception {
		cfg = etc.resolve("dhcpsd.cfg");
		server = startServer(etc, PASSWORD);
	}

	/** Starts the admin server on the ETC directory etc, its dhcpsd.cfg the sample. */
	public static Process startServer(Path etc, String password) throws Exception {
		// Files.copy without options fails if dhcpsd.cfg already exists, so etc must not hold one
		// yet.
		Path cfg = etc.resolve("dhcpsd.cfg");
		try (InputStream sample = DHCPServerGUI.class.getResourceAsStream("/COM/ibm/raleigh/dhcpsgui/resource/dhcpsd.sample")) {
			Files.copy(sample, cfg);
		}
		// The server runs from target/classes, so the main classes must be compiled there; stderr
		// is merged so the readiness line is seen whichever stream prints it.
		ProcessBuilder pb = new ProcessBuilder(java(), "-cp", "target/classes",
				"COM.ibm.raleigh.dhcpsgui.io.DHCPAdministratorServer", etc.toString()).redirectErrorStream(true);
		pb.environment().put("DHCP_ADMIN_PASSWORD", password);
		Process server = pb.start();
		BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
		String line;
		// Reads output until a line starts with Listening; if the process ends first, readLine
		// returns null and the assertion below reports that the server did not start.
		while ((line = out.readLine()) != null && !line.startsWith("Listening")) {
		}
		assertTrue(line != null, "the admin server did not start");
		return server;
	}

	@AfterAll
	static void stopServer() throws Exception {
		server.destroy();
		server.waitFor();
	}

	static String java() {
		return System.getProperty("java.home") + "/bin/java";
	}

	/** The program run as a user runs it, driven by main below; returns its exit code. */
	static int runProgram(String job) throws Exception {
		// The child JVM gets this test's class path and runs main below with the job name; its
		// output is discarded, and a run longer than 60 seconds fails the test.
		Process p = new ProcessBuilder(java(), "-cp", System.getProperty("java.class.path"),
				DHCPServerGUIForFrameTest.class.getName(), job)
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		assertTrue(p.waitFor(60, TimeUnit.SECONDS), job + ": the program did not end");
		return p.exitValue();
	}

	/** In the child: answers the program's dialogs for one job while it runs from its own start. */
	public static void main(String[] args) throws Exception {
		// The user thread answers dialogs while the program's own main runs on this thread below;
		// any failure exits with status 3, so runProgram sees a non-zero code.
		Thread user = new Thread(() -> {
			try {
				if (args[0].equals("cancel")) {
					press(window(PromptForPassword.class), "Cancel");
					return;
				}
				// Every job other than cancel logs on, waits for the main frame, deletes the
				// excluded client, exits and answers Yes to the save prompt, so the change reaches
				// the server's file.
				logOn(PASSWORD);
				DHCPServerGUIForFrame g = (DHCPServerGUIForFrame) await(() -> DHCPServerGUI.SERVERGUI);
				await(() -> g.getMainFrame().isShowing() ? g : null);
				select(g.hView, "exclude 0800aa0000ff");
				menu(g, "Delete");
				menu(g, "Exit");
				press(window(PromptForSave.class), "Yes");
			} catch (Throwable e) {
				e.printStackTrace();
				System.exit(3);
			}
		});
		// A daemon thread, so it alone never keeps the child JVM running.
		user.setDaemon(true);
		user.start();
		// Connects to the loopback address, where startServer launched the admin server.
		DHCPServerGUIForFrame.main(new String[] {"127.0.0.1"});
	}

	// --- driving the program -------------------------------------------------------------------

	public static <T> T await(Callable<T> condition) throws Exception {
		// Polls every 50 ms for up to 30 seconds, each check run on the event thread; a value
		// counts as met when it is non-null and not Boolean.FALSE, so both a Boolean condition and
		// a lookup returning an object work.
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			T value = onEdt(condition);
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("condition not met in time");
	}

	/**
	 * Runs the task with invokeAndWait; the lists carry the result or exception out of the lambda,
	 * which cannot assign locals, and the first exception is rethrown on the calling thread, while
	 * a null result comes back as null.
	 */
	public static <T> T onEdt(Callable<T> task) throws Exception {
		List<T> result = new ArrayList<>();
		List<Exception> failure = new ArrayList<>();
		EventQueue.invokeAndWait(() -> {
			try {
				result.add(task.call());
			} catch (Exception e) {
				failure.add(e);
			}
		});
		if (!failure.isEmpty()) {
			throw failure.get(0);
		}
		return result.get(0);
	}

	/** The showing window of that type, other than any given. */
	public static <T extends Window> T window(Class<T> type, Window... not) throws Exception {
		// Window.getWindows lists every window of the application; windows passed in not are
		// skipped, so a second dialog of the same type can be told apart from one still showing.
		return await(() -> {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing() && !List.of(not).contains(w)) {
					return type.cast(w);
				}
			}
			return null;
		});
	}

	/**
	 * Depth-first search in component order that returns the first match or null; a matching
	 * container is returned before its children are searched.
	 */
	public static <T extends Component> T find(Container c, Class<T> type, Predicate<T> which) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && which.test(type.cast(child))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type, which);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static void press(Container c, String label) {
		Button b = find(c, Button.class, x -> x.getLabel().equals(label));
		// Queued with invokeLater instead of run with invokeAndWait, so the test thread does not
		// wait for the button's handler, which may itself open another dialog.
		EventQueue.invokeLater(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, label)));
	}

	static void type(Container c, String text) throws Exception {
		onEdt(() -> {
			// Sets the first text field found in depth-first order.
			find(c, TextField.class, x -> true).setText(text);
			return null;
		});
	}

	public static void logOn(String password) throws Exception {
		PromptForPassword prompt = window(PromptForPassword.class);
		type(prompt, password);
		press(prompt, "OK");
	}

	/** Chooses the menu item as the user does; it runs after the events queued before it. */
	public static void menu(DHCPServerGUIWithMenus g, String label) throws Exception {
		MenuItem item = menuItem(g, label);
		// Fails the test on a disabled item instead of dispatching to it.
		assertTrue(onEdt(item::isEnabled), label + " is disabled");
		EventQueue.invokeLater(() -> item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, label)));
		// The empty task is queued behind the action event, so this returns only after the event
		// thread has taken the action from the queue.
		onEdt(() -> null);
	}

	static MenuItem menuItem(DHCPServerGUIWithMenus g, String label) {
		MenuBar bar = g.menuBar;
		// Searches each menu in bar order and returns the first top-level item with exactly that
		// label; items of submenus are not searched.
		for (int m = 0; m < bar.getMenuCount(); m++) {
			Menu menu = bar.getMenu(m);
			for (int i = 0; i < menu.getItemCount(); i++) {
				if (menu.getItem(i).getLabel().equals(label)) {
					return menu.getItem(i);
				}
			}
		}
		throw new AssertionError("no menu item " + label);
	}

	/** Selects the row that starts (after its indent) with text, as a click does. */
	static ConfigItem select(ListView view, String text) throws Exception {
		return onEdt(() -> {
			for (int i = 0; i < view.list.getItemCount(); i++) {
				if (view.list.getItem(i).trim().replaceFirst("^[-+] ", "").startsWith(text)) {
					view.list.select(i);
					// List.select fires no ItemEvent, so the view's listener is called directly
					// with the event a click would give.
					view.itemStateChanged(new ItemEvent(view.list, ItemEvent.ITEM_STATE_CHANGED,
							view.list.getItem(i), ItemEvent.SELECTED));
					// Relies on view.rows holding each list row's item at the same index.
					return (ConfigItem) view.rows.elementAt(i);
				}
			}
			throw new AssertionError("no row " + text + " in " + List.of(view.list.getItems()));
		});
	}

	static String rows(ListView view) throws Exception {
		// Joins the rows with newlines so assertions can search the whole view as one string.
		return onEdt(() -> String.join("\n", view.list.getItems()));
	}

	static String text() throws Exception {
		return onEdt(() -> gui.configuration.getText(true));
	}

	/** Answers the file name dialog of Open and Save as. */
	public static void fileName(Path file) throws Exception {
		// The same PromptForSave dialog asks for the file name in Open and in Save as; its first
		// text field takes the path.
		PromptForSave dialog = window(PromptForSave.class);
		type(dialog, file.toString());
		press(dialog, "OK");
	}

	// --- the jobs -----------------------------------------------------------------------------

	@Test
	@Order(1)
	void cancelAtThePasswordEndsTheProgramAndExitAsksToSaveTheChanges() throws Exception {
		// The cancel run must end with code 0 and leave the file as the sample, still holding the
		// excluded client.
		assertEquals(0, runProgram("cancel"));
		assertTrue(Files.readString(cfg).contains("exclude 0800aa0000ff"));
		// The exit run deletes the excluded client and saves through the server, so the file loses
		// its exclude line but keeps the rest of the sample.
		assertEquals(0, runProgram("exit"));
		String saved = Files.readString(cfg);
		assertFalse(saved.contains("exclude"), saved);
		assertTrue(saved.contains("subnetGroup building"), saved);
		// Puts the excluded client back, so the GUI tests that select it find it again.
		Files.writeString(cfg, saved + "\nexclude 0800aa0000ff\n");
	}

	@Test
	@Order(2)
	void aWrongPasswordAsksAgainAndTheRightOneOpensTheConfiguration() throws Exception {
		// Built on the event thread without waiting, so the test thread goes straight on to answer
		// the password prompt.
		EventQueue.invokeLater(() -> new DHCPServerGUIForFrame("127.0.0.1").init());
		PromptForPassword first = window(PromptForPassword.class);
		logOn("wrong");
		// A wrong password brings a message window; after its OK a fresh prompt appears, found by
		// excluding the first in case that one still shows.
		press(window(MsgFrame.class), "OK");
		PromptForPassword second = window(PromptForPassword.class, first);
		assertNotSame(first, second);
		logOn(PASSWORD);
		gui = (DHCPServerGUIForFrame) await(() -> DHCPServerGUI.SERVERGUI);
		await(() -> gui.getMainFrame().isShowing());
		assertEquals(cfg.toString(), onEdt(() -> gui.currentFileName));
		assertSame(gui.hView, gui.currentView);
		String tree = rows(gui.hView);
		// Indentation gives depth in the main tree: four spaces for a subnet under Global, eight
		// for a client inside that subnet.
		assertTrue(tree.contains("    - subnet 192.168.10.0 255.255.255.0"), tree);
		assertTrue(tree.contains("        client 0800aa000001 192.168.10.10"), tree);
	}

	@Test
	@Order(3)
	void theFileMenuStartsOpensLoadsAndSavesConfigurations() throws Exception {
		menu(gui, "New");
		assertEquals(2, onEdt(gui.hView.list::getItemCount), "a new configuration holds only Global");
		menu(gui, "Load sample");
		assertTrue(text().contains("subnetGroup building"));
		menu(gui, "Open...");
		fileName(cfg);
		// Open has finished only once currentFileName names the chosen path, so the test waits for
		// it.
		await(() -> cfg.toString().equals(gui.currentFileName));
		assertTrue(rows(gui.hView).contains("exclude 0800aa0000ff"));

		select(gui.hView, "exclude 0800aa0000ff");
		menu(gui, "Delete");
		menu(gui, "Save");
		// Save goes through the server, so the file is polled until the deletion shows.
		await(() -> !Files.readString(cfg).contains("exclude"));
		// CR characters and runs of trailing newlines are normalised away before the file is
		// compared with the text plus one final newline.
		assertEquals(text() + "\n", Files.readString(cfg).replace("\r", "").replaceAll("\n+$", "\n"));

		Path copy = etc.resolve("copy.cfg");
		menu(gui, "Save as...");
		fileName(copy);
		// Waits for a non-empty copy, since the file can exist before its contents are written.
		await(() -> Files.exists(copy) && Files.size(copy) > 0);
		assertEquals(Files.readString(cfg), Files.readString(copy));
		assertEquals(copy.toString(), onEdt(() -> gui.currentFileName));
	}

	@Test
	@Order(4)
	void theEditMenuMovesAndCopiesItems() throws Exception {
		menu(gui, "Load sample");
		select(gui.hView, "client 0800aa000001");
		menu(gui, "Copy item");
		select(gui.hView, "subnet 192.168.20.0");
		menu(gui, "Paste in");
		assertTrue(text().contains("  option 51 3600\n  client 0800aa000001 192.168.10.10\n}"), text());

		select(gui.hView, "exclude 0800aa0000ff");
		menu(gui, "Cut");
		// A cut item stays in the tree, shown in parentheses, until it is pasted.
		assertTrue(rows(gui.hView).contains("(exclude 0800aa0000ff)"), "a cut item is marked");
		select(gui.hView, "# Sample");
		menu(gui, "Paste after");
		// Pasted after the sample's first comment, the excluded client moves ahead of option 6.
		assertTrue(text().contains("whole network first\nexclude 0800aa0000ff\noption 6"), text());

		select(gui.hView, "subnet 192.168.10.0");
		menu(gui, "Copy tree");
		menu(gui, "View clipboard");
		assertTrue(onEdt(gui.clipBoard::getText).contains("  client 0800aa000001 192.168.10.10"));
		select(gui.hView, "subnetGroup building");
		menu(gui, "Paste after");
		String text = text();
		// Splitting gives one more piece than there are occurrences, so two copies of the subnet
		// mean a length of three.
		assertEquals(2, text.split("subnet 192.168.10.0 ").length - 1, text);
		assertTrue(text.contains("subnetGroup building 192.168.10.0 192.168.20.0\nsubnet 192.168.10.0"), text);

		select(gui.hView, "class printers");
		menu(gui, "Delete");
		// After the tree paste the class appears twice; Delete removes only the selected one.
		assertEquals(1, text().split("class printers").length - 1, "one of the two classes is deleted");
	}

	@Test
	@Order(5)
	void theViewsListTheItemsAndTheSelectionFillsTheRightPanel() throws Exception {
		menu(gui, "Load sample");
		// The previous test left changes, so Load sample asks whether to save them, and No
		// discards them.
		press(window(PromptForSave.class), "No");
		// Waits for the reloaded sample: nothing changed and exactly one class printers, which
		// splits the text into two pieces.
		await(() -> !gui.somethingChanged && gui.configuration.getText(true).split("class printers").length == 2);
		select(gui.hView, "subnet 192.168.10.0");
		// Selecting an item in the main tree shows its options in the right panel.
		assertSame(gui.ofiView, gui.currentRightView);
		assertTrue(rows(gui.ofiView).contains("192.168.10.1"), rows(gui.ofiView));

		menu(gui, "Collapse all");
		assertEquals(2, onEdt(gui.hView.list::getItemCount));
		menu(gui, "Expand all");
		assertTrue(rows(gui.hView).contains("client 0800aa000001"));

		menu(gui, "Subnets");
		assertSame(gui.sView, gui.currentView);
		assertTrue(rows(gui.sView).contains("192.168.20.0"));
		menu(gui, "Classes");
		assertTrue(rows(gui.cView).contains("printers"));
		menu(gui, "Clients");
		assertTrue(rows(gui.clView).contains("0800aa000001"));
		menu(gui, "Subnet groups");
		assertTrue(rows(gui.sgView).matches("(?s).*building +192.168.10.0 192.168.20.0.*"), rows(gui.sgView));
		menu(gui, "Options");
		assertSame(gui.oView, gui.currentView);
		select(gui.oView, "51");
		assertSame(gui.xrefView, gui.currentRightView);
		String xref = rows(gui.xrefView);
		// The cross reference must list both values the sample gives option 51, -1 and 3600.
		assertTrue(xref.contains("-1"), "the class sets its own lease time: " + xref);
		assertTrue(xref.contains("3600"), xref);
		// The title is the first label inside the first HeaderPanel of the cross-reference view.
		assertEquals("Cross reference of option 51", onEdt(() -> find(find(gui.xrefView, HeaderPanel.class, h -> true),
				Label.class, l -> true).getText()));
		menu(gui, "Main tree");
		assertSame(gui.hView, gui.currentView);
	}

	@Test
	@Order(6)
	void findFileTextHelpAndAbout() throws Exception {
		// The previous test ended on the reloaded sample and only switched views, so nothing may
		// count as changed.
		assertFalse(onEdt(() -> gui.somethingChanged), "viewing changes nothing");
		menu(gui, "Load sample");
		menu(gui, "Find...");
		FindSpecFrame find = window(FindSpecFrame.class);
		type(find, "192.168.20");
		press(find, "OK");
		// OK on the find dialog closes it and switches the left view to the search results.
		await(() -> gui.currentView == gui.srchView);
		String found = rows(gui.srchView);
		assertTrue(found.contains("subnet 192.168.20.0") && found.contains("option 6 192.168.10.2 192.168.20.2"), found);
		assertFalse(find.isShowing());

		menu(gui, "Entire file");
		assertEquals(text(), onEdt(gui.fView::getText));
		menu(gui, "Main tree");
		select(gui.hView, "subnet 192.168.10.0");
		// The two selected-item commands differ in contained items: with all it holds shows the
		// client, alone keeps only the subnet's options.
		menu(gui, "Selected item with all it holds");
		assertTrue(onEdt(gui.fView::getText).contains("client 0800aa000001"));
		menu(gui, "Selected item alone");
		String alone = onEdt(gui.fView::getText);
		assertTrue(alone.contains("option 3 192.168.10.1") && !alone.contains("client"), alone);

		menu(gui, "Help");
		// Help only has to show its window; About must also close through its OK button.
		window(HelpDisplayFrame.class);
		menu(gui, "About");
		press(window(AboutDHCPFrame.class), "OK");
	}

	@Test
	@Order(7)
	void addAndModifyGoByTheSelectedItemOrOption() throws Exception {
		menu(gui, "Load sample");
		select(gui.hView, "exclude 0800aa0000ff");
		menu(gui, "Cut");
		select(gui.hView, "(exclude 0800aa0000ff)");
		menu(gui, "Modify..."); // a cut item opens no notebook, and the next one opens
		select(gui.hView, "Global");
		select(gui.ofiView, "6");
		for (String add : new String[] {"Subnet...", "Class...", "Client...", "Vendor...", "Comment...",
				"Subnet group...", "Excluded client..."}) {
			// With an option selected in the right panel, every Add item must be disabled.
			assertFalse(onEdt(menuItem(gui, add)::isEnabled), add + " under an option");
		}
		menu(gui, "Modify...");
		NotebookFrame global = window(NotebookFrame.class);
		// The text field with option 6's current value may not show at once, so the test waits for
		// a visible one.
		TextField value = await(() -> find(global, TextField.class,
				t -> t.isShowing() && t.getText().equals("192.168.10.2 192.168.20.2")));
		onEdt(() -> {
			value.setText("192.168.10.3");
			return null;
		});
		NotebookJobsTest.ok(global);
		assertTrue(text().contains("option 6 192.168.10.3\n"), text());
		// The modified option is still selected, so Delete removes it from Global.
		menu(gui, "Delete"); // the option that was modified, selected again
		assertFalse(rows(gui.ofiView).contains("192.168.10.3"), rows(gui.ofiView));

		select(gui.hView, "subnet 192.168.20.0");
		menu(gui, "Client...");
		NotebookFrame client = window(NotebookFrame.class);
		NotebookJobsTest.fill(client, "0800aa000020", "192.168.20.30");
		NotebookJobsTest.ok(client);
		menu(gui, "Save as...");
		fileName(cfg);
		// Polls until the new client is in the file, then returns that text.
		String saved = await(() -> Files.readString(cfg).contains("0800aa000020") ? Files.readString(cfg) : null);
		assertFalse(saved.contains("option 6 192.168.10"), saved);
		// Global keeps the sample's comment and option 15 right after statisticSnapshot.
		assertTrue(saved.contains("statisticSnapshot 60\n# Sample configuration: options for the whole network first\noption 15"), saved);
		assertTrue(saved.contains("option 51 3600\n  client 0800aa000020 192.168.20.30\n}"), saved);
	}
}
