/*
 * Builds a fixed-position Swing frame that asks for extra customer details and then drives the
 * registration submission. The details are a home, business or home-and-business choice plus three
 * web checkboxes. Labels, text panes and radio buttons take their text and position from the
 * CustInfo.rb_24 resource bundle, shifted by the frame's own resource origin held in xvalue and
 * yvalue; the bottom buttons and the two image buttons are placed from the frame size. Action and
 * item events pass through actionPerformed and itemStateChanged into CustInfo flags, the
 * HomeBusiness object, or the submission loop. That loop starts an OSRegister thread and branches
 * on two static fields, the register flag and the URL return status, which can be changed from
 * outside through the public setters here.
 */
package com.ibm.lexington.prt;

import com.ibm.lexington.prt.res.Bounds;
import com.ibm.lexington.prt.res.StrBounds;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.beans.PropertyChangeSupport;

import javax.swing.JButton;
import javax.swing.JFrame;

/*
 * Additional info screen (additional info for customer is gathered in this screen)
 * Corresponding resources: IDD_ADDINFO 
 *                          IDC_ADDINFOBACK, IDC_ADDINFOEXIT, IDC_SUBMIT 
 */

public class AddInfoView
    extends JFrame
    implements
        java.awt.event.ActionListener,
        java.awt.event.ItemListener,
        java.awt.event.WindowListener {

	private javax.swing.JButton exitButton = null;
	private javax.swing.JButton submitButton = null;
	private javax.swing.JButton backButton = null;
	private javax.swing.JLabel labelHomeBusiness = null;
	private javax.swing.ButtonGroup checkboxGroup = null;
	private javax.swing.JRadioButton checkboxHome = null;
	private javax.swing.JRadioButton checkboxBusiness = null;
	private javax.swing.JRadioButton checkboxHomeBus = null;
	private com.ibm.lexington.prt.ContactView contactView = null;
	private javax.swing.JLabel labelAdditionalInfo = null;
	private javax.swing.JLabel labelPlease = null;
	private javax.swing.JTextPane textPaneProviding = null;
	private javax.swing.JLabel labelCome = null;
	private javax.swing.JTextPane textPaneUrls = null;
	private ConfirmExitDialog confirmExitDialog = null;
	private javax.swing.JButton button1 = null;
	private javax.swing.JButton button2 = null;
	private CustInfo custInfo = null;
	private boolean aligning1 = false, aligning2 = false, aligning3 = false;
	private SubmitDialog submitDialog = null;
	private ThanksDialog thanksDialog = null;
	/**
	 * Created on first use by getPropertyChange, so the add, remove and fire methods all share one
	 * support object; transient keeps it out of serialized state.
	 */
	protected transient PropertyChangeSupport propertyChange;
	/**
	 * Static, so every instance reads and writes the same URL result; submitRegistration compares
	 * it with Boolean.TRUE to choose between the thanks dialog and the error path.
	 */
	static Boolean fieldURLReturnStatus = new Boolean(false);
	private ErrorConnectDialog errorConnectDialog = null;
	private ErrorConnectAIXDialog errorConnectAixDialog = null;
	/**
	 * Static register flag shared by all instances; submitRegistration branches on the values
	 * "print", "later", "isp", "cancel" and "no_printer", and initialize resets it to "none".
	 */
	static String fieldRegisterFlag = new String();
	private Language language = null;
	/**
	 * Horizontal part of the frame's resource origin, set in initialize from IDD_ADDINFO. Each
	 * resource-placed component subtracts it from its own resource x, and it must be set before
	 * getURLs first runs because URLs receives it at construction.
	 */
	public int xvalue = 0;
	/**
	 * Vertical counterpart of xvalue; components subtract it, together with CustInfo.offset, from
	 * their resource y.
	 */
	public int yvalue = 0;
	private URLs urls = null;
	private OSRegister osRegister = null;
	private HomeBusiness homeBusiness = null;
	/**
	 * Read by submitRegistration to decide whether the submit dialog opens; this class only reads
	 * this public static field and never assigns it.
	 */
	public static boolean aixDialogCancel = false;

	/**
	 * AddInfoView constructor
	 */
	public AddInfoView() {
		super();
		initialize();
	}

	/**
	 * AddInfoView constructor
	 */
	public AddInfoView(ContactView cv) {
		super();
		// The given screen is the one the back button shows; getContactView builds a new one only
		// when this is null, as it is after the no-argument constructor.
		this.contactView = cv;
		initialize();
	}

	/**
	 * Invoked when action occurs 
	 */
	public void actionPerformed(java.awt.event.ActionEvent e) {
		// The wait cursor covers the whole handler, including submitRegistration, which can loop
		// through dialogs or sleep while the registry thread finishes; the default cursor comes
		// back only when the handler returns.
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		// Sources are tested with separate ifs rather than else, but an event has one source, so
		// at most one branch runs.
		if (e.getSource() == exitButton)
			showExitConfirm(e);
		if (e.getSource() == backButton)
			showContactView(e);
		if (e.getSource() == submitButton)
			submitRegistration(e);
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Add boldface labels to screen
	 */
	private void addBoldLabels() {
		try {
			int fontStyle = Font.PLAIN;
			// Stores the shared customer info in the field before the static CustInfo font
			// settings are used below.
			custInfo = getCustInfo();
			labelAdditionalInfo =
				new javax.swing.JLabel();
			labelAdditionalInfo.setName("LabelAdditionalInfo");
			labelAdditionalInfo.setForeground(
				java.awt.Color.black);
			labelAdditionalInfo.setBackground(
				java.awt.Color.lightGray);
			labelPlease =
				new javax.swing.JLabel();
			labelPlease.setName("LabelPlease");
			labelPlease.setForeground(
				java.awt.Color.black);
			labelPlease.setBackground(
				java.awt.Color.lightGray);
			// Only the additional-info label can turn bold, and only when Language allows bold;
			// the please label below stays plain in every case.
			if (getLanguage().isAllowBoldSupported())
				fontStyle = Font.BOLD;

			labelAdditionalInfo.setFont(
				new java.awt.Font(
					CustInfo.type,
					fontStyle,
					CustInfo.size));
			labelPlease.setFont(
				new java.awt.Font(
					CustInfo.type,
					Font.PLAIN,
					CustInfo.size));

			// Only the text of these two bundle entries is used; their resource positions are
			// ignored and the labels sit at fixed coordinates.
			String lAdditionalInfoString =
				((StrBounds) CustInfo
					.rb_24
					.getObject(
						"IDC_STATICBoldAdditionalInfo"))
					.returnString();
			String lPleaseString =
				((StrBounds) CustInfo
					.rb_24
					.getObject(
						"IDC_STATICAddInfoPleaseComplete"))
					.returnString();

			//reset size according to label metrics
			Dimension dimension1 =
				Utility.determineTextDimensions(
					labelAdditionalInfo,
					lAdditionalInfoString);
			Dimension dimension2 =
				Utility.determineTextDimensions(
					labelPlease,
					lPleaseString);
			int labelWidth1 = dimension1.width;
			int labelWidth2 = dimension2.width;
			int labelHeight1 = dimension1.height;
			int labelHeight2 = dimension2.height;
			// Both labels sit on one row: the first at x 20, the second starting 10 pixels past
			// the first's measured width, so a 120-pixel first label puts the second at x 150.
			int xPos = 20;
			int yPos = 10;

			int gap = 10;
			labelAdditionalInfo.setBounds(
				xPos,
				yPos,
				labelWidth1,
				labelHeight1);
			labelPlease.setBounds(
				xPos + labelWidth1 + gap,
				yPos,
				labelWidth2,
				labelHeight2);

			// For the special-cased OS name with the ko_KR locale, both labels get new bounds 5
			// pixels taller at the same positions, replacing those set just above.
			if (getCustInfo().getOSName().equals("AIX")) {

				// Korean specific
				if (getCustInfo()
					.getLocale()
					.toString()
					.equals("ko_KR")) {
					labelAdditionalInfo.setBounds(
						xPos,
						yPos,
						labelWidth1,
						labelHeight1 + 5);
					labelPlease.setBounds(
						xPos + labelWidth1 + gap,
						yPos,
						labelWidth2,
						labelHeight2 + 5);
				}
			}

			// The text set here is the same string that was measured, so each label's bounds fit
			// its shown text.
			labelAdditionalInfo.setText(lAdditionalInfoString);
			labelPlease.setText(lPleaseString);

			// The content pane uses a null layout, so the name passed as a constraint has no
			// effect on placement; setBounds alone decides where each label appears.
			getContentPane().add(
				labelAdditionalInfo,
				labelAdditionalInfo.getName());
			getContentPane().add(
				labelPlease,
				labelPlease.getName());

		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
}

	/**
	 * Add buttons to screen
	 */
	private void addButtons() {
		// getJButton1 builds the first image button once and returns that same instance on every
		// later call.
		getContentPane().add(
			getJButton1(),
			getJButton1().getName());
		try {
			custInfo = getCustInfo();
			// Uses the frame size set in initialize before this method runs; only width and height
			// are read, so the button row is placed relative to the frame's own edges.
			java.awt.Rectangle bounds = getBounds();
			exitButton = new javax.swing.JButton();
			exitButton.setName("ButtonExit");
			exitButton.setFont(
				new java.awt.Font(
					CustInfo.type,
					Font.PLAIN,
					CustInfo.size));
			exitButton.setBackground(
				java.awt.Color.lightGray);
			exitButton.setMargin(
				new java.awt.Insets(2, 9, 2, 9));

			submitButton =
				new javax.swing.JButton();
			submitButton.setName("ButtonSubmit");
			submitButton.setFont(
				new java.awt.Font(
					CustInfo.type,
					Font.PLAIN,
					CustInfo.size));
			submitButton.setBackground(
				java.awt.Color.lightGray);
			submitButton.setMargin(
				new java.awt.Insets(2, 9, 2, 9));
			backButton = new javax.swing.JButton();
			backButton.setName("ButtonBack");
			backButton.setFont(
				new java.awt.Font(
					CustInfo.type,
					Font.PLAIN,
					CustInfo.size));
			backButton.setBackground(
				java.awt.Color.lightGray);
			backButton.setMargin(
				new java.awt.Insets(2, 9, 2, 9));

			String exitString =
				((StrBounds) CustInfo.rb_24.getObject("IDC_ADDINFOEXIT"))
					.returnString();
			String submitString =
				((StrBounds) CustInfo.rb_24.getObject("IDC_SUBMIT"))
					.returnString();
			String backString =
				((StrBounds) CustInfo.rb_24.getObject("IDC_ADDINFOBACK"))
					.returnString();

			//reset button width and height, also take button insets into account
			java.awt.Insets exitInsets = exitButton.getInsets();
			java.awt.Insets submitInsets = submitButton.getInsets();
			java.awt.Insets backInsets = backButton.getInsets();

			java.awt.Dimension dimension1 =
				Utility.determineTextDimensions(
					exitButton,
					exitString);
			java.awt.Dimension dimension2 =
				Utility.determineTextDimensions(
					submitButton,
					submitString);
			java.awt.Dimension dimension3 =
				Utility.determineTextDimensions(
					backButton,
					backString);

			// Each width is the measured text width plus the button's left and right insets; the
			// heights below follow the same rule with top and bottom insets.
			int buttonWidth1 =
				(dimension1.width
					+ exitInsets.left
					+ exitInsets.right);
			int buttonWidth2 =
				(dimension2.width
					+ submitInsets.left
					+ submitInsets.right);
			int buttonWidth3 =
				(dimension3.width
					+ backInsets.left
					+ backInsets.right);

			//make all three buttons the same width
			int buttonWidth =
				java.lang.Math.max(
					buttonWidth3,
					java.lang.Math.max(buttonWidth1, buttonWidth2));
			// All three buttons share the largest width with a 60-pixel floor: widths 52, 70 and
			// 48 give 70, while 45, 50 and 40 give 50, which is raised to 60.
			if (buttonWidth < 60) {
				buttonWidth = 60;
			}

			int buttonHeight1 =
				(dimension1.height
					+ exitInsets.top
					+ exitInsets.bottom);
			int buttonHeight2 =
				(dimension2.height
					+ submitInsets.top
					+ submitInsets.bottom);
			int buttonHeight3 =
				(dimension3.height
					+ backInsets.top
					+ backInsets.bottom);

			// The row's reference line sits 20 pixels above the frame height, or 30 for zh_CN
			// under the special-cased OS name, lifting the whole row by 10 pixels in that case.
			int yPos = bounds.height - 20;

			// Chinese specific
			if (getCustInfo().getOSName().equals("AIX")) {

				if (getCustInfo()
					.getLocale()
					.toString()
					.equals("zh_CN")) {
					yPos = bounds.height - 30;
				}
			}

			// all buttons share the exit button's vertical position
			int xPos =
				(bounds.width - 20 - buttonWidth);
			// Buttons are laid out from the right edge leftward; exit's left edge is 20 pixels
			// plus one button width in from the right, so a 500-wide frame with 70-wide buttons
			// puts exit at x 410. Each top edge is yPos minus CustInfo.offset minus exit's height.
			exitButton.setBounds(
				xPos,
				yPos - CustInfo.offset - buttonHeight1,
				buttonWidth,
				buttonHeight1);

			// Steps left by a 20-pixel gap and one button width, so in the example submit starts
			// at 410 - 20 - 70 = 320.
			xPos -= 20;
			xPos -= buttonWidth;
			submitButton.setBounds(
				xPos,
				yPos - CustInfo.offset - buttonHeight1,
				buttonWidth,
				buttonHeight2);

			// Steps left by one width only, with no gap, so back starts at 250 and its right edge
			// meets submit's left edge at 320.
			xPos -= buttonWidth;
			backButton.setBounds(
				xPos,
				yPos - CustInfo.offset - buttonHeight1,
				buttonWidth,
				buttonHeight3);

			exitButton.setText(exitString);
			submitButton.setText(submitString);
			backButton.setText(backString);

			// add components to the screen
			getContentPane().add(
				exitButton,
				exitButton.getName());
			getContentPane().add(
				submitButton,
				submitButton.getName());
			getContentPane().add(
				backButton,
				backButton.getName());

		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}

	}

	/**
	 * Add property change listener
	 */
	public synchronized void addPropertyChangeListener(
		java.beans.PropertyChangeListener listener) {
		// Delegates to the lazily created support object, so listeners can be registered before
		// any property has been fired.
		getPropertyChange().addPropertyChangeListener(listener);
	}

	/**
	 * Add home, business and home business radio buttons to the screen
	 */
	private void addRadioButtons() {
		try {
			custInfo = getCustInfo();
			checkboxHome =
				new javax.swing.JRadioButton();
			checkboxHome.setName("CheckboxHome");
			checkboxHome.setFont(
				new Font(
					CustInfo.type,
					Font.PLAIN,
					CustInfo.size));
			checkboxHome.setBackground(
				java.awt.Color.lightGray);
			// All three start unselected, so this screen sets no HomeBusiness value until one of
			// them is clicked.
			checkboxHome.setSelected(false);
			checkboxBusiness =
				new javax.swing.JRadioButton();
			checkboxBusiness.setName("CheckboxBusiness");
			checkboxBusiness.setFont(
				new java.awt.Font(
					CustInfo.type,
					Font.PLAIN,
					CustInfo.size));
			checkboxBusiness.setBackground(
				java.awt.Color.lightGray);
			checkboxBusiness.setSelected(false);
			checkboxHomeBus =
				new javax.swing.JRadioButton();
			checkboxHomeBus.setName("CheckboxHomeBus");
			checkboxHomeBus.setFont(
				new java.awt.Font(
					CustInfo.type,
					Font.PLAIN,
					CustInfo.size));
			checkboxHomeBus.setBackground(
				java.awt.Color.lightGray);
			checkboxHomeBus.setSelected(false);

			// The home entry is kept whole because its point anchors all three buttons; the
			// business and home-business entries supply text only.
			StrBounds bnd =
				((StrBounds) CustInfo.rb_24.getObject("IDC_RADIOHome"));
			String homeString = bnd.returnString();
			String businessString =
				((StrBounds) CustInfo.rb_24.getObject("IDC_RADIOBusiness"))
					.returnString();
			String homeBusString =
				((StrBounds) CustInfo
					.rb_24
					.getObject("IDC_RADIOHomeBusiness"))
					.returnString();

			//reset button width and height
			java.awt.Insets homeInsets = checkboxHome.getInsets();
			java.awt.Insets businessInsets = checkboxBusiness.getInsets();
			java.awt.Insets homeBusInsets = checkboxHomeBus.getInsets();

			java.awt.Dimension dimension1 =
				Utility.determineTextDimensions(
					checkboxHome,
					homeString);
			java.awt.Dimension dimension2 =
				Utility.determineTextDimensions(
					checkboxBusiness,
					businessString);
			java.awt.Dimension dimension3 =
				Utility.determineTextDimensions(
					checkboxHomeBus,
					homeBusString);

			// Each width is text width plus left and right insets plus 15 pixels; each height is
			// text height plus top and bottom insets.
			int buttonWidth1 =
				(dimension1.width
					+ homeInsets.left
					+ homeInsets.right)
					+ 15;
			int buttonWidth2 =
				(dimension2.width
					+ businessInsets.left
					+ businessInsets.right)
					+ 15;
			int buttonWidth3 =
				(dimension3.width
					+ homeBusInsets.left
					+ homeBusInsets.right)
					+ 15;

			int buttonHeight1 =
				(dimension1.height
					+ homeInsets.top
					+ homeInsets.bottom);
			int buttonHeight2 =
				(dimension2.height
					+ businessInsets.top
					+ businessInsets.bottom);
			int buttonHeight3 =
				(dimension3.height
					+ homeBusInsets.top
					+ homeBusInsets.bottom);

			// All three share the home entry's y. Each next x moves by the previous text width
			// plus 25 pixels, not by the full button width, so x 30 and a 40-pixel home label put
			// business at 95 before xvalue is subtracted.
			java.awt.Point point = bnd.returnPoint();
			int yPos = point.y;
			int xPos = point.x;
			// Resource coordinates become frame-relative by subtracting xvalue from x and
			// CustInfo.offset plus yvalue from y.
			checkboxHome.setBounds(
				xPos - xvalue,
				yPos - (CustInfo.offset + yvalue),
				buttonWidth1,
				buttonHeight1);
			xPos += dimension1.width + 25;
			checkboxBusiness.setBounds(
				xPos - xvalue,
				yPos - (CustInfo.offset + yvalue),
				buttonWidth2,
				buttonHeight2);
			xPos += dimension2.width + 25;
			checkboxHomeBus.setBounds(
				xPos - xvalue,
				yPos - (CustInfo.offset + yvalue),
				buttonWidth3,
				buttonHeight3);

			checkboxHome.setText(homeString);
			checkboxBusiness.setText(businessString);
			checkboxHomeBus.setText(homeBusString);

			getContentPane().add(
				checkboxHome,
				checkboxHome.getName());
			getContentPane().add(
				checkboxBusiness,
				checkboxBusiness.getName());
			getContentPane().add(
				checkboxHomeBus,
				checkboxHomeBus.getName());

		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}

	}

	/**
	 * Window closing handler; does nothing
	 */
	private void closeWindow(java.awt.event.WindowEvent e) {
	}

	/**
	 * Display exit confirmation
	 */
	private void showExitConfirm(java.awt.event.ActionEvent e) {
		try {
			// The confirmation dialog is built once with this frame as its argument and reused on
			// later clicks.
			getConfirmExitDialog().show();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Display contact screen
	 */
	private void showContactView(java.awt.event.ActionEvent e) {
		try {
			// Shows the contact screen first and then hides this one, so one of the two frames
			// stays visible throughout.
			getContactView().setVisible(true);
			hideWindow();
		} catch (Throwable ivjExc) {
			System.out.println(
				"Exception: " + ivjExc);
			handleException(ivjExc);
		}
	}

	/**
	 * Hide window
	 */
	private void hideWindow() {
		try {
			this.setVisible(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Sync web 1 check box to customer info web 1 flag
	 */
	private void syncWeb1(java.awt.event.ItemEvent e) {
		try {
			// Copies the checkbox's current selection into CustInfo's first web flag, reading the
			// box itself rather than the event, so after every change the two match.
			if (getURLs().getCheckboxURL1().isSelected())
				getCustInfo().setWeb1(true);
			else
				getCustInfo().setWeb1(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Sync web 2 check box to customer info web 2 flag
	 */
	private void syncWeb2(java.awt.event.ItemEvent e) {
		try {
			// Same rule as syncWeb1, for the second checkbox and web flag.
			if (getURLs().getCheckboxURL2().isSelected())
				getCustInfo().setWeb2(true);
			else
				getCustInfo().setWeb2(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Sync web 3 check box to customer info web 3 flag
	 */
	private void syncWeb3(java.awt.event.ItemEvent e) {
		try {
			// Same rule as syncWeb1, for the third checkbox and web flag.
			if (getURLs().getCheckboxURL3().isSelected())
				getCustInfo().setWeb3(true);
			else
				getCustInfo().setWeb3(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Submit print registration
	 */
	private void submitRegistration(java.awt.event.ActionEvent e) {

		// Controls the outcome loop below; only the "cancel" branch clears it.
		boolean not_done = true;
		CustInfo info = getCustInfo();

		try {
			// A new registry thread replaces any earlier one and starts at once, so getOSRegister
			// returns this run's thread for the rest of the method.
			osRegister =
				new OSRegister(-2147483647, this);
			getOSRegister().start();

			// display connection status dialog if connected to Internet
			if (CustInfo.connect.equals("yes")) {

				// Under the special-cased OS name the extra connection dialog is shown first; the
				// submit dialog then opens only while aixDialogCancel is false.
				if (info.getOSName().toString().equals("AIX"))
					getErrorConnectAIXDialog().show();

				// check if cancel pressed on the Error Connect AIX Dialog
				if (!aixDialogCancel)
					getSubmitDialog().show();
			}
			// Runs until the register flag reads "cancel"; the "print" and "later" branches end
			// the process through System.exit instead, and "isp" repeats the first submission's
			// dialogs.
			while (not_done) {
				// A TRUE URL result shows the thanks dialog; any other value takes the error path.
				if (getURLReturnStatus().equals(Boolean.TRUE)) {

					// Display thanks message dialog
					getThanksDialog().show();

				} else {

					// Print registration to output device, save registration for later, retry, or exit based on user selection
					if (errorConnectDialog == null)
						getErrorConnectDialog().show();
					else
						getErrorConnectDialog().setVisible(true);

					// The flag is read after the error dialog has been shown, so the value it
					// holds at that moment picks the branch. A value matching no branch, such as
					// "none", changes nothing and the loop goes round again.
					if (getRegisterFlag().equals("print")) {

						// The print branch runs Scheduler's cleanUp, waits for the registry
						// thread, then exits the process with status 0.
						Scheduler sch = new Scheduler(info);
						sch.cleanUp();

						// if the OSRegister thread is still alive, wait for it to die
						if (getOSRegister().isAlive())
							System.out.println(
								"Cleaning up Registry Thread");
						// Polls once a second until the registry thread finishes, so System.exit
						// does not cut it off mid-run.
						while (getOSRegister().isAlive()) {
							Thread.sleep(1000);
						}

						System.exit(0);

					} else if (
						getRegisterFlag().equals("later")) {
						
						// The later branch creates a reminder through Scheduler and waits for the
						// registry thread like the print branch. It then shows thanks only when
						// CustInfo.thanks is "yes", and exits.
						Scheduler sch = new Scheduler(info);
						sch.createReminder();
						
						// if the OSRegister thread is still alive, wait for it to die						
						if (getOSRegister().isAlive())
							System.out.println(
								"Cleaning up Registry Thread");						
						while (getOSRegister().isAlive()) {
							Thread.sleep(1000);
						}
						
						// show thanks dialog only if enabled
						if (CustInfo.thanks.equals("yes"))
							getThanksDialog().show();

						System.exit(0);

					} else if (
						getRegisterFlag().equals("isp")
						) { // retry the submission
						// Retries with the same dialog sequence as the first submission, again
						// only when CustInfo.connect is "yes"; the next pass re-reads the URL
						// result.
						if (CustInfo.connect.equals("yes")) {
							if (info.getOSName().toString().equals("AIX"))
								getErrorConnectAIXDialog().show();

							if (!aixDialogCancel)
								getSubmitDialog().show();
						}
					} else if (getRegisterFlag().equals("cancel")) {
						// The only way out of the loop that returns to the caller; the frame stays
						// open afterwards.
						not_done = false;
					} else if (getRegisterFlag().equals("no_printer")) {
						// Swaps the error dialog's message for the bundle's no-printer text
						// without changing the flag, so the next pass shows the dialog again with
						// that message.
						getErrorConnectDialog().setJTextPaneError(
							CustInfo.rb_24.getObject("IDS_MsgNoPrinter").toString());
					}
				}
			}
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Set home flag in submission info
	 */
	private void setHomeSelected(java.awt.event.ItemEvent e) {
		try {
			// Records the home choice as 0, against 1 for business and 2 for home-and-business. It
			// runs for every item event from the button, selected or deselected. The homeBusiness
			// field is used directly; initialize fills it through getHomeBusiness before the
			// listeners are attached.
			homeBusiness.setHomeBusiness(0);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Set business flag in submission info
	 */
	private void setBusinessSelected(java.awt.event.ItemEvent e) {
		try {
			// Records the business choice as 1 in the shared HomeBusiness object.
			homeBusiness.setHomeBusiness(1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Set home/business flag in submission info
	 */
	private void setHomeBusSelected(java.awt.event.ItemEvent e) {
		try {
			// Records the home-and-business choice as 2 in the shared HomeBusiness object.
			homeBusiness.setHomeBusiness(2);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Add home radio button to button group
	 */
	private void addHomeToGroup() {
		try {
			// Joining one ButtonGroup makes the three radio buttons mutually exclusive; the
			// buttons must already exist, so these methods run from initConnections after
			// addRadioButtons.
			getCheckboxGroup().add(checkboxHome);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Add business radio button to button group
	 */
	private void addBusinessToGroup() {
		try {
			getCheckboxGroup().add(checkboxBusiness);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Add home/business radio button to button group
	 */
	private void addHomeBusToGroup() {
		try {
			getCheckboxGroup().add(checkboxHomeBus);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Fire property change
	 */
	public void firePropertyChange(String fieldName, Object oldValue, Object newValue) {
		// PropertyChangeSupport sends no event when old and new values are equal and non-null, so
		// setting the same flag twice in a row notifies listeners once.
		getPropertyChange().firePropertyChange(fieldName, oldValue, newValue);
	}

	/**
	 * Return checkbox business radio button
	 */
	public javax.swing.JRadioButton getCheckboxBusiness() {
		return checkboxBusiness;
	}

	/**
	 * Return Checkbox group radio buttons
	 */
	public javax.swing.ButtonGroup getCheckboxGroup() {
		// Created on first use and then reused, so all three radio buttons end up in the same
		// group.
		if (checkboxGroup == null)
			try {
				checkboxGroup = new javax.swing.ButtonGroup();
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		return checkboxGroup;
	}

	/**
	 * Return checkbox home radio button
	 */
	public javax.swing.JRadioButton getCheckboxHome() {
		return checkboxHome;
	}

	/**
	 * Return checkbox home/business radio button
	 */
	public javax.swing.JRadioButton getCheckboxHomeBus() {
		return checkboxHomeBus;
	}

	/**
	 * Return confirm exit dialog box
	 */
	private ConfirmExitDialog getConfirmExitDialog() {
		// Built once and reused; if construction throws, the error is printed and null is
		// returned, and the next call tries again.
		if (confirmExitDialog == null) {
			try {
				confirmExitDialog =
					new ConfirmExitDialog(this);
				confirmExitDialog.setName("ConfirmExitDialog");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return confirmExitDialog;
	}

	/**
	 * Return contact view screen
	 */
	private ContactView getContactView() {
		if (contactView == null) {
			try {
				contactView = new ContactView();
				contactView.setName("ContactView");
			} catch (Throwable ivjExc) {
				System.out.println(
					"Exception: " + ivjExc);
				handleException(ivjExc);
			}
		}
		return contactView;
	}

	/**
	 * Return customer info object
	 */
	public CustInfo getCustInfo() {
		// Lazily built once; the add methods also store its result into custInfo, which leaves the
		// same object in place. If construction throws, the error is printed, null is returned and
		// the next call tries again.
		if (custInfo == null) {
			try {
				custInfo = new CustInfo();
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return custInfo;
	}

	/**
	 * Return error connecting AIX dialog box
	 */
	private ErrorConnectAIXDialog getErrorConnectAIXDialog() {
		if (errorConnectAixDialog == null) {
			try {
				// Takes the customer info rather than this frame, and is reused on every retry of
				// the submission loop.
				errorConnectAixDialog =
					new ErrorConnectAIXDialog(getCustInfo());
				errorConnectAixDialog.setName(
					"ErrorConnectAIXDialog");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return errorConnectAixDialog;
	}

	/**
	 * Return error connecting dialog box
	 */
	private ErrorConnectDialog getErrorConnectDialog() {
		if (errorConnectDialog == null) {
			try {
				// Built once with this frame; submitRegistration uses show() while this field is
				// still null and setVisible(true) after that.
				errorConnectDialog =
					new ErrorConnectDialog(this);
				errorConnectDialog.setName("ErrorConnectDialog");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return errorConnectDialog;
	}

	/**
	 * Returns home/business object
	 */
	public HomeBusiness getHomeBusiness() {
		if (homeBusiness == null) {
			try {
				// initialize calls this getter so that homeBusiness exists before any radio-button
				// handler can run.
				homeBusiness = new HomeBusiness(this, 1);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return homeBusiness;
	}

	/**
	 * Return JButton1
	 */
	private javax.swing.JButton getJButton1() {
		// Disabled and borderless, so it serves as an image holder; Swing paints the disabled icon
		// for a disabled button, so the brand image shows rather than imageloc.gif.
		if (button1 == null) {
			try {
				button1 = new javax.swing.JButton();
				button1.setName("JButton1");
				button1.setText("");
				button1.setBackground(
					java.awt.Color.lightGray);
				button1.setBorderPainted(false);
				button1.setEnabled(false);

				// The image file name is the brand code followed by "brand.gif", taken from the
				// images folder under the working directory given by user.dir.
				String sd = getCustInfo().getBrandCode();
				String sd2 = sd + "brand.gif";

				javax.swing.ImageIcon image =
					new javax.swing.ImageIcon(
						System.getProperty("user.dir")
							+ java.io.File.separator
							+ "images"
							+ java.io.File.separator
							+ sd2);
				button1.setIcon(
					new javax.swing.ImageIcon(
						System.getProperty("user.dir")
							+ java.io.File.separator
							+ "images"
							+ java.io.File.separator
							+ "imageloc.gif"));
				button1.setDisabledIcon(image);

				// Placed 70 pixels above the frame's bottom at x 1, 306 by 45 pixels. Under the
				// special-cased OS name it moves up by the full CustInfo.offset for zh_CN and by
				// half of it otherwise. With height 400 and a 20-pixel offset, y is 330 off that
				// OS, 310 for zh_CN, and 320 otherwise.
				int yPos = getSize().height - 70;

				if (getCustInfo().getOSName().equals("AIX")) {

					// Chinese specific
					if (getCustInfo()
						.getLocale()
						.toString()
						.equals("zh_CN"))
						button1.setBounds(
							1,
							yPos - CustInfo.offset,
							306,
							45);
					else
						button1.setBounds(
							1,
							yPos - CustInfo.offset / 2,
							306,
							45);
				} else
					button1.setBounds(1, yPos, 306, 45);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return button1;
	}

	/**
	 * Return JButton2
	 */
	private javax.swing.JButton getJButton2() {
		if (button2 == null) {
			try {
				button2 = new javax.swing.JButton();
				button2.setName("JButton2");
				button2.setText("");
				button2.setBackground(
					java.awt.Color.lightGray);
				button2.setBorderPainted(false);
				button2.setEnabled(false);

				// Same image-holder setup as the first image button; the enabled and disabled
				// icons are the same globe image.
				button2.setDisabledIcon(
					new javax.swing.ImageIcon(
						System.getProperty("user.dir")
							+ java.io.File.separator
							+ "images"
							+ java.io.File.separator
							+ "globe.gif"));

				button2.setIcon(
					new javax.swing.ImageIcon(
						System.getProperty("user.dir")
							+ java.io.File.separator
							+ "images"
							+ java.io.File.separator
							+ "globe.gif"));

				// Right-aligned: x is the width minus 146 and the button is 145 wide, so its right
				// edge is one pixel in from the frame's; a 500-wide frame puts it at x 354.
				int xPos = getSize().width - 146;

				// Called only for its effect; the returned object is discarded, and the bounds use
				// the static CustInfo.offset.
				getCustInfo();
				button2.setBounds(
					xPos,
					66 - CustInfo.offset,
					145,
					131);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return button2;
	}

	/**
	 * Return providing text pane
	 */
	private javax.swing.JTextPane getJTextPaneProviding() {
		getCustInfo();
		if (textPaneProviding == null) {
			try {
				textPaneProviding =
					new javax.swing.JTextPane();
				textPaneProviding.setName("JTextPaneProviding");
				textPaneProviding.setFont(
					new java.awt.Font(
						CustInfo.type,
						Font.PLAIN,
						CustInfo.size));
				textPaneProviding.setEditable(false);
				textPaneProviding.setMargin(
					new java.awt.Insets(3, 5, 3, 5));
				textPaneProviding.setBorder(null);
				textPaneProviding.setSelectionColor(
					java.awt.SystemColor.control);
				textPaneProviding.setBackground(
					java.awt.Color.lightGray);
				textPaneProviding.setDisabledTextColor(
					java.awt.Color.black);
				textPaneProviding.setEnabled(false);
				textPaneProviding.setAutoscrolls(true);

				//keep the width clear of the globe button to the right
				JButton button = getJButton2();
				// CustInfo.strBounds is a shared static slot that each getter overwrites and then
				// reads straight away, so it only ever holds the most recently loaded entry.
				CustInfo.strBounds =
					((StrBounds) CustInfo.rb_24.getObject("IDC_STATICProviding"));
				java.awt.Point point =
					CustInfo.strBounds.returnPoint();
				// Its result is discarded; the pane's width comes from the globe button instead.
				CustInfo.strBounds.returnDimension();
				// The pane is as wide as the globe button's x minus 30 and 30 pixels high; a
				// 500-wide frame gives 354 - 30 = 324. getJButton2 is built on demand just above,
				// so the globe's position is fixed before this pane is sized.
				int bx =
					button.getX();
				textPaneProviding.setBounds(point.x - xvalue, point.y - (CustInfo.offset + yvalue + 5), bx - 30, 30);

				textPaneProviding.setText(CustInfo.strBounds.returnString());

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return textPaneProviding;
	}

	/**
	 * Return JTextPaneURLs
	 */
	private javax.swing.JTextPane getJTextPaneURLS() {
		// Both stay null and are passed unchanged to TextBreaker below.
		java.awt.FontMetrics fontMetrics = null;
		java.util.Locale locale = null;

		if (textPaneUrls == null) {
			try {
				textPaneUrls =
					new javax.swing.JTextPane();
				textPaneUrls.setName("JTextPaneURLS");
				textPaneUrls.setFont(
					new java.awt.Font(
						CustInfo.type,
						Font.PLAIN,
						CustInfo.size));
				textPaneUrls.setEditable(false);
				textPaneUrls.setMargin(
					new java.awt.Insets(3, 5, 3, 5));
				textPaneUrls.setBorder(null);
				textPaneUrls.setSelectionColor(
					java.awt.SystemColor.control);
				textPaneUrls.setBackground(
					java.awt.Color.lightGray);
				textPaneUrls.setDisabledTextColor(
					java.awt.Color.black);
				textPaneUrls.setEnabled(false);
				textPaneUrls.setAutoscrolls(true);

				CustInfo.strBounds =
					((StrBounds) CustInfo.rb_24.getObject("IDC_STATICInvite"));
				java.awt.Point point =
					CustInfo.strBounds.returnPoint();
				java
					.awt
					.Dimension dimension =
					CustInfo.strBounds.returnDimension();

				// Sized from the resource dimension plus 40 wide and 10 high, and placed 5 pixels
				// above the resource y after the offset and origin are removed.
				textPaneUrls.setBounds(
					point.x - xvalue,
					point.y - (CustInfo.offset + yvalue + 5),
					dimension.width + 40,
					dimension.height + 10);

				// Russian or Greek specific, break text into lines
				if (getCustInfo()
					.getLocale()
					.toString()
					.equals("el_GR")
					|| getCustInfo()
						.getLocale()
						.toString()
						.equals("ru_RU")) {
					// For el_GR and ru_RU the text is split by TextBreaker with a limit of 80 and
					// rejoined with a newline after every line, the last one included; other
					// locales get the bundle text unchanged.
					String text = CustInfo.strBounds.returnString();
					TextBreaker textBreaker =
						new TextBreaker(fontMetrics, locale, 0);
					String[] strings = textBreaker.getTextLines(text, 80);
					int len = strings.length;
					String newText = "";
					for (int i = 0; i < len; i++)
						newText += strings[i] + "\n";
					textPaneUrls.setText(newText);

				} else
					textPaneUrls.setText(CustInfo.strBounds.returnString());

				// Under the special-cased OS name the invitation text is built and added but
				// hidden; getLabelCome hides its label the same way.
				if (getCustInfo().getOSName().equals("AIX"))
					textPaneUrls.setVisible(false);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return textPaneUrls;
	}

	/**
	 * return additional info label
	 */
	private javax.swing.JLabel getLabelAdditionalInfo() {

		return labelAdditionalInfo;
	}

	/**
	 * Return labelCome
	 */
	private javax.swing.JLabel getLabelCome() {
		if (labelCome == null) {
			try {
				labelCome =
					new javax.swing.JLabel();
				labelCome.setName("LabelCome");
				// Bold when Language allows it and plain otherwise, the same rule as the
				// additional-info label.
				if (getLanguage().isAllowBoldSupported())
					labelCome.setFont(
						new java.awt.Font(
							CustInfo.type,
							Font.BOLD,
							CustInfo.size));
				else
					labelCome.setFont(
						new java.awt.Font(
							CustInfo.type,
							Font.PLAIN,
							CustInfo.size));
				labelCome.setBackground(
					java.awt.Color.lightGray);
				labelCome.setForeground(
					java.awt.Color.black);

				CustInfo.strBounds =
					((StrBounds) CustInfo.rb_24.getObject("IDC_STATICBoldComeVisit"));
				java.awt.Point point =
					CustInfo.strBounds.returnPoint();
				java
					.awt
					.Dimension dimension =
					CustInfo.strBounds.returnDimension();
				// Takes the resource size and sits 5 pixels above its resource y, like the
				// invitation text pane.
				labelCome.setBounds(
					point.x - xvalue,
					point.y - (yvalue + CustInfo.offset + 5),
					dimension.width,
					dimension.height);
				labelCome.setText(CustInfo.strBounds.returnString());

				if (getCustInfo().getOSName().equals("AIX")) {
					labelCome.setVisible(false);
				}
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return labelCome;
	}

	/**
	 *  Return labelHomeBusiness 
	 */
	private javax.swing.JLabel getLabelHomeBusiness() {
		if (labelHomeBusiness == null) {
			try {
				labelHomeBusiness =
					new javax.swing.JLabel();
				labelHomeBusiness.setName("LabelHomeBusiness");
				labelHomeBusiness.setFont(
					new java.awt.Font(
						CustInfo.type,
						Font.PLAIN,
						CustInfo.size));
				labelHomeBusiness.setBackground(
					java.awt.Color.lightGray);
				labelHomeBusiness.setForeground(
					java.awt.Color.black);

				CustInfo.strBounds =
					((StrBounds) CustInfo.rb_24.getObject("IDC_STATICHomeBusiness"));
				java.awt.Point point =
					CustInfo.strBounds.returnPoint();
				java
					.awt
					.Dimension dimension =
					CustInfo.strBounds.returnDimension();

				// Made 20 pixels wider than the resource dimension. Under the special-cased OS
				// name, ko_KR widens it by 50 instead, and zh_CN also widens it by 50 while moving
				// it up 2 pixels and making it 2 taller.
				labelHomeBusiness.setBounds(
					point.x - xvalue,
					point.y - (CustInfo.offset + yvalue),
					dimension.width + 20,
					dimension.height);

				if (getCustInfo().getOSName().equals("AIX")) {

					// Korean specific settings
					if (getCustInfo()
						.getLocale()
						.toString()
						.equals("ko_KR"))
						labelHomeBusiness.setBounds(
							point.x - xvalue,
							point.y - (CustInfo.offset + yvalue),
							dimension.width + 50,
							dimension.height);

					// Chinese specific
					if (getCustInfo()
						.getLocale()
						.toString()
						.equals("zh_CN"))
						labelHomeBusiness.setBounds(
							point.x - xvalue,
							point.y
								- (CustInfo.offset + yvalue + 2),
							dimension.width + 50,
							dimension.height + 2);

				}
				labelHomeBusiness.setText(CustInfo.strBounds.returnString());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return labelHomeBusiness;
	}

	/**
	 * Return labelPlease
	 */
	private javax.swing.JLabel getLabelPlease() {

		return labelPlease;
	}

	/**
	 *  Return Language object
	 */
	private Language getLanguage() {
		if (language == null) {
			try {
				// Built once; both bold-label rules ask this object whether bold is allowed.
				language = new Language();
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return language;
	}

	/**
	 * Return registry thread
	 */
	public OSRegister getOSRegister() {
		if (osRegister == null)
			try {
				// Fallback creation only; submitRegistration assigns and starts its own thread
				// before using this getter.
				osRegister =
					new OSRegister(-2147483647, this);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		return osRegister;
	}

	/**
	 * Return property change support object 
	 */
	protected PropertyChangeSupport getPropertyChange() {
		if (propertyChange == null) {
			// Created on first use, so the first add, remove or fire call makes it.
			propertyChange = new java.beans.PropertyChangeSupport(this);
		}
		return propertyChange;
	}

	/**
	 *  Return register flag
	 */
	public String getRegisterFlag() {
		// Static value, so every instance returns the same flag.
		return fieldRegisterFlag;
	}

	/**
	 * Return submit dialog box 
	 */
	private SubmitDialog getSubmitDialog() {
		// Unlike the other dialog getters, this builds a new SubmitDialog on every call, so each
		// submission and each retry gets a fresh dialog.
		try {
			submitDialog = new SubmitDialog(this);
			submitDialog.setName("SubmitDialog");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		return submitDialog;
	}

	/**
	 * Return thanks dialog box 
	 */
	private ThanksDialog getThanksDialog() {
		if (thanksDialog == null) {
			try {
				// Built once around the registry thread current at first use; later submissions
				// start new threads but keep this same dialog.
				thanksDialog = new ThanksDialog(getOSRegister());
				thanksDialog.setName("ThanksDialog");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return thanksDialog;
	}

	/**
	 * Return URL result
	 */
	public Boolean getURLReturnStatus() {
		// Static value, so every instance returns the same result.
		return fieldURLReturnStatus;
	}

	/**
	 *  Return URLs
	 */
	private URLs getURLs() {
		if (urls == null) {
			try {
				// URLs receives the frame origin at construction, so the first call must come
				// after initialize sets xvalue and yvalue, or the checkboxes are placed with a
				// zero origin.
				urls = new URLs(this.xvalue, this.yvalue);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return urls;
	}

	/**
	 * Handle exception
	 */
	private void handleException(Throwable exception) {
		// Prints the exception and its stack trace to standard output and never rethrows, so each
		// caller carries on after a failure, often with a null field.
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * Initialize connections
	 */
	private void initConnections() {

		// The buttons and radio buttons are used directly here, so this must run after addButtons
		// and addRadioButtons have built them, as initialize arranges.
		this.addWindowListener(this);
		exitButton.addActionListener(this);
		backButton.addActionListener(this);
		submitButton.addActionListener(this);
		checkboxHome.addItemListener(this);
		checkboxBusiness.addItemListener(this);
		checkboxHomeBus.addItemListener(this);
		this.getURLs().getCheckboxURL1().addItemListener(this);
		this.getURLs().getCheckboxURL2().addItemListener(this);
		this.getURLs().getCheckboxURL3().addItemListener(this);
		addHomeToGroup();
		addBusinessToGroup();
		addHomeBusToGroup();

	}

	/**
	 *  Initialize class
	 */
	private void initialize() {

		this.setName("AddInfoView");
		this.setResizable(false);
		this.setBackground(java.awt.Color.lightGray);

		// With a null layout, each component's place is exactly its setBounds rectangle and
		// nothing reflows.
		this.getContentPane().setLayout(null);
		this.getContentPane().setBackground(
			java.awt.Color.lightGray);

		this.setTitle(CustInfo.title);
		// With DO_NOTHING_ON_CLOSE and an empty closeWindow, the window's close control leaves the
		// frame open; only the exit, back and submit buttons move on.
		this.setDefaultCloseOperation(this.DO_NOTHING_ON_CLOSE);

		try {
			// The theme is set before the look and feel is installed, and both happen before any
			// component is created, so every component below uses the Metal look with this theme;
			// a failure is printed and layout goes on.
			javax
				.swing
				.plaf
				.metal
				.MetalLookAndFeel laf =
				new javax.swing.plaf.metal.MetalLookAndFeel();
			javax
				.swing
				.plaf
				.metal
				.MetalLookAndFeel
				.setCurrentTheme(
				new BlueMetalTheme());
			javax.swing.UIManager.setLookAndFeel(laf);
			javax
				.swing
				.UIManager
				.put(
				"ToolTip.background",
				new java.awt.Color(95, 127, 191));

		} catch (Exception egnore) {
			egnore.printStackTrace();
		}

		// The IDD_ADDINFO entry gives the frame's size and origin; its point becomes xvalue and
		// yvalue, which every resource-placed component subtracts from its own coordinates.
		CustInfo.bounds =
			((Bounds) CustInfo.rb_24.getObject("IDD_ADDINFO"));
		java.awt.Dimension dimension =
			CustInfo.bounds.returnDimension();
		java.awt.Point point =
			CustInfo.bounds.returnPoint();
		this.xvalue = point.x;
		this.yvalue = point.y;

		this.setSize(dimension.width, dimension.height);
		this.getContentPane().setSize(
			dimension.width,
			dimension.height);

		// Build order matters: the providing pane creates the globe button to size itself, and
		// getHomeBusiness plus all buttons must exist before initConnections attaches the
		// handlers.
		addBoldLabels();
		getContentPane().add(
			getJTextPaneProviding(),
			getJTextPaneProviding().getName());

		getContentPane().add(
			getLabelHomeBusiness(),
			getLabelHomeBusiness().getName());
		addRadioButtons();
		getHomeBusiness();
		getContentPane().add(
			getLabelCome(),
			getLabelCome().getName());
		getContentPane().add(
			getJTextPaneURLS(),
			getJTextPaneURLS().getName());

		getContentPane().add(
			this.getURLs().getCheckboxURL1(),
			this.getURLs().getCheckboxURL1().getName());
		getContentPane().add(
			this.getURLs().getCheckboxURL2(),
			this.getURLs().getCheckboxURL2().getName());
		getContentPane().add(
			this.getURLs().getCheckboxURL3(),
			this.getURLs().getCheckboxURL3().getName());

		getContentPane().add(
			getJButton1(),
			getJButton1().getName());
		getContentPane().add(
			getJButton2(),
			getJButton2().getName());

		addButtons();
		initConnections();

		// center the frame on the screen
		java.awt.Dimension frameSize = this.getSize();
		// Centers the frame: a 1024 by 768 screen and a 500 by 400 frame give a location of 262,
		// 184.
		java.awt.Dimension screenSize =
			java
				.awt
				.Toolkit
				.getDefaultToolkit()
				.getScreenSize();
		this.setLocation(
			(screenSize.width / 2) - (frameSize.width / 2),
			(screenSize.height / 2) - (frameSize.height / 2));

		// Resets the static register flag shared by all instances, so a new screen starts from
		// "none" instead of a flag left by an earlier one.
		this.setRegisterFlag("none");

	}

	/**
	 * Fired when item state changes (checkbox or radio button) 
	 */
	public void itemStateChanged(java.awt.event.ItemEvent e) {
		// Each source is checked on its own; the web checkboxes are fetched through getURLs and
		// the radio buttons are compared by field.
		if (e.getSource()
			== getURLs().getCheckboxURL1()) {
			syncWeb1(e);
		}
		if (e.getSource()
			== getURLs().getCheckboxURL2()) {
			syncWeb2(e);
		}
		if (e.getSource()
			== getURLs().getCheckboxURL3()) {
			syncWeb3(e);
		}
		if (e.getSource() == checkboxHome) {
			setHomeSelected(e);
		}
		if (e.getSource() == checkboxBusiness) {
			setBusinessSelected(e);
		}
		if (e.getSource() == checkboxHomeBus) {
			setHomeBusSelected(e);
		}
	}

	/**
	 * Invoked when property change occurs
	 */
	public void propertyChange(
		java.beans.PropertyChangeEvent evt) { }

	/**
	 * Remove property change listener
	 */
	public synchronized void removePropertyChangeListener(
		java.beans.PropertyChangeListener listener) {
		getPropertyChange().removePropertyChangeListener(listener);
	}

	/**
	 * Set register flag
	 */
	public void setRegisterFlag(String flag) {
		String oldValue = fieldRegisterFlag;
		fieldRegisterFlag = flag;
		// Notifies listeners with the old and new flag after the static field has already been
		// updated.
		firePropertyChange(
			"registerFlag",
			oldValue,
			flag);
	}

	/**
	 * Set URL result 
	 */
	public void setURLReturnStatus(Boolean result) {
		Boolean oldValue = fieldURLReturnStatus;
		fieldURLReturnStatus = result;
		// Notifies listeners with the old and new result after the static field has already been
		// updated.
		firePropertyChange(
			"URLReturnStatus",
			oldValue,
			result);
	}

	/**
	 * Invoked when window is activated
	 */
	public void windowActivated(
		java.awt.event.WindowEvent be) {
	}

	/**
	 * Invoked when window is closed
	 */
	public void windowClosed(
		java.awt.event.WindowEvent be) {
	}

	/**
	 * Invoked when window is closing
	 */
	public void windowClosing(
		java.awt.event.WindowEvent be) {
		// Passes the close request to closeWindow, which does nothing, so the frame stays open.
		if (be.getSource() == this)
			closeWindow(be);
	}

	/**
	 * Invoked when window is deactivated
	 */
	public void windowDeactivated(
		java.awt.event.WindowEvent be) {
	}

	/**
	 * Invoked when window is deiconified
	 */
	public void windowDeiconified(
		java.awt.event.WindowEvent be) {
	}

	/**
	 * Invoked when window is iconified
	 */
	public void windowIconified(
		java.awt.event.WindowEvent be) {
	}

	/**
	 * Invoked when window is opened
	 */
	public void windowOpened(
		java.awt.event.WindowEvent be) {
	}

}
