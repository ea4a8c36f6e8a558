package com.ibm.rtpwid.suite;

import com.ibm.rtpwid.status.MessageWindow;
import com.ibm.rtpwid.status.StatusEvent;
import com.ibm.rtpwid.util.MessageTrace;
import com.ibm.rtpwid.util.StringTools;

import java.awt.Component;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.Stack;

import com.ibm.itj.TEXT;

/**
 * Handles installation of products
 */
public class InstallManager extends Manager implements Runnable {

	static final String copyright =
   "Licensed Materials - Property of Sample Vendor.  "
 + "(C) Copyright Sample Vendor 2000.  "
 + "All rights reserved.  "
 + "US Government Users Restricted Rights - "
 + "Use, duplication, or disclosure restricted "
 + "by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * Construct with the specified products
	 */
	public InstallManager(Stack stack, String banner, String[] saNames, IMSuite suite) {
		super(stack, banner, saNames, suite);
		m_sResPrefix = "Instmgr";
		boolean bRunSile = m_InstallSuite.getInstallSilent();
		MessageTrace.LogData( MessageTrace.TYPE_EXIT, this, "constructor",
			"RunSilent=" + bRunSile, false );
	}

	/**
	 * Install all queued products, then configure the suite.
	 * @return true for complete success
	 */
	public boolean startTask() {
		// Runs the queued products one at a time from the top of m_stackTasks, then configures the
		// suite only if every product succeeded. Returns m_bCompleteSuccess.
		MessageTrace.LogData( MessageTrace.TYPE_ENTRY, this, "startTask",
			Calendar.getInstance().getTime().toString(), false );

		// The billboard is shown only when Billboard.message1 has text, billboards are enabled for
		// the suite, and the run is not silent. The 3 s sleep keeps it on screen before the first
		// product starts.
		if (!(TEXT.get("Billboard.message1").equals( "" ))) {
			if ( (m_InstallSuite.getShowBillboards()) && (!m_bRunSilent) ) {
				start();
				try {
					Thread.sleep( 3000 );
				} // try
				catch (InterruptedException e) {}
			} // if ( (m_InstallSuite.getShowBillboards()) && (!m_bRunSilent) )
		} // if (!(TEXT.get("Billboard.message1").equals( "" )))

		// m_yProductResult is the handshake with the status callbacks: 0 means pending, positive
		// means the product is done, negative means retry it. A product stays on the stack, read
		// with peek, until it ends positive, so a retry reprocesses the same product.
		while (!m_bFinished) {
			m_bCallSilent = true;
			m_bRetry = false;
			do {
				m_yProductResult = 0;
				processNext();
				// The result is set by statusComplete or statusFailed, so this polls every 500 ms.
				// m_bFinished is also checked so that a stop, cancel or fatal error does not wait
				// forever.
				while ( m_yProductResult==0 ) {
					Thread.yield();
					if (m_bFinished) {
						break;
					} // if (m_bFinished)

					try {
						Thread.sleep( 500 );
					} // try
					catch (InterruptedException e) {}
				} // while ( m_yProductResult==0 )

				if (m_bFinished) {
					break;
				} // if (m_bFinished)

				if ( m_yProductResult > 0 ) {
					m_stackTasks.pop();
					break;
				} // if ( m_yProductResult > 0 )

				// The negative result path: the retry runs non-silent and skips listener
				// registration, which was done on the first attempt.
				m_bCallSilent = false;
				m_bRetry = true;
			} while (true);
		} // while (!m_bFinished)
		if (m_windowPleaseWait!=null) {
			m_windowPleaseWait.setVisible(false);
			m_windowPleaseWait.dispose();
			m_windowPleaseWait=null;
		} // m_windowPleaseWait!=null

		if (m_bb != null) {
			stop();
		} // if (m_bb != null)

		// Any failure, cancel or missing volume clears m_bCompleteSuccess, so suite configuration
		// is skipped and INS0001E is logged instead.
		if ( (m_InstallSuite!=null) && m_bCompleteSuccess ) {
			if (!m_bRunSilent) {
				String s_waitMsg = TEXT.get("Installer.config.message");
				String s_title = TEXT.get("ProductName");
				m_windowPleaseWait = new MessageWindow( StringTools.format(s_waitMsg,s_title), false, m_backgroundFrame );
				// Centres the window horizontally over the background frame and places it 20 px
				// below the status indicator. Example: frame at x 100, width 800, window width 300
				// gives x = (800-300)/2+100 = 350.
				m_windowPleaseWait.setLocation( ( ((Component)m_backgroundFrame).getSize().width - m_windowPleaseWait.getSize().width)/2+((Component)m_backgroundFrame).getLocation().x, m_statusIndicator.getLocation().y + m_statusIndicator.getSize().height + 20 );
				m_windowPleaseWait.setVisible(true);
			} // if (!m_bRunSilent)

			m_InstallSuite.configure( this );
			if (!m_bRunSilent) {
				m_windowPleaseWait.setVisible(false);
				m_windowPleaseWait.dispose();
				m_windowPleaseWait=null;
			} // if (!m_bRunSilent)
		} // if ( (m_InstallSuite!=null) && m_bCompleteSuccess )

		else {
			MessageTrace.LogData( MessageTrace.TYPE_ERR, this,
				"startTask", true, "INS0001E", "Could not configure suite.",
				false );
		} // else -- ( (m_InstallSuite!=null) && m_bCompleteSuccess )

		if (!m_bRunSilent) {
			m_statusIndicator.setVisible(false);
		} // if (!m_bRunSilent)

		MessageTrace.LogData( MessageTrace.TYPE_EXIT, this, "startTask",
			"Return=" + m_bCompleteSuccess, false );

		return m_bCompleteSuccess;
	} //  public boolean startTask()

	/**
	 * Starts preInstall and install for the product on top of the stack. Completion is reported
	 * later through statusComplete or statusFailed. An empty stack, a missing volume or any
	 * exception sets m_bFinished, which ends the loop in startTask.
	 */
	protected void processNext() {
		final String methodName = "processNext";
		MessageTrace.LogData(MessageTrace.TYPE_ENTRY, this, methodName,
			"Retry=" + m_bRetry, false);
		if ( !m_stackTasks.empty() ) {
			try {
				Product nextProduct = (Product)(m_stackTasks.peek());
				// Listeners were added on the first attempt for this product, so a retry does not
				// add them again.
				if (!m_bRetry) {
					// Register status indicator to react to events from product objects
					if (!m_bRunSilent) {
						nextProduct.addStatusListener(m_statusIndicator);
					} // if (!m_bRunSilent)

					// Register self to react to events from product objects
					nextProduct.addStatusListener(this);
				} // if (!m_bRetry)

				if (!m_bRunSilent) {
					// A retry, which is non-silent, stops the billboard. A first attempt restarts
					// it if it is not running.
					if (!m_bCallSilent) {
						if (m_bb != null) {
							stop();
						} // if (m_bb != null)
					} // if (!m_bCallSilent)

					else if ( (m_bb == null) && m_InstallSuite.getShowBillboards() ) {
						start();
					} // else -- (!m_bCallSilent)
				} // if (!m_bRunSilent)

				String sVolPath = checkVolume( nextProduct );
				// checkVolume signals failure with the literal "volume_not_found". The whole run
				// then stops and is marked unsuccessful.
				if ( !sVolPath.equals( "volume_not_found" ) ) {
					m_sVolPath = sVolPath;

					// Issue preinstall and install for the product object
					nextProduct.setVolumePath( m_sVolPath );
					MessageTrace.LogData(MessageTrace.TYPE_INFO, this, methodName,
						"Issue nextProduct.preinstall", false);
					// preInstall must run before install on the same volume path.
					nextProduct.preInstall(m_bCallSilent);
					MessageTrace.LogData(MessageTrace.TYPE_INFO, this, methodName,
						"Issue nextProduct.install", false);
					nextProduct.install(m_bCallSilent);
				} // if ( !sVolPath.equals( "volume_not_found" ) )

				else {
					// No volume available for the product
					m_bCompleteSuccess = false;
					m_bFinished = true;
				} // else - if ( !sVolPath.equals( "volume_not_found" ) )
			} // try

			catch ( Exception exc ) {
				m_bCompleteSuccess = false;
				m_bFinished = true;
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				exc.printStackTrace(pw);
				MessageTrace.LogData( MessageTrace.TYPE_ERR, this, "install",
					true, "INS1004E", "Error", sw.toString(), false );
				pw.flush();
				pw.close();
				sw.flush();
			} // catch ( Exception exc )
		} // if ( !m_stackTasks.empty() )

		else {
			MessageTrace.LogData(MessageTrace.TYPE_INFO, this, methodName,
				true, "INS0003I", false);
			m_bFinished = true;
		} // if ( !m_stackTasks.empty() . . . else . . .
		MessageTrace.LogData(MessageTrace.TYPE_EXIT, this, methodName,
			"m_bFinished=" + m_bFinished, false);
	} // protected void processNext()

	/**
	 * Process completion of specified product
	 * @param se Event descriptor, which includes name of completed product
	 */
	public void statusComplete(StatusEvent se) {
		final String methodName = "statusComplete";

		MessageTrace.LogData(MessageTrace.TYPE_ENTRY, this, methodName,
			"se.getTaskName = " + se.getTaskName(), false);
		Product nextPdt = (Product)se.getSource();
		MessageTrace.LogData(MessageTrace.TYPE_INFO, this, methodName,
			"Issue completedProduct.configure", false);

		// Update progress bars and then configure component.
		if (!m_bRunSilent) {
			m_statusIndicator.statusConfig(se);
		} // if (!m_bRunSilent)

		try {
			nextPdt.configure(m_bCallSilent);
		} // try

		catch (Exception e) {
			m_bCompleteSuccess = false;
			m_bFinished = true;
		} // catch (Exception e)

		if (!m_bRunSilent) {
			// The status indicator receives a separate completion event named "<task>__config" for
			// the configure step.
			StatusEvent seTemp = new StatusEvent( se.getSource(),
				se.getTaskName()+ "__config", se.getID() );
			m_statusIndicator.statusComplete(seTemp);
		} // if (!m_bRunSilent)

		// Check for user cancel and set flag to process next product.
		if (m_bUserCanceled) {
			m_bCompleteSuccess = false;
			m_bFinished = true;
		} // if (m_bUserCanceled)

		else {
			m_yProductResult = (byte)1;
		} // else - if (m_bUserCanceled)

		MessageTrace.LogData( MessageTrace.TYPE_EXIT, this, methodName,
			"se.getTaskName = " + se.getTaskName() +
			" m_bFinished=" + m_bFinished, false );
	} // public void statusComplete(StatusEvent se)

	/**
	 * Process failure status for specified product
	 * @param se Event descriptor, which includes name of failing product
	 */
	public void statusFailed(StatusEvent se) {
		final String methodName = "statusFailed";
		// Stays true when suite data is missing, so a failure then ends the run.
		boolean bQuitOnFailure = true;

		MessageTrace.LogData(MessageTrace.TYPE_ENTRY, this, methodName,
			true, "INS0001E", "Install Failed: se.getTaskName=" +
			se.getTaskName(), false );
		Product nextPdt = (Product)se.getSource();

		// Treat an aborted product as a user cancel
		if ( nextPdt.isAborted() ) {
			m_bUserCanceled = true;
			m_installp.put( "AbortInstall", "true" );
		} // if ( nextPdt.isAborted() )

		if (m_bUserCanceled) {
			m_bCompleteSuccess = false;
			m_bFinished = true;
		} // if (m_bUserCanceled)

		else {
			if (m_InstallSuite != null) {
				bQuitOnFailure = m_InstallSuite.isQuitOnFailure( nextPdt.getsKey() );
			} // if (m_InstallSuite != null)

			else {
				MessageTrace.LogData(MessageTrace.TYPE_ERR, this,
					"statusFailed", true, "INS0001E",
					"Could not determine suite data.", false );
			} // else - if (m_InstallSuite != null) . . .

			if (!m_bRunSilent) {
				try {
					if (m_bb != null) {
						stop();
					} // if (m_bb != null)
					String s_messageText = null;
					String s_yesLabel = null;
					String s_noLabel = null;

					// Enable display of the error message with the taskname filled in.
					if (bQuitOnFailure) {
						s_messageText = TEXT.get( m_sResPrefix+".Silent.message2" );
						s_yesLabel = TEXT.get( "Retry" );
						s_noLabel = TEXT.get( "Quit" );
					} // if (bQuitOnFailure)

					else {
						s_messageText = TEXT.get( m_sResPrefix+".Silent.message" );
						s_yesLabel = TEXT.get( "Retry" );
						s_noLabel = TEXT.get( "Continue" );
					} // else - if (bQuitOnFailure)

					// Fall back to Yes/No when a button label is empty.
					if (s_yesLabel.equals("")) {
						s_yesLabel = TEXT.get( "Yes" );
					} // if (s_yesLabel.equals(""))

					if (s_noLabel.equals("")) {
						s_noLabel = TEXT.get( "No" );
					} // if (s_noLabel.equals(""))

					SwingErrorDialog ed = new SwingErrorDialog( m_backgroundFrame,
						TEXT.get( m_sResPrefix+".Silent.windowTitle" ),
						StringTools.format( s_messageText, se.getTaskName() ),
						s_yesLabel,
						s_noLabel,
						true);
					int tp = ed.showDialog( m_statusIndicator.getLocation().x + 70,
						m_statusIndicator.getLocation().y + m_statusIndicator.getSize().height + 20 );

					// check if pressed yes/retry, or no/quit
					if (tp == SwingErrorDialog.BUTTON0 ) {
						m_yProductResult = (byte)-1;
					} // if (tp == SwingErrorDialog.BUTTON0 )

					// pressed no/quit
					else {
						if (bQuitOnFailure) {
							m_bCompleteSuccess = false;
							m_bFinished = true;
						} // if (bQuitOnFailure)

						else {
							// Continue: a positive result makes startTask pop this product and
							// move on, but the overall run still reports failure.
							m_yProductResult = (byte)1;
							m_bCompleteSuccess = false;
							m_bFinished = false;
							m_statusIndicator.statusComplete(se);
						} // else - if (bQuitOnFailure)
					} // else
				} // try

				catch (Exception e) {
					m_bCompleteSuccess = false;
					m_bFinished = true;
				} // catch (Exception e)
			} // if (!m_bRunSilent)

			else {
				// Silent runs have no retry. The suite's quit-on-failure setting alone decides
				// whether to stop or continue.
				if (bQuitOnFailure) {
					m_bCompleteSuccess = false;
					m_bFinished = true;
				} // if (bQuitOnFailure)

				else {
					m_yProductResult = (byte)1;
					m_bCompleteSuccess = false;
					m_bFinished = false;
				} // else - if (bQuitOnFailure)
			} // else - (!m_bRunSilent)
		} // else - if (m_bUserCanceled)
		MessageTrace.LogData( MessageTrace.TYPE_EXIT, this, methodName,
			"m_bFinished=" + m_bFinished, false );
	} // public void statusFailed(StatusEvent se)


} // public class InstallManager extends Manager implements Runnable
