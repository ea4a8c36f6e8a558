/*
 * Builds a fixed-layout Swing frame where the user enters name, job, company, address, phone and
 * e-mail details, and keeps those values in a CustInfo object. The initialize step sizes the frame
 * from resource bounds and adds the field pairs that the Language settings report as supported. It
 * then registers this object as the listener for its own controls and fills the controls from
 * CustInfo through the connPtoP*SetTarget methods. Key releases enforce per-field length and
 * character rules, then copy text into CustInfo through the matching SetSource methods; list
 * changes update country, state, prefix and suffix. Pressing Next runs changeFields and then
 * checks each field in the getValidateOrder sequence, showing AddInfoView and hiding this frame
 * only when every check passes.
 */
package com.ibm.lexington.prt;

import com.ibm.lexington.prt.res.Bounds;
import com.ibm.lexington.prt.res.StrBounds;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.plaf.metal.MetalLookAndFeel;


/**
* Class : ContactView.java<br>
* Contact Info frame - displays fields for use entry/editing of 
* contact information 
*/

public class ContactView extends JFrame implements ActionListener, ItemListener, 
                                                   KeyListener, TextListener, 
                                                   WindowListener,
                                                   PropertyChangeListener
{
	/**
	 * Next page, created on first use by getAddInfoView and shown by validateContactInfo once the
	 * OK step is reached.
	 */
	private AddInfoView ivjAddInfoView = null;
	private JButton ivjButtonBack = null;
	private JButton ivjButtonNext = null;
	private JButton ivjButtonExit = null;
	/**
	 * Checkbox whose state is written to CustInfo privacy as "0" (checked) or "2" (cleared); its
	 * wording sits in the separate text pane below.
	 */
	private JCheckBox ivjCheckboxPrivacy = null;
	private JTextPane ivjJTextPanePrivacyText = null;
	private JCheckBox ivjCheckboxFrench = null;
	/**
	 * The component fields below are created lazily by their getters, except the bold labels and
	 * the three bottom buttons, which addBoldLabels and addButtons create directly.
	 */
	private JTextField ivjTextCompany = null;
	private JTextField ivjTextEmail = null;
	private NameControl ivjName = null;
	private AddrControl ivjAddress = null;
	private PhoneControl ivjPhone = null;
	private JTextField ivjTextJobTitle = null;
	private JLabel ivjLabelPlease = null;
	private JLabel ivjLabelPlease2 = null;
	private JLabel ivjLabelEmail = null;
	private JLabel ivjLabelContactInfo = null;
	private JLabel ivjLabelJobTitle = null;
	private JLabel ivjLabelCompany = null;
	/**
	 * Shown by the Exit button through conn28; created once and reused.
	 */
	private ConfirmExitDialog ivjConfirmExitDialog = null;
  /**
   * Shared customer data, created lazily by getCustInfo; many methods call getCustInfo() and
   * discard the result before reading static CustInfo members, which only makes sure an instance
   * exists first.
   */
  private CustInfo ivjCustInfo = null;	
  /**
   * Each ivjConnPtoP<n>Aligning flag guards one SetSource/SetTarget pair: while a copy in one
   * direction is running the flag is true, so a nested call into either method of that pair
   * returns without copying and cannot loop.
   */
  private boolean ivjConnPtoP2Aligning = false;
  private boolean ivjConnPtoP10Aligning = false;	
  private boolean ivjConnPtoP3Aligning = false;
  private boolean ivjConnPtoP4Aligning = false;
  private boolean ivjConnPtoP5Aligning = false;
  private boolean ivjConnPtoP6Aligning = false;
  private boolean ivjConnPtoP7Aligning = false;
  private boolean ivjConnPtoP8Aligning = false;
  private boolean ivjConnPtoP9Aligning = false;
  private JButton ivjJButton1 = null;
  private boolean ivjConnPtoP12Aligning = false;
  private boolean ivjConnPtoP1Aligning = false;
	private boolean ivjConnPtoP13Aligning = false;
	private boolean ivjConnPtoP11Aligning = false;
	private boolean ivjConnPtoP14Aligning = false;
	private boolean ivjConnPtoP15Aligning = false;
	private boolean ivjConnPtoP16Aligning = false;
	/**
	 * Created on demand by getPropertyChange; transient, so it is not written out if the frame is
	 * serialized.
	 */
	protected transient PropertyChangeSupport propertyChange;	
	private boolean ivjConnPtoP17Aligning = false;	
	private JButton ivjButtonPrivacy = null;
	/**
	 * Shown by the Privacy button through connEtoM15.
	 */
	private PrivacyDialog ivjPrivacyDialog = null;
	private Language ivjLanguage = null;	
	/**
	 * Origin of the IDD_CONTACT resource bounds, set in initialize; every control subtracts xvalue
	 * and yvalue from its resource point so positions become relative to this frame.
	 */
	public int xvalue = 0;
	public int yvalue = 0;
	/**
	 * Welcome object passed to the second constructor.
	 */
	private Welcome Splash;
  /**
   * Field codes used only as case labels in validateContactInfo; getValidateOrder arranges them
   * into the check sequence, and OK must come last because reaching it means every earlier check
   * passed.
   */
  public static final int PREFIX = 0;
  public static final int FIRSTNAME = 1;
  public static final int INITIAL = 2;
  public static final int LASTNAME = 3;
  public static final int SUFFIX = 4;
  public static final int JOBTITLE = 5;
  public static final int COMPANY = 6;
  public static final int ADDRESS = 7;
  public static final int CITY = 8;
  public static final int STATE = 9;
  public static final int ZIP = 10;
  public static final int COUNTRY = 11;
  public static final int PHONE = 12;
  public static final int EMAIL = 13;
  public static final int EXT = 14;
  public static final int OK = 15;
  
  /**
   * Cached check sequence, built once by getValidateOrder from the locale current at its first
   * call.
   */
  private int[] validateOrder = null;

 
	
	/**
	* ContactView constructor
	*/
	
	public ContactView() {
		super();
		// All layout, listener wiring and initial data copy happen in initialize, so the frame is
		// complete when the constructor returns.
		initialize();
	}
	
	public ContactView(Welcome Splash) {
		// Stored before initialize runs; the implicit super() call has already built the empty
		// JFrame.
		this.Splash=Splash;
		
		initialize();
	}

	
	/**
	* actionPerformed
	* @param actionEvent
	*/
	
	public void actionPerformed(ActionEvent actionEvent) {
		
		//Change the mouse pointer
		
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
	
    // Sources are compared by identity; the text fields also send action events here (see
    // initConnections) but match none of these branches, so pressing Enter in a field only
    // switches the cursor.
    if (actionEvent.getSource() == ivjButtonExit)
    	conn28(actionEvent);
    if (actionEvent.getSource() == ivjButtonNext)
      validateContactInfo(actionEvent);
    // getButtonPrivacy creates the button if it does not exist yet, so this comparison never sees
    // a null field.
    if (actionEvent.getSource() == getButtonPrivacy())
    	connEtoM15(actionEvent);
  
    //Change the mouse pointer
		
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		
	}
	
	
	/**
	* addBoldLabels
	*/
	private void addBoldLabels() {
		
		// Creates the header label and the one or two "please complete" labels, measures their
		// texts, places them along the top edge and adds them to the content pane; any failure is
		// printed and the labels may be left out.
		try {		
			
			Locale myLocale = null;
			FontMetrics  fontMetrics0 = null;
			int myStyle = Font.PLAIN;
		
			getCustInfo();
			// The locale string decides the Greek and Korean layout branches below.
			myLocale = getCustInfo().getLocale();
				  
			//Bold Labels
		
	  	ivjLabelContactInfo = new JLabel();
			// Names double as the constraint argument when the labels are added, which the null
			// layout ignores.
			ivjLabelContactInfo.setName("LabelContactInfo");
			ivjLabelContactInfo.setForeground(Color.black);
			ivjLabelContactInfo.setBackground(Color.lightGray);

		  ivjLabelPlease = new JLabel();
			ivjLabelPlease.setName("LabelPlease");
			ivjLabelPlease.setForeground(Color.black);
			ivjLabelPlease.setBackground(Color.lightGray);

		  ivjLabelPlease2 = new JLabel();
			ivjLabelPlease2.setName("LabelPlease2");
			ivjLabelPlease2.setForeground(Color.black);
			ivjLabelPlease2.setBackground(Color.lightGray);

			
		  //Check to see if Bold font should be used for this locale
		  
		  if (getLanguage().isAllowBoldSupported())
			  myStyle = Font.BOLD;
			  
	    // Only the header label can be bold, and only when the Language setting allows bold; the
	    // two "please" labels stay plain.
	    ivjLabelContactInfo.setFont(new Font(CustInfo.type, myStyle, CustInfo.size));		  
      ivjLabelPlease.setFont(new Font(CustInfo.type, Font.PLAIN, CustInfo.size));
      ivjLabelPlease2.setFont(new Font(CustInfo.type, Font.PLAIN, CustInfo.size));  
      
      // Both label texts come from the resource bundle as StrBounds entries; only their strings
      // are used here, not their stored positions.
      String labelText = ((StrBounds)CustInfo.rb.getObject("IDC_STATICBoldContactInfo")).returnString();
      String labelText2 = ((StrBounds)CustInfo.rb.getObject("IDC_STATICContactPleaseComplete")).returnString();

      // The labels passed in already carry the fonts set above, so that order must be kept if the
      // font lines move.
      Dimension labelTextDimension = Utility.determineTextDimensions(ivjLabelContactInfo, labelText);
      Dimension labelText2Dimension = Utility.determineTextDimensions(ivjLabelPlease, labelText2);
      
      int labelTextWidth = labelTextDimension.width;
      int labelText2Width = labelText2Dimension.width;
      int labelHeight = labelTextDimension.height;
      int label2Height = labelText2Dimension.height;
      int FixedBound = 0;
      
      //Determine Max Width allowed for Please Complete label      
                                
      getCustInfo();
      // The dialog bounds are loaded into the shared static CustInfo.bounds, replacing whatever an
      // earlier getter left there.
      CustInfo.bounds = (Bounds) CustInfo.rb.getObject("IDD_CONTACT");
      getCustInfo();
      // Room left for the "please" label is dialog width minus header width minus 30; for a dialog
      // 600 wide and a header 150 wide that is 420, so a 500-wide text is clipped to 420.
      FixedBound = CustInfo.bounds.returnDimension().width - labelTextDimension.width - 30;            
      										
      if (labelText2Dimension.width > FixedBound) {
      	
      	labelText2Width = FixedBound;
      }
      
      
      // The header starts at x 20 and the "please" label 10 px after its right edge; with a header
      // 150 wide the second label starts at x 180.
      int label_x = 20;
	    int label_y = 10;
		
		  // Greek moves the row up to y 5 so the second "please" line, placed one label height
		  // lower, still fits.
		  if ((myLocale.toString()).equals("el_GR")) {
      	label_y = 5;
      }
	   
	    ivjLabelContactInfo.setBounds(label_x,label_y, labelTextWidth, labelHeight);
	    // Both labels share the same y, giving one row; width is the clipped value computed above.
	    ivjLabelPlease.setBounds(label_x+labelTextWidth+10,label_y, labelText2Width, label2Height);
	      
	    if ((myLocale.toString()).equals("el_GR")) {

					// The second Greek line sits directly under the first, at the same x, one
					// label height lower.
					ivjLabelPlease2.setBounds(label_x+labelTextWidth+10,label_y+label2Height, labelText2Width, label2Height);
			}
		
	    // hack for Korean on AIX
		   if (( (getCustInfo().getOSName().equals("AIX")) && (myLocale.toString().equals("ko_KR")) ) )	{
		   
		   		// On AIX with ko_KR the row moves down to y 15 and both labels grow by 5 px in
		   		// height, and the second label also by 10 px in width; this replaces the bounds
		   		// set above.
		   		label_y = 15;
		   	  ivjLabelContactInfo.setBounds(label_x,label_y, labelTextWidth, labelHeight+5);
	    	  ivjLabelPlease.setBounds(label_x+labelTextWidth+10,label_y, labelText2Width+10, label2Height+5);
		   }
		   	 
      // Reads the locale again; the value is the same one read at the start of the method.
      myLocale = getCustInfo().getLocale();      
     
	    ivjLabelContactInfo.setText(labelText);
	    
	    // Greek text is broken into lines by TextBreaker with 60 passed as the line measure; the
	    // first line goes to the first label and the second, indented by three spaces, to the
	    // second label.
	    if ((myLocale.toString()).equals("el_GR")) {
					
					//Get lines in text
					
					TextBreaker myTextBreaker = new TextBreaker(fontMetrics0, myLocale, 0);
					String [] textLines = myTextBreaker.getTextLines(labelText2, 60);				
					
					//Display text in 2 lines	
							  	  		  
				  int numLines = textLines.length; 
		  	  		  
		  	  ivjLabelPlease.setText(textLines[0]);   
		  	  ivjLabelPlease2.setText("   " + textLines[1]);	
		  	  
		  }	 else {
	    	
	    	ivjLabelPlease.setText(labelText2);
	    }
	    
	    // The content pane has a null layout, so the bounds set above alone decide where each
	    // label appears.
	    getContentPane().add(ivjLabelContactInfo, ivjLabelContactInfo.getName());					
		  getContentPane().add(ivjLabelPlease, ivjLabelPlease.getName());			  
			if ((myLocale.toString()).equals("el_GR")) {
		  	
		  	// The second "please" label is only added for Greek, matching the only branch that
		  	// gives it bounds and text.
		  	getContentPane().add(ivjLabelPlease2, ivjLabelPlease2.getName());
		  } 
			
		} catch(Throwable exception) {
			
			// Errors are only printed, so the frame still opens, possibly without its header
			// labels.
			handleException(exception);
		}
	}
	
	/**
	* addButtons
	*/
	
  private void addButtons() {
	
	// The logo button is added before the try, so it is present even if building the other buttons
	// fails.
	getContentPane().add(getJButton1(), getJButton1().getName());
	
	try {
	
			getCustInfo();
			// getBounds reflects the size set in initialize before this method runs, so the
			// buttons are placed against the final frame size.
			Rectangle b = getBounds();
		
			// Do Exit Button
			  		        
			ivjButtonExit = new JButton();
			ivjButtonExit.setName("ButtonExit");
			ivjButtonExit.setFont(new Font(CustInfo.type, Font.PLAIN, CustInfo.size));
			ivjButtonExit.setBackground(Color.lightGray);
			// Same 2/9 margins on all three buttons, so their insets match when widths are
			// computed below.
			ivjButtonExit.setMargin(new Insets(2, 9, 2, 9));
			

	  	// Do Next Button
	  	        
			ivjButtonNext = new JButton();
			ivjButtonNext.setName("ButtonNext");
			ivjButtonNext.setFont(new Font(CustInfo.type, Font.PLAIN, CustInfo.size));
			ivjButtonNext.setBackground(Color.lightGray);
			ivjButtonNext.setMargin(new Insets(2, 9, 2, 9));
			
				
			// Do Back Button
	
			ivjButtonBack = new JButton();		        
			ivjButtonBack.setName("ButtonBack");
			ivjButtonBack.setFont(new Font(CustInfo.type, Font.PLAIN, CustInfo.size));
			ivjButtonBack.setBackground(Color.lightGray);
			// Back is always disabled on this frame and never gets a listener.
			ivjButtonBack.setEnabled(false);
			ivjButtonBack.setMargin(new Insets(2, 9, 2, 9));

     
      //Get string lengths
      
      String exitText = ((StrBounds)CustInfo.rb.getObject("IDC_CONTACTEXIT")).returnString();
      
      String nextText = ((StrBounds)CustInfo.rb.getObject("IDC_CONTACTNEXT")).returnString();
      
      String backText = ((StrBounds)CustInfo.rb.getObject("IDC_CONTACTBACK")).returnString();
   
		  //Size all buttons to the widest button text so they keep the same size
		  //whatever the translated texts are.
       
      Insets insetsFixed = ivjButtonExit.getInsets();
      Insets insetsFixed1 = ivjButtonNext.getInsets();     
      Insets insetsFixed2 = ivjButtonBack.getInsets();     
      
      Dimension dimensionsFixed = Utility.determineTextDimensions(ivjButtonExit, exitText);
      Dimension dimensionsFixed1 = Utility.determineTextDimensions(ivjButtonNext, nextText);
      Dimension dimensionsFixed2 = Utility.determineTextDimensions(ivjButtonBack, backText);
      
      // Each width is text width plus left and right insets; the insets include the 9 px margins
      // set above.
      int buttonWidthFixed = dimensionsFixed.width + insetsFixed.left + insetsFixed.right;
      int buttonWidthFixed1 = dimensionsFixed1.width + insetsFixed1.left + insetsFixed1.right;
      int buttonWidthFixed2 = dimensionsFixed2.width + insetsFixed2.left + insetsFixed2.right;
     
      // All three buttons take the widest value, with 60 as a floor; widths 52, 64 and 70 give 70,
      // and 40, 45 and 50 give 60.
      buttonWidthFixed = Math.max(buttonWidthFixed2, Math.max(buttonWidthFixed, buttonWidthFixed1));
         
      if (buttonWidthFixed < 60) 
      	buttonWidthFixed = 60;
      
      //Get the heights of the buttons
           
      int buttonHeightFixed = dimensionsFixed.height + insetsFixed.top + insetsFixed.bottom;
      int buttonHeightFixed1 = dimensionsFixed1.height + insetsFixed1.top + insetsFixed1.bottom;
      int buttonHeightFixed2 = dimensionsFixed2.height + insetsFixed2.top + insetsFixed2.bottom;
      
      // Buttons sit 15 px plus CustInfo.offset above the bottom edge; with height 450, offset 25
      // and Exit height 24, y is 386.
      int button_y = b.height-15-CustInfo.offset - buttonHeightFixed;    
      // Exit is 20 px from the right edge, Next 20 px left of Exit, and Back directly against Next
      // with no gap; width 600 and button width 70 give Exit 510, Next 420 and Back 350.
      int button_x = b.width - 20 - buttonWidthFixed;      
      
      ivjButtonExit.setBounds(button_x,button_y,buttonWidthFixed,buttonHeightFixed);
      button_x -= 20;             
      ivjButtonNext.setBounds(button_x - buttonWidthFixed,button_y,buttonWidthFixed,buttonHeightFixed1);
      ivjButtonBack.setBounds(button_x - (buttonWidthFixed*2),button_y,buttonWidthFixed,buttonHeightFixed2);   
      
      // Texts are set after the bounds because the width above was computed from the strings, not
      // from the buttons' preferred sizes.
      ivjButtonExit.setText(exitText);
      ivjButtonNext.setText(nextText);
      ivjButtonBack.setText(backText);
			
			// Add the buttons
			
			getContentPane().add(ivjButtonExit, ivjButtonExit.getName());
			getContentPane().add(ivjButtonNext, ivjButtonNext.getName());
			getContentPane().add(ivjButtonBack, ivjButtonBack.getName());
  
		} catch(Throwable exception) {

			// A failure leaves the button fields possibly null, which initConnections would then
			// dereference.
			handleException(exception);
		}	
		
  }


	/**
	* addPropertyChangeListener
	* @param newListener 
	*/
	
	public synchronized void addPropertyChangeListener(PropertyChangeListener newListener)
	{
		// Listeners are kept in the lazily created PropertyChangeSupport shared with
		// firePropertyChange.
		getPropertyChange().addPropertyChangeListener(newListener);
	}

	
	
	/**
	* addressMessage
	*/
	
	public void addressMessage() {
		
		getCustInfo();
		// Shown when the PO Box or street holds only digits and spaces; the message comes from the
		// rb bundle.
		Utility.displayOKDialog(this, CustInfo.rb.getObject("IDS_MsgChars"), 
					CustInfo.title);
	
	}
	
	
	/**
	* changeFields
	*/
	
	public void changeFields() {
			
		// Derives stored codes from the current controls: privacy and benefits strings, French
		// correspondence, prefix and suffix, two-letter country code and state code;
		// validateContactInfo calls it first, before any check.
		String custCode = "0";

		//Handle Privacy selection
			
		if(getCheckboxPrivacy().isSelected()) {
		   
		   	getCustInfo();
		   	// The privacy value becomes the rb_comall Yes or No string, replacing the "0" or "2"
		   	// that connEtoM13 wrote on the last checkbox change.
		   	custCode = CustInfo.rb_comall.getObject("IDS_SSGBenefitsPreferenceYes").toString();
		   	getCustInfo();
		  	getCustInfo().setPrivacy(custCode);
		   	System.out.println("Privacy " + custCode);
		   	
		} else {

			getCustInfo();
		  custCode = CustInfo.rb_comall.getObject("IDS_SSGBenefitsPreferenceNo").toString();
		  getCustInfo().setPrivacy(custCode);
		  System.out.println("Privacy " + custCode);
		}	
		
		
		//Handle Data Utilization - always set to NO
		
		getCustInfo();
		// Benefits is set to the No string on every call, whatever the controls show.
		custCode = CustInfo.rb_comall.getObject("IDS_SSGBenefitsPreferenceNo").toString();
		getCustInfo().setBenefits(custCode); 	
		
		
		//Handle French Correspondence
		getCustInfo();
		// The stored country is the display text copied from the country list by
		// connPtoP16SetTarget, so this compares that text with the literal "Canada"; any other
		// text clears the correspondence to a single space.
		if ( CustInfo.Address.getCountry().equals("Canada")) {
 	  	
 	  	if (getCheckboxFrench().isSelected() )	  		
 	  		getCustInfo().setCorrespond("fr_CA");
 	  	else
 	  		getCustInfo().setCorrespond(" "); 	  			  		
 	  } else {
 	  
 	  	getCustInfo().setCorrespond(" ");
 	  
 	  }	
 	  
 	  //Handle Prefix and Suffix
 	  
 	  if ((getCustInfo().getLocale().toString()).equals("ja_JP")) {
 	  
		  getCustInfo();
		  CustInfo.Name.setSuffix(getNameControl().getTextSuffix().getText().toString());
		  getCustInfo();
		  CustInfo.Name.setPrefix(getNameControl().getTextPrefix().getText().toString());
 	  
 	  } else {
  	  	 	  		 	  						 	  											
	    	// Handle Prefix dropdown selection			
		
				switch(getNameControl().getChoicePrefix().getSelectedIndex()) {
			
				// Index 0 replaces the stored prefix with a single space; any other index keeps
				// the text stored when that item was selected.
				case  0:  //"None" selected 
					getCustInfo();
				  CustInfo.Name.setPrefix(" ");
				  break;
				}	
			
				// Handle Suffix selection		
		
				switch(getNameControl().getChoiceSuffix().getSelectedIndex()) {
			
					// Same rule for the suffix list: index 0 stores a space, other indexes keep
					// the stored item text.
					case  0:  //"None" selected 
				  	getCustInfo();
				  	CustInfo.Name.setSuffix(" ");
				  	break;
				}
			
 	  }	// END Handle Prefix and Suffix
			
			// Handle Country dropdown selection
				
		try { 		
				// The selected country text is looked up in the AddrControl hash, whose value is a
				// number string, then parsed and mapped to a two-letter code; a missing key or
				// non-numeric value throws, the catch prints it, and the country code keeps its
				// earlier value.
				switch(Integer.parseInt(getAddrControl().getHashCountry().get(getAddrControl().getJComboCountry().getSelectedItem()).toString())) 	{
						
					case  0:  //"None" selected 
						// Only the none case and the default also blank the stored country text,
						// which makes the "Canada" test in getCheckboxFrench and in the next call
						// fail.
						getCustInfo().setSbCountry(" ");
						getCustInfo();
					  CustInfo.Address.setCountry(" ");
					  break;
					case  1:  // Albania
						getCustInfo().setSbCountry("AL");
					  break;
					case  2: //Algeria
						getCustInfo().setSbCountry("DZ");
				    break;
					case  3: //Andorra
						getCustInfo().setSbCountry("AD");
						break;
	  			case  4: //Angola  
						getCustInfo().setSbCountry("AO");
		        break;
	  			case  5: //Antigua And Barbuda 
						getCustInfo().setSbCountry("AG");
						break;
					case  6: //Argentina  
						getCustInfo().setSbCountry("AR");
		        break;
					case  7: //Australia  
						getCustInfo().setSbCountry("AU");
		        break;
					case  8: //Austria  
						getCustInfo().setSbCountry("AT");
		        break;
					case  9: //Azerbaijan  
						getCustInfo().setSbCountry("AZ");
		        break;
					case  10: //Bahamas  
						getCustInfo().setSbCountry("BS");
		        break;
					case  11: //Bahrain  
						getCustInfo().setSbCountry("BH");
		        break;
					case  12: //Bangladesh  
						getCustInfo().setSbCountry("BD");
		        break;
					case  13: //Barbados  
						getCustInfo().setSbCountry("BB");
		        break;
					case  14: //Belarus  
						getCustInfo().setSbCountry("BY");
			      break;
					case  15: //Belgium 
				    getCustInfo().setSbCountry("BE");
		        break;
					case  16: //Belize 
		        getCustInfo().setSbCountry("BZ");
		        break;
		      case  17: //Benin
						getCustInfo().setSbCountry("BJ");
						break;
					case  18: //Bermuda 
		        getCustInfo().setSbCountry("BM");
		        break;
		      case  19: //Bolivia  
						getCustInfo().setSbCountry("BO");
						break;
		      case  20: //Bosnia And Herzegovina    
						getCustInfo().setSbCountry("BA");
						break;
					case  21: //Botswana  
						getCustInfo().setSbCountry("BW");
		        break;
					case  22: //Brazil  
						getCustInfo().setSbCountry("BR");
		        break;
					case  23: //Brunei Darussalam  
						getCustInfo().setSbCountry("BN");
		        break;
					case  24: //Bulgaria
						getCustInfo().setSbCountry("BG");
		        break;
					case  25: //Burkina Faso  
						getCustInfo().setSbCountry("BF");
		        break;
		      case  26: //Burundi
				    getCustInfo().setSbCountry("BI");
				    break;
					case  27: //Cameroon  
						getCustInfo().setSbCountry("CM");
		        break;
					case  28: //Canada  
						// Code 28 maps to "CA"; conn15, connPtoP16SetTarget, isRequiredState and
						// validZip test the same number string "28" for the Canada rules.
						getCustInfo().setSbCountry("CA");
		        break;
					case  29: //Cabo Verde  
						getCustInfo().setSbCountry("CV");
		        break;
					case  30: //Cayman Isl
						getCustInfo().setSbCountry("KY");
			      break;
		    	case  31: //Central African Republic
					  getCustInfo().setSbCountry("CF");
					  break;
					case  32: //Chad
						getCustInfo().setSbCountry("TD");
		        break;
					case  33: //Chile
						getCustInfo().setSbCountry("CL");
			      break;
					case  34: //China  
						getCustInfo().setSbCountry("CN");
			      break;
					case  35: //Colombia  
						getCustInfo().setSbCountry("CO");
					  break;
		    	case  36: //Comoros
					  getCustInfo().setSbCountry("KM");
					  break;
					case  37: //Congo  
						getCustInfo().setSbCountry("CG");
		        break;
					case  38: //Costa Rica  
						getCustInfo().setSbCountry("CR");
		        break;
		      case  39: //Croatia  
						getCustInfo().setSbCountry("HR");
				    break;
					case  40: //Cyprus  
						getCustInfo().setSbCountry("CY");
		        break;
					case  41: //Czech Republic  
						getCustInfo().setSbCountry("CZ");
		        break;
					case  42: //Denmark  
						getCustInfo().setSbCountry("DK");
		        break;
					case  43: //Dominican Republic  
						getCustInfo().setSbCountry("DO");
		        break;
		      case  44: //Ecuador
						getCustInfo().setSbCountry("EC");
						break;
					case  45: //Egypt  
						getCustInfo().setSbCountry("EG");
		        break;
					case  46: //El Salvador  
						getCustInfo().setSbCountry("SV");
		        break;
					case  47: //Equatorial Guinea  
						getCustInfo().setSbCountry("GQ");
		        break;
		    	case  48: //Estonia
						getCustInfo().setSbCountry("EE");
						break;
					case  49: //Ethiopia
						getCustInfo().setSbCountry("ET");
		        break;
					case  50: //Fiji
						getCustInfo().setSbCountry("FJ");
		      	break;
		    	case  51: //Finland
						getCustInfo().setSbCountry("FI");
					  break;
					case  52: //France
						getCustInfo().setSbCountry("FR");
		        break;
					case  53: //French Guiana
						getCustInfo().setSbCountry("GF");
			      break;
					case  54: //French Polynesia
						getCustInfo().setSbCountry("PF");
		        break;
		      case  55: //Gabon
						getCustInfo().setSbCountry("GA");
						break;
					case  56: //Gambia
				    getCustInfo().setSbCountry("GM");
			      break;
					case  57: //Germany
						getCustInfo().setSbCountry("DE");
					  break;
					case  58: //Ghana 
						getCustInfo().setSbCountry("GH");
			      break;
		  	  case  59: //Gibraltar 
					  getCustInfo().setSbCountry("GI");
					  break;
					case  60: //Greece
						getCustInfo().setSbCountry("GR");
		        break;
					case  61: //Guadeloupe
						getCustInfo().setSbCountry("GP");
		        break;
					case  62: //Guatemala
						getCustInfo().setSbCountry("GT");
		        break;
		      case  63: //Guinea
						getCustInfo().setSbCountry("GN");
						break;
					case  64: //Guyana
						getCustInfo().setSbCountry("GY");
		        break;
		    	case  65: //Haiti
						getCustInfo().setSbCountry("HT");
					  break;
					case  66: //Honduras
						getCustInfo().setSbCountry("HN");
		        break;
					case  67: //Hong Kong SAR
						getCustInfo().setSbCountry("HK");
			      break;
					case  68: //Hungary
						getCustInfo().setSbCountry("HU");
		        break;
		      case  69: //Iceland
						getCustInfo().setSbCountry("IS");
						break;
					case  70: //India
				    getCustInfo().setSbCountry("IN");
			      break;
					case  71: //Indonesia
						getCustInfo().setSbCountry("ID");
					  break;
					case  72: //Iran
						getCustInfo().setSbCountry("IR");
			      break;
		  	  case  73: //Ireland
					  getCustInfo().setSbCountry("IE");
					  break;
					case  74: //Israel
						getCustInfo().setSbCountry("IL");
		        break;
					case  75: //Italy
						getCustInfo().setSbCountry("IT");
		        break;
		      case  76: //Jamaica
						getCustInfo().setSbCountry("JM");
						break;
					case  77: //Japan
				    getCustInfo().setSbCountry("JP");
			      break;
					case  78: //Jordan
						getCustInfo().setSbCountry("JO");
					  break;
					case  79: //Kazakhstan
						getCustInfo().setSbCountry("KZ");
			      break;
		  	  case  80: //Kenya
					  getCustInfo().setSbCountry("KE");
					  break;
					case  81: //Kuwait
						getCustInfo().setSbCountry("KW");
		        break;
					case  82: //Latvia
						getCustInfo().setSbCountry("LV");
		        break;
		      case  83: //Lebanon
						getCustInfo().setSbCountry("LB");
						break;
					case  84: //Lesotho
				    getCustInfo().setSbCountry("LS");
			      break;
					case  85: //Liberia
						getCustInfo().setSbCountry("LR");
					  break;
					case  86: //Liechtenstein
						getCustInfo().setSbCountry("LI");
			      break;
		  	  case  87: //Lithuania
					  getCustInfo().setSbCountry("LT");
					  break;
					case  88: //Luxembourg 
						getCustInfo().setSbCountry("LU");
		        break;
					case  89: //Macau (SAR)
						getCustInfo().setSbCountry("MO");
		        break;
					case  90: //North Macedonia
						getCustInfo().setSbCountry("MK");
		        break;
		      case  91: //Malagasy Rep.  
						getCustInfo().setSbCountry("MG");
						break;
					case  92: //Malawi   
				    getCustInfo().setSbCountry("MW");
			      break;
					case  93: //Malaysia
						getCustInfo().setSbCountry("MY");
					  break;
					case  94: //Maldives
						getCustInfo().setSbCountry("MV");
			      break;
		  	  case  95: //Mali
					  getCustInfo().setSbCountry("ML");
					  break;
					case  96: //Malta
						getCustInfo().setSbCountry("MT");
		        break;
					case  97: //Martinique
						getCustInfo().setSbCountry("MQ");
		        break;
					case  98: //Mauritania
						getCustInfo().setSbCountry("MR");
		        break;
		      case  99: //Mauritius
						getCustInfo().setSbCountry("MU");
						break;
					case  100: //Mayotte 
				    getCustInfo().setSbCountry("YT");
			      break;
					case  101: //Mexico  
						getCustInfo().setSbCountry("MX");
					  break;
					case  102: //Monaco 
						getCustInfo().setSbCountry("MC");
			      break;
		  	  case  103: //Morocco
					  getCustInfo().setSbCountry("MA");
					  break;
					case  104: //Mozambique 
						getCustInfo().setSbCountry("MZ");
		        break;
					case  105: //Myanmar
						getCustInfo().setSbCountry("MM");
		        break;
					case  106: //Netherlands
						getCustInfo().setSbCountry("NL");
		        break;
		      case  107: //Netherlands Antilles
						getCustInfo().setSbCountry("AN");
						break;
					case  108: //New Caledonia 
				    getCustInfo().setSbCountry("NC");
			      break;
					case  109: //New Zealand   
						getCustInfo().setSbCountry("NZ");
					  break;
					case  110: //Nicaragua  
						getCustInfo().setSbCountry("NI");
			      break;
		  	  case  111: //Niger
					  getCustInfo().setSbCountry("NE");
					  break;
					case  112: //Nigeria 
						getCustInfo().setSbCountry("NG");
		        break;
					case  113: //Norway
						getCustInfo().setSbCountry("NO");
		        break;
					case  114: //Oman
						getCustInfo().setSbCountry("OM");
		        break;
		      case  115: //Pakistan
						getCustInfo().setSbCountry("PK");
						break;
					case  116: //Panama  
				    getCustInfo().setSbCountry("PA");
			      break;
					case  117: //Papua New Guinea 
						getCustInfo().setSbCountry("PG");
					  break;
					case  118: //Paraguay
						getCustInfo().setSbCountry("PY");
			      break;
		  	  case  119: //Peru
					  getCustInfo().setSbCountry("PE");
					  break;
					case  120: //Philippines
						getCustInfo().setSbCountry("PH");
		        break;
					case  121: //Poland
						getCustInfo().setSbCountry("PL");
		        break;
					case  122: //Portugal
						getCustInfo().setSbCountry("PT");
		        break;
		      case  123: //Qatar
						getCustInfo().setSbCountry("QA");
						break;
					case  124: //Reunion
				    getCustInfo().setSbCountry("RE");
			      break;
					case  125: //Romania 
						getCustInfo().setSbCountry("RO");
					  break;
					case  126: //Russian Federation
						getCustInfo().setSbCountry("RU");
			      break;
		  	  case  127: //Rwanda
					  getCustInfo().setSbCountry("RW");
					  break;
					case  128: //Sao Tome And Prin 
						getCustInfo().setSbCountry("ST");
		        break;
					case  129: //Saudi Arabia
						getCustInfo().setSbCountry("SA");
		        break;
					case  130: //Senegal
						getCustInfo().setSbCountry("SN");
		        break;
		      case  131: //Serbia and Monteneg
						getCustInfo().setSbCountry("SP");
						break;
					case  132: //Seychelles 
				    getCustInfo().setSbCountry("SC");
			      break;
					case  133: //Singapore 
						getCustInfo().setSbCountry("SG");
					  break;
					case  134: //Slovakia  
						getCustInfo().setSbCountry("SK");
			      break;
		  	  case  135: //Slovenia
					  getCustInfo().setSbCountry("SI");
					  break;
					case  136: //South Africa
						getCustInfo().setSbCountry("ZA");
		        break;
					case  137: //South Korea
						getCustInfo().setSbCountry("KR");
		        break;
					case  138: //Spain
						getCustInfo().setSbCountry("ES");
		        break;
		      case  139: //Sri Lanka
						getCustInfo().setSbCountry("LK");
						break;
					case  140: //Sudan
				    getCustInfo().setSbCountry("SD");
			      break;
					case  141: //Suriname
						getCustInfo().setSbCountry("SR");
					  break;
					case  142: //Swaziland
						getCustInfo().setSbCountry("SZ");
			      break;
		  	  case  143: //Sweden
					  getCustInfo().setSbCountry("SE");
					  break;
					case  144: //Switzerland 
						getCustInfo().setSbCountry("CH");
		        break;
					case  145: //Syria   
						getCustInfo().setSbCountry("SY");
		        break;
					case  146: //Taiwan  
						getCustInfo().setSbCountry("TW");
		        break;
		      case  147: //Tajikistan
						getCustInfo().setSbCountry("TJ");
						break;
					case  148: //Tanzania
				    getCustInfo().setSbCountry("TZ");
			      break;
					case  149: //Thailand
						getCustInfo().setSbCountry("TH");
					  break;
					case  150: //Togo
						getCustInfo().setSbCountry("TG");
			      break;
		  	  case  151: //Trinidad and Tobago
					  getCustInfo().setSbCountry("TT");
					  break;
					case  152: //Tunisia
						getCustInfo().setSbCountry("TN");
		        break;
					case  153: //Turkey
						getCustInfo().setSbCountry("TR");
		        break;
					case  154: //Turkmenistan
						getCustInfo().setSbCountry("TM");
		        break;
		      case  155: //Uganda
						getCustInfo().setSbCountry("UG");
						break;
					case  156: //Ukraine
				    getCustInfo().setSbCountry("UA");
			      break;
					case  157: //U.A.E.
						getCustInfo().setSbCountry("AE");
					  break;
					case  158: //U.K.
						getCustInfo().setSbCountry("GB");
			      break;
		  	  case  159: //U.S.A.
					  getCustInfo().setSbCountry("US");
					  break;
					case  160: //Uruguay
						getCustInfo().setSbCountry("UY");
		        break;
					case  161: //Uzbekistan
						getCustInfo().setSbCountry("UZ");
		        break;
					case  162: //Vanuatu
						getCustInfo().setSbCountry("VU");
		        break;
		      case  163: //Venezuela
						getCustInfo().setSbCountry("VE");
						break;
					case  164: //Vietnam
				    getCustInfo().setSbCountry("VN");
			      break;
					case  165: //Wallis & Futuna
						getCustInfo().setSbCountry("WF");
					  break;
					case  166: //Yemen
						getCustInfo().setSbCountry("YE");
			      break;
		  	  case  167: //Dem. Rep. Of The Congo
					  getCustInfo().setSbCountry("ZR");
					  break;
					case  168: //Zambia 
						getCustInfo().setSbCountry("ZM");
		        break;
					case  169: //Zimbabwe 
						getCustInfo().setSbCountry("ZW");
		        break;
					// Any number past 169 is treated like none: blank code and blank stored
					// country.
					default:  //"None" selected 
						getCustInfo().setSbCountry(" ");
						getCustInfo();
					  CustInfo.Address.setCountry(" ");
				  	break;
				  }		
		}
		catch (Exception e) {
		
			// Only printed; the state handling below still runs with the previous country code.
			System.out.println("Error with HashCountry " + e) ;
			e.printStackTrace();
		
		}

	// A state list item of a single space counts as no state chosen.
	boolean isStateNotNone = true;
	
	
	//Handle None selection

	if( (getAddrControl().getJComboState().getSelectedItem()).toString().equals(" ")) {
		
		isStateNotNone = false;	 	
		
	}	
		
		 // Handle state/province choice
		   
		 if ((getCustInfo().getSbCountry()).equals("BR") && isStateNotNone) {
		 	
		 		// Brazil's code lookup runs only for English or pt_BR, the same locales for which
		 		// conn15 loads the Brazilian list; for BR in another locale the stored state code
		 		// is left unchanged.
		 		if( (getCustInfo().getLocale().getLanguage().toString()).equals("en") || (getCustInfo().getLocale().toString()).equals("pt_BR") ) {
		 		String language = "";
		 		Brazil br = new Brazil();
		 		language = br.getStateCode(getAddrControl().getJComboState().getSelectedItem().toString());  
		 		getCustInfo().setSbState(language);

			}
			}
				
			else if ((getCustInfo().getSbCountry()).equals("CA") && isStateNotNone ) {
				
					// Canada's lookup uses English or fr_FR, matching the locales for which
					// getCanadaProvs fills the list.
					if ((getCustInfo().getLocale().getLanguage().toString()).equals("en") || (getCustInfo().getLocale().toString()).equals("fr_FR") ) {
					
					String canada = ""; 
					Canada ca = new Canada();					
					canada = ca.getProvidenceCode(getAddrControl().getJComboState().getSelectedItem().toString());
					getCustInfo().setSbState(canada);

				}
			 }
			 
				else if ((getCustInfo().getSbCountry()).equals("JP") && isStateNotNone ) {

					
					// check for English	
							 
					if ( ((getCustInfo().getLocale().getLanguage()).toString()).equals("en") || (getCustInfo().getLocale().toString()).equals("ja_JP"))   {
										
						String japan = "";
						Japan jp = new Japan();
						japan = jp.getPrefectureCode(getAddrControl().getJComboState().getSelectedItem().toString());
						getCustInfo().setSbState(japan);	
				
					}		 
				}
				
				else if ((getCustInfo().getSbCountry()).equals("US") && isStateNotNone ) {
				
					String usa = "";
				 	
					// The US lookup needs an English locale; for US in another locale the state
					// code is left as it was.
					if ((getCustInfo().getLocale().getLanguage().toString())
					  .equals("en")) {				  
							
							USA us = new USA();
							usa = us.getStateCode(getAddrControl().getJComboState().getSelectedItem().toString());
							getCustInfo().setSbState(usa);
					}	
				} else {
					
						// Reached for every other country and for the four above when no state is
						// chosen; for example BR with the blank state item stores "XX".
						getCustInfo().setSbState("XX");
				}
			}
	
	
	/**
	* conn13
	*/
	
	private void conn13() {
		/*set the focus to the Name Prefix choice list
		  */
		  
		try {
			// Puts focus on the prefix choice list; initialize calls it after the listeners are
			// wired.
			getNameControl().getChoicePrefix().requestFocus();
		} catch (Throwable exception) {
			System.out.println("--------- UNCAUGHT EXCEPTION ---------");
			exception.printStackTrace(System.out);
		}
			
	}
	
	
	/**
	* conn15
	* @param itemEvent
	*/
	
	private void conn15(ItemEvent itemEvent) {
		
		/* Set State Provd Visible when Country not None */			
	  String country = "";
	  
	  // The hash lookup runs before the try, so a missing key throws out of this method into
	  // itemStateChanged.
	  country = (getAddrControl().getHashCountry().get(getAddrControl().getJComboCountry().getSelectedItem())).toString();
	  
	  // do the actions
	
		try {
			
			//set default visibilty for French checkbox
    	getCheckboxFrench().setVisible(false);
    	
    	// The French checkbox is shown only for the number string "28", the value the country
    	// switch maps to "CA".
    	if (country.equals("28")) {
    			getCheckboxFrench().setVisible(true);
		  }
		 	else {
				getCheckboxFrench().setVisible(false);	  		
			}
						  
		  // A country item of a single space means none; the state list is then left alone except
		  // for fr_FR.
		  if (!getAddrControl().getJComboCountry().getSelectedItem().equals(" ")) {
										
				// Each list loader runs only for the locales its code lookups in changeFields
				// accept; "22" maps to "BR", "77" to "JP" and "159" to "US" in the country switch.
				if  (country.equals("22")) {
					if ((getCustInfo().getLocale().toString()).equals("pt_BR") ||  (getCustInfo().getLocale().getLanguage().toString()).equals("en") ) {
						getBrazilStates();
					} 	
				} else if  (country.equals("28")) {
					
					if ((getCustInfo().getLocale().getLanguage().toString()).equals("en")|| (getCustInfo().getLocale().toString()).equals("fr_FR")) {
						getCanadaProvs();
					}
				} else if  (country.equals("77")) {

					if ((getCustInfo().getLocale().getLanguage().toString()).equals("en") || (getCustInfo().getLocale().toString()).equals("ja_JP") ) {
						getJapanPrefs();
					}						
				} else if  (country.equals("159")) {
					if ((getCustInfo().getLocale().getLanguage().toString()).equals("en")) {
						getUSAStates();
					}
				} else {
					
					// For other countries the state label and list are hidden, and the list is
					// reset to its first entry before hiding so an earlier state does not stay
					// selected.
					getAddrControl().getLabelState().setVisible(false);
				
					getAddrControl().getJComboState().setSelectedIndex(0);
					getAddrControl().getJComboState().setVisible(false);
				}
			} else {
			
				// With no country only fr_FR hides the state controls; other locales keep whatever
				// state list was shown before.
				if ((getCustInfo().getLocale().toString()).equals("fr_FR")) {
					getAddrControl().getLabelState().setVisible(false);
				
					getAddrControl().getJComboState().setSelectedIndex(0);
					getAddrControl().getJComboState().setVisible(false);
				}	
			}																				
			
		} catch (Throwable exception) {
		
		handleException(exception);
		
		}										   
												  						
	}
	
	
	/**
	* conn20
	*/
	
	private void conn20() {
		
		try {
			// Hides this frame without disposing it; validateContactInfo calls it right after
			// showing the next page.
			this.setVisible(false);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	
	
	/**
	* conn28
	* @param actionEvent  
	*/
	
	private void conn28(ActionEvent actionEvent) {
		
		try {
  
  		// show() on the lazily built dialog; getConfirmExitDialog returns null if construction
  		// failed, and the resulting exception is printed here.
  		getConfirmExitDialog().show();
   
  	} catch (Throwable exception) {
    	
  		handleException(exception);
  	}
  }
	
	
	/**
	* connEtoM1
	* @param keyEvent  
	*/
	
	private void connEtoM1(KeyEvent keyEvent) {
		
		// The connEtoM methods are called from keyReleased before each copy into CustInfo; each
		// sets its field enabled again, so they change nothing unless other code disabled the
		// field.
		try {
				// enable Initial field
				getNameControl().getTextInitial().setEnabled(true);
		
		} catch (Throwable exception) {
			
			handleException(exception);
		}
	}
	
	/**
	* connEtoM10
	* @param keyEvent2
	*/
	private void connEtoM10(KeyEvent keyEvent2) {
		
		// Runs for every key released in the phone field.
		try {
				// enable Phone field
				getPhoneControl().getTextPhone().setEnabled(true);
		
		} catch (Throwable exception) {
			
			handleException(exception);
		}
		}
	
	
	/**
	* connEtoM11
	* @param keyEvent2
	*/
	
	private void connEtoM11(KeyEvent keyEvent2) {
		
		try {
				// enable Ext field
		getPhoneControl().getTextExt().setEnabled(true);
		
		} catch (Throwable exception) {
			
			handleException(exception);
		}
	}
	
	
	/**
	* connEtoM12
	* @param keyEvent2
	*/
	
	private void connEtoM12(KeyEvent keyEvent2) {
		
		try {
				// enable Email field
			getTextEmail().setEnabled(true);
		
		} catch (Throwable exception) {
			
			handleException(exception);
		}
	}

	
	/**
	* connEtoM13
	* @param itemEvent
	*/
	
	private void connEtoM13(ItemEvent itemEvent) {
		
		try {
			
			// Writes "0" when checked and "2" when cleared; getCheckboxPrivacy reads "2" as
			// cleared, so the two values round-trip with the checkbox state.
			if(getCheckboxPrivacy().isSelected()) { 
			
				getCustInfo().setPrivacy("0");
		  } else {
				getCustInfo().setPrivacy("2");
		  }	
		} catch (Throwable exception) {
			
			handleException(exception);
		}
					
	}
	
	
	
	/**
	* connEtoM14
	* @param itemEvent2
	*/
	
	private void connEtoM14(ItemEvent itemEvent2) {
		
		try {
			   	  // Writes "fr_CA" or "no"; changeFields later overwrites this with "fr_CA" or a
			   	  // single space when Next is pressed.
			   	  if(getCheckboxFrench().isSelected() )  		
			   	  		getCustInfo().setCorrespond("fr_CA");
			   	  	else
			   	  	{							   	  			
								getCustInfo().setCorrespond("no"); 	  			
			   	  		
			   		}
			} catch (Throwable exception) {
			
			handleException(exception);
		}	
					
	
	}
	
	
	/**
	* connEtoM15
	* @param actionEvent
	*/
	private void connEtoM15(ActionEvent actionEvent) {
		
		try {
		
			// Opens the privacy dialog, built once with this frame as its owner.
			getPrivacyDialog().show();
		
	  } catch (Throwable exception) {
			
			handleException(exception);
		}
	 }
	
	
	/**
	* connEtoM2
	* @param keyEvent2
	*/
	
	private void connEtoM2(KeyEvent keyEvent2) {
		
		// Runs for every key released in the first-name field.
		try {
				// Enable First Name field
		getNameControl().getTextFirstName().setEnabled(true);
		
		} catch (Throwable exception) {
			
			handleException(exception);
		}
	}
	
	
	/**
	* connEtoM3
	* @param keyEvent2
	*/
	
	private void connEtoM3(KeyEvent keyEvent2) {
		
		try {
				// enable Last Name field
		getNameControl().getTextLastName().setEnabled(true);
		
		} catch (Throwable exception) {
			
			handleException(exception);
		}
	}
	
	
	/**
	* connEtoM4
	* @param keyEvent2
	*/
	
	private void connEtoM4(KeyEvent keyEvent2) {
		

		try {
				// Job Title field enabled
		getTextJobTitle().setEnabled(true);
		
		} catch (Throwable exception) {
		
		handleException(exception);
		
		}
	}
	
	/**
	* connEtoM5
	* @param keyEvent2
	*/
	
	private void connEtoM5(KeyEvent keyEvent2) {
		
		try {
				// enable company field
				getTextCompany().setEnabled(true);
		
		} catch (Throwable exception) {
			
			handleException(exception);
		}
	}
	
	/**
	* connEtoM6
	* @param keyEvent2
	*/
	
	private void connEtoM6(KeyEvent keyEvent2) {
	
		// Runs for every key released in the PO Box field.
		try {
				// enable PO Box field
				getAddrControl().getTextPOBox().setEnabled(true);
		
		} catch (Throwable exception) {
			
			handleException(exception);
		}
	}
	
	/**
	* connEtoM7
	* @param keyEvent2
	*/
	
	private void connEtoM7(KeyEvent keyEvent2) {
		
		try {
				// enable Street Address field
				getAddrControl().getTextStreet().setEnabled(true);
		
		} catch (Throwable exception) {
			
			handleException(exception);
		}
	}
	
	
	/**
	* connEtoM8
	* @param keyEvent2
	*/
	
	private void connEtoM8(KeyEvent keyEvent2) {
		
		try {
				// enable City field
				getAddrControl().getTextCity().setEnabled(true);
		
		} catch (Throwable exception) {
			
			handleException(exception);
		}
	}
	
	
	/**
	* connEtoM9
	* @param keyEvent2
	*/
	private void connEtoM9(KeyEvent keyEvent2) {
		
		try {
				// enable Zip text field
				getAddrControl().getTextZip().setEnabled(true);
		
		} catch (Throwable exception) {
			
			handleException(exception);
		}
	}
	
	
	/**
	* connPtoP10SetSource
	*/
	
	private void connPtoP10SetSource() {
		
		try {
			// Copies the e-mail field into CustInfo; all SetSource methods follow this shape: skip
			// if the pair's flag is set, set it, copy, clear it, and clear it again in the catch
			// so a failure does not block the pair for good.
			if (!ivjConnPtoP10Aligning) {
				
				ivjConnPtoP10Aligning = true;
				getCustInfo().setEmail(getTextEmail().getText().toString());
				ivjConnPtoP10Aligning = false;
			}
		
		} catch (Throwable exception) {
			
			
			ivjConnPtoP10Aligning = false;
			
			handleException(exception);
		}
	}
	
	
	/**
	* connPtoP10SetTarget 
	*/
	
	private void connPtoP10SetTarget() {
		
		try {
			
			// Fills the e-mail field from CustInfo; runs from initConnections and when CustInfo
			// reports an "email" property change.
			if (!ivjConnPtoP10Aligning) {
				ivjConnPtoP10Aligning = true;
					getTextEmail().setText(getCustInfo().getEmail());
			
				ivjConnPtoP10Aligning = false;
			}
		
		} catch (Throwable exception) {
			ivjConnPtoP10Aligning = false;
			handleException(exception);
		}
	}

	
	/**
	* connPtoP11SetTarget
	*/
	
	private void connPtoP11SetTarget() {
		
		try {
			// Unlike most SetTarget methods, this copies from the control into CustInfo: the
			// suffix text for ja_JP, otherwise the selected suffix item; itemStateChanged calls it
			// on each suffix list change.
			if (!ivjConnPtoP11Aligning) {
			
				ivjConnPtoP11Aligning = true;
			 
				if ((getCustInfo().getLocale().toString()).equals("ja_JP")) {
			 	 
			 		getCustInfo();
			 		CustInfo.Name.setSuffix(getNameControl().getTextSuffix().getText().toString());
     	
			 	} else {
	    	
	    		getCustInfo();
	    		CustInfo.Name.setSuffix(getNameControl().getChoiceSuffix().getSelectedItem().toString());
	    	}
	    	
	    	ivjConnPtoP11Aligning = false;
			} 
		
		} catch (Throwable exception) {
			ivjConnPtoP11Aligning = false;
			handleException(exception);
		}
	}
	
	/**
	* connPtoP12SetSource
	*/
	
	private void connPtoP12SetSource() {
		
		// Street text to CustInfo; keyReleased and textValueChanged call it for the street field.
		try {
			if (!ivjConnPtoP12Aligning) {
				ivjConnPtoP12Aligning = true;
					getCustInfo();
				CustInfo.Address.setStreet(getAddrControl().getTextStreet().getText().toString());
				ivjConnPtoP12Aligning = false;
			}
		
		} catch (Throwable exception) {
			ivjConnPtoP12Aligning = false;
			handleException(exception);
		}
	}
	
	
	/**
	* connPtoP12SetTarget
	*/
	
	private void connPtoP12SetTarget() {
		
	
		try {
			// Street field from CustInfo, on "streetAddress" property changes and at start-up.
			if (!ivjConnPtoP12Aligning) {
				ivjConnPtoP12Aligning = true;
				getCustInfo();
				getAddrControl().getTextStreet().setText(CustInfo.Address.getStreet());
				ivjConnPtoP12Aligning = false;
			}
		
		} catch (Throwable exception) {
			ivjConnPtoP12Aligning = false;
			handleException(exception);
		}
	}
	
	/**
	* connPtoP13SetSource
	*/
	
	private void connPtoP13SetSource() {
		
		try {
			// Last name to CustInfo on each key release in that field.
			if (!ivjConnPtoP13Aligning) {
				ivjConnPtoP13Aligning = true;
				getCustInfo();
				CustInfo.Name.setLastName(getNameControl().getTextLastName().getText().toString());
					
				ivjConnPtoP13Aligning = false;
			}
		
		} catch (Throwable exception) {
			ivjConnPtoP13Aligning = false;
			handleException(exception);
		}
	}

	/**
	* connPtoP13SetTarget
	*/
	
	private void connPtoP13SetTarget() {
		
		try {
			// Last name field from CustInfo, on "lastName" changes and at start-up.
			if (!ivjConnPtoP13Aligning) {
				ivjConnPtoP13Aligning = true;
				getCustInfo();
				getNameControl().getTextLastName().setText(CustInfo.Name.getLastName());
			
				ivjConnPtoP13Aligning = false;
			}
		
		} catch (Throwable exception) {
			
			ivjConnPtoP13Aligning = false;
			handleException(exception);
		}
	}
	
	/**
	* connPtoP14SetTarget
	*/
	
	private void connPtoP14SetTarget() {
	
		try {
			// Copies the prefix into CustInfo, from the free-text field for ja_JP or the selected
			// choice otherwise; itemStateChanged calls it on each prefix list change.
			if (!ivjConnPtoP14Aligning) {
				
				ivjConnPtoP14Aligning = true;
				
				if ((getCustInfo().getLocale().toString()).equals("ja_JP")) {				
					
					getCustInfo();
					CustInfo.Name.setPrefix(getNameControl().getTextPrefix().getText().toString());     	
			 	} else {
	    	
	    		getCustInfo();
	    		CustInfo.Name.setPrefix(getNameControl().getChoicePrefix().getSelectedItem().toString());
	    	}
				
				ivjConnPtoP14Aligning = false;
	  	}
		
		} catch (Throwable exception) {
			
			ivjConnPtoP14Aligning = false;
			handleException(exception);
		}
	}
	
	/**
	* connPtoP15SetSource
	*/
	
	private void connPtoP15SetSource() {
		
		try {
			
			// Despite the name, this copies CustInfo's stored state into the state list;
			// propertyChange calls it when the "state" property changes.
			if (!ivjConnPtoP15Aligning) {
				
				ivjConnPtoP15Aligning = true;
				getCustInfo();
				getAddrControl().getJComboState().setSelectedItem(CustInfo.Address.getState());
				ivjConnPtoP15Aligning = false;
			}
		
		} catch (Throwable exception) {
			
			ivjConnPtoP15Aligning = false;
			handleException(exception);
		}
	}
	
	/**
	* connPtoP15SetTarget
	*/
	
	private void connPtoP15SetTarget() {
	
		try {
			if (!ivjConnPtoP15Aligning) {
				
				// Copies the selected state item into CustInfo; String.valueOf turns a null
				// selection into the text "null" instead of throwing.
				ivjConnPtoP15Aligning = true;
				
				getCustInfo();
				CustInfo.Address.setState(String.valueOf(getAddrControl().getJComboState().getSelectedItem()));
					
				ivjConnPtoP15Aligning = false;
	  	}
		
		} catch (Throwable exception) {
			
			ivjConnPtoP15Aligning = false;
			handleException(exception);
		}
	}
	
	/**
	* connPtoP16SetTarget
	*/
	
	private void connPtoP16SetTarget() {
	
	
		// Lookup and parse run outside the try, so an unknown item or a non-numeric value throws
		// into itemStateChanged before the flag is set.
		String country = "";

		country = (getAddrControl().getHashCountry().get(getAddrControl().getJComboCountry().getSelectedItem())).toString();
		int state = Integer.parseInt(country);
		
		try {
			if ((!ivjConnPtoP16Aligning) ) {
				
				ivjConnPtoP16Aligning = true;
				getCustInfo();
				// Stores the display text of the selected country, not its code; changeFields
				// derives the two-letter code later and may blank this text.
				CustInfo.Address.setCountry(String.valueOf(getAddrControl().getJComboCountry().getSelectedItem()));
				
				// Same French checkbox visibility rule as conn15, applied again on each country
				// change.
				if (country.equals("28")) {					
					getCheckboxFrench().setVisible(true);
				}		
				else
					getCheckboxFrench().setVisible(false);
				
				ivjConnPtoP16Aligning = false;
			}
		
		} catch (Throwable exception) {
			
			ivjConnPtoP16Aligning = false;
			handleException(exception);
		}
	}		
	
	/**
	* connPtoP17SetSource
	*/
	
	private void connPtoP17SetSource() {
		
		try {
			
			if (!ivjConnPtoP17Aligning) {
				
				ivjConnPtoP17Aligning = true;
        // The privacy checkbox is enabled only when CustInfo holds a non-null privacy value;
        // called on "emailContact" property changes.
        getCheckboxPrivacy().setEnabled((getCustInfo().getPrivacy() != null));
				ivjConnPtoP17Aligning = false;
			}
		
		} catch (Throwable exception) {
			
			ivjConnPtoP17Aligning = false;
			handleException(exception);
		}
	}
	
	/**
	* connPtoP17SetTarget
	*/
	
	private void connPtoP17SetTarget() {
		
		try {
		   
			if (!ivjConnPtoP17Aligning) {
				
				ivjConnPtoP17Aligning = true;
				 				     
				// Same "0"/"2" mapping as connEtoM13 but guarded; it runs at start-up, so a
				// privacy value of "1" gives a checked box at creation and is then stored as "0".
				if(getCheckboxPrivacy().isSelected()) { 
			
						getCustInfo().setPrivacy("0");
			  } else {
			  
					getCustInfo().setPrivacy("2");
			  }	

				ivjConnPtoP17Aligning = false;
	  	}
		
		} catch (Throwable exception) {
			
			ivjConnPtoP17Aligning = false;
			handleException(exception);
		}
	}
	
	/**
	* connPtoP1SetSource
	*/
	private void connPtoP1SetSource() {
		
		try {
			// Initial to CustInfo on each key release in the initial field.
			if (!ivjConnPtoP1Aligning) {
				ivjConnPtoP1Aligning = true;
			
				getCustInfo();
				CustInfo.Name.setInitial(getNameControl().getTextInitial().getText().toString());
			
				ivjConnPtoP1Aligning = false;
			}
		
		} catch (Throwable exception) {
			
			ivjConnPtoP1Aligning = false;
			handleException(exception);
		}
	}
	
	
	/**
	* connPtoP1SetTarget
	*/
	
	private void connPtoP1SetTarget() {
		
		try {
			// Initial field from CustInfo, on "initial" changes and at start-up.
			if (!ivjConnPtoP1Aligning) {
				
				ivjConnPtoP1Aligning = true;
					getCustInfo();
				  getNameControl().getTextInitial().setText(CustInfo.Name.getInitial());
					
				ivjConnPtoP1Aligning = false;
			}
		
		} catch (Throwable exception) {
			
			ivjConnPtoP1Aligning = false;
			handleException(exception);
		}
	}
	
	/**
	* connPtoP2SetSource
	*/
	
	private void connPtoP2SetSource() {
		
		try {
			// First name to CustInfo on each key release in that field.
			if (!ivjConnPtoP2Aligning) {
				
				ivjConnPtoP2Aligning = true;
				
				getCustInfo();
				CustInfo.Name.setFirstName(getNameControl().getTextFirstName().getText().toString());
		
				ivjConnPtoP2Aligning = false;
			}
		
		} catch (Throwable exception) {
			
			ivjConnPtoP2Aligning = false;
			handleException(exception);
		}
	}
	

	/**
	* connPtoP2SetTarget
	*/
	
	private void connPtoP2SetTarget() {
		
		try {
		
			// First name field from CustInfo, on "firstName" changes and at start-up.
			if (!ivjConnPtoP2Aligning) {
		    	
				ivjConnPtoP2Aligning = true;
				getCustInfo();
				getNameControl().getTextFirstName().setText(CustInfo.Name.getFirstName());
				ivjConnPtoP2Aligning = false;
			}
		
		} catch (Throwable exception) {
			
			ivjConnPtoP2Aligning = false;
			handleException(exception);
		}
	}
	
	/**
	* connPtoP3SetSource
	*/

	private void connPtoP3SetSource() {
		
		try {
			// Job title to CustInfo on each key release in that field.
			if (!ivjConnPtoP3Aligning) {
				
				ivjConnPtoP3Aligning = true;
					getCustInfo().setJobTitle(getTextJobTitle().getText().toString());
		
				ivjConnPtoP3Aligning = false;
			}
			
		} catch (Throwable exception) {
			
			ivjConnPtoP3Aligning = false;
			handleException(exception);
		}
	}
	
	
	/**
	* connPtoP3SetTarget
	*/
	
	private void connPtoP3SetTarget() {
		
		try {
			// Job title field from CustInfo, on "jobTitle" changes and at start-up.
			if (!ivjConnPtoP3Aligning) {
				ivjConnPtoP3Aligning = true;
					getTextJobTitle().setText(getCustInfo().getJobTitle());
		
				ivjConnPtoP3Aligning = false;
			}
		
		} catch (Throwable exception) {
			ivjConnPtoP3Aligning = false;
			handleException(exception);
		}
	}


	/**
	* connPtoP4SetSource
	*/
	
	private void connPtoP4SetSource() {
	
		try {
			// Company to CustInfo on each key release in that field.
			if (!ivjConnPtoP4Aligning) {
				ivjConnPtoP4Aligning = true;
				getCustInfo().setCompany(getTextCompany().getText().toString());
		
				ivjConnPtoP4Aligning = false;
			}
		
	} catch (Throwable exception) {
			
			ivjConnPtoP4Aligning = false;
			handleException(exception);
		}
	}
	
	/**
	* connPtoP4SetTarget
	*/
	
	private void connPtoP4SetTarget() {
		
		try {
			
			// Company field from CustInfo, on "company" changes and at start-up.
			if (!ivjConnPtoP4Aligning) {
				
				ivjConnPtoP4Aligning = true;
									
				getTextCompany().setText(getCustInfo().getCompany());
				
				ivjConnPtoP4Aligning = false;
			}
		
	} catch (Throwable exception) {
			ivjConnPtoP4Aligning = false;
			handleException(exception);
		}
	}
	
	/**
	* connPtoP5SetSource
	*/
	
	private void connPtoP5SetSource() {
		
		try {
			// PO Box text to CustInfo's address on each key release.
			if (!ivjConnPtoP5Aligning) {
				
				ivjConnPtoP5Aligning = true;
					getCustInfo();
				CustInfo.Address.setPOBox(getAddrControl().getTextPOBox().getText().toString());
		
				ivjConnPtoP5Aligning = false;
			}
		
		} catch (Throwable exception) {
			
			ivjConnPtoP5Aligning = false;
			handleException(exception);
		}
	}
	
	/**
	* connPtoP5SetTarget
	*/
	
	private void connPtoP5SetTarget() {
		
		try {
			
			// PO Box field from CustInfo, on "poAddress" changes and at start-up.
			if (!ivjConnPtoP5Aligning) {
				
				ivjConnPtoP5Aligning = true;
					getCustInfo();
					getAddrControl().getTextPOBox().setText(CustInfo.Address.getPOBox());
				ivjConnPtoP5Aligning = false;
			}
		
		} catch (Throwable exception) {
			
			ivjConnPtoP5Aligning = false;
			handleException(exception);
		}
	}
	
	/**
	* connPtoP6SetSource
	*/
	
	private void connPtoP6SetSource() {
		
		try {
			// City to CustInfo's address on each key release.
			if (!ivjConnPtoP6Aligning) {
				
				ivjConnPtoP6Aligning = true;
				getCustInfo();
					CustInfo.Address.setCity(getAddrControl().getTextCity().getText().toString());
			
				ivjConnPtoP6Aligning = false;
			}
		
		} catch (Throwable exception) {
			
			ivjConnPtoP6Aligning = false;
			handleException(exception);
		}
	}
	
	
	/**
	* connPtoP6SetTarget
	*/
	
	private void connPtoP6SetTarget() {
		
		try {
			
			// City field from CustInfo, on "city" changes and at start-up.
			if (!ivjConnPtoP6Aligning) {	
				ivjConnPtoP6Aligning = true;
			
				getCustInfo();
				getAddrControl().getTextCity().setText(CustInfo.Address.getCity());
					
				ivjConnPtoP6Aligning = false;
			}
		
		} catch (Throwable exception) {
			
			ivjConnPtoP6Aligning = false;
			handleException(exception);
		}
	}
		
	
	/**
	* connPtoP7SetSource
	*/
	
	private void connPtoP7SetSource() {
		
		try {
			// Zip to CustInfo's address on each key release.
			if (!ivjConnPtoP7Aligning) {
			
				ivjConnPtoP7Aligning = true;
					getCustInfo();
				CustInfo.Address.setZip(getAddrControl().getTextZip().getText().toString());
		
				ivjConnPtoP7Aligning = false;
			}
		
		} catch (Throwable exception) {
			
			ivjConnPtoP7Aligning = false;
			handleException(exception);
		}
	}

	/**
	* connPtoP7SetTarget
	*/
	
	private void connPtoP7SetTarget() {
		
		try {
			// Zip field from CustInfo, on "zip" changes and at start-up.
			if (!ivjConnPtoP7Aligning) {
			
				ivjConnPtoP7Aligning = true;
				
				getCustInfo();
				getAddrControl().getTextZip().setText(CustInfo.Address.getZip());
							
				ivjConnPtoP7Aligning = false;
			}
		
		} catch (Throwable exception) {
			ivjConnPtoP7Aligning = false;
			handleException(exception);
		}
	}

	
	/**
	* connPtoP8SetSource
	*/

	private void connPtoP8SetSource() {
	
		try {
			// Phone number to CustInfo on each key release.
			if (!ivjConnPtoP8Aligning) {
				ivjConnPtoP8Aligning = true;
				getCustInfo();
				CustInfo.Phone.setPhone(getPhoneControl().getTextPhone().getText().toString());
		
				ivjConnPtoP8Aligning = false;
			}
		
		} catch (Throwable exception) {
			ivjConnPtoP8Aligning = false;
			handleException(exception);
		}
	}
	

	/**
	* connPtoP8SetTarget
	*/
	
	private void connPtoP8SetTarget() {
		
		try {
			
			// Phone field from CustInfo, on "phone" changes and at start-up.
			if (!ivjConnPtoP8Aligning) 	{
				
				ivjConnPtoP8Aligning = true;
			
					getCustInfo();
				getPhoneControl().getTextPhone().setText(CustInfo.Phone.getPhone());
					
				ivjConnPtoP8Aligning = false;
			}
		
		} catch (Throwable exception) {
			
			ivjConnPtoP8Aligning = false;
			handleException(exception);
		}
	}
	
	/**
	* connPtoP9SetSource
	*/
	
	private void connPtoP9SetSource() {
		
		try {
			// Extension to CustInfo on each key release.
			if (!ivjConnPtoP9Aligning) {
				
				ivjConnPtoP9Aligning = true;
					getCustInfo();	
					CustInfo.Phone.setExt(getPhoneControl().getTextExt().getText().toString());
		
				ivjConnPtoP9Aligning = false;
			}
		
		} catch (Throwable exception) {
			ivjConnPtoP9Aligning = false;
			handleException(exception);
		}
	}
	
	/**
	* connPtoP9SetTarget
	*/
	private void connPtoP9SetTarget() {
		
		try {
			// Extension field from CustInfo, on "ext" changes and at start-up.
			if (!ivjConnPtoP9Aligning) {
				
				ivjConnPtoP9Aligning = true;
						getCustInfo();
					getPhoneControl().getTextExt().setText(CustInfo.Phone.getExt());
					
				ivjConnPtoP9Aligning = false;
			}
		
		} catch (Throwable exception) {
			
			ivjConnPtoP9Aligning = false;
			handleException(exception);
		}
	}
	
	/**
	* firePropertyChange
	* @param propertyName
	* @param oldValue
	* @param newValue 
	*/
	
	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		
		// Fires through the same lazily created support that holds listeners added with
		// addPropertyChangeListener.
		getPropertyChange().firePropertyChange(propertyName, oldValue, newValue);
	}
	
	
	/**
	* getAddInfoView
	* @return addInfoView
	*/
	
	private AddInfoView getAddInfoView() {	
		
		if (ivjAddInfoView == null) {
			
			try {
					
				// The next page gets this frame as its constructor argument.
				ivjAddInfoView = new AddInfoView(this);
				ivjAddInfoView.setName("AddInfoView");
			
			} catch (Throwable exception) {
				
				handleException(exception);
			}
		}	
	
		return ivjAddInfoView;
	}

	
	/**
	* getAddrControl
	* @return ivjAddress
	*/
	
	private AddrControl getAddrControl() {
		
		if (ivjAddress == null) 	{
			try {
				 
				// Only constructed here; AddrControl itself provides the address controls and the
				// country hash used throughout.
				ivjAddress = new AddrControl();
			
			} catch (Throwable exception) {
					
				handleException(exception);
			}
		}
		
		return ivjAddress;
	}

	/**
	* getBrazilStates
	*/
	
	public void getBrazilStates() {
				

		  // Shows the state label and list, then replaces the list contents with Brazil's entries.
		  getAddrControl().getLabelState().setVisible(true);
		  getAddrControl().getJComboState().setVisible(true);	        
		  // Clears the previous country's entries before the new ones are added.
		  getAddrControl().getJComboState().removeAllItems();	
	
			// The loop reads exactly 28 entries, so getStates must return at least that many; the
			// array allocated here is replaced by the returned one.
			int size = 28;
			String [] Brazil;
			Brazil br = new Brazil();			
	        
	  	Brazil = new String [size];	
	    Brazil = br.getStates();

	    for (int loop = 0; loop < size; loop++) 	
      	getAddrControl().getJComboState().addItem(Brazil[loop]);      	       	  	  	
			
			// Selecting index 0 on an empty list throws IllegalArgumentException, which is ignored
			// here.
			try {
				getAddrControl().getJComboState().setSelectedIndex(0);
			} catch (IllegalArgumentException error) {
        
			}    			
	    
	    getCustInfo();
	    // The first entry becomes the stored state, so changing country always resets the state in
	    // CustInfo.
	    CustInfo.Address.setState( getAddrControl().getJComboState().getSelectedItem().toString());									   	       					
			
	}
	
	/**
	* getButtonPrivacy
	* @return ivjButtonPrivacy
	*/
	private JButton getButtonPrivacy() {
			
			
		// Built once; it must be created after initialize sets the frame size, because its x
		// depends on getBounds.
		if (ivjButtonPrivacy == null) {
					
			try {
				getCustInfo();
				
				// Create the Privacy Button					
				
				ivjButtonPrivacy = new JButton();				
				ivjButtonPrivacy.setName("ButtonPrivacy");
				ivjButtonPrivacy.setFont(new Font(CustInfo.type, Font.PLAIN, CustInfo.size));
				ivjButtonPrivacy.setBackground(Color.lightGray);
				// Overwrites the shared static CustInfo.strBounds, which getCheckboxPrivacyText
				// reads afterwards.
				CustInfo.strBounds = (StrBounds) CustInfo.rb.getObject("IDC_CONTACTPRIVACY");
				
				ivjButtonPrivacy.setText(CustInfo.strBounds.returnString());
				
				// Determine Bounds
				Rectangle b = getBounds();
								
				Insets insets = ivjButtonPrivacy.getInsets();
		    
	      Dimension contactPrivacyDimensions = 
	      	Utility.determineTextDimensions(ivjButtonPrivacy, CustInfo.strBounds.returnString());
	      
	      // Width is text plus insets with a 60 px floor; text 90 wide with insets of 14 each side
	      // gives 118.
	      int buttonWidth = contactPrivacyDimensions.width + insets.left + insets.right;
	      
	      if (buttonWidth < 60)
	        buttonWidth = 60;
	      
	      int buttonHeight = contactPrivacyDimensions.height + insets.top + insets.bottom;
					
				//set location for button				
								
				Point pt = CustInfo.strBounds.returnPoint();
				
				// The button is 20 px from the right edge; frame width 600 and button width 118
				// put it at x 462, and y is the resource y minus CustInfo.offset and yvalue.
				ivjButtonPrivacy.setBounds(b.width - buttonWidth - 20,
																	pt.y - (CustInfo.offset + yvalue), 
								                  buttonWidth, buttonHeight);
			
			} catch (Throwable exception) {
				
				handleException(exception);
			}
			
		}	
		
		return ivjButtonPrivacy;
	}
	
	
	/**
	* getCanadaProvs
	*/
	
	public void getCanadaProvs()  {
	
	    // Same sequence as getBrazilStates for Canada's 13 entries.
	    getAddrControl().getLabelState().setVisible(true);
	    getAddrControl().getJComboState().setVisible(true);
	   	        
	    getAddrControl().getJComboState().removeAllItems();	
	
			// The returned array must hold at least 13 entries, as the loop reads that many.
			int size = 13;
			String [] Providences;	        
	        
	  	Providences = new String [size];	
	  	Canada ca = new Canada();	       
	    Providences = ca.getProvidences();

			for (int loop = 0; loop < size; loop++) 	
      	getAddrControl().getJComboState().addItem(Providences[loop]);      	       	  	  	
			
			try {
				getAddrControl().getJComboState().setSelectedIndex(0);
			} catch (IllegalArgumentException error) {
        
			}    			
	    
	    getCustInfo();
	    CustInfo.Address.setState( getAddrControl().getJComboState().getSelectedItem().toString());									   	       					

	} 

	/**
	* getCheckboxFrench
	* @return ivjCheckboxFrench
	*/
	  
   private JCheckBox getCheckboxFrench() {		   	
		   	
		  // Built once with text and bounds from IDC_CHECKFrench; visibility follows the stored
		  // country text and selection follows the stored correspondence.
		  if (ivjCheckboxFrench == null) {
		   	
		  	try {
		   				   	
					ivjCheckboxFrench = new JCheckBox();
					ivjCheckboxFrench.setName("CheckboxFrench");
					getCustInfo();
					ivjCheckboxFrench.setFont(new Font(CustInfo.type, Font.PLAIN, CustInfo.size));
					ivjCheckboxFrench.setEnabled(true);
					ivjCheckboxFrench.setBackground(Color.lightGray);
					
					getCustInfo();
					getCustInfo();
					CustInfo.strBounds = (StrBounds) CustInfo.rb.getObject("IDC_CHECKFrench");

					ivjCheckboxFrench.setText(CustInfo.strBounds.returnString());
	
					Point pt = CustInfo.strBounds.returnPoint();  
					Dimension dim = CustInfo.strBounds.returnDimension();				
					// Bounds are the resource rectangle shifted by the dialog origin, plus 20 px
					// of width and 10 px of height.
					ivjCheckboxFrench.setBounds(pt.x - xvalue, pt.y - (CustInfo.offset + yvalue),  dim.width + 20, dim.height + 10);								
					
					getCustInfo();
					if (CustInfo.Address.getCountry().equals("Canada")) {
			 	  	
						// The field is already assigned here, so this nested call returns the same
						// checkbox.
						getCheckboxFrench().setVisible(true);
												
						// Checked only when the stored correspondence is exactly "fr_CA".
						if (getCustInfo().getCorrespond().equals("fr_CA"))							
			 	  		ivjCheckboxFrench.setSelected(true);
			 	  	else		 	  		
			 	  		ivjCheckboxFrench.setSelected(false);
			 	  		
			 	  } else 			 	  		
			 	  	ivjCheckboxFrench.setVisible(false);
			 	  
			} catch (Throwable exception) {
			
			handleException(exception);
		}	
	}

		return ivjCheckboxFrench;
	}
	
	
	/**
	* getCheckboxPrivacy
	* @return ivjCheckboxPrivacy
	*/
	
	private JCheckBox getCheckboxPrivacy() {
		
		// CustInfo is fetched on every call, even when the checkbox already exists.
		CustInfo custInfo = getCustInfo();
	   
		if (ivjCheckboxPrivacy == null) 
			{
	
			try {
			
				ivjCheckboxPrivacy = new JCheckBox();
				ivjCheckboxPrivacy.setName("CheckboxPrivacy");
				// Checked by default, then overridden from the stored privacy value below.
				ivjCheckboxPrivacy.setSelected(true);
				ivjCheckboxPrivacy.setBackground(Color.lightGray);			

				//Determine bounds
			
				CustInfo.strBounds = (StrBounds) CustInfo.rb.getObject("IDC_CHECKDataAuth");
				
				//Set location for Checkbox
				
				Point pt = CustInfo.strBounds.returnPoint();		
				// The checkbox is a fixed 15 by 15 square; its wording is in the separate text
				// pane.
				ivjCheckboxPrivacy.setBounds(pt.x - xvalue, pt.y - (CustInfo.offset + yvalue), 15, 15);
				
				// Only "2" leaves the box cleared; any other value checks it.
				if (custInfo.getPrivacy().equals("2"))
					ivjCheckboxPrivacy.setSelected(false);   				
			 	else
					ivjCheckboxPrivacy.setSelected(true);
					
			} catch (Throwable exception) {
				
				handleException(exception);
			}
		
		}	
	
		return ivjCheckboxPrivacy;
	}
	
	
	/**
	* getCheckboxPrivacyText
	* @return ivjJTextPanePrivacyText
	*/
	
	
	private JTextPane getCheckboxPrivacyText() {
	
		// Read of the statics below needs an instance created first.
		getCustInfo();
		
		if (ivjJTextPanePrivacyText == null) 		{
			
			try {				
				ivjJTextPanePrivacyText = new JTextPane();
				ivjJTextPanePrivacyText.setName("JTextPanePrivacy");
				ivjJTextPanePrivacyText.setFont(new Font(CustInfo.type, Font.PLAIN, CustInfo.size));
				ivjJTextPanePrivacyText.setBackground(Color.lightGray);
				ivjJTextPanePrivacyText.setSelectionColor(SystemColor.control);
				// The pane is disabled and not editable, so black disabled text keeps it readable
				// as a label.
				ivjJTextPanePrivacyText.setDisabledTextColor(Color.black);
				ivjJTextPanePrivacyText.setBorder(null);
				ivjJTextPanePrivacyText.setEditable(false);
				ivjJTextPanePrivacyText.setEnabled(false);
				ivjJTextPanePrivacyText.setAutoscrolls(true);
				
				//Set Location of text
				
				Point pt = CustInfo.strBounds.returnPoint();
				
				// Text starts 20 px right of the checkbox point, with the same y as the checkbox.
				int x_value = 20 + pt.x - xvalue;
				int y_value = pt.y - (CustInfo.offset + yvalue);
				// The text ends 25 px left of the privacy button, which getButtonPrivacy creates if
				// needed. For example, with pt.x 300 and xvalue 20, x is 300. With the button at x
				// 480, the width is 155.
				int width_value = getButtonPrivacy().getX() - 25 - x_value;
				// Height is 30 px, 50 for el_GR, and 45 for zh_CN, zh_TW and ko_KR.
				int height_value = 30;								
				
				if ((getCustInfo().getLocale().toString()).equals("el_GR"))
					height_value = 50;
				
	   		ivjJTextPanePrivacyText.setBounds(x_value, y_value, width_value, height_value);
	   		
	   		if ((getCustInfo().getLocale().toString()).equals("zh_CN"))
	   			 ivjJTextPanePrivacyText.setBounds(x_value, y_value, width_value, height_value+15);
	   		else if ((getCustInfo().getLocale().toString()).equals("zh_TW"))
	   			 ivjJTextPanePrivacyText.setBounds(x_value, y_value, width_value, height_value+15);
	   			else if ((getCustInfo().getLocale().toString()).equals("ko_KR"))
	   				 ivjJTextPanePrivacyText.setBounds(x_value, y_value, width_value, height_value+15);
	   			
	   		//Set the text
	   		
	   		CustInfo.strBounds = (StrBounds) CustInfo.rb.getObject("IDC_CHECKDataAuth");
				ivjJTextPanePrivacyText.setText(CustInfo.strBounds.returnString());
				
			} catch (Throwable exception) {
			
				handleException(exception);
			}	 
		}
	  	
		return ivjJTextPanePrivacyText;
	
	}
	

	
	/**
	* getConfirmExitDialog
	* @return ivjConfirmExitDialog
	*/
	
	private ConfirmExitDialog getConfirmExitDialog() {
		
		if (ivjConfirmExitDialog == null) {
			
			try {
				// Owned by this frame; built once and reused by conn28.
				ivjConfirmExitDialog = new ConfirmExitDialog(this);
				ivjConfirmExitDialog.setName("ConfirmExitDialog");
	
			} catch (Throwable exception) {

				
				handleException(exception);
			}
		}
		return ivjConfirmExitDialog;
	}


	/**
	* getCustInfo
	* @return ivjCustInfo
	*/
	
	protected CustInfo getCustInfo() {
		
		if (ivjCustInfo == null) 	{
			
			try {
				
				// If construction throws, the field stays null, this call returns null, and the
				// next call tries again.
				ivjCustInfo = new CustInfo();
				
			} catch (Throwable exception) {
				
				handleException(exception);
			}
		}
		
		return ivjCustInfo;
	
	}
	
	/**
	* getJapanPrefs
	*/
	 
  public void getJapanPrefs() {
    
	   
	  // Same sequence as getBrazilStates for Japan's 48 entries.
	  getAddrControl().getLabelState().setVisible(true);
		getAddrControl().getJComboState().setVisible(true);	        
	        
		getAddrControl().getJComboState().removeAllItems();
		

		// getPrefectures must return at least 48 entries.
		int size = 48;
		String [] Prefectures;
	        
	  Prefectures = new String [size];	
	  Japan ja = new Japan();
	  Prefectures = ja.getPrefectures();

	  for (int loop = 0; loop < size; loop++) 	
		  getAddrControl().getJComboState().addItem(Prefectures[loop]);      	       	  	  	
			
		try {
			getAddrControl().getJComboState().setSelectedIndex(0);
		} catch (IllegalArgumentException error) {
			
		}    			
	    
			getCustInfo();
	 		CustInfo.Address.setState( getAddrControl().getJComboState().getSelectedItem().toString());									   	       					
  } 

	/**
	* getJButton1
	* @return ivjJButton1
	*/
	
	
	private JButton getJButton1() {
		
		if (ivjJButton1 == null) {
			
			try {
				
				// A disabled, borderless button used as an image holder; it is never wired to a
				// listener.
				ivjJButton1 = new JButton();
				ivjJButton1.setName("JButton1");
				ivjJButton1.setText("");				
				ivjJButton1.setBackground(Color.lightGray);
				ivjJButton1.setBorderPainted(false);
				ivjJButton1.setEnabled(false);
				
				ImageIcon i, ii ;
				
				// The image file name is the brand code followed by "brand.gif", under an images
				// folder in the working directory.
				String brandCodeImage = getCustInfo().getBrandCode() + "brand.gif";
						
				String imageLocation = System.getProperty("user.dir") 
					+ File.separator + "images" 
					+ File.separator + brandCodeImage;
				
				
				i = new ImageIcon(imageLocation);
				ii = new ImageIcon(System.getProperty("user.dir") 
					+ File.separator + "images" 
					+ File.separator + "imageloc.gif");					
					
				ivjJButton1.setIcon(ii);
					
				// Because the button is disabled, the disabled icon (the brand image) is the one
				// displayed.
				ivjJButton1.setDisabledIcon(i);
						
				// y is frame height minus 70; height 450 puts the 306 by 45 image at y 380, x 1,
				// so this must run after the frame is sized.
				int offset = 70;
			  int panelHeight = getSize().height - offset; 
				ivjJButton1.setBounds(1, panelHeight, 306, 45);
				
				
			} catch (Throwable exception) {
				
				handleException(exception);
			}
		}	
		
		return ivjJButton1;
	
	}
	
	
	/**
	* getLabelCompany
	* @return ivjLabelCompany
	*/
	
  private JLabel getLabelCompany() {
			
		if (ivjLabelCompany == null) {
			
			try {
				
				// Built once; text and bounds come from IDC_STATICCompany.
				ivjLabelCompany = new JLabel();
				ivjLabelCompany.setName("LabelCompany");
				getCustInfo();
				ivjLabelCompany.setFont(new Font(CustInfo.type, Font.PLAIN, CustInfo.size));
				ivjLabelCompany.setBackground(Color.lightGray);
			 	ivjLabelCompany.setForeground(Color.black);
   			
   			getCustInfo();
   			getCustInfo();
   			CustInfo.strBounds = (StrBounds) CustInfo.rb.getObject("IDC_STATICCompany");
    		ivjLabelCompany.setText(CustInfo.strBounds.returnString());

				Point pt = CustInfo.strBounds.returnPoint();
				Dimension dim = CustInfo.strBounds.returnDimension();
  			// Position is the resource point minus the dialog origin and CustInfo.offset; on AIX
  			// with zh_CN the label moves up 2 px and grows 2 px.
  			ivjLabelCompany.setBounds(pt.x - xvalue, pt.y - (CustInfo.offset + yvalue), dim.width, dim.height);
										
				//AIX-Chinese NLS workaround
				if  ( (getCustInfo().getOSName().equals("AIX")) && (getCustInfo().getLocale().toString()).equals("zh_CN"))
					ivjLabelCompany.setBounds(pt.x - xvalue, pt.y - (CustInfo.offset + yvalue + 2), dim.width, dim.height + 2);						
	
			} catch (Throwable exception) {
				
				handleException(exception);
			}	

		}
		return ivjLabelCompany;

	}
	
	
	/**
	* getLabelContactInfo
	* @return ivjLabelContactInfo
	*/
	
	private JLabel getLabelContactInfo() {
		
		// Returns the label made by addBoldLabels, which is null before that method runs.
		return ivjLabelContactInfo;
	}
	
	/**
	* getLabelEmail
	* @return ivjLabelEmail
	*/
	
  private JLabel getLabelEmail() {
			
		if (ivjLabelEmail == null) {
			
			try {
				
				// Built once; text and bounds come from IDC_STATICEmail.
				ivjLabelEmail = new JLabel();
				ivjLabelEmail.setName("LabelEmail");
				getCustInfo();
				ivjLabelEmail.setFont(new Font(CustInfo.type, Font.PLAIN, CustInfo.size));
				ivjLabelEmail.setBackground(Color.lightGray);
			 	ivjLabelEmail.setForeground(Color.black);						 
   			
   			
   			getCustInfo();
   			getCustInfo();
   			CustInfo.strBounds = (StrBounds) CustInfo.rb.getObject("IDC_STATICEmail");
    		ivjLabelEmail.setText(CustInfo.strBounds.returnString());

				Point pt = CustInfo.strBounds.returnPoint();
				Dimension dim = CustInfo.strBounds.returnDimension();
	  		// The e-mail label is 60 px wider than its resource width.
	  		ivjLabelEmail.setBounds(pt.x - xvalue, pt.y - (CustInfo.offset + yvalue), dim.width+60, dim.height);
	  		
	  		//AIX-Chinese NLS workaround
	  		if  ( (getCustInfo().getOSName().equals("AIX")) && (getCustInfo().getLocale().toString()).equals("zh_CN"))
			  	ivjLabelEmail.setBounds(pt.x - xvalue, pt.y - (CustInfo.offset + yvalue + 2), dim.width + 60, dim.height + 2);
	
			} catch (Throwable exception) {
				
				handleException(exception);
			}
		}
		return ivjLabelEmail;
	}
	
	
	/**
	* getLabelJobTitle
	* @return ivjLabelJobTitle
	*/
	
  private JLabel getLabelJobTitle() {
			
		if (ivjLabelJobTitle == null) 	{
			
			try {
				
				// Built once; text and bounds come from IDC_STATICJobTitle.
				ivjLabelJobTitle = new JLabel();
				ivjLabelJobTitle.setName("LabelJobTitle");
				getCustInfo();
				ivjLabelJobTitle.setFont(new Font(CustInfo.type, Font.PLAIN, CustInfo.size));
				ivjLabelJobTitle.setBackground(Color.lightGray);
			 	ivjLabelJobTitle.setForeground(Color.black);
   			
   			getCustInfo();
   			getCustInfo();
   			CustInfo.strBounds = (StrBounds) CustInfo.rb.getObject("IDC_STATICJobTitle");
    		ivjLabelJobTitle.setText(CustInfo.strBounds.returnString());

				Point pt = CustInfo.strBounds.returnPoint();
				Dimension dim = CustInfo.strBounds.returnDimension();
  			ivjLabelJobTitle.setBounds(pt.x - xvalue, pt.y - (CustInfo.offset + yvalue), dim.width, dim.height);
										
				//AIX-Chinese NLS workaround
				if  ( (getCustInfo().getOSName().equals("AIX")) && (getCustInfo().getLocale().toString()).equals("zh_CN"))
			  	ivjLabelJobTitle.setBounds(pt.x - xvalue, pt.y - (CustInfo.offset + yvalue + 2), dim.width, dim.height + 2);
						
			} catch (Throwable exception) {
			
				handleException(exception);
			}
		}
		return ivjLabelJobTitle;
	}
	
	/**
	* getLabelPlease
	* @return ivjLabelPlease
	*/
	
	private JLabel getLabelPlease() {
		
		// Set by addBoldLabels only; null before that.
		return ivjLabelPlease;
	}
	
	/**
	* getLabelPlease2
	* @return ivjLabelPlease2
	*/
	
	private JLabel getLabelPlease2() {

			// Only given text and bounds for el_GR.
			return ivjLabelPlease2;
	}
			
	/**
	* getLanguage
	* @return ivjLanguage
	*/
	
	private Language getLanguage() {
		
		if (ivjLanguage == null) {
			
			try {
			 
				// Supplies the per-field support flags that decide which controls initialize adds
				// and which checks apply.
				ivjLanguage = new Language();
	
			} catch (Throwable exception) 	{
			
				handleException(exception);
			}
		}
		return ivjLanguage;
	}
	
	/**
	* getNameControl
	* @return ivjName
	*/
	
	private NameControl getNameControl() {
		
		if (ivjName == null) 	{
			try {
				
				// NameControl provides the name labels, fields and prefix/suffix lists.
				ivjName = new NameControl();
			
			} catch (java.lang.Throwable exception) {
					
					handleException(exception);
			}
		}
		
		return ivjName;
	}

	
	/**
	* getPhoneControl
	* @return ivjPhone
	*/
	
	private PhoneControl getPhoneControl() {
		
		if (ivjPhone == null) {
			
			try{
				
				// PhoneControl provides the phone and extension fields.
				ivjPhone = new PhoneControl();
			
			} catch (java.lang.Throwable exception) {
			 	
				handleException(exception);
			}
		}
	
		return ivjPhone;
	}
	
	
	/**
	* getPOMessage
	* @return "cno" if the PO Box holds only digits and spaces, "cyes" if it holds
	* anything else, "hold" if it is empty
	*/
	
	public String getPOMessage() {
		
		String answer = "hold";
		
	  int i;
	  // Reads ivjAddress directly, so getAddrControl must have created it; initialize does so.
	  int PO_box = ivjAddress.getTextPOBox().getText().trim().length();
	 	String POstring = "";
	 		 
	 	if(PO_box != 0) {
	 			 					  		  		
			POstring = (ivjAddress.getTextPOBox().getText()).trim();
				
		  for (i = 0; i < PO_box; i++) {
		  		
				// The loop does not stop at the first bad character; one is enough to make the
				// answer "cyes". "12 34" gives "cno", "12A" gives "cyes", and spaces only trim to
				// empty and give "hold".
				if (!(('0'<=POstring.charAt(i) && POstring.charAt(i)<='9') || 
					(POstring.charAt(i)==' '))){
					
					answer = "cyes";
				}
			}
				
			// validateContactInfo rejects "cno", so a PO Box of digits and spaces alone is
			// refused.
			if (!answer.equals("cyes")) 				
		  	answer = "cno";
		  	 	
		  return(answer);
		  }	
	 	return(answer);	
	}
	

	
	/**
	* getPrivacyDialog
	* @return ivjPrivacyDialog
	*/
   
  private PrivacyDialog getPrivacyDialog() {
			
		if (ivjPrivacyDialog == null)			{
			
			try {
			 
				ivjPrivacyDialog = new PrivacyDialog(this);
				ivjPrivacyDialog.setName("PrivacyDialog");
			
			} catch (java.lang.Throwable exception) {
				
				handleException(exception);
			}
		}
		
		return ivjPrivacyDialog;
	}
	
		/**
  	* getPropertyChange
  	* @return propertyChange
  	*/
  
	
	protected PropertyChangeSupport getPropertyChange() {
	
		if (propertyChange == null) {
			// Created with this frame as the event source.
			propertyChange = new PropertyChangeSupport(this);
		}
	
		return propertyChange;
	}

	
	/**
	* getStreetMessage
	* @return "cno" if the street holds only digits and spaces, "cyes" if it holds
	* anything else, "hold" if it is empty
	*/
	
	public String getStreetMessage() {
		
		String answer = "hold";
		int i;
	  // Reads ivjAddress directly, like getPOMessage.
	  int street_address = ivjAddress.getTextStreet().getText().trim().length();
	 	String Streetadd = "";                   	
	 	
	 	if(street_address != 0) {
	 		
			Streetadd = (ivjAddress.getTextStreet().getText()).trim();
				
		  
		  for (i = 0; i < street_address; i++) {
		  		
				// Same rule as getPOMessage: "123" gives "cno" and is refused, "123 Main" gives
				// "cyes".
				if (!(('0'<=Streetadd.charAt(i) && Streetadd.charAt(i)<='9') || 
					(Streetadd.charAt(i)==' '))){
					
					answer = "cyes";
				}
			}
				
			if (!answer.equals("cyes")) 	{			
		  	answer = "cno";
		  	
			}								  	 	
	
			return(answer);
		}	
	 	return(answer);	
	
	}
	
	/**
	* getTextCompany
	* @return ivjTextCompany
	*/
	
	 private JTextField getTextCompany() {
		
		if (ivjTextCompany == null) 	{
			try {
				
				// Built once; bounds come from IDC_EDITCompany, 5 px taller on AIX with zh_CN.
				ivjTextCompany = new JTextField();
				ivjTextCompany.setName("TextCompany");
				getCustInfo();
				ivjTextCompany.setFont(new Font(CustInfo.type, Font.PLAIN, CustInfo.size));
				ivjTextCompany.setBackground(Color.white);
				
				getCustInfo();
				getCustInfo();
				CustInfo.bounds = (Bounds) CustInfo.rb.getObject("IDC_EDITCompany");
				
				Point pt = CustInfo.bounds.returnPoint();
				Dimension dimension = CustInfo.bounds.returnDimension();
				ivjTextCompany.setBounds(pt.x - xvalue, pt.y - (CustInfo.offset + yvalue), dimension.width, dimension.height);			
				
				if ( (getCustInfo().getOSName().equals("AIX")) && (getCustInfo().getLocale().toString()).equals("zh_CN"))
					ivjTextCompany.setBounds(pt.x - xvalue, pt.y - (CustInfo.offset + yvalue), dimension.width, dimension.height + 5);
	
			} catch (Throwable exception) {
			
			   handleException(exception);
			}
		}
	
		return ivjTextCompany;
	}
	
	
	/**
	* getTextEmail
	* @return ivjTextEmail
	*/
	
	private JTextField getTextEmail() {
	
		if (ivjTextEmail == null) {
			
			try {
				
				// Built once; bounds come from IDC_EDITEmail, 5 px taller on AIX with zh_CN.
				ivjTextEmail = new JTextField();
				
				ivjTextEmail.setName("TextEmail");
				ivjTextEmail.setBackground(Color.white);
				getCustInfo();
				ivjTextEmail.setFont(new Font(CustInfo.type, Font.PLAIN, CustInfo.size));
				
				getCustInfo();
				getCustInfo();
				CustInfo.bounds = (Bounds) CustInfo.rb.getObject("IDC_EDITEmail");
				
				Point pt = CustInfo.bounds.returnPoint();
				Dimension dimension = CustInfo.bounds.returnDimension();
				ivjTextEmail.setBounds(pt.x - xvalue, pt.y - (CustInfo.offset + yvalue), dimension.width, dimension.height);			
	
	   		if ( (getCustInfo().getOSName().equals("AIX")) && (getCustInfo().getLocale().toString()).equals("zh_CN"))
	   			ivjTextEmail.setBounds(pt.x - xvalue, pt.y - (CustInfo.offset + yvalue), dimension.width, dimension.height + 5);
										
			} catch (Throwable exception) {
				
				handleException(exception);
			}
		}
		
		return ivjTextEmail;
	}
	
	/**
	* getTextJobTitle
	* @return ivjTextJobTitle
	*/
	
  private JTextField getTextJobTitle() {
		
		if (ivjTextJobTitle == null) {
			
			try {
			 
				// Built once; bounds come from IDC_EDITJobTitle, 5 px taller on AIX with zh_CN.
				ivjTextJobTitle = new JTextField();
				ivjTextJobTitle.setName("JobTitle");
				getCustInfo();
				ivjTextJobTitle.setFont(new Font(CustInfo.type, Font.PLAIN, CustInfo.size));						 			
				ivjTextJobTitle.setBackground(Color.white);
				
				getCustInfo();
				getCustInfo();
				CustInfo.bounds = (Bounds) CustInfo.rb.getObject("IDC_EDITJobTitle");
				
				Point pt = CustInfo.bounds.returnPoint();
				Dimension dimension = CustInfo.bounds.returnDimension();
				ivjTextJobTitle.setBounds(pt.x - xvalue, pt.y - (CustInfo.offset + yvalue), dimension.width, dimension.height);									
	
	   		if ( (getCustInfo().getOSName().equals("AIX")) && (getCustInfo().getLocale().toString()).equals("zh_CN"))
	   			ivjTextJobTitle.setBounds(pt.x - xvalue, pt.y - (CustInfo.offset + yvalue), dimension.width, dimension.height + 5);						
			
			} catch (Throwable exception) {
				
				handleException(exception);
			}
		}
		
		return ivjTextJobTitle;
	}	
	
	/**
	* getUSAStates
	*/
	
	public void getUSAStates() {

		
		// Same sequence as getBrazilStates for 52 US entries.
		getAddrControl().getLabelState().setVisible(true);
		getAddrControl().getJComboState().setVisible(true);	        
	        
		getAddrControl().getJComboState().removeAllItems();
		
		// getStates must return at least 52 entries.
		int size = 52;
		String [] States;
	        
	  States = new String [size];	
	  USA us1 = new USA();
	  States = us1.getStates();

	  for (int loop = 0; loop < size; loop++) 	
			getAddrControl().getJComboState().addItem(States[loop]);      	       	  	  	
				
		try {
			getAddrControl().getJComboState().setSelectedIndex(0);
		} catch (IllegalArgumentException error) {
			    					
		}    			
	    
		getCustInfo();
	 	CustInfo.Address.setState( getAddrControl().getJComboState().getSelectedItem().toString());									   	       					
		
	} 
	
	/**
	* getValidateOrder
	* @return the order in which the fields are validated
	*/
	 
  public int[] getValidateOrder() {
  	
  
  	if (validateOrder == null) {
  	
  			// zh_CN leaves out PREFIX, INITIAL and STATE and checks EXT before EMAIL; every other
  			// locale uses the full order. The array is built once, so a later locale change is not
  			// reflected.
  			if ((getCustInfo().getLocale().toString()).equals("zh_CN")) {
  				validateOrder = new int[] {LASTNAME, FIRSTNAME, SUFFIX, JOBTITLE, COMPANY,
  					ADDRESS, CITY, ZIP, COUNTRY, PHONE, EXT, EMAIL, OK};				
  			
  			} else {
  			
  				validateOrder = new int[] {PREFIX,FIRSTNAME, INITIAL, LASTNAME, SUFFIX, 
			  	JOBTITLE, COMPANY, ADDRESS, CITY, STATE, ZIP, COUNTRY, PHONE, EMAIL, EXT, OK};
			
			  }
	  } 
		
		return validateOrder;
	
	}  

	
	/**
	* handleException
	* @param exception  
	*/
	
  private void handleException(Throwable exception) {
		
		// Every caller continues after this, so a failure is only visible in standard output.
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
		
	}

  
	/**
	* initConnections
	*/
	
	private void initConnections() {
		
		// This frame is registered as its own window listener, though all window callbacks are
		// empty.
		this.addWindowListener(this);		
		
		getAddrControl().getJComboCountry().addItemListener(this);
    getNameControl().getChoiceSuffix().addItemListener(this);
	  getNameControl().getChoicePrefix().addItemListener(this);
	  getAddrControl().getJComboState().addItemListener(this);
	  getCheckboxPrivacy().addItemListener(this);
	  getCheckboxFrench().addItemListener(this);		
  
	  // Uses the button fields directly, so addButtons must have run first.
	  ivjButtonExit.addActionListener(this);
	  ivjButtonNext.addActionListener(this);
	  getButtonPrivacy().addActionListener(this);
		
		// The text fields send action events to actionPerformed, which ignores them.
		getNameControl().getTextFirstName().addActionListener(this);
	  getNameControl().getTextInitial().addActionListener(this);
	  getNameControl().getTextLastName().addActionListener(this);
	  getNameControl().getTextPrefix().addActionListener(this);
	  getNameControl().getTextSuffix().addActionListener(this);
	  getAddrControl().getTextPOBox().addActionListener(this);
	  getAddrControl().getTextCity().addActionListener(this);
	  getAddrControl().getTextZip().addActionListener(this);
	  getAddrControl().getTextStreet().addActionListener(this);
	  getPhoneControl().getTextPhone().addActionListener(this);
	  getPhoneControl().getTextExt().addActionListener(this);
	  getTextEmail().addActionListener(this);
	  getTextJobTitle().addActionListener(this);
	  getTextCompany().addActionListener(this);	
			
		// Key releases drive all length checks and CustInfo copies; no text listener is registered
		// in this class, so textValueChanged is not wired here.
		getNameControl().getTextFirstName().addKeyListener(this);
	  getNameControl().getTextInitial().addKeyListener(this);
	  getNameControl().getTextLastName().addKeyListener(this);
	  getNameControl().getTextPrefix().addKeyListener(this);
	  getNameControl().getTextSuffix().addKeyListener(this);
	  getAddrControl().getTextPOBox().addKeyListener(this);
	  getAddrControl().getTextStreet().addKeyListener(this);
	  getAddrControl().getTextCity().addKeyListener(this);
	  getAddrControl().getTextZip().addKeyListener(this);
	  getPhoneControl().getTextPhone().addKeyListener(this);
	  getPhoneControl().getTextExt().addKeyListener(this);
	  getTextEmail().addKeyListener(this);
	  getTextJobTitle().addKeyListener(this);
	  getTextCompany().addKeyListener(this);
		
		// Fills the text fields from CustInfo; the 11, 14, 15, 16 and 17 calls go the other way
		// and store the lists' and privacy checkbox's initial state into CustInfo.
		connPtoP2SetTarget();
	  connPtoP3SetTarget();
	  connPtoP4SetTarget();
	  connPtoP5SetTarget();
	  connPtoP6SetTarget();
	  connPtoP7SetTarget();
	  connPtoP8SetTarget();
	  connPtoP9SetTarget();
	  connPtoP10SetTarget();
	  connPtoP12SetTarget();
	  connPtoP1SetTarget();
	  connPtoP13SetTarget();
	  connPtoP11SetTarget();
	  connPtoP14SetTarget();
	  connPtoP15SetTarget();
	  connPtoP16SetTarget();
	  connPtoP17SetTarget();
	  
	}
	
	
	/**
	* initialize
	*/
	
	private void initialize() {
	
		// Builds the whole frame in a fixed order: size, labels, optional fields, privacy
		// controls, buttons, listeners, focus and centering.
		setName("ContactView");
		setResizable(false);
		// Closing the window does nothing; windowClosing is empty, so Exit is the way out.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);			
	  // Null layout, so every control is placed by its own setBounds call.
	  getContentPane().setLayout(null);
	  // Makes the frame displayable before its controls are created and measured.
	  addNotify();
		getCustInfo();
		setTitle(CustInfo.title);
		
		getContentPane().setBackground(Color.lightGray);
		
	  try {
	  
	 		// The Metal look and feel and theme are set before the controls are created, so they
	 		// pick up that look.
	 		MetalLookAndFeel myMetalLookAndFeel = new MetalLookAndFeel();
	  	MetalLookAndFeel.setCurrentTheme(new BlueMetalTheme());
	  	UIManager.setLookAndFeel(myMetalLookAndFeel);
	  	UIManager.put( "ToolTip.background", new Color(95, 127, 191) );
	  
	  } catch (Exception exception) {
	   
	   exception.printStackTrace();
		}					 

    // Size the frame from the dialog resource
    
    getCustInfo();
    getCustInfo();
    // The dialog resource gives the frame size and its origin, which later controls subtract from
    // their own resource points.
    CustInfo.bounds = (Bounds) CustInfo.rb.getObject("IDD_CONTACT");
    getCustInfo();
    Dimension dimension = CustInfo.bounds.returnDimension();
    getCustInfo();
    Point pt = CustInfo.bounds.returnPoint();
	
	  // With origin (10, 20), CustInfo.offset 25 and a field at (120, 80), the field lands at x
	  // 110, y 35.
	  xvalue = pt.x;
	 	yvalue = pt.y;
	 	
	    setSize(dimension.width, dimension.height);		
	    getContentPane().setSize(dimension.width, dimension.height);	
	    
	    // hack for Korean panel overlap (10 pixel wider)
	    if ( (getCustInfo().getOSName().equals("AIX")) && (getCustInfo().getLocale().toString()).equals("ko_KR") ) {
	    				
				// On AIX with ko_KR the frame is 10 px wider.
				setSize(dimension.width + 10, dimension.height);					
		    getContentPane().setSize(dimension.width + 10, dimension.height);
		  }
			
			getCustInfo();
			// The origin is also published through CustInfo's static fields.
			CustInfo.Contact_xvalue = xvalue;
			getCustInfo();
			CustInfo.Contact_yvalue = yvalue;		
	
	  // add the labels
	  
	  addBoldLabels();
			
	  // Add optional components based upon language support
	  
	  // Add Prefix
	  
	  if (getLanguage().isPrefixSupported()) {
		   		  
 		  getContentPane().add(getNameControl().getLabelPrefix(), getNameControl().getLabelPrefix().getName());
		  
		  // hack for Japanese prefix and suffix field
	  
	    if ( ((getCustInfo().getLocale().toString()).equals("ja_JP")) ) {
	    	 	  		  		  		  		
			  // Japanese gets free-text prefix and suffix fields; other locales get choice lists.
			  getContentPane().add(getNameControl().getTextPrefix(), getNameControl().getTextPrefix().getName());		   	
		  } else {
		  	
		  	getContentPane().add(getNameControl().getChoicePrefix(), getNameControl().getChoicePrefix().getName());
		  }  						
		}
			
		// Add First Name
		
		if (getLanguage().isFirstNameSupported()) {
	   		  	 	  				
		  getContentPane().add(getNameControl().getLabelFirstName(), getNameControl().getLabelFirstName().getName());
	 	  getContentPane().add(getNameControl().getTextFirstName(), getNameControl().getTextFirstName().getName());		   		
    }
  
	  //  Add Initial
  
	  if (getLanguage().isMiddleInitialSupported()) {
			
			getContentPane().add(getNameControl().getLabelInitial(), getNameControl().getLabelInitial().getName());
		 	getContentPane().add(getNameControl().getTextInitial(), getNameControl().getTextInitial().getName());
		}
		 			 			 
	  // Add Last Name
  	           
	  if (getLanguage().isLastNameSupported()) 	{
	   	
		  getContentPane().add(getNameControl().getLabelLastName(), getNameControl().getLabelLastName().getName());
	 	  getContentPane().add(getNameControl().getTextLastName(), getNameControl().getTextLastName().getName());	 	
    }	  
				 					 					         										  
	  // Add suffix
	    
	  if (getLanguage().isSuffixSupported())		{
	  	
	  	getContentPane().add(getNameControl().getLabelSuffix(), getNameControl().getLabelSuffix().getName());
	  	
	  	if ( ((getCustInfo().getLocale().toString()).equals("ja_JP"))) {
		  
			  getContentPane().add(getNameControl().getTextSuffix(), getNameControl().getTextSuffix().getName());		   	
			
		  } else {
		  	
		  	getContentPane().add(getNameControl().getChoiceSuffix(), getNameControl().getChoiceSuffix().getName());
		  }
		}	  
    
	  // Add Job Title
	    	
	  if (getLanguage().isJobTitleSupported())	{
		   	  	 	  												   	
		  getContentPane().add(getLabelJobTitle(), getLabelJobTitle().getName());
	 	  getContentPane().add(getTextJobTitle(), getTextJobTitle().getName());	   	
	  }		      
  			        
  	  // Add Company Name
	    							
	  if (getLanguage().isCompanySupported()) {
		   	  	 	  				
		  getContentPane().add(getLabelCompany(), getLabelCompany().getName());
	 	  getContentPane().add(getTextCompany(), getTextCompany().getName());
		} 
				    				    
	  // Add PO Address
	    	
	  if (getLanguage().isPOBoxNumberSupported()) {
	
			getContentPane().add(getAddrControl().getLabelPOBox(), getAddrControl().getLabelPOBox().getName());
		 	getContentPane().add(getAddrControl().getTextPOBox(), getAddrControl().getTextPOBox().getName());										    				    
											
		}
										    																												
		// Add Street
	    	
		if (getLanguage().isStreetAddressSupported()) {
			
			getContentPane().add(getAddrControl().getLabelStreet(), getAddrControl().getLabelStreet().getName());
		 	getContentPane().add(getAddrControl().getTextStreet(), getAddrControl().getTextStreet().getName());																		  		
		}
					
		// Add City
	   	
		if (getLanguage().isCitySupported()) {
						
			getContentPane().add(getAddrControl().getLabelCity(), getAddrControl().getLabelCity().getName());
		 	getContentPane().add(getAddrControl().getTextCity(), getAddrControl().getTextCity().getName());
		}
			
		// Add ZIP/Postal Code
	    	
		if (getLanguage().isZipPostalCodeSupported()) {
			
			getContentPane().add(getAddrControl().getLabelZip(), getAddrControl().getLabelZip().getName());
		 	getContentPane().add(getAddrControl().getTextZip(), getAddrControl().getTextZip().getName());									  		
		}
						
		// Add country label
				
		if (getLanguage().isCountrySupported())	{
   	  	 	  				
		  getContentPane().add(getAddrControl().getLabelCountry(),   getAddrControl().getLabelCountry().getName());
	 	  getContentPane().add(getAddrControl().getJComboCountry(),   getAddrControl().getJComboCountry().getName());
				
		}
		
		// Add state/provid
				
		if (getLanguage().getLanguage().isStateProvidenceSupported())	{
						   	  	 	  				
		  getContentPane().add(getAddrControl().getLabelState(), getAddrControl().getLabelState().getName());
	 	  getContentPane().add(getAddrControl().getJComboState(), getAddrControl().getJComboState().getName());
				
		}
		
		// Add Telephone Number
				
		if (getLanguage().isPhoneSupported()) {
		   	  	 	  				
		  getContentPane().add(getPhoneControl().getLabelPhone(), getPhoneControl().getLabelPhone().getName());
	 	  getContentPane().add(getPhoneControl().getTextPhone(), getPhoneControl().getTextPhone().getName()); 		
		}
	   // Add Phone Ext
				
		if (getLanguage().isExtensionSupported()) {
			
		  getContentPane().add(getPhoneControl().getLabelExt(), getPhoneControl().getLabelExt().getName());
	 	  getContentPane().add(getPhoneControl().getTextExt(), getPhoneControl().getTextExt().getName());								  		
		}
				
		// Add Email label
				
		if (getLanguage().isEmailAddressSupported()) 	{
		   	  	 	  				
		  getContentPane().add(getLabelEmail(), getLabelEmail().getName());
	 	  getContentPane().add(getTextEmail(), getTextEmail().getName());								
		}	
		
		  // Add French Checkbox

   	if (getLanguage().isFrenchCheckboxSupported()) {
	   		 	 		   	
			getContentPane().add(getCheckboxFrench(), getCheckboxFrench().getName());																					
		}
		
		  // Add Privacy Button - some brands do not support 
		  
		  if (Brand.getBrand().isPrivacySupported()) {			   	
				getContentPane().add(getButtonPrivacy(), getButtonPrivacy().getName());				
			}
			
			
			// Must run before getCheckboxPrivacyText, which takes its position from the strBounds
			// this call loads.
			getContentPane().add(getCheckboxPrivacy(), getCheckboxPrivacy().getName());			

			getContentPane().add(getCheckboxPrivacyText(), getCheckboxPrivacyText().getName());		

    // Buttons are created after the fields and before initConnections, which needs Exit and Next.
    addButtons();
			
		initConnections();
			
 		conn13();
		connPtoP17SetTarget();
			 
			// Uses ivjName directly; initConnections has created it by this point.
			ivjName.getChoicePrefix().requestFocus();
  
        // Position the window at the center of the display
        
        // Get the size of the frame
        Dimension frameSize = getSize();
        
        // Get the size of the screen
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        
        // Centres the frame 5 px up and left of centre; a 600 by 450 frame on a 1280 by 1024
        // screen lands at (335, 282).
        int y = (screenSize.height / 2) - (frameSize.height / 2) - 5;
        int x = (screenSize.width / 2) - (frameSize.width / 2) - 5;
        
        setLocation(x, y);
							
	}
	
	
	/**
	* invalidCharMessage
	*/
	
	public void invalidCharMessage() {
	
	 	getCustInfo();
	 	// The message comes from the rb_24 bundle.
	 	Utility.displayOKDialog(this,	CustInfo.rb_24.getObject("IDS_IllegalCharacterEntered"), 
						CustInfo.title);
	}
	
	/**
	* isRequiredState
	* @return boolean
	*/
	
	 
  public boolean isRequiredState() {
  
	  
	  // The hash lookup runs first, so an unknown country item throws before any test.
	  String country = (getAddrControl().getHashCountry().get(getAddrControl().getJComboCountry().getSelectedItem())).toString();
  	
  	String answer = "no";
  	
  	// With no country (index 0) and a locale other than fr_FR, a blank state (index 0) is required
  	// only when Language supports states and the Brand setting requires one.
  	if (getAddrControl().getJComboCountry().getSelectedIndex() == 0 && !(getCustInfo().getLocale().toString()).equals("fr_FR")) { // Country is none
  	
  		if ((getAddrControl().getJComboState().getSelectedIndex() == 0) && getLanguage().getLanguage().isStateProvidenceSupported() && Brand.getBrand().isStateRequired()) {
  			answer = "yes";  		
			}else 							
  			answer = "no";
  		}
  	
  	else if (country.equals("22") && getLanguage().getLanguage().isStateProvidenceSupported() ) {  	
  		
  		// Brazil requires a state for pt_BR or English, the locales for which its list is loaded.
  		if ((getAddrControl().getJComboState().getSelectedIndex() == 0) && ((getCustInfo().getLocale().toString()).equals("pt_BR") || (getCustInfo().getLocale().getLanguage().toString()).equals("en"))) {
  			answer = "yes";
  		} else
  			answer = "no";
  		
  	} 	else if (country.equals("28") && getLanguage().getLanguage().isStateProvidenceSupported()) {
  			
  		// Canada requires a province for English or fr_FR.
  		if ((getAddrControl().getJComboState().getSelectedIndex() == 0) && ((getCustInfo().getLocale().getLanguage().toString()).equals("en") || (getCustInfo().getLocale().toString()).equals("fr_FR")))
  			answer = "yes";
  		else
  			answer = "no";		
		
		} else if (country.equals("77") && getLanguage().getLanguage().isStateProvidenceSupported() ) {  	
  		// Japan requires a prefecture for ja_JP or English.
  		if ((getAddrControl().getJComboState().getSelectedIndex() == 0) && ((getCustInfo().getLocale().toString()).equals("ja_JP") 
  		 || (getCustInfo().getLocale().getLanguage().toString()).equals("en")))
  			answer = "yes";
  		else
  			answer = "no";
  		  		
  	} else if (country.equals("159") && getLanguage().getLanguage().isStateProvidenceSupported()) {
  	
  		// The US requires a state for English locales; any other country returns false.
  		if ((getAddrControl().getJComboState().getSelectedIndex() == 0) && (((getCustInfo().getLocale().toString()).equals("en_CA") 
  		 || (getCustInfo().getLocale().getLanguage().toString()).equals("en"))))
  			answer = "yes";
  		else
  			answer = "no";  		
  	}
  	  	
  	if (answer.equals("yes"))
			return true;
		else
			return false;
  }  
	
	
	/**
	* itemStateChanged
	* @param itemEvent  
	*/
	
	public void itemStateChanged(ItemEvent itemEvent) {
	
		// conn15 runs only on the select half of a country change, so the state list is rebuilt
		// once per change.
		if ((itemEvent.getSource() == getAddrControl().getJComboCountry()) && (itemEvent.getStateChange() == ItemEvent.SELECTED) ) {
		 	
			conn15(itemEvent);
	  }
		
		// Selection listeners get both the deselect and the select event, so these copies run
		// twice per change.
		if (itemEvent.getSource() == getNameControl().getChoiceSuffix())
		 	connPtoP11SetTarget();
		if (itemEvent.getSource() == getNameControl().getChoicePrefix())
		 	connPtoP14SetTarget();
		if (itemEvent.getSource() == getAddrControl().getJComboState())
		 	connPtoP15SetTarget();
		if (itemEvent.getSource() == getAddrControl().getJComboCountry()) {
			
			connPtoP16SetTarget();
			
		}
		
		// The privacy checkbox updates CustInfo on every check and uncheck.
		if (itemEvent.getSource() == getCheckboxPrivacy())
    	connEtoM13(itemEvent);
    if (itemEvent.getSource() == getCheckboxFrench())
    	connEtoM14(itemEvent);
    
  }
	

	
	/**
	* keyPressed
	* @param keyEvent  
	*/
	
	 public void keyPressed(KeyEvent keyEvent){
		
 	}
	
	/**
	* keyReleased
	* @param keyEvent  
	*/
		 									  
	public void keyReleased(KeyEvent keyEvent){	
 	
		// Ignore the Shift key
		if (keyEvent.getKeyCode() == 16) {
			// Key code 16 is KeyEvent.VK_SHIFT, so a Shift release does no checks and no copies.
			return;
		}
		
		// Check field lengths		
					
		if (keyEvent.getSource() == getNameControl().getTextPrefix())   {		
			
			// The length test runs after the key, so it fires once the text reaches 31 characters;
			// control characters such as Backspace do not beep.
			if (getNameControl().getTextPrefix().getText().length() > 30) {   				
				
				if (!Character.isISOControl(keyEvent.getKeyChar())) {	  					
	    	
	    		keyEvent.consume();
	    		Toolkit.getDefaultToolkit().beep();
				}
			} else {
		
				// The prefix is checked for digits first, then for pipe or backslash; only one
				// message is shown per key.
				if(Utility.validateNoNumerics(keyEvent)) {
						getNameControl().getTextPrefix().requestFocus();
						noNumericsMessage();	
				} else 		
		 		if (Utility.validateNoPipeOrBackslash(keyEvent)) {
					
						getNameControl().getTextPrefix().requestFocus();
						pipeMessage();
				}			 							 			
			}
		}
    if (keyEvent.getSource() == getNameControl().getTextFirstName()) {   				
	    
	    // The first-name field is repainted on every key release.
	    getNameControl().getTextFirstName().repaint();
	    
	    if (getNameControl().getTextFirstName().getText().length() > 30) {   				
				
				if (!Character.isISOControl(keyEvent.getKeyChar())) {	  					
	    	
	    		try {
		    		keyEvent.consume();
		    		getNameControl().getTextFirstName().repaint();
		    		
		    	} catch (Exception error) {
		    	
		    	  System.out.println("Error with consume" + error);
				
					}
					
	    		Toolkit.getDefaultToolkit().beep();
				}
			} else {
		
				// zh_CN skips the digit check for first and last names, but not for prefix or
				// suffix.
				if ((Utility.validateNoNumerics(keyEvent)) && !(getCustInfo().getLocale().toString()).equals("zh_CN") ) {				
							getNameControl().getTextFirstName().requestFocus();
							noNumericsMessage();	
				} else 		
		 			if (Utility.validateNoPipeOrBackslash(keyEvent)) {
					
							getNameControl().getTextFirstName().requestFocus();
							pipeMessage();
					}				
			}
				
		}
    if (keyEvent.getSource() == getNameControl().getTextInitial())   {		      
					
			// The initial allows a single character; a second one triggers the beep.
			if (getNameControl().getTextInitial().getText().length() > 1) {   				
				
				if (!Character.isISOControl(keyEvent.getKeyChar())) {	  					
	    	
	    		keyEvent.consume();
	    		Toolkit.getDefaultToolkit().beep();
				}
			} else {
		
				if (Utility.validateNoPipeOrBackslash(keyEvent)) {
					
						getNameControl().getTextInitial().requestFocus();
						pipeMessage();
				}
			}
		}
    if (keyEvent.getSource() == getNameControl().getTextLastName())   {		      

			if(getNameControl().getTextLastName().getText().length() > 30) {  				
				
				if (!Character.isISOControl(keyEvent.getKeyChar())) {	  					
	    	
	    		keyEvent.consume();
	    		Toolkit.getDefaultToolkit().beep();
				}
			} else {
		
				if ((Utility.validateNoNumerics(keyEvent)) && !(getCustInfo().getLocale().toString()).equals("zh_CN") ) {
						getNameControl().getTextLastName().requestFocus();
						noNumericsMessage();	
				} else 		
		 			if (Utility.validateNoPipeOrBackslash(keyEvent)) {
					
						getNameControl().getTextLastName().requestFocus();
						pipeMessage();
				}
			}
    }

		if (keyEvent.getSource() == getNameControl().getTextSuffix())   {		      
					
			if (getNameControl().getTextSuffix().getText().length() > 30) {   				
				
				if (!Character.isISOControl(keyEvent.getKeyChar())) {	  					
	    	
	    		keyEvent.consume();
	    		Toolkit.getDefaultToolkit().beep();
				}
			} else {
		
				if (Utility.validateNoNumerics(keyEvent)) {
						getNameControl().getTextSuffix().requestFocus();
						noNumericsMessage();	
				} else 		
		 			if (Utility.validateNoPipeOrBackslash(keyEvent)) {
					
						getNameControl().getTextSuffix().requestFocus();
						pipeMessage();
				}
			}
    }
			
		if (keyEvent.getSource() == getTextJobTitle())      { 				
					
			if (getTextJobTitle().getText().length() > 30) {   				
				
				if (!Character.isISOControl(keyEvent.getKeyChar())) {	  					
	    	
	    		keyEvent.consume();
	    		Toolkit.getDefaultToolkit().beep();
				}
			} else {
		
				if (Utility.validateNoPipeOrBackslash(keyEvent)) {
					
						getTextJobTitle().requestFocus();
						pipeMessage();
				}
			}
	 	}

		if (keyEvent.getSource() == getTextCompany())        {  				
					
			// Company, PO Box and street allow 50 characters, city 40, zip 9, phone 20, extension
			// 5 and e-mail 60 before beeping.
			if (getTextCompany().getText().length() > 50) {
				
					if (!Character.isISOControl(keyEvent.getKeyChar())) {
	    			keyEvent.consume();
	    		Toolkit.getDefaultToolkit().beep();
				}
			} else {
		
				if (Utility.validateNoPipeOrBackslash(keyEvent)) {
					
						getTextCompany().requestFocus();
						pipeMessage();
				}
			}
        	
    }
		
		if (keyEvent.getSource() == getAddrControl().getTextPOBox())        {  				
					
			if (getAddrControl().getTextPOBox().getText().length() > 50) {   				
				
				if (!Character.isISOControl(keyEvent.getKeyChar())) {	  					
	    	
	    		keyEvent.consume();
	    		Toolkit.getDefaultToolkit().beep();
				}
			} else {
		
				if (Utility.validateNoPipeOrBackslash(keyEvent)) {
					
						getAddrControl().getTextPOBox().requestFocus();
						pipeMessage();
				}
			}
    }
 			
		if (keyEvent.getSource() == getAddrControl().getTextStreet())        {  				
					
			if (getAddrControl().getTextStreet().getText().length() > 50) {   				
				
				if (!Character.isISOControl(keyEvent.getKeyChar())) {	  					
	    	
	    		keyEvent.consume();
	    		Toolkit.getDefaultToolkit().beep();
				}
			} else {
		
				if (Utility.validateNoPipeOrBackslash(keyEvent)) {
					
						getAddrControl().getTextStreet().requestFocus();
						pipeMessage();
				}
			}
		}
		
		if (keyEvent.getSource() == getAddrControl().getTextCity()) {   				
		 
			if (getAddrControl().getTextCity().getText().length() > 40) {   				
				
				if (!Character.isISOControl(keyEvent.getKeyChar())) {	  					
	    	
	    		keyEvent.consume();
	    		Toolkit.getDefaultToolkit().beep();
				}
			} else {
		
				if (Utility.validateNoPipeOrBackslash(keyEvent)) {
					
					getAddrControl().getTextCity().requestFocus();
					pipeMessage();
				}
			}
    }
    
    if (keyEvent.getSource() == getAddrControl().getTextZip()) {   
		 				
			if (getAddrControl().getTextZip().getText().length() > 9) {   				
				
				if (!Character.isISOControl(keyEvent.getKeyChar())) {	  					
	    	
	    		keyEvent.consume();
	    		Toolkit.getDefaultToolkit().beep();
				}
			} else {
		
				if (Utility.validateNoPipeOrBackslash(keyEvent))  {
					getAddrControl().getTextZip().requestFocus();
					pipeMessage();

				}
			}	 								
									
    }
		
		if (keyEvent.getSource() == getPhoneControl().getTextPhone()) {  				
					
			if (getPhoneControl().getTextPhone().getText().length() > 20) {   				
				
				if (!Character.isISOControl(keyEvent.getKeyChar())) {	  					
	    	
	    		keyEvent.consume();
	    		Toolkit.getDefaultToolkit().beep();
				}
			} else {
		
				if (Utility.validateNoPipeOrBackslash(keyEvent)) {
					
					getPhoneControl().getTextPhone().requestFocus();
					pipeMessage();
				} else {
					
					// Only an illegal character is reported while typing; too few digits (code 2)
					// is left for the Next button.
					if (validPhone() == 1) {
					 	
						getPhoneControl().getTextPhone().requestFocus();
						invalidCharMessage();				
					}
				}
      }			
		}
		
		 if (keyEvent.getSource() == getPhoneControl().getTextExt())        {          
      	
      	if (getPhoneControl().getTextExt().getText().length() > 5) {   				
				
				if (!Character.isISOControl(keyEvent.getKeyChar())) {	  					
	    	
	    		keyEvent.consume();
	    		Toolkit.getDefaultToolkit().beep();
				}
			} else {
		
				if (Utility.validateNoPipeOrBackslash(keyEvent))    {
					
						getPhoneControl().getTextExt().requestFocus();
						pipeMessage();
				} else {
						
					// Any character outside digits and "-+ ()." in the extension shows the
					// invalid-character message.
					if (!(validExt())) {
						
							getPhoneControl().getTextExt().requestFocus();
							invalidCharMessage();
					
					}
				}			
        
      }
	  }  	
	  
	  if (keyEvent.getSource() == getTextEmail())        {
    	
    	if (getTextEmail().getText().length() > 60) {   				
				
				if (!Character.isISOControl(keyEvent.getKeyChar())) {	  					
	    	
	    		keyEvent.consume();
	    		Toolkit.getDefaultToolkit().beep();
				}
			} else {
		
				if (Utility.validateNoPipeOrBackslash(keyEvent)) {
					
						getTextEmail().requestFocus();
						pipeMessage();
				}				
	    }
    }  					        

		// Enable the field and copy its text into CustInfo

		if( (keyEvent.getSource() == getNameControl().getTextInitial())   ) {
			// These copies run even when the length check beeped, so the stored text matches the
			// field as it stands.
			connEtoM1(keyEvent);																	
	 		connPtoP1SetSource();			
		}
  
		// The prefix and suffix text fields have no copy here; changeFields stores them for ja_JP.
		if( (keyEvent.getSource() == getNameControl().getTextFirstName())   ) {
			connEtoM2(keyEvent);																	
	 		connPtoP2SetSource();
		}
			
		if( (keyEvent.getSource() == getNameControl().getTextLastName())   ) {
			connEtoM3(keyEvent);																	
	 		connPtoP13SetSource();
		}
			
		if( (keyEvent.getSource() == getTextJobTitle()) ) {
			connEtoM4(keyEvent);
	  	connPtoP3SetSource();	 
		}
		
		if( (keyEvent.getSource() == getTextCompany() ) ) {
			connEtoM5(keyEvent);
	  	connPtoP4SetSource();
		}
		
		if( (keyEvent.getSource() == getAddrControl().getTextPOBox() ) ) {
			connEtoM6(keyEvent);
	  	connPtoP5SetSource();
		}
		
		if( (keyEvent.getSource() == getAddrControl().getTextStreet() ) ) {
			connEtoM7(keyEvent);
	  	connPtoP12SetSource();
		}
		
		if( (keyEvent.getSource() == getAddrControl().getTextCity() ) ) {
			connEtoM8(keyEvent);
	  	connPtoP6SetSource();
		}
		
		if( (keyEvent.getSource() == getAddrControl().getTextZip() ) ) {
			connEtoM9(keyEvent);
	  	connPtoP7SetSource();
		}

		if( (keyEvent.getSource() == getPhoneControl().getTextPhone()) ) {
			connEtoM10(keyEvent);
	  	connPtoP8SetSource();
		}
		
		if( (keyEvent.getSource() == getPhoneControl().getTextExt()) ) {
			connEtoM11(keyEvent);
	  	connPtoP9SetSource();
		}
		
		if( (keyEvent.getSource() == getTextEmail()) ) {
			connEtoM12(keyEvent);
	  	connPtoP10SetSource();		
		}
  }
	
	/**
	* keyTyped
	* @param keyEvent  
	*/
	
	public void keyTyped(KeyEvent keyEvent){ }
	
	/**
	* noNumericsMessage
	*/
	
	public void noNumericsMessage() {
	
	    getCustInfo();
	    Utility.displayOKDialog(this,CustInfo.rb.getObject("IDS_MsgNoNumeric"), 
			  CustInfo.title);
		}

	/**
	* pipeMessage()
	*/

	public void pipeMessage() {

		getCustInfo();
	 	Utility.displayOKDialog(this,CustInfo.rb.getObject("IDS_MsgPipe"),
			 CustInfo.title);
	}
	

	/**
	* propertyChange
	* @param evt
	*/

	public void propertyChange(PropertyChangeEvent evt) {
		// Events are matched only when their source is this frame's CustInfo; no call in this
		// class registers this frame as CustInfo's listener.
		if (evt.getSource() == getCustInfo() && evt.getPropertyName().equals("firstName")) 
			connPtoP2SetTarget();
		if (evt.getSource() == getCustInfo() && evt.getPropertyName().equals("jobTitle")) 
			connPtoP3SetTarget();
		if (evt.getSource() == getCustInfo() && evt.getPropertyName().equals("company")) 
			connPtoP4SetTarget();
		if (evt.getSource() == getCustInfo() && evt.getPropertyName().equals("poAddress")) 
			connPtoP5SetTarget();
		if (evt.getSource() == getCustInfo() && evt.getPropertyName().equals("city")) 
			connPtoP6SetTarget();
		if (evt.getSource() == getCustInfo() && evt.getPropertyName().equals("zip")) 
			connPtoP7SetTarget();			
		if (evt.getSource() == getCustInfo() && evt.getPropertyName().equals("phone")) 
			connPtoP8SetTarget();		
		if (evt.getSource() == getCustInfo() && evt.getPropertyName().equals("ext")) 
			connPtoP9SetTarget();		
		if (evt.getSource() == getCustInfo() && evt.getPropertyName().equals("email")) 
			connPtoP10SetTarget();		
		if (evt.getSource() == getCustInfo() && evt.getPropertyName().equals("streetAddress")) 
			connPtoP12SetTarget();		
		if (evt.getSource() == getCustInfo() && evt.getPropertyName().equals("initial")) 
			connPtoP1SetTarget();	
		if (evt.getSource() == getCustInfo() && evt.getPropertyName().equals("lastName")) 
			connPtoP13SetTarget();
		// "state" and "emailContact" go to SetSource methods, which copy from CustInfo into the
		// state list and the privacy checkbox.
		if (evt.getSource() == getCustInfo() && evt.getPropertyName().equals("state")) 
			connPtoP15SetSource();		
		if (evt.getSource() == getCustInfo() && evt.getPropertyName().equals("emailContact")) 
			connPtoP17SetSource();			
	}
	
	/**
	* removePropertyChangeListener
	* @param listener
	*/
	
	public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
	{
		// Removes from the same support used by addPropertyChangeListener.
		getPropertyChange().removePropertyChangeListener(listener);
	}

	/**
	* textValueChanged(TextEvent textEvent)
	* @param textEvent
	*/
	
	public void textValueChanged(TextEvent textEvent){
		// Maps text events to the same SetSource copies that keyReleased uses.
		if (textEvent.getSource() == getNameControl().getTextFirstName()) 
			connPtoP2SetSource();
		if (textEvent.getSource() == getTextJobTitle()) 
			connPtoP3SetSource();
		if (textEvent.getSource() == getTextCompany()) 
			connPtoP4SetSource();
		if (textEvent.getSource() == getAddrControl().getTextPOBox()) 
			connPtoP5SetSource();
		if (textEvent.getSource() == getAddrControl().getTextCity()) 
			connPtoP6SetSource();
		if (textEvent.getSource() == getAddrControl().getTextZip()) 
			connPtoP7SetSource();
		if (textEvent.getSource() == getPhoneControl().getTextPhone()) 
			connPtoP8SetSource();
		if (textEvent.getSource() == getPhoneControl().getTextExt()) 
			connPtoP9SetSource();
		if (textEvent.getSource() == getTextEmail()) 
			connPtoP10SetSource();
		if (textEvent.getSource() == getAddrControl().getTextStreet()) 
			connPtoP12SetSource();
		if (textEvent.getSource() == getNameControl().getTextInitial()) 
				connPtoP1SetSource();
	  if (textEvent.getSource() == getNameControl().getTextLastName()) 
			connPtoP13SetSource();
	}

	
	/**
	* validateContactInfo
	* @param actionEvent 
	*/
	
	public void validateContactInfo(ActionEvent actionEvent) {
	
		
		// Each answer starts at 0; a 0 answer from a yes/no dialog stops validation and any other
		// value lets it go on.
		int EmailAnswer = 0;
		int ZipAnswer = 0;
		int PhoneAnswer = 0;
		// i stays "yes" while checks pass; the loop ends as soon as it becomes "no".
		String i = "yes";
		String cust_flag = "no";
		String cust = "no";
		String showAddInfo = "no";

		CustInfo custInfo = getCustInfo();
 		 	  
	  try {    
	  	  	 
			// Codes are derived before any check, so CustInfo is updated even when validation
			// fails.
			changeFields();
			
			// Note whether prefix and suffix are missing
						  
			if (custInfo.getLocale().toString().equals("ja_JP")) {
							 	 		
				if ((getNameControl().getTextPrefix().getText().trim()).equals(""))
			 		cust = "yes";
			 	if ((getNameControl().getTextSuffix().getText().trim()).equals(""))
			 		cust_flag = "yes";	
			 			
		  } else {
							
				if ((getNameControl().getChoicePrefix().getSelectedIndex()) == 0)
					cust = "yes";
				if ((getNameControl().getChoiceSuffix().getSelectedIndex()) == 0)
					cust_flag = "yes";
			}
			
		// Validate the fields in validateOrder, stopping at the first failure
    
      int [] validateOrder = getValidateOrder();
    
 			for (int i1 = 0; i.equals("yes") && i1 < validateOrder.length; i1++)
        
        switch (validateOrder[i1]) {
          
          case PREFIX:

			// A missing prefix fails only when Language supports it and the Brand setting requires
			// it.
			if ( (getLanguage().isPrefixSupported()) && (Brand.getBrand().isPrefixRequired()) && cust.equals("yes") ) {
										
					if (custInfo.getLocale().toString().equals("ja_JP")) {
										
						getNameControl().getTextPrefix().requestFocus();
					
					} else {
							
						getNameControl().getChoicePrefix().requestFocus();											 	
					}
					
					Utility.displayOKDialog(this,CustInfo.rb.getObject("IDS_MsgReqdPrefix"), 
						CustInfo.title);					
					i = "no";
			}	
			
            break;
          
          case FIRSTNAME: 
            // An empty first name fails only if supported and required; otherwise the text is
            // still checked for digits and pipe or backslash.
            if(getNameControl().getTextFirstName().getText().trim().equals("") 
              && getLanguage().isFirstNameSupported() 
              && Brand.getBrand().isFirstNameRequired())   {
              
              getNameControl().getTextFirstName().requestFocus();
					 
					 	Utility.displayOKDialog(this, 
					 		CustInfo.rb.getObject("IDS_MsgReqdFirstName"), 
					 		CustInfo.title);
					 	
					 	i = "no";
            
            } else if ((Utility.validateNoNumerics(getNameControl().getTextFirstName().getText()))) {
                i = "no";
                getNameControl().getTextFirstName().requestFocus();
	       		   	noNumericsMessage();
	       		} else if (Utility.validateNoPipeOrBackslash(getNameControl().getTextFirstName().getText())){				
								i = "no";
								getNameControl().getTextFirstName().requestFocus();
								pipeMessage();				
						}						 						
            
            break;
          
          case INITIAL:

					// An empty initial fails only if supported and required; otherwise only pipe
					// or backslash is checked.
					if((getNameControl().getTextInitial().getText().trim()).equals("") 
						&& (getLanguage().isMiddleInitialSupported()) 
						&& (Brand.getBrand().isInitialRequired())) {
					
						getNameControl().getTextInitial().requestFocus();
						i = "no";
				 		Utility.displayOKDialog(this,
					 	CustInfo.rb.getObject("IDS_MsgPleaseEnterReqdField"),
					 	CustInfo.title);
					} else if (Utility.validateNoPipeOrBackslash(getNameControl().getTextInitial().getText())) {								
								i = "no";
		
								getNameControl().getTextInitial().requestFocus();
								pipeMessage();								
				  }		
                                                        
            break;
          
          case LASTNAME:

        		// Same rules as the first name: required-empty check, then digits, then pipe or
        		// backslash.
        		if (getNameControl().getTextLastName().getText().trim().equals("") 
              && getLanguage().isLastNameSupported() 
              && Brand.getBrand().isLastNameRequired()) { 
            	
            	getNameControl().getTextLastName().requestFocus();
									i = "no";
					 					Utility.displayOKDialog(this, 
					 					CustInfo.rb.getObject("IDS_MsgReqdLastName"), 
					 					CustInfo.title);
            
            } else if ((Utility.validateNoNumerics(getNameControl().getTextLastName().getText()))) {
                i = "no";
                getNameControl().getTextLastName().requestFocus();
	       		   	noNumericsMessage();	
            } else if (Utility.validateNoPipeOrBackslash(getNameControl().getTextLastName().getText())) {
           		i = "no";
           		getNameControl().getTextLastName().requestFocus();
               	pipeMessage();
            } 
              
            break;
          
          case SUFFIX:

		 	     // A missing suffix fails only if supported and required.
		 	     if ( (getLanguage().isSuffixSupported()) && (Brand.getBrand().isSuffixRequired()) && cust_flag.equals("yes") ) {
	              	
	              	if (custInfo.getLocale().toString().equals("ja_JP")) {
					  				
					  				getNameControl().getTextSuffix().requestFocus();
							
							} else {
				
					  			getNameControl().getChoiceSuffix().requestFocus();											 	
								}
								
							Utility.displayOKDialog(this, CustInfo.rb.getObject("IDS_MsgPleaseEnterReqdField"), 
					 			CustInfo.title);
							i = "no";
							} 
							
							break;
		 			 																														         	
          case JOBTITLE:

						// Job title: required-empty check, then pipe or backslash.
						if((getTextJobTitle().getText().trim().equals("")) 
							&& (getLanguage().isJobTitleSupported()) 
							&& (Brand.getBrand().isJobTitleRequired())){
				 
							getTextJobTitle().requestFocus();
				 			i = "no";
				 			Utility.displayOKDialog(this, CustInfo.rb.getObject("IDS_MsgPleaseEnterReqdField"), 
					 			CustInfo.title);							 
				
						} else if (Utility.validateNoPipeOrBackslash(getTextJobTitle().getText())) {
									i = "no";
									getTextJobTitle().requestFocus();
									pipeMessage();							
						}
            
            break;
          
          case COMPANY:
					
					// Company: required-empty check, then pipe or backslash.
					if ((getTextCompany().getText().trim().equals("")) 
						&& (getLanguage().isCompanySupported())
						&& Brand.getBrand().isCompanyRequired()) {
				 
						getTextCompany().requestFocus();
						i = "no";
				 		Utility.displayOKDialog(this, CustInfo.rb.getObject("IDS_MsgPleaseEnterReqdField"), 
					 		CustInfo.title);
					
					} else if(Utility.validateNoPipeOrBackslash(getTextCompany().getText())) {
						
								i = "no";							
								getTextCompany().requestFocus();
								pipeMessage();								
					}								
		
            break;
          
          case ADDRESS:

						// The address needs at least one of PO Box or street when both are
						// supported, the PO Box alone or the street alone when only one is; then
						// each is refused if it holds only digits and spaces or contains pipe or
						// backslash.
						if (	(getLanguage().isPOBoxNumberSupported()) 
							&&  (getLanguage().isStreetAddressSupported()) 
						  && (getAddrControl().getTextPOBox().getText().trim().equals(""))  
							&& (getAddrControl().getTextStreet().getText().trim().equals("")) 
							&& (Brand.getBrand().isPOBoxOrStreetRequired())){
							
							getAddrControl().getTextStreet().requestFocus();
							i = "no";
						
				 			Utility.displayOKDialog(this, 
				 				CustInfo.rb.getObject("IDS_MsgReqdAddress"), 
				 				CustInfo.title);
						
						} else if (
							(getLanguage().isPOBoxNumberSupported()) 
							&& (!getLanguage().isStreetAddressSupported()) 
							&& (getAddrControl().getTextPOBox().getText().trim().equals("")) 
							&& (Brand.getBrand().isPOBoxOrStreetRequired())) {
							
							getAddrControl().getTextPOBox().requestFocus();
							i = "no";
				 			Utility.displayOKDialog(this, 
					 			CustInfo.rb.getObject( "IDS_MsgReqdAddress"), 
						 		CustInfo.title);
						
						} else if (
							(!getLanguage().isPOBoxNumberSupported()) 
							&& (getLanguage().isStreetAddressSupported()) 
							&& (getAddrControl().getTextStreet().getText().trim().equals("")) 
							&& (Brand.getBrand().isPOBoxOrStreetRequired())) {
							
							getAddrControl().getTextStreet().requestFocus();
							i = "no";
							Utility.displayOKDialog(this, 
							 	CustInfo.rb.getObject( "IDS_MsgReqdAddress"), 
							 	CustInfo.title);
						
						} else 	if ((getPOMessage()).equals("cno")) {
								
								getAddrControl().getTextPOBox().requestFocus();
								addressMessage();
								i = "no";
								
						} else if(Utility.validateNoPipeOrBackslash(getAddrControl().getTextPOBox().getText())) {
						
									i = "no";
									getAddrControl().getTextPOBox().requestFocus();
									pipeMessage();
						
						} else	if ((getStreetMessage()).equals("cno")) {
									getAddrControl().getTextStreet().requestFocus();
									addressMessage();
									i = "no";

						} else if(Utility.validateNoPipeOrBackslash(getAddrControl().getTextStreet().getText())) {
							
									i = "no";
									getAddrControl().getTextStreet().requestFocus();
									pipeMessage();
						}
											            
            break;
  
			case CITY:

					// City: required-empty check, then pipe or backslash.
					if ( getAddrControl().getTextCity().getText().trim().equals("") 
					 	&& (getLanguage().isCitySupported()) 
						&& Brand.getBrand().isCityRequired()) {
 	    
						getAddrControl().getTextCity().requestFocus();
						i = "no";
				 		Utility.displayOKDialog(this, CustInfo.rb.getObject("IDS_MsgReqdCity"), 
				 		CustInfo.title);
					
					} else if(Utility.validateNoPipeOrBackslash(getAddrControl().getTextCity().getText())) {

								i = "no";
								getAddrControl().getTextCity().requestFocus();
								pipeMessage();
					}
					  
            break;
            
            case STATE:
            								
	 		    	// isRequiredState decides from country, locale, Language and Brand settings
	 		    	// whether a blank state is an error.
	 		    	if (isRequiredState()) {
	 		    	
	          	getAddrControl().getJComboState().requestFocus();							  
							i = "no";							
						 	Utility.displayOKDialog(this,CustInfo.rb.getObject("IDS_MsgReqdState"), 
								 	CustInfo.title);
					}
	 			
					break;
					
			case ZIP:

					// Zip: required-empty check, pipe or backslash, then the country rules in
					// validZip.
					if ((getAddrControl().getTextZip().getText().trim().equals("")) 
						&& (getLanguage().isZipPostalCodeSupported()) 
						&& Brand.getBrand().isZipRequired()) {
								                            
						getAddrControl().getTextZip().requestFocus();
						i = "no";
				 		Utility.displayOKDialog(this, CustInfo.rb.getObject("IDS_MsgReqdZip"), 
				 			CustInfo.title);
				 	} else if(Utility.validateNoPipeOrBackslash(getAddrControl().getTextZip().getText())) {
				
							i = "no";
							getAddrControl().getTextZip().requestFocus();
							pipeMessage();
				  	} else if(validZip() != 0 && ZipAnswer == 0) {

	 			 		getAddrControl().getTextZip().requestFocus();
	 			 		
	 			 		// Codes 1 to 4 ask a yes/no question about a short zip; code 5 shows the
	 			 		// invalid-character message and leaves ZipAnswer at 0, so validation
	 			 		// stops.
	 			 		int zipResult = validZip();
	 			 		
	 			 		if(zipResult == 1) 
 				 			ZipAnswer = Utility.displayYesNoDialog(this, CustInfo.rb.getObject( "IDS_MsgZipCa"), 
					 			CustInfo.title);
	 			 		else if(zipResult == 2)
	 			 			ZipAnswer = (Utility.displayYesNoDialog(this,CustInfo.rb.getObject( "IDS_MsgZipUS"), 
				 			CustInfo.title));
				 		else if(zipResult == 3)
				 			ZipAnswer = (Utility.displayYesNoDialog(this,CustInfo.rb.getObject( "IDS_GenericZipDigits"), 
				 			CustInfo.title));
				 	    else if(zipResult == 4)
				 	    	ZipAnswer = (Utility.displayYesNoDialog( this,CustInfo.rb.getObject( "IDS_GenericZipChars"), 
				 			CustInfo.title));
				 	    else if(zipResult == 5)
					 		invalidCharMessage();
						
							if(ZipAnswer == 0) {
				        		i = "no";
				        	} else 
					   			i = "yes";
						}	
						
				break;
				
			case COUNTRY:	
								
					// Country index 0 fails only when the country is supported and required.
					if (getAddrControl().getJComboCountry().getSelectedIndex() == 0 
						&& (getLanguage().isCountrySupported()) 
						&& Brand.getBrand().isCountryRequired()) {
								
							getAddrControl().getJComboCountry().requestFocus();
							i = "no";							
				 			Utility.displayOKDialog(this,CustInfo.rb.getObject("IDS_MsgReqdCountry"), 
					 			CustInfo.title);
			 		}
	  	   	 			
				break;
          
        case PHONE:

					// Phone: required-empty check, pipe or backslash, then validPhone.
					if (	(getPhoneControl().getTextPhone().getText().trim().equals("")) 
						&& (getLanguage().isPhoneSupported()) 
						&& Brand.getBrand().isPhoneRequired()) 
          {
						getPhoneControl().getTextPhone().requestFocus();
						i = "no";
				 		Utility.displayOKDialog(this, CustInfo.rb.getObject("IDS_MsgReqdPhone"), 
					 		CustInfo.title);
						
					} else if(Utility.validateNoPipeOrBackslash(getPhoneControl().getTextPhone().getText())) {
						
							i = "no";							
							getPhoneControl().getTextPhone().requestFocus();								
							pipeMessage();
								
					} else if(validPhone() != 0 && PhoneAnswer == 0) {
	
						getPhoneControl().getTextPhone().requestFocus();
						// An illegal character shows a message and stops; too few digits asks a
						// yes/no question that can let validation continue.
						if(validPhone() == 1)   
							invalidCharMessage();
	 	    		else
	 	    		 	PhoneAnswer = Utility.displayYesNoDialog(this, CustInfo.rb.getObject( "IDS_GenericPhone"), 
					 			CustInfo.title);
						
						if(PhoneAnswer == 0) {
							i = "no";
						} else 
			   				i = "yes";
					}
            
            break;
          
          case EMAIL:
			
					// E-mail: pipe or backslash first, then the format check, then a prompt when
					// the field is empty; each dialog asks yes/no except the pipe message.
					if(Utility.validateNoPipeOrBackslash(getTextEmail().getText())) {
							
							i = "no";							
							getTextEmail().requestFocus();
							pipeMessage();
						
					} else if((Utility.validateEmailString(getTextEmail().getText())) && EmailAnswer == 0) {
						
							getTextEmail().requestFocus();
						
							EmailAnswer = Utility.displayYesNoDialog( this,CustInfo.rb.getObject( "IDS_MsgErrorEmail"),
							CustInfo.title);
								         			        						
							if (EmailAnswer == 0) {
								
								i = "no";
							} else	{
								
								i = "yes";
								
							}
							
						} else if (((getTextEmail().getText()).trim().equals("") || (getTextEmail().getText()).equals(" ")) && EmailAnswer == 0) {
							
								getTextEmail().requestFocus();							
								EmailAnswer = Utility.displayYesNoDialog(this,CustInfo.rb_24.getObject( "IDS_MsgNoEmail"),
							  	CustInfo.title);				
					      						
								if (EmailAnswer == 0) {
									i = "no";
								} else 
				  	 				i = "yes"; 		         		      				    
						} 					    
            break;
			
		case EXT:	
			//check for pipe character
			
				if (Utility.validateNoPipeOrBackslash(getPhoneControl().getTextExt().getText())) {
				
							// The extension allows only digits and "-+ ()."; no required check is
							// made for it.
							i = "no";							
							getPhoneControl().getTextExt().requestFocus();
							pipeMessage();
							
				} else if (!validExt()) {
							
				 			i = "no";							
							getPhoneControl().getTextExt().requestFocus();
					 		invalidCharMessage();
				} 
								
				break;						
			
	      	case OK:
				  			    			
									// OK is last in every order, so reaching it means all checks
									// passed; setting i to "no" ends the loop.
									i = "no";
									showAddInfo = "yes";										       					            		            		
					            break;								
	        
	        }
	        
	        // All fields valid - go on to the next page
	        
	        if (showAddInfo.equals("yes")) {
	  			// Shows the next page before hiding this one.
	  			getAddInfoView().show();
				conn20();
	        }
      
     } catch (Throwable ivjExc) {
          			
		// Any failure in the checks is printed and the user stays on this frame.
		handleException(ivjExc);
	}	   									            	    
  }
  
   /**
  * validExt
  * @return boolean
  */

  public boolean validExt() {
  	
  	 // An empty extension is valid; each character must appear in "0123456789-+ ().", so "123a" is
  	 // refused at the "a".
  	 String phone = getPhoneControl().getTextExt().getText();
	 int phonelen = phone.length();
	 String acceptable = new String("0123456789-+ ().");
	 
	 
	 if(phonelen > 0) {
		    for(int i = 0; i < phonelen; i++) {
		        if(acceptable.indexOf(phone.charAt(i)) == -1) {
		        	    return(false);	
		        }
		    }
		         
      return(true);		
	   }
	   else
		    return(true);
		 }
  
  /**
  * validPhone
  * @return 0 if valid, 1 for an illegal character, 2 for too few digits
  */
  
  public int validPhone() {
  	
  	// The minimum digit count comes from the Country phone rule: "DEFAULT" means 1, a number
  	// string gives that count, and an unparsable string leaves 0, so any count passes.
  	String phone_valid = new Country().getPhone().trim();
	 int validinput = 0; //digits 
	 
	 if(phone_valid.equals("DEFAULT"))
	 	 	validinput = 1;
	 else {	
	   try {
		  	validinput = Integer.parseInt(phone_valid.trim());
		 } catch(Exception pd) { 
      System.out.println("Error " + pd);
		 }	
    }

	int numcount = 0;
	String phone = getPhoneControl().getTextPhone().getText();
	int phonelen = phone.length();
	String acceptable = new String("0123456789-+ ().");
	String digits = new String("0123456789");
	 
	 
	 // With a rule of 10, "(555) 123-4567" has 10 digits and returns 0, "555-1234" has 7 and
	 // returns 2, and "555x" returns 1.
	 if(phonelen > 0) {
		    for(int i = 0; i < phonelen; i++) {
		        if(acceptable.indexOf(phone.charAt(i)) == -1) 
		        	    return(1);
		        if(digits.indexOf(phone.charAt(i)) != -1) 
		        	    numcount++;
		    }
		    
		    if(numcount < validinput)
		    	    return(2);
		         
      return(0);		
	   }
	   else
		    return(0);
		}	
    
		 /**
     * validZip
     * @return 0 if valid, 1-4 for too short a code, 5 for an illegal character
     */
		
    
    public int validZip() {
    	
    	// "DEFAULT" sets a 1-character minimum and leaves zipRule at 0; a number sets the minimum
    	// to its absolute value and its sign picks the rule.
    	int validinput = 0; //digits 
    	int zipRule = 0; //negative: digits only, positive: letters and digits
    	
			String zip_valid = new Country().getZip().trim();
		 
			if(zip_valid.equals("DEFAULT"))   
			 	validinput = 1;
		 	else {
				
				try {
					
					zipRule = Integer.parseInt(zip_valid.trim());
		 		} catch(Exception pd) {
	    	
	      	System.out.println("Error " + pd);
				}	
	    	
	    	validinput = Math.abs(zipRule);
			}
	    	
				int numcount = 0;
				String zip = new String();
				
				zip = getAddrControl().getTextZip().getText();
				int ziplen = zip.length();
			 
			// An empty zip returns 0 here; the required-empty check is made in
			// validateContactInfo.
			if (ziplen != 0) {
				
				String country = (getAddrControl().getHashCountry().get(getAddrControl().getJComboCountry().getSelectedItem())).toString();
		 		
		 		// For "28" (mapped to "CA") punctuation is refused with 5, letters and digits are
		 		// counted, and fewer than 6 returns 1; "K1A 0B1" passes, "K1A0B" returns 1, and
		 		// "K1A#0B1" returns 5. Spaces and "-" are neither refused nor counted.
		 		if (country.equals("28")) {
		 			
		 			 for(int i = 0; i < ziplen; i++) {
		 			
				      	if(( '!'<=zip.charAt(i) && zip.charAt(i)<=',') ||
				      							 ( '.'<=zip.charAt(i) && zip.charAt(i)<='/') ||
						            	 ( ':'<=zip.charAt(i) && zip.charAt(i)<='@') ||
						            	 ( '['<=zip.charAt(i) && zip.charAt(i)<='`') ||
						            	 ( '{'<=zip.charAt(i) && zip.charAt(i)<='~')) {
						            	 
				        	 return(5);
				         } 
					      if ((('0'<=zip.charAt(i) && zip.charAt(i)<='9') ||
					            	 ('a'<=zip.charAt(i) && zip.charAt(i)<='z') ||
					            	 ('A'<=zip.charAt(i) && zip.charAt(i)<='Z'))) 
				      	     numcount++;
	 						}
				            
				  		if(numcount < 6)
				    	    return(1);			    
				    return(0);		
				    
				  } else if (country.equals("159")) {
				  
				  	// For "159" (mapped to "US") only digits and "-" are allowed; every character,
				  	// dashes included, is counted, and the last dash index is kept.
				  	int dash = 0;
   			
	 					for(int i = 0; i < ziplen; i++) {
	 			
					    if ((zip.charAt(i) < '0'  || zip.charAt(i) > '9')) {
					    	if (zip.charAt(i) != '-') {
				        	 return(5);
				        	} else
				        		dash = i;
				         } 
					      numcount++;
			  		}	
			  		
			  		// "12345-6789" passes, "123" returns 2, and "1234-5" returns 2 because its
			  		// dash sits at index 4; a dash at index 0 is not caught by this test.
			  		if ((numcount < 5) || (dash > 0 && dash < 5))
					  		return(2);
					    return(0);
						} else {
				  
				  // A negative rule allows digits and "-" only; with rule -4, "12-34" has 4 digits
				  // and passes, while "123" returns 3.
				  if(zipRule < 0 ) {	
	 					for(int i = 0; i < ziplen; i++) {
	 			
					    if ((zip.charAt(i) >= '0' && zip.charAt(i) <= '9')) {
				        	  
				        	  numcount++;
				         } else if (zip.charAt(i) != '-') {
				         	return(5);
				         }	 								 					    	 
			  		}	
				    if(numcount < validinput)
				    		    return(3);			    
				    return(0);
				    		
					} else if(zipRule > 0 ) {   
				  	  	
	 					// A positive rule refuses punctuation and counts letters and digits; with
	 					// rule 5, "AB12" returns 4.
	 					for(int i = 0; i < ziplen; i++) {
	 			
					    if(( '!'<=zip.charAt(i) && zip.charAt(i)<=',') ||
					      ( '.'<=zip.charAt(i) && zip.charAt(i)<='/') ||
				            	 ( ':'<=zip.charAt(i) && zip.charAt(i)<='@') ||
				            	 ( '['<=zip.charAt(i) && zip.charAt(i)<='`') ||
				            	 ( '{'<=zip.charAt(i) && zip.charAt(i)<='~')) 				            	 
				            	 return(5);
					    if ((('0'<=zip.charAt(i) && zip.charAt(i)<='9') ||
					            	 ('a'<=zip.charAt(i) && zip.charAt(i)<='z') ||
					            	 ('A'<=zip.charAt(i) && zip.charAt(i)<='Z'))) 
				            	     numcount++;
			  	}	
				    if(numcount < validinput)
				    		    return(4);			    
				    return(0);
				  }
				}
			}
		    // Reached when zipRule is 0 ("DEFAULT" or an unparsable rule) for countries other than
		    // "28" and "159", so any text passes.
		    return(0);	
	} 
		 
	/**
	* windowActivated
	* @param windowEvent  
	*/
	
	public void windowActivated(WindowEvent windowEvent){}
	
	/**
	* windowClosed
	* @param windowEvent  
	*/
	
	public void windowClosed(WindowEvent windowEvent){

	}	   
	    
	/**
	* windowClosing
	* @param windowEvent 
	*/
	
	public void windowClosing (WindowEvent windowEvent){}
	
	/**
	* windowDeactivated
	* @param windowEvent 
	*/
	
	public void windowDeactivated (WindowEvent windowEvent){}
	
	/**
	* windowDeiconified
	* @param windowEvent 
	*/ 	
	
	public void windowDeiconified (WindowEvent windowEvent){}
	
	/**
	* windowIconified
	* @param windowEvent 
	*/ 	
	
	public void windowIconified (WindowEvent windowEvent){}
	
	/**
	* windowOpened
	* @param windowEvent 
	*/	
	
	public void windowOpened (WindowEvent windowEvent){}
	

}
