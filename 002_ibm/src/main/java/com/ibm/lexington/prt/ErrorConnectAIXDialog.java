package com.ibm.lexington.prt;

import com.ibm.lexington.prt.res.Bounds;
import com.ibm.lexington.prt.res.StrBounds;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeSupport;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Dialog that lets the user choose a connection type (direct, SOCKS, HTTP or autoproxy)
 * and enter the server to connect to the AIX host with.
 */

public class ErrorConnectAIXDialog extends JDialog implements ActionListener, WindowListener {

	private JLabel ivjLabelError = null;
	private JLabel ivjLabelServer = null;
	private JTextField ivjTextServer = null;
	private JTextPane ivjJTextPaneMessage = null;
	protected transient PropertyChangeSupport propertyChange = new PropertyChangeSupport(this);
	private ButtonGroup ivjCheckboxGroup = null;
	private JRadioButton ivjCheckboxDirect = null;
	private JRadioButton ivjCheckboxSocks = null;
	private JRadioButton ivjCheckboxHttp = null;
	private JRadioButton ivjCheckboxAutoproxy = null;
	private JButton ivjButtonOK = null;
	private JButton ivjButtonCancel = null;
	private AddInfoView ivjAddInfoView = null;
	private CustInfo ivjCustInfo = null;
	String fieldMessageCode;
	/**
	 * xvalue and yvalue hold the dialog origin from IDD_JavaConnectDlg and are subtracted from
	 * every child position.
	 */
	private int xvalue = 0;
	private int yvalue = 0;
	private double tMargin = 0.5;
	private double lMargin = 0.5;
	private double bMargin = 0.5;
	private double rMargin = 0.5;
	private double hMargin = 0.5;
	private double spacing = 1.0;
	/**
	 * Constructor for the ErrorConnectAIXDialog class. Builds the dialog using the given
	 * customization information.
	 * 
	 */
	public ErrorConnectAIXDialog(CustInfo value) {
		super();
		ivjCustInfo = value;
		initialize();
	}
	/**
	 * This method detects when buttons are clicked.
	 */
	public void actionPerformed(java.awt.event.ActionEvent e)
	{
		// The wait cursor covers the handler and is restored after either button's work.
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		if (e.getSource() == ivjButtonOK)
			conn1(e);
		if (e.getSource() == ivjButtonCancel)
			connEtoM1(e);
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	/**
	 * This method creates the 'OK' and 'Cancel' buttons, sizes them to their text and
	 * places them near the bottom of the dialog.
	 */
	private void addButtons()
{
	try
	{
		StrBounds cancel, ok;
		Insets insets1, insets2;
		Dimension dimension1, dimension2;
		int new_w;
		int buttonHeight1, buttonHeight2;

		// This creates ivjCustInfo if the constructor was given null. The resources and font below
		// are read from CustInfo's static fields.
		getCustInfo();
		cancel = (StrBounds) CustInfo.rb_aix.getObject("IDC_JavaConnectDlgCancel");
	    ok = (StrBounds) CustInfo.rb_aix.getObject("IDC_JavaConnectDlgOK");

		ivjButtonCancel = new javax.swing.JButton();
		ivjButtonCancel.setName("ButtonCancel");
		ivjButtonCancel.setFont(new java.awt.Font(CustInfo.type, java.awt.Font.PLAIN, CustInfo.size));
		ivjButtonCancel.setBackground(Color.lightGray);
	
		ivjButtonOK = new javax.swing.JButton();
		ivjButtonOK.setName("ButtonOK");
		ivjButtonOK.setFont(new java.awt.Font(CustInfo.type, java.awt.Font.PLAIN, CustInfo.size));
		ivjButtonOK.setBackground(Color.lightGray);

		insets1 = ivjButtonCancel.getInsets();
		insets2 = ivjButtonOK.getInsets();
		dimension1 = Utility.determineTextDimensions(ivjButtonCancel, cancel.returnString());
		dimension2 = Utility.determineTextDimensions(ivjButtonOK, ok.returnString());
	
		// Both buttons get one shared width: the wider of the two texts plus their side insets,
		// and at least 60. For example, Cancel text 40 + insets 14 + 14 = 68 and OK text 16 + 28 =
		// 44 give 68.
		new_w = Math.max((dimension1.width + insets1.left + insets1.right),(dimension2.width + insets2.left + insets2.right));
		
		if (new_w < 60)
		    new_w = 60;
	
		buttonHeight1 = (dimension1.height + insets1.top + insets1.bottom);
		buttonHeight2 = (dimension2.height + insets2.top + insets2.bottom);

		// This reads the size set in initialize, including the fr_FR widening, so addButtons must
		// run after setSize.
		Rectangle rect = getBounds();
		String language = this.getCustInfo().getLocale().getLanguage();
		// The first else pairs with the OS test and the second with the language test. Only ko or
		// zh with that OS name lifts the buttons to height - 65. Every other case uses height -
		// 35, and both are moved up by CustInfo.offset.
		if ((language.equals("ko")) || (language.equals("zh")))
		    if (CustInfo.fieldOSName.equals("AIX"))
	    	{
			    // OK ends 30 pixels left of the centre and Cancel starts 30 pixels right of it.
			    // With a width of 400 and new_w of 68, OK spans 102 to 170 and Cancel spans 230 to
			    // 298.
			    ivjButtonOK.setBounds((rect.width/2-new_w-30),(rect.height-65-CustInfo.offset),new_w,buttonHeight2);
			    ivjButtonCancel.setBounds((rect.width/2-new_w-30+new_w+60),(rect.height-65-CustInfo.offset),new_w,buttonHeight1);
    		}
	    	else
	    	{
			    ivjButtonOK.setBounds((rect.width/2-new_w-30),(rect.height-35-CustInfo.offset),new_w,buttonHeight2);
			    ivjButtonCancel.setBounds((rect.width/2-new_w-30+new_w+60),(rect.height-35-CustInfo.offset),new_w,buttonHeight1);
	    	}
		else
	    	{
			    ivjButtonOK.setBounds((rect.width/2-new_w-30),(rect.height-35-CustInfo.offset),new_w,buttonHeight2);
			    ivjButtonCancel.setBounds((rect.width/2-new_w-30+new_w+60),(rect.height-35-CustInfo.offset),new_w,buttonHeight1);
		    }
		ivjButtonCancel.setText(cancel.returnString());
		ivjButtonOK.setText(ok.returnString());

		getContentPane().add(ivjButtonCancel, ivjButtonCancel.getName());
		getContentPane().add(ivjButtonOK, ivjButtonOK.getName());
	}
	catch (java.lang.Throwable ivjExc)
	{
		handleException(ivjExc);
	}
}
    /**
	 * This method adds a listener that is told when a bound property changes.
	 * 
	 */
	public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
		propertyChange.addPropertyChangeListener(listener);
	}
	/**
	 * This method closes the dialog when the window is closed.
	 */
	private void conn0(java.awt.event.WindowEvent windowEvent)
	{
		try
		{
			// Unlike OK and Cancel, this path does not touch AddInfoView.aixDialogCancel.
			this.dispose();

		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	/**
	 * This method is called when the 'OK' button is clicked.  It stores the chosen connection type
	 * and the entered server name and port in CustInfo and closes the dialog.
	 * 
	 */
	private void conn1(ActionEvent actionEvent)
	{
		// The default port is "80", or "1080" when SOCKS is chosen. A port typed after a colon
		// overrides either default.
		String portString = new String("80");
		int portInt;
		try
		{
			// Direct starts selected, and the ButtonGroup allows only one selection. The stored
			// codes are Direct 0, HTTP 1, SOCKS 2 and Autoproxy 3, which is not the order the
			// buttons are checked in.
			if (getCheckboxDirect().isSelected())
				getCustInfo().connType = 0;
			else if (getCheckboxSocks().isSelected())
			{
				 getCustInfo().connType = 2;
				 portString = new String("1080");
			}
			else if (getCheckboxHttp().isSelected())
				 getCustInfo().connType = 1;
			else if (getCheckboxAutoproxy().isSelected())
				 getCustInfo().connType = 3;
			
			// The text is used as typed, without trimming. An empty field gives an empty
			// serverName and the default port.
			String serverTemp = new String(getTextServer().getText());
			
            // Cut off the "http://" if the user typed it in

            if (serverTemp.toLowerCase().startsWith("http://"))
                 serverTemp = serverTemp.substring(7);
            else if (serverTemp.toLowerCase().startsWith("https://"))
                 serverTemp = serverTemp.substring(8);
	
            // cut off any port #s if the user typed them in
			
			int portDelim = serverTemp.lastIndexOf(":");

			// The text is split at the last colon. For example, "name:8080" gives server "name"
			// and port "8080". If the part after the colon is not a number, the default port
			// stays, but the server name is still cut at the colon.
			if (portDelim != -1)
			{
				try
				{
					// Parsing and reformatting normalizes the port text, so "08080" is stored as
					// "8080".
					portInt = Integer.parseInt(serverTemp.substring(portDelim+1));
					portString = Integer.toString(portInt);
				}
				catch (NumberFormatException e)
				{
					System.out.println("Invalid port #: " + e);
				}
				// The server name is set here even when the port text failed to parse.
				getCustInfo().serverName = new String(serverTemp.substring(0,portDelim));
			}
			else
			    getCustInfo().serverName = new String(serverTemp);
			
			getCustInfo().serverPort = portString;	
			System.out.println("Server Name: " + getCustInfo().serverName);
			System.out.println("Server Port: " + getCustInfo().serverPort);
			System.out.println("ConnType: " + getCustInfo().connType);
			// OK clears the static AddInfoView.aixDialogCancel flag and Cancel sets it. Closing
			// the window with its close box goes through conn0 and leaves the flag unchanged, so
			// the caller sees whatever value it held before.
			AddInfoView.aixDialogCancel = false;
			this.dispose();
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	/**
	 * This method closes the dialog.
	 */
	private void conn2(ActionEvent actionEvent)
	{
		try
		{
			this.dispose();
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	/**
	 * This method marks the dialog as cancelled and closes it when the 'Cancel' button is clicked.
	 * 
	 */
	private void connEtoM1(ActionEvent actionEvent) {
		try {
			AddInfoView.aixDialogCancel = true;
			this.dispose();
			
		} 
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * This method adds the 'Direct' radio button to the group of connection radio buttons.
	 * 
	 */
	private void connPtoP1SetTarget() {
		try {
			this.getCheckboxGroup().add(getCheckboxDirect());
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * This method adds the 'SOCKS' radio button to the group of connection radio buttons.
	 * 
	 */
	private void connPtoP2SetTarget() {
		try {
			this.getCheckboxGroup().add(getCheckboxSocks());
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * This method adds the 'HTTP' radio button to the group of connection radio buttons.
	 * 
	 */
	private void connPtoP3SetTarget() {
		try {
			this.getCheckboxGroup().add(getCheckboxHttp());
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * This method adds the 'Autoproxy' radio button to the group of connection radio buttons.
	 * 
	 */
	private void connPtoP4SetTarget() {
		try {
			this.getCheckboxGroup().add(getCheckboxAutoproxy());
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
     * This method notifies the registered listeners that a property has changed.
     * 
     */
	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		// JDialog's constructor fires changes before this field is set
		if (propertyChange != null)
			propertyChange.firePropertyChange(propertyName, oldValue, newValue);
	}
	/**
	 * This method returns the AddInfoView, creating it on first use.
	 * 
	 */
	private AddInfoView getAddInfoView() {
		if (ivjAddInfoView == null) {
			try {
				ivjAddInfoView = new AddInfoView();
				ivjAddInfoView.setName("AddInfoView");
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAddInfoView;
	}
	/**
	 * This method returns the 'Autoproxy' connection type radio button.
	 * 
	 */
	private JRadioButton getCheckboxAutoproxy() {
		if (ivjCheckboxAutoproxy == null) {
			try {
				ivjCheckboxAutoproxy = new JRadioButton();
				ivjCheckboxAutoproxy.setName("CheckboxAutoproxy");
				ivjCheckboxAutoproxy.setFont(new java.awt.Font(this.getCustInfo().type, java.awt.Font.PLAIN, CustInfo.size));
				ivjCheckboxAutoproxy.setBackground(Color.lightGray);
				ivjCheckboxAutoproxy.setSelected(false);
				// CustInfo.strBounds is a shared static that every getter overwrites, so its point
				// and size must be read straight after this assignment.
				CustInfo.strBounds = (StrBounds) CustInfo.rb_aix.getObject("IDC_RADIOJavaConnectDlgAutoproxy");
				ivjCheckboxAutoproxy.setText(CustInfo.strBounds.returnString());
				Point pt = CustInfo.strBounds.returnPoint();
				Dimension dim = CustInfo.strBounds.returnDimension();
				// Resource positions are made relative to the dialog origin and moved up by
				// CustInfo.offset. A point (120, 90), an origin (10, 20) and an offset of 5 give
				// (110, 65). xvalue and yvalue are still 0 until initialize has read
				// IDD_JavaConnectDlg, so these getters must first run after that.
				ivjCheckboxAutoproxy.setBounds((pt.x-xvalue),pt.y-(CustInfo.offset+yvalue),dim.width,dim.height);
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheckboxAutoproxy;
	}
	/**
	 * This method returns the 'Direct' connection type radio button.
	 * 
	 */
	private JRadioButton getCheckboxDirect() {
		if (ivjCheckboxDirect == null) {
			try {
				ivjCheckboxDirect = new JRadioButton();
				ivjCheckboxDirect.setName("CheckboxDirect");
				ivjCheckboxDirect.setFont(new java.awt.Font(this.getCustInfo().type, java.awt.Font.PLAIN, CustInfo.size));
				ivjCheckboxDirect.setBackground(Color.lightGray);
				ivjCheckboxDirect.setSelected(true);
				CustInfo.strBounds = (StrBounds) CustInfo.rb_aix.getObject("IDC_RADIOJavaConnectDlgDirect");
				ivjCheckboxDirect.setText(CustInfo.strBounds.returnString());
				Point pt = CustInfo.strBounds.returnPoint();
				Dimension dim = CustInfo.strBounds.returnDimension();	
				ivjCheckboxDirect.setBounds((pt.x-xvalue),pt.y-(CustInfo.offset+yvalue),dim.width,dim.height);
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheckboxDirect;
	}
	/**
	 * Return the checkboxGroup property value.
	 * 
	 */
	private ButtonGroup getCheckboxGroup() {
		if (ivjCheckboxGroup == null) {
			try {
				ivjCheckboxGroup = new ButtonGroup();
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheckboxGroup;
	}
	/**
	 * This method returns the 'HTTP' connection type radio button.
	 * 
	 */
	private JRadioButton getCheckboxHttp() {
		if (ivjCheckboxHttp == null) {
			try {
				ivjCheckboxHttp = new JRadioButton();
				ivjCheckboxHttp.setName("CheckboxHttp");
				ivjCheckboxHttp.setFont(new java.awt.Font(this.getCustInfo().type, java.awt.Font.PLAIN, CustInfo.size));
				ivjCheckboxHttp.setBackground(Color.lightGray);
				ivjCheckboxHttp.setSelected(false);
				CustInfo.strBounds = (StrBounds) CustInfo.rb_aix.getObject("IDC_RADIOJavaConnectDlgHttp");
				ivjCheckboxHttp.setText(CustInfo.strBounds.returnString());
				Point pt = CustInfo.strBounds.returnPoint();
				Dimension dim = CustInfo.strBounds.returnDimension();
				ivjCheckboxHttp.setBounds((pt.x-xvalue),pt.y-(CustInfo.offset+yvalue),dim.width,dim.height);
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheckboxHttp;
	}
	/**
	 * This method returns the 'SOCKS' connection type radio button.
	 * 
	 */
	private JRadioButton getCheckboxSocks() {
		if (ivjCheckboxSocks == null) {
			try {
				ivjCheckboxSocks = new JRadioButton();
				ivjCheckboxSocks.setName("CheckboxSocks");
				ivjCheckboxSocks.setFont(new java.awt.Font(this.getCustInfo().type, java.awt.Font.PLAIN, CustInfo.size));
				ivjCheckboxSocks.setBackground(Color.lightGray);
				ivjCheckboxSocks.setSelected(false);
				CustInfo.strBounds = (StrBounds) CustInfo.rb_aix.getObject("IDC_RADIOJavaConnectDlgSocks");
				ivjCheckboxSocks.setText(CustInfo.strBounds.returnString());
				Point pt = CustInfo.strBounds.returnPoint();
				Dimension dim = CustInfo.strBounds.returnDimension();
				ivjCheckboxSocks.setBounds((pt.x-xvalue),pt.y-(CustInfo.offset+yvalue),dim.width,dim.height);
			} 
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheckboxSocks;
	}
	/**
	 * This method returns the customization information, creating it on first use.
	 * 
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
	 * This method returns the read-only text pane that shows the connection instructions.
	 * 
	 */
	private JTextPane getJTextPaneMessage() {
		if (ivjJTextPaneMessage == null) {
			try {
				ivjJTextPaneMessage = new JTextPane();
				ivjJTextPaneMessage.setName("JTextPaneMessage");
				ivjJTextPaneMessage.setFont(new java.awt.Font(this.getCustInfo().type, java.awt.Font.PLAIN, CustInfo.size));
				ivjJTextPaneMessage.setEditable(false);
				ivjJTextPaneMessage.setMargin(new java.awt.Insets(3, 5, 3, 5));
				ivjJTextPaneMessage.setBorder(null);
				ivjJTextPaneMessage.setSelectionColor(SystemColor.control);
				ivjJTextPaneMessage.setBackground(Color.lightGray);
				ivjJTextPaneMessage.setDisabledTextColor(Color.black);
				ivjJTextPaneMessage.setEnabled(false);
				ivjJTextPaneMessage.setAutoscrolls(true);
				CustInfo.strBounds = (StrBounds) CustInfo.rb_aix.getObject("IDC_STATICJavaConnectDlgInstructions");
				ivjJTextPaneMessage.setText(CustInfo.strBounds.returnString());
				Point pt = CustInfo.strBounds.returnPoint();
				Dimension dim = CustInfo.strBounds.returnDimension();
				// The instructions sit 10 pixels higher than the other components.
				ivjJTextPaneMessage.setBounds((pt.x-xvalue),pt.y-(CustInfo.offset+yvalue+10),dim.width,dim.height);
				// Only the exact locale "fr_FR" gets the extra 70 pixels of width, matching the
				// dialog widening in initialize. Locales such as "fr" or "fr_CA" do not.
				if (this.getCustInfo().getLocale().toString().equals("fr_FR"))
				{
					ivjJTextPaneMessage.setBounds((pt.x-xvalue),pt.y-(CustInfo.offset+yvalue+10),dim.width + 70,dim.height);				
				}
			}

			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJTextPaneMessage;
	}
	/**
	 * This method returns the label showing the connection error message.
	 * 
	 */
	private JLabel getLabelError() {
		if (ivjLabelError == null) {
			try {
				ivjLabelError = new JLabel();
				ivjLabelError.setName("LabelError");
				ivjLabelError.setFont(new java.awt.Font(this.getCustInfo().type, java.awt.Font.PLAIN, CustInfo.size));
				ivjLabelError.setBackground(Color.lightGray);
				ivjLabelError.setForeground(Color.black);
				CustInfo.strBounds = (StrBounds) CustInfo.rb_aix.getObject("IDC_STATICJavaConnectDlgError");
				// The label text comes from IDS_JavaConnectDlgConnectError, while its position
				// comes from the IDC_STATICJavaConnectDlgError bounds.
				ivjLabelError.setText((CustInfo.rb_aix.getObject("IDS_JavaConnectDlgConnectError")).toString());
				Point pt = CustInfo.strBounds.returnPoint();
				Dimension dim = CustInfo.strBounds.returnDimension();
				ivjLabelError.setBounds((pt.x-xvalue),pt.y-(CustInfo.offset+yvalue+10),dim.width,dim.height);
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelError;
	}
	/**
	 * This method returns a label describing where to enter the AIX host server name.
	 * 
	 */
	private JLabel getLabelServer() {
		if (ivjLabelServer == null) {
			try {
				ivjLabelServer = new JLabel();
				ivjLabelServer.setName("LabelServer");
				ivjLabelServer.setFont(new java.awt.Font(this.getCustInfo().type, java.awt.Font.PLAIN, CustInfo.size));
				ivjLabelServer.setBackground(Color.lightGray);
				ivjLabelServer.setForeground(Color.black);
				CustInfo.strBounds = (StrBounds) CustInfo.rb_aix.getObject("IDC_STATICJavaConnectDlgServer");
				ivjLabelServer.setText(CustInfo.strBounds.returnString());
				Point pt = CustInfo.strBounds.returnPoint();
				Dimension dim = CustInfo.strBounds.returnDimension();
				ivjLabelServer.setBounds((pt.x-xvalue),pt.y-(CustInfo.offset+yvalue),dim.width,dim.height);
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelServer;
	}
	/**
	 * This method returns the message code, creating an empty one if none is set.
	 * 
	 */
	public String getMessageCode() {
		if (fieldMessageCode == null)
		{
			try
			{
				// Returns an empty string instead of null. That string stays in the field until
				// setMessageCode replaces it.
				fieldMessageCode = new String();
			}
			catch (Throwable ivjExc)
			{
				System.err.println("Exception creating messageCodeproperty.");
			}

		}
		return fieldMessageCode;
	}
	/**
	 * This method returns the text field for the host server name.
	 * 
	 */
	public JTextField getTextServer() {
		if (ivjTextServer == null) {
			try {
				ivjTextServer = new JTextField();
				ivjTextServer.setName("TextServer");
				ivjTextServer.setFont(new java.awt.Font(this.getCustInfo().type, java.awt.Font.PLAIN, CustInfo.size));
				ivjTextServer.setBackground(Color.white);
				CustInfo.bounds = (Bounds) CustInfo.rb_aix.getObject("IDC_EDITJavaConnectDlg");
				Point pt = CustInfo.bounds.returnPoint();
				Dimension dim = CustInfo.bounds.returnDimension();
				ivjTextServer.setBounds((pt.x-xvalue),pt.y-(CustInfo.offset+yvalue),dim.width,dim.height);
			}
			catch (java.lang.Throwable ivjExc) {
				System.out.println("Server Error " + ivjExc);
			}
		}
		return ivjTextServer;
	}
	/**
	 * This method prints any exception caught in this dialog to standard output.
	 * 
	 */
	private void handleException(java.lang.Throwable exception) {
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}
	/**
	 * This method registers the window and button listeners and puts the connection type
	 * radio buttons into one ButtonGroup, so only one of them can be selected.
	 * 
	 */
	private void initConnections() {
		// This dereferences the button fields directly, so it must run after addButtons has
		// created them.
		this.addWindowListener(this);
		ivjButtonOK.addActionListener(this);
		ivjButtonCancel.addActionListener(this);
		// Grouping the radio buttons lets only one connection type be selected. Direct was already
		// selected before it was added, so it stays the group's selection.
		connPtoP1SetTarget();
		connPtoP2SetTarget();
		connPtoP3SetTarget();
		connPtoP4SetTarget();
	}
	/**
	 * This method builds the dialog for choosing the connection type and server.
	 * 
	 */
	private void initialize() {
		this.setName("ErroConnectAIXDialog");
		this.setFont(new java.awt.Font(this.getCustInfo().type, java.awt.Font.PLAIN, CustInfo.size));
		// With no layout manager, every component is placed by its setBounds call. A component
		// given no bounds stays zero-sized.
		getContentPane().setLayout(null);
		setResizable(false);
		// Being modal, showing the dialog blocks the caller until one of the dispose paths runs.
		// The caller can then read the CustInfo fields and the cancel flag.
		setModal(true);
		setBackground(Color.lightGray);
		getContentPane().setBackground(Color.lightGray);
		setTitle(CustInfo.title);
		try {
			MetalLookAndFeel feel = new MetalLookAndFeel();
			// The theme is set before the look and feel is installed so that the look and feel
			// picks it up. This changes the look and feel for the whole process, not just this
			// dialog. A failure is only printed, and the dialog keeps the current look and feel.
			MetalLookAndFeel.setCurrentTheme(new BlueMetalTheme());
			UIManager.setLookAndFeel(feel);	
			javax.swing.UIManager.put("ToolTip.background", new Color(0x5F7FBF));
	    }
	    catch(Exception e){ e.printStackTrace(); }
		CustInfo.bounds = (Bounds) CustInfo.rb_aix.getObject("IDD_JavaConnectDlg");
		Dimension dim = CustInfo.bounds.returnDimension();
		Point pt = CustInfo.bounds.returnPoint();
		xvalue = pt.x;
		yvalue = pt.y;
		// The fr_FR branch below replaces this size with one 70 pixels wider. Everything added
		// afterwards, including the button placement, reads the final size.
		setSize(dim.width, dim.height);
		this.getContentPane().setSize(dim.width, dim.height);
		if (this.getCustInfo().getLocale().toString().equals("fr_FR"))
		{
			setSize(dim.width +70, dim.height);
			this.getContentPane().setSize(dim.width + 70, dim.height);
		}
		// The getters are first called here, after xvalue and yvalue are set.
		this.getContentPane().add(getJTextPaneMessage(), getJTextPaneMessage().getName());
		this.getContentPane().add(getCheckboxDirect(), getCheckboxDirect().getName());
		this.getContentPane().add(getCheckboxSocks(), getCheckboxSocks().getName());
		this.getContentPane().add(getCheckboxHttp(), getCheckboxHttp().getName());
		this.getContentPane().add(getCheckboxAutoproxy(), getCheckboxAutoproxy().getName());
		this.getContentPane().add(getLabelServer(), getLabelServer().getName());
		this.getContentPane().add(getTextServer(), getTextServer().getName());
		this.getContentPane().add(getLabelError(), getLabelError().getName());
		addButtons();
		initConnections();
		
		// Center the dialog on the screen
		Dimension labelSize = this.getSize();
		Toolkit tk = Toolkit.getDefaultToolkit();
		Dimension labelLoc = tk.getScreenSize();
		// This uses the final dialog size. A 1024 x 768 screen and a 400 x 300 dialog give (312,
		// 234).
		int labelLocLeft = labelLoc.width / 2 - labelSize.width / 2;
		int labelLocTop = labelLoc.height / 2 - labelSize.height / 2;
		this.setLocation(labelLocLeft, labelLocTop);
	}
	/**
	 * This method removes a listener that was told when a bound property changes.
	 * 
	 */
	public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
		propertyChange.removePropertyChangeListener(listener);
	}
	/**
	 * This method sets the message code, notifies the listeners and shows the code in the error label.
	 */
	public void setMessageCode(String fieldMessageCode_New) {
		String oldValue = this.fieldMessageCode;
		this.fieldMessageCode = fieldMessageCode_New;
		// Listeners see the previous code, which may be null, as the old value.
		firePropertyChange("messageCode", oldValue, fieldMessageCode);
			
		getLabelError().setText(fieldMessageCode);
	}
	/**
	 * This method does nothing.
	 */
	public void windowActivated(java.awt.event.WindowEvent windowEvent) {}
	/***
	 * This method does nothing.
	 */
	public void windowClosed(java.awt.event.WindowEvent windowEvent) {
	}
	/**
	 * This method handles what to do when the 'x' button to close the window is
	 * clicked.
	 * 
	 * param windowEvent The window event object information.
	 */
	public void windowClosing(java.awt.event.WindowEvent windowEvent) {
		// The listener is registered on this dialog in initConnections, so only its own close
		// events are handled.
		if (windowEvent.getSource() == this)
			conn0(windowEvent);
	}
	/**
	 * This method does nothing.
	 */
	public void windowDeactivated(java.awt.event.WindowEvent windowEvent) {}
	/**
	 * This method does nothing.
	 */
	public void windowDeiconified(java.awt.event.WindowEvent windowEvent) {}
	/**
     * This method does nothing.
	 */
	public void windowIconified(java.awt.event.WindowEvent windowEvent) {}
	/**
     * This method does nothing.
	 */
	public void windowOpened(java.awt.event.WindowEvent windowEvent) {
}
}
