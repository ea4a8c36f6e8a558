/*
 * Modal dialog that collects a file name, a location and a type from the user, either to transfer
 * a key database (optionally choosing export or import with radio buttons) or to extract data. The
 * primary constructor builds its components through populateFields and then arranges them in a
 * grid bag. It must run populateTypeChoices first, because the default file name pattern is built
 * from the selected type. actionPerformed handles the OK, Cancel, Browse, Export, Import and Help
 * commands, and itemStateChanged resets the default name and location when the type changes. Once
 * the dialog hides, callers read getFileName, getDirName, getTransferType and getFileTypeSelected;
 * the name and directory are null after Cancel or after closing the window.
 */
package com.ibm.gsk.ikeyman.awt;

import com.ibm.gsk.ikeyman.Ikeyman;
import com.ibm.gsk.ikeyman.basic.IkeymanConstants;
import com.ibm.gsk.ikeyman.basic.KMSystem;
import com.ibm.gsk.ikeyman.basic.KMUtil;
import com.ibm.gsk.ikeyman.basic.KeyStoreManager;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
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

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;

public class KeyFileDialog extends JDialog implements IkeymanConstants, ActionListener, ItemListener{

    /**
     * These four codes are distinct bit values (1, 2, 4, 8), but this class only compares them for
     * equality. taskType holds TRANSFER_KEY or EXTRACT_DATA, and transferType holds
     * TRANSFER_KEY_EXPORT or TRANSFER_KEY_IMPORT.
     */
    public static final int TRANSFER_KEY = 1;
    public static final int TRANSFER_KEY_EXPORT = 1 << 1;
    public static final int TRANSFER_KEY_IMPORT = 1 << 2;
    public static final int EXTRACT_DATA = 1 << 3;

    /**
     * getTypeChoiceLabels returns this array itself for EXTRACT_DATA, so the combo box lists these
     * labels in this order. getFileTypeSelected maps index 0 to code 8 and index 1 to code 9, and
     * itemStateChanged maps the same indexes to the ARM and DER default names.
     */
    public static String[] DEFAULT_EXPORT_DATA_TYPES = new String[] {    Ikeyman.getNLSResString("GUI_LABEL_DATA_TYPE_BASE64"),
                                                                        Ikeyman.getNLSResString("GUI_LABEL_DATA_TYPE_DER") };

    /**
     * Closing the window from its frame ends the dialog the same way Cancel does: both result
     * fields are cleared before hiding, so callers cannot tell a close from a cancel.
     */
    static class DiagAdapter extends WindowAdapter {

        private final KeyFileDialog owner;

        DiagAdapter(KeyFileDialog owner) {
            this.owner = owner;
        }

        public void windowClosing(WindowEvent evt) {
            owner.fileName = null;
            owner.dirName = null;
            KMUtil.debugMsg("DEBUG......KeyFileDialog WindowAdapter to hide");
            owner.setVisible(false);
            KMUtil.debugMsg("DEBUG......KeyFileDialog WindowAdapter after hide");
        }
    }

    /**
     * taskType chooses the type label, the choice list, the tooltip, the initial type code and the
     * event handling branches used throughout the dialog.
     */
    private int taskType = TRANSFER_KEY;

    /**
     * The radio buttons are created when the task is not EXTRACT_DATA and this flag is set. The
     * constructor places them on screen only for TRANSFER_KEY with this flag set.
     */
    private boolean isExportAllowed = true;
    
    /**
     * Starts as import. The constructor switches it to export when the radio panel is shown, and
     * the Export and Import commands keep it in step with mode.
     */
    private int transferType = TRANSFER_KEY_IMPORT;
    private JRadioButton exportRButton;
    private JRadioButton importRButton;
    private ButtonGroup buttonGroup;
    
    // Declare the necessary GUI components
	private KMButton okButton, cancelButton, helpButton, browseButton;

	private JLabel typeLabel;
	private JComboBox typeChoice;
	private JLabel fileNameLabel;
	private JTextField fileNameField;
	private JLabel dirNameLabel;
	private JTextField dirNameField;
	private KeyStoreManager keyDb;

	private String currWorkingDirName;

	/**
	 * Holds FileDialog.LOAD or FileDialog.SAVE. SAVE turns on the overwrite check in OK and makes
	 * Browse open a save chooser instead of an open chooser.
	 */
	private int mode;	
	/**
	 * Records the last name and directory approved in the file chooser. OK compares them with the
	 * field values to skip a second overwrite question when
	 * Ikeyman.isOverwriteConfirmedFileDialog() allows it.
	 */
	private String browserFileName;
	private String browserDirName;
	private JDialog diagInstance;
	/**
	 * Set only in itemStateChanged, so it stays 0 until the user changes the type. A value of 2
	 * locks the name fields and suppresses the empty-name error on OK.
	 */
	private int KeyStoreIndex;
	private int keyDbType = 0;
	/**
	 * These are the dialog's results. OK sets them from the fields, adding a trailing separator to
	 * the directory. Browse sets them from the chooser. Cancel and window close set both to null.
	 */
	private String fileName;
	private String dirName;
	/**
	 * Holds only a default until getFileTypeSelected recomputes it from the current combo
	 * selection.
	 */
	private int fileTypeSelected;
	
	private JPanel fileNamePanel;

	// Name of the currently selected key database type
	private String dbTypeString;

	// Opens a dialog for getting key file from user
	public KeyFileDialog(JFrame parentFrame, String fileNameLabelText) {
	    // Opens in LOAD mode with no key database and the TRANSFER_KEY task.
	    this(parentFrame, fileNameLabelText, FileDialog.LOAD);
	}

	public KeyFileDialog(JFrame parentFrame, String fileNameLabelText, int mode) {
	    this(parentFrame, fileNameLabelText, (KeyStoreManager) null, TRANSFER_KEY, mode);
	}

    /**
     * When export is allowed, the dialog starts in SAVE mode. This matches the export radio
     * button, which the primary constructor preselects without firing an action.
     */
    public KeyFileDialog(JFrame parentFrame, String fileNameLabelText, KeyStoreManager keyDb, boolean isExportAllowed) {
        this(parentFrame, fileNameLabelText, keyDb, Ikeyman.getNLSResString("GUI_LABEL_FILENAME"), TRANSFER_KEY,
                                                    isExportAllowed, KeyFileDialog.getTypeLabelText(TRANSFER_KEY),
                                                    KeyFileDialog.getTypeChoiceLabels(TRANSFER_KEY),
                                                    isExportAllowed ? FileDialog.SAVE : FileDialog.LOAD);
    }

	// Displays a dialog to select a key database filename
	public KeyFileDialog(JFrame parentFrame, String fileNameLabelText, KeyStoreManager keyDb, int taskType, int mode) {
	    this(       parentFrame, fileNameLabelText, keyDb, Ikeyman.getNLSResString("GUI_LABEL_FILENAME"),
	                taskType, false, KeyFileDialog.getTypeLabelText(taskType),
	                KeyFileDialog.getTypeChoiceLabels(taskType), mode);
	}

    public KeyFileDialog(JFrame parentFrame, String fileNameLabelText, KeyStoreManager keyDb, String locationLabelText, int taskType, int mode) {
        this(parentFrame, fileNameLabelText, keyDb, locationLabelText, taskType, false, KeyFileDialog.getTypeLabelText(taskType), KeyFileDialog.getTypeChoiceLabels(taskType), mode);
    }

	// Primary constructor - could be invoked to open up a dialog to get the key
	// file from user or to get a key file name from user for saving key
	public KeyFileDialog(JFrame parentFrame, String fileNameLabelText, KeyStoreManager keyDb, final String locationLabelText, int taskType, boolean isExportAllowed, String typeLabelText, String[] typeChoices, int mode) {
		// fileNameLabelText becomes the window title, and true makes the dialog modal, so a
		// caller's setVisible(true) blocks until a hide path runs. The locationLabelText argument
		// is what labels the file name field, because it is passed on to populateFields.
		super(parentFrame, fileNameLabelText, true);
		this.keyDb = keyDb;
		this.mode = mode;
		this.taskType = taskType;
		this.isExportAllowed = isExportAllowed;
		// Without a key database keyDbType stays 0, which then selects the default location in
		// populateNameFields.
		if (keyDb != null)
		    this.keyDbType = keyDb.getType();
		diagInstance = this;

		// Populate all of the necessary fields
        populateFields(locationLabelText, typeLabelText, typeChoices);

		// Prepare the dialog box
		// Place the label & JTextField in a dialog
		// Use a GridBagConstraints instance to assist arranging the components
		// and inter-component spacing
		fileNamePanel = new JPanel();
		// Every component laid out below is created by populateFields in the previous step, so
		// that call must come before any layout work.
		GridBagLayout layoutMgr = new GridBagLayout();
		GridBagConstraints layoutConstraints = new GridBagConstraints();
		fileNamePanel.setLayout(layoutMgr);

		// The export/import panel takes a whole grid row above the type row. Its buttons are
		// non-null here because populateTypeChoices created them under a condition that this one
		// implies.
		if (taskType == TRANSFER_KEY && isExportAllowed) {
		    
		    JPanel transferTypePanel = new JPanel();
		    transferTypePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		    transferTypePanel.add(exportRButton);
		    transferTypePanel.add(importRButton);
		    transferTypePanel.setBorder(new TitledBorder(Ikeyman.getNLSResString("GUI_LABEL_CHOOSE_ACTION_TYPE")));
		    ((TitledBorder)transferTypePanel.getBorder()).setTitleJustification(TitledBorder.LEFT);
            
		    layoutConstraints.anchor = GridBagConstraints.WEST;
            layoutConstraints.gridwidth = GridBagConstraints.REMAINDER;
            layoutConstraints.insets = new Insets(5, 5, 5, 5);
            layoutMgr.setConstraints(transferTypePanel, layoutConstraints);
            fileNamePanel.add(transferTypePanel);
		    
            // setSelected fires no ActionEvent, so mode is not changed here. The mode passed by
            // the caller must already agree with export, as the SAVE passed by the four-argument
            // constructor does.
            transferType = TRANSFER_KEY_EXPORT;
            exportRButton.setSelected(true);
            
            int test = exportRButton.isSelected() ? FileDialog.SAVE : FileDialog.LOAD;
		}

		
		// First row: the type label in one cell, then the combo box, whose REMAINDER width closes
		// the row.
		layoutConstraints.anchor = GridBagConstraints.WEST;
		layoutConstraints.gridwidth = 1;
		layoutConstraints.insets = new Insets(5, 5, 5, 5);
		layoutMgr.setConstraints(typeLabel, layoutConstraints);
		layoutConstraints.anchor = GridBagConstraints.WEST;
		layoutConstraints.gridwidth = GridBagConstraints.REMAINDER;
		layoutConstraints.insets = new Insets(5, 5, 5, 5);
		layoutMgr.setConstraints(typeChoice, layoutConstraints);

        // Second row: the file name label (1 cell), the field (2 cells) and the Browse button
        // closing the row. The button has no left inset so it sits against the field.
        layoutConstraints.anchor = GridBagConstraints.WEST;
		layoutConstraints.gridwidth = 1;
		layoutConstraints.insets = new Insets(5, 5, 5, 5);
		layoutMgr.setConstraints(fileNameLabel, layoutConstraints);
		layoutConstraints.gridwidth = 2;
		layoutMgr.setConstraints(fileNameField, layoutConstraints);
        layoutConstraints.gridwidth = GridBagConstraints.REMAINDER;
        layoutConstraints.insets = new Insets(5, 0, 5, 5);
        layoutMgr.setConstraints(browseButton, layoutConstraints);

        // Third row: the location label and field. The top inset of 10 spaces this row further
        // from the file name row.
        layoutConstraints.gridwidth = 1;
	    layoutConstraints.insets = new Insets(10, 5, 5, 5);
        layoutMgr.setConstraints(dirNameLabel, layoutConstraints);
        layoutConstraints.anchor = GridBagConstraints.WEST;
        layoutConstraints.gridwidth = 2;
        layoutConstraints.insets = new Insets(10, 5, 5, 5);
	    layoutMgr.setConstraints(dirNameField, layoutConstraints);
		
        // Set the constraints properly and place the pieces together
		fileNamePanel.add(typeLabel);
		fileNamePanel.add(typeChoice);

		// With relative gridx and gridy, the grid bag places components in the order they are
		// added. This order therefore produces the rows that the constraints above define.
		fileNamePanel.add(fileNameLabel);
		fileNamePanel.add(fileNameField);
		fileNamePanel.add(browseButton);
		fileNamePanel.add(dirNameLabel);
		fileNamePanel.add(dirNameField);
		
		BevelBorder border1 = new BevelBorder(BevelBorder.RAISED);
        SoftBevelBorder border2 = new SoftBevelBorder(SoftBevelBorder.LOWERED);
        // Only OK and Cancel are placed in the button row. The Help button is still created and
        // wired in populateButtons.
        KMHorizontalButtonPanel buttonPanel = new KMHorizontalButtonPanel();
        buttonPanel.add(okButton);
	    buttonPanel.add(cancelButton);
	    buttonPanel.equalizeButtons();

	    JPanel topPanel = new JPanel();
	    topPanel.setLayout(new BorderLayout());
	    topPanel.add(fileNamePanel, BorderLayout.CENTER);
	    topPanel.add(buttonPanel, BorderLayout.SOUTH);
	    topPanel.setBorder(border1);

		Container contentPane = getContentPane();
	    contentPane.setLayout(new BorderLayout());
	    contentPane.add(topPanel, BorderLayout.CENTER);

		// Routes the window's close control through DiagAdapter so that it clears the results.
		addWindowListener(new DiagAdapter(this));
        // pack sizes the dialog from preferred sizes, which include the text field column counts
        // chosen in populateNameFields. The dialog then stays at that size.
        pack();
        setResizable(false);

        // Initial focus goes to the import button when the action panel is shown, and otherwise to
        // the file name field.
        if (taskType == TRANSFER_KEY && isExportAllowed)
            importRButton.requestFocus();
        else
            fileNameField.requestFocus();
	}
	
	/**
	 * Returns null for any task other than TRANSFER_KEY or EXTRACT_DATA, and the primary
	 * constructor passes that result straight to a JLabel.
	 */
	public static String getTypeLabelText(int taskType) {
	    if (taskType == TRANSFER_KEY) {
	        return Ikeyman.getNLSResString("GUI_LABEL_KEY_FILE_TYPE");
	    } else if (taskType == EXTRACT_DATA) {
	        return Ikeyman.getNLSResString("GUI_LABEL_TARGET_DATA_TYPE");
	    } else 
	        return null;
	}

	public String getDBTypeLabelText() {
		return dbTypeString;
	}

	/**
	 * Returns null for any other task. populateTypeChoices reads the length of this array, so
	 * constructors that call this method need one of the two known tasks.
	 */
	public static String[] getTypeChoiceLabels(int taskType) {
	    if (taskType == TRANSFER_KEY) {
	        return getSupportedExportTargetsLabels();
	    } else if (taskType == EXTRACT_DATA) {
	        return DEFAULT_EXPORT_DATA_TYPES;
	    } else 
	        return null;
	}
	
    /**
     * Makes two passes over the same supported type codes: the first sizes the array, and the
     * second fills it in the same order. Codes 2, 3 and 4 are skipped in both passes.
     */
    public static String[] getSupportedExportTargetsLabels() {

        boolean javaExist = false;
        boolean JKSExist = false;
        int[] supportedTypes = KeyStoreManager.getSupportedDatabaseTypes();
        int count = 0;
        // Counts the kept codes and notes whether code 1 is among them. If it is missing and
        // Ikeyman.javaOnly is false, one extra slot is reserved for it.
        for ( int i = 0; i < supportedTypes.length; ++i ) {
            if ((supportedTypes[i] == 4) ||
                (supportedTypes[i] == 3)||
                (supportedTypes[i] == 2) ) {
                continue;
            } else {
                if ( supportedTypes[i] == 1 )
                   JKSExist = true; 
                ++count;
            }
        }
        //JKS must exist to load the Java provider if it does not exist
        if( JKSExist == false && !Ikeyman.javaOnly) ++count;

        // Both passes test the same conditions, so the reserved slot exists exactly when the
        // second pass leaves one slot empty for the name of code 1.
        String typeChoices[] = new String[count];
        int index = 0;
        // Example: codes {1, 2, 5} give a count of 2 and the labels [name(1), name(5)]. Codes {2,
        // 5} with javaOnly false also give a count of 2, with the labels [name(5), name(1)]. The
        // same codes with javaOnly true give only [name(5)].
        for ( int i = 0; i < supportedTypes.length; ++i ) {
            if ((supportedTypes[i] == 4) ||
                (supportedTypes[i] == 3)||
                (supportedTypes[i] == 2) ) {
                continue;
			} else {
                if ( supportedTypes[i] == 1 )
                   javaExist = true; 
                typeChoices[index++] =  KeyStoreManager.getKeyStoreName(supportedTypes[i]);
            }
        }
        //JKS must exist to load the Java provider
        if(javaExist == false && !Ikeyman.javaOnly) typeChoices[index] = KeyStoreManager.getKeyStoreName(1);

        return typeChoices;
    }

	
	// Populate all of the necessary fields as part of construction or prior to rendering
    protected void populateFields(final String fileNameLabelText, String typeLabelText, String[] typeChoices) {
        // Order matters here. populateNameFields reads the combo box's selected item to build the
        // default file pattern, and setToolTips needs the combo box and both text fields to exist.
        populateTypeChoices(typeLabelText, typeChoices);
        populateNameFields(fileNameLabelText);
        populateButtons();
        setToolTips();
    }
	// Populates the export/import radio buttons and the type combo box
    protected void populateTypeChoices(String typeLabelText, String[] typeChoices) {

        // ButtonGroup keeps exactly one of the two radio buttons selected. Their "Export" and
        // "Import" commands reach actionPerformed.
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
        
        // typeChoices must be non-null and non-empty. Adding to an empty combo box selects the
        // first item, and later getSelectedItem().toString() calls depend on that selection.
        typeLabel = new JLabel(typeLabelText);
        typeChoice = new JComboBox();
        typeChoice.getAccessibleContext().setAccessibleName(typeLabelText);
        int size = typeChoices.length;
        for (int i = 0; i < size; i++){
              typeChoice.addItem(typeChoices[i]);
        }

		    // Removes the entry with this exact label if it is present, and does nothing
		    // otherwise.
		    typeChoice.removeItem("Microsoft Certificate Store");
        
        // The listener is attached only after the list is filled, so populating the list triggers
        // no itemStateChanged call. KeyStoreIndex and dbTypeString therefore stay unset until the
        // user picks a type.
        typeChoice.addItemListener(this);
        // Initial type codes are 7 for TRANSFER_KEY, 8 for EXTRACT_DATA and 0 otherwise. They hold
        // only until getFileTypeSelected is called.
        if(taskType == TRANSFER_KEY)
        {
            fileTypeSelected = 7;
        }
        else if(taskType == EXTRACT_DATA)
        {
            fileTypeSelected = 8;
        }
        else
        {
            fileTypeSelected = 0;
        }
	}
	// Populates the original/new key file name and key file directory name text fields
    protected void populateNameFields(final String fileNameLabelText) {
	    // Both text fields get a column count based on screen width: 45 at 1024 or wider, 35 for
	    // 800 to 1023, and 25 below 800. The count is doubled for the Japanese locale, so a width
	    // of 900 in Japanese gives 70 columns.
	    int fontSize = 45;
	    if (Ikeyman.screenSize.width < 800) 
	        fontSize = 25;
	    else if (Ikeyman.screenSize.width < 1024)
	        fontSize = 35;
        String lang = Locale.getDefault().getLanguage();
        if ( lang.equals("ja") ) {
        	fontSize = fontSize*2;
        }
	    fileNameLabel = new JLabel(fileNameLabelText);
        // The default name is "*" followed by the extension of the currently selected type.
        fileNameField = new JTextField("*"+KeyStoreManager.getKeyDbFileExtensionWithType(typeChoice.getSelectedItem().toString()),fontSize);	
        fileNameField.getAccessibleContext().setAccessibleName(fileNameLabelText);
        if (keyDb != null)
            keyDbType = keyDb.getType();
        
        // Keeping this default lets OK fall back to it when the location is blank, and lets
        // EXTRACT_DATA type changes restore it.
        currWorkingDirName = KeyStoreManager.getDefaultKeyDbFileLocation(keyDbType);
        dirNameLabel = new JLabel(Ikeyman.getNLSResString("GUI_LABEL_LOCATION"));
        dirNameField = new JTextField(currWorkingDirName, fontSize);
        dirNameField.getAccessibleContext().setAccessibleName(Ikeyman.getNLSResString("GUI_LABEL_LOCATION"));
	    // Korean and Japanese locales use the application's monospaced font in both path fields.
	    if ( lang.equals("ko") || lang.equals("ja")) {
	        fileNameField.setFont(Ikeyman.defaultMonospacedFont);
	        dirNameField.setFont(Ikeyman.defaultMonospacedFont);
	    }
    }
	// Populates the necessary buttons
    protected void populateButtons() {
        // All four buttons send their action commands to this dialog's actionPerformed. Help is
        // disabled when no help is available.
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
        if (!Ikeyman.isHelpAvailable())
            helpButton.setEnabled(false);
    }
    // Set the ToolTip text

    protected void setToolTips() {
        // Other tasks get no tooltip on the combo box.
        if (taskType == TRANSFER_KEY)
            typeChoice.setToolTipText(Ikeyman.getNLSResString("GUI_MSG_TIP_KEY_FILE_TYPE"));
        else if (taskType == EXTRACT_DATA)
            typeChoice.setToolTipText(Ikeyman.getNLSResString("GUI_MSG_TIP_DATA_TYPE"));
        fileNameField.setToolTipText(Ikeyman.getNLSResString("GUI_MSG_TIP_FILE_NAME"));
        dirNameField.setToolTipText(Ikeyman.getNLSResString("GUI_MSG_TIP_FILE_LOCATION"));
    }

	/**
	 * Reflects the last radio button action. It stays import when the radio panel is not shown.
	 */
	public int getTransferType() {
	    return transferType;
	}
	
	/**
	 * Read after the dialog hides. It is null after Cancel or window close; otherwise it holds the
	 * name stored by OK or Browse.
	 */
	public String getFileName() {	  
	    return KMUtil.trimBlankSpace(fileName);
	}

    public String getDirName() { 
        return KMUtil.trimBlankSpace(dirName);
    }
	 
	/**
	 * Changes only the visible field. The fileName result is set when OK or Browse runs.
	 */
	public void setFileName(String newName) {
	    fileNameField.setText(newName);
	}
	
	public void setDirName(String newDirName) {
	    dirNameField.setText(newDirName);
	}
	

	 // Returns the type of the file requested, based on the current selection
	public int getFileTypeSelected(){
	    // For EXTRACT_DATA the combo index selects the code: 0 gives 8, 1 gives 9, 2 gives 10, and
	    // any other index gives 8. The result is also stored in fileTypeSelected.
	    int fileTypeIndex = 0; 
	    fileTypeIndex = typeChoice.getSelectedIndex();
	    String choice = typeChoice.getSelectedItem().toString();
	    
	    if(taskType == EXTRACT_DATA)
	    {
            if (fileTypeIndex == 0) {
                fileTypeSelected = 8;
            } else if (fileTypeIndex == 1) {
                fileTypeSelected = 9;
            } else if (fileTypeIndex == 2) {
                fileTypeSelected = 10;
            } else {
                fileTypeSelected = 8;
            }
	    }
	    else if(taskType == TRANSFER_KEY)
	    {
	        // For TRANSFER_KEY, a lookup that returns 0 is retried once. The retry happens only
	        // after the provider loads with no JNI load error and the supported type list has been
	        // refreshed.
	        fileTypeSelected = KeyStoreManager.getDbTypeFromKeyStore(choice);
			if( fileTypeSelected == 0 && KeyStoreManager.loadCMSProvider() && !Ikeyman.jniLoadErr()) {
				KeyStoreManager.getSupportedDatabaseTypes();
    			fileTypeSelected = KeyStoreManager.getDbTypeFromKeyStore(choice);
			}
	    }
	    else
	    {
	        fileTypeSelected = 0;
	    }
	    
        return fileTypeSelected;
	}
	 
	// Event Listener for Button Clicks
	public void actionPerformed(ActionEvent evt) {
	    // Dispatches on the action command string rather than on the source, so both buttons and
	    // radio buttons are handled by one method.
	    Object source = evt.getSource();
	    String arg = evt.getActionCommand();
		    
        KMUtil.debugMsg("KeyFileDialog::actionPerformed() 0000, source=" + source + ", arg=" + arg);

        // OK reads both fields. When the trimmed name is non-null, a blank location falls back to
        // currWorkingDirName and gets a trailing separator, so "/tmp" becomes "/tmp/" on a system
        // where the separator is "/".
        if (arg.equals("OK")) {
		    fileName = fileNameField.getText();
		    dirName = dirNameField.getText();
            if (KMUtil.trimBlankSpace(fileName) != null) {
                // The file name is not null, added the related directory to it

                if(dirName == null || dirName.equals("")){
                     dirName = currWorkingDirName;
                }
                if ( !dirName.endsWith(File.separator) ){
                   dirName = dirName + File.separator;
                }

                // Skip the overwrite check if the name was already confirmed by the file browser dialog
                if (Ikeyman.isOverwriteConfirmedFileDialog() &&
                    fileName.equals(browserFileName) && dirName.equals(browserDirName))
                {
                    //
                    // do nothing 
                    //
                } else if (mode == FileDialog.SAVE) {
                    // In SAVE mode an existing file triggers a question. For type 10 the user
                    // chooses between adding to the file and creating a new one. Answer 1 deletes
                    // the file, while answer 0 or a closed dialog (-1) keeps it, and the dialog
                    // hides either way.
                    File file = new File(dirName, fileName);
                    if (file.exists()) {
                        if(getFileTypeSelected()==10 ) {
                            String[] choice = { Ikeyman.getNLSResString("GUI_BUTTON_LABEL_ADDTO"), Ikeyman.getNLSResString("GUI_BUTTON_LABEL_CREATE")};
                            int answer = JOptionPane.showOptionDialog(this, MessageFormat.format(Ikeyman.getNLSResString("GUI_DIALOG_QST_REPLACE_OR_ADD"), fileName), null, JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, choice, choice[0]);
                            if(answer==1)
                                 file.delete();
                        } else if (KMFrame.showConfirmDialog(KMAWTUtil.getFrame(this), Ikeyman.getNLSResString("GUI_DIALOG_QST_OVERWRITE_KDB_FILE"),1) != 0) {
                            // User opts not to overwrite the file
                            fileNameField.requestFocus();
                            // For other types, any reply other than 0 leaves the dialog open with
                            // focus on the name field, and the results keep the values just read.
                            return;
                        }
                    }
                }
                KMUtil.debugMsg("KeyFileDialog::actionPerformed() 0500, before setVisible");
			    setVisible(false);
                KMUtil.debugMsg("KeyFileDialog::actionPerformed() 0510, after setVisible");
            } else {
                // A blank name shows an error unless KeyStoreIndex is 2. The dialog hides in both
                // cases, leaving fileName as the blank text read above.
                if(KeyStoreIndex != 2){
                   KMUtil.debugMsg("KeyFileDialog::actionPerformed() 0530");
                   KMFrame.errorHandler(KMAWTUtil.getFrame(this), KMSystem.getNLSErrString("GSKKM_ERR_DATABASE_INVALID_FILE_PATH_NAME"));
                }
		        fileNameField.requestFocus();
                setVisible(false);
            }
	    } else if (arg.equals("Cancel")) {
            KMUtil.debugMsg("KeyFileDialog::actionPerformed() 0600, Cancel button is hit");
		    // Cancel clears both results, so callers can detect it by a null name.
		    fileName = null;
		    dirName = null;
		    setVisible(false);
	    } else if (arg.equals("Browse")) {
            KMUtil.debugMsg("KeyFileDialog::actionPerformed() 0700, Browse button is hit");

			// The chooser starts in the working directory, but the location field's text overrides
			// that just below. The preselected file is "*" followed by the selected type's
			// extension.
			JFileChooser dlgJFileChooser = new JFileChooser(KMSystem.getWorkingDirName());
			dlgJFileChooser.setFileHidingEnabled(KMFrame.hideHiddenFiles);
			if (KMFrame.isWindowLookAndFeel())
	            dlgJFileChooser.setPreferredSize(new Dimension(((JComponent)source).getWidth()*6, ((JComponent)source).getHeight()*10));
			dlgJFileChooser.setDialogTitle(super.getTitle());
            Dimension dlgSize = dlgJFileChooser.getSize();
            dlgJFileChooser.setLocation((Ikeyman.screenSize.width - dlgSize.width) / 2, (Ikeyman.screenSize.height - dlgSize.height) / 2);
			dlgJFileChooser.setSelectedFile(new File("*"+KeyStoreManager.getKeyDbFileExtensionWithType(typeChoice.getSelectedItem().toString())));

		    dlgJFileChooser.setCurrentDirectory(new File(dirNameField.getText()));
		    
            String currentSelectedType = typeChoice.getSelectedItem().toString();
            KeyStoreManager.getDbTypeFromKeyStore(currentSelectedType);
            String fileExtension = KeyStoreManager.getKeyDbFileExtensionWithType(typeChoice.getSelectedItem().toString());
            // A TRANSFER_KEY task with a known extension gets one filter. Otherwise the filters
            // come from the name field's last "." onward plus ".cer", so "key.p12" gives {".p12",
            // ".cer"}, and a name with no dot gives {"", ".cer"}.
            if( fileExtension != null && taskType == 1){
                dlgJFileChooser.addChoosableFileFilter(new KMFilenameFilter(fileExtension,Ikeyman.getNLSResString("GUI_LABEL_DBTYPE")));
            } else {
					String extension = fileNameField.getText();
					String [] extensions;
					if (extension.lastIndexOf(".")!=-1) {
						extension = extension.substring(extension.lastIndexOf("."));
						dlgJFileChooser.setSelectedFile(new File("*"+extension));	
						extensions = new String[2];
						extensions[0] = extension;
						extensions[1] = ".cer";
					} else {
						extensions = new String[2];
						extensions[0] = "";
						extensions[1] = ".cer";
					}
					dlgJFileChooser.addChoosableFileFilter(new KMFilenameFilter(extensions, Ikeyman.getNLSResString("GUI_LABEL_KEY_FILE_TYPE")));
            }

            int status;
            // LOAD opens an open chooser and anything else a save chooser. Both are parented to
            // null.
            if (mode == FileDialog.LOAD) {
                      status = dlgJFileChooser.showOpenDialog(null);
            } else {
                      status = dlgJFileChooser.showSaveDialog(null);
            }
            // On approval the chosen name and directory fill both the fields and the results. They
            // are also remembered in browserFileName and browserDirName, so OK can skip a repeat
            // overwrite question, and the working directory is updated for the current type code.
            if (status == JFileChooser.APPROVE_OPTION) { // "OK"
                File selectedFile = dlgJFileChooser.getSelectedFile();
                if (selectedFile != null) {
	                 fileName = selectedFile.getName();
	                 fileNameField.setText(fileName);
	                 dirName = dlgJFileChooser.getCurrentDirectory().toString();
	                 if (!dirName.endsWith(File.separator))
	                     dirName += File.separator;
	                 dirNameField.setText(dirName);
	                 browserFileName = fileName;
	                 browserDirName = dirName;
                     KMSystem.setCurrentWorkingDirName(dirName, getFileTypeSelected());
                }
            } else if ( status != JFileChooser.CANCEL_OPTION) {
				if (status == JFileChooser.ERROR_OPTION) {
				   KMFrame.errorHandler(KMAWTUtil.getFrame(this), KMSystem.getNLSErrString("GSKKM_ERR_DATABASE_NOT_OPENED"));
				} else {
				   KMFrame.errorHandler(KMAWTUtil.getFrame(this), KMSystem.getNLSErrString("GSKKM_ERR_CMN_INVALID_FILE_NAME"));
				}
            }
	    } else if(arg.equals("Export")) {
            transferType = TRANSFER_KEY_EXPORT;
            mode = FileDialog.SAVE;
	    } else if(arg.equals("Import")) {
	        transferType = TRANSFER_KEY_IMPORT;
	        mode = FileDialog.LOAD;	
	    } else if (arg.equals("Help")) {
		    // Opens the help page for this dialog.
		    Ikeyman.showHelpWindow(this, "packages.html");
            }
        KMUtil.debugMsg("KeyFileDialog::actionPerformed() 9999");
	}
	
	
	// ItemListener for the JComboBox
	public void itemStateChanged(ItemEvent evt) {
	    // JComboBox fires a DESELECTED event for the old item and then a SELECTED event for the
	    // new one. No state check is made here, so this runs twice per change. Because the
	    // selected item comes last, KeyStoreIndex and dbTypeString end up describing it.
	    Object selected = evt.getItem();
	    Object source = evt.getSource();
	    KMUtil.debugMsg("KeyFileDialog::itemStateChanged() 0000, item=" + selected + ", source=" + source);

	    KeyStoreIndex = KeyStoreManager.getDbTypeFromKeyStore(selected.toString());
	    dbTypeString = selected.toString();
	    
	    int index = typeChoice.getSelectedIndex();

	    // For EXTRACT_DATA the location resets first, and then the combo index picks the default
	    // name. Index 2 also replaces the location with its own default.
	    if (taskType == EXTRACT_DATA)
	    {
	        dirNameField.setText(currWorkingDirName);
            if (index == 0) {
                fileNameField.setText(KeyStoreManager.DEFAULT_CERTIFICATE_NAME_ARM);
            } else if (index == 1) {
                fileNameField.setText(KeyStoreManager.DEFAULT_CERTIFICATE_NAME_DER);
            } else if (index == 2) {
                fileNameField.setText(KeyStoreManager.DEFAULT_SSLIGHT_EXTRACT_FILE_NAME);
                dirNameField.setText(KeyStoreManager.DEFAULT_SSLIGHT_EXTRACT_FILE_LOCATION);
            } else {
                fileNameField.setText(KeyStoreManager.DEFAULT_CERTIFICATE_NAME_ARM);
            }
	    }
	    else
	    {
			// A lookup result of 0 is retried after loading the provider and refreshing the
			// supported types, the same way getFileTypeSelected does it.
			if (KeyStoreIndex == 0 && KeyStoreManager.loadCMSProvider()) {
				Ikeyman.jniLoadErr();
				KeyStoreManager.getSupportedDatabaseTypes();    
    			KeyStoreIndex =  KeyStoreManager.getDbTypeFromKeyStore(selected.toString());
        		KMUtil.debugMsg("KeyFileDialog::itemStateChanged() 0010 selection =" + selected.toString() + " KeyStoreIndex="+KeyStoreIndex);
			}
			
	        // The fields are re-enabled before the new defaults are filled in, so moving away from
	        // type 2 restores editing. Type 2 then clears and locks both fields and Browse.
	        fileNameField.setEditable(true);
		    dirNameField.setEditable(true);
		    browseButton.setEnabled(true);

		    dirNameField.setText(KeyStoreManager.getDefaultKeyDbFileLocation(KeyStoreIndex));
		    fileNameField.setText("*"+KeyStoreManager.getKeyDbFileExtensionWithType((typeChoice.getSelectedItem()).toString()));

			if (KeyStoreIndex == 2) {
            fileNameField.setText("");
		    dirNameField.setText("");
	        fileNameField.setEditable(false);
		    dirNameField.setEditable(false);
		    browseButton.setEnabled(false);
	        }
	    }
	    
        KMUtil.debugMsg("KeyFileDialog::itemStateChanged() 9999");
	}

	public void processFocusEvent(FocusEvent evt) {
	    // Every focus event delivered to the dialog moves focus to the OK button, and
	    // super.processFocusEvent is not called.
	    okButton.requestFocus();
	}
        
}
