package com.ibm.rtpwid.suite;

import com.ibm.rtpwid.util.MessageTrace;

import java.util.Vector;

import com.ibm.itj.TEXT;

/**
 * Schedules installation of the products selected for install.
 */
public class InstallScheduler extends Scheduler {
	static final String copyright = "\n\n(C) Copyright Sample Vendor 2000.\n\n";

	/**
	 * Create with current object with deserialized data.
	 * @param aSuite Deserialized suite data.
	 */
	public InstallScheduler(IMSuite aSuite) {
		// Field values are set in the order listNames, then resource prefix, then banner. The
		// banner text is looked up under the "Instmgr" prefix.
		super(aSuite);
		MessageTrace.LogData( MessageTrace.TYPE_ENTRY, this, "constructor", "", false );
		m_saNames = listNames();
		resourcePrefix = "Instmgr";
		m_sBanner = TEXT.get(resourcePrefix+".Status.banner");
		MessageTrace.LogData( MessageTrace.TYPE_EXIT, this, "constructor", "", false );
	} // public InstallScheduler(IMSuite aSuite)

	/**
	 * Invoke the manager to run the install process, starting with the highest-priority product
	 * @see com.ibm.rtpwid.suite.InstallManager#startTask
	 * @return true for complete success
	 */
	public boolean startInstmgr() {
		// Runs an InstallManager over installList, records the result as "true" or "false" under
		// InstallManager.success in m_ip, and keeps the manager's cancel flag.
		MessageTrace.LogData( MessageTrace.TYPE_ENTRY, this,
			"startInstmgr", "", false);
		InstallManager instMgr = new InstallManager( installList,
			m_sBanner, m_saNames, m_InstallSuite );
		boolean bSuccess = instMgr.startTask();
		if (bSuccess) {
			m_ip.put("InstallManager.success", "true");
		} // if (bSuccess)

		else {
			m_ip.put("InstallManager.success", "false");
		} // else - if (bSuccess)

		bUserCanceled = instMgr.getUserCanceled();
		MessageTrace.LogData( MessageTrace.TYPE_EXIT, this,
			"startInstmgr", "bSuccess=" + bSuccess, false);
		return bSuccess;
	} // public boolean startInstmgr()

	/**
	 * Build the stack of all products to be handled by an installation
	 */
	protected void createList() {
		MessageTrace.LogData( MessageTrace.TYPE_ENTRY, this,
			"createList", "", false);

		// Loop through and create a stack in reverse order.
		Vector products = m_InstallSuite.getProducts();

		// Iterating from the last index down means the first product in the vector is pushed last.
		// Only products whose "<key>Install" entry equals "true" are queued.
		for ( int i=products.size()-1; i>=0; i-- ) {
			Product product = (Product)products.elementAt(i);
			if ( ((m_ip.get( product.getsKey()+"Install" )).equals("true")) ) {
				pushProduct( product );
			} // if ((m_ip.get( product.getsKey()+"Install" ))
		} // for - int i=products.size()-1
		MessageTrace.LogData( MessageTrace.TYPE_EXIT, this,
			"createList", "", false);
	} // protected void createList()
	
} // public class InstallScheduler extends Scheduler
