/*
 * Drives the real configuration GUI against an admin server process on this machine. One server,
 * one GUI window, one etc directory and Configuration.currentConfiguration are set up once and
 * shared by every test, so changes and saves made by one test are still there for the next. The
 * helpers select a tree node on the event thread and choose a menu item, which opens a
 * NotebookFrame. They then type into its showing text fields in component order, press OK and wait
 * for the window to close. Results are checked against the model's text or the saved dhcpsd.cfg.
 */
package COM.ibm.raleigh.dhcpsgui.notebook;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static COM.ibm.raleigh.dhcpsgui.view.DHCPServerGUIForFrameTest.await;
import static COM.ibm.raleigh.dhcpsgui.view.DHCPServerGUIForFrameTest.fileName;
import static COM.ibm.raleigh.dhcpsgui.view.DHCPServerGUIForFrameTest.find;
import static COM.ibm.raleigh.dhcpsgui.view.DHCPServerGUIForFrameTest.logOn;
import static COM.ibm.raleigh.dhcpsgui.view.DHCPServerGUIForFrameTest.menu;
import static COM.ibm.raleigh.dhcpsgui.view.DHCPServerGUIForFrameTest.onEdt;
import static COM.ibm.raleigh.dhcpsgui.view.DHCPServerGUIForFrameTest.press;
import static COM.ibm.raleigh.dhcpsgui.view.DHCPServerGUIForFrameTest.window;

import COM.ibm.raleigh.awtExt.SpinButton;
import COM.ibm.raleigh.dhcpsgui.biz.ConfigItem;
import COM.ibm.raleigh.dhcpsgui.biz.Configuration;
import COM.ibm.raleigh.dhcpsgui.view.DHCPServerGUI;
import COM.ibm.raleigh.dhcpsgui.view.DHCPServerGUIForFrame;
import COM.ibm.raleigh.dhcpsgui.view.DHCPServerGUIForFrameTest;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.TextComponent;
import java.awt.event.ItemEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The notebooks' jobs in the configuration program, against the admin server on this machine:
 * each opened from the program's menus on the sample configuration, filled in and closed with OK,
 * then saved to the server's file.
 */
public class NotebookJobsTest {

	/**
	 * Static so that one directory serves the server and the saved file for the whole class.
	 */
	@TempDir
	static Path etc;
	static Process server;
	static Path cfg;
	static DHCPServerGUIForFrame gui;

	@BeforeAll
	static void start() throws Exception {
		cfg = etc.resolve("dhcpsd.cfg");
		server = DHCPServerGUIForFrameTest.startServer(etc, "nb-pw");
		// The previous SERVERGUI is remembered so the wait below can tell that a new instance has
		// been made.
		DHCPServerGUI before = DHCPServerGUI.SERVERGUI;
		// main is queued with invokeLater so this thread stays free to answer the password prompt.
		EventQueue.invokeLater(() -> DHCPServerGUIForFrame.main(new String[] {"127.0.0.1"}));
		logOn("nb-pw");
		// The check yields null until a new SERVERGUI exists and its main frame is showing.
		gui = await(() -> DHCPServerGUI.SERVERGUI != before
				&& ((DHCPServerGUIForFrame) DHCPServerGUI.SERVERGUI).getMainFrame().isShowing()
				? (DHCPServerGUIForFrame) DHCPServerGUI.SERVERGUI : null);
	}

	@AfterAll
	static void stop() throws Exception {
		server.destroy();
		server.waitFor();
	}

	@Test
	void addsOneItemOfEachKindSavesThemAndReopensThem() throws Exception {
		add("Subnet...", "10.1.0.0", "255.255.0.0", "10.1.0.10-10.1.0.99", "10.1.0.2", "lab");
		add("Class...", "scanners");
		add("Client...", "0800aa000077", "10.1.0.77");
		add("Vendor...", "acme", "acme boxes");
		add("Comment...", " lab network");
		add("Excluded client...", "0800aa0000ee", "broken card");
		NotebookFrame group = open("Add", "Subnet group...");
		fill(group, "labs", "both labs");
		onEdt(() -> {
			java.awt.List available = find(group, java.awt.List.class, l -> l.isShowing());
			available.select(available.getItemCount() - 1);
			return null;
		});
		press(group, "Add");
		ok(group);
		String text = onEdt(() -> config().getText(true));
		for (String line : new String[] {"subnet 10.1.0.0 255.255.0.0 10.1.0.10-10.1.0.99 ddns=10.1.0.2 alias=lab",
				"class scanners", "client 0800aa000077 10.1.0.77", "vendor acme # acme boxes", "# lab network",
				"exclude 0800aa0000ee # broken card", "subnetGroup labs 10.1.0.0 # both labs"}) {
			assertTrue(text.contains(line), line + " in\n" + text);
		}
		// Save writes through the server, so the test waits for the file's contents. New then
		// clears the model, and Open reloads the file through the file dialog.
		menu(gui, "Save");
		await(() -> Files.readString(cfg).contains("client 0800aa000077 10.1.0.77"));
		menu(gui, "New");
		assertFalse(onEdt(() -> config().getText(true)).contains("class scanners"));
		menu(gui, "Open...");
		fileName(cfg);
		await(() -> config().getText(true).contains("class scanners") ? true : null);
		assertEquals(Files.readString(cfg).trim(), onEdt(() -> config().getText(true)).trim());
	}

	@Test
	void modifiesASubnetsLeaseTimeAVendorOptionAndTheServerLeaseSettings() throws Exception {
		NotebookFrame subnet = modify(item("subnet 192.168.20.0"));
		onEdt(() -> {
			subnet.selectTab(1);
			// Calling setState from code fires no ItemEvent, so the event is dispatched by hand to
			// let the notebook react.
			Checkbox finite = find(subnet, Checkbox.class, c -> c.isShowing() && c.getLabel().startsWith("Lease time"));
			finite.setState(true);
			finite.dispatchEvent(new ItemEvent(finite, ItemEvent.ITEM_STATE_CHANGED, finite, ItemEvent.SELECTED));
			List<SpinButton> spins = all(subnet, SpinButton.class);
			// Two in the third spinner and 12 in the fourth are days and hours. That is 2 × 86400
			// + 12 × 3600 = 216000 seconds, the option 51 value expected in the saved file.
			spins.get(2).setValue(2);
			spins.get(3).setValue(12);
			return null;
		});
		ok(subnet);

		NotebookFrame vendor = modify(item("vendor PXEClient"));
		onEdt(() -> {
			vendor.selectTab(1);
			java.awt.List options = find(vendor, java.awt.List.class, l -> l.isShowing());
			options.select(0);
			options.dispatchEvent(new ItemEvent(options, ItemEvent.ITEM_STATE_CHANGED, options.getItem(0), ItemEvent.SELECTED));
			fields(vendor).get(1).setText("7");
			return null;
		});
		ok(vendor);

		onEdt(() -> {
			// Selecting the Configuration itself makes Modify open the server parameters notebook.
			gui.setNodeSelected(config(), null);
			return null;
		});
		NotebookFrame parameters = open("Edit", "Modify...");
		onEdt(() -> {
			fields(parameters).get(0).setText("2");
			all(parameters, Choice.class).get(0).select("days");
			return null;
		});
		ok(parameters);

		menu(gui, "Save");
		String saved = await(() -> {
			String file = Files.readString(cfg);
			return file.contains("leaseTimeDefault 2 days") ? file : null;
		});
		assertTrue(saved.contains("subnet 192.168.20.0 255.255.255.0 192.168.20.20-192.168.20.200\n{\n  option 3 192.168.20.1\n  option 51 216000\n}"), saved);
		assertTrue(saved.contains("vendor PXEClient encapsulated\n{\n  option 6 7\n}"), saved);
	}

	@Test
	void aValueThatIsNoAddressIsShownAndNothingIsCommitted() throws Exception {
		String before = onEdt(() -> config().getText(true));
		NotebookFrame subnet = open("Add", "Subnet...");
		fill(subnet, "10.300.0.0", "255.255.0.0");
		press(subnet, "OK");
		String shown = await(() -> find(subnet, Label.class, l -> l.getText().contains("10.300.0.0"))).getText();
		assertTrue(shown.contains("not an IP address"), shown);
		assertTrue(onEdt(subnet::isShowing));
		press(subnet, "Cancel");
		await(() -> !subnet.isShowing());
		assertEquals(before, onEdt(() -> config().getText(true)));
	}

	// --- driving the program -------------------------------------------------------------------

	static Configuration config() {
		return Configuration.currentConfiguration;
	}

	/** Adds an item under Global through its Add menu item, filling its first page's fields. */
	static void add(String menuItem, String... values) throws Exception {
		NotebookFrame notebook = open("Add", menuItem);
		fill(notebook, values);
		ok(notebook);
	}

	static NotebookFrame modify(ConfigItem item) throws Exception {
		onEdt(() -> {
			gui.setNodeSelected(item, null);
			return null;
		});
		return open("Edit", "Modify...");
	}

	/**
	 * For Add, Global is selected first so the new item goes directly under it. Returns the
	 * notebook window that the menu item opens.
	 */
	static NotebookFrame open(String menu, String label) throws Exception {
		if (menu.equals("Add")) {
			onEdt(() -> {
				gui.setNodeSelected(config().getGlobal(), null);
				return null;
			});
		}
		menu(gui, label);
		return window(NotebookFrame.class);
	}

	/**
	 * Searches only Global's direct children, matching the start of each one's text without its
	 * comment. Fails with an AssertionError when none matches.
	 */
	static ConfigItem item(String line) throws Exception {
		return onEdt(() -> {
			for (Enumeration e = config().getGlobal().getChildren(); e.hasMoreElements();) {
				ConfigItem item = (ConfigItem) e.nextElement();
				if (item.getText(false).startsWith(line)) {
					return item;
				}
			}
			throw new AssertionError(line);
		});
	}

	/**
	 * Values go to the showing fields in order. More values than visible fields raises
	 * IndexOutOfBoundsException inside onEdt.
	 */
	public static void fill(Container c, String... values) throws Exception {
		onEdt(() -> {
			List<TextComponent> fields = fields(c);
			for (int i = 0; i < values.length; i++) {
				fields.get(i).setText(values[i]);
			}
			return null;
		});
	}

	/**
	 * A closed window means the notebook accepted its values. A rejected value keeps it showing,
	 * as the invalid-address test shows.
	 */
	public static void ok(NotebookFrame notebook) throws Exception {
		press(notebook, "OK");
		await(() -> !notebook.isShowing());
	}

	/**
	 * Only fields that are showing count, so fields on other tabs do not shift the indexes that
	 * callers use.
	 */
	static List<TextComponent> fields(Container c) {
		List<TextComponent> showing = new ArrayList<>();
		for (TextComponent t : all(c, TextComponent.class)) {
			if (t.isShowing()) {
				showing.add(t);
			}
		}
		return showing;
	}

	/**
	 * Depth-first in component order. A matching component is not searched inside, and matches
	 * that are not showing are skipped.
	 */
	static <T extends Component> List<T> all(Container c, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && child.isShowing()) {
				found.add(type.cast(child));
			} else if (child instanceof Container) {
				found.addAll(all((Container) child, type));
			}
		}
		return found;
	}

}
