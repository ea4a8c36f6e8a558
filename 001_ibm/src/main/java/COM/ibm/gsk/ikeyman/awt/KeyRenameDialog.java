/*
 * A modal dialog that asks for a new key label, built from a prompt line, a label-and-text-field
 * row, a separator and a row of OK, Clear, Cancel and Help buttons. The constructor first creates
 * the components through the protected populate and tooltip methods and then lays them out, so
 * those methods must create every field the layout uses. actionPerformed handles all four buttons
 * by action command, and DiagAdapter handles the close box. Because the dialog is modal, a caller
 * reads getNewLabel after setVisible(true) returns: the entered text after OK, or null after
 * Cancel or closing.
 */
package com.ibm.gsk.ikeyman.awt;

import com.ibm.gsk.ikeyman.Ikeyman;
import com.ibm.gsk.ikeyman.basic.KMSystem;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.text.JTextComponent;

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

public class KeyRenameDialog extends JDialog implements ActionListener, ItemListener {

    private KMButton okButton;
    private KMButton cancelButton;
    private KMButton resetButton;
    private KMButton helpButton;
    private JLabel promptLabel;
    private JPanel mainPanel;
    private JPanel buttonPanel;
    /**
     * Result read by getNewLabel. It starts as null, OK sets it to the field text, and Cancel or
     * the close box set it back to null.
     */
    private String newLabel;
    private JDialog diagInstance = this;
    private JLabel inputLabel;
    private JTextField inputField;


    /**
     * Creates a window
     *
     * @param frame The frame that the dialog belongs to.
     */
    public KeyRenameDialog(Frame frame) {
        this(frame,
                Ikeyman.getNLSResString("GUI_DIALOG_TITLE_RENAME_KEY"),
                Ikeyman.getNLSResString("GUI_LABEL_RENAME_KEY_PROMPT"),
                Ikeyman.getNLSResString("GUI_LABEL_RENAME_KEY_LABEL"),
                null,
                null);
    }

    /**
     * Creates a window
     *
     * @param frame The frame that the dialog belongs to.
     */
    public KeyRenameDialog(Frame frame, String title, String prompt, String inputLabel, String detail, String value) {
        // The third argument makes the dialog modal, so showing it blocks the caller until
        // actionPerformed or DiagAdapter hides it.
        super(frame, title, true);

        // These calls must come before setToolTips and the layout code below, because both
        // dereference the fields these calls create.
        populateInputFields(prompt, inputLabel, detail, value);
        populateButtons();

        setToolTips();

        /* The panel that hold all the display on the dialog box */
        mainPanel = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        // One constraints object is reused for every component, so each setting stays in force
        // until it is changed. The weights set here and the horizontal fill set for the separator
        // also apply to the button panel.
        mainPanel.setLayout(gridbag);

        /* Add in the text prompt */
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER; //1 whole row
        c.insets = new Insets(15, 5, 5, 5);  //top padding
        gridbag.setConstraints(promptLabel, c);
        mainPanel.add(promptLabel);

        /* Add in the input field */
        c.anchor = GridBagConstraints.EAST;
        // A width of one cell keeps the input label on the same row as the text field, which then
        // ends the row with REMAINDER.
        c.gridwidth = 1;
        c.insets = new Insets(15, 5, 5, 5);  //top padding
        gridbag.setConstraints(this.inputLabel, c);
        mainPanel.add(this.inputLabel);

        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER; //1 whole row
        c.insets = new Insets(15, 10, 5, 5);  //top padding
        gridbag.setConstraints(this.inputField, c);
        mainPanel.add(this.inputField);

        /* Add in the separator */
        JSeparator separator = new JSeparator();
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER; //1 whole row
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(20, 5, 10, 5);  //top padding
        gridbag.setConstraints(separator, c);
        mainPanel.add(separator);

        /* Add in the buttons at the bottom */

        KMHorizontalButtonPanel btnPanel = new KMHorizontalButtonPanel();
        btnPanel.add(okButton);
        btnPanel.add(resetButton);
        btnPanel.add(cancelButton);
        btnPanel.add(helpButton);

        btnPanel.equalizeButtons();

        c.anchor = GridBagConstraints.SOUTH;
        c.gridwidth = GridBagConstraints.REMAINDER; //1 whole row
        c.insets = new Insets(10, 5, 5, 5);
        gridbag.setConstraints(btnPanel, c);
        mainPanel.add(btnPanel);

        /* Add the border to the mainPanel and add it to the container */
        BevelBorder border = new BevelBorder(BevelBorder.RAISED);
        mainPanel.setBorder(border);
        Container container = this.getContentPane();
        container.setLayout(new BorderLayout());
        container.add(mainPanel, BorderLayout.CENTER);

        // When help is not available the Help button stays visible but cannot be pressed.
        if (Ikeyman.isHelpAvailable() == false)
            helpButton.setEnabled(false);

        this.addWindowListener(new DiagAdapter(this));
        // Packing sizes the dialog to the preferred sizes of its laid-out components, and turning
        // off resizing then fixes that size.
        this.pack();
        this.setResizable(false);

        //set focus to the input field
        inputField.requestFocus();
    }

    protected void populateInputFields(String prompt, String label, String detail, String value) {
        // The optional detail is appended after two spaces. A prompt "Enter label" with detail
        // "(x)" gives "Enter label  (x)", and a null detail leaves the prompt unchanged.
        promptLabel = new JLabel(detail == null ? prompt : prompt + "  " + detail);
        inputLabel = new JLabel(label);
        // The field starts with value, or empty when value is null, and asks for a width of 25
        // columns.
        inputField = new JTextField(value, 25);
    }


    protected void setToolTips() {

        inputField.setToolTipText(Ikeyman.getNLSResString("GUI_MSG_TIP_RENAME_KEY"));
    }


    /**
     * Creates OK, Clear, Cancel and Help buttons
     */
    protected void populateButtons() {

        okButton = new KMButton(this, Ikeyman.getNLSResString("GUI_BUTTON_LABEL_OK"));
        resetButton = new KMButton(this, Ikeyman.getNLSResString("GUI_BUTTON_LABEL_CLEAR"));
        cancelButton = new KMButton(this, Ikeyman.getNLSResString("GUI_BUTTON_LABEL_CANCEL"));
        helpButton = new KMButton(this, Ikeyman.getNLSResString("GUI_BUTTON_LABEL_HELP"));

        // actionPerformed compares against these command strings, so a change here must be matched
        // there.
        okButton.setActionCommand("OK");
        resetButton.setActionCommand("Reset");
        cancelButton.setActionCommand("Cancel");
        helpButton.setActionCommand("Help");

        okButton.addActionListener(this);
        resetButton.addActionListener(this);
        cancelButton.addActionListener(this);
        helpButton.addActionListener(this);

    }

    /**
     * Gets the new label.
     *
     * @return The new label that the user enters in the text field. Null if
     *         the window is closed manually or cancelled.
     */
    public String getNewLabel() {
        return newLabel;
    }


    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        String arg = e.getActionCommand();
        if (Ikeyman.printDebugMsg)
            Ikeyman.debugMsg("ActionEvent: source = " + source + ", arg=" + arg);
        if (arg.equals("OK")) {
            newLabel = ((JTextComponent) inputField).getText();
            // An empty label is refused: the dialog stays open, an error is shown and focus
            // returns to the field. Text made only of spaces passes this check.
            if (newLabel.equals("")) {
                Frame frame = null;
                Component component = this;
                // Climbs the parent chain from this dialog until it finds a Frame to own the error
                // message. If none is found, the loop stops at the top and frame stays null.
                while (true) {
                    if (component instanceof Frame) {
                        frame = (Frame) component;
                        break;
                    }
                    if ((component = component.getParent()) == null)
                        break;
                }
                KMFrame.errorHandler(frame, KMSystem.getNLSErrString("GSKKM_ERR_CMN_LABEL_NULL"));
                //clear the text field
                ((JTextComponent) inputField).setText("");
                ((JComponent) inputField).requestFocus();
                return;
            }
            // Hiding the modal dialog returns control to the caller, with newLabel holding the
            // entered text.
            this.setVisible(false);
        } else if (arg.equals("Cancel")) {
            if (Ikeyman.printDebugMsg) Ikeyman.debugMsg("Cancel button is hit\n");
            // Resetting to null matters here, because an earlier refused OK leaves newLabel as the
            // empty string.
            newLabel = null;
            this.setVisible(false);
        } else if (arg.equals("Reset")) { //clear the text field
            ((JTextComponent) inputField).setText("");
            ((JComponent) inputField).requestFocus();
        } else if (arg.equals("Help")) {
            // Opens help at a fixed page and passes this dialog to the help call.
            Ikeyman.showHelpWindow(this, "packages.html");
        }
    }


    /**
     * itemStateChanged
     * <p/>
     * Logs item events when debug messages are enabled.
     *
     * @param event is the item select event
     */
    public void itemStateChanged(ItemEvent event) {
        Object obj = event.getItem();
        Object objSrc = event.getSource();
        if (Ikeyman.printDebugMsg)
            Ikeyman.debugMsg("getItem=" + obj + ", getSource=" + objSrc + event.getStateChange());

        return;
    }

    /**
     * Any focus event delivered here becomes a focus request for the text field, and the default
     * focus processing is skipped.
     */
    public void processFocusEvent(FocusEvent e) {
        inputField.requestFocus();
    }

    /**
     * Closes the dialog when the window is closed.
     */
    static class DiagAdapter extends WindowAdapter {
        private KeyRenameDialog dialog;

        public void windowClosing(WindowEvent e) {
            // Closing the window counts as Cancel, so the caller gets null from getNewLabel.
            dialog.newLabel = null;
            dialog.setVisible(false);
        }

        DiagAdapter(KeyRenameDialog dialog) {
            this.dialog = dialog;
        }
    }
}
