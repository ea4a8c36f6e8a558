package COM.ibm.raleigh.dhcpsgui.biz;

import java.util.Vector;

/**
 * The server's own settings: its lease times and DDNS keys. Their lines come first in the
 * configuration file.
 */
public class ServerParameters extends ConfigItem {

	private Lease lease = new Lease();
	private DDNSKeySupport ddnsKeySupport = new DDNSKeySupport();

	public ServerParameters() {
		name = Message.getResourceString("TEXT_NAME_SERVER_PARAMETERS");
	}

	public Lease getLease() {
		return lease;
	}

	public DDNSKeySupport getDDNSKeySupport() {
		return ddnsKeySupport;
	}

	void copyFrom(ConfigItem item) {
		super.copyFrom(item);
		lease = (Lease) ((ServerParameters) item).lease.clone();
	}

	protected String getLine() {
		return null;
	}

	void addLines(Vector lines, String indent, boolean subtree) {
		String[] leaseLines = lease.getLines();
		for (int i = 0; i < leaseLines.length; i++) {
			if (leaseLines[i] != null) {
				lines.addElement(indent + leaseLines[i]);
			}
		}
	}
}
