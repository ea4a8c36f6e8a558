package com.ibm.lexington.prt;

import com.ibm.lexington.prt.res.Bounds;
import com.ibm.lexington.prt.res.StrBounds;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Modal busy dialog shown while the connection is being made.
 */
public class SubmitDialog extends JDialog implements ActionListener, WindowListener {
	/**
	 * Stays null until getMessageCode or setMessageCode assigns it.
	 */
	String fieldMessageCode;
	private JTextPane ivjJTextPaneConnection = null;
	private JButton ivjButtonCancel = null;
	private ContactView ivjContactView = null;
	private CustInfo ivjCustInfo = null;
	/**
	 * Backs addPropertyChangeListener, removePropertyChangeListener and firePropertyChange.
	 */
	protected transient PropertyChangeSupport propertyChange =
		new PropertyChangeSupport(this);
	/**
	 * Dialog origin from the "IDD_Busy" bounds. Subtracted from resource positions so they become
	 * relative to the dialog. It must be set before the text pane is first built.
	 */
	private int xvalue = 0;
	private int yvalue = 0;
	/**
	 * Created only when CustInfo.connect is "yes"; otherwise it stays null.
	 */
	private Driver connectionThread = null;
	private com.ibm.lexington.prt.AddInfoView ivjAddInfoView = null;

/**
 * Creates the dialog for the given view and starts connecting.
 */
public SubmitDialog(AddInfoView add) {
	super();
	ivjAddInfoView=add;
	// The view must be stored before initialize runs, because initialize builds the dialog and may
	// start the thread that uses it.
	initialize();
}
/**
 * Handles the Cancel button.
 */

public void actionPerformed(ActionEvent e) {
	// The wait cursor is always restored, because conn1 catches every Throwable.
	setCursor(new Cursor(Cursor.WAIT_CURSOR));
	if (e.getSource() == ivjButtonCancel) conn1(e);
	 setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
}
/**
 * Creates the Cancel button and places it at the bottom of the dialog.
 */

private void addButtons() {
	try {
		StrBounds buttonSizeI = null;
		String buttonStringI =null;
		getCustInfo();
		// getCustInfo() is called first so a CustInfo exists before the static rb_24 is read.
		buttonSizeI = (StrBounds) CustInfo.rb_24.getObject("IDC_BusyDlgCancel");
		buttonStringI = buttonSizeI.returnString();
		ivjButtonCancel=new JButton();
		// Setting the name of the button
		ivjButtonCancel.setName("ButtonCancel");
		// Setting the font of the button
		ivjButtonCancel.setFont(new java.awt.Font(CustInfo.type,java.awt.Font.PLAIN, CustInfo.size));
		ivjButtonCancel.setBackground(Color.lightGray);
		Insets insets = ivjButtonCancel.getInsets();
		// Setting the size of the button, at least 60 wide
		Dimension size = Utility.determineTextDimensions(ivjButtonCancel, buttonStringI);
		// Width is the text width plus the left and right insets, at least 60. For example, 30 +
		// 14 + 14 = 58 becomes 60.
		int butWidth = size.width + insets.left + insets.right;
		if ( butWidth < 60 ) butWidth = 60;
		int butHeight = size.height + insets.top + insets.bottom;
		// Relies on the dialog size already being set; initialize calls setSize before addButtons.
		Rectangle rool = getBounds();
		// Setting the location of the button
		String selectedLanguageI = getCustInfo().getLocale().getLanguage();
		// Centres the button. For example, in a 300-wide dialog a 60-wide button gets x = 150 - 30
		// = 120.
		int xposButton = rool.width/2 - butWidth/2;
		// If the language is a korean one or a chineese one then we have
		// to do something else.
		if (selectedLanguageI.equals("ko") || selectedLanguageI.equals("zh") )  {
			// Get the operating system
			if ( (getCustInfo().fieldOSName).equals("AIX")) ivjButtonCancel.setBounds(xposButton,rool.height-55-CustInfo.offset,butWidth,butHeight);
			else ivjButtonCancel.setBounds(xposButton,rool.height-35-CustInfo.offset,butWidth,butHeight);
		} else ivjButtonCancel.setBounds(xposButton,rool.height-35-CustInfo.offset,butWidth,butHeight);
		// Setting the Text of the Button
		ivjButtonCancel.setText(buttonStringI);
		// Add the button
		getContentPane().add(ivjButtonCancel, ivjButtonCancel.getName());
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Register a listener for a PropertyChange event.
 * @param listener java.beans.PropertyChangeListener
 */

public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
	propertyChange.addPropertyChangeListener(listener);
}
/**
 * Closes the dialog.
 * @param event WindowEvent
 */

private void conn0(WindowEvent event) {
	try {
		dispose();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * When the Cancel button is pressed, stops the connection thread and closes the dialog.
 * @param event ActionEvent
 */
private void conn1(ActionEvent event) {
	try {
		// Both calls share one try, so if stopThread throws, dispose is skipped.
		connectionThread.stopThread();
		dispose();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Fires a property change event.
 */

public void firePropertyChange(String property, Object oldValue, Object newValue) {
	// JDialog's constructor fires changes before this field is set
	if (propertyChange != null)
		propertyChange.firePropertyChange(property, oldValue, newValue);
}
/**
 * Returns the AddInfoView, creating it if needed.
 */

public com.ibm.lexington.prt.AddInfoView getAddInfoView() {
	// Normally supplied by the constructor. Returns null if creation here throws.
	if(ivjAddInfoView == null) {
		try{
			ivjAddInfoView = new AddInfoView();
		} catch(Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAddInfoView;
}
/**
 * Returns the CustInfo, creating it if needed.
 */

public CustInfo getCustInfo() {		
	// Returns null if the CustInfo constructor throws; callers dereference the result directly.
	if (ivjCustInfo == null) {
		try {
			ivjCustInfo = new CustInfo();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCustInfo;
}
/**
 * Return the JTextPaneConnection property value.
 * @return javax.swing.JTextPane
 */

private JTextPane getJTextPaneConnection() {	
	if (ivjJTextPaneConnection == null) {
		try {
			ivjJTextPaneConnection = new javax.swing.JTextPane();
			// Setting the name of the text pane
			ivjJTextPaneConnection.setName("JTextPaneConnection");
			// setting the font of the text pane
			ivjJTextPaneConnection.setFont(new java.awt.Font(getCustInfo().type,java.awt.Font.PLAIN,getCustInfo().size));
			ivjJTextPaneConnection.setEditable(false);
			ivjJTextPaneConnection.setMargin(new Insets(3,5,3,5));
			ivjJTextPaneConnection.setBorder(null);
			// Together with the next three lines, this makes the pane look like a static label.
			// The disabled text colour keeps the text black instead of the greyed disabled look.
			ivjJTextPaneConnection.setSelectionColor(SystemColor.control);
			ivjJTextPaneConnection.setBackground(Color.lightGray);
			ivjJTextPaneConnection.setDisabledTextColor(Color.black);
			ivjJTextPaneConnection.setEnabled(false);
			getCustInfo();
			// Overwrites the shared static CustInfo.strBounds, so it is read back immediately
			// below.
			CustInfo.strBounds = (StrBounds) CustInfo.rb_24.getObject("IDC_STATICMakingConnection");
			// Setting the text of the TextPane
			ivjJTextPaneConnection.setText(getCustInfo().strBounds.returnString());
			
			java.awt.Point point = getCustInfo().strBounds.returnPoint();
			java.awt.Dimension dim = getCustInfo().strBounds.returnDimension();
			// Converts resource coordinates to dialog coordinates. For example, a label at
			// (110,70) in a dialog at (100,50) with offset 0 lands at (10,20), 15 px wider than
			// the resource.
			ivjJTextPaneConnection.setBounds(point.x-xvalue,point.y-CustInfo.offset-yvalue,dim.width + 15 ,dim.height);
			
			// Replaces the bounds above: 20 px taller for ko_KR on AIX.
			if ( (getCustInfo().getOSName()).equals("AIX") && getCustInfo().getLocale().toString().equals("ko_KR") ) {
				// This case is when it is korean
				ivjJTextPaneConnection.setBounds(point.x-xvalue,point.y-CustInfo.offset-yvalue,dim.width + 15 ,dim.height + 20);
			}
			 
			// 100 px wider for fr_FR, matching the 100 px the dialog gains in initialize.
			if ( getCustInfo().getLocale().toString().equals("fr_FR") ) {
				// This case is when it is french
				ivjJTextPaneConnection.setBounds(point.x-xvalue,point.y-CustInfo.offset-yvalue,dim.width + 100,dim.height);
			}
			
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJTextPaneConnection;
}
/**
 * Returns the messageCode property, creating an empty one if unset.
 */

public String getMessageCode() {
	if (fieldMessageCode == null) {
		try {
			// An unset code reads as an empty string, never null.
			fieldMessageCode = new String();
		} catch (java.lang.Throwable _e) {
			System.err.println("Exception creating messageCodeproperty.");
		}
	}
	return fieldMessageCode;
}
/**
 * Prints an unexpected exception to standard output.
 * @param exception java.lang.Throwable
 */

private void handleException(Throwable exception) {
	System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	exception.printStackTrace(System.out);
}
/**
 * Registers this dialog as window and button listener.
 */

private void initConnections() {
	addWindowListener(this);
	// The Cancel button must already exist, so this runs after addButtons.
	ivjButtonCancel.addActionListener(this);
}
/**
 * Builds the dialog and starts the connection thread.
 */

private void initialize() {
	// setting the Name of the dialog
	setName("MessageDialog");
	// Setting the font of the dialog
			
	setFont(new java.awt.Font(getCustInfo().type,java.awt.Font.PLAIN,getCustInfo().size));
	// Setting the Title of the dialog
	
	setTitle(getCustInfo().title);
	// Set the layout of the content pane as null
	getContentPane().setLayout(null);
	// Setting the font
			
	setFont(new java.awt.Font(getCustInfo().type,java.awt.Font.PLAIN,getCustInfo().size));
	setBackground(Color.lightGray);
	getContentPane().setBackground(Color.lightGray);
	// Making it a fixed dialog
	setResizable(false);
	// Making it a Modal Dialog
	setModal(true);
	
	     // set the look and feel
	try {		     	
	     	// Changes the application-wide look and feel before the pane and button are created,
	     	// so they pick it up. A failure is printed and construction continues.
	     	MetalLookAndFeel lookAndFeel = new MetalLookAndFeel();
	          // Change the current theme
	      	MetalLookAndFeel.setCurrentTheme(new BlueMetalTheme());
	      	UIManager.setLookAndFeel(lookAndFeel);
	      	UIManager.put("ToolTip.background", new Color(95,127,191));
	}catch (Exception e)
	{
		e.printStackTrace();
	}
											
	// Getting the the size of the dialog
	
	getCustInfo().bounds = (Bounds) getCustInfo().rb_24.getObject("IDD_Busy");
	java.awt.Dimension size = getCustInfo().bounds.returnDimension();
	java.awt.Point point = getCustInfo().bounds.returnPoint();
	// Must be set before getJTextPaneConnection is called below.
	xvalue = point.x;
	yvalue = point.y;
	// Setting the the size of the dialog
	setSize(size.width,size.height);
	// set the size of the content pane
	getContentPane().setSize(size.width,size.height);
	 // if French
	if ( getCustInfo().getLocale().toString().equals("fr_FR") ) {
		// Widens the dialog by the same 100 px as the French text pane.
		setSize(size.width+100,size.height);
		getContentPane().setSize(size.width+100,size.height);
	}
	// The second getJTextPaneConnection call returns the cached instance.
	getContentPane().add(getJTextPaneConnection(), getJTextPaneConnection().getName());
	addButtons();
	initConnections();
	// Centres on screen after the final size is known. For example, a 300x150 dialog on a 1024x768
	// screen goes to (362,309).
	Dimension frameSize = this.getSize();
	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	int locHeightI = screenSize.height/2 - frameSize.height/2;
	setLocation((screenSize.width/2 - frameSize.width/2),locHeightI);
	// Without connecting, the dialog is disposed during construction.
	if(CustInfo.connect.equals("yes")) {
		connectionThread = new Driver(this);
		connectionThread.start();
	} else dispose();
}
/**
 * Remove a listener for a PropertyChange event.
 * @param listener java.beans.PropertyChangeListener
 */

public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
	propertyChange.removePropertyChangeListener(listener);
}
/**
 * Sets the messageCode property, fires a property change and shows
 * the value in the text pane.
 * @param newValue java.lang.String
 */

public void setMessageCode(String newValue) {
	String oldValue = fieldMessageCode;
	// Setting the value to field variables
	fieldMessageCode = newValue;
	// PropertyChangeSupport fires nothing when old and new values are equal and non-null. The pane
	// text is still updated.
	firePropertyChange("messageCode", oldValue, newValue);
	// Setting the value of the pane
	ivjJTextPaneConnection.setText(fieldMessageCode);
}
/**
 * Method to handle events for the WindowListener interface.
 * @param e java.awt.event.WindowEvent
 */

public void windowActivated(WindowEvent e) {
}
/**
 * Method to handle events for the WindowListener interface.
 * @param e java.awt.event.WindowEvent
 */

public void windowClosed(WindowEvent e) {
}
/**
 * Method to handle events for the WindowListener interface.
 * @param e java.awt.event.WindowEvent
 */

public void windowClosing(WindowEvent e) {
}
/**
 * Method to handle events for the WindowListener interface.
 * @param e java.awt.event.WindowEvent
 */

public void windowDeactivated(WindowEvent e) {
}
/**
 * Method to handle events for the WindowListener interface.
 * @param e java.awt.event.WindowEvent
 */

public void windowDeiconified(WindowEvent e) {
}
/**
 * Method to handle events for the WindowListener interface.
 * @param e java.awt.event.WindowEvent
 */

public void windowIconified(WindowEvent e) {
}
/**
 * Method to handle events for the WindowListener interface.
 * @param e java.awt.event.WindowEvent
 */

public void windowOpened(WindowEvent e) {
}
}
