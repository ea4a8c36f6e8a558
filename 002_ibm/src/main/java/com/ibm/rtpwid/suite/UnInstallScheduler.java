package com.ibm.rtpwid.suite;

import com.ibm.rtpwid.util.MessageTrace;

import java.util.Vector;

import com.ibm.itj.TEXT;

/**
 *
 * This controls the scheduling of uninstallation of products.
 *
 *
 * Description: - create an uninstallation manager, for the entire suite. -
 * start the uninstallation process.
 *
 */

public class UnInstallScheduler extends Scheduler {
	static final String copyright = "\n" + "\n" + "(C) Copyright Acme Software 2000.\n" + "\n";

	/**
	 * Constructor.
	 *
	 *@param eSuite Reference to the suite
	 *
	 */
	public UnInstallScheduler(IMSuite eSuite) {
		super(eSuite);

		MessageTrace.LogData(MessageTrace.TYPE_ENTRY, this, "constructor", "", false);

		//** Get the names of the products in the suite.
		m_saNames = listNames();
		resourcePrefix = "Uninstmgr";
		m_sBanner = TEXT.get(resourcePrefix + ".Status.banner");

		MessageTrace.LogData(MessageTrace.TYPE_EXIT, this, "constructor", "", false);
	}

	/** Call the uninstallmanager
	 *
	 *
	 * Description:
	 * This routine calls the uninstallation manager method (startTask) to
	 * uninstall the scheduled products and records the result.
	 *
	 * Return:
	 * boolean - success of completion of all tasks.
	 */
	public boolean startInstmgr() {
		MessageTrace.LogData(MessageTrace.TYPE_ENTRY, this, "startInstmgr", "", false);

		// The manager works through installList, popping each product as it reports.
		UnInstallManager im = new UnInstallManager(installList, m_sBanner, m_saNames, m_InstallSuite);

		boolean bSuccess = im.startTask();
		// The result is stored as the string "true" or "false" under "UnInstallManager.success".
		if (bSuccess)
			m_ip.put("UnInstallManager.success", "true");
		else
			m_ip.put("UnInstallManager.success", "false");

		// Copied so callers of the scheduler can tell a user cancel apart from a plain failure.
		bUserCanceled = im.getUserCanceled();

		MessageTrace.LogData(
			MessageTrace.TYPE_EXIT,
			this,
			"startInstmgr",
			"bSuccess=" + bSuccess,
			false);

		return bSuccess;
	}

	/**
	 * Create the list of products to uninstall
	 *
	 * Description:
	 * This method cycles through the list of possible products, uses
	 * pushProduct to put each product marked for uninstallation on the list.
	 *
	 * Return Value:
	 * None.
	 */
	protected void createList() {
		MessageTrace.LogData(MessageTrace.TYPE_ENTRY, this, "createList", "", false);
		Vector vList = m_InstallSuite.getProducts();

		for (int i = 0; i < vList.size(); i++) {
			Product prod = (Product) vList.elementAt(i);

			// The property key is the product key plus "Uninstall". Only the exact value "true"
			// selects the product.
			if (m_ip.get(prod.getsKey() + "Uninstall").equals("true")) {
				pushProduct(prod);
			}
		}
		MessageTrace.LogData(MessageTrace.TYPE_EXIT, this, "createList", "", false);
	}

}
