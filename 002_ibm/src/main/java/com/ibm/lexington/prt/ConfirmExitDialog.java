package com.ibm.lexington.prt;

import com.ibm.lexington.prt.res.Bounds;
import com.ibm.lexington.prt.res.StrBounds;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Modal dialog that asks the user to confirm exiting the application.
 */
public class ConfirmExitDialog extends JDialog implements ActionListener , WindowListener {
	/**
	 * Null until addButtons runs, which creates both buttons directly; the getters below never
	 * create them.
	 */
	private JButton ivjButtonYes = null;
	private JButton ivjButtonNo = null;
	private JCheckBox ivjCheckboxExit = null;
	private JTextPane ivjJTextPaneMessage = null;
	private com.ibm.lexington.prt.ContactView ivjContactView = null;
	private CustInfo ivjCustInfo = null;
	/**
	 * Dialog origin from the IDD_ExitConfirm resource. Child resource points are shifted by this
	 * so they land relative to the content pane.
	 */
	private int xvalue = 0;
	private int yvalue = 0;
/**
 * Creates the dialog with the given owner frame.
 * @param frame java.awt.Frame
 */
public ConfirmExitDialog(Frame frame) {
	super(frame);
	initialize();
}
/**
 * Method to perform any necessary user defined source
 *         actions.
 *
 * @param event ActionEvent
 */
public void actionPerformed(ActionEvent event) {
	// Listeners match on component identity. Yes and No are tested separately, and an event from
	// any other source does nothing.
	if (event.getSource() == getButtonYes()) 
		conn1(event);
	if (event.getSource() == getButtonNo()) 
		conn2(event);
}
/**
 * Creates the Yes and No buttons and places them near the bottom of the dialog.
 */
private void addButtons() {
	Rectangle rt = null;
	Insets insets = null;
	Insets insets2 = null;

	try {
		Dimension dimension1 = null, dimension2 = null;
		int width = 0, height = 0, width1 = 0, height1 = 0;
		
		// Creates the CustInfo instance, if not yet created, before its static fields are read
		// below.
		getCustInfo();
		StrBounds strBoundNo, strBoundYes;
		strBoundNo = (StrBounds) CustInfo.rb_24.getObject("IDC_ExitConfirmNo");
		strBoundYes = (StrBounds) CustInfo.rb_24.getObject("IDC_ExitConfirmYes");
		
		ivjButtonNo = new JButton();
		ivjButtonNo.setName("ButtonNo");
		ivjButtonNo.setFont(new Font(CustInfo.type, Font.PLAIN, CustInfo.size));
		ivjButtonNo.setBackground(java.awt.Color.lightGray);
		
		ivjButtonYes = new JButton();
		ivjButtonYes.setName("ButtonYes");
		ivjButtonYes.setFont(new Font(CustInfo.type, Font.PLAIN, CustInfo.size));
		ivjButtonYes.setBackground(java.awt.Color.lightGray);
		
		insets = ivjButtonNo.getInsets();
		insets2 = ivjButtonYes.getInsets();
		dimension1 = Utility.determineTextDimensions(ivjButtonNo,strBoundNo.returnString());
		dimension2 = Utility.determineTextDimensions(ivjButtonYes,strBoundYes.returnString());
		
		width = dimension1.width+insets.left+insets.right;
		width1= dimension2.width+insets2.left+insets2.right;
		// Both buttons take the wider of the two text widths, never less than 60, so they always
		// match in size.
		width = Math.max(width, width1);
		if (width < 60) {
			width = 60;
		}
		
		height = dimension1.height+insets.top+insets.bottom;
		height1 = dimension2.height+insets2.top+insets2.bottom;
		
		// Reads the size set in initialize, so initialize must size the dialog before calling this
		// method.
		rt = getBounds();
		
		String str_pkg = getCustInfo().getLocale().getLanguage();
		int x, y;

		// Yes sits 30 px left of centre and No 30 px right of it. For rt.width 300 and width 80:
		// Yes spans 40-120 and No spans 180-260.
		x = rt.width/2 - width;
		x = x - 30;
		if (str_pkg.equals("ko") || str_pkg.equals("zh")) {
			getCustInfo();
			// For ko and zh on AIX, both buttons sit 30 px higher (65 instead of 35 above the
			// bottom edge).
			if (CustInfo.fieldOSName.equals("AIX"))
				ivjButtonYes.setBounds(x,rt.height - 65 - CustInfo.offset , width,height1);
			else
				ivjButtonYes.setBounds(x,rt.height - 35 - CustInfo.offset , width,height1);
		} 
		else {
			ivjButtonYes.setBounds(x,rt.height - 35 - CustInfo.offset , width,height1);
		}
		
		x = x + width;
		x = x + 60;
		if (str_pkg.equals("ko") || str_pkg.equals("zh")) {
			getCustInfo();
			if (CustInfo.fieldOSName.equals("AIX"))
				ivjButtonNo.setBounds(x,rt.height - 65 - CustInfo.offset ,width,height);
			else
				ivjButtonNo.setBounds(x,rt.height - 35 - CustInfo.offset ,width,height);
		} 
		else {
			ivjButtonNo.setBounds(x,rt.height - 35 - CustInfo.offset ,width,height);
		}
		ivjButtonNo.setText(strBoundNo.returnString());
		ivjButtonYes.setText(strBoundYes.returnString());
		getContentPane().add(ivjButtonNo,ivjButtonNo.getName());
		getContentPane().add(ivjButtonYes,ivjButtonYes.getName());
	} 
	catch (Throwable exception) {
		handleException(exception);
	}
	return;
}
/**
 * Closes the dialog when the window is closing.
 */
private void conn0(WindowEvent conn1SourceEvent) {
	try {
		this.dispose();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Creates or cleans up the reminder, then exits the application.
 */
private void conn1(java.awt.event.ActionEvent event) {
	try {
		// The box starts checked, so Yes schedules a reminder unless the user unchecks it.
		// Otherwise the Scheduler cleans up.
		if (getCheckboxExit().isSelected()) 
			new Scheduler(getCustInfo()).createReminder();
		else
			new Scheduler(getCustInfo()).cleanUp();
			
		this.dispose();
		// If the Scheduler call throws, the catch below runs instead, so the dialog stays open and
		// the process keeps running.
		System.exit(0);	
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Closes the dialog without exiting.
 */
private void conn2(java.awt.event.ActionEvent event) {
	try {
		this.dispose();
	} 
	catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Return the ButtonNo property value.
 * @return javax.swing.JButton
 */
private JButton getButtonNo() {
	return ivjButtonNo;
}
/**
 * Return the ButtonYes property value.
 * @return javax.swing.JButton
 */
private JButton getButtonYes() {
	return ivjButtonYes;
}
/**
 * Return the CheckboxExit property value.
 * @return javax.swing.JCheckBox
 */
private JCheckBox getCheckboxExit() {
	if (ivjCheckboxExit == null) {
		try {
			ivjCheckboxExit = new javax.swing.JCheckBox();
			ivjCheckboxExit.setName("CheckboxExit");
			ivjCheckboxExit.setFont(new Font(getCustInfo().type, Font.PLAIN, getCustInfo().size));
			ivjCheckboxExit.setBackground(java.awt.Color.lightGray);
			// Checked by default, so the default outcome of Yes is createReminder.
			ivjCheckboxExit.setSelected(true);
			
			// The shared static CustInfo.strBounds is overwritten by each lookup, so it is read
			// immediately afterwards.
			CustInfo.strBounds = (StrBounds) getCustInfo().rb_24.getObject("IDC_ExitCheckBox");
			ivjCheckboxExit.setText(CustInfo.strBounds.returnString());

			Point p1 = CustInfo.strBounds.returnPoint();
			Dimension d1 = CustInfo.strBounds.returnDimension();
			// Resource point 120,90 with dialog origin 20,30 and offset 0 gives 100,50.
			int xmod = p1.x - xvalue; 
			int ymod = p1.y - (yvalue + 10 + CustInfo.offset);
			ivjCheckboxExit.setBounds(xmod, ymod, d1.width + 150, d1.height+30);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCheckboxExit;
}
/**
 * Return the ContactView property value.
 * @return com.ibm.lexington.prt.ContactView
 */
private ContactView getContactView() {
	if (ivjContactView == null) {
		try {
			ivjContactView = new com.ibm.lexington.prt.ContactView();
			ivjContactView.setName("ContactView");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjContactView;
}
/**
 * Return the CustInfo property value.
 * @return com.ibm.lexington.prt.CustInfo
 */
private CustInfo getCustInfo() {
	if (ivjCustInfo == null) {
		try {
			ivjCustInfo = new CustInfo();
		} 
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCustInfo;
}
/**
 * Return the JTextPaneMessage property value.
 * @return javax.swing.JTextPane
 */
private JTextPane getJTextPaneMessage() {
	if (ivjJTextPaneMessage == null) {
		try {
			ivjJTextPaneMessage = new javax.swing.JTextPane();
			ivjJTextPaneMessage.setName("JTextPaneMessage");
			ivjJTextPaneMessage.setFont(new Font(getCustInfo().type, Font.PLAIN, getCustInfo().size));
			ivjJTextPaneMessage.setEditable(false);
			ivjJTextPaneMessage.setMargin(new Insets (3,3,3,40));
			ivjJTextPaneMessage.setBorder(null);
			ivjJTextPaneMessage.setSelectionColor(java.awt.SystemColor.control);
			ivjJTextPaneMessage.setBackground(java.awt.Color.lightGray);
			ivjJTextPaneMessage.setDisabledTextColor(java.awt.Color.black);
			ivjJTextPaneMessage.setEnabled(false);
			ivjJTextPaneMessage.setAutoscrolls(true);
			
			CustInfo.strBounds = (StrBounds) getCustInfo().rb_24.getObject("IDC_EditExitStatic");
			ivjJTextPaneMessage.setText(CustInfo.strBounds.returnString());
			Point p1 = CustInfo.strBounds.returnPoint();
			Dimension d1 = CustInfo.strBounds.returnDimension();
			int xmod = p1.x - xvalue; 
			int ymod = p1.y - (yvalue + 10 + CustInfo.offset);
			ivjJTextPaneMessage.setBounds(xmod, ymod, d1.width + 5, d1.height+20);
	
			// French text needs a wider pane
			if (getCustInfo().getLocale().toString().equals("fr_FR")) {
				// 95 px wider than the default pane, within the extra 100 px the dialog gets for
				// fr_FR.
				ivjJTextPaneMessage.setBounds(xmod, ymod, d1.width + 100, d1.height+20);
			}

		} 
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJTextPaneMessage;
}
/**
 * Prints an uncaught exception to stdout.
 * @param ivjExc java.lang.Throwable
 */
private void handleException(Throwable ivjExc) {
	System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	ivjExc.printStackTrace(System.out);
}
/**
 * Method to initialize connections
 */
private void initConnections() {
	/* Add listeners */ 
	this.addWindowListener(this);
	getButtonYes().addActionListener(this);
	getButtonNo().addActionListener(this);
	return;
}
/**
 * Builds the dialog contents and centers it on the screen.
 */
private void initialize() {
	setName("ConfirmExitDialog");
	setFont(new Font(getCustInfo().type, Font.PLAIN, getCustInfo().size));
	// A null layout means every child keeps the absolute bounds set on it and nothing resizes.
	getContentPane().setLayout(null);
	setResizable(false);
	setModal(true);
	setBackground(java.awt.Color.lightGray);
	getContentPane().setBackground(java.awt.Color.lightGray);
	setTitle(getCustInfo().title);
	try {
		//new metal theme
		MetalLookAndFeel feel = new MetalLookAndFeel();
		// The look and feel is global through UIManager, so it affects every Swing component
		// created afterwards, not just this dialog.
		MetalLookAndFeel.setCurrentTheme(new BlueMetalTheme());
		UIManager.setLookAndFeel(feel);
		UIManager.put("ToolTip.background", new Color(95, 127, 191));
	} catch (Exception e) {
		e.printStackTrace();
	}
	
	CustInfo.bounds = (Bounds) getCustInfo().rb_24.getObject("IDD_ExitConfirm");
	Dimension d1 = CustInfo.bounds.returnDimension();
   	Point p1 = CustInfo.bounds.returnPoint();
   	// Must be set before the text pane and checkbox are first created, because their getters
   	// subtract these values.
   	xvalue = p1.x;
   	yvalue = p1.y;

	this.setSize(d1.width, d1.height);
	this.getContentPane().setSize(d1.width+5, d1.height);
	
	// Greek and French dialogs need extra room
	String custLang = getCustInfo().getLocale().toString();
	
	if (custLang.equals("el_GR")) { 
		this.setSize(d1.width+50, d1.height+30);
		this.getContentPane().setSize(d1.width+50, d1.height+30);
	}
   	else if (custLang.equals("fr_FR")) { 
		this.setSize(d1.width+100, d1.height);
		this.getContentPane().setSize(d1.width+100, d1.height);
	}  	


	getContentPane().add(getJTextPaneMessage(), getJTextPaneMessage().getName());
	getContentPane().add(getCheckboxExit(), getCheckboxExit().getName());
	// Runs after the size adjustments above, because it reads getBounds to place the buttons.
	addButtons();

    Dimension frameSize = this.getSize();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // A 1024x768 screen and a 400x200 dialog give location 312,284.
    int y = screenSize.height / 2 - frameSize.height / 2;
    int x = screenSize.width / 2 - frameSize.width / 2;
    this.setLocation(x,y);

	// Must follow addButtons, because the button getters return whatever addButtons created.
	initConnections();
	return;
}
/**
 * Method to handle events for the WindowListener interface.
 *
 * @param event java.awt.event.WindowEvent
 */
public void windowActivated(WindowEvent event) {    }
/**
 * Method to handle events for the WindowListener interface.
 *
 * @param event java.awt.event.WindowEvent
 */
public void windowClosed(WindowEvent event) {        }
/**
 * Method to handle events for the WindowListener interface.
 *
 * @param event java.awt.event.WindowEvent
 */
public void windowClosing(WindowEvent event) {
	// Closing from the title bar only disposes, like No. No reminder is created or cleaned up and
	// the application keeps running.
	if (event.getSource() == this) 
		conn0(event);
}
/**
 * Method to handle events for the WindowListener interface.
 *
 * @param event java.awt.event.WindowEvent
 */
public void windowDeactivated(WindowEvent event) {        }
/**
 * Method to handle events for the WindowListener interface.
 *
 * @param event java.awt.event.WindowEvent
 */
public void windowDeiconified(WindowEvent event) {        }
/**
 * Method to handle events for the WindowListener interface.
 *
 * @param event java.awt.event.WindowEvent
 */
public void windowIconified(WindowEvent event) {        }
/**
 * Method to handle events for the WindowListener interface.
 *
 * @param event java.awt.event.WindowEvent
 */
public void windowOpened(WindowEvent event) {	}
}
