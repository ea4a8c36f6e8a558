/*
 * Shows a modal dialog that collects a file name and a directory, either typed in or picked
 * through an AWT FileDialog opened by Browse. The constructor calls populateFields to create the
 * labels, text fields and buttons, then lays them out in a grid bag panel above a horizontal
 * button row. A single actionPerformed handles all four buttons by action command. OK checks the
 * name, fills in and terminates the directory, and in save mode may ask before overwriting; Browse
 * copies its choice into the fields and results; Cancel and closing the window set both results to
 * null. Callers show the dialog, which blocks while it is modal, then read getFileName and
 * getDirName.
 */
package com.ibm.gsk.ikeyman.awt;

import com.ibm.gsk.ikeyman.Ikeyman;
import com.ibm.gsk.ikeyman.basic.IkeymanConstants;
import com.ibm.gsk.ikeyman.basic.KMSystem;
import com.ibm.gsk.ikeyman.basic.KMUtil;
import com.ibm.gsk.ikeyman.basic.KeyDatabase;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

/**
 * Dialog box for entering a file name and the file directory.
 */

public class KMInputFileDialog extends JDialog implements IkeymanConstants,
        ActionListener
{
    // The four buttons
    private KMButton okButton, cancelButton, helpButton, browseButton;
    // The labels that identify the fields the user modify
    private JLabel fileNameLabel, dirNameLabel;
    // The TextField objects the user can modify
    private JTextField fileNameField, dirNameField;
    /**
     * Used only to choose the key database type whose default file location fills the directory
     * field; when null, type 0 is used.
     */
    private KeyDatabase keyDb;
    private String currWorkingDirName;
    /**
     * Passed to the FileDialog as its mode and compared with FileDialog.SAVE, so only save mode
     * can trigger the overwrite prompt.
     */
    private int mode;
    // File/Dir names chosen in the last invocation of the file browser
        private String browserFileName, browserDirName;

        //FileName Filter for browsing files, could be null
        FilenameFilter fileNameFilter;

        JPanel mainPanel = new JPanel();
        JPanel fileNamePanel = new JPanel();
        /**
         * Results read through the getters: set by OK or by a successful Browse, and set to null
         * by Cancel or by closing the window.
         */
        private String fileName, dirName;

        private JDialog diagInstance;

    /**
     * Passes no key database and mode 0, which equals FileDialog.LOAD, so this dialog never asks
     * to confirm an overwrite.
     */
    public KMInputFileDialog(Frame owner, String title)
    {
        this(owner, title, null, 0);
    }

    public KMInputFileDialog(Frame owner, String title, KeyDatabase keyDb,
                    int mode)
    {
        // Uses the localized default file name label text.
        this(owner, title, keyDb, Ikeyman.getNLSResString("GUI_LABEL_FILENAME"), mode);
    }

    public KMInputFileDialog(Frame owner, String title, KeyDatabase keyDb,
            String fileNameLabel, int mode)
    {
        // The third argument makes the dialog modal, so showing it blocks the caller until a
        // handler hides it.
        super(owner, title, true);

        this.keyDb = keyDb;
        this.mode = mode;
        diagInstance = this;

        // Must run before the label text is set and before layout, because it creates every
        // component used below.
        populateFields();
        this.fileNameLabel.setText(fileNameLabel);
        mainPanel.setLayout(new BorderLayout());

        //Add key management fields and corresponding buttons
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        fileNamePanel.setLayout(gbl);

        // First row: label in one cell, field across two, and the browse button ends the row with
        // REMAINDER.
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(5, 5, 5, 5);
        gbl.setConstraints(this.fileNameLabel, gbc);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 2;
        gbc.insets = new Insets(5, 5, 5, 5);
        gbl.setConstraints(this.fileNameField, gbc);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(10, 0, 5, 5);
        gbl.setConstraints(this.browseButton, gbc);

        gbc.anchor = GridBagConstraints.WEST;
        // gridwidth must be reset from REMAINDER, or the second label would take a whole row by
        // itself.
        gbc.gridwidth = 1;
        gbc.insets = new Insets(10, 5, 5, 5);
        gbl.setConstraints(this.dirNameLabel, gbc);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 2;
        gbc.insets = new Insets(10, 5, 5, 5);
        gbl.setConstraints(this.dirNameField, gbc);

        fileNamePanel.add(this.fileNameLabel);
        fileNamePanel.add(this.fileNameField);
        fileNamePanel.add(this.browseButton);
        fileNamePanel.add(this.dirNameLabel);
        fileNamePanel.add(this.dirNameField);

        // OK, Cancel and Help are given equal sizes in a row at the bottom.
        KMHorizontalButtonPanel hbp = new KMHorizontalButtonPanel();
        hbp.add(okButton);
        hbp.add(cancelButton);
        hbp.add(helpButton);
        hbp.equalizeButtons();

        mainPanel.add(fileNamePanel, BorderLayout.CENTER);
        mainPanel.add(hbp, BorderLayout.SOUTH);
        BevelBorder mainBorder = new BevelBorder(BevelBorder.RAISED);
        mainPanel.setBorder(mainBorder);
        Container c = getContentPane();
        c.setLayout(new BorderLayout());
        c.add(mainPanel, BorderLayout.CENTER);

        // Makes closing the window behave like Cancel.
        addWindowListener(new DiagAdapter(this));
        // Sizes the dialog to its contents before resizing is locked.
        pack();
        setResizable(false);
        fileNameField.requestFocus();
    }        // End Constructor

    protected void populateFields()
    {
        populateInputFields();
        populateButtons();
        setToolTips();
    }        // End populateFields();

    protected void populateInputFields()
    {
        // Sets the text field width in columns by screen width: under 800 gives 25, under 1024
        // gives 35, otherwise 45. A Japanese locale doubles it, so a 1000-pixel screen gives 70.
        int width = 45;
        if (Ikeyman.screenSize.width < 800)
            width = 25;
        else if (Ikeyman.screenSize.width < 1024)
            width = 35;

        String currMonitorLanguage = Locale.getDefault().getLanguage();
        if (currMonitorLanguage.equals("ja"))
            width *= 2;

        fileNameLabel = new JLabel();
        fileNameField = new JTextField(width);

        File fileDirHandle = new File(".");
        int keyDbType = 0;
        if (keyDb != null)
            keyDbType = keyDb.getType();
        // Kept as the directory used on OK when the location field is left empty.
        currWorkingDirName = KeyDatabase.getDefaultKeyDbFileLocation(keyDbType);

        dirNameLabel = new JLabel(Ikeyman.getNLSResString("GUI_LABEL_LOCATION"));
        dirNameField = new JTextField(currWorkingDirName, width);

        // Korean and Japanese locales get the monospaced font in both fields.
        if (currMonitorLanguage.equals("ko") ||
                currMonitorLanguage.equals("ja"))
        {
            fileNameField.setFont(Ikeyman.defaultMonospacedFont);
            dirNameField.setFont(Ikeyman.defaultMonospacedFont);
        }
    }        // End populateInputFields()

    protected void populateButtons()
    {
        browseButton = new KMButton(this, Ikeyman.getNLSResString("GUI_BUTTON_LABEL_BROWSE"));
        okButton = new KMButton (this, Ikeyman.getNLSResString("GUI_BUTTON_LABEL_OK"));
        cancelButton = new KMButton(this, Ikeyman.getNLSResString("GUI_BUTTON_LABEL_CANCEL"));
        helpButton = new KMButton(this, Ikeyman.getNLSResString("GUI_BUTTON_LABEL_HELP"));
        browseButton.setActionCommand("Browse");
        okButton.setActionCommand("OK");
        cancelButton.setActionCommand("Cancel");
        helpButton.setActionCommand("Help");
        browseButton.addActionListener(this);
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        helpButton.addActionListener(this);

        // Help stays disabled when no help is available.
        if (!Ikeyman.isHelpAvailable())
            helpButton.setEnabled(false);
    }        // End populateButtons();

    protected void setToolTips()
    {
        fileNameField.setToolTipText(Ikeyman.getNLSResString("GUI_MSG_TIP_FILE_NAME"));
        dirNameField.setToolTipText(Ikeyman.getNLSResString("GUI_MSG_TIP_FILE_LOCATION"));
    }        // End setToolTips()

    /**
     * Gives the value saved by the last OK or Browse, passed through trimBlankSpace; after Cancel
     * or closing the window, null is what gets passed.
     */
    public String getFileName()
    {
                return KMUtil.trimBlankSpace(fileName);
    }

    public String getDirName()
    {
        return KMUtil.trimBlankSpace(dirName);
    }

    /**
     * Changes only the text field; fileName is not updated until OK or Browse reads it.
     */
    public void setFileName(String fileName)
    {
        fileNameField.setText(fileName);
    }

    public void setDirName(String dirName)
    {
        dirNameField.setText(dirName);
    }

    public void setFilenameFilter(FilenameFilter fileNameFilter)
    {
        this.fileNameFilter = fileNameFilter;
    }

    /**
     * Resizing is turned on just long enough for pack to fit the new label width, then locked
     * again.
     */
    public void setFileNameLabelText(String newLabelText)
    {
        setResizable(true);
        fileNameLabel.setText(newLabelText);
        fileNameLabel.invalidate();
        fileNamePanel.validate();
        mainPanel.validate();
        pack();
        setResizable(false);
    }

    public void actionPerformed(ActionEvent evt)
    {
        Object evtSource = evt.getSource();
        String command = evt.getActionCommand();
        if (command.equals("OK"))
        {
            fileName = fileNameField.getText();
            dirName = dirNameField.getText();

            // The name is rejected if it is empty, contains '*', or trimBlankSpace returns null
            // for it; an error is shown and the dialog stays open.
            if (fileName.equals("") || fileName.indexOf('*') >= 0 ||
                    KMUtil.trimBlankSpace(fileName) == null)
            {
                // Find the enclosing frame, if any
                Component parent = this;
                // Walks up the parent chain to the nearest Frame; with no Frame ancestor, parent
                // ends as null and null is passed on.
                while (parent != null && !(parent instanceof Frame))
                    parent = parent.getParent();
                KMFrame.errorHandler((Frame) parent,
                        KMSystem.getNLSErrString("GSKKM_ERR_CMN_INVALID_FILE_NAME"));
                fileNameField.requestFocus();
            }
            else
            {
                // An empty location falls back to the default location, and a separator is
                // appended, so "/keys" becomes "/keys/" where the separator is "/".
                if (dirName == null || dirName.equals(""))
                    dirName = currWorkingDirName;
                if (!dirName.endsWith(File.separator))
                    dirName = dirName + File.separator;

                //check if there's an overwrite confirmation
                //requirement after user browses files and
                //hits 'OK' without actually modifying anything
                if ((!Ikeyman.isOverwriteConfirmedFileDialog() ||
                            !fileName.equals(browserFileName) ||
                            !dirName.equals(browserDirName)) &&
                        mode == FileDialog.SAVE &&
                        new File(dirName, fileName).exists())
                {
                    // Reached only in save mode for an existing file, unless
                    // isOverwriteConfirmedFileDialog() is true and both names still equal the ones
                    // returned by the last Browse.
                    Component parent = this;
                    while (parent != null && !(parent instanceof Frame))
                        parent = parent.getParent();
                    Frame parentFrame = (Frame) parent;
                    int answer = KMFrame.showConfirmDialog(parentFrame,
                            Ikeyman.getNLSResString("GUI_DIALOG_QST_OVERWRITE_KDB_FILE"),
                                    1);
                    // Any answer other than 0 keeps the dialog open; fileName and dirName keep the
                    // values just read.
                    if (answer != 0)
                    {
                            fileNameField.requestFocus();
                        return;
                    }
                }
                // Hiding the modal dialog returns control to the caller that showed it.
                this.setVisible(false);
            }
        }
        else if (command.equals("Cancel"))
        {
            if (Ikeyman.printDebugMsg)
                Ikeyman.debugMsg("Cancel button is hit\n");
            // Null results tell the caller the dialog was cancelled.
            fileName = null;
            dirName = null;
            this.setVisible(false);
        }
        else if (command.equals("Browse"))
        {
            if (Ikeyman.printDebugMsg)
                Ikeyman.debugMsg("Browse button is hit\n");
            Component parent = this;
            while (parent != null && !(parent instanceof Frame))
                parent = parent.getParent();
            Frame parentFrame = (Frame) parent;
            // Opened with this dialog's mode and filled from the current field text, so Browse
            // starts from what the user typed.
            FileDialog fdialog = new FileDialog(parentFrame, 
                        Ikeyman.getNLSResString("GUI_DIALOG_TITLE_KEYDBFILE"),
                        mode);
            fdialog.setFile(fileNameField.getText());
            fdialog.setDirectory(dirNameField.getText());
            if (fileNameFilter != null)
                 fdialog.setFilenameFilter(fileNameFilter);
            Dimension fDialogSize = fdialog.getSize();
            // Centers on the screen, for example a 400x300 dialog on a 1024x768 screen goes to
            // (312, 234).
            fdialog.setLocation((Ikeyman.screenSize.width - fDialogSize.width) / 2,
                    (Ikeyman.screenSize.height - fDialogSize.height) / 2);
            // AWT FileDialog is modal, so this call blocks until the user picks a file or cancels.
            fdialog.setVisible(true);

            // getFile returns null when the browse is cancelled; the fields and results then stay
            // as they were, but browserFileName becomes null.
            browserFileName = fdialog.getFile();
            if (browserFileName != null)
            {
                fileNameField.setText(browserFileName);
                browserDirName = fdialog.getDirectory();
                dirNameField.setText(browserDirName);

                //Keep the browsed names as the values of this dialog
                this.fileName = browserFileName;
                this.dirName = browserDirName;
            }
            // Releases the native FileDialog resources, since a new dialog is made for each
            // browse.
            fdialog.dispose();
        }
        else if (command.equals("Help"))
        {
            Ikeyman.showHelpWindow(this, "packages.html");
        }
    }

    /**
     * Every focus event on the dialog sends focus to the OK button instead of passing through the
     * default handling.
     */
    public void processFocusEvent(FocusEvent e)
    {
        okButton.requestFocus();
    }

    /**
     * As a nested class it can clear the owner's private results, which makes closing the window
     * act like Cancel.
     */
    static class DiagAdapter extends WindowAdapter
    {
        private KMInputFileDialog owner;

        public void windowClosing(WindowEvent e)
        {
            owner.fileName = null;
            owner.dirName = null;
            owner.setVisible(false);
        }

        DiagAdapter(KMInputFileDialog kmid)
        {
            owner = kmid;
            owner = kmid;
        }
    }        // End DiagAdapter

}

// End KMInputFileDialog
