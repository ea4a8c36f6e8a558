package com.ibm.rtpwid.suite;

import com.ibm.rtpwid.util.RtpwidUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * This class constructs a simple dialog box.  It can have a one or two
 * buttons.

 * The buttons send back a value of zero for Button0 and one for Button1
 * if two buttons, only button zero if one button.

*/

public class SwingErrorDialog {
   static private final String copyright =
      "Licensed Materials - Property of Acme Software.  " +
      "(C) Copyright Acme Software 2000.  All rights reserved.  " +
      "US Government Users Restricted Rights - Use, " +
      "duplication, or disclosure restricted by GSA ADP Schedule " +
      "Contract with Acme Software.";
   
   public static final int CLOSED  = -1;
   public static final int BUTTON0 = 0;
   public static final int BUTTON1 = 1;
   protected Frame m_parent;
   protected String m_sTitle;
   protected String m_sButton0Text;
   protected String m_sButton1Text;
   protected String m_sMessage;
   protected int    m_iDialogWidth = 100;

   
   /***************************************************************************
    Constructor with a single button
    ************************************************************************* */
   public SwingErrorDialog
      (Frame   parent,        // parent frame to relate to
       String  title,         // title to put in dialog title area
       String  message,       // message to display in dialog window
       String  button0Text,   // text font button 0
       boolean newLine)       // not used
   {
      // Passes null as the second button text; showDialog takes a null second text to mean the
      // one-button layout.
      this(parent, title, message, button0Text, null, newLine);
   }
   
   
   /***************************************************************************
    Constructor with two buttons
    ************************************************************************* */
   public SwingErrorDialog
      (Frame   parent,        // parent frame to relate to
       String  title,         // title to put in dialog title area
       String  message,       // message to display in dialog window
       String  button0Text,   // text for button 0
       String  button1Text,   // text for button 1
       boolean newLine)       // not used
   {
      m_parent      = parent;
      m_sTitle      = title;
      // The "<html> <p> " prefix makes the Swing label render the message as HTML, so long text
      // wraps inside the fixed dialog width instead of staying on one line.
      m_sMessage    = "<html> <p> " + message;
      m_sButton0Text = button0Text;
      m_sButton1Text = button1Text;
      // The parent is dereferenced here, so a null parent throws NullPointerException. The width
      // is a third of the parent's width, e.g. a 1200-pixel frame gives a 400-pixel dialog.
      m_iDialogWidth = m_parent.getSize().width / 3;
   }
   
   
   /***************************************************************************
    showDialog opens the error dialog centered on the parent frame and
    returns the index of the pressed button (BUTTON0 or BUTTON1), or CLOSED
    if the dialog was closed without pressing a button.
    ************************************************************************* */
   protected int showDialog() {
      // -1, -1 fails the non-negative test in showDialog(int, int), so the dialog is centered on
      // the parent.
      return showDialog(-1, -1);
   }
   
   
   /***************************************************************************
    showDialog opens the error dialog and returns the index of the pressed
    button (BUTTON0 or BUTTON1), or CLOSED if the dialog was closed without
    pressing a button.  With two buttons the dialog is placed at the given
    coordinates when both are non-negative, otherwise it is centered on the
    parent frame.
    ************************************************************************* */
   protected int showDialog(
      int x,                                    // x coordinate to display dialog
      int y)                                    // y coordinate to display dialog
   {

      int iReturnedStatus = CLOSED;
      
      /*
       If there is a second button, display both buttons, otherwise display only
       the first button
      */
      if (m_sButton1Text != null)
      {
         Object[] buttons = { m_sButton0Text, m_sButton1Text };
         
         JOptionPane myOptionPane = new JOptionPane(m_sMessage,
                                                 JOptionPane.ERROR_MESSAGE,
                                                 JOptionPane.OK_CANCEL_OPTION,
                                                 null,
                                                 buttons,
                                                 buttons[0]);
         JDialog dialog = myOptionPane.createDialog(m_parent, m_sTitle);
         // The width comes from the parent and the height is estimated from the message length, so
         // the dialog fits the wrapped text.
         dialog.setSize(m_iDialogWidth, determineDialogHeight(dialog,
                                                              myOptionPane,
                                                              m_sMessage));
         // Both coordinates must be non-negative, or the given position is ignored and the dialog
         // is centered.
         if (x >= 0 && y >= 0) {
           dialog.setLocation(x, y);
         } else {
           dialog.setLocationRelativeTo(m_parent);
         }
         dialog.setVisible(true);
         // This holds the chosen button's text, or null when the dialog window was closed without
         // a choice.
         Object returnValue = myOptionPane.getValue();
         
         if (returnValue != null) {
            for (int i = 0; i < buttons.length; ++i) {
               // Matching is by text. If both button texts are equal, the loop keeps the last
               // match and returns BUTTON1.
               if (buttons[i].equals(returnValue) == true) {
                  iReturnedStatus = i;
               }
            }
         }
         else {
            iReturnedStatus = CLOSED;
         }

      }
      else {
         // only one button is intended
         Object[] buttons = { m_sButton0Text };
         
         // Because an options array is given, only these custom buttons are shown, whatever the
         // option type says.
         JOptionPane myOptionPane = new JOptionPane(m_sMessage,
                                                 JOptionPane.ERROR_MESSAGE,
                                                 JOptionPane.YES_NO_OPTION,
                                                 null,
                                                 buttons,
                                                 buttons[0]);
         JDialog dialog = myOptionPane.createDialog(m_parent, m_sTitle);
         dialog.setSize(m_iDialogWidth, determineDialogHeight(dialog,
                                                              myOptionPane,
                                                              m_sMessage));
         // The one-button dialog is always centered; x and y are not used in this branch.
         dialog.setLocationRelativeTo(m_parent);
         dialog.setVisible(true);
         Object returnValue = myOptionPane.getValue();

         if (returnValue != null) {
            for (int i = 0; i < buttons.length; ++i) {
               if (buttons[i].equals(returnValue) == true) {
                  iReturnedStatus = i;
               }
            }
         }
         else {
            iReturnedStatus = CLOSED;
         }
         
      }
      
      return iReturnedStatus;
   }

   
   /***************************************************************************
    This method is here so we can have a sensible height for the dialog
    first I determine the width of the message area (in pixels)
    then I determine the width of the entire message (in pixels)
    approximate the number lines required by dividing rather than 
    taking the space between the words into consideration.  It's a 
    little less than perfect but it doesn't do too badly.
    then I determine the number of pixels of the information not in the 
    window including buttons and insets and return the sum.
    ************************************************************************* */
   protected int determineDialogHeight(JDialog dialog,
                                       JOptionPane pane,
                                       String message) {
     int languageLineEquivalentAdjustment;
     // try to mimic the locale code.
     if ("ja zh zh_tw ko".indexOf(RtpwidUtils.getCorrectLocaleDir().toLowerCase()) != -1) {
       languageLineEquivalentAdjustment = 6;
     } else {
       languageLineEquivalentAdjustment = 3;
     }

     FontMetrics fm = pane.getFontMetrics(pane.getFont());
     // The text width is the dialog width less the left and right insets, 32 pixels for the icon
     // and 20 for button borders. For example, 400 - 4 - 4 - 32 - 20 = 340.
     int messageArea = (m_iDialogWidth - dialog.getInsets().left -
                        dialog.getInsets().right)
                     - 32 /*icon*/ - 20 /*buttonborders*/;
     // Integer division rounds down, and the fixed extra lines cover both the remainder and breaks
     // at word boundaries. The "<html> <p> " markup is measured as text too. For example, 1000 /
     // 340 = 2, plus 3 gives 5 lines.
     int numberOfLines = (fm.stringWidth(message) / messageArea) +
                         languageLineEquivalentAdjustment;
     // A button is one text line high plus 20 pixels of border.
     int buttonHeight = fm.getHeight() + 20;

     // For example, with insets of 23 at the top and 4 at the bottom, a 15-pixel line and 5 lines:
     // 23 + 10 + 75 + 10 + 35 + 10 + 4 = 167.
     return dialog.getInsets().top +
            10 + // button top margin
            (numberOfLines * fm.getHeight()) +
            10 + // button botton margin
            buttonHeight +
            10 + // bottom margin
            dialog.getInsets().bottom;
   }
   
   
   /**
    * Demo: shows a two-button dialog and then a one-button dialog over a full-screen frame. Any
    * result other than BUTTON0, including CLOSED, prints "Two.".
    */
   public static void main(String[] args) {
      Frame frame1 = new Frame();
      Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
      frame1.setSize(dim.width, dim.height);
      frame1.setBackground(Color.blue);
      frame1.setVisible(true);
      
      SwingErrorDialog errorDialog = new SwingErrorDialog
        (frame1, "Title", "Here is a long message that I want to appear in the dialog box.  " +
         "It will be split into multiple lines by Java.", "One", "Two", true);
      
      int answer = errorDialog.showDialog();
      System.out.println("Result: " + answer);
      if (answer == BUTTON0) {
        System.out.println("One.");
      } else {
        System.out.println("Two.");
      }
      
      errorDialog = new SwingErrorDialog(frame1, "Title",
                                         "And now for something completely different: another dialog box with more than one line to display.",
                                         "One", true);
      answer = errorDialog.showDialog();
      System.out.println("Result: " + answer);
      
      System.exit(0);
   }
   
}
