/*
 * Builds a modal dialog that shows a message, an optional icon, an optional text field and a row
 * of buttons chosen by flags: OK, which becomes Yes in a confirm dialog, plus No, More Info and
 * Cancel. The longest constructor does all the layout, and the shorter ones pass it defaults.
 * Button clicks reach actionPerformed, which stores the typed text in input or the chosen
 * JOptionPane option in selectedOption and then hides the dialog. Because the dialog is modal, a
 * caller's setVisible(true) returns only after that, and the caller then reads getInput or
 * getSelectedOption.
 */
package com.ibm.gsk.ikeyman.awt;

import com.ibm.gsk.ikeyman.Ikeyman;
import com.ibm.gsk.ikeyman.basic.KMUtil;
import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;

public class MsgDialog
    extends JDialog
    implements ActionListener
{
    /**
     * These codes have the same values as the JOptionPane constants of the same names.
     */
    public static int ERROR_MESSAGE = 0;
    public static int INFORMATION_MESSAGE = 1;
    public static int WARNING_MESSAGE = 2;
    public static int QUESTION_MESSAGE = 3;
    public static int PLAIN_MESSAGE = -1;

    /**
     * okButton always exists; noButton exists only for confirm dialogs, cancelButton only when a
     * cancel button is requested, and moreInfoButton only when a More Info button is requested.
     */
    private KMButton okButton;
    private KMButton noButton;
    private KMButton cancelButton;
    private KMButton moreInfoButton;
   
    private Icon icon;
    private boolean isMoreInfoButtonPresent = false;
    private String moreInfoHtmlFile;
    private JPanel  mainPanel;
    private int messageType = INFORMATION_MESSAGE;
    private boolean isInputFieldPresent = false;
    private boolean isCancelButtonPresent = false;
    private boolean isConfirmDialog = false;
    private JTextField textField;
    /**
     * Set from the text field when OK is pressed and reset to null by Cancel; it stays null if the
     * window is closed before either.
     */
    private String input;
    /**
     * Stays CLOSED_OPTION unless a button of a confirm dialog sets it.
     */
    private int selectedOption = JOptionPane.CLOSED_OPTION;    

    public MsgDialog(Frame parent, 
                     String title, 
                     String message)
    {
        // Uses the icon under the "KMFrame.infoIcon" key and a plain dialog with a single OK
        // button.
        this(parent, title,  KMFrame.getIcon("KMFrame.infoIcon"), message);
    }
                       

    public MsgDialog(Frame parent, 
                     String title, 
                     Icon icon,
                     String message)
    {
        // Gives a plain message dialog with no confirm buttons, no input field and no cancel
        // button.
        this(parent, title, icon, message, 
             Ikeyman.getNLSResString("GUI_BUTTON_LABEL_OK"), false, false, false, null);
    }    

    public MsgDialog(Frame parent, 
                     String title, 
                     Icon icon,
                     String message,
                     String okString,
                     boolean isConfirmDialog,
                     boolean isInputFieldPresent,
                     boolean isCancelButtonPresent,
                     String cancelString)
    {
        // Same as the full constructor, but with no More Info button.
        this(parent, title, icon, message, okString, 
             isConfirmDialog, isInputFieldPresent, isCancelButtonPresent, 
             cancelString, false, null);
    }

    public MsgDialog(Frame parent, 
                     String title, 
                     Icon icon,
                     String message,
                     String okString,
                     boolean isConfirmDialog,
                     boolean isInputFieldPresent,
                     boolean isCancelButtonPresent,
                     String cancelString,
                     boolean isMoreInfoButtonPresent,
                     String moreInfoHtmlFile)
    {
        // The true flag makes the dialog modal, so showing it blocks the caller until
        // actionPerformed hides it.
        super(parent, title, true); 
        this.icon = icon;
        this.isMoreInfoButtonPresent = isMoreInfoButtonPresent;
        this.moreInfoHtmlFile = moreInfoHtmlFile;
        this.isInputFieldPresent = isInputFieldPresent;
        this.isCancelButtonPresent = isCancelButtonPresent;
        this.isConfirmDialog = isConfirmDialog;

        boolean useLightWeight = KMFrame.isWindowSystem();
        Color backGroundColor = com.ibm.gsk.ikeyman.awt.KMFrame.defaultBackgroundColor; 

        // Main panel
        JPanel p1 = new JPanel();
        p1.setLayout(new BorderLayout(10, 5));
        MultiLineLabel lbl = null;
        LightMultiLineLabel llbl = null;
        JLabel label = null;

        // Exactly one of lbl, llbl and label is created: a window system always gets
        // MultiLineLabel; otherwise a message containing '\n' gets LightMultiLineLabel and any
        // other message, including null, gets a JLabel.
        if (useLightWeight) {
            lbl = new MultiLineLabel(message);
        } else {
            if (message != null && message.indexOf('\n') >= 0) {
                llbl = new LightMultiLineLabel(message);
            } else {
                label = new JLabel(message);
            }
        }

        // With an input field, the message and the field sit together in inputPanel, with the
        // field below the message, and that panel takes the centre slot of p1.
        if (isInputFieldPresent) {
            JPanel inputPanel = new JPanel();
            inputPanel.setLayout(new BorderLayout(10, 5));  
            if (useLightWeight) {
                inputPanel.setBackground(backGroundColor);
            } 
            // A 20-column field; actionPerformed reads its text when OK is pressed.
            textField = new JTextField(20);
            if (useLightWeight) {
                inputPanel.add(lbl, BorderLayout.CENTER);
            } else {
                if (llbl != null) {
                    inputPanel.add(llbl, BorderLayout.CENTER);
                } else {
                    inputPanel.add(label, BorderLayout.CENTER);
                }
            }              
            inputPanel.add(textField, BorderLayout.SOUTH);
            if (icon != null) { 
                p1.add(new JLabel(icon), BorderLayout.WEST);
            }
            p1.add(inputPanel, BorderLayout.CENTER);
        } else {
            if (icon != null) { 
                p1.add(new JLabel(icon), BorderLayout.WEST);
            }
            if (useLightWeight) { 
                p1.add(lbl, BorderLayout.CENTER);
            } else {
                if (llbl != null) {
                    p1.add(llbl, BorderLayout.CENTER);
                } else {
                    p1.add(label, BorderLayout.CENTER);
                }
            }
        }

        // Button panel
        KMHorizontalButtonPanel p2 = new KMHorizontalButtonPanel();
        // A null okString falls back to the localized OK label, so callers may pass null.
        if(okString == null)
        {
            okString = Ikeyman.getNLSResString("GUI_BUTTON_LABEL_OK");
        }
        okButton = new KMButton(this, okString);
        okButton.setActionCommand("Ok");
        okButton.addActionListener(this); 

        // This button's clicks go to a HelpListener rather than to this dialog, so its "Help"
        // command never reaches actionPerformed.
        if(isMoreInfoButtonPresent){
            moreInfoButton = new KMButton(this, Ikeyman.getNLSResString("GUI_BUTTON_LABEL_MORE_INFO"));
            moreInfoButton.setActionCommand("Help");
            moreInfoButton.addActionListener(new HelpListener(moreInfoHtmlFile, this, okButton, p2)); 
        }

        if(isCancelButtonPresent)
        {
            String string = cancelString;
            if(string == null)
            {
               string = Ikeyman.getNLSResString("GUI_BUTTON_LABEL_CANCEL");
            }
            cancelButton = new KMButton(this, string);
            cancelButton.setActionCommand("Cancel");
            cancelButton.addActionListener(this); 
        }

        // A confirm dialog adds No and relabels OK as Yes, but OK keeps the "Ok" command, which
        // actionPerformed maps to YES_OPTION. If the resource lookup returns its error text, the
        // English words are used instead.
        if(isConfirmDialog)
        {
            String temp = Ikeyman.getNLSResString("GUI_BUTTON_LABEL_NO");
            if (temp.startsWith("Error occured while getting NLS message for")) temp = "No";
            noButton = new KMButton(this, temp);
            noButton.setActionCommand("No");
            noButton.addActionListener(this); 
            temp = Ikeyman.getNLSResString("GUI_BUTTON_LABEL_YES");
            if (temp.startsWith("Error occured while getting NLS message for")) temp = "Yes";
            okButton.setText(temp);
        }

        p2.add(okButton);
        if(isConfirmDialog)
        {
            p2.add(noButton);
        }
        // In a confirm dialog the More Info button is created but never added.
        if(isMoreInfoButtonPresent && !isConfirmDialog) {
            p2.add(moreInfoButton);
        }
        if(isCancelButtonPresent)
        {
            p2.add(cancelButton);
        }
        // Button widths are equalized only when more than the OK button may be present.
        if(isMoreInfoButtonPresent || isCancelButtonPresent || isConfirmDialog){
            p2.equalizeButtons();
        }

        // message dialog
        mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout(10, 10));
        // These empty labels act as fixed side margins around the content.
        mainPanel.add(new JLabel("    "), BorderLayout.WEST);
        mainPanel.add(p1, BorderLayout.CENTER);
        mainPanel.add(new JLabel("    "), BorderLayout.EAST);
        mainPanel.add(p2, BorderLayout.SOUTH);

        if (useLightWeight) {
           p1.setBackground(backGroundColor);
           p2.setBackground(backGroundColor);
           mainPanel.setBackground(backGroundColor);
        }

        // Closing the window disposes the dialog without running actionPerformed, so
        // selectedOption stays CLOSED_OPTION.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        Container c = getContentPane(); 
        c.setLayout(new BorderLayout(10, 10));
        if (Ikeyman.printDebugMsg) {
            com.ibm.gsk.ikeyman.Ikeyman.debugMsg("DEBUG......backGroundColor before setting: "+getBackground() + 
                               ", defaultBackgroundColor="+com.ibm.gsk.ikeyman.awt.KMFrame.defaultBackgroundColor);
        }
        if (useLightWeight) {
            setBackground(backGroundColor);
        }
        c.add(mainPanel, BorderLayout.CENTER);
        // The dialog is packed first, and setResizable(false) then fixes it at that packed size.
        pack();
        setResizable(false);

        // The initial focus goes to the text field when there is one, and to OK otherwise.
        if(isInputFieldPresent)
        {
            textField.requestFocus();
        }
        else
        {
            okButton.requestFocus();
        }
    }

    public String getInput()
    {
        return input;
    }

    public int getSelectedOption()
    {
        return selectedOption;
    }

    public void actionPerformed(ActionEvent aEvent)
    {
        String cmd = aEvent.getActionCommand();
        // Commands are matched by the strings set on each button in the constructor.
        if(cmd.equals("Ok"))
        {
            if(isInputFieldPresent)
            {
               input = textField.getText();
               // When the text is null or trimBlankSpace returns null, the field is cleared and
               // refocused and the dialog stays open; otherwise the text is kept as typed, without
               // trimming.
               if ((input == null) || (KMUtil.trimBlankSpace(input) == null))
               {
                   textField.setText("");                   
                   textField.requestFocus();
               }
               else
               {
                   setVisible(false);  
               }
            }
            else
            {
                // A confirm dialog is only hidden, so the caller can still read selectedOption; a
                // plain message dialog is also disposed.
                if(isConfirmDialog)
                {
                    selectedOption = JOptionPane.YES_OPTION;
                    setVisible(false);
                }
                else
                {
                    setVisible(false);
                    dispose();
                }
            }
        }
        else if(cmd.equals("Cancel"))
        {
            // Cancel on an input dialog sets input to null, which is how a caller tells cancel
            // apart from accepted text.
            if(isInputFieldPresent)
            {
               textField.setText("");
               input = null;
               setVisible(false);  
            }
            else
            {   
                if(isConfirmDialog)
                {
                    selectedOption = JOptionPane.CANCEL_OPTION;
                    setVisible(false);
                }
                else
                {
                    setVisible(false);
                    dispose();
                }
            }
        }
        else if(isConfirmDialog)
        {
            if(cmd.equals("No"))
            {
                selectedOption = JOptionPane.NO_OPTION;
                setVisible(false);  
            }
        }
    }

    /**
     * Every focus event sent here moves focus to the OK button, and the superclass handling is not
     * called.
     */
    public void processFocusEvent(FocusEvent e)
    {
        okButton.requestFocus();
    }
}
