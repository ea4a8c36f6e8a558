package com.ibm.lexington.prt;

import com.ibm.lexington.prt.res.StrBounds;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.KeyEvent;
import java.util.Locale;

import javax.swing.JOptionPane;

/**
 * This class is for miscellaneous utilities that would not make sense being
 * a part of other classes
 */

public class Utility
{

  /**
   * Calculates how much space the passed in text would take to display.
   * @param comp      - component to determine the font for
   * @param iText     - text to get the dimensions of
   * @return  Width and height of the passed in text, or null if no font or
   *          font metrics are available
   */

  public static Dimension determineTextDimensions(Component comp, String iText)
  {
   // A component with no font of its own takes its parent's. With neither, there is nothing to
   // measure and null is returned.
   Font font          = comp.getFont();
   if (font == null)
      return null;

   FontMetrics fontMetrics = comp.getFontMetrics(font);
   if (fontMetrics == null)
      return null;

   // Width is in pixels for this exact string. Height is the font's line height and does not
   // depend on the text, so an empty string gives width 0 and the full line height.
   int width       = fontMetrics.stringWidth(iText);
   int height      = fontMetrics.getHeight();

   Dimension dim   = new Dimension(width, height);
   return dim;
  }

  /**
   * Determines the string array of texts that are necessary to display the
   * text that was passed in as a parameter based off of how large the parent
   * window is. Displays those lines in an OK dialog titled by the value
   * passed in. OK Button click will cause dialog to go invisible.
   * JOptionPane is used for this so we don't have to go through all the trouble
   * to create a Swing component and all of its functionality.
   * @param component Component to display JOptionPane over
   * @param contents  Contents to display within JOptionPane
   * @param title     Title of JOptionPane
   */

   static public void displayOKDialog(Component component, Object contents, String title)
   {
     Locale locale        = null;
     FontMetrics metrics  = component.getFontMetrics(component.getFont());
     Dimension thisSize   = component.getSize();

     // Lines are broken to the component width less 100 pixels, so a 600-pixel-wide view gives
     // 500-pixel lines.
     int effectiveWidth   = thisSize.width - 100;
     // The locale is taken only from a ContactView or AddInfoView. Both the breaker and the locale
     // test below use it.
     if (component instanceof ContactView)
       locale = ( (ContactView) component).getCustInfo().getLocale();
     else if (component instanceof AddInfoView)
       locale = ( (AddInfoView) component).getCustInfo().getLocale();

     TextBreaker breaker  = new TextBreaker(metrics, locale, effectiveWidth);
     String line[];
     
     if (locale.toString().equals("pt_PT") )
        line = breaker.getTextLines(contents.toString(), 70);
     else
        line = breaker.getTextLines(contents.toString());

     // JOptionPane shows each element of a String array on its own row, so each broken line
     // becomes one row of the pane.
     int numberOfLines    = line.length;
     String message[]     = new String[numberOfLines];
     message              = line;

     // There is a single OK option, and the choice made is not read.
     Object[] options     = {"OK"};
     JOptionPane pane     = new JOptionPane(message, JOptionPane.WARNING_MESSAGE,
                                       JOptionPane.DEFAULT_OPTION, null, options, options[0]);

     Dialog dialog        = pane.createDialog(component, title);
     // The dialog is modal, so show() blocks until it is dismissed.
     dialog.setModal(true);
     dialog.show();
   }

  /**
   * Determines the string array of texts that are necessary to display the
   * text that was passed in as a parameter based off of how large the parent
   * window is. Displays those lines in a Yes/No dialog titled by the value
   * passed in. JOptionPane is used for this so we don't have to go through
   * all the trouble to create a Swing component and all of its functionality.
   * There are two return values based upon which button is pressed. '0' is
   * for pressing the first option and '1' is for pressing the second option.
   * @param component Component to display JOptionPane over
   * @param contents  Contents to display within JOptionPane
   * @param title     Title of JOptionPane
   * @return 0 if the first option was chosen, 1 otherwise
   */

   static public int displayYesNoDialog(Component component, Object contents, String title)
   {
     String      message[]   = null;
     Object[]    options     = new Object[2];
     Locale      locale      = null;
     FontMetrics metrics     = component.getFontMetrics(component.getFont());
     Dimension   thisSize    = component.getSize();
     int effectiveWidth      = thisSize.width - 100;
     System.out.println("Window width = " + thisSize.width);
     System.out.println("iEffectiveWidth = " + (thisSize.width - 100));

     if (component instanceof ContactView)
       locale = ( (ContactView) component).getCustInfo().getLocale();
     else if (component instanceof AddInfoView)
       locale = ( (AddInfoView) component).getCustInfo().getLocale();

     System.out.println("locale = " + locale);

     TextBreaker breaker     = new TextBreaker(metrics, locale, effectiveWidth);
     String line[];
     if(locale.toString().equals("ja_JP")){
        line = breaker.getTextLines(contents.toString(), 30);}
     else{
        line = breaker.getTextLines(contents.toString());}

     int numberOfLines       = line.length;
     System.out.println("iNumberOfLines = " + line.length);

     message                 = new String[numberOfLines];
     message                 = line;

     // Button labels come from rb_24, which main loads before any view is created. Both view types
     // get the same two labels.
     if (component instanceof ContactView){
       ( (ContactView) component).getCustInfo();
       options[0] = ( (StrBounds) (CustInfo.rb_24.getObject("IDC_ExitConfirmYes"))).returnString();
       ( (ContactView) component).getCustInfo();
       options[1] = ( (StrBounds) (CustInfo.rb_24.getObject("IDC_ExitConfirmNo"))).returnString();
     }
     else if (component instanceof AddInfoView){
       ( (AddInfoView) component).getCustInfo();
       options[0] = ( (StrBounds) (CustInfo.rb_24.getObject("IDC_ExitConfirmYes"))).returnString();
       ( (AddInfoView) component).getCustInfo();
       options[1] = ( (StrBounds) (CustInfo.rb_24.getObject("IDC_ExitConfirmNo"))).returnString();
     }


     // The options are passed as objects, so getValue returns the chosen label itself, not an
     // index.
     JOptionPane pane        = new JOptionPane(message, JOptionPane.WARNING_MESSAGE,JOptionPane.DEFAULT_OPTION,
                                               null, options, options[0]);

     Dialog dialog           = pane.createDialog(component, title);
     // show() blocks until the dialog is dismissed, so getValue below reads the user's answer.
     dialog.setModal(true);
     dialog.show();

     // The answer is compared by text. The first label gives 0, and any other value gives 1.
     if(pane.getValue() != null && pane.getValue().toString().equals(options[0].toString()))
        return 0;
     else
        return 1;
  }

  /**
   * Validates that the string passed in obeys the rules for being an email
   * address.
   * @param        iStr to validate
   * @return       true if there is an invalid content and false if not
   */

  static public boolean validateEmailString(String iStr)
  {
    // Returns true when any rule is broken. Every rule is checked, with no early exit.
    boolean invalidFound   = false;
    // Only a single space counts as blank. Two spaces are checked and reported invalid because
    // there is no '@'.
    int length             = iStr.length();

    // An empty or blank string is NOT invalid for the input to this function, if
    // it is not allowed it is up to the caller to test for it
    if( iStr.equals(" ") || length == 0)
      return invalidFound;

    // Must have an @ to be an email
    if( iStr.indexOf('@') < 1 )
      invalidFound = true;

    // Must have a . to be an email
    if( iStr.indexOf('.') < 1 )
      invalidFound = true;

    // Cannot have more than one @ in an email
    int firstIndex = iStr.indexOf('@');
    int lastIndex  = iStr.lastIndexOf('@');
    if (firstIndex != lastIndex)
      invalidFound = true;

    // Must not have an @ or a . as the last character
    firstIndex     = iStr.lastIndexOf('.');
    // Example: 'a@b.' has length 4, so its last index is 3, which equals lastIndexOf('.'). It is
    // invalid.
    lastIndex      = length - 1;
    if( firstIndex == lastIndex || iStr.lastIndexOf('@') == lastIndex )
      invalidFound = true;

    return invalidFound;
  } // end validateEmailString


  /**
   * Validates that the key press passed in is not a numeric character
   * @param        iKe KeyEvent from a keypress
   * @return       true if invalid character and false if not
   */

  static public boolean validateNoNumerics(KeyEvent iKe)
  {

    // Only the ASCII digits '0' to '9' count. The key code is not consulted, so a key with no
    // character returns false.
    if(  ( '0' <= iKe.getKeyChar() ) &&
         ( iKe.getKeyChar() <= '9'))        // it is a numeric char
      return true;

    else
      return false;
  } // end validateNoNumerics

  /**
   * Returns true if any character is an ASCII digit. An empty string returns false.
   */
  static public boolean validateNoNumerics(String iStr)
  {
    boolean invalidFound  = false;
    int length            = iStr.length();

    // Loop through each character and test
    for (int i=0; i < length; i++){

      if( ( '0' <= iStr.charAt(i) ) &&
               ( iStr.charAt(i) <= '9'))        // it is a numeric char
        invalidFound = true;
    } // end for

    return invalidFound;
  } // end validateNoNumerics


  /**
   * Validates that the key press passed in is not a pipe or backslash.
   * @param        iKe KeyEvent from a keypress
   * @return       true if invalid character and false if not
   */

  static public boolean validateNoPipeOrBackslash(KeyEvent iKe)
  {
    // A key is rejected if its character is '|' or '\\', or if its key code is one of the three
    // listed values. The code test catches keys whose char is neither of the two.
    int keyCode = iKe.getKeyCode();
    if( ( '|' == iKe.getKeyChar()  ) ||
         ( '\\' == iKe.getKeyChar()  )||
         (keyCode == 65372)||
         (keyCode == 65509)||
         (keyCode == 165) )  // it is a invalid char
        return true;

    else
      return false;
  } // end validateNoPipeOrBackslash


  /**
   * Validates that the string passed in does not contain a pipe or backslash.
   * @param        iStr string to validate
   * @return       true if invalid character and false if not
   */

  static public boolean validateNoPipeOrBackslash(String iStr)
  {
    // Every character is scanned, and an empty string returns false. Unlike the key version, no
    // key codes apply here.
    boolean invalidFound  = false;
    int length            = iStr.length();

    // Loop through each character and test
    for (int i=0; i < length; i++){

      if( ( '|' == iStr.charAt(i) ) ||
          ( iStr.charAt(i) == '\\' ))        // it is a invalid char
        invalidFound = true;
    } // end for

    return invalidFound;
  } // end validateNoPipeOrBackslash

}
