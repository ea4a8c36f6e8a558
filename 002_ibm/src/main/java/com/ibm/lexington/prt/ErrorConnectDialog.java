/*
 * Shows a modal Swing dialog with a localized error message and three radio choices: register
 * later, print a form, or start an ISP. When OK or Cancel is pressed, the choice is written to the
 * owning AddInfoView as a register flag. Every control's text, position and size come from
 * StrBounds or Bounds resources read through CustInfo. Each control is placed relative to the
 * dialog origin that initialize stores in xvalue and yvalue, so initialize must size the dialog
 * and set that origin before it builds any control. The print choice builds a list of coded text
 * lines and sends it either to an AWT PrintJob or, for some locales on AIX, to a text file passed
 * to lp.
 */
package com.ibm.lexington.prt;

import com.ibm.itj.RunExec;
import com.ibm.lexington.prt.res.Bounds;
import com.ibm.lexington.prt.res.StrBounds;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.FileOutputStream;
import java.util.Locale;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class ErrorConnectDialog
	extends JDialog
	implements ActionListener, WindowListener
{
	/**
	 * Runs the external lp command in the AIX DBCS print path of createPrintedForm.
	 */
	private RunExec runExec = new RunExec();

  /** Print Form Field MessageCode */
	String fieldMessageCode;
	private JButton ivjButtonOK = null;
	private JButton ivjButtonCancel = null;
	private JLabel ivjLabelLater = null;
	private JTextPane ivjJTextPaneError = null;
	private JTextPane ivjJTextPaneMessage = null;
	protected transient PropertyChangeSupport propertyChange = new PropertyChangeSupport(this);
	private JRadioButton ivjCheckboxLater = null;
  private JRadioButton ivjCheckboxPrint = null;
  private JRadioButton ivjCheckboxStartISP = null;
  private ButtonGroup ivjCheckboxGroup = null;
	private AddInfoView ivjAddInfoView = null;
	private CustInfo ivjCustInfo = null;
  /**
   * These hold the dialog origin read from the IDD_ErrorConnect resource. Each control getter
   * subtracts them from the control's resource point to get coordinates relative to the dialog.
   * For example, with an origin of (100,50), a control point of (120,90) and CustInfo.offset 5,
   * the control lands at (20,35).
   */
  private int xvalue = 0;
  private int yvalue = 0;

  /** top margin */
	private double tMargin = 0.5;

  /** left margin */
  private double lMargin = 0.5;

  /** bottom margin */
	private double bMargin = 0.5;

  /** right margin */
	private double rMargin = 0.5;

  /** header-text margin */
	private double hMargin = 0.5;

  /** linespacing */
	private double spacing = 1.0;

/**
* ErrorConnectDialog constructor.
* @param ivjAddInfoView com.ibm.lexington.prt.AddInfoView
*/
public ErrorConnectDialog(AddInfoView ivjAddInfoView)
{
	// The view must be stored before initialize runs, because getAddInfoView creates a new
	// AddInfoView only when this field is null.
	this.ivjAddInfoView = ivjAddInfoView;
	initialize();
}
/**
* Invoked when an action occurs.
*/
public void actionPerformed(ActionEvent evt)
{
    // The wait cursor covers the whole handler, including printing, and is restored when the
    // handler returns.
    setCursor (new Cursor (Cursor.WAIT_CURSOR)); 
    
	if (evt.getSource() == ivjButtonOK)
		conn1(evt);

	if (evt.getSource() == ivjButtonCancel)
		connEtoM1(evt);

    setCursor (new Cursor (Cursor.DEFAULT_CURSOR)); 
}
/**
 * Creates and positions the OK and Cancel buttons.
 */
private void addButtons()
{
  try
  {
    //Determine language
    getCustInfo();
  
    // Each StrBounds resource supplies the caption for a button. The bounds are computed below
    // from the measured text rather than taken from the resource.
    StrBounds cancelBound = (StrBounds)CustInfo.rb_24.getObject("IDC_ErrorConnectCancel");
    StrBounds okBound     = (StrBounds)CustInfo.rb_24.getObject("IDC_ErrorConnectOK"); 

    //Determine Buttons' width
    ivjButtonCancel = new javax.swing.JButton();
    ivjButtonCancel.setName("ButtonCancel");
    ivjButtonCancel.setFont(new java.awt.Font(CustInfo.type, Font.PLAIN, CustInfo.size));
    ivjButtonCancel.setBackground(Color.lightGray);

    ivjButtonOK = new JButton();
    ivjButtonOK.setName("ButtonOK");
    ivjButtonOK.setFont(new java.awt.Font(CustInfo.type, Font.PLAIN, CustInfo.size));
    ivjButtonOK.setBackground(Color.lightGray);
         
    //Insets are needed to space the control border from the control text
    Insets cancelInsets = ivjButtonCancel.getInsets();
    Insets okInsets   = ivjButtonOK.getInsets();
    Dimension cancelSpace = Utility.determineTextDimensions(ivjButtonCancel, cancelBound.returnString());
    Dimension okSpace   = Utility.determineTextDimensions(ivjButtonOK, okBound.returnString());
   
    //Set the master dimension
    int spaceWidth = Math.max((cancelSpace.width+cancelInsets.left+cancelInsets.right),(okSpace.width+okInsets.left+okInsets.right));
    // Both buttons share the wider of the two measured widths, with a floor of 60. For example,
    // captions of 40 and 52 pixels with 14 pixels of left and right insets give max(54,66) = 66.
    if (spaceWidth < 60)
    spaceWidth = 60;
    int cancelHeight = cancelSpace.height+cancelInsets.top+cancelInsets.bottom;
    int okHeight   = okSpace.height+okInsets.top+okInsets.bottom;

    //Determine Buttons' location
    Rectangle bounds = this.getBounds();
    Locale temp = getCustInfo().getLocale();
    String language = temp.getLanguage();

    // The OK button ends 30 pixels left of the dialog's centre. With a dialog width of 400 and a
    // spaceWidth of 80, Ok_Pos is 200-80-30 = 90.
    int Ok_Pos = bounds.width/2-spaceWidth;
    Ok_Pos-=30;
    // For Korean and Chinese languages on AIX, the buttons sit 65 pixels above the bottom instead
    // of 35. Both cases also subtract CustInfo.offset.
    if (language.equals("ko") || language.equals("zh"))
    {
      getCustInfo();
      if (CustInfo.fieldOSName.equals("AIX"))
      {
        ivjButtonOK.setBounds(Ok_Pos, bounds.height-65-(CustInfo.offset), spaceWidth, okHeight);
      }
      else
      {
        ivjButtonOK.setBounds(Ok_Pos, bounds.height-35-(CustInfo.offset), spaceWidth, okHeight);
      }
    }
    else
    {
      ivjButtonOK.setBounds(Ok_Pos, bounds.height-35-(CustInfo.offset), spaceWidth, okHeight);
    }

    // Cancel starts 60 pixels after OK ends. Continuing the example, Cancel_Pos is 90+80+60 = 230,
    // which leaves the pair centred around 200.
    Ok_Pos +=spaceWidth;
    int Cancel_Pos = Ok_Pos;
    Cancel_Pos +=60;
   
    if (language.equals("ko") || language.equals("zh"))
    {
      getCustInfo();
      if (CustInfo.fieldOSName.equals("AIX"))
      {
        ivjButtonCancel.setBounds(Cancel_Pos, bounds.height-65-(CustInfo.offset), spaceWidth, cancelHeight);
      }
      else  
      {
        ivjButtonCancel.setBounds(Cancel_Pos, bounds.height-35-(CustInfo.offset), spaceWidth, cancelHeight);
      }
    }
    else
    {
      ivjButtonCancel.setBounds(Cancel_Pos, bounds.height-35-(CustInfo.offset), spaceWidth, cancelHeight);
    }
    
    // The captions are set only after the bounds are fixed, since the widths came from measuring
    // these same strings.
    ivjButtonCancel.setText(cancelBound.returnString());
    ivjButtonOK.setText(okBound.returnString());
   
    //Add Buttons
    getContentPane().add(ivjButtonCancel, ivjButtonCancel.getName());
    getContentPane().add(ivjButtonOK, ivjButtonOK.getName());
  }
  catch (java.lang.Throwable ivjExc)
    {
    // Any failure is only printed. The buttons may then be null or not added, and initConnections
    // later dereferences them directly.
    handleException(ivjExc);
  }
}
/**
* Adds a listener that will be notified of changes made to a property.
*/
public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
{
	propertyChange.addPropertyChangeListener(listener);
}
/**
 * Disposes the dialog when its window is closing.
 * @param arg1 java.awt.event.WindowEvent
 */
private void conn0(java.awt.event.WindowEvent arg1)
{
	try
	{
		dispose();
	}
	catch (java.lang.Throwable ivjExc)
	{
		handleException(ivjExc);
	}
}
/**
 * Applies the selected registration option and closes the dialog.
 * @param arg1 java.awt.event.ActionEvent
 */
private void conn1(java.awt.event.ActionEvent arg1)
{
	// Hiding a modal dialog returns control to the code that showed it, even in the print case,
	// where the dialog is not yet disposed.
	setVisible(false);

	AddInfoView registration = getAddInfoView();

	try
	{
		// The radio buttons share one ButtonGroup, so at most one branch applies. If none is
		// selected, the dialog is disposed and no flag is set here.
		if (getCheckboxLater().isSelected())
		{
			registration.setRegisterFlag("later");
		}
		else
		if (getCheckboxStartISP().isSelected())
		{
			registration.setRegisterFlag("isp");
		}
		else
		if (getCheckboxPrint().isSelected())
		{
			// createPrintedForm first sets the flag to "print" and changes it to "no_printer" only
			// when no PrintJob is obtained. In that case the dialog is left hidden but not
			// disposed.
			createPrintedForm();
      if (registration.getRegisterFlag().equals("no_printer")) return;
		}

		dispose();
	}
	catch (java.lang.Throwable ivjExc)
	{
		handleException(ivjExc);
	}
}
/**
 * Disposes the dialog.
 * @param arg1 java.awt.event.ActionEvent
 */
private void conn2(java.awt.event.ActionEvent arg1)
{
	try
	{
		dispose();
	}
	catch (java.lang.Throwable ivjExc)
	{
		handleException(ivjExc);
	}
}
/**
 * Hides the dialog and marks the registration as cancelled.
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoM1(java.awt.event.ActionEvent arg1)
{
	try
	{
		// Cancel hides the dialog and records "cancel" but does not dispose it, unlike the OK
		// path.
		setVisible(false);
		getAddInfoView().setRegisterFlag("cancel");
	}
	catch (java.lang.Throwable ivjExc)
	{
		handleException(ivjExc);
	}
}
/**
 * Adds the CheckboxLater radio button to the button group.
 */
private void connPtoP1SetTarget()
{
	try
	{
			// Grouping makes the three radio buttons mutually exclusive. Each getter builds its
			// button lazily on first use.
			getCheckboxGroup().add(getCheckboxLater());
	}
	catch (java.lang.Throwable ivjExc)
	{
		handleException(ivjExc);
	}
}
/**
 * Adds the CheckboxPrint radio button to the button group.
 */
private void connPtoP2SetTarget()
{
	try
	{
			getCheckboxGroup().add(getCheckboxPrint());
	}
	catch (java.lang.Throwable ivjExc)
	{
		handleException(ivjExc);
	}
}
/**
 * Adds the CheckboxStartISP radio button to the button group.
 */
private void connPtoP3SetTarget()
{
	try
	{
			getCheckboxGroup().add(getCheckboxStartISP());
	}
	catch (java.lang.Throwable ivjExc)
	{
		handleException(ivjExc);
	}
}
/**
* Prints the registration form; on AIX with a DBCS locale the form is
* written to a file and sent to lp instead.
*/
public void createPrintedForm()
{
  // The flag is set before any printing, so a later "no_printer" assignment is the only way it
  // differs after this call.
  getAddInfoView().setRegisterFlag("print");

  String productnames = " ";

  // ******** Field used to put the title bar on the printed form *************
  CustInfo cinfo = getCustInfo();
  // The title starts with a space, and the PrintJob uses it as its job title.
  StringBuffer titleb = new StringBuffer(" ");
  String titlebar  = titleb.append(CustInfo.rb_brand.getObject("IDS_ProductRegistration").toString()).toString();
  //***************************************************************************

  Country address = new Country();
  // The seven-element array is replaced by whatever getAddInfo returns. Its actual length is read
  // later with Array.getLength.
  String addressb[] = new String[7];
  addressb = address.getAddress();

  //**** Following block of code used for adding Printed Fields          ******

	String fromhexarray_1st = " ";

  CustInfo custInfo = getCustInfo();

  if (custInfo.products[0]!= null)
  {
    // products[0] is kept apart from the rest and ends up on its own "23:" line, after a leading
    // space. If products[0] is null, that line stays "23:  ".
    fromhexarray_1st = new StringBuffer(String.valueOf(fromhexarray_1st)).append(custInfo.products[0]).toString();
  }

  // build the product name list from custInfo.products
  for (int x=1; x < 11; x++)
  {
	  // Only slots 1 to 10 are scanned, and null slots are skipped.
	  if(custInfo.products[x] != null)
     	{
        productnames = new StringBuffer(String.valueOf(productnames)).append(custInfo.products[x]).append(" ").toString();
	  }
  }

  //***************************************************************************
  Locale language = custInfo.getLocale();
	// addNotify creates the frame's native peer, so getFont and getPrintJob can work on an unshown
	// frame. The finally block disposes it on every exit from the try.
	Frame f = new java.awt.Frame();
	f.addNotify();
	try {
	java.awt.Font fnt = f.getFont();


  // The form is a flat list of lines: the mail-to heading, the address lines, then coded "NN:
  // value" lines from CustInfo and the home/business view. Blank strings become empty lines
  // between groups.
  java.util.Vector vtitle = new java.util.Vector();
  vtitle.addElement(CustInfo.rb.getObject("IDS_PrintedFormPleaseMailTo").toString());

  int length = java.lang.reflect.Array.getLength(addressb);
  for (int i=0; i < length; i++)
    vtitle.addElement(addressb[i]);

  vtitle.addElement(" ");
  // The first product is always written, even when empty. Products 1 to 10 follow only when
  // non-null, so the line count varies from 53 upward.
  vtitle.addElement("23: " + fromhexarray_1st);
  for (int i=1; i < 11; i++)
  {
    if (CustInfo.products[i] != null)
      vtitle.addElement("21: " + CustInfo.products[i]);
  }
  vtitle.addElement(" ");
  vtitle.addElement("31: " + CustInfo.Name.getPrefix());
  vtitle.addElement("32: " + CustInfo.Name.getFirstName());
  vtitle.addElement("33: " + CustInfo.Name.getInitial());
  vtitle.addElement("34: " + CustInfo.Name.getLastName());
  vtitle.addElement("35: " + CustInfo.Name.getSuffix());
  vtitle.addElement("51: " + CustInfo.Address.getStreet());
  vtitle.addElement("52: " + CustInfo.Address.getPOBox());
  vtitle.addElement("53: " + CustInfo.Address.getCity());
  vtitle.addElement("54: " + cinfo.getSbState());
  vtitle.addElement("55: " + CustInfo.Address.getZip());
  vtitle.addElement("56: " + cinfo.getSbCountry());
  vtitle.addElement("43: " + cinfo.getJobTitle());
  vtitle.addElement("44: " + cinfo.getCompany());
  vtitle.addElement("61: " + CustInfo.Phone.getPhone() + "   " +
	  				  CustInfo.Phone.getExt());
  vtitle.addElement("64: " + cinfo.getEmail());
  vtitle.addElement(" ");
  vtitle.addElement("36: " + cinfo.getLocale());
  vtitle.addElement("7502:  ");
  vtitle.addElement("7503:  ");
  vtitle.addElement("25: 1");
  vtitle.addElement("41: 9");
  vtitle.addElement("37: " + cinfo.getBenefits());
  vtitle.addElement(" ");
  vtitle.addElement("7505: ");
  vtitle.addElement("7506: " + cinfo.getCorrespond());
  vtitle.addElement("7507: " + getAddInfoView().getHomeBusiness().getPrintedValue("7507"));
  vtitle.addElement("7508: " + getAddInfoView().getHomeBusiness().getPrintedValue("7508"));
  vtitle.addElement("7509: " + getAddInfoView().getHomeBusiness().getPrintedValue("7509"));
  vtitle.addElement("7512: " + getAddInfoView().getHomeBusiness().getPrintedValue("7512"));
  vtitle.addElement("7513: " + CustInfo.registrationNumber);
  vtitle.addElement("7514: " + CustInfo.rb_comall.getObject("IDS_SRTVersion").toString() +" "+cinfo.getBrandCode() + cinfo.getVersionNum());
  vtitle.addElement("7518: " + getAddInfoView().getHomeBusiness().getPrintedValue("7518"));
  vtitle.addElement("7519: " + getAddInfoView().getHomeBusiness().getPrintedValue("7519"));
  vtitle.addElement("7520: " + getAddInfoView().getHomeBusiness().getPrintedValue("7520"));
  vtitle.addElement("7521: " + getAddInfoView().getHomeBusiness().getPrintedValue("7521"));
  vtitle.addElement("7522: " + getAddInfoView().getHomeBusiness().getPrintedValue("7522"));
  vtitle.addElement("7523: " + getAddInfoView().getHomeBusiness().getPrintedValue("7523"));
  vtitle.addElement("7524: " + getAddInfoView().getHomeBusiness().getPrintedValue("7524"));
  vtitle.addElement("7525: " + getAddInfoView().getHomeBusiness().getPrintedValue("7525"));
  vtitle.addElement("7526: " + cinfo.getPrivacy());

  // The vector is copied into a String array because TextBreaker.getTextLines takes an array.
  vtitle.trimToSize();
  String temparray[] = new String[vtitle.size()];
  vtitle.copyInto(temparray) ;

  // Only these four locale strings on AIX take the file-and-lp path. Every other case uses the AWT
  // PrintJob below.
  if ((custInfo.getOSName().equals("AIX")) && 
     ((custInfo.getLocale().toString().equals("ja_JP"))||
      (custInfo.getLocale().toString().equals("ko_KR"))||
      (custInfo.getLocale().toString().equals("zh_CN"))||
      (custInfo.getLocale().toString().equals("zh_TW"))))
  {
    // This uses the dialog's own Graphics only to get font metrics for line breaking. It is null
    // when the dialog has no displayable peer, and then nothing is printed.
    Graphics g = getGraphics();
    if (g == null)
    {
      System.out.println("No graphics found.");
      return;
    }
    g.setFont(fnt);                 // set the font on the Graphics
    FontMetrics fntMetrics = g.getFontMetrics(fnt);
    // This path uses a fixed wrap width of 504 instead of one derived from a page size.
    int rightMargin = 504;
    TextBreaker formatter = new TextBreaker(fntMetrics,
                                            language,
                                            rightMargin);
    String[] lines = formatter.getTextLines(temparray);
    int len = lines.length;
    // The file goes in the current working directory and is overwritten each time. The PrintWriter
    // is opened with auto-flush.
    String printp_obj = System.getProperty("user.dir")+"/print.txt";
    java.io.PrintWriter pwriter = null;

    try
    {
      pwriter = new java.io.PrintWriter(new FileOutputStream(printp_obj),
                                        true);
    }
    catch(java.io.IOException ioEx)
    {
      System.out.println("File not opened properly\n"+ioEx.toString());
    }

    for(int i=0;i<len; i++)	
    {
      pwriter.println(lines[i]);
    }
    pwriter.close();
    System.out.println("Printing DBCS file.");
    // execWait runs lp on the file. The return that follows skips the PrintJob code, but the
    // finally block still disposes the frame.
    runExec.execWait("lp "+printp_obj);
    return;
  }

	// From here, write out the printed copy of the registration form.
	PrintJob prnJob = f.getToolkit().getPrintJob(f,titlebar ,null);
	// getPrintJob returns null when the user cancels the print dialog or no job can be created.
	// The "no_printer" flag tells conn1 to return without disposing the dialog.
	if (prnJob == null)
	{
    getAddInfoView().setRegisterFlag("no_printer");
		return;
	}
	Graphics g = prnJob.getGraphics();
	if (g == null)
		return;
	g.setFont(fnt);					// set the font on the Graphics
	FontMetrics fntMetrics = g.getFontMetrics(fnt);
	int lineHeight = fntMetrics.getHeight();
	Dimension pageDimension = prnJob.getPageDimension();
	double pagex = pageDimension.width;
	int rightMargin = pageDimension.width;
	// The wrap width is the page width minus the left, right and header margins. On a 612-wide
	// page, 1.5 × 72 = 108, so rightMargin is 504.
	rightMargin -= (int)((lMargin + rMargin + hMargin) * (pagex/8.5));
	int lines = pageDimension.height;
	// The vertical margins are scaled by the same width-based factor. A 792-high page with a 612
	// width gives 792 - 108 = 684 usable units.
	lines -= (int)((tMargin + bMargin + hMargin) * (pagex/8.5));
	// This is the number of lines per page. With 684 units, a line height of 12 and spacing 1.0,
	// lpp = 57.
	int lpp = (int)(lines / (lineHeight * spacing));
	TextBreaker formatter = new TextBreaker(fntMetrics, language, rightMargin);
	String[] lines2 = formatter.getTextLines(temparray);
	int len = lines2.length;
	// Each page starts at the top margin. y is advanced by one line height before each drawString,
	// because drawString takes a baseline.
	int yPos = (int)(tMargin * (pagex/8.5));
	int x = (int)(lMargin * (pagex/8.5));
	int y = yPos;
	int line = 0;
	for(int i=0; i<len; i++)			// write the text into the g
	{
		y += lineHeight;
		g.drawString(lines2[i], x, y);
		line++;
		// Ends a page after every lpp lines unless the last line was just written; that page is
		// flushed after the loop. Each getGraphics call on the
		// PrintJob starts a new page, so line and y are reset for it.
		if(((line % lpp) == 0) && (i != (len-1)))
		{
			g.dispose();
			g = prnJob.getGraphics();		// start a new page!
            if (g == null)
			    return;
			g.setFont(fnt);				// set the font on the Graphics
			line = 0;
			y = yPos;
		}
		// This adds extra leading for spacing greater than 1.0. With the default of 1.0 it adds 0.
		y += (int)(lineHeight * (spacing-1));
	}
	// Disposing the last page's Graphics before end() sends that page. Earlier pages were already
	// disposed inside the loop.
	g.dispose();				// make certain we flush the graphics
	prnJob.end();
	} finally {
		// The temporary frame is disposed whether printing succeeded, returned early or threw.
		f.dispose();
	}
}
/**
* Reports a bound property update to the registered listeners.
*/
public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
{
	// JDialog's constructor fires changes before this field is set
	if (propertyChange != null)
		propertyChange.firePropertyChange(propertyName, oldValue, newValue);
}
/**
 * Return the AddInfoView property value.
 * @return com.ibm.lexington.prt.AddInfoView
 */
private AddInfoView getAddInfoView()
{
	// A fallback view is created only when the constructor was given null. Otherwise the caller's
	// view receives the register flags.
	if (ivjAddInfoView == null)
	{
		try
		{
			ivjAddInfoView = new AddInfoView();
			ivjAddInfoView.setName("AddInfoView");
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjAddInfoView;
}
private ButtonGroup getCheckboxGroup()
{
	// One group is created lazily and shared by all three radio buttons.
	if (ivjCheckboxGroup == null)
	{
		try
		{
			ivjCheckboxGroup = new ButtonGroup();
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjCheckboxGroup;
}
/**
 * Return the CheckboxLater property value.
 * @return javax.swing.JRadioButton
 */
private JRadioButton getCheckboxLater()
{
  if (ivjCheckboxLater == null)
  {
    try
    {
      ivjCheckboxLater = new javax.swing.JRadioButton();
      ivjCheckboxLater.setName("CheckboxLater");
      getCustInfo(); 
      ivjCheckboxLater.setFont(new java.awt.Font(CustInfo.type, Font.PLAIN, CustInfo.size));
      ivjCheckboxLater.setBackground(Color.lightGray);
      // "Register later" is the default selection, so OK with no change records "later".
      ivjCheckboxLater.setSelected(true);

      getCustInfo();   
      getCustInfo();   
      // CustInfo.strBounds is a static field shared by every getter here. Each getter overwrites
      // it and reads it right away, so its value belongs only to the most recent lookup.
      CustInfo.strBounds = (StrBounds)CustInfo.rb_24.getObject("IDC_RADIORegisterLater");
      getCustInfo();   
      ivjCheckboxLater.setText(CustInfo.strBounds.returnString());
      getCustInfo();   
      Point temp_pt = CustInfo.strBounds.returnPoint();
      getCustInfo();   
      // The point and size come straight from the resource. Only the dialog origin and
      // CustInfo.offset are subtracted, in the same way as for the other controls.
      Dimension temp_dim = CustInfo.strBounds.returnDimension();
                                                   
      // Position the control relative to the dialog's origin.
      
      ivjCheckboxLater.setBounds((temp_pt.x)-xvalue, (temp_pt.y)-(CustInfo.offset+yvalue), (temp_dim.width), (temp_dim.height));
      
    }
    catch (java.lang.Throwable ivjExc)
    {
      handleException(ivjExc);
    }
  }
  return ivjCheckboxLater;
}
/**
 * Return the CheckboxPrint property value.
 * @return javax.swing.JRadioButton
 */
private JRadioButton getCheckboxPrint()
{
  if (ivjCheckboxPrint == null)
  {
    try
    {
      ivjCheckboxPrint = new javax.swing.JRadioButton();
      ivjCheckboxPrint.setName("CheckboxPrint");
      getCustInfo(); 
      ivjCheckboxPrint.setFont(new java.awt.Font(CustInfo.type, Font.PLAIN, CustInfo.size));
      ivjCheckboxPrint.setBackground(Color.lightGray);

      getCustInfo();   
      getCustInfo();   
      // This reuses the shared static strBounds for the print option's caption and bounds.
      CustInfo.strBounds = (StrBounds)CustInfo.rb_24.getObject("IDC_RADIOPrint");
      getCustInfo();   
      ivjCheckboxPrint.setText(CustInfo.strBounds.returnString());
      getCustInfo();   
      Point temp_pt = CustInfo.strBounds.returnPoint();
      getCustInfo();   
      Dimension temp_dim = CustInfo.strBounds.returnDimension();

      // Position the control relative to the dialog's origin.

      ivjCheckboxPrint.setBounds((temp_pt.x)-xvalue, (temp_pt.y)-(CustInfo.offset+yvalue), (temp_dim.width), (temp_dim.height));

    }
    catch (java.lang.Throwable ivjExc)
    {
      handleException(ivjExc);
    }
  }
  return ivjCheckboxPrint;
}
/**
 * Return the CheckboxStartISP property value.
 * @return javax.swing.JRadioButton
 */
private JRadioButton getCheckboxStartISP()
{
  if (ivjCheckboxStartISP == null)
  {
    try
    {
      ivjCheckboxStartISP = new javax.swing.JRadioButton();
      ivjCheckboxStartISP.setName("CheckboxStartISP");
      getCustInfo(); 
      ivjCheckboxStartISP.setFont(new java.awt.Font(CustInfo.type, Font.PLAIN, CustInfo.size));
      ivjCheckboxStartISP.setBackground(Color.lightGray);

      getCustInfo();   
      getCustInfo();   
      // This reuses the shared static strBounds for the ISP option's caption and bounds.
      CustInfo.strBounds = (StrBounds)CustInfo.rb_24.getObject("IDC_RADIOStartISP");
      getCustInfo();   
      ivjCheckboxStartISP.setText(CustInfo.strBounds.returnString());
      getCustInfo();   
      Point temp_pt = CustInfo.strBounds.returnPoint();
      getCustInfo();   
      Dimension temp_dim = CustInfo.strBounds.returnDimension();


      // Position the control relative to the dialog's origin.
      ivjCheckboxStartISP.setBounds((temp_pt.x)-xvalue, (temp_pt.y)-(CustInfo.offset+yvalue), (temp_dim.width), (temp_dim.height));
    }
    catch (java.lang.Throwable ivjExc)
    {
      handleException(ivjExc);
    }
  }
  return ivjCheckboxStartISP;
}
private CustInfo getCustInfo()
{
	// The instance is created once and cached. The repeated getCustInfo() calls elsewhere just
	// return it. If construction throws, the method returns null.
	if (ivjCustInfo == null)
	{
		try
		{
			ivjCustInfo = new CustInfo();
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjCustInfo;
}
/**
 * Return the JTextPaneError property value.
 * @return javax.swing.JTextPane
 */
private JTextPane getJTextPaneError()
{
  CustInfo custInfo = getCustInfo();

	if (ivjJTextPaneError == null)
	{
		try
		{
			ivjJTextPaneError = new JTextPane();
			ivjJTextPaneError.setName("JTextPaneError");
			getCustInfo(); 
			ivjJTextPaneError.setFont(new java.awt.Font(CustInfo.type,Font.PLAIN,CustInfo.size));
			ivjJTextPaneError.setEditable(false);
			ivjJTextPaneError.setMargin(new java.awt.Insets(3, 5, 3, 5));
			ivjJTextPaneError.setBorder(null);
			ivjJTextPaneError.setSelectionColor(java.awt.SystemColor.control);

			ivjJTextPaneError.setBackground(Color.lightGray);
			ivjJTextPaneError.setDisabledTextColor(Color.black);

			ivjJTextPaneError.setEnabled(false);

			ivjJTextPaneError.setAutoscrolls(true);

			getCustInfo(); 
			getCustInfo(); 
			// Only the position and size come from IDC_STATICErrorConnect. The text comes from a
			// separate resource key, and setJTextPaneError can replace it.
			CustInfo.strBounds = (StrBounds)CustInfo.rb_24.getObject("IDC_STATICErrorConnect");
			ivjJTextPaneError.setText(CustInfo.rb.getObject("IDS_ExceptionDNSResFailed").toString());

      // Get TextPane Dimensions/Height
      getCustInfo(); 
      Point temp_pt = CustInfo.strBounds.returnPoint();
      getCustInfo(); 
      Dimension temp_dim = CustInfo.strBounds.returnDimension();

      // The default width depends on the dialog's current width, so initialize must call setSize
      // before this getter runs. For example, a 400-wide dialog gives a 380-wide pane that is 30
      // pixels high.
      ivjJTextPaneError.setBounds((temp_pt.x)-xvalue, (temp_pt.y)-(CustInfo.offset+yvalue+10), this.getSize().width-20, 30);
      // For ja_JP, the pane uses the resource width plus 20 and a height of 40 instead of the
      // dialog-based width.
      if(custInfo.getLocale().toString().equals("ja_JP")){
      	ivjJTextPaneError.setBounds((temp_pt.x)-xvalue, (temp_pt.y)-(CustInfo.offset+yvalue+10), temp_dim.width+20, 40);
  	  }

      // For fr_FR, the width is the resource width plus 30. initialize also widens the dialog by
      // 40 for this locale.
      if(getCustInfo().getLocale().toString().equals("fr_FR")){
      	ivjJTextPaneError.setBounds((temp_pt.x)-xvalue, (temp_pt.y)-(CustInfo.offset+yvalue+10), (temp_dim.width+30), 30);		  
  	  }
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjJTextPaneError;
}
/**
 * Return the JTextPaneMessage property value.
 * @return javax.swing.JTextPane
 */
private JTextPane getJTextPaneMessage()
{
  int rightMargin = 0;
  int usableWidth = 0;
  FontMetrics fntMetrics = null;
  Locale language = null;

	if (ivjJTextPaneMessage == null)
	{
		try
		{
			ivjJTextPaneMessage = new JTextPane();
			ivjJTextPaneMessage.setName("JTextPaneMessage");
			getCustInfo(); 
      getCustInfo(); 
			ivjJTextPaneMessage.setFont(new java.awt.Font(CustInfo.type,Font.PLAIN,CustInfo.size));
			ivjJTextPaneMessage.setEditable(false);
			ivjJTextPaneMessage.setMargin(new java.awt.Insets(3, 5, 3, 5));
			ivjJTextPaneMessage.setBorder(null);
			ivjJTextPaneMessage.setSelectionColor(java.awt.SystemColor.control);

			ivjJTextPaneMessage.setBackground(Color.lightGray);
			ivjJTextPaneMessage.setDisabledTextColor(Color.black);

			ivjJTextPaneMessage.setEnabled(false);

			ivjJTextPaneMessage.setAutoscrolls(true);

      getCustInfo(); 
      getCustInfo(); 
      CustInfo.strBounds = (StrBounds)CustInfo.rb_24.getObject("IDC_STATICErrorMessage");
      // For el_GR and ru_RU, the resource text is broken by TextBreaker.getTextLines with the
      // argument 60. The pieces are joined with a newline after each one, including the last.
      if(((getCustInfo().getLocale().toString().equals("el_GR"))) || ((getCustInfo().getLocale().toString().equals("ru_RU"))))
      {
        getCustInfo(); 
      	String StaticErrorMessageRefer = CustInfo.strBounds.returnString();        
      	TextBreaker formatter = new TextBreaker(fntMetrics,
                                                language,
                                                usableWidth);
      	String [] StaticErrorMessage = formatter.getTextLines(StaticErrorMessageRefer,60);
      	int len = StaticErrorMessage.length;
      	String AdjustedMessage = "";
      	for(int z=0; z< len; z++)
        {
      	  AdjustedMessage = new StringBuffer(String.valueOf(AdjustedMessage)).append(StaticErrorMessage[z]).append("\n").toString();
      	}
      	ivjJTextPaneMessage.setText(AdjustedMessage);
  	  }
      else
      {
        getCustInfo();         
        ivjJTextPaneMessage.setText(CustInfo.strBounds.returnString());
      }

      // Get TextPane Dimensions/Height
      getCustInfo(); 
      Point temp_pt = CustInfo.strBounds.returnPoint();
      getCustInfo(); 
      Dimension temp_dim = CustInfo.strBounds.returnDimension();

      // The base bounds come from the resource. The locale checks below replace them only for
      // ja_JP, zh_CN and fr_FR.
      ivjJTextPaneMessage.setBounds((temp_pt.x)-xvalue, (temp_pt.y)-(CustInfo.offset+yvalue+10), temp_dim.width, temp_dim.height);

      // Japanese and Simplified Chinese get 25 more pixels of width and 10 more of height.
      if(((getCustInfo().getLocale().toString().equals("ja_JP")))|| ((getCustInfo().getLocale().toString().equals("zh_CN"))) )
      {
        ivjJTextPaneMessage.setBounds((temp_pt.x)-xvalue, (temp_pt.y)-(CustInfo.offset+yvalue+10), (temp_dim.width+25), (temp_dim.height+10));
      }

      // French gets 40 more pixels of width, the same amount the dialog itself is widened by in
      // initialize.
      if((getCustInfo().getLocale().toString().equals("fr_FR")))
      {
        ivjJTextPaneMessage.setBounds((temp_pt.x)-xvalue, (temp_pt.y)-(CustInfo.offset+yvalue+10), (temp_dim.width+40), temp_dim.height);
      }      
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjJTextPaneMessage;
}
/**
 * Return the LabelLater property value.
 * @return javax.swing.JLabel
 */
private JLabel getLabelLater()
{
  if (ivjLabelLater == null)
  {
    try
    {
      ivjLabelLater = new javax.swing.JLabel();
      ivjLabelLater.setName("LabelLater");
      getCustInfo(); 
      ivjLabelLater.setFont(new java.awt.Font(CustInfo.type, Font.PLAIN, CustInfo.size));
      ivjLabelLater.setBackground(Color.lightGray);
      ivjLabelLater.setForeground(Color.black);

      getCustInfo();   
      getCustInfo();   
      CustInfo.strBounds = (StrBounds)CustInfo.rb_24.getObject("IDC_STATICRegisterLater");
      getCustInfo();
      ivjLabelLater.setText(CustInfo.strBounds.returnString());
      getCustInfo();   
      Point temp_pt = CustInfo.strBounds.returnPoint();
      getCustInfo();   
      // The label is shifted 20 pixels right of its resource x, unlike the radio buttons.
      Dimension temp_dim = CustInfo.strBounds.returnDimension();
                                                                                                                                                         
      // Position the label relative to the dialog's origin.
      
      ivjLabelLater.setBounds((temp_pt.x)-xvalue+20, temp_pt.y-(CustInfo.offset+yvalue), temp_dim.width, temp_dim.height);
      
    }
    catch (java.lang.Throwable ivjExc)
    {
      handleException(ivjExc);
    }
  }
  return ivjLabelLater;
}
/**
 * Prints the exception to standard output.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception)
{
	// The exception is only printed. Callers carry on, and lazy getters may return null.
	System.out.println("ErrorConnectDialog Exception: " + exception);
}
/**
 * Registers the listeners and groups the radio buttons.
 */
private void initConnections()
{
	// The buttons are referenced directly, so addButtons must have run first. initialize keeps
	// that order.
	addWindowListener(this);
	ivjButtonOK.addActionListener(this);
	ivjButtonCancel.addActionListener(this);
	connPtoP1SetTarget();
	connPtoP2SetTarget();
	connPtoP3SetTarget();
}
/**
* Initializes class attributes.
*/
private void initialize()
{
	// The order here matters: load the dialog bounds, then set the size and origin, then build the
	// controls, then wire the listeners, and last centre the dialog using its final size.
	setName("MessageDialog");
	getCustInfo();   	
	setTitle(CustInfo.title);
	getContentPane().setLayout(null);
	setResizable(false);				// do not allow us to be resized
	setBackground(Color.lightGray);
	getContentPane().setBackground(Color.lightGray);
	// Being modal, the dialog blocks the caller's setVisible(true) until conn1, connEtoM1 or a
	// window close hides or disposes it.
	setModal(true);

  try{
    // setLookAndFeel changes the whole application's look, not just this dialog. A failure is
    // printed and the default look is kept.
    MetalLookAndFeel metalLookAndFeel = new MetalLookAndFeel();
    MetalLookAndFeel.setCurrentTheme(new com.ibm.lexington.prt.BlueMetalTheme ());
    UIManager.setLookAndFeel(metalLookAndFeel);
   UIManager.put ("ToolTip.background", new Color (95,127,191));    
    
  }
  catch(Exception e){
    e.printStackTrace();
  }  


	getCustInfo();
	getCustInfo();
  // The dialog's size and origin come from the IDD_ErrorConnect resource, stored in the static
  // CustInfo.bounds.
  CustInfo.bounds = (Bounds)CustInfo.rb_24.getObject("IDD_ErrorConnect");
	getCustInfo();
  Dimension temp_dim = CustInfo.bounds.returnDimension();
	getCustInfo();
  Point temp_pt = CustInfo.bounds.returnPoint();
  // This must be set before any control getter, since every one of them subtracts it.
  xvalue = temp_pt.x;
  yvalue = temp_pt.y;

  setSize(temp_dim.width, temp_dim.height);
  getContentPane().setSize(temp_dim.width, temp_dim.height);

  // The fr_FR widening comes after the base size and before the controls are built, so
  // getJTextPaneError sees the wider size.
  if(getCustInfo().getLocale().toString().equals("fr_FR")){
  	setSize(temp_dim.width+40, temp_dim.height);
    getContentPane().setSize(temp_dim.width+40, temp_dim.height);	  
  }
	getContentPane().add(getJTextPaneError(), getJTextPaneError().getName());
	// addButtons reads getBounds(), so it depends on the size set above.
	addButtons();
  getContentPane().add(getJTextPaneMessage(), getJTextPaneMessage().getName());
  getContentPane().add(getCheckboxLater(), getCheckboxLater().getName());
  getContentPane().add(getCheckboxPrint(), getCheckboxPrint().getName());
  getContentPane().add(getCheckboxStartISP(), getCheckboxStartISP().getName());

	// Listener wiring and radio grouping happen after every control exists.
	initConnections();
  // figure out where to put the window, center it in the screen
  Dimension frameSize = this.getSize();
  Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
  // This centres the dialog on the screen. For example, on a 1024×768 screen a 400×300 dialog goes
  // to (312,234).
  int y = (dim.height / 2) - (frameSize.height / 2);
  int x = (dim.width / 2) - (frameSize.width / 2);
	this.setLocation(x, y);
}
/**
* Removes a listener that was being notified of changes to a property.
*/
public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
{
	propertyChange.removePropertyChangeListener(listener);
}
/**
 * Sets the text shown in the error pane.
 */
public void setJTextPaneError(String tempError)
{
	// The pane is built in the constructor, so this is valid on any constructed dialog.
	ivjJTextPaneError.setText(tempError);
}
/**
* Invoked when the window corresponding to the event becomes activated.
*/
public void windowActivated(WindowEvent evt)
{
}
/**
* Invoked when the window corresponding to the event has been closed.
*/
public void windowClosed(WindowEvent evt)
{
}
/**
* Invoked when the window corresponding to the event is about to be closed.
*/
public void windowClosing(WindowEvent evt)
{
	// Closing the window disposes the dialog without setting any register flag.
	if (evt.getSource() == this)
		conn0(evt);
}
/**
* Invoked when the window corresponding to the event becomes inactive.
*/
public void windowDeactivated(WindowEvent evt)
{
}
/**
* Invoked when the window corresponding to the event has been deiconified (restored from minimized).
*/
public void windowDeiconified(WindowEvent evt)
{
}
/**
* Invoked when the window corresponding to the event has been iconified (minimized).
*/
public void windowIconified(WindowEvent evt)
{
}
/**
* Invoked when the window corresponding to the event has been opened.
*/
public void windowOpened(WindowEvent evt)
{
}
}
