/*
 * Modal Swing dialog that lets the user pick a key database type, a file name and a location, then
 * hands the choice back through getFileName, getDirName and getSelectedKeyDbType. The constructor
 * builds every widget through populateFields before laying them out, so those widgets must exist
 * before any layout call. Because the dialog is modal, setVisible(true) blocks its caller until
 * OK, Cancel or window closing hides it; Cancel and closing null fileName and dirName to signal
 * that nothing was chosen. Browse opens an AWT FileDialog and records its result, so OK can skip
 * the overwrite prompt for an unchanged browse choice, and changing the type resets the fields to
 * that type's defaults.
 */
package com.ibm.gsk.ikeyman.awt;

import com.ibm.gsk.ikeyman.Ikeyman;
import com.ibm.gsk.ikeyman.basic.IkeymanConstants;
import com.ibm.gsk.ikeyman.basic.KMSystem;
import com.ibm.gsk.ikeyman.basic.KMUtil;
import com.ibm.gsk.ikeyman.basic.KeyDatabase;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;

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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Locale;

/**
 * Modal dialog for choosing a key database type, file name and location.
 */
public class KeyDbFileDialog extends JDialog implements IkeymanConstants,  ActionListener, ItemListener {

    private KMButton okButton;
    private KMButton cancelButton;
    private KMButton helpButton;
    private KMButton browseButton;
    private JLabel typeLabel;
    private JComboBox typeChoice;
    /**
     * Parallel to the items of typeChoice index for index, so a combo index maps straight to a key
     * database type code here.
     */
    private int[] types;

    private JLabel fileNameLabel;
    private JTextField fileNameField;
    private JLabel dirNameLabel;
    private JTextField dirNameField;

    /**
     * Also the fallback location that OK uses when the location field is left blank.
     */
    private String currWorkingDirName; // default location for the selected
                                       // key database type
    private int mode;
    /**
     * Set only by Browse; OK compares the final name against this value to decide whether the
     * overwrite prompt can be skipped.
     */
    private String browserFileName;
    private String browserDirName;
    /**
     * Result fields read by getFileName and getDirName; null after Cancel or window close,
     * otherwise set by OK or Browse.
     */
    private String fileName;
    private String dirName;
    /**
     * Cached type code, refreshed from the combo by getSelectedKeyDbType and itemStateChanged.
     */
    private int keyDbTypeSelected;
    private JPanel fileNamePanel;
    private JDialog diagInstance;

    /**
     * Makes closing the window through its frame control behave like Cancel by clearing both
     * result fields before hiding.
     */
    class DiagAdapter extends WindowAdapter {

        DiagAdapter(KeyDbFileDialog p) {
            parent = p;
        }

        // Closing window means the same as pressing "Cancel" button

        public void windowClosing(WindowEvent e) {
            parent.fileName = null;
            parent.dirName = null;
            parent.setVisible(false);
        }

        KeyDbFileDialog parent;
    }

    public KeyDbFileDialog(Frame parentFrame, String title) {
        // Defaults to LOAD mode, in which OK never asks about overwriting an existing file.
        this(parentFrame, title, FileDialog.LOAD);
    }

    /**
     * KeyDbFileDialog constructor.
     * 
     * @param parent
     *            - reference to the parent window.
     * @param title
     *            - title of the select file dialog window.
     */
    public KeyDbFileDialog(Frame parent, String title, int imode) {

        super(parent, title, true);
        // The mode is passed on to the Browse FileDialog and checked for SAVE in OK before an
        // existing file is overwritten.
        mode = imode;
        diagInstance = this;

        // set ok, cancel, help buttons and text input fields first
        populateFields();

        // GridBagLayout needs constraints set per component before it is added, and setConstraints
        // stores a copy, so one gc object can be reused and changed between calls. A gridwidth of
        // REMAINDER ends a row: row 1 holds type label and combo, row 2 holds label, field and
        // Browse, and in row 3 the location field spans 2 cells so it lines up under the name
        // field and Browse.
        fileNamePanel = new JPanel();
        GridBagLayout g = new GridBagLayout();
        GridBagConstraints gc = new GridBagConstraints();
        fileNamePanel.setLayout(g);

        // row 1
        gc.anchor = GridBagConstraints.WEST;
        gc.gridwidth = 1;
        gc.insets = new Insets(5, 5, 5, 5);// top, left, bottom, right
        g.setConstraints(typeLabel, gc);

        gc.anchor = GridBagConstraints.WEST;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.insets = new Insets(5, 5, 5, 5);// top, left, bottom, right
        g.setConstraints(typeChoice, gc);

        // row 2
        gc.anchor = GridBagConstraints.WEST;
        gc.gridwidth = 1;
        gc.insets = new Insets(5, 5, 5, 5);// top, left, bottom, right
        g.setConstraints(fileNameLabel, gc);

        gc.anchor = GridBagConstraints.WEST;
        gc.gridwidth = 1;
        gc.insets = new Insets(5, 5, 5, 5);// top, left, bottom, right
        g.setConstraints(fileNameField, gc);

        gc.anchor = GridBagConstraints.WEST;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.insets = new Insets(5, 0, 5, 5);// top, left, bottom, right
        g.setConstraints(browseButton, gc);

        // row 3
        gc.anchor = GridBagConstraints.WEST;
        gc.gridwidth = 1;
        gc.insets = new Insets(10, 5, 5, 5);// top, left, bottom, right
        g.setConstraints(dirNameLabel, gc);

        gc.anchor = GridBagConstraints.WEST;
        gc.gridwidth = 2;
        gc.insets = new Insets(10, 5, 5, 5);// top, left, bottom, right
        g.setConstraints(dirNameField, gc);

        fileNamePanel.add(typeLabel);
        fileNamePanel.add(typeChoice);
        fileNamePanel.add(fileNameLabel);
        fileNamePanel.add(fileNameField);
        fileNamePanel.add(browseButton);
        fileNamePanel.add(dirNameLabel);
        fileNamePanel.add(dirNameField);

        BevelBorder sb = new SoftBevelBorder(BevelBorder.LOWERED);

        KMHorizontalButtonPanel buttonPanel = new KMHorizontalButtonPanel();
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        buttonPanel.add(helpButton);
        buttonPanel.equalizeButtons();

        JPanel inputPanel = new JPanel();
        inputPanel.setLayout(new BorderLayout());
        inputPanel.add(fileNamePanel, BorderLayout.CENTER);
        inputPanel.add(buttonPanel, BorderLayout.SOUTH);
        inputPanel.setBorder(new BevelBorder(BevelBorder.RAISED));
        Container diagC = this.getContentPane();
        diagC.setLayout(new BorderLayout());
        diagC.add(inputPanel, BorderLayout.CENTER);

        addWindowListener(new DiagAdapter(this));

        // pack sizes the dialog to the preferred sizes of the laid-out panels before resizing is
        // turned off.
        pack();
        setResizable(false);

        // Set focus to fileNameField

        fileNameField.requestFocus();

    }

    protected void populateFields() {
        // Input fields must come first, because setToolTips calls methods on typeChoice,
        // fileNameField and dirNameField and would fail on null references.
        populateInputFields();
        populateButtons();
        setToolTips();
    }

    protected void populateInputFields() {

        typeLabel = new JLabel(Ikeyman.getNLSResString("GUI_LABEL_DBTYPE"));
        typeChoice = new JComboBox();
        // The first supported type becomes the initial selection, matching the combo, which
        // selects its first added item by itself.
        types = KeyDatabase.getSupportedDatabaseTypes();
        for (int i = 0; i < types.length; i++) {
            typeChoice.addItem(getKeyDbTypeNLSName(types[i]));
        }
        // The listener is added only after all items exist, so the automatic selection of the
        // first item during addItem does not trigger itemStateChanged.
        typeChoice.addItemListener(this);
        keyDbTypeSelected = types[0];

        // Field width in columns: 30 by default, doubled to 60 when the default locale language is
        // Japanese.
        int nCol = 30;
        String language = Locale.getDefault().getLanguage();
        if (language.equals("ja")) {
            nCol *= 2;
        }

        fileNameLabel = new JLabel(Ikeyman.getNLSResString("GUI_LABEL_FILENAME"));
        fileNameField = new JTextField(KeyDatabase.getDefaultKeyDbFileName(keyDbTypeSelected), nCol);
        currWorkingDirName = KeyDatabase.getDefaultKeyDbFileLocation(keyDbTypeSelected);
        dirNameLabel = new JLabel(Ikeyman.getNLSResString("GUI_LABEL_LOCATION"));
        dirNameField = new JTextField(currWorkingDirName, nCol);

        // Korean and Japanese locales switch both text fields to the application's monospaced
        // font.
        if (language.equals("ko") || language.equals("ja")) {
            fileNameField.setFont(Ikeyman.defaultMonospacedFont);
            dirNameField.setFont(Ikeyman.defaultMonospacedFont);
        }
    }

    protected void populateButtons() {
        // set ok cancel help buttons first
        browseButton = new KMButton(this, Ikeyman.getNLSResString("GUI_BUTTON_LABEL_BROWSE"));
        okButton = new KMButton(this, Ikeyman.getNLSResString("GUI_BUTTON_LABEL_OK"));
        cancelButton = new KMButton(this, Ikeyman.getNLSResString("GUI_BUTTON_LABEL_CANCEL"));
        helpButton = new KMButton(this, Ikeyman.getNLSResString("GUI_BUTTON_LABEL_HELP"));

        // Register an identifier with each button
        // for easier processing of ACTION PERFORMED events
        browseButton.setActionCommand("Browse");
        okButton.setActionCommand("OK");
        cancelButton.setActionCommand("Cancel");
        helpButton.setActionCommand("Help");

        // register the button with an action listener
        browseButton.addActionListener(this);
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        helpButton.addActionListener(this);
        // Help stays visible but disabled when no help is available, so actionPerformed never
        // receives the Help command in that case.
        if (!Ikeyman.isHelpAvailable()) {
            helpButton.setEnabled(false);
        }
    }

    protected void setToolTips() {
        typeChoice.setToolTipText(Ikeyman.getNLSResString("GUI_MSG_TIP_DBTYPE_CHOICE"));
        fileNameField.setToolTipText(Ikeyman.getNLSResString("GUI_MSG_TIP_DBFILE_NAME"));
        dirNameField.setToolTipText(Ikeyman.getNLSResString("GUI_MSG_TIP_FILE_LOCATION"));
    }

    /**
     * Returns a file name to a caller - the one that was typed by a user at the
     * dialog window prompt or chosen by a user using a file browser dialog.
     */
    public String getFileName() {
        // fileName is null after Cancel or close and otherwise holds the OK or Browse text; either
        // way it goes through KMUtil.trimBlankSpace.
        return KMUtil.trimBlankSpace(fileName);
    }

    /**
     * Returns a directory name the same way as getFileName() method
     */
    public String getDirName() {
        return KMUtil.trimBlankSpace(dirName);
    }

    /**
     * Returns the list of key database types supported in this file dialog.
     *  
     */
    public int[] getKeyDbTypes() {
        return types;
    }

    /**
     * Sets the key database types supported in this file dialog. 
     */
    public void setKeyDbTypes(int[] newTypes) {

        // Any rejected input returns silently and leaves the current list untouched: a null or
        // empty array, more entries than the supported list, a value outside 1 to 10, or a value
        // not in the supported list. For example, {1, 7} is accepted when both are supported,
        // while {1, 11} is rejected on the range check.
        if ( ( newTypes == null ) || (newTypes.length <= 0)) {
            return;
        } else {
            //  Verify if keytypes in the array supported
            int[] supportedTypes = KeyDatabase.getSupportedDatabaseTypes();     
            if (newTypes.length > supportedTypes.length) {
                return;
            }                
            for (int i=0; i<newTypes.length; i++) {
                if ( (newTypes[i] < 0) || 
                     (newTypes[i] == 0) ||
                     (newTypes[i] > 10)) {
                    return;
                }
                boolean typeFound = false;
                for (int j=0; j<supportedTypes.length; j++) {
                    if (newTypes[i] == supportedTypes[j]) {
                        typeFound = true;
                        break;
                    }
                }
                if (!typeFound) {
                    return;
                }       
            }        
            
            // Now we are ready to modify the choice list                
            if (Ikeyman.printDebugMsg) Ikeyman.debugMsg("ComboBox: removeAllItems...");
            // Entries are copied one by one into a fresh array, so later changes to the caller's
            // array do not alter the combo mapping.
            types = new int[newTypes.length];
            typeChoice.removeAllItems();
            for (int i=0; i<newTypes.length; i++) {
                types[i] = newTypes[i];
                if (Ikeyman.printDebugMsg) Ikeyman.debugMsg("ComboBox: addItem(" + newTypes[i] + ")");
                typeChoice.addItem(getKeyDbTypeNLSName(newTypes[i]));
            }
            // Default selected item is at index 0
            typeChoice.setSelectedIndex(0);
        }
    }
    
    /**
     * Returns an NLS name for the specified key database type.
     */
    public static String getKeyDbTypeNLSName(int keyDbType) {
        // Codes 1 to 7 map to resource strings; any other value, including 8 to 10, which
        // setKeyDbTypes's range check admits, yields an empty label.
        String keyDbName = "";
        switch (keyDbType) {
            case 1:
                keyDbName = Ikeyman.getNLSResString("GUI_LABEL_DBTYPE_CMS"); 
                break;
            case 2:
                keyDbName = Ikeyman.getNLSResString("GUI_LABEL_DBTYPE_WEBDB"); 
                break;   
            case 3:
                keyDbName = Ikeyman.getNLSResString("GUI_LABEL_DBTYPE_SSLIGHT"); 
                break;    
            case 4:
                keyDbName = Ikeyman.getNLSResString("GUI_LABEL_DBTYPE_SSLINK"); 
                break;  
            case 5:
                keyDbName = Ikeyman.getNLSResString("GUI_LABEL_DBTYPE_CDSA"); 
                break;  
            case 6:
                keyDbName = Ikeyman.getNLSResString("GUI_LABEL_DBTYPE_BERKELEY"); 
                break;  
            case 7:
                keyDbName = Ikeyman.getNLSResString("GUI_LABEL_KEY_FILE_TYPE_PFX"); 
                break;     
            default:  
                keyDbName = ""; 
                break;              
        }
        return keyDbName;
    }

    /**
     * Returns the key database type selected in this dialog.
     */
    public int getSelectedKeyDbType() {
        // Reads the live combo index instead of trusting the cached field, then refreshes the
        // cache with the result.
        this.keyDbTypeSelected = types[typeChoice.getSelectedIndex()];
        return this.keyDbTypeSelected;
    }
    
    /**
     * Handles the OK, Cancel, Browse and Help buttons.
     */
    public void actionPerformed(ActionEvent e) {

        // Each command is tested in its own if, and the four strings differ, so only one branch
        // runs per event.
        String command = e.getActionCommand();

        if (command.equals("OK")) {

            fileName = fileNameField.getText();
            dirName = dirNameField.getText();

            // Check if file name is blank or null or '*', if not, accept

            if (fileName.equals("") || fileName.indexOf('*') >= 0 || KMUtil.trimBlankSpace(fileName) == null) {
                // A name that is empty, contains '*', or trims to nothing is refused with an
                // error, focus returns to the name field, and the dialog stays open.
                KMFrame.errorHandler(findFrame(this),
                        KMSystem.getNLSErrString("GSKKM_ERR_CMN_INVALID_FILE_NAME"));                
                fileNameField.requestFocus();
                return;
            }

            // A blank location falls back to the default location of the selected type, e.g. "" or
            // "   " becomes currWorkingDirName.
            if (dirName == null || dirName.trim().length() == 0) {
                dirName = currWorkingDirName;
            }
            // Ensures a trailing separator, e.g. "/keys" becomes "/keys/" on Unix, so the
            // comparison with browserDirName below sees the normalized form.
            if (!dirName.endsWith(File.separator)) {
                dirName = dirName + File.separator;
            }

            // The overwrite check is skipped only when Ikeyman.isOverwriteConfirmedFileDialog() is
            // true and both name and location still equal what Browse returned; editing either
            // field after browsing brings the check back.
            if ( ! Ikeyman.isOverwriteConfirmedFileDialog() ||
                 ! fileName.equals(browserFileName) ||
                 ! dirName.equals(browserDirName) ) {

                if (mode == FileDialog.SAVE) {

                    File file = new File(dirName, fileName);
                    if (file != null) {
                        if (file.exists()) {
                            Frame parent = findFrame(this);
                            // Any answer other than 0 cancels the OK: focus goes back to the name
                            // field and the dialog stays open for a new name.
                            if (KMFrame.showConfirmDialog(
                                                    parent, 
                                                    Ikeyman.getNLSResString("GUI_DIALOG_QST_OVERWRITE_KDB_FILE"),
                                                    0) != 0) {
                                fileNameField.requestFocus();                                 
                                return;
                            }
                        }
                    }
                }
            }

            // Hiding the modal dialog lets the blocked setVisible(true) call in the caller return
            // with fileName and dirName filled in.
            setVisible(false);
        }

        if (command.equals("Cancel")) {

            if (Ikeyman.printDebugMsg) Ikeyman.debugMsg("Cancel button is hit\n");

            // Null results are how callers tell a cancel apart from a real choice.
            fileName = null;
            dirName = null;
            setVisible(false);
        }

        if (command.equals("Browse")) {

            if (Ikeyman.printDebugMsg) Ikeyman.debugMsg("Browse button is hit\n");

            // The browser opens in the same LOAD or SAVE mode, starts in the directory typed in
            // the location field, and uses "*" plus the selected type's extension as its initial
            // file pattern.
            FileDialog fd = new FileDialog(findFrame(this), Ikeyman.getNLSResString("GUI_DIALOG_TITLE_KEYDBFILE"), mode);
            fd.setFile("*" + KeyDatabase.getKeyDbFileExtensionWithType( getSelectedKeyDbType() ));
            fd.setDirectory(dirNameField.getText());

            // display FileDialog in the middle of the screen
            Dimension d = fd.getSize();
            fd.setLocation((Ikeyman.screenSize.width - d.width) / 2, (Ikeyman.screenSize.height - d.height) / 2);
            fd.setVisible(true);

            // FileDialog.getFile returns null when the user cancels the browser, in which case the
            // fields keep their earlier text.
            browserFileName = fd.getFile();
            if (browserFileName != null) {  // user selects ok in the fd window
                fileNameField.setText(browserFileName);
                browserDirName = fd.getDirectory();
                dirNameField.setText(browserDirName);
                // The browsed values are recorded in both the result fields and the browser
                // fields, so a later OK with unchanged text can match them.
                fileName = browserFileName;
                dirName = browserDirName;
            } 
            fd.dispose();
        }

        if (command.equals("Help")) {
            // Opens the help page for this dialog, owned by this dialog window.
            Ikeyman.showHelpWindow(this, "packages.html");
        }

    }

    /**
     * Returns the nearest enclosing Frame of the given component, or null.
     */
    private static Frame findFrame(Component component) {
        // Walks up the parent chain; for this dialog that reaches the owner frame given to the
        // constructor, and it returns null if no Frame encloses the component.
        while (component != null && !(component instanceof Frame)) {
            component = component.getParent();
        }
        return (Frame) component;
    }

    /**
     * Update the file directory input fields and choice list when 
     * a different key database type is chosen.
     */
    public void itemStateChanged(ItemEvent e) {

        // Item and source are read only for the debug message.
        Object src = e.getItem();
        Object src2 = e.getSource();

        int sel = typeChoice.getSelectedIndex();
        if (Ikeyman.printDebugMsg)
            Ikeyman.debugMsg("getItem=" + src + ", getSource=" + src2 + e.getStateChange() + ", selectedIndex=" + sel);
        
        // selectedIndex is -1 while the combo has no selection, such as when setKeyDbTypes clears
        // it, so the handler falls back to the first type.
        if (sel < 0) {
            sel = 0;
        }

        this.keyDbTypeSelected = types[sel];

        // The state change type is not checked, so both the deselect and select events of one
        // change run this; both read the same selected index and give the same result. Any name or
        // location the user typed is replaced by the new type's defaults.
        fileNameField.setText(KeyDatabase.getDefaultKeyDbFileName(this.keyDbTypeSelected));
        currWorkingDirName = KeyDatabase.getDefaultKeyDbFileLocation(this.keyDbTypeSelected);
        dirNameField.setText(currWorkingDirName);           
    }
    
    /**
     * Set the focus to OK button.
     */
    public void processFocusEvent(FocusEvent e) {
        // Every focus event delivered here, gained or lost, sends focus to OK, and super is not
        // called, so FocusListeners registered on the dialog are not notified.
        this.okButton.requestFocus();
    }
}
