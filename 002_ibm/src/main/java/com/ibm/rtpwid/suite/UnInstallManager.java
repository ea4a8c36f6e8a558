package com.ibm.rtpwid.suite;

import com.ibm.rtpwid.status.StatusEvent;
import com.ibm.rtpwid.util.MessageTrace;

import java.util.Calendar;
import java.util.Stack;

import com.ibm.itj.TEXT;

/**
 *
 * Uninstallation Manager Class
 *
 * <p>
 * The uninstallation manager unconfigures and uninstalls each of the
 * products on its stack in turn, then unconfigures the suite.
 *
 */

public class UnInstallManager extends Manager implements Runnable {

  static final String copyright =
    "Licensed Materials - Property of Acme Software.  (C) Copyright Acme Software 2000.  All rights reserved.  US Government Users Restricted Rights - Use, duplication, or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

   // Constructor -----------------------------------------------------
   public UnInstallManager (Stack stackTasks, String sBanner, String[] saNames,
                          IMSuite eSuite) {
      super(stackTasks, sBanner, saNames, eSuite);
      m_sResPrefix = "Uninstmgr";
      boolean rs = m_InstallSuite.getInstallSilent();
      MessageTrace.LogData (MessageTrace.TYPE_EXIT,this,"constructor","RunSilent="+rs,false);
   }


   /**
	 *
	 * Starts the uninstallation of the products.
	 *
	 *
	 * Description:
	 * Processes the products on the stack one after the other and waits
	 * for each of them to report its status.
	 *
	 * Return Value:
	 * boolean - success or failure for this job.
	 */
	public boolean startTask() {
		java.util.Date dat = Calendar.getInstance().getTime();
		MessageTrace.LogData(MessageTrace.TYPE_ENTRY, this, "startTask", dat.toString(), false);
		TEXT.get("Billboard.message1");
		// The run ends only through m_bFinished, which is set when the stack is empty, when a
		// product throws, or on user cancel.
		while (!m_bFinished) {
			// Each product is first tried silently. A retry runs non-silent and sets m_bRetry so
			// processNext does not register the listeners again.
			m_bCallSilent = true;
			m_bRetry = false;
			while (true) {
				// Reset before each attempt; statusComplete or statusFailed sets it to 1 when the
				// product reports. The loop below polls every 500 ms until that happens or the run
				// is finished.
				m_yProductResult = 0;
				processNext();
				while (m_yProductResult == 0) {
					Thread.yield();
					if (m_bFinished) {
						break;
					}
					try {
						Thread.sleep(500);
					} catch (InterruptedException ie) {
					} // catch (InterruptedException ie)
				} // while (m_yProductResult == 0)

				if (m_bFinished) {
					break;
				}

				// not finished yet - can remove product from stack.
				if (m_yProductResult > 0) {
					// Pop only after the product has reported, so processNext peeks the same
					// product again on a retry.
					m_stackTasks.pop();
					break;
				} else {
					// unsuccessful uninstall - try again.
					m_bCallSilent = false;
					m_bRetry = true;
				}
			}

			if (m_bFinished) {
				break;
			}
		}
		if (m_windowPleaseWait != null) {
			m_windowPleaseWait.setVisible(false);
			m_windowPleaseWait.dispose();
			m_windowPleaseWait = null;
		}
		// The status indicator is only used when not silent, which matches processNext adding it
		// as a listener only in that case.
		if (!m_bRunSilent) {
			m_statusIndicator.setVisible(false);
		}
		java.util.Date rd = Calendar.getInstance().getTime();
		MessageTrace.LogData(
			MessageTrace.TYPE_EXIT,
			this,
			"startTask",
			"Return=" + m_bCompleteSuccess + "   " + rd.toString(),
			false);
		return m_bCompleteSuccess;
	}


   /**
   *
   * Activates next task on the stack.
   *
   *
   * Description:
   * processNext makes its way down the stack of products, unconfiguring
   * and uninstalling them.
   *
   */
	protected void processNext() {
		String sMethodName = "processNext";
		MessageTrace.LogData(MessageTrace.TYPE_ENTRY, this, sMethodName, "Retry=" + m_bRetry, false);
		if (!m_stackTasks.empty()) {
			try {
				Product nextProduct = (Product) m_stackTasks.peek();
				// Listeners are added only on the first attempt; on a retry the product still
				// holds them.
				if (!m_bRetry) {
					if (!m_bRunSilent)
						nextProduct.addStatusListener(m_statusIndicator);
					nextProduct.addStatusListener(this);
				}
				MessageTrace.LogData(MessageTrace.TYPE_INFO, this, sMethodName, "Issue nextProduct.unconfigure", false);
				// Unconfigure runs before uninstall for each product.
				nextProduct.unconfigure(m_bCallSilent);
				MessageTrace.LogData(MessageTrace.TYPE_INFO, this, sMethodName, "Issue nextProduct.uninstall", false);
				nextProduct.uninstall(m_bCallSilent);
			} catch (Exception e) {
				MessageTrace.LogData(
					MessageTrace.TYPE_ERR,
					this,
					sMethodName,
					true,
					"INS1004E",
					e.getMessage(),
					e.toString(),
					false);
				// An unexpected failure; end the run unsuccessfully.
				m_bCompleteSuccess = false;
				// No status event will follow this failure, so m_bFinished is what lets
				// startTask's wait loop exit.
				m_bFinished = true;
			}

		} else {
			MessageTrace.LogData(
				MessageTrace.TYPE_INFO,
				this,
				sMethodName,
				true,
				"INS0001I",
				"Final product has been uninstalled.",
				false);

			// Once the stack is empty, the suite itself is unconfigured a single time and the run
			// finishes.
			if (m_InstallSuite != null)
				m_InstallSuite.unconfigure();
			else
				MessageTrace.LogData(
					MessageTrace.TYPE_ERR,
					this,
					"processNext",
					true,
					"INS0001E",
					"Could not configure suite.",
					false);
			m_bFinished = true;
		}
		MessageTrace.LogData(MessageTrace.TYPE_EXIT, this, sMethodName, "m_bFinished=" + m_bFinished, false);
	}

	/** This method is called when a product reports that it has completed.
	 *
	 *  Description:
	 *  If the user canceled, the run ends unsuccessfully; otherwise
	 *  the next product is processed.
	 * @param se - StatusEvent object
	 */
	public void statusComplete(StatusEvent se) {
		String sMethodName = "statusComplete";
		MessageTrace.LogData(
			MessageTrace.TYPE_ENTRY,
			this,
			sMethodName,
			"se.getTaskName = " + se.getTaskName(),
			false);

		Product pSource = (Product) se.getSource();

		// A user cancel ends the whole run unsuccessfully. Otherwise the result of 1 releases
		// startTask's wait and the product is popped.
		if (m_bUserCanceled == true) {
			m_bCompleteSuccess = false;
			m_bFinished = true;
		} else {
			m_yProductResult = 1;
		}

		MessageTrace.LogData(
			MessageTrace.TYPE_EXIT,
			this,
			sMethodName,
			"se.getTaskName = "
				+ se.getTaskName()
				+ " m_bFinished="
				+ m_bFinished,
			false);
	}

	/**  This method is called when a product calls the statusFailed
	 *  method.
	 *
	 *  Description:
	 *  Logs the failure. If the product was aborted, the run is marked
	 *  as canceled by the user and ends unsuccessfully; otherwise the
	 *  next product is processed.
	 *@param se - StatusEvent object
	 */
	public void statusFailed(StatusEvent se) {
		String sMethodName = "statusFailed";
		MessageTrace.LogData(
			MessageTrace.TYPE_ENTRY,
			this,
			sMethodName,
			true,
			"INS0001E",
			"Install Failed: se.getTaskName=" + (se.getTaskName()),
			false);

		// An aborted product is treated as a user cancel, and "AbortInstall" is recorded in the
		// install properties.
		if (((Product) se.getSource()).isAborted()) {
			m_bUserCanceled = true;
			m_installp.put("AbortInstall", "true");
		}

		if (m_bUserCanceled == true) {
			m_bCompleteSuccess = false;
			m_bFinished = true;
		} else {
			m_yProductResult = 1;
		}
		MessageTrace.LogData(
			MessageTrace.TYPE_EXIT,
			this,
			sMethodName,
			"m_bFinished=" + m_bFinished,
			false);
	}

}
