/*
 * Tests the configuration model without the GUI. Text is written to a temp file, read through
 * DHCPLocalFile and parsed by Configuration.initializeItem, and getText turns the tree back into
 * file text. The helper item finds a ConfigItem by class and name anywhere beneath a given item.
 * The tests cover the sample file round trip, dropped unreadable lines, cut, copy and paste,
 * notebook-style edits on an itemClone copy applied with takeEdits, and option inheritance. They
 * also cover time units, the subnet and group validators, and option definitions and DDNS keys
 * supplied by an in-program server.
 */
package COM.ibm.raleigh.dhcpsgui.biz;

import static org.junit.jupiter.api.Assertions.*;

import COM.ibm.raleigh.dhcpadmin.DHCPAdminServerTest;
import COM.ibm.raleigh.dhcpsgui.io.DHCPFile;
import COM.ibm.raleigh.dhcpsgui.io.DHCPLocalFile;
import COM.ibm.raleigh.dhcpsgui.io.DHCPServer;
import COM.ibm.raleigh.dhcpsgui.io.NetworkHandler;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The configuration model: reading and saving the configuration file, editing the tree, option
 * inheritance, times and the validators.
 */
class ConfigurationModelTest {

	/**
	 * Per-test temp directory holding the input files and, in the last test, serving as the
	 * server's etc directory.
	 */
	@TempDir
	Path dir;

	/**
	 * Loads the sample configuration bundled as a class-path resource and decodes it as UTF-8.
	 */
	static String sample() throws Exception {
		try (InputStream in = Configuration.class.getResourceAsStream("/COM/ibm/raleigh/dhcpsgui/resource/dhcpsd.sample")) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/**
	 * Every call overwrites the same in.cfg and parses it into a new Configuration named server.
	 * The file is closed after parsing, and the result is the parsed tree.
	 */
	Configuration read(String text) throws Exception {
		Path file = dir.resolve("in.cfg");
		Files.writeString(file, text);
		DHCPFile in = new DHCPLocalFile();
		assertTrue(in.open(file.toString(), DHCPFile.READ));
		Configuration config = new Configuration("server");
		config.initializeItem(in);
		in.close();
		return config;
	}

	/**
	 * Prefixes the short class name with the biz package. Passing true makes the search reach
	 * nested items, as when a Client inside a subnet is found from Global. Returns the first item
	 * with that exact name, or null.
	 */
	static ConfigItem item(ConfigItem in, String className, String name) {
		for (Object item : Collections.list(in.getConfigItems("COM.ibm.raleigh.dhcpsgui.biz." + className, true))) {
			if (((ConfigItem) item).getName().equals(name)) {
				return (ConfigItem) item;
			}
		}
		return null;
	}

	@Test
	void fileWithEveryKindOfItemIsSavedBackUnchanged() throws Exception {
		String text = sample();
		List<Object> notified = new ArrayList<>();
		Configuration config = new Configuration("server");
		// as the GUI does: observe the configuration, then every item it is told of
		config.addObserver(new Observer() {
			public void update(Observable o, Object arg) {
				notified.add(arg);
				((Observable) arg).addObserver(this);
			}
		});
		Path file = dir.resolve("dhcpsd.cfg");
		Files.writeString(file, text);
		DHCPFile io = new DHCPLocalFile();
		io.open(file.toString(), DHCPFile.READ);
		config.initializeItem(io);
		// The bundled sample must parse without a single unreadable line.
		assertTrue(config.getUnreadableLines().isEmpty());

		io.open(file.toString(), DHCPFile.WRITE);
		// getText(true) joins lines with newlines, so splitting and writing them one by one must
		// reproduce the sample exactly.
		for (String line : config.getText(true).split("\n")) {
			io.writeLine(line);
		}
		io.close();
		assertEquals(text, Files.readString(file));

		Global global = config.getGlobal();
		assertEquals("1", config.getServerParameters().getLease().getLeaseTimeDefault());
		assertEquals(TimeInterval.DAYS, config.getServerParameters().getLease().getLeaseTimeDefaultUnits());
		Subnetwork office = (Subnetwork) item(global, "Subnetwork", "192.168.10.0");
		assertEquals("office", office.getAlias());
		assertEquals("192.168.10.2", office.getDDNSServer());
		assertEquals("first floor", office.getComment());
		// The comment item's name keeps the space that follows the comment sign.
		assertTrue(item(global, "Comment", " Sample configuration: options for the whole network first") != null);
		assertTrue(item(global, "VendorOption", "6").getParent() instanceof Vendor);
		assertTrue(item(global, "ExcludedClient", "0800aa0000ff") != null);
		assertTrue(item(office, "Client", "0800aa000001").getParent() == office);
		assertTrue(notified.contains(item(office, "DHCPClass", "printers").getOption("51")));
		assertTrue(global.getAvailableSubnets().isEmpty());
		// getText(false) renders this subnet with its option block but no comment suffix.
		assertEquals("subnet 192.168.20.0 255.255.255.0 192.168.20.20-192.168.20.200\n{\n  option 3 192.168.20.1\n  option 51 3600\n}",
			item(global, "Subnetwork", "192.168.20.0").getText(false));
	}

	@Test
	void unreadableLinesAreReportedAndDropped() throws Exception {
		Configuration config = read("leaseTimeDefault 2 fortnights\noption 6 10.0.0.1\nbogus line\n"
			+ "subnet 10.0.0.300 255.0.0.0\n{\n  option x 1\n  client 01\n}\n}\nsubnet 10.0.0.0 255.0.0.0\n");
		assertEquals(List.of("leaseTimeDefault 2 fortnights", "bogus line", "subnet 10.0.0.300 255.0.0.0", "{",
			"  option x 1", "  client 01", "}", "}"), config.getUnreadableLines());
		assertEquals("option 6 10.0.0.1\nsubnet 10.0.0.0 255.0.0.0", config.getText(true));
		// The lease line was dropped, so the default lease time stays unset.
		assertNull(config.getServerParameters().getLease().getLeaseTimeDefault());
	}

	/**
	 * Cutting marks the item and removes it from its parent. commitAt then places it after the
	 * given sibling, shown by client a now following c.
	 */
	@Test
	void cutCopyAndPasteKeepOrderAndParents() throws Exception {
		Configuration config = read("subnet 10.1.0.0 255.255.0.0\n{\n  option 3 10.1.0.1\n  client a any\n  client b any\n}\n"
			+ "subnet 10.2.0.0 255.255.0.0\n{\n  client c any\n}\n");
		Global global = config.getGlobal();
		ConfigItem first = item(global, "Subnetwork", "10.1.0.0");
		ConfigItem second = item(global, "Subnetwork", "10.2.0.0");
		ConfigItem a = item(global, "Client", "a");

		// cut a, paste after c
		a.markCutState(true);
		a.getParent().deleteChild(a);
		ConfigItem c = item(global, "Client", "c");
		a.commitAt(c.getParent(), c);
		a.markCutState(false);
		assertSame(second, a.getParent());
		assertEquals("subnet 10.2.0.0 255.255.0.0\n{\n  client c any\n  client a any\n}", second.getText(true));

		// copy the first subnet's tree, paste it in Global twice
		ConfigItem copy = (ConfigItem) first.clone();
		copy.commit(global);
		ConfigItem copy2 = (ConfigItem) copy.clone();
		copy2.commit(global);
		assertNotSame(copy, copy2);
		ConfigItem copiedClient = item(copy, "Client", "b");
		assertSame(copy, copiedClient.getParent());
		assertNotSame(item(first, "Client", "b"), copiedClient);
		assertEquals(first.getText(true), copy2.getText(true));

		// the item alone keeps its options but not its clients; replacing gives the clients back
		ConfigItem alone = (ConfigItem) first.itemClone();
		assertEquals("subnet 10.1.0.0 255.255.0.0\n{\n  option 3 10.1.0.1\n}", alone.getText(true));
		alone.setComment("edited");
		first.replaceItem(alone);
		assertSame(alone, global.getConfigItems("COM.ibm.raleigh.dhcpsgui.biz.Subnetwork", false).nextElement());
		assertSame(alone, item(global, "Client", "b").getParent());
		assertEquals("subnet 10.1.0.0 255.255.0.0 # edited\n{\n  option 3 10.1.0.1\n  client b any\n}", alone.getText(true));
	}

	@Test
	void notebookEditsAreCheckedAndTakenIntoTheItem() throws Exception {
		Configuration config = read("subnet 10.1.0.0 255.255.0.0\n{\n  # lab\n  option 3 10.1.0.1\n  option 15 a.net\n  client a any\n}\n");
		Subnetwork subnet = (Subnetwork) item(config.getGlobal(), "Subnetwork", "10.1.0.0");
		CommonOption kept = subnet.getExplicitOption("3");
		// The copy acts as the notebook's working item. Setters return null on success and a
		// message when the value is rejected.
		Subnetwork edited = (Subnetwork) subnet.itemClone();
		assertNotNull(edited.setAddress("10.300.0.0"));
		// A single address is not accepted as a range, but a start-end pair is.
		assertNotNull(edited.setRange("10.1.0.9"));
		assertNull(edited.setRange("10.1.0.9-10.1.0.20"));
		assertNull(edited.setDDNSServer(""));
		assertNotNull(new Client().setAddress("pool"));

		CommonOption router = edited.getExplicitOption("3");
		// The option skeleton's type decides the check. Type ip rejects two addresses, iplist
		// accepts them but rejects ten, number rejects abc, and time accepts -1. A null skeleton
		// accepts the value unchecked.
		assertNotNull(router.setValue("10.1.0.1 10.1.0.2", new OptionSkeleton("3", "ip", "Router")));
		assertNull(router.setValue("10.1.0.1 10.1.0.2", new OptionSkeleton("3", "iplist", "Routers")));
		assertNotNull(router.setValue("10.1.0.1 ten", new OptionSkeleton("3", "iplist", "Routers")));
		assertNotNull(router.setValue("abc", new OptionSkeleton("13", "number", "Size")));
		assertNull(router.setValue("-1", new OptionSkeleton("58", "time", "Renewal")));
		assertNull(router.setValue("10.1.0.1 10.1.0.2", null));
		edited.deleteChild(edited.getExplicitOption("15"));
		assertNull(edited.setLeaseInterval("600"));
		assertTrue(subnet.getText(true).contains("option 15 a.net"), "the item is untouched until it takes the edits");

		// Until takeEdits the original is untouched. After it, the range is set, option 3 holds
		// its last accepted value, option 15 is gone, option 51 is added under the subnet, and the
		// client is kept.
		subnet.takeEdits(edited);
		assertEquals("subnet 10.1.0.0 255.255.0.0 10.1.0.9-10.1.0.20\n{\n  # lab\n  option 3 10.1.0.1 10.1.0.2\n  option 51 600\n"
			+ "  client a any\n}", subnet.getText(true));
		assertSame(kept, subnet.getExplicitOption("3"), "a kept option takes its edits in place");
		assertSame(subnet, subnet.getExplicitOption("51").getParent());
	}

	@Test
	void optionsAreInheritedUnlessTheItemSetsItsOwn() throws Exception {
		Configuration config = read("option 15 example.net\noption 51 7200\nsubnet 10.0.0.0 255.0.0.0\n{\n  option 51 600\n"
			+ "  class c\n  {\n    client x any\n  }\n}\n");
		ConfigItem client = item(config.getGlobal(), "Client", "x");
		// getOption walks up the parents. The client inside the class finds 51 on the subnet (600)
		// and 15 on Global, while getExplicitOption sees only the client's own options.
		assertEquals("600", client.getOption("51").getValue());
		assertEquals("example.net", client.getOption("15").getValue());
		assertNull(client.getExplicitOption("51"));
		assertNull(client.getOption("3"));

		// Setting a lease interval gives the client its own option 51. A non-number is rejected,
		// and null removes the client's own option, so 600 is inherited again.
		assertNull(client.setLeaseInterval("-1"));
		assertEquals("-1", client.getOption("51").getValue());
		assertSame(client, ((ConfigItem) client.getExplicitOption("51")).getParent());
		assertNotNull(client.setLeaseInterval("ten"));
		assertNull(client.setLeaseInterval(null));
		assertEquals("600", client.getOption("51").getValue());
	}

	@Test
	void timesSplitIntoUnits() {
		TimeInterval time = new TimeInterval();
		// 93600 seconds is 86400 plus 7200, which is one day and two hours. They land in the third
		// and fourth slots.
		time.setTimeInterval("93600");
		assertArrayEquals(new int[] {0, 0, 1, 2, 0, 0}, time.getTimeInterval());
		time.setTimeInterval(new int[] {1, 1, 1, 1, 1, 1});
		// Converting one of every unit to seconds and back gives the same array, so each slot is
		// normalized into its own unit.
		time.setTimeInterval(Integer.toString(time.getTotalSeconds()));
		assertArrayEquals(new int[] {1, 1, 1, 1, 1, 1}, time.getTimeInterval());

		Lease lease = new Lease();
		// -1 is accepted as a default lease time and leaves the units unset. The unit string weeks
		// and the fractional interval 1.5 are rejected.
		assertNull(lease.setLeaseTimeDefault("-1", TimeInterval.HOURS));
		assertNull(lease.getLeaseTimeDefaultUnits());
		assertNotNull(lease.setReservedTime("5", "weeks"));
		assertNotNull(lease.setStatisticSnapshotInterval("1.5"));
	}

	@Test
	void validatorsReportOverlappingSubnetsAndBadGroups() throws Exception {
		Configuration config = read("subnet 10.0.0.0 255.255.0.0\nsubnet 10.0.5.0 255.255.255.0 ddns=ns1\n"
			+ "subnet 10.1.0.0 255.255.0.0\nsubnetGroup g1 10.0.0.0 10.9.0.0\nsubnetGroup g2 10.0.0.0\n");
		Global global = config.getGlobal();
		List<?> overlaps = new SubnetValidator().validateSubnets(global, null);
		assertEquals(1, overlaps.size());
		assertTrue(((Message) overlaps.get(0)).getMessageString().endsWith("10.0.0.0 10.0.5.0"));
		assertEquals(1, new SubnetValidator().validateSubnetsNSList(global, null, 1).size());
		List<?> groups = new SubnetGroupValidator().validateSubnetGroups(global, null);
		assertEquals(2, groups.size());
		assertTrue(((Message) groups.get(0)).getMessageString().endsWith("g1 10.9.0.0"));
		assertTrue(((Message) groups.get(1)).getMessageString().endsWith("g2 10.0.0.0"));
		assertEquals(List.of(item(global, "Subnetwork", "10.0.5.0"), item(global, "Subnetwork", "10.1.0.0")),
			global.getAvailableSubnets());
	}

	@Test
	void optionDefinitionsAndKeysComeThroughTheServer() throws Exception {
		NetworkHandler server = DHCPAdminServerTest.inProgram(dir.toString());
		// Both definition managers are loaded through the in-program server from the temp
		// directory. terminate clears them, so lookups then return null.
		OptionSkeletonManager.initialize(server, dir.toString(), false);
		PXEOptionSkeletonManager.initialize(server, dir.toString(), false, "server");
		assertEquals("time", OptionSkeletonManager.getOptionSkeleton("51").getType());
		assertEquals("Boot item", PXEOptionSkeletonManager.getOptionSkeleton("71").getName());
		OptionSkeletonManager.terminate();
		assertNull(OptionSkeletonManager.getOptionSkeleton("51"));

		Configuration config = read(sample());
		assertTrue(config.getServerParameters().getDDNSKeySupport().generateKeys(config.getGlobal(), server));
		List<String> keys = Files.readAllLines(dir.resolve(DHCPServer.KEY_FILE));
		assertEquals(1, keys.size());
		assertTrue(keys.get(0).startsWith("192.168.10.0 "));
	}
}
