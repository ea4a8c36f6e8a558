/*
 * Writes a two-subnet dhcpsd.cfg into a temporary ETC directory and starts the applet through
 * AppletHost with that directory as its ETC argument. It then drives the applet with the
 * event-thread helpers of DHCPServerGUIForFrameTest. The GUI is reached through the static
 * DHCPServerGUI.SERVERGUI and the host frame as the applet's parent, so the applet must already
 * sit in the host when these casts run. Deleting the second subnet and saving must leave only the
 * first line in the file and hand the GUI's dFile to the node. Exit must then empty the applet
 * while the host frame keeps showing.
 */
package COM.ibm.raleigh.dhcpsgui.view;

import static COM.ibm.raleigh.dhcpsgui.view.DHCPServerGUIForFrameTest.await;
import static COM.ibm.raleigh.dhcpsgui.view.DHCPServerGUIForFrameTest.menu;
import static COM.ibm.raleigh.dhcpsgui.view.DHCPServerGUIForFrameTest.rows;
import static COM.ibm.raleigh.dhcpsgui.view.DHCPServerGUIForFrameTest.select;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.eNetwork.onDemand.config.agents.BaseDetails;

import demo.AppletHost;

import java.awt.EventQueue;
import java.awt.Frame;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The DHCP configuration as the network-station applet, started by the applet host example on an
 * ETC directory of its own.
 */
class DHCPNcodServerGUIAppletTest {

	@TempDir
	Path etc;

	@Test
	void theAppletShowsTheNodesConfigurationSaveHandsItBackAndExitStopsTheAppletOnly() throws Exception {
		Path cfg = etc.resolve("dhcpsd.cfg");
		Files.writeString(cfg, "subnet 10.1.0.0 255.255.0.0 10.1.0.10-10.1.0.99\n"
				+ "subnet 10.2.0.0 255.255.0.0 10.2.0.10-10.2.0.99\n");
		AppletHost.main(new String[] {DHCPNcodServerGUIApplet.class.getName(), "ETC=" + etc});
		DHCPServerGUIWithMenus gui = (DHCPServerGUIWithMenus) DHCPServerGUI.SERVERGUI;
		Frame host = (Frame) gui.myApplet.getParent();
		try {
			await(gui::isShowing);
			assertSame(gui.menuBar, host.getMenuBar());
			String tree = rows(gui.hView);
			assertTrue(tree.contains("subnet 10.1.0.0") && tree.contains("subnet 10.2.0.0"), tree);

			select(gui.hView, "subnet 10.2.0.0");
			menu(gui, "Delete");
			menu(gui, "Save");
			assertEquals("subnet 10.1.0.0 255.255.0.0 10.1.0.10-10.1.0.99\n", Files.readString(cfg));
			assertSame(gui.dFile, BaseDetails.getNode(gui.myApplet).getSavedConfiguration());

			menu(gui, "Exit");
			assertEquals(0, gui.myApplet.getComponentCount());
			assertTrue(host.isShowing(), "the host runs on");
		} finally {
			// Disposed on the event thread whatever the outcome, so a failed assertion leaves no
			// host window behind.
			EventQueue.invokeAndWait(host::dispose);
		}
	}
}
