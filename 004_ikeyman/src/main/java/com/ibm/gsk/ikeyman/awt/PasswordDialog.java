/*
 * A modal Swing dialog that asks for a password, optionally with a retyped confirmation, an expiry
 * of a number of days and a stash checkbox. The constructor chain fills in default labels and
 * flags, then the full constructor builds the widgets through populateFields and lays them out in
 * one GridBagLayout panel. The caller shows the dialog, which blocks until a handler hides it, and
 * then reads getPassword, getExpireTime and getStashStatus. actionPerformed checks input on OK and
 * hides the dialog only when the check passes. Cancel and the window's close button both leave the
 * password null.
 */
package com.ibm.gsk.ikeyman.awt;

import com.ibm.gsk.ikeyman.Ikeyman;
import com.ibm.gsk.ikeyman.basic.KMSystem;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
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
import java.util.Date;

public class PasswordDialog extends JDialog implements ActionListener,
                                                       ItemListener
{
    private boolean              doConfirm;
    private boolean              isStashBoxPresent    = false;
    private boolean              isSetExpireBoxPresent = false;
    private KMButton             okButton;
    private KMButton             cancelButton;
    private KMButton             resetButton;
    private KMButton             helpButton;
    private JLabel               pwdLabel;
    private JLabel               pwdConfirmLabel;
    private JPasswordField       pwdField;
    private JPasswordField       pwdConfirmField;
    private JCheckBox            setExpireTimeBox;
    private JCheckBox            stashPwdBox;
    private JTextField           expireTimeField;
    private JLabel               expireDaysLabel;
	private long                 expireTime;
	private	JPanel               mainPanel;
	private JPanel               pwdPanel;
	private JPanel               buttonPanel;
	private String               password;
	private boolean              defaultStashBoxState = false;
	private boolean              isStashSelected      = false;
	private JDialog              diagInstance;

    public PasswordDialog(Frame parent, String title)
    {
        // Single-field form: no confirmation, so the expiry and stash rows never appear.
        this(parent, title, Ikeyman.getNLSResString("GUI_LABEL_PASSWORD"),
                false);
    }

    public PasswordDialog(Frame parent, String title, boolean doConfirm)
    {
        this(parent, title, Ikeyman.getNLSResString("GUI_LABEL_PASSWORD"),
                doConfirm);
    }

    public PasswordDialog(Frame parent, String title, String pwdLabel,
            boolean doConfirm)
    {
        this(parent, title, pwdLabel,
                Ikeyman.getNLSResString("GUI_LABEL_PASSWORD_CONFIRM"),
                doConfirm);
    }

    public PasswordDialog(Frame parent, String title, String pwdLabel,
            String reTypeLabel, boolean doConfirm)
    {
        // Chained constructors that give no stash flag pass true, so the stash box shows whenever
        // confirmation is on.
        this(parent, title, pwdLabel, reTypeLabel, doConfirm, true);
    }

    public PasswordDialog(Frame parent, String title, String pwdLabel,
            boolean doConfirm, boolean isStashBoxPresent)
    {
        this(parent, title, pwdLabel, Ikeyman
                .getNLSResString("GUI_LABEL_PASSWORD_CONFIRM"), doConfirm,
                isStashBoxPresent);
    }

    public PasswordDialog(Frame parent, String title, String pwdLabel,
            boolean doConfirm, boolean isSetExpireBoxPresent, boolean isStashBoxPresent)
    {
        this(parent, title, pwdLabel, Ikeyman
                .getNLSResString("GUI_LABEL_PASSWORD_CONFIRM"), doConfirm,
                isSetExpireBoxPresent, isStashBoxPresent);
    }

    public PasswordDialog(Frame parent, String title, String pwdLabel,
            String reTypeLabel, boolean doConfirm, boolean isStashBoxPresent)
    {
        // Without an explicit expiry flag, the expiry row follows doConfirm: any confirming dialog
        // built through here gets the expiry checkbox.
        this(parent, title, pwdLabel, reTypeLabel, doConfirm, doConfirm,
                isStashBoxPresent);
    }

    public PasswordDialog(Frame parent, String title, String pwdLabel,
            String reTypeLabel, boolean doConfirm, boolean isSetExpireBoxPresent,
            boolean isStashBoxPresent)
    {
        // The true argument makes the dialog modal, so setVisible(true) on it blocks the caller
        // until one of the handlers hides it.
        super(parent, title, true);
        this.doConfirm        = doConfirm;
        this.isSetExpireBoxPresent = isSetExpireBoxPresent;
        this.isStashBoxPresent = isStashBoxPresent;
        // The flags must be stored before populateFields runs, because the widget builders read
        // them to decide which fields to create.
        diagInstance          = this;

        //initialize password fields
        populateFields(pwdLabel, reTypeLabel);

        //  create main panel to hold password fields
        mainPanel = new JPanel();
        GridBagLayout gbl = new GridBagLayout();
        // A single constraints object is reused for every cell. setConstraints copies its current
        // values, so each block only has to change what differs from the last cell. A value left
        // set, such as fill, carries over to later cells.
        GridBagConstraints gblc = new GridBagConstraints();
        mainPanel.setLayout(gbl);
        gblc.weightx = 1.0D;
        gblc.weighty = 1.0D;

        gblc.anchor = GridBagConstraints.EAST;
        gblc.gridwidth = 1;
        gblc.insets = new Insets(15, 5, 5, 5);
        gbl.setConstraints(this.pwdLabel, gblc);
        mainPanel.add(this.pwdLabel);

        gblc.anchor = GridBagConstraints.WEST;
        // REMAINDER ends the grid row, so each label and field pair sits on its own line.
        gblc.gridwidth = GridBagConstraints.REMAINDER;
        gblc.insets = new Insets(15, 10, 5, 5);
        gbl.setConstraints(pwdField, gblc);
        mainPanel.add(pwdField);

        // The confirm field, expiry row and stash box are only created when doConfirm is set, so
        // all of them are laid out only inside this branch.
        if (doConfirm)
        {
            gblc.anchor = GridBagConstraints.EAST;
            gblc.gridwidth = 1;
            gblc.insets = new Insets(5, 5, 5, 5);
            gbl.setConstraints(pwdConfirmLabel, gblc);
            mainPanel.add(pwdConfirmLabel);

            gblc.anchor = GridBagConstraints.WEST;
            gblc.gridwidth = GridBagConstraints.REMAINDER;
            gblc.insets = new Insets(5, 10, 5, 5);
            gbl.setConstraints(pwdConfirmField, gblc);
            mainPanel.add(pwdConfirmField);

            if (isSetExpireBoxPresent)
            {
	            //  set expire time for new key on the next line
	            gblc.anchor = GridBagConstraints.EAST;
	            gblc.gridwidth = 1;
	            gblc.insets = new Insets(10, 5, 5, 5);
	            gbl.setConstraints(setExpireTimeBox, gblc);
	
	            gblc.anchor = GridBagConstraints.WEST;
	            gblc.gridwidth = 1;
	            gblc.insets = new Insets(10, 10, 5, 0);
	            gbl.setConstraints(expireTimeField, gblc);
	
	            gblc.anchor = GridBagConstraints.WEST;
	            gblc.gridwidth = 1;
	            gblc.insets = new Insets(10, 0, 5, 5);
	            gbl.setConstraints(expireDaysLabel, gblc);
	
	            // The empty label takes the REMAINDER cell and closes the four-cell expiry row, so
	            // the stash box starts on a new line. The add calls that follow must keep this
	            // order, because GridBagLayout places cells in the order they are added.
	            JLabel dummyLabel = new JLabel();
	            gblc.gridwidth = GridBagConstraints.REMAINDER;
	            gbl.setConstraints(dummyLabel, gblc);
	
	            mainPanel.add(setExpireTimeBox);
	            mainPanel.add(expireTimeField);
	            mainPanel.add(expireDaysLabel);
	            mainPanel.add(dummyLabel);
            }   // end-if(isSetExpireBoxPresent)

            if (isStashBoxPresent) //then put it on the next line
            {
                gblc.anchor = GridBagConstraints.CENTER;
                // Fill is reset to NONE so the checkbox keeps its natural width and is centred.
                gblc.fill = GridBagConstraints.NONE;
                gblc.gridwidth = GridBagConstraints.REMAINDER;
                gblc.insets = new Insets(10, 5, 5, 5);
                gbl.setConstraints(stashPwdBox, gblc);
                mainPanel.add(stashPwdBox);
            } //end-if

        } //end-if

        //Add a separator before the buttons
        JSeparator sep = new JSeparator();
        gblc.anchor = GridBagConstraints.WEST;
        gblc.gridwidth = GridBagConstraints.REMAINDER;
        // Fill stays HORIZONTAL after the separator, so the button panel below is stretched across
        // the row as well.
        gblc.fill = GridBagConstraints.HORIZONTAL;
        gblc.insets = new Insets(20, 5, 10, 5);
        gbl.setConstraints(sep, gblc);
        mainPanel.add(sep);

        //  create four buttons OK/Cancel/Reset/Help
        KMHorizontalButtonPanel buttonPanel = new KMHorizontalButtonPanel();
        buttonPanel.add(okButton);
        buttonPanel.add(resetButton);
        buttonPanel.add(cancelButton);
        buttonPanel.add(helpButton);
        buttonPanel.equalizeButtons();

        // Place the button panel
        gblc.anchor = GridBagConstraints.SOUTH;
        gblc.gridwidth = GridBagConstraints.REMAINDER;
        gblc.insets = new Insets(10, 5, 5, 5);
        gbl.setConstraints(buttonPanel, gblc);
        // The local button panel here is a different object from the buttonPanel field, which this
        // constructor leaves unset.
        mainPanel.add(buttonPanel);

        //  add a border to mainPanel
        BevelBorder b = new BevelBorder(BevelBorder.RAISED);
        mainPanel.setBorder(b);

        Container diagCont = getContentPane();
        diagCont.setLayout(new BorderLayout());
        diagCont.add(mainPanel, BorderLayout.CENTER);

        // If help isn't available, disable the help button
        if (!Ikeyman.isHelpAvailable())
        {
            // The Help button is still added and laid out, but it is greyed out when no help is
            // available.
            helpButton.setEnabled(false);
        }

        //  since this is a modal dialog, add a window listener to make handle
        //  closing the window by pressing the X button
        this.addWindowListener(new DiagAdapter(this));

        // lay out the window and its content
        this.pack();

        // make the window not resizable
        this.setResizable(false);

        // set the initial focus on the password field explicitly
        pwdField.requestFocus();

    }

    /**
     * The order matters: the input fields and buttons must exist before setToolTips puts tips on
     * them.
     */
    protected void populateFields(String pwdLabelText, String reTypeLabelText)
    {
        populateInputFields(pwdLabelText, reTypeLabelText);
        populateButtons();
        setToolTips();
    }

    protected void populateInputFields(String pwdLabelText,
            String reTypeLabelText)
    {
        pwdField = new JPasswordField(12);
        // Each typed character is echoed as an asterisk.
        pwdField.setEchoChar('*');
        pwdLabel = new JLabel(pwdLabelText);
        if (doConfirm)
        {
            pwdConfirmField = new JPasswordField(12);
            pwdConfirmField.setEchoChar('*');
            pwdConfirmLabel = new JLabel(reTypeLabelText);
            if (isSetExpireBoxPresent)
            {
	            setExpireTimeBox = new JCheckBox(Ikeyman.getNLSResString("GUI_LABEL_SET_EXPIRE_TIME"), false);
	            // The days field starts at 60 and disabled. It becomes active only when the expiry
	            // checkbox is ticked (see itemStateChanged).
	            expireTimeField  = new JTextField("60", 5);
	            expireDaysLabel  = new JLabel(Ikeyman.getNLSResString("GUI_LABEL_EXPIRE_DAYS"));
	            setExpireTimeBox.addItemListener(this);
	            // Enter in this field sends the field's own text as its action command.
	            // actionPerformed therefore matches a branch only if that text equals one of the
	            // command names.
	            expireTimeField.addActionListener(this);
	            expireTimeField.setEnabled(false);
	            expireDaysLabel.setEnabled(false);
            }
            if (isStashBoxPresent)
            {
                 String stashState = KMSystem.getInitSetting("DEFAULT_PASSWORD_STASHING_STATE");

                 // Only the exact strings "true" or "TRUE" turn the stash box on by default. A
                 // missing setting or any other spelling leaves it off.
                 if (stashState != null &&
                     (stashState.equals("true") || stashState.equals("TRUE")))
                 {
                     defaultStashBoxState = true;
                 }

                stashPwdBox = new JCheckBox(Ikeyman.getNLSResString("GUI_LABEL_STASH_PASSWORD"), 
                                            defaultStashBoxState);
                stashPwdBox.addItemListener(this);
                // The stash status is seeded from the default, so getStashStatus gives a value
                // even if the box is never touched.
                isStashSelected = defaultStashBoxState;
            }
                    
        }
        else
        {       
            // In single-field mode, Enter in the password field acts like OK. actionPerformed
            // checks for this source explicitly, because the field's action command is its text,
            // not "OK".
            pwdField.addActionListener(this);
        }
    }

    /**
     * Tips are set only on fields that exist for the current flags, since the confirm and expiry
     * fields are null otherwise.
     */
    protected void setToolTips()
    {
        pwdField.setToolTipText(Ikeyman.getNLSResString("GUI_MSG_TIP_PASSWORD"));
        if (doConfirm)
        {
            pwdConfirmField.setToolTipText(Ikeyman
                    .getNLSResString("GUI_MSG_TIP_PASSWORD_CONFIRM"));
            if (isSetExpireBoxPresent)
            {
	            expireTimeField.setToolTipText(Ikeyman
	                    .getNLSResString("GUI_MSG_TIP_PASSWORD_EXPIRE_TIME"));
            }       
        }
    }

    protected void populateButtons()
    {
        okButton = new KMButton(this, Ikeyman.getNLSResString("GUI_BUTTON_LABEL_OK"));
        // The fourth button reads Reset when there is an expiry row to restore, and Clear
        // otherwise. Both labels share the "Reset" action command.
        if (isSetExpireBoxPresent)
            resetButton = new KMButton(this, Ikeyman.getNLSResString("GUI_BUTTON_LABEL_RESET"));
        else
            resetButton = new KMButton(this, Ikeyman.getNLSResString("GUI_BUTTON_LABEL_CLEAR"));
        cancelButton = new KMButton(this, Ikeyman
                .getNLSResString("GUI_BUTTON_LABEL_CANCEL"));
        helpButton = new KMButton(this, Ikeyman.getNLSResString("GUI_BUTTON_LABEL_HELP"));

        okButton.setActionCommand("OK");
        resetButton.setActionCommand("Reset");
        cancelButton.setActionCommand("Cancel");
        helpButton.setActionCommand("Help");

        okButton.addActionListener(this);
        resetButton.addActionListener(this);
        cancelButton.addActionListener(this);
        helpButton.addActionListener(this);
    }

    public String getPassword()
    {
        // Null after Cancel or the close button. Otherwise it is the last text read from the
        // password field on OK.
        return password;
    }

    public long getExpireTime()
    {
        // Absolute time in milliseconds since the epoch, as returned by Date.getTime. It is 0 if
        // expiry was not chosen on the last OK in a confirming dialog.
        return expireTime;
    }    

    public boolean getStashStatus()
    {
        // This tracks the checkbox live through itemStateChanged. After a Cancel it still holds
        // the last state the user picked.
        return isStashSelected;
    }

    public void setPasswordLabel(String newLabel)
    {
        // Invalidating the label and validating the panel makes the layout re-measure it, in case
        // the new text changes its width.
        pwdLabel.setText(newLabel);
        pwdLabel.invalidate();
        mainPanel.validate();
    }

    public void setPasswordConfirmLabel(String newLabel)
    {
        // The confirm label exists only in a dialog built with doConfirm true.
        pwdConfirmLabel.setText(newLabel);
        pwdConfirmLabel.invalidate();
        mainPanel.validate();
    }

    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        String arg = e.getActionCommand();
        if (Ikeyman.printDebugMsg)
            Ikeyman.debugMsg("ActionEvent: source = " + source + ", arg="
                    + arg);
        // Any OK path stores the password first. A failed check below leaves that value in the
        // password field even though the dialog stays open.
        if (arg.equals("OK") || (source == pwdField && !doConfirm))
        {
            //store the password before hiding the dialog
            password = pwdField.getText();
            if (doConfirm)
            {
                // Expiry is reset on every OK, so a value from an earlier attempt cannot survive
                // once the box is unticked.
                expireTime = 0;
            	if (isSetExpireBoxPresent && setExpireTimeBox.isSelected())
                {
            		try
            		{
            		    int    expireDays  = Integer.parseInt(expireTimeField.getText());
            		    long   currentTime = new Date().getTime(); 
                        // 24L promotes the product to long before it can overflow int. For
                        // example, 60 days gives 60 × 86,400,000 = 5,184,000,000 ms added to the
                        // current time. A negative day count yields a time in the past.
                        expireTime = currentTime + expireDays * 24L * 3600L * 1000L; 
            		
		                if (Ikeyman.printDebugMsg)
		                	Ikeyman.debugMsg("DEBUG......currentTime="+currentTime+", expireTime="+expireTime+", expireDays="+expireDays);
            		}
            		catch(NumberFormatException ne)
            		{
            			// A non-numeric or empty day count clears the field and returns with the
            			// dialog still showing. This check runs before the empty-password check.
            			expireTimeField.setText("");
            			expireTimeField.requestFocus();
            			return;
            		}
                }
            	
                // On OK the stash state is re-read from the box itself, so it agrees with what is
                // on screen when the dialog closes.
                if (isStashBoxPresent)
                {
                    if (stashPwdBox.isSelected())
                        isStashSelected = true;
                    else
                        isStashSelected = false;
                }
            }
            if (password.equals(""))
            {
                // find the enclosing frame to own the error message
                Component frameSearch = this;
                // The loop climbs getParent until it reaches a Frame, which owns the error box. If
                // no ancestor is a Frame, frameSearch ends as null and null is passed.
                while (frameSearch != null && !(frameSearch instanceof Frame))
                    frameSearch = frameSearch.getParent();
                KMFrame.errorHandler((Frame) frameSearch, 
                        KMSystem.getNLSErrString("GSKKM_ERR_CMN_PASSWORD_NULL"));
                pwdField.setText("");
                // Both fields are cleared on error so the user retypes the pair from scratch.
                if (doConfirm)
                    pwdConfirmField.setText("");
                pwdField.requestFocus();
            }
            else if (doConfirm
                    && !password.equals(pwdConfirmField.getText()))
            {
                Component frameSearch = this;
                while (frameSearch != null && !(frameSearch instanceof Frame))
                    frameSearch = frameSearch.getParent();
                KMFrame.errorHandler((Frame) frameSearch, 
                        KMSystem.getNLSErrString("GSKKM_ERR_CMN_PASSWORD_CONFIRM"));
                pwdField.setText("");
                pwdConfirmField.setText("");
                pwdField.requestFocus();
            }
            else
                this.setVisible(false);
        }
        else if (arg.equals("Cancel"))
        {
            if (Ikeyman.printDebugMsg)
                Ikeyman.debugMsg("Cancel button is hit\n");
            // A null password is how callers tell a cancel apart from an accepted entry.
            password = null;
            this.setVisible(false);
        }
        else if (arg.equals("Reset"))
        {
            pwdField.setText("");
            if (doConfirm)
            {
                pwdConfirmField.setText("");
                if (isSetExpireBoxPresent)
                {
	                // Reset puts the expiry row back to its starting state: 60 days, unticked and
	                // disabled. The stash box goes back to the configured default rather than to
	                // off.
	                expireTimeField.setText("60");
	                expireTimeField.setEnabled(false);
	                expireDaysLabel.setEnabled(false);
	                setExpireTimeBox.setSelected(false);
	                expireTimeField.repaint();
	                expireDaysLabel.repaint();
	                mainPanel.validate();
                }
                if (isStashBoxPresent)
                {
                    stashPwdBox.setSelected(defaultStashBoxState);
                }
            }
            pwdField.requestFocus();
        }
        else if (arg.equals("Help"))
        {
            Ikeyman.showHelpWindow(this, "packages.html");
        }
    }

    public void itemStateChanged(ItemEvent e)
    {
        // Both checkboxes report here. The source tells the expiry box and the stash box apart.
        Object item = e.getItem();
        Object itemSource = e.getSource();
        if (Ikeyman.printDebugMsg)
            Ikeyman.debugMsg("getItem=" + item + ", getSource=" + itemSource
                    + e.getStateChange());

        if (itemSource == setExpireTimeBox)
        {
            if (setExpireTimeBox.isSelected())
            {
	            expireTimeField.setEnabled(true);
	            expireDaysLabel.setEnabled(true);
	            // Ticking the expiry box moves focus into the days field so the number can be
	            // typed at once.
	            expireTimeField.requestFocus();
            }
            else
            {
	            expireTimeField.setEnabled(false);
	            expireDaysLabel.setEnabled(false);
            }
            expireTimeField.repaint();
            expireDaysLabel.repaint();
            // Repainting and validating make the enabled or disabled look show up at once.
            mainPanel.validate();
        }
        else if (isStashBoxPresent)
        {
            if (itemSource == stashPwdBox)
            {
                if (stashPwdBox.isSelected())
                    isStashSelected = true;
                else
                    isStashSelected = false;
                // After a stash toggle, focus moves to OK so Enter or Space can confirm next.
                okButton.requestFocus();
            }
        }
    }

    public void processFocusEvent(FocusEvent e)
    {
        // Any focus event delivered to the dialog itself sends focus back to the password field.
        pwdField.requestFocus();
    }

    //this class handles the closing of password dialog by simply
    //clicking the X button on window
    static class DiagAdapter extends WindowAdapter
    {
        /**
         * A static nested class cannot reach the dialog implicitly, so it keeps this reference to
         * write back the result.
         */
        private PasswordDialog owner;

        public void windowClosing(WindowEvent e)
        {
            // Same result as Cancel: a null password, then hiding the dialog, which releases the
            // caller blocked in setVisible.
            owner.password = null;
            owner.setVisible(false);
        }

        DiagAdapter(PasswordDialog diag)
        {
            super();
            owner = diag;
        }

    } //end of class DiagAdapter

}
