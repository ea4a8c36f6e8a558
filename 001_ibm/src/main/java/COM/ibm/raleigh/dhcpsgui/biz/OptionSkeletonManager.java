package COM.ibm.raleigh.dhcpsgui.biz;

import COM.ibm.raleigh.dhcpsgui.io.DHCPParameterSet;
import COM.ibm.raleigh.dhcpsgui.io.NetworkHandler;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The definitions of the DHCP options, read from the option-definition file through the admin
 * server, which looks the file up in its ETC directory and else among the definitions it ships.
 */
public class OptionSkeletonManager {

	private static Hashtable skeletons = new Hashtable();

	/**
	 * Reads the option-definition file of the usual name. The server finds it in its own ETC
	 * directory (directory), local or remote alike.
	 */
	public static void initialize(NetworkHandler server, String directory, boolean remote) {
		skeletons = read(server, DHCPParameterSet.OPTION_FILE);
	}

	/**
	 * Reads the option-definition file optionFile.
	 */
	public static void initialize(NetworkHandler server, String directory, String optionFile) {
		skeletons = read(server, optionFile);
	}

	public static void terminate() {
		skeletons = new Hashtable();
	}

	/**
	 * @return the definition of the option with this tag, or null.
	 */
	public static OptionSkeleton getOptionSkeleton(String tag) {
		return (OptionSkeleton) skeletons.get(tag);
	}

	/**
	 * @return the definitions of the file by tag; lines that are blank, comments ("#") or define
	 *         nothing are skipped. None when the file can't be read.
	 */
	static Hashtable read(NetworkHandler server, String optionFile) {
		Hashtable read = new Hashtable();
		Vector lines = server.readOptionFile(optionFile);
		if (lines == null) {
			return read;
		}
		for (Enumeration e = lines.elements(); e.hasMoreElements();) {
			String[] field = ((String) e.nextElement()).trim().split("\\s+", 3);
			if (field.length == 3 && field[0].matches("\\d+")) {
				read.put(field[0], new OptionSkeleton(field[0], field[1], field[2]));
			}
		}
		return read;
	}
}
