package com.ibm.jos.lap;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * License display panel: a heading with an optional logo, a read-only license text area, and
 * accept/decline/language/print buttons. The layout is built in addNotify, so every setter that
 * affects layout must be called before the panel is added.
 */
public class LAPPanel extends InsetsPanel implements Traversable
{

// LAPPanel's Inner Classes
static class LAPTaskDistributor extends KeyAdapter implements ActionListener 
{
   LAPPanel panel;

   public void keyPressed(KeyEvent ke) {
      // Enter acts like a click on the focused component, so Enter on the No button of the decline
      // dialog runs onNo.
      if (ke.getKeyCode() == ke.VK_ENTER ) {
         dispatchTo(ke.getComponent().getName());
         ke.consume();
      } else if (ke.getKeyCode() == ke.VK_TAB) {
         // Tab moves focus explicitly. Consuming the event keeps the text area from handling the
         // key itself.
         ke.getComponent().transferFocus();
         ke.consume();
      }
   }

   public void actionPerformed(ActionEvent e) {
      Object source = e.getSource();

      // Action sources that are not Components are ignored.
      if (source instanceof Component)
         dispatchTo(((Component) source).getName());
   }

   private void dispatchTo(String compName) {
      if (compName.equals(panel.languageButName))
         panel.onLanguage();
      else if (compName.equals(panel.acceptButName))
         panel.onAccept();
      else if (compName.equals(panel.declineButName))
         panel.onDecline();
      else if (compName.equals(panel.printButName))
         panel.onPrint();
      else if (compName.equals(panel.yesButName))
         panel.onYes();
      else if (compName.equals(panel.noButName))
         panel.onNo();
   }

   LAPTaskDistributor(LAPPanel panel) {
      this.panel = panel;
   }
}

// LAPPanel's Fields
  private boolean                 isApplet              = false;
  private boolean                 printable             = true;
  private boolean                 noControll            = false;
  private String []               textLines;
  private Image                   iconImage;
  private Image                   logoImage;
  private Frame                   parentFrame;
  private int                     fontSize;
  private LAPTaskDistributor      controller;
  private TextLabel               heading;
  static final int                TOP_REGION          = 1;
  static final int                CENTER_REGION       = 2;
  static final int                BOTTOM_REGION       = 3;

  private TextArea                laView;
  private Button                  languageButton;
  public Button                  acceptButton;
  private Button                  declineButton;
  private Button                  printButton;
  private Button                  yesButton;
  private Button                  noButton;

  private Panel                   controlPanel;
  private ConfirmDialog    declinedDlg;
  private LAPResources      lapResources;
  private LicenseAcceptanceProcess    model;

  protected String                logoFileName           = "logo.gif";
  protected String                languageButName        = "language";
  protected String                acceptButName          = "accept";
  protected String                declineButName         = "decline";
  protected String                printButName           = "print";
  protected String				  yesButName             = "yes";
  protected String				  noButName              = "no";

  private final String                baseVersion            = "1.1.8";
  private boolean                 focusTraversable       = true;
  private boolean                 textAreaReusable       = true;
  private boolean                 controlFontSize        = true;

private static final String copyright_notice = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. YEAR     All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

/*
|--------------------------------------------------------------------------
| Constructors
|--------------------------------------------------------------------------
*/

public LAPPanel(LicenseAcceptanceProcess model) {
  this.model = model;
  initialize();
}

// Debug helper: reports when the accept button gets the focus
private void acceptDbg()
{
   acceptButton.addFocusListener(
      new FocusListener(){
         public void focusGained(FocusEvent e){
            System.out.println("==== LAPPanel: accept button gets focus. ====");
         }
         public void focusLost(FocusEvent e){}
      } );   
}

/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
public void addNotify() {
   // Layout and content are built before the peer is created by super.addNotify.
   layoutPanel();
   display();
   super.addNotify();
}
/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
private void confirmDecline()
{
   // A hidden frame is created as the dialog owner when none was supplied through setParentFrame.
   if (parentFrame == null) {
      parentFrame = new Frame();
      parentFrame.addNotify();
      parentFrame.setVisible(false);
   }

   declinedDlg = new ConfirmDialog(parentFrame,
      model.getLAPResources().getText(0),
       true );

   declinedDlg.setButtonNames(yesButName, noButName, null );
   declinedDlg.setMessage(lapResources.getMessage(31));
   declinedDlg.setContentInsets(new Insets(10, 20, 10, 20));
   declinedDlg.setButtonLabels(
      lapResources.getText(16),
      lapResources.getText(17),
      null);

   // Focus starts on No, so pressing Enter at once cancels the decline instead of confirming it.
   declinedDlg.setDefaultFocus(noButName);
   // The dialog's Yes/No events go through the same controller and reach onYes/onNo by button
   // name.
   declinedDlg.addActionListener(controller);
   declinedDlg.addKeyListener(controller);
   if ( controlFontSize )
       declinedDlg.setFont(getFont());
   declinedDlg.setBackground(getBackground());

   Dimension dim = getToolkit().getScreenSize();
   Rectangle bounds = getBounds();
   // Centered on screen. For example, on a 1024x768 screen a 360x250 dialog gets
   // x=(1024-360)/2=332 and y=(768-250)/2=259.
   if (isApplet)
     bounds = new Rectangle((dim.width-360)/2, (dim.height-250)/2,360,280);
   else
   {
        int  width  = 360;
        int  height = 250;
        // Without font control the dialog is larger, 500x400, and can be resized, since its text
        // size is not fixed.
        if (!controlFontSize) {
            width  = 500;
            height = 400;
        }
     bounds = new Rectangle((dim.width-width)/2, (dim.height-height)/2,width,height);
   }
   declinedDlg.setBounds(bounds);
   if ( controlFontSize )
       declinedDlg.setResizable(false);
   else
       declinedDlg.setResizable(true);

   declinedDlg.addWindowListener(new WindowAdapter()
   {
       // dispose in onNo/onYes ends in windowClosed, so accept is re-enabled and focused whichever
       // way the dialog closes.
       public void windowClosed(WindowEvent event)
       {
           if (acceptButton != null)
           {
            acceptButton.setEnabled(true);
            acceptButton.requestFocus();
         }
       }
   });
   
   declinedDlg.setVisible(true);               
}
/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
public void disableButtons() 
{
  // Each button may not exist: none exist with noControll, language only exists for
  // multi-language, print only when printable. Hence the null checks.
  if ( declineButton != null )
      declineButton.setEnabled(false);
  if ( acceptButton != null )
      acceptButton.setEnabled(false);
  if ( printButton != null )
      printButton.setEnabled(false);
  if ( languageButton != null )
      languageButton.setEnabled(false);
}
/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
private void display() 
{
 // The text area always gets this font, but the panel, heading and buttons get it only when
 // controlFontSize is true.
 Font currentFont = new Font(getFont().getName(), getFont().getStyle(), getFontSize());

 if ( controlFontSize )
    setFont(currentFont);
 // heading is null until layoutPanel has run.
 if (heading != null)
    setHeading(currentFont);
 setContents(currentFont);
 // setControls dereferences the buttons without checks, so it runs only when the controls were
 // built.
 if (! noControll)
    setControls(currentFont);
 // Children are invalidated first so validate re-lays them out after label and font changes.
 invalidateAll();
 validate();
}

public void enableButtons() 
{
  if ( declineButton != null )
      declineButton.setEnabled(true);
  if ( acceptButton != null )
      acceptButton.setEnabled(true);
  if ( printButton != null )
      printButton.setEnabled(true);
  if ( languageButton != null )
      languageButton.setEnabled(true);
}

public void focusAccept()
{
}

/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
private int getFontSize()
{
  // A positive size set through setFontSize wins. Zero or negative falls back to the size from
  // resources.
  if (fontSize > 0)
    return fontSize;

  return model.getLAPResources().getFontSize();
}
/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
private String getLanguageLabel()
{
  // The label names the next locale's language in LAPConstants.DEFAULT_LOCALE.
  return new StringBuffer("View in ").append(model.getNextLocale().getDisplayLanguage(
                                             LAPConstants.DEFAULT_LOCALE)).toString();
}
/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
private String getLicenseAgreement()
{
  String lineSeparator = System.getProperty("line.separator");
  StringBuffer sb = new StringBuffer("");
  // textLines is kept for printing, so print and onPrint need display to have run first.
  textLines = model.getLicenseAgreement(getLocale());
  for (int i = 0 ; i < textLines.length; i++)
  {
    sb.append(textLines[i]);
    // Every line gets the platform separator, including the last. On Unix, {"a","b"} becomes
    // "a\nb\n".
    sb.append(lineSeparator);
  }
  return sb.toString();
}
/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
public LicenseAcceptanceProcess getModel()
{
  return model;
}
/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
private void initialize()
{
  // The panel locale comes from the model, and resources follow it so texts match the shown
  // license.
  this.setLocale(model.getCurrentLocale());
  lapResources = model.getLAPResources();
  lapResources.setLocale(getLocale());
}
/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
private void invalidateAll() 
{
  laView.invalidate();
  if (languageButton != null)
      languageButton.invalidate();
  if (acceptButton != null)
      acceptButton.invalidate();
  if (declineButton != null)
      declineButton.invalidate();
  if (printButton != null)
      printButton.invalidate();
}

public boolean isTraversable()
{
   return focusTraversable;
}

/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
private void layoutPanel()
{

  controller = new LAPTaskDistributor( this );

  heading = new TextLabel();
  heading.setInsets(new Insets(0,0,25,0));

  ImagePanel ip = null;
  logoImage = lapResources.getImage(logoFileName, this);
  
  // If the logo is not found, the heading takes the whole top row.
  if (logoImage != null)
  {
      ip = new ImagePanel(logoImage);
  }
  
  LayoutPanel topPanel = new LayoutPanel();
  topPanel.setDeepLayout(true);
  topPanel.setLayout(new BorderLayout());
  
  topPanel.add(heading, BorderLayout.CENTER);
  if (ip != null)
  { 
      topPanel.add(ip, BorderLayout.EAST);
  }
  //---- laView ----
  laView = new TextArea("", 0, 0, TextArea.SCROLLBARS_VERTICAL_ONLY); //scrollbars - vertical only
  laView.setBackground(this.getBackground());
  laView.setEditable(false);
  laView.addKeyListener(controller);

  controlPanel = new TraversablePanel();

  if (! noControll)
  {
    //---- acceptButton ----
    acceptButton = new Button();
    acceptButton.setName(acceptButName);
    acceptButton.addActionListener(controller);
    acceptButton.addKeyListener(controller);

    //---- declineButton ----
    declineButton = new Button();
    declineButton.setName(declineButName);
    declineButton.addActionListener(controller);
    declineButton.addKeyListener(controller);

    Panel pla = new InsetsPanel(0,30,0,30);
    pla.add(acceptButton);
    pla.add(declineButton);

    // The language button exists only for multi-language licenses and sits left of accept/decline.
    if ( model.isMultiLanguage() )
    {
        languageButton = new Button();
        languageButton.setName(languageButName);
        languageButton.addActionListener(controller);
        languageButton.addKeyListener(controller);
        controlPanel.add(languageButton);
    }
    
    controlPanel.add(pla);

    // Must stay the same condition as in setControls, otherwise setControls dereferences a null
    // printButton.
    if  (printable && (versionOk()))
    {
       printButton    = new Button();
       printButton.setName(printButName);
       printButton.addActionListener(controller);
       printButton.addKeyListener(controller);
       controlPanel.add(printButton);
    }
  }
  setLayout(new BorderLayout());

  add(topPanel, BorderLayout.NORTH);
  if (! noControll)
  {
      add(controlPanel,  BorderLayout.SOUTH);
      add(laView, BorderLayout.CENTER);
      FocusController focusMan=new FocusController();
      if ( acceptButton != null ) {
          // The accept button is taken out of the traversal order but gets the initial focus.
          focusMan.addComponent(this);
          // the accept button is taken out of the traversal and gets the focus
          focusMan.removeComponent(acceptButton);
          focusMan.setFocusComponent(acceptButton);
      }
  }
}
/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
public void onAccept() 
{
  // Acceptance only counts while no decline confirmation dialog is showing
  setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
  // Status 9 is set only while no decline dialog is showing. Otherwise the open dialog is raised
  // instead.
  if (declinedDlg == null || !declinedDlg.isVisible())
     model.setStatus(9);

  if (declinedDlg != null && declinedDlg.isVisible())
     declinedDlg.toFront();
     
  setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
}

public void onDecline() 
{
  disableButtons();
  confirmDecline();
}
/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
public void onLanguage() 
{
  setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
  // The model advances to its next locale, and resources follow, before display rebuilds texts and
  // labels.
  setLocale(model.nextLocale());
  lapResources.setLocale(getLocale());
  if ( controlFontSize )
      setFont(new Font(this.getFont().getName(), getFont().getStyle(), getFontSize()));
  // The fresh text area must be in place before display fills it.
  if (!textAreaReusable) {  
      updateLicense();
  }
  display();
  model.setStatus(91);
  // Scrolls the new text back to the top.
  setCaretPosition(0); 
  setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
}
/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
private void onNo()
{
   enableButtons();
   if (parentFrame != null) 
      parentFrame.toFront();
   // Clearing the field lets onAccept treat the dialog as gone.
   declinedDlg.dispose();
   declinedDlg = null;
   if (acceptButton != null) {
       laView.transferFocus();
       if (languageButton != null)
           languageButton.transferFocus();
   }          
}
/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
private void onPrint() 
{
  // Prints the lines last loaded by getLicenseAgreement.
  TextPrinter lapv = new TextPrinter(textLines, parentFrame, model, lapResources, 
                     controlFontSize, isApplet, acceptButton, getFont(), getBackground(), getToolkit().getScreenSize(), getBounds());
  lapv.setMargin(1.0, 1.0, 1.0, 1.0);
  lapv.setFont(getFont());
  lapv.print();
}
/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
private void onYes()
{
  declinedDlg.dispose();
  declinedDlg = null;

  // Status 3 is set only after the dialog is disposed.
  getModel().setStatus(3);
}
/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
public void print(Font font) 
{
  TextPrinter lapv = new TextPrinter(textLines, parentFrame, model, lapResources, 
                     controlFontSize, isApplet, acceptButton, getFont(), getBackground(), getToolkit().getScreenSize(), getBounds());
  lapv.setMargin(1.0, 1.0, 1.0, 1.0);
  lapv.setFont(font);
  lapv.print();
}
/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
public void setAsApplet() {
	isApplet = true;
	// Applets never get a print button, provided this is called before addNotify.
	printable=false;
}
/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
private void setCaretPosition(int pos)
{
  laView.setCaretPosition(0);
}
/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
private void setContents(Font currentFont)
{
  laView.setText(getLicenseAgreement());
  laView.setFont(currentFont);
}
/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
public void setControlFontSize(boolean controlFS)
{
   controlFontSize = controlFS;
}
/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
private void setControls(Font currentFont)
{
  acceptButton.setLabel(lapResources.getText(13));
  if ( controlFontSize )
      acceptButton.setFont(currentFont);

  declineButton.setLabel(lapResources.getText(14));
  if ( controlFontSize )
      declineButton.setFont(currentFont);

  if ( model.isMultiLanguage() ) {
      languageButton.setLabel(getLanguageLabel());
      if ( controlFontSize )
          languageButton.setFont(currentFont);
  }      

  if ( printable && versionOk()) {
      printButton.setLabel(lapResources.getText(15));
      if ( controlFontSize )
          printButton.setFont(currentFont);
  }            
}
/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
public void setFocusTraversable(boolean value)
{
  focusTraversable = value;
}
/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
public void setFontSize(int fontSize)
{
  this.fontSize = fontSize;
}
/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
private void setHeading(Font currentFont)
{
  heading.setText(lapResources.getText(1));
  if ( controlFontSize )
      heading.setFont(currentFont);
  // The heading has fixed bounds, independent of the font size.
  heading.setBounds(10,10,400,50);
}

/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
public void setLogo(Image logo)
{
  logoImage=logo;
  logoFileName = null;
}
/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
public void setNoControll()
{
  noControll=true;
}
/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
public void setParentFrame(Frame parent) 
{
  parentFrame = parent;
}
/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
public void setPrintable(boolean value)
{
  printable = value;
}

//*****************************************************************************
//
// Sets whether laView is new object or reused.
//
//*****************************************************************************
public void setTextAreaReusable(boolean value)
{
  textAreaReusable = value;
}
/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
private void updateLicense()
{ 
   // The old area is removed and a new TraversableTextArea takes the center slot. The controller
   // is attached again so Enter/Tab keep working.
   remove(laView);
   laView = new TraversableTextArea("", 0, 0, TextArea.SCROLLBARS_VERTICAL_ONLY); //scrollbars - vertical only
   laView.setBackground(this.getBackground());
   laView.setEditable(false);
   laView.addKeyListener(controller);
   add(laView, BorderLayout.CENTER);
}

/**
 * Returns whether the version of the product OS is supported. 
 * 
 * Default return is true unless overridden.
 * 
 * @return  <tt>true</tt>
 */
protected boolean versionOk()
{
   return true;
}
}
