package com.ibm.eNetwork.onDemand.config.node;

import COM.ibm.raleigh.dhcpsgui.io.DHCPParameterSet;

/**
 * Stand-in for a node of the network-station configuration host, with the operations the DHCP
 * configuration applet asks of it:
 * 103 (no argument) and 402 (a file name) hand out the DHCPFile to read and save the configuration
 * with, naming the option-definition files; 401 (a file name) and 104 (the DHCPFile) take back the
 * configuration the applet saved, which the host keeps as the DHCP server's configuration.
 */
public class Node {

	private Object savedConfiguration;

	public Object performOperation(int operation, Object argument) {
		switch (operation) {
		case 103:
		case 402:
			return new DHCPParameterSet(DHCPParameterSet.OPTION_FILE, DHCPParameterSet.PXE_OPTION_FILE);
		case 401:
		case 104:
			savedConfiguration = argument;
			return savedConfiguration;
		default:
			return null;
		}
	}

	/**
	 * @return the configuration last taken back (the DHCPFile or the file name), or null.
	 */
	public Object getSavedConfiguration() {
		return savedConfiguration;
	}
}
