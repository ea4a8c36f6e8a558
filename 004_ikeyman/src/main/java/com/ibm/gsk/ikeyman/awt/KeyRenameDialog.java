/*
 * Builds a modal dialog that collects one non-empty text label and exposes it through getNewLabel:
 * the typed text after OK, or null after Cancel or closing the window. The constructor first calls
 * populateInputFields, populateButtons and setToolTips to create the components, then places them
 * in a GridBagLayout, so those three must run before the layout code reads the fields. Every
 * button routes through actionPerformed by its action command. A caller that shows the dialog
 * resumes once it is hidden and then reads getNewLabel.
 */
package com.ibm.gsk.ikeyman.awt;

import com.ibm.gsk.ikeyman.Ikeyman;
import com.ibm.gsk.ikeyman.basic.KMSystem;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class KeyRenameDialog extends JDialog
                               implements ActionListener,
                                          ItemListener
{
    private KMButton             okButton;
    private KMButton             cancelButton;
    private KMButton             resetButton;
    private KMButton             helpButton;
    private JLabel               promptLabel;
    private JPanel               mainPanel;
    private JPanel               buttonPanel;
    /**
     * Result of the dialog; it stays null until OK is accepted, and Cancel and window closing set
     * it back to null.
     */
    private String               newLabel;

    private JDialog diagInstance = this;

    private JLabel inputLabel;
    private JTextField inputField;

    public KeyRenameDialog(Frame parent)
    {
        this(parent,
             Ikeyman.getNLSResString("GUI_DIALOG_TITLE_RENAME_KEY"),
             Ikeyman.getNLSResString("GUI_LABEL_RENAME_KEY_PROMPT"),
             Ikeyman.getNLSResString("GUI_LABEL_RENAME_KEY_LABEL"),
             null,
             null);
    }

    public KeyRenameDialog(Frame parent,
                           String dialogTitle,
                           String promptString,
                           String labelString,
                           String appendPrompt,
                           String oldValue)
    {
        super(parent, dialogTitle, true);

        populateInputFields(promptString, labelString, appendPrompt, oldValue);
        populateButtons();
        setToolTips();

        mainPanel = new JPanel();

        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        mainPanel.setLayout(gb);

        // Equal weights in both directions spread any extra space around every cell instead of
        // packing components into the centre.
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;

        // The prompt and label go straight across at the top.

        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(15,5,5,5);
        gb.setConstraints(promptLabel, gbc);
        mainPanel.add(promptLabel);

        // The label is right-aligned and takes one cell, so the field after it, with REMAINDER,
        // shares its row and ends it.
        gbc.anchor = GridBagConstraints.EAST;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(15,5,5,5);
        gb.setConstraints(inputLabel, gbc);
        mainPanel.add(inputLabel);

        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(15,10,5,5);
        gb.setConstraints(inputField, gbc);
        mainPanel.add(inputField);

        JSeparator sep = new JSeparator();
        
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        // Fill is not reset afterwards, so the button panel added below also stretches to the full
        // width.
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(20,5,10,5);
        gb.setConstraints(sep, gbc);
        mainPanel.add(sep);

        KMHorizontalButtonPanel hbuttPanel = new KMHorizontalButtonPanel();
        hbuttPanel.add(okButton);
        hbuttPanel.add(resetButton);
        hbuttPanel.add(cancelButton);
        hbuttPanel.add(helpButton);
        // Buttons are equalized only after all four are added, so the sizing can take every label
        // into account.
        hbuttPanel.equalizeButtons();
        
        gbc.anchor = GridBagConstraints.SOUTH;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(10,5,5,5);
        
        gb.setConstraints(hbuttPanel, gbc);
        mainPanel.add(hbuttPanel);

        BevelBorder bbd = 
        new BevelBorder(BevelBorder.RAISED);
        mainPanel.setBorder(bbd);
        
        Container cp = this.getContentPane();
        cp.setLayout(new BorderLayout());
        cp.add(mainPanel, BorderLayout.CENTER);

        // With no help available the Help button is left visible but disabled rather than removed.
        if( ! Ikeyman.isHelpAvailable() ) {
        helpButton.setEnabled(false);
        }
        
        // Closing the window through its frame control goes through DiagAdapter and behaves like
        // Cancel.
        this.addWindowListener(new DiagAdapter(this));
        // pack sizes the dialog to its preferred layout before resizing is turned off, which fixes
        // that size.
        pack();
        setResizable(false);

        // Set focus on the input field
        
        inputField.requestFocus();    
    }

    protected void populateInputFields(String promptString,
                                       String labelString,
                                       String appendPrompt,
                                       String oldValue)
    {
        // String.valueOf turns a null prompt into the text "null", and two spaces are always
        // added, so prompt "Enter" with a null suffix gives "Enter  ".
        promptLabel = new JLabel(
            new StringBuffer(String.valueOf(promptString)).append("  ")
                .append(appendPrompt == null ? "" : appendPrompt).toString());
        inputLabel = new JLabel(labelString);
        // The 25 columns set the field's preferred width; a null oldValue leaves it empty.
        inputField = new JTextField(oldValue, 25);
    }

    protected void setToolTips()
    {
        inputField.setToolTipText(Ikeyman.getNLSResString("GUI_MSG_TIP_RENAME_KEY"));
    }

    protected void populateButtons()
    {
        okButton    = new KMButton(this, Ikeyman.getNLSResString("GUI_BUTTON_LABEL_OK"));
        resetButton = new KMButton(this, Ikeyman.getNLSResString("GUI_BUTTON_LABEL_CLEAR"));
        cancelButton= new KMButton(this, Ikeyman.getNLSResString("GUI_BUTTON_LABEL_CANCEL"));
        helpButton  = new KMButton(this, Ikeyman.getNLSResString("GUI_BUTTON_LABEL_HELP"));

        // These commands are the strings actionPerformed compares against, so changing one
        // requires changing both.
        okButton.setActionCommand("OK");
        resetButton.setActionCommand("Reset");
        cancelButton.setActionCommand("Cancel");
        helpButton.setActionCommand("Help");

        okButton.addActionListener(this);
        resetButton.addActionListener(this);
        cancelButton.addActionListener(this);
        helpButton.addActionListener(this);
    }

    public String getNewLabel()
    {
        return(this.newLabel);
    }

    public void actionPerformed(ActionEvent e)
    {
        Object object = e.getSource();
        String command = e.getActionCommand();
        if(Ikeyman.printDebugMsg)
            Ikeyman.debugMsg("ActionEvent: source = " + object +
                                ", arg=" + command);

        if(command.equals("OK")) {
            newLabel = inputField.getText();
            // Only the exact empty string is rejected; a label made of spaces passes, because the
            // text is not trimmed.
            if(newLabel.equals("")) {
                Frame owner = null;
                // Walks up the parent chain to find a Frame for the error message; owner stays
                // null if none is found.
                Component cp = this;
                if( !(cp instanceof Frame) ) {	
                    while( (cp = cp.getParent()) != null ) {
                        if(cp instanceof Frame) {
                            owner = (Frame)cp;
                            break;
                        }
                    }
                }
                else
                    owner = (Frame)cp;
                
                KMFrame.errorHandler(owner, KMSystem.getNLSErrString("GSKKM_ERR_CMN_LABEL_NULL")); 
                // The rejected input is cleared and focus returned so the user can type again
                // while the dialog stays open.
                inputField.setText("");
                inputField.requestFocus();
                return;
            }

            // Hiding the dialog without clearing newLabel is what lets the caller read the
            // accepted text.
            this.setVisible(false);
            return;
        }

        if(command.equals("Cancel")) {
            if( Ikeyman.printDebugMsg ) {
                Ikeyman.debugMsg("Cancel button is hit\n");
            }

            // Null is how the caller tells a cancel apart from an accepted label.
            newLabel = null;
            this.setVisible(false);

            return;
        }

        if(command.equals("Reset")) {

            inputField.setText("");
            inputField.requestFocus();

            return;
        }

        if(command.equals("Help")) {
            // Opens the help page named "packages.html" with this dialog as the window it belongs
            // to.
            Ikeyman.showHelpWindow(this, "packages.html");
        }
    }

    /**
     * Handles item events by writing a debug message only; it changes no state.
     */
    public void itemStateChanged(ItemEvent e)
    {
        Object object1 = e.getItem();
        Object object2 = e.getSource();

        if(Ikeyman.printDebugMsg)
            Ikeyman.debugMsg("getItem=" + object1 + ", getSource=" + object2 +
                                e.getStateChange());
    }

    /**
     * Every focus event delivered to the dialog moves focus on to the input field.
     */
    public void processFocusEvent(FocusEvent focusevent)
    {
        inputField.requestFocus();
    }

    /*
     * called when closing
     */
    static class DiagAdapter extends WindowAdapter
    {
        private KeyRenameDialog kcd;

        public void windowClosing(WindowEvent we)
        {
            kcd.newLabel = null;
            kcd.setVisible(false);
        }

        DiagAdapter(KeyRenameDialog kcd)
        {
            this.kcd = kcd;
            this.kcd = kcd;
        }
    }
}
