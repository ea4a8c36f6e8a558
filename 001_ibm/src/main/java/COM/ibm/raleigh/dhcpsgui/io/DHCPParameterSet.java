package COM.ibm.raleigh.dhcpsgui.io;

/**
 * The configuration file handed out by the network-station host (applet path): a local DHCPFile
 * that also names the option-definition files to read with it.
 */
public class DHCPParameterSet extends DHCPLocalFile {

	/**
	 * The names the option-definition files go by unless a parameter set names others.
	 */
	public static final String OPTION_FILE = "dhcpsd.opt";
	public static final String PXE_OPTION_FILE = "dhcpsd.pxe";

	private String optionFile;
	private String pxeOptionFile;

	public DHCPParameterSet(String optionFile, String pxeOptionFile) {
		this.optionFile = optionFile;
		this.pxeOptionFile = pxeOptionFile;
	}

	public String getOptionFile() {
		return optionFile;
	}

	public String getPXEOptionFile() {
		return pxeOptionFile;
	}
}
