package COM.ibm.raleigh.dhcpsgui.biz;

import COM.ibm.raleigh.dhcpsgui.io.NetworkHandler;

import java.util.Enumeration;

/**
 * The DDNS keys of the server: one for each subnet that names a DDNS server, named by the
 * subnet's address and kept by the admin server in its key file.
 */
public class DDNSKeySupport {

	/**
	 * Has the server make the keys of global's subnets that it does not hold yet.
	 *
	 * @return true when every key is there.
	 */
	public boolean generateKeys(Global global, NetworkHandler server) {
		boolean allThere = true;
		for (Enumeration e = global.getConfigItems(Subnetwork.class.getName(), true); e.hasMoreElements();) {
			Subnetwork subnet = (Subnetwork) e.nextElement();
			if (subnet.getDDNSServer() != null && !server.generateKey(subnet.getAddress())) {
				allThere = false;
			}
		}
		return allThere;
	}
}
