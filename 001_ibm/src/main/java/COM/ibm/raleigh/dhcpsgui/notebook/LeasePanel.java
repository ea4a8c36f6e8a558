/*
 * Lays out one LeaseParm row per lease value in a one-column grid, fills each row from the
 * server's Lease and writes them back in array order on save. Each index of parms is tied by hand
 * to a Lease getter in populatePanel, so reordering the array needs the same change there.
 */
package COM.ibm.raleigh.dhcpsgui.notebook;

import COM.ibm.raleigh.dhcpsgui.biz.Lease;
import COM.ibm.raleigh.dhcpsgui.biz.ServerParameters;
import COM.ibm.raleigh.dhcpsgui.view.DHCPServerGUI;

import java.awt.Font;
import java.awt.GridLayout;

/**
 * The server's lease times, one LeaseParm each; only the default lease time can be infinite, and
 * the snapshot interval is in seconds.
 */
class LeasePanel extends NotebookPanel {

	static final String LEASE_TIME_DEFAULT = DHCPServerGUI.getResourceString("TEXT_LEASE_TIME_DEFAULT");
	static final String LEASE_EXPIRE_INTERVAL = DHCPServerGUI.getResourceString("TEXT_LEASE_EXPIRE_INTERVAL");
	static final String LEASE_RESERVED_TIME = DHCPServerGUI.getResourceString("TEXT_LEASE_RESERVED_TIME");
	static final String STATISTIC_SNAPSHOT_INTERVAL = DHCPServerGUI.getResourceString("TEXT_STATISTIC_SNAPSHOT_INTERVAL");

	/**
	 * Only the first row gets a checkbox label; the snapshot row, the only one built with false,
	 * is also the only one filled with null units.
	 */
	private LeaseParm[] parms = {
		new LeaseParm(LEASE_TIME_DEFAULT, DHCPServerGUI.getResourceString("TEXT_CHECKBOX_LABEL_INFINITE"), true),
		new LeaseParm(LEASE_EXPIRE_INTERVAL, null, true),
		new LeaseParm(LEASE_RESERVED_TIME, null, true),
		new LeaseParm(DHCPServerGUI.getResourceString("TEXT_LEASE_USED_ADDRESS_EXPIRE"), null, true),
		new LeaseParm(STATISTIC_SNAPSHOT_INTERVAL, null, false)
	};

	public void layoutPanel(Font labelsFont, Font textFont) {
		setLayout(new GridLayout(0, 1));
		for (int i = 0; i < parms.length; i++) {
			parms[i].layoutPanel(labelsFont, textFont);
			add(parms[i]);
		}
	}

	public void populatePanel() {
		// The item is cast to ServerParameters, so this page fits only notebooks opened on server
		// parameters.
		Lease l = ((ServerParameters) item).getLease();
		parms[0].populate(l.getLeaseTimeDefault(), l.getLeaseTimeDefaultUnits());
		parms[1].populate(l.getLeaseExpireInterval(), l.getLeaseExpireIntervalUnits());
		parms[2].populate(l.getReservedTime(), l.getReservedTimeUnits());
		parms[3].populate(l.getUsedIpAddressExpireInterval(), l.getUsedIpAddressExpireIntervalUnits());
		parms[4].populate(l.getStatisticSnapshotInterval(), null);
	}

	public boolean saveState() {
		Lease l = ((ServerParameters) item).getLease();
		for (int i = 0; i < parms.length; i++) {
			// Saving stops at the first refused row, so the rows after it are not written into l,
			// while the rows before it already are.
			if (!accepted(parms[i].updateField(l))) {
				return false;
			}
		}
		return true;
	}
}
