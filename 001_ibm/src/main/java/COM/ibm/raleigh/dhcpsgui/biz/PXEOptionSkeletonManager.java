package COM.ibm.raleigh.dhcpsgui.biz;

import COM.ibm.raleigh.dhcpsgui.io.DHCPParameterSet;
import COM.ibm.raleigh.dhcpsgui.io.NetworkHandler;

import java.util.Hashtable;

/**
 * The definitions of the PXE options (the options of the vendor "PXEClient"), read as the
 * OptionSkeletonManager reads its own from the PXE option-definition file.
 */
public class PXEOptionSkeletonManager {

	private static Hashtable skeletons = new Hashtable();

	/**
	 * Reads the PXE option-definition file of the usual name; serverName names the server the
	 * definitions are for.
	 */
	public static void initialize(NetworkHandler server, String directory, boolean remote, String serverName) {
		skeletons = OptionSkeletonManager.read(server, DHCPParameterSet.PXE_OPTION_FILE);
	}

	public static void initialize(NetworkHandler server, String directory, String pxeOptionFile) {
		skeletons = OptionSkeletonManager.read(server, pxeOptionFile);
	}

	public static void terminate() {
		skeletons = new Hashtable();
	}

	public static OptionSkeleton getOptionSkeleton(String tag) {
		return (OptionSkeleton) skeletons.get(tag);
	}
}
