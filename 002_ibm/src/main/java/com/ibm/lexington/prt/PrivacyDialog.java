/*
 * Shows a modal, fixed-size dialog holding a read-only block of privacy text and one OK button,
 * laid out with absolute coordinates read from the CustInfo resource bundles. The constructor runs
 * initialize, which reads the dialog's origin and size, installs the look and feel, builds the
 * content panel and then centers the window. Building the panel lazily creates the text pane and
 * then the button, and the button's placement depends on the dialog size already being set.
 * Pressing OK or closing the window disposes the dialog, and any error while building is printed
 * to standard output instead of being thrown.
 */
package com.ibm.lexington.prt;

import com.ibm.lexington.prt.res.Bounds;
import com.ibm.lexington.prt.res.StrBounds;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

/** This Class displays the privacy panel.
 *	@see com.ibm.lexington.prt.CustInfo
 */

    
public class PrivacyDialog extends JDialog implements ActionListener, WindowListener {

		private CustInfo ivjCustInfo = null;
	    private JButton ivjButtonOK = null;
		private JPanel ivjContentsPane = null;
		private JTextPane   ivjJTextPanePrivacy = null;

		protected transient PropertyChangeSupport propertyChange;

		/**
		 * Origin of the dialog from the IDD_Privacy resource, subtracted from child resource
		 * coordinates to make them relative to the panel; initialize sets it before the text pane
		 * is built.
		 */
		private int xvalue = 0;
		private int yvalue = 0;
		
public PrivacyDialog( Frame owner ) {
	super(owner);
	initialize();
}
/**
 * Only events whose source is the OK button dispose the dialog; any other source is ignored.
 */
public void actionPerformed(ActionEvent e) {
    if ( e.getSource() == ivjButtonOK) 
	connEtoM1(e);
}
	/**
	 * Builds the OK button from the IDC_PrivacyOK resource. It is sized to its text plus insets,
	 * centered horizontally in the dialog and placed a fixed distance above its bottom edge;
	 * because it reads getBounds, the dialog must already be sized.
	 */
	private void addButtons() {
	
		try {

			// reference relevant resources from CustInfo
			
			getCustInfo();
			StrBounds OK = (StrBounds)CustInfo.rb.getObject("IDC_PrivacyOK");
			
			ivjButtonOK = new JButton();
			ivjButtonOK.setName("ButtonOK");
			ivjButtonOK.setFont(new Font(CustInfo.type,Font.PLAIN, CustInfo.size));
			ivjButtonOK.setBackground(Color.lightGray);
			
			// determine button dimensions
			
			Insets insets = ivjButtonOK.getInsets();			
			Dimension buttonDim = Utility.determineTextDimensions(ivjButtonOK, OK.returnString());
			int buttonX = buttonDim.width + insets.left + insets.right;
			// Minimum width keeps short labels usable, so a button 40 wide becomes 60.
			if (buttonX < 60) buttonX = 60;
			int buttonY = buttonDim.height + insets.top + insets.bottom;
			
			// place button based on button size and container size
			
			Rectangle containerDim = getBounds();
			String language = getCustInfo().getLocale().getLanguage();
			// Example: a dialog 400 wide with a 60-wide button gives x = 200 - 30 = 170.
			int x = (containerDim.width/2)-(buttonX/2);
			if (language.equals("ko") || language.equals("zh")) {
				getCustInfo();
				// Korean or Chinese on AIX raises the button to 55 plus offset above the bottom
				// instead of 35, to fit the taller dialog set in initialize.
				if (CustInfo.fieldOSName.equals("AIX")) {
					ivjButtonOK.setBounds( x, (containerDim.height -(55 + CustInfo.offset)), buttonX, buttonY);
				} else {
				ivjButtonOK.setBounds( x, (containerDim.height -(35 + CustInfo.offset)), buttonX, buttonY);
				}
			}
			else 
				ivjButtonOK.setBounds( x, (containerDim.height -(35 + CustInfo.offset)), buttonX, buttonY);

			ivjButtonOK.setText(OK.returnString());
			// getContentsPane returns the panel already stored in its field, so this call does not
			// rebuild it.
			getContentsPane().add(ivjButtonOK, ivjButtonOK.getName());
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
	getPropertyChange().addPropertyChangeListener(listener);
}
/**
 * Window-closing handler: disposes the dialog, printing any error.
 */
private void connEtoC1(WindowEvent e) {	// window closing --> dispose()
	try {
		dispose();
	} catch ( java.lang.Throwable ivjExc ) {
		handleException( ivjExc );
	}
}
private void connEtoM1(ActionEvent e) {	// ButtonOK action --> dispose()
	try {
		dispose();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
	getPropertyChange().firePropertyChange(propertyName, oldValue, newValue);
}
/** This is the get method for the JPanel ContentsPane.
  *	@return javax.swing.JPanel
  */
	
private JPanel getContentsPane() {
			
				// Builds the panel once with a null layout, so every child needs explicit bounds.
				// The field is assigned before the getContentsPane calls below, so those calls
				// return this same panel instead of recursing; the text pane is added before the
				// button.
				if ( ivjContentsPane == null ) {
					try {
						ivjContentsPane = new JPanel();
						ivjContentsPane.setName("ContentsPane");
						ivjContentsPane.setLayout( null );
		
			
						getContentsPane().setBackground (Color.lightGray);		
						getContentsPane().add ( getJTextPanePrivacy() , getJTextPanePrivacy().getName() );
						
						addButtons();
					} catch ( java.lang.Throwable ivjExc ) {
						handleException(ivjExc);
					}
				}
				
				return ivjContentsPane;
	}
	
	/**
	 * Creates CustInfo at most once; if construction throws, the error is printed, null is
	 * returned and the next call tries again.
	 */
	private CustInfo getCustInfo() {
		if ( ivjCustInfo == null ) {
			try {
				ivjCustInfo = new CustInfo();
			} catch ( java.lang.Throwable ivjExc ) {
				handleException(ivjExc);
				}
			}
				return ivjCustInfo;
	}
	/**
	 * Builds the read-only text pane once from the privacy message resources, placed at the
	 * IDC_STATICPrivacy bounds. For Greek the sections are wrapped line by line; for every other
	 * locale they are set unwrapped with blank lines between them.
	 */
	private JTextPane getJTextPanePrivacy() {

		String privacy		= null;
		String privacy1		= "";
		String privacy2		= "";
		String privacy3		= "";
		String privacy4		= "";
		String privacy5		= "";
		int lineLength 		= 0;
		FontMetrics fm 		= null;
		Locale l 			= null;
			
			CustInfo access = getCustInfo();				
				
			if ( ivjJTextPanePrivacy == null) {
					
				try {

					// reference relevant resources from CustInfo
					
					CustInfo.strBounds = (StrBounds)CustInfo.rb.getObject("IDC_STATICPrivacy");

					// obtain privacy text to be displayed
					
					Object privacy1Obj = CustInfo.rb_24.getObject("IDS_MsgPrivacy1");
					Object privacy2Obj = CustInfo.rb_24.getObject("IDS_MsgPrivacy2");					
					Object privacy2bObj = CustInfo.rb_24.getObject("IDS_MsgPrivacy2b");
					Object privacy3Obj = CustInfo.rb_24.getObject("IDS_MsgPrivacy3");
					Object privacy4Obj = CustInfo.rb_24.getObject("IDS_MsgPrivacy4");
					Object privacy5Obj = CustInfo.rb_24.getObject("IDS_MsgPrivacy5");	
										
					privacy1 = privacy1Obj.toString();
					privacy2 = privacy2Obj.toString();
					// Part 2b is appended directly to part 2 so the two form one section.
					privacy2 = privacy2 + privacy2bObj.toString();
					 
					privacy3 = privacy3Obj.toString();
					privacy4 = privacy4Obj.toString();
					privacy5 = privacy5Obj.toString();
					
					
					// For any brand other than "ibm", a brand-specific lead text is fetched and
					// later put in front of the first section.
					if (!access.getBrandName().equals("ibm")) {
						privacy = CustInfo.rb_brand.getObject("IDS_MsgPrivacyIBMComp").toString();
					}	

					
					/* new JTextPane with settings */
				
					ivjJTextPanePrivacy = new JTextPane();
					ivjJTextPanePrivacy.setName("JTextPanePrivacy");
					// Uneditable and disabled so the text can't be changed, while the disabled
					// text color keeps it black instead of greyed.
					ivjJTextPanePrivacy.setEditable(false);
					ivjJTextPanePrivacy.setMargin(new Insets( 3, 5, 3, 5 ) );
					ivjJTextPanePrivacy.setSelectionColor(SystemColor.control);
					ivjJTextPanePrivacy.setBackground(Color.lightGray);
					ivjJTextPanePrivacy.setDisabledTextColor(Color.black);
					ivjJTextPanePrivacy.setFont(new Font(CustInfo.type,Font.PLAIN, CustInfo.size));
					ivjJTextPanePrivacy.setEnabled(false);
					ivjJTextPanePrivacy.setAlignmentY(1.0f);
					ivjJTextPanePrivacy.setAutoscrolls(true);
					ivjJTextPanePrivacy.setAlignmentX(1.0f);
				
					Point point = CustInfo.strBounds.returnPoint();
					Dimension dim = CustInfo.strBounds.returnDimension();
					// Resource coordinates are shifted by the dialog origin and CustInfo.offset to
					// make them relative to the panel.
					ivjJTextPanePrivacy.setBounds ( point.x - xvalue , point.y - ( CustInfo.offset + yvalue ), dim.width, dim.height );
					
					// Greek enlarges the pane by 30 in both directions, matching the 30 added to
					// the dialog in initialize.
					if (getCustInfo().getLocale().toString().equals("el_GR")){
						ivjJTextPanePrivacy.setBounds ( point.x - xvalue , point.y - ( CustInfo.offset + yvalue ), dim.width+30, dim.height+30 );
						}
					if ( (getCustInfo().getOSName()).equals("AIX") && (getCustInfo().getLocale().toString().equals("ko_KR") || getCustInfo().getLocale().toString().equals("zh_CN") )) {
							// extra height for Korean/Chinese text on AIX
							ivjJTextPanePrivacy.setBounds ( point.x - xvalue , point.y - ( CustInfo.offset + yvalue ), dim.width, dim.height+20 );
						}
					
					// breaking up the text into strings to fit into JTextPane
					
					if (getCustInfo().getLocale().toString().equals("el_GR")){
			
						if (privacy != null)
							
							privacy1 = (privacy + privacy1);
						
						// The first four sections are passed to TextBreaker with 70 and the last
						// with 80.
						int j = 70;
						int k = 80;
						
						TextBreaker tb = new TextBreaker (fm, l, lineLength); 
						
						String[] TEXT_l1 = tb.getTextLines(privacy1, j);
						String[] TEXT_l2 = tb.getTextLines(privacy2, j);
						String[] TEXT_l3 = tb.getTextLines(privacy3, j);
						String[] TEXT_l4 = tb.getTextLines(privacy4, j);
						String[] TEXT_l5 = tb.getTextLines(privacy5, k);
						
						int TEXT_l1len = TEXT_l1.length;
						privacy1 = "";
						// Each wrapped line ends with a newline, so the extra newline in the join
						// below leaves one blank line between sections.
						for (int i = 0; i < TEXT_l1len; i++) {
								privacy1 = (privacy1 + TEXT_l1[i]+ "\n");
						}
										
						int TEXT_l2len = TEXT_l2.length;
						privacy2 = "";
						for (int m = 0; m < TEXT_l2len; m++) {
								privacy2 = (privacy2 + TEXT_l2[m]+ "\n");
						}
						int TEXT_l3len = TEXT_l3.length;
						privacy3 = "";
						for (int n = 0; n < TEXT_l3len; n++) {
								privacy3 = (privacy3 + TEXT_l3[n]+ "\n");
							}
						int TEXT_l4len = TEXT_l4.length;
						privacy4 = "";
						for (int p = 0; p < TEXT_l4len; p++) {
							privacy4 = (privacy4 + TEXT_l4[p]+ "\n");
						}
						int TEXT_l5len = TEXT_l5.length;
						privacy5 = "";
						for (int q = 0; q < TEXT_l5len; q++) {
							privacy5 = (privacy5 + TEXT_l5[q]+ "\n");
						}
												
						String DDD1= (privacy1+"\n"+privacy2+"\n"+privacy3+"\n"+privacy4+"\n"+privacy5);						
					
						ivjJTextPanePrivacy.setText(DDD1);
						
						}
					
					// ELSE setting text as a String without breaking it up
					
					else {
						// The brand lead text, when present, runs straight into the first section
						// with no break in between.
						if (privacy != null) {
							ivjJTextPanePrivacy.setText(privacy+  privacy1 + "\n" +"\n" + privacy2 + "\n"+"\n" +privacy3 + "\n"+"\n" +privacy4 + "\n"+"\n" +privacy5);
						} else {
							ivjJTextPanePrivacy.setText(privacy1+ "\n" +"\n" + privacy2 + "\n" +	"\n" + privacy3 + "\n" + "\n" + privacy4 + "\n" + "\n" + privacy5);
						}
					
					}
					
					
				} catch ( java.lang.Throwable ivjExc ) {
						handleException( ivjExc );
				}
			}
			
		return ivjJTextPanePrivacy;
	}
/**
 * Access the propertyChange.
 */
protected PropertyChangeSupport getPropertyChange() {
	// Created on first use, so adding, removing and firing all share one support object.
	if (propertyChange == null) {
		propertyChange = new PropertyChangeSupport(this);
		}
	return propertyChange;
	}
    
    /**
     * Prints a banner and stack trace to standard output and returns, so a failed step leaves its
     * component partly built or null.
     */
    private void handleException(Throwable exception) {
		
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace( System.out );
	}
    
    /**
     * Needs the OK button to exist, so it must run after getContentsPane has built the panel.
     */
    private void initConnections() {
		
		// Add Window Listener To Holder
		this.addWindowListener(this);
		// Add Button Listener To Holder		
	    ivjButtonOK.addActionListener(this);
	}
	
	/**
	 * Order matters here: xvalue, yvalue and the dialog size must be set before getContentsPane,
	 * because the text pane subtracts that origin and the button is placed from the dialog bounds.
	 */
	private void initialize() {
		
		setName("PrivacyDialog");
		setResizable(false);
		getContentPane().setLayout(new BorderLayout());
		setBackground (Color.lightGray);
		getContentPane().setBackground (Color.lightGray);
		setModal(true);
		getCustInfo();
		setTitle(CustInfo.title);
		
		setModal(true);

		setLocale(Locale.getDefault());


		try {
					// Installs Metal with the blue theme globally through UIManager before any
					// child component is created, so the children pick it up; on failure the trace
					// is printed and the current look stays.
					MetalLookAndFeel metal = new MetalLookAndFeel();
					MetalLookAndFeel.setCurrentTheme(new BlueMetalTheme());
					UIManager.setLookAndFeel(metal);
					UIManager.put("ToolTip.background", new Color(95, 127, 191));
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
		Point point;

		CustInfo.bounds = (Bounds)CustInfo.rb.getObject("IDD_Privacy");
		Dimension dim = CustInfo.bounds.returnDimension();
		point = CustInfo.bounds.returnPoint();
		xvalue = point.x;
		yvalue = point.y;

		
		// Set Frame Size
		setSize ( dim.width, dim.height ); 
		// Set ContentPane Size
		getContentPane().setSize(dim.width, dim.height);
		
		// Greek adds 30 to both dimensions; AIX with Korean or simplified Chinese adds 100 to the
		// height.
		if (getCustInfo().getLocale().toString().equals("el_GR")){
						setSize ( dim.width+30, dim.height+30 );
						getContentPane().setSize(dim.width+30, dim.height+30);
					}
					if ( (getCustInfo().getOSName()).equals("AIX") && (getCustInfo().getLocale().toString().equals("ko_KR") || getCustInfo().getLocale().toString().equals("zh_CN") ))
							 {
						setSize(dim.width, dim.height + 100);
						getContentPane().setSize(dim.width, dim.height + 100);
					}
		
		getContentPane().add(getContentsPane(), BorderLayout.CENTER);

			initConnections();

				// code to set location of Dialog in center of the screen
				
				Dimension frameSize = this.getSize(); 
				// Centers on the final size; example: a 1024x768 screen and a 400x300 dialog give
				// x 312 and y 234.
				Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
				int centeredY = screenSize.height/2 - frameSize.height/2;
				int centeredX = screenSize.width/2 - frameSize.width/2;
				this.setLocation(centeredX, centeredY);
	}
public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
	getPropertyChange().removePropertyChangeListener(listener);
}
public void windowActivated(WindowEvent e) {}
public void windowClosed(WindowEvent e) {}
/**
 * Only a closing event from this dialog itself disposes it.
 */
public void windowClosing(WindowEvent e) {
	
 	if ( e.getSource() == this ) 
		connEtoC1(e);
}
public void windowDeactivated(WindowEvent e) {}
public void windowDeiconified(WindowEvent e) {}
public void windowIconified(WindowEvent e) {}
public void windowOpened(WindowEvent e) {}
}
