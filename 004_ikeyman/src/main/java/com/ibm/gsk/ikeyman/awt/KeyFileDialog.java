/*
 * Shows a modal Swing dialog that asks for a file name, a location and a type, either for moving a
 * key file in or out or for writing extracted data. Each constructor passes to the nine-argument
 * one, which builds the components through populateFields and then lays them out. Changing the
 * type list calls itemStateChanged, which refills the default name and location. OK checks the
 * name, appends a separator to the directory, asks before replacing an existing file in SAVE mode
 * and hides the dialog; Cancel and window closing set the stored name and directory to null
 * instead. After the modal dialog is hidden, callers read getFileName, getDirName,
 * getFileTypeSelected and getTransferType.
 */
package com.ibm.gsk.ikeyman.awt;

import com.ibm.gsk.ikeyman.Ikeyman;
import com.ibm.gsk.ikeyman.basic.IkeymanConstants;
import com.ibm.gsk.ikeyman.basic.KMSystem;
import com.ibm.gsk.ikeyman.basic.KMUtil;
import com.ibm.gsk.ikeyman.basic.KeyDatabase;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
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
import java.io.File;
import java.text.MessageFormat;
import java.util.Locale;

/**
 * The dialog is its own ActionListener for all buttons and radio buttons, told apart by action
 * command, and its own ItemListener for the type list.
 */
public class KeyFileDialog extends JDialog implements IkeymanConstants, ActionListener, ItemListener {
    /*
    constants
    */
    public static final int TRANSFER_KEY = 1;
    /**
     * TRANSFER_KEY and EXTRACT_DATA are used as task types, while TRANSFER_KEY_EXPORT and
     * TRANSFER_KEY_IMPORT are the values getTransferType reports; all four are distinct powers of
     * two.
     */
    public static final int TRANSFER_KEY_EXPORT = 2;
    public static final int TRANSFER_KEY_IMPORT = 4;
    public static final int EXTRACT_DATA = 8;

    /**
     * The order matters: getFileTypeSelected maps entries 0, 1 and 2 to codes 8, 9 and 10, and
     * itemStateChanged picks the default file name by the same index.
     */
    public static String[] DEFAULT_EXPORT_DATA_TYPES =
    {
        Ikeyman.getNLSResString("GUI_LABEL_DATA_TYPE_BASE64"),
        Ikeyman.getNLSResString("GUI_LABEL_DATA_TYPE_DER"),
        Ikeyman.getNLSResString("GUI_LABEL_DATA_TYPE_SSLIGHT")
    };
    /*
    GUI variables
    */
    private int taskType = TRANSFER_KEY;
    private boolean isExportAllowed = true;
    /**
     * Stays IMPORT unless the export and import radio buttons are shown, in which case the
     * constructor sets EXPORT; the Export and Import actions change it afterwards.
     */
    private int transferType = TRANSFER_KEY_IMPORT;
    private JRadioButton exportRButton, importRButton;
    private ButtonGroup buttonGroup;
    private KMButton okButton, cancelButton, helpButton, browseButton;
    private JLabel typeLabel, fileNameLabel, dirNameLabel;
    private JTextField fileNameField, dirNameField;
    private JComboBox typeChoice;
    private KeyDatabase keyDb;
    /**
     * Default location chosen in populateNameFields; OK falls back to it when the location field
     * is empty, and extract-type changes reset the location field to it.
     */
    private String currWorkingDirName;
    /**
     * FileDialog.LOAD or FileDialog.SAVE; OK only checks for an existing file in SAVE mode, and
     * Browse opens the system file dialog in this mode.
     */
    private int mode;
    /**
     * What the last Browse returned; browserFileName becomes null when Browse is cancelled, so OK
     * then never treats the typed name as chosen through the browser.
     */
    private String browserFileName, browserDirName;
    private JDialog diagInstance;
    /**
     * Results read by the getters: set from the text fields on OK and from the browser on Browse,
     * and set to null on Cancel or window closing.
     */
    private String fileName, dirName;
    /**
     * Recomputed by every getFileTypeSelected call; the value set in populateTypeChoices only
     * holds until then.
     */
    private int fileTypeSelected;
    private JPanel fileNamePanel;

    /**
     * Opens in LOAD mode with no key database and the key file task.
     */
    public KeyFileDialog(Frame parent, String title) {
        this(parent, title, FileDialog.LOAD);
    }

    public KeyFileDialog(Frame parent, String title, int mode) {
        this(parent, title, null, TRANSFER_KEY, mode);
    }

    /**
     * Export allowed means the export radio button starts selected, so the mode starts as SAVE to
     * match; without export the mode is LOAD.
     */
    public KeyFileDialog(Frame parent, String title, KeyDatabase keydb, boolean isExportAllowed) {
        this(parent, title, keydb, Ikeyman.getNLSResString("GUI_LABEL_FILENAME"),
            TRANSFER_KEY, isExportAllowed, Ikeyman.getNLSResString("GUI_LABEL_KEY_FILE_TYPE"),
            getSupportedExportTargetsLabels(), isExportAllowed ? FileDialog.SAVE : FileDialog.LOAD);
    }

    /**
     * Picks the type label and list the same way as getTypeLabelText and getTypeChoiceLabels;
     * export is not allowed here, so no radio buttons are shown.
     */
    public KeyFileDialog(Frame parent, String title, KeyDatabase keydb, int taskType, int mode) {
        this(parent, title, keydb, Ikeyman.getNLSResString("GUI_LABEL_FILENAME"), taskType, false,
            taskType == TRANSFER_KEY ? Ikeyman.getNLSResString("GUI_LABEL_KEY_FILE_TYPE") :
            taskType == EXTRACT_DATA ? Ikeyman.getNLSResString("GUI_LABEL_TARGET_DATA_TYPE") : null,
            taskType == TRANSFER_KEY ? getSupportedExportTargetsLabels() :
            taskType == EXTRACT_DATA ? DEFAULT_EXPORT_DATA_TYPES : null,
            mode);
    }

    /**
     * Same as the previous constructor but with the caller's text for the name label.
     */
    public KeyFileDialog(Frame parent, String title, KeyDatabase keydb, String nameLabelText, int taskType, int mode) {
        this(parent, title, keydb, nameLabelText, taskType, false,
            taskType == TRANSFER_KEY ? Ikeyman.getNLSResString("GUI_LABEL_KEY_FILE_TYPE") :
            taskType == EXTRACT_DATA ? Ikeyman.getNLSResString("GUI_LABEL_TARGET_DATA_TYPE") : null,
            taskType == TRANSFER_KEY ? getSupportedExportTargetsLabels() :
            taskType == EXTRACT_DATA ? DEFAULT_EXPORT_DATA_TYPES : null,
            mode);
    }

    public KeyFileDialog(Frame parent, String title, KeyDatabase keydb, String nameLabelText, int taskType, boolean isExportAllowed,
                         String typeLabelText, String[] typeChoiceLabels, int mode) {
        // Modal, so a caller's setVisible(true) blocks until OK, Cancel or window closing hides
        // the dialog.
        super(parent, title, true);
        keyDb           = keydb;
        this.mode       = mode;
        this.taskType   = taskType;
        // taskType and isExportAllowed must be set before populateFields, since
        // populateTypeChoices and the other builders read them.
        this.isExportAllowed = isExportAllowed;
        diagInstance    = this;
        populateFields(nameLabelText, typeLabelText, typeChoiceLabels);
        fileNamePanel = new JPanel();
        GridBagLayout formLayout = new GridBagLayout();
        GridBagConstraints c= new GridBagConstraints();
        fileNamePanel.setLayout(formLayout);

        // The radio buttons were only created when taskType is not EXTRACT_DATA and export is
        // allowed, which this test covers, so they are not null here.
        if (taskType == TRANSFER_KEY && isExportAllowed) {
            JPanel actionTypePanel = new JPanel();
            actionTypePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
            actionTypePanel.add(exportRButton);
            actionTypePanel.add(importRButton);
            actionTypePanel.setBorder(new TitledBorder(Ikeyman.getNLSResString("GUI_LABEL_CHOOSE_ACTION_TYPE")));
            ((TitledBorder)actionTypePanel.getBorder()).setTitleJustification(TitledBorder.LEFT);
            c.anchor =  GridBagConstraints.WEST;
            // REMAINDER makes the action row take a full line above the type row.
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.insets = new Insets(5,5,5,5);
            formLayout.setConstraints(actionTypePanel, c);
            fileNamePanel.add(actionTypePanel);
            // Starts as an export, matching the preselected radio button and the SAVE mode chosen
            // by the export-allowed constructor.
            transferType = TRANSFER_KEY_EXPORT;
            exportRButton.setSelected(true);
        }

        // One GridBagConstraints object is reused; GridBagLayout.setConstraints stores a copy, so
        // each later change affects only the components set after it.
        c.anchor =  GridBagConstraints.WEST;
        c.gridwidth = 1;
        c.insets = new Insets(5,5,5,5);
        formLayout.setConstraints(typeLabel, c);
        c.anchor =  GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5,5,5,5);
        formLayout.setConstraints(typeChoice, c);
        c.anchor =  GridBagConstraints.WEST;
        c.gridwidth = 1;
        c.insets = new Insets(5,5,5,5);
        formLayout.setConstraints(fileNameLabel, c);
        c.gridwidth = 2;
        formLayout.setConstraints(fileNameField, c);
        // REMAINDER ends each row: type label and list, then name label, a name field two cells
        // wide and Browse, then location label and field.
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(5,0,5,5);
        formLayout.setConstraints(browseButton, c);
        c.gridwidth = 1;
        // The extra top inset of 10 separates the location row from the name row.
        c.insets = new Insets(10,5,5,5);
        formLayout.setConstraints(dirNameLabel, c);
        c.anchor =  GridBagConstraints.WEST;
        c.gridwidth = 2;
        c.insets = new Insets(10,5,5,5);
        formLayout.setConstraints(dirNameField, c);

        // The add order has to follow the row order set above, because the constraints use
        // relative placement.
        fileNamePanel.add(typeLabel);
        fileNamePanel.add(typeChoice);
        fileNamePanel.add(fileNameLabel);
        fileNamePanel.add(fileNameField);
        fileNamePanel.add(browseButton);
        fileNamePanel.add(dirNameLabel);
        fileNamePanel.add(dirNameField);

        SoftBevelBorder border = new SoftBevelBorder(SoftBevelBorder.LOWERED);
        KMHorizontalButtonPanel buttonPanel = new KMHorizontalButtonPanel();
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        buttonPanel.add(helpButton);
        buttonPanel.equalizeButtons();

        JPanel keyPanel = new JPanel();
        keyPanel.setLayout(new BorderLayout());
        keyPanel.add(fileNamePanel, "Center");
        keyPanel.add(buttonPanel, "South");
        keyPanel.setBorder(new BevelBorder(BevelBorder.RAISED));
        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(keyPanel, "Center");
        addWindowListener(new DiagAdapter(this));
        pack();
        setResizable(false);
        // Starts focus on the export radio button when the action row is shown, or else on the
        // file name field.
        if (taskType == TRANSFER_KEY && isExportAllowed)
            exportRButton.requestFocus();
        else
            fileNameField.requestFocus();
    }

    /**
     * Gives the same label that the five- and six-argument constructors work out inline; null for
     * any other task type.
     */
    public static String getTypeLabelText(int taskType)
    {
        if (taskType == TRANSFER_KEY)
            return Ikeyman.getNLSResString("GUI_LABEL_KEY_FILE_TYPE");
        else if (taskType == EXTRACT_DATA)
            return Ikeyman.getNLSResString("GUI_LABEL_TARGET_DATA_TYPE");
        else
            return null;
    }

    /**
     * Null for task types other than TRANSFER_KEY and EXTRACT_DATA.
     */
    public static String[] getTypeChoiceLabels(int taskType)
    {
        if (taskType == TRANSFER_KEY)
            return getSupportedExportTargetsLabels();
        else if (taskType == EXTRACT_DATA)
            return DEFAULT_EXPORT_DATA_TYPES;
        else
            return null;
    }

    /**
     * Builds the key file type list: PKCS12 first, then one name per supported database type in
     * the given order. Before version 18, type 3 is skipped and the array is one shorter. Example:
     * supported types {1,2,3,4} at version 17 give 5-1 = 4 slots, namely PFX and the names for 1,
     * 2 and 4; at version 18 there are 5 slots with 3 included.
     */
    public static String[] getSupportedExportTargetsLabels()
    {
        String[] typeNames = null;
        int[] supportedDatabaseTypes = KeyDatabase.getSupportedDatabaseTypes();
        int maxTypeNames = supportedDatabaseTypes.length + 1;
        boolean isOldVersion = KMSystem.getVersion() < 18;
        if (isOldVersion) {
            // Older versions leave out database type 3
            boolean hasType3 = false;
            for (int i = 0; i < supportedDatabaseTypes.length; i++) {
                 if (supportedDatabaseTypes[i] == 3) {
                     hasType3 = true;
                     break;
                 }
            }
            if (hasType3)
                maxTypeNames -= 1;
        }
        typeNames = new String[maxTypeNames];
        typeNames[0] = Ikeyman.getNLSResString("GUI_LABEL_KEY_FILE_TYPE_PFX");
        // A 0 in the supported types array stops the loop, so any slots after it stay null; j is
        // checked against the array size as well.
        for (int i = 0, j = 1; i < supportedDatabaseTypes.length && j < maxTypeNames && supportedDatabaseTypes[i] != 0; i++) {
            if (!isOldVersion || supportedDatabaseTypes[i] != 3)
                typeNames[j++] = Ikeyman.getDatabaseNLSTypeName(supportedDatabaseTypes[i]);
        }
        return typeNames;
    }

    /**
     * The number of the key file list entry at index: versions below 18 do not list type 3, so
     * the entries after it sit one index lower there.
     */
    private static int listedDatabaseType(int index)
    {
        return (KMSystem.getVersion() < 18 && index >= 3) ? index + 1 : index;
    }

    /**
     * Must run before the constructor lays anything out, because it creates every component the
     * layout adds.
     */
    protected void populateFields(String nameLabelText, String typeLabelText, String[] typeChoiceLabels)
    {
        populateTypeChoices(typeLabelText, typeChoiceLabels);
        populateNameFields(nameLabelText);
        populateButtons();
        setToolTips();
    }

    protected void populateTypeChoices(String typeLabelText, String[] typeChoiceLabels)
    {
        int length=0;

        // Export and import radio buttons share a ButtonGroup, so selecting one deselects the
        // other.
        if (taskType != EXTRACT_DATA && isExportAllowed) {
            buttonGroup = new ButtonGroup();
            exportRButton = new JRadioButton(Ikeyman.getNLSResString("GUI_BUTTON_LABEL_EXPORT_KEY"));
            importRButton = new JRadioButton(Ikeyman.getNLSResString("GUI_BUTTON_LABEL_IMPORT_KEY"));
            exportRButton.setActionCommand("Export");
            importRButton.setActionCommand("Import");
            exportRButton.addActionListener(this);
            importRButton.addActionListener(this);
            buttonGroup.add(exportRButton);
            buttonGroup.add(importRButton);
        }
        typeLabel = new JLabel(typeLabelText);
        typeChoice = new JComboBox();
        // typeChoiceLabels is read without a null check, so the caller has to pass an array.
        length = typeChoiceLabels.length;
        for (int i=0;i< length;i++) {
            typeChoice.addItem(typeChoiceLabels[i]);
        }
        // The listener is added after the items, so filling the list does not call
        // itemStateChanged.
        typeChoice.addItemListener(this);
        // initial file type code for the task
        if (taskType == TRANSFER_KEY) {
            fileTypeSelected = 7;
        } else if (taskType == EXTRACT_DATA) {
            fileTypeSelected = 8;
        } else {
            fileTypeSelected = 0;
        }
    }

    protected void populateNameFields(String nameLabelText)
    {
        int dbType = 0;
        // Field width in columns follows screen width: 25 below 800 pixels, 35 below 1024,
        // otherwise 45. Japanese doubles it, so a 900-pixel screen gives 70.
        int textFieldWidth = 45;
        if (Ikeyman.screenSize.width < 800)
            textFieldWidth = 25;
        else if (Ikeyman.screenSize.width < 1024)
            textFieldWidth = 35;
        String language  = Locale.getDefault().getLanguage();
        if (language.equals("ja"))
            textFieldWidth *= 2;
        fileNameLabel = new JLabel(nameLabelText);
        // The initial name is a pattern of the form star plus PKCS12 extension; OK rejects any
        // name containing a star, so the user has to replace it.
        fileNameField = new JTextField(new StringBuffer("*").append(KeyDatabase.DEFAULT_PKCS12_FILE_NAME_EXT).toString(), textFieldWidth);
        if (keyDb != null)
            dbType = keyDb.getType();
        // Key file tasks start in the PKCS12 default location; other tasks use the default for the
        // key database type, or for type 0 when there is no database.
        if (taskType == TRANSFER_KEY)
            currWorkingDirName = KeyDatabase.DEFAULT_PKCS12_FILE_LOCATION;
        else
            currWorkingDirName = KeyDatabase.getDefaultKeyDbFileLocation(dbType);
        dirNameLabel = new JLabel(Ikeyman.getNLSResString("GUI_LABEL_LOCATION"));
        dirNameField = new JTextField(currWorkingDirName, textFieldWidth);
        // Korean and Japanese switch both text fields to the monospaced font.
        if (language.equals("ko") || language.equals("ja")) {
            fileNameField.setFont(Ikeyman.defaultMonospacedFont);
            dirNameField.setFont(Ikeyman.defaultMonospacedFont);
        }
    }

    protected void populateButtons()
    {
        browseButton = new KMButton(this, Ikeyman.getNLSResString("GUI_BUTTON_LABEL_BROWSE"));
        okButton = new KMButton(this, Ikeyman.getNLSResString("GUI_BUTTON_LABEL_OK"));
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
        // Help stays visible but disabled when no help is available.
        if (! Ikeyman.isHelpAvailable())
             helpButton.setEnabled(false);
    }

    protected void setToolTips()
    {
        if (taskType == TRANSFER_KEY)
            typeChoice.setToolTipText(Ikeyman.getNLSResString("GUI_MSG_TIP_KEY_FILE_TYPE"));
        else if (taskType == EXTRACT_DATA)
            typeChoice.setToolTipText(Ikeyman.getNLSResString("GUI_MSG_TIP_DATA_TYPE"));
        fileNameField.setToolTipText(Ikeyman.getNLSResString("GUI_MSG_TIP_FILE_NAME"));
        dirNameField.setToolTipText(Ikeyman.getNLSResString("GUI_MSG_TIP_FILE_LOCATION"));
    }

    public int getTransferType()
    {
        return transferType;
    }

    /**
     * Null after Cancel or window closing, because fileName is set to null there.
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
     * Changes only the text field; fileName is read from the field again when OK is pressed.
     */
    public void setFileName(String fileNameIn)
    {
        fileNameField.setText(fileNameIn);
    }

    public void setDirName(String dirNameIn)
    {
        dirNameField.setText(dirNameIn);
    }

    /**
     * For extract tasks, index 0, 1 and 2 give codes 8, 9 and 10, and any other index, including
     * -1 with nothing selected, gives 8.
     */
    public int getFileTypeSelected()
    {
        // map the selected list index to a file type code
        int typeIndex = typeChoice.getSelectedIndex();
        if (taskType == EXTRACT_DATA) {
            if (typeIndex == 0)
                fileTypeSelected = 8;
            else if (typeIndex == 1)
                fileTypeSelected = 9;
            else if (typeIndex == 2)
                fileTypeSelected = 10;
            else
                fileTypeSelected = 8;
        } else if (taskType == TRANSFER_KEY) {
            // Entry 0 is the PFX entry (code 7); entries 1 to 6 are returned as the same number.
            // Any other index gives 0.
            typeIndex = listedDatabaseType(typeIndex);
            switch(typeIndex) {
            case 0:
                fileTypeSelected = 7;
                break;
            case 1:
                fileTypeSelected = 1;
                break;
            case 2:
                fileTypeSelected = 2;
                break;
            case 3:
                fileTypeSelected = 3;
                break;
            case 4:
                fileTypeSelected = 4;
                break;
            case 5:
                fileTypeSelected = 5;
                break;
            case 6:
                fileTypeSelected = 6;
                break;
            default:
                fileTypeSelected = 0;
            }
        } else
            fileTypeSelected = 0;
        return fileTypeSelected;
    }

    // Walks up the parent chain to the enclosing Frame, or null if there is none
    private static Frame findFrameForChild(Component child)
    {
        Component component = child;
        // Stops at the first Frame going up the parent chain; the dialog's owner is a Frame, so
        // error and browse dialogs are attached to that window.
        while (component != null && !(component instanceof Frame))
            component = component.getParent();
        return (Frame) component;
    }

    public void actionPerformed(ActionEvent event)
    {
        Object eventObj = event.getSource();
        String actionCommand = event.getActionCommand();
        if (actionCommand.equals("OK")) {
            fileName = fileNameField.getText();
            dirName  = dirNameField.getText();
            // Three rejects keep the dialog open with focus on the name: an empty name, a star
            // pattern still in place, or a name that trimBlankSpace reduces to null.
            if (fileName.equals("") || fileName.indexOf('*') >= 0 || ((KMUtil.trimBlankSpace(fileName) == null))) {
                 KMFrame.errorHandler(findFrameForChild(this),
                    KMSystem.getNLSErrString("GSKKM_ERR_CMN_INVALID_FILE_NAME"));
                 fileNameField.requestFocus();
                 return;
            }
            if (dirName == null || dirName.equals(""))
                dirName = currWorkingDirName;
            // Ensures dirName ends with the separator, so "/tmp" becomes "/tmp/" for callers that
            // join it with the file name, and before the compare with browserDirName.
            if (!dirName.endsWith(File.separator))
                dirName = new StringBuffer(dirName).append(File.separator).toString();
            // The existing-file check is skipped only when the platform setting says the file
            // dialog confirmed overwriting and the name and directory still equal what Browse
            // returned.
            if (!(Ikeyman.isOverwriteConfirmedFileDialog() && fileName.equals(browserFileName) && dirName.equals(browserDirName))) {
                if (mode == FileDialog.SAVE) {
                    File fd = new File(dirName, fileName);
                    if (fd.exists()) {
                        // Code 10 is the third extract data type; for it the user chooses between
                        // adding to the existing file and creating a new one.
                        if (getFileTypeSelected() == 10) {
                            String[] opts =
                            {Ikeyman.getNLSResString("GUI_BUTTON_LABEL_ADDTO"),
                            Ikeyman.getNLSResString("GUI_BUTTON_LABEL_CREATE")};
                            int response = JOptionPane.showOptionDialog(this,
                                               MessageFormat.format(Ikeyman.getNLSResString("GUI_DIALOG_QST_REPLACE_OR_ADD"), new Object[] {fileName}),
                                               null,
                                               JOptionPane.DEFAULT_OPTION,
                                               JOptionPane.QUESTION_MESSAGE,
                                               null,
                                               opts,
                                               opts[0]);
                           // Response 1 is the second option, create, which deletes the existing
                           // file; add or closing the question keeps it, and the dialog closes in
                           // all three cases.
                           if (response == 1)
                               fd.delete();
                        } else {
                            // For other types, anything but YES keeps the dialog open so another
                            // name can be entered.
                            if (KMFrame.showConfirmDialog(findFrameForChild(this), Ikeyman.getNLSResString("GUI_DIALOG_QST_OVERWRITE_KDB_FILE"),
                                1) != JOptionPane.YES_OPTION) {
                                fileNameField.requestFocus();
                                return;
                            }
                        }
                    }
                }
            }
            if (Ikeyman.printDebugMsg)
                Ikeyman.debugMsg("DEBUG......KeyFileDialog to hide");
            // Hiding the modal dialog returns control to the caller, which then reads the getters.
            diagInstance.setVisible(false);
            if (Ikeyman.printDebugMsg)
                Ikeyman.debugMsg("DEBUG......KeyFileDialog after hide");
        } else if (actionCommand.equals("Cancel")) {
            if (Ikeyman.printDebugMsg)
                Ikeyman.debugMsg("Cancel button is hit\n");
            // Setting both to null is how callers see that the dialog was cancelled.
            fileName = null;
            dirName = null;
            diagInstance.setVisible(false);
        } else if (actionCommand.equals("Browse")) {
            if (Ikeyman.printDebugMsg)
                Ikeyman.debugMsg("Browse button is hit\n");
            // Opens the system file dialog in the current mode, so after Export or Import it
            // matches the chosen direction.
            FileDialog dialog = new FileDialog(findFrameForChild(this), Ikeyman.getNLSResString("GUI_DIALOG_TITLE_FILE_NAME"), mode);
            dialog.setFile(fileNameField.getText());
            dialog.setDirectory(dirNameField.getText());
            Dimension cDiagSize = dialog.getSize();
            // Centres the browser on the screen using the size stored in Ikeyman.screenSize.
            dialog.setLocation((Ikeyman.screenSize.width - cDiagSize.width) / 2, (Ikeyman.screenSize.height - cDiagSize.height) / 2);
            dialog.setVisible(true);
            browserFileName = dialog.getFile();
            // A null file means Browse was cancelled, and the fields keep their text.
            if (browserFileName != null){
                fileNameField.setText(browserFileName);
                browserDirName = dialog.getDirectory();
                dirNameField.setText(browserDirName);
                fileName = browserFileName;
                dirName = browserDirName;
            }
            dialog.dispose();
        } else if (actionCommand.equals("Export")) {
            // Switching direction also switches the mode, which turns the OK existing-file check
            // on for export and off for import.
            transferType  = TRANSFER_KEY_EXPORT;
            mode = FileDialog.SAVE;
        } else if (actionCommand.equals("Import")) {
            transferType  = TRANSFER_KEY_IMPORT;
            mode = FileDialog.LOAD;
        } else if (actionCommand.equals("Help")) {
            Ikeyman.showHelpWindow(this, "packages.html");
        }
    }
    /**
     * A JComboBox sends an event for the deselected item and another for the selected one; both
     * read the current index, so the second sets the same text again.
     */
    public void itemStateChanged(ItemEvent event)
    {
        Object eventObj = event.getItem();
        Object eventSrc = event.getSource();
        if (Ikeyman.printDebugMsg)
            Ikeyman.debugMsg(new StringBuffer().append("getItem=").append(eventObj).append(", getSource=").append(eventSrc).append(event.getStateChange()).toString());
        int rc = typeChoice.getSelectedIndex();
        if (taskType == EXTRACT_DATA) {
            // Every extract type first goes back to the default location; only the third type then
            // moves it to its own location.
            dirNameField.setText(currWorkingDirName);
            if (rc==0){
                fileNameField.setText(KeyDatabase.DEFAULT_CERTIFICATE_NAME_ARM);
                return;
            } else if (rc==1) {
                fileNameField.setText(KeyDatabase.DEFAULT_CERTIFICATE_NAME_DER);
                return;
            } else if (rc==2) {
                fileNameField.setText(KeyDatabase.DEFAULT_SSLIGHT_EXTRACT_FILE_NAME);
                dirNameField.setText(KeyDatabase.DEFAULT_SSLIGHT_EXTRACT_FILE_LOCATION);
                return;
            } else {
                fileNameField.setText(KeyDatabase.DEFAULT_CERTIFICATE_NAME_ARM);
                return;
            }
        } else {
            // Maps the list index to a database type, as in getFileTypeSelected; types above 0
            // also get their default location.
            rc = listedDatabaseType(rc);
            if (rc > 0)
                dirNameField.setText(KeyDatabase.getDefaultKeyDbFileLocation(rc));
            switch (rc) {
                case 0:
                    // The PKCS12 entry gets back both the initial star name and the PKCS12
                    // location.
                    fileNameField.setText(new StringBuffer("*").append(KeyDatabase.DEFAULT_PKCS12_FILE_NAME_EXT).toString());
                    dirNameField.setText(KeyDatabase.DEFAULT_PKCS12_FILE_LOCATION);
                    break;
                case 1:
                     fileNameField.setText(new StringBuffer("*").append(KeyDatabase.DEFAULT_KEYDB_NAME_EXT_CMS).toString());
                     break;
                case 2:
                     fileNameField.setText(new StringBuffer("*").append(KeyDatabase.DEFAULT_KEYDB_NAME_EXT_WEBDB).toString());
                     break;
                case 3:
                     fileNameField.setText(new StringBuffer("*").append(KeyDatabase.DEFAULT_KEYDB_NAME_EXT_SSLIGHT).toString());
                     break;
                case 4:
                     fileNameField.setText(new StringBuffer("*").append(KeyDatabase.DEFAULT_KEYDB_NAME_EXT_SSLINK).toString());
                     break;
                case 5:
                     fileNameField.setText(new StringBuffer("*").append(KeyDatabase.DEFAULT_KEYDB_NAME_EXT_CDSA).toString());
                     break;
                case 6:
                     fileNameField.setText(new StringBuffer("*").append(KeyDatabase.DEFAULT_KEYDB_NAME_EXT_BERKELEY).toString());
                     break;
                // An index with no entry, such as -1 with nothing selected, clears the name and
                // leaves the location as it is.
                default:
                     fileNameField.setText("");
                     break;
            }
        }
    }

    /**
     * Every focus event sent to the dialog itself, gained or lost, moves focus to OK.
     */
    public void processFocusEvent(FocusEvent event)
    {
        okButton.requestFocus();
    }

    /**
     * Window closing works like Cancel: it sets the results to null and hides the dialog.
     */
    static class DiagAdapter extends WindowAdapter
    {
           private KeyFileDialog dialog;

        public void windowClosing(WindowEvent e)
        {
            // A nested class, so it can write the dialog's private result fields directly.
            dialog.fileName = null;
            dialog.dirName = null;
            if (Ikeyman.printDebugMsg)
                Ikeyman.debugMsg("DEBUG......KeyFileDialog WindowAdapter to hide");
            dialog.setVisible(false);
            if (Ikeyman.printDebugMsg)
                Ikeyman.debugMsg("DEBUG......KeyFileDialog WindowAdapter after hide");
        }

        DiagAdapter(KeyFileDialog diagIn)
        {
            dialog = diagIn;
        }
    }

}
