/*
 * Collects the inputs for generating a new key, either a self-signed certificate or a key pair
 * plus certificate request, as chosen by the mode passed to the constructor. The constructor
 * builds every widget through populateFields, fills defaults from KMSystem, and lays them out with
 * KeyInfoInputPanel, which reads the dialog's widgets directly. OK runs isInputValid, then copies
 * the trimmed values into keyLabel, keySize, certVersion, subjectDNItem, certReqFileName and
 * numValidDays, and hides the dialog. Cancel and the window close box null the label, DN and
 * request file name instead. The setters write into widgets, so they work only after construction,
 * and the getters return what OK, Cancel, closing or a storing setter last wrote.
 */
package com.ibm.gsk.ikeyman.awt;

import com.ibm.gsk.ikeyman.Ikeyman;
import com.ibm.gsk.ikeyman.basic.CertificateItem;
import com.ibm.gsk.ikeyman.basic.DNItem;
import com.ibm.gsk.ikeyman.basic.IkeymanConstants;
import com.ibm.gsk.ikeyman.basic.KMSystem;
import com.ibm.gsk.ikeyman.basic.KMUtil;
import com.ibm.gsk.ikeyman.basic.KeyDatabase;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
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
 * Serves as its own ActionListener for every button and its own ItemListener for both combo boxes,
 * and keeps its results in instance fields that stay readable after the dialog is hidden.
 */
public class GenkeyDialog extends JDialog
  implements IkeymanConstants, ActionListener, ItemListener
{

  /**
   * Dialog mode: create a new self-signed certificate.
   */
  public final static int CREATE_NEW_SELFSIGNED_CERTIFICATE = 1;

  /**
   * Dialog mode: create a new key pair and certificate request.
   */
  public final static int CREATE_NEW_KEYPAIR_AND_CERTREQ   = 2;

  /**
  * Array storing the key sizes.
  */
  public final static int KEYSIZE_CHOICE[] = { 512, 1024 };

  /**
   * Max key size in export-grade version.
   */
  public final static int KEYSIZE_EXPORT_MAX = 512;

  /**
   * Default export key size is 512.
   */
  public final static int KEYSIZE_EXPORT_DEFAULT = 512;

  /**
   * Default US key size is 1024.
   */
  public final static int KEYSIZE_US_DEFAULT = 1024;


  /**
   * Maximum number of certificate valid days.
   */
  public final static int MAX_NUMBER_CERTIFICATE_VALID_DAYS = 7300;

  /**
   * Used only to pick the default directory for the request file; when it is null, database type 0
   * is used.
   */
  private KeyDatabase keyDb;

  /**
   * Fixed by the constructor; it decides which widgets exist. certVersionChoice exists only in
   * self-signed mode, and certReqFileNameLabel, certReqFileNameField and browseButton exist only
   * in request mode, so any code that touches them checks mode first.
   */
  private int mode; // = CREATE_NEW_SELFSIGNED_CERTIFICATE or CREATE_NEW_KEYPAIR_AND_CERTREQ

  /**
   * The four optionLabel instances mark organization unit, locality, state and zip code, which
   * isInputValid does not require.
   */
  private JLabel titleLabel, versionLabel, keyLabelLabel, keySizeLabel,
    commonNameLabel, orgLabel, orgUnitLabel,
    localityLabel, stateLabel, zipCodeLabel,
    countryLabel, validityPeriodLabel, daysLabel,
    optionLabel1, optionLabel2, optionLabel3, optionLabel4,
    certReqFileNameLabel;

  private JTextField labelField,
    commonNameField, orgField,
    orgUnitField, localityField,
    stateField, zipCodeField,
    validityPeriodField,
    certReqFileNameField;

  /**
   * certVersionChoice lists the versions from last to first, so selected index i stands for
   * version CERTIFICATE_VERSIONS.length - i; with three entries, index 0 is version 3.
   */
  private JComboBox certVersionChoice, keySizeChoice;

  /**
   * Index into KEYSIZE_CHOICE of the default key size, reused by Reset; with {512, 1024} it is 1
   * for US builds and 0 for export builds.
   */
  private int deflt;

  private JComboBox countryCodeChoices;

  /**
   * Set by isInputValid to the first field that failed, or null when all passed; OK moves focus to
   * it after the error message.
   */
  private JTextField invalidInputField;

  /**
   * Label text of the failing field, substituted into the generic invalid-input message.
   */
  private String invalidInputFieldName;
  /**
   * Set only in request mode; it is the starting directory of the Browse file dialog.
   */
  private String currWorkingDirName;
  /**
   * Default request-file path shown at start and restored by Reset.
   */
  private String defaultCertReqFileFullPathName;

  private KMButton okButton, resetButton, cancelButton,
    helpButton, browseButton;

  private JPanel keyInfoInputPanel;

  private JDialog diagInstance;

  /**
   * Starts at 365 and is overwritten by isInputValid and again by OK, so after a failed parse it
   * holds 0.
   */
  private int numValidDays = 365;

  /**
   * Trimmed key label stored by OK; Cancel and window closing set it to null, which marks the
   * dialog as cancelled.
   */
  private String keyLabel;

  private int keySize;

  /**
   * Written only by OK in self-signed mode; it stays 0 otherwise.
   */
  private int certVersion;

  private DNItem subjectDNItem;

  /**
   * Trimmed path stored by OK in request mode; OK sets it to null in self-signed mode.
   */
  private String certReqFileName;

  /**
   * GenkeyDialog Dialog sets the input for generating certificate Request.
   */
  public GenkeyDialog(
    Frame frame, KeyDatabase kdb, int new_mode)
  {
    // Passing true makes the dialog modal; the title defaults to the self-signed text and is
    // replaced below in request mode.
    super(frame, Ikeyman.getNLSResString("GUI_DIALOG_TITLE_NEW_SSCERT"), true);

    keyDb = kdb;
    mode = new_mode;
    diagInstance = this;

    if (mode == CREATE_NEW_KEYPAIR_AND_CERTREQ)
      setTitle(Ikeyman.getNLSResString("GUI_DIALOG_TITLE_NEW_CERTREQ"));

    // Must run before anything below, since every field, label and button used afterwards is
    // created here.
    populateFields(); // prepare and set data

    // The common name is prefilled with the host name; Reset restores the same value.
    commonNameField.setText(KMSystem.getHostName());
    if (Ikeyman.printDebugMsg)
      Ikeyman.debugMsg("DEBUG......KMSystem.getCountryName() returns "+
                       KMSystem.getCountryName());

    // A non-editable JComboBox ignores setSelectedItem for a value not in its list, so an unknown
    // country leaves the first entry selected.
    countryCodeChoices.setSelectedItem(KMSystem.getCountryName());

    // Set in both modes, though the field is laid out only in self-signed mode.
    validityPeriodField.setText("365");

    // KeyInfoInputPanel reads the dialog's widgets and mode, so it has to come after
    // populateFields.
    keyInfoInputPanel = new KeyInfoInputPanel(this);    

    // Standard buttons layout
    KMHorizontalButtonPanel buttonPanel = new KMHorizontalButtonPanel();
    buttonPanel.add(okButton);
    buttonPanel.add(resetButton);
    buttonPanel.add(cancelButton);
    buttonPanel.add(helpButton);
    buttonPanel.equalizeButtons();

    // Add the panels to the dialog
    Container          overRallPanel   = new JPanel();
    GridBagLayout      layout          = new GridBagLayout();
    GridBagConstraints constraints     = new GridBagConstraints();
    overRallPanel.setLayout(layout);

    // The input panel gets weighty 1 so it takes any extra height, while the button row below gets
    // weighty 0 and stays anchored to the bottom.
    constraints.anchor    = GridBagConstraints.WEST;
    constraints.fill      = GridBagConstraints.HORIZONTAL;
    constraints.weightx   = 1;
    constraints.weighty   = 1;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    layout.setConstraints(keyInfoInputPanel, constraints);
    overRallPanel.add(keyInfoInputPanel);

    constraints.anchor    = GridBagConstraints.SOUTH;
    constraints.weightx   = 1;
    constraints.weighty   = 0; 
    layout.setConstraints(buttonPanel, constraints);
    overRallPanel.add(buttonPanel);

    Container contentPane = getContentPane(); 
    contentPane.setLayout(new BorderLayout());
    contentPane.add(overRallPanel, BorderLayout.CENTER);

    // Routes the close box to DiagAdapter, which clears the results the same way Cancel does.
    diagInstance.addWindowListener(new DiagAdapter(this)); 

    pack();
    // Initial focus goes to the key label, the first required field.
    labelField.requestFocus();
  } // End of constructor(frame, kdb).

  protected void populateFields () {
    // Begin to populate all the data fields.
    populateInputFields();
    populateButtons();
    setToolTips();
  } // End of protected method populateFields.

  protected void populateInputFields () {

    // The version list is filled from the highest array index down, which is why OK and
    // setCertificateVersion convert with length minus index.
    if (mode == CREATE_NEW_SELFSIGNED_CERTIFICATE) {
      certVersionChoice = new JComboBox ();
      // initialize choice certVersionChoice
      for (int i=(CertificateItem.CERTIFICATE_VERSIONS.length-1); i >= 0; i--) {
        certVersionChoice.addItem(CertificateItem.CERTIFICATE_VERSIONS[i]);
      }
    }

    keySizeChoice = new JComboBox ();
    // The loop stops at the first size above KEYSIZE_EXPORT_MAX instead of skipping it, so the
    // combo holds a prefix of KEYSIZE_CHOICE and its indices match the array; with {512, 1024} an
    // export build shows only 512. OK depends on this when it indexes KEYSIZE_CHOICE by the
    // selected index.
    boolean isUS = KMSystem.isUSVersion();
    // initialize choice key size
    for (int i=0; i<KEYSIZE_CHOICE.length && 
                  (isUS || KEYSIZE_CHOICE[i]<=KEYSIZE_EXPORT_MAX); 
         ++i) {
      keySizeChoice.addItem(String.valueOf(KEYSIZE_CHOICE[i]));
    }

    // The listener only writes a debug message; key size is read from the combo at OK.
    keySizeChoice.addItemListener(this);

    // initialize default selected index for key size
    for (int i=0; i<KEYSIZE_CHOICE.length; ++i) {
      // Finds the array index of the build's default size; if none matches, deflt keeps its
      // initial 0. A US build matches 1024 at index 1, and an export build matches 512 at index 0,
      // which is also the only entry its combo holds.
      if (!isUS) {
        if (KEYSIZE_CHOICE[i]==KEYSIZE_EXPORT_DEFAULT) {
          deflt = i;
          break;
        }
      }
      else { // US version
        if (KEYSIZE_CHOICE[i]==KEYSIZE_US_DEFAULT) {
          deflt = i;
          break;
        }
      }
    }

    keySizeChoice.setSelectedIndex(deflt);

    titleLabel = new JLabel(
      Ikeyman.getNLSResString("GUI_LABEL_ENTER_INFO"));
    versionLabel = new JLabel(
      Ikeyman.getNLSResString("GUI_LABEL_VERSION"));
    keyLabelLabel = new JLabel(
      Ikeyman.getNLSResString("GUI_LABEL_KEY_LABEL"));
    keySizeLabel = new JLabel(
      Ikeyman.getNLSResString("GUI_LABEL_KEY_SIZE"));
    commonNameLabel = new JLabel(
      Ikeyman.getNLSResString("GUI_LABEL_COMMON_NAME"));
    orgLabel = new JLabel(
      Ikeyman.getNLSResString("GUI_LABEL_ORG"));
    // A single resource string serves all four optional-field labels.
    String optionalLabel = Ikeyman.getNLSResString("GUI_LABEL_OPTIONAL");
    optionLabel1 = new JLabel(optionalLabel);
    optionLabel2 = new JLabel(optionalLabel);
    optionLabel3 = new JLabel(optionalLabel);
    optionLabel4 = new JLabel(optionalLabel);
    orgUnitLabel = new JLabel(
      Ikeyman.getNLSResString("GUI_LABEL_ORG_UNIT"));
    localityLabel = new JLabel(
      Ikeyman.getNLSResString("GUI_LABEL_LOCALITY"));
    stateLabel = new JLabel(
      Ikeyman.getNLSResString("GUI_LABEL_STATE"));
    zipCodeLabel = new JLabel(
      Ikeyman.getNLSResString("GUI_LABEL_ZIPCODE"));
    countryLabel = new JLabel(
      Ikeyman.getNLSResString("GUI_LABEL_COUNTRY"));

    validityPeriodLabel = new JLabel(
      Ikeyman.getNLSResString("GUI_LABEL_VALIDITY_PERIOD"));
    daysLabel = new JLabel(
      Ikeyman.getNLSResString("GUI_LABEL_EXPIRE_DAYS"));

    int textfieldSize = 35;
    // Text fields are 35 columns wide, or 25 when the screen is under 800 pixels wide.
    if (Ikeyman.screenSize.width < 800) {
      textfieldSize = 25;
    }

    labelField = new JTextField (textfieldSize);
    commonNameField = new JTextField(textfieldSize);
    orgField = new JTextField(textfieldSize);
    orgUnitField = new JTextField(textfieldSize);
    localityField = new JTextField(textfieldSize);
    // State and zip code get a fixed 10 columns whatever the screen size.
    stateField = new JTextField(10);
    zipCodeField = new JTextField(10);
    countryCodeChoices = new JComboBox(KMSystem.ISO_3166_ORDERED_COUNTRY_CODES);
    countryCodeChoices.addItemListener(this);

    // Five columns hold up to the four-digit maximum of 7300 days.
    validityPeriodField = new JTextField(5);

    if (mode == CREATE_NEW_KEYPAIR_AND_CERTREQ) {
      certReqFileNameLabel = new JLabel(
        Ikeyman.getNLSResString("GUI_LABEL_CERTREQ_FILE_NAME"));
      // The database type defaults to 0 when no database was supplied and chooses the default
      // directory.
      int dbType = 0;
      if (keyDb != null)
        dbType= keyDb.getType();

      currWorkingDirName = KeyDatabase.getDefaultKeyDbFileLocation(dbType);

      // Built as directory, then the platform separator, then DEFAULT_CERTREQ_NAME; Reset puts
      // this same string back.
      defaultCertReqFileFullPathName = currWorkingDirName + File.separator +
        KeyDatabase.DEFAULT_CERTREQ_NAME;
      // Five more columns than the other fields, to fit a full path.
      certReqFileNameField = new JTextField(defaultCertReqFileFullPathName, textfieldSize+5);
      // Korean and Japanese locales get the monospaced font for the path field.
      String lang = Locale.getDefault().getLanguage(); 
      if ((lang.equals("ko")) || (lang.equals("ja")))
        certReqFileNameField.setFont(Ikeyman.defaultMonospacedFont);

      // The Browse button exists only in request mode, matching the file field it fills.
      browseButton = new KMButton(this, 
        Ikeyman.getNLSResString("GUI_BUTTON_LABEL_BROWSE"));
      browseButton.setActionCommand("Browse");
      browseButton.addActionListener(this);
    }

  } // End of protected method populateInputFields

  protected void populateButtons () {
    // Initial all buttons
    okButton = new KMButton(
      this, Ikeyman.getNLSResString("GUI_BUTTON_LABEL_OK"));
    resetButton = new KMButton (
      this, Ikeyman.getNLSResString("GUI_BUTTON_LABEL_RESET"));
    cancelButton = new KMButton (
      this, Ikeyman.getNLSResString("GUI_BUTTON_LABEL_CANCEL"));
    helpButton = new KMButton (
      this, Ikeyman.getNLSResString("GUI_BUTTON_LABEL_HELP"));

    okButton.setActionCommand("OK");
    resetButton.setActionCommand("Reset");
    cancelButton.setActionCommand("Cancel");
    helpButton.setActionCommand("Help");

    okButton.addActionListener(this);
    resetButton.addActionListener(this);
    cancelButton.addActionListener(this);
    helpButton.addActionListener(this);

    // Help stays disabled when no help is available, so its branch in actionPerformed is
    // unreachable then.
    if (!Ikeyman.isHelpAvailable())
      helpButton.setEnabled(false);

  } // End of protected method populateButtons

  protected void setToolTips () { // Set tool tips for the GUI components
    labelField.setToolTipText(
      Ikeyman.getNLSResString("GUI_MSG_TIP_KEY_LABEL"));

    // Guarded by mode because certVersionChoice is created only in self-signed mode.
    if (mode == CREATE_NEW_SELFSIGNED_CERTIFICATE) { // X509 version # of Certificate
      certVersionChoice.setToolTipText(
        Ikeyman.getNLSResString("GUI_MSG_TIP_CERT_VERSION"));
    }

    keySizeChoice.setToolTipText(
      Ikeyman.getNLSResString("GUI_MSG_TIP_KEY_SIZE_CHOICE"));
    commonNameField.setToolTipText(
      Ikeyman.getNLSResString("GUI_MSG_TIP_COMMON_NAME"));
    orgField.setToolTipText(
      Ikeyman.getNLSResString("GUI_MSG_TIP_ORG_NAME"));
    orgUnitField.setToolTipText(
      Ikeyman.getNLSResString("GUI_MSG_TIP_ORG_UNIT_NAME"));
    localityField.setToolTipText(
      Ikeyman.getNLSResString("GUI_MSG_TIP_LOCALITY"));
    stateField.setToolTipText(
      Ikeyman.getNLSResString("GUI_MSG_TIP_STATE"));
    zipCodeField.setToolTipText(
      Ikeyman.getNLSResString("GUI_MSG_TIP_ZIPCODE"));
    countryCodeChoices.setToolTipText(
      Ikeyman.getNLSResString("GUI_MSG_TIP_COUNTRY_NAME"));

    if (mode == CREATE_NEW_SELFSIGNED_CERTIFICATE) {
      validityPeriodField.setToolTipText(
        Ikeyman.getNLSResString("GUI_MSG_TIP_CERT_VALID_DAYS"));
    }

    // Guarded by mode because certReqFileNameField is created only in request mode.
    if (mode == CREATE_NEW_KEYPAIR_AND_CERTREQ) {
      certReqFileNameField.setToolTipText(
        Ikeyman.getNLSResString("GUI_MSG_TIP_CERTREQ_FILE"));
    }

  } // End of protected method setToolTips

  /**
   * Builds a plain grid version of the input panel and replaces keyInfoInputPanel with it. Either
   * mode adds 20 components, so GridLayout derives 2 columns from the 11 rows and each label sits
   * beside its widget on one of 10 rows.
   */
  private void layoutKeyInfoWithGridLayout() 
  {
    keyInfoInputPanel = new JPanel();
    keyInfoInputPanel.setLayout(new GridLayout(11,1));

    keyInfoInputPanel.add(titleLabel);
    keyInfoInputPanel.add(new JLabel());

    if (mode == CREATE_NEW_SELFSIGNED_CERTIFICATE)
    {
      keyInfoInputPanel.add(versionLabel);
      keyInfoInputPanel.add(certVersionChoice);
    }

    keyInfoInputPanel.add(keyLabelLabel);
    keyInfoInputPanel.add(labelField);

    keyInfoInputPanel.add(keySizeLabel);
    keyInfoInputPanel.add(keySizeChoice);

    keyInfoInputPanel.add(commonNameLabel);
    keyInfoInputPanel.add(commonNameField);

    keyInfoInputPanel.add(orgLabel);
    keyInfoInputPanel.add(orgField);

    keyInfoInputPanel.add(orgUnitLabel);
    keyInfoInputPanel.add(orgUnitField);

    keyInfoInputPanel.add(localityLabel);
    keyInfoInputPanel.add(localityField);

    keyInfoInputPanel.add(stateLabel);
    keyInfoInputPanel.add(stateField);

    keyInfoInputPanel.add(zipCodeLabel);
    keyInfoInputPanel.add(zipCodeField);

    keyInfoInputPanel.add(countryLabel);
    keyInfoInputPanel.add(countryCodeChoices);

    if (mode == CREATE_NEW_KEYPAIR_AND_CERTREQ) {
      keyInfoInputPanel.add(certReqFileNameLabel);
      keyInfoInputPanel.add(certReqFileNameField);
    }

  } // End of private method layoutKeyInfoWithGridLayout


  /**
   * Gets the X509 version number of the generated key database 
   * @return the X509 version number of the generated key database
   */
  public int getCertificateVersion() {
    // Returns the version computed at OK in self-signed mode, or 0 if OK never set it.
    return certVersion;
  }

  public void setCertificateVersion(int vers) {
    // Inverse of the OK mapping: with three versions, vers 3 selects index 0 and vers 1 selects
    // index 2. Values out of range are ignored, and only the combo changes, since certVersion is
    // read from it at OK.
    if ((vers >= 1) && (vers <= CertificateItem.CERTIFICATE_VERSIONS.length)) {
      certVersionChoice.setSelectedIndex(
        CertificateItem.CERTIFICATE_VERSIONS.length-vers);
    }
  }

  public String getKeyLabel() 
  {
    return keyLabel;
  }

  public void setKeyLabel(String keyLabel) 
  {
    // Only the text field changes; keyLabel itself is set from the field when OK is pressed.
    labelField.setText(keyLabel);
  }

  public String getCertReqFileName() 
  {
    return certReqFileName;
  }

  public void setCertReqFileName(String certReqFileName) 
  {
    // Stores the name as well as showing it, so getCertReqFileName returns it before any OK.
    certReqFileNameField.setText(certReqFileName);
    this.certReqFileName = certReqFileName;
  }


  /**
   * Gets the key size in number of bits of the generated key database
   * @return the key size of the generated key database
   */
  public int getKeySize() {
    return keySize;
  }

  public void setKeySize(int keysize) {
    // A size is taken only if it is in KEYSIZE_CHOICE and its index exists in the combo, so an
    // export build ignores 1024 (index 1 with one item) and any unknown size leaves both combo and
    // keySize unchanged.
    for (int i=0; i<KEYSIZE_CHOICE.length; ++i) {
      if (keysize==KEYSIZE_CHOICE[i] && i < keySizeChoice.getItemCount()) {
        keySizeChoice.setSelectedIndex(i);
        keySize = keysize;
        break;
      }
    }
  }

  /**
   * Gets the corresponding subject's DN item
   * @return the corresponding subject's DN item
   * @see DNItem
   */
  public DNItem getSubjectDNItem() 
  {
    // Null until OK stores one and again after Cancel or window closing.
    return subjectDNItem;
  }

  /**
   * Gets the number of valid days of the generated self-signed certificate
   * @return the number of valid days of the generated self-signed certificate
   */
  public int getNumberOfValidDays() { 
    // 365 until isInputValid or OK parses the validity field.
    return numValidDays;
  }

  public void setSubjectDNItem(DNItem DNItem) 
  {
    // Keeps the given item and copies each part into its widget; the country goes through
    // setSelectedItem, so an unlisted country keeps the current selection.
    subjectDNItem = DNItem;
    commonNameField.setText(subjectDNItem.getCommonName());
    orgField.setText(subjectDNItem.getOrganization());
    orgUnitField.setText(subjectDNItem.getOrganizationUnit());
    localityField.setText(subjectDNItem.getLocality());
    stateField.setText(subjectDNItem.getState());
    zipCodeField.setText(subjectDNItem.getZipCode());
    countryCodeChoices.setSelectedItem(subjectDNItem.getCountryName());
  }

  /**
   * Verifies if input is valid or not
   */
  private boolean isInputValid() 
  {
    // Cleared first so a failure left over from an earlier press does not count. Checks run in
    // order: key label, common name, organization, then the mode-specific field, and the else-if
    // chain records only the first failure. A null result from trimBlankSpace counts as a missing
    // value.
    invalidInputField = null;
    if (KMUtil.trimBlankSpace(labelField.getText()) == null) {
      invalidInputField = labelField;
      invalidInputFieldName = keyLabelLabel.getText();
    }
    else if (KMUtil.trimBlankSpace(commonNameField.getText()) == null) {
      invalidInputField = commonNameField;
      invalidInputFieldName = commonNameLabel.getText();
    }
    else if (KMUtil.trimBlankSpace(orgField.getText()) == null) {
      invalidInputField = orgField;
      invalidInputFieldName = orgLabel.getText();
    }
    else if (mode == CREATE_NEW_KEYPAIR_AND_CERTREQ) {
      if (KMUtil.trimBlankSpace(certReqFileNameField.getText()) == null) {
        invalidInputField = certReqFileNameField;
        invalidInputFieldName = certReqFileNameLabel.getText();
      }
    }
    else if (mode == CREATE_NEW_SELFSIGNED_CERTIFICATE) {
      // Accepts 1 to 7300 days. For "7301", numValidDays stays 7301 and the error branch in OK
      // picks the too-large message; for "abc" it becomes 0, so the generic invalid-input message
      // is used instead.
      try {
        numValidDays = Integer.parseInt(validityPeriodField.getText());
        if (numValidDays <= 0 || numValidDays > MAX_NUMBER_CERTIFICATE_VALID_DAYS) {
          invalidInputField = validityPeriodField;
          invalidInputFieldName = validityPeriodLabel.getText();
        }
      }
      catch (NumberFormatException e) {
        numValidDays = 0;
        invalidInputField = validityPeriodField;
        invalidInputFieldName = validityPeriodLabel.getText();
      }
    }

    if (invalidInputField != null)
      return false;
    else // input is valid.
      return true;

  } // End of private method isInputValid

  /**
   * Process button action events.
   */
  public void actionPerformed(ActionEvent evt) 
  {
    // Only KMButton sources are acted on; the action command names the button.
    Object obj = evt.getSource();

    String arg= evt.getActionCommand();

    if (Ikeyman.printDebugMsg) 
      Ikeyman.debugMsg("evt="+evt+", arg="+arg);

    // Action events from text fields are ignored, so they neither submit nor validate.
    if (obj instanceof JTextField)
      return;

    if (obj instanceof KMButton)
    {
      if (arg.equals("OK")) // OK button event
      {
        if (isInputValid())
        {
          // Converts the selected index back to a version number; with three versions, index 0
          // gives 3.
          if (mode == CREATE_NEW_SELFSIGNED_CERTIFICATE)
            certVersion = CertificateItem.CERTIFICATE_VERSIONS.length - 
              certVersionChoice.getSelectedIndex();

          keyLabel = KMUtil.trimBlankSpace(labelField.getText());
          // Relies on the combo holding a prefix of KEYSIZE_CHOICE, so the selected index maps
          // straight to the bit count.
          keySize = KEYSIZE_CHOICE[keySizeChoice.getSelectedIndex()];
          if (mode != CREATE_NEW_SELFSIGNED_CERTIFICATE)
            certReqFileName = KMUtil.trimBlankSpace(certReqFileNameField.getText());
          else
            certReqFileName = null;

          // The constructor takes organization unit before organization; optional parts that trim
          // to nothing are passed on as null, and the last two arguments are left null.
          subjectDNItem= new DNItem(KMUtil.trimBlankSpace(commonNameField.getText()),
                                    KMUtil.trimBlankSpace(orgUnitField.getText()),
                                    KMUtil.trimBlankSpace(orgField.getText()),
                                    KMUtil.trimBlankSpace(localityField.getText()),
                                    KMUtil.trimBlankSpace(stateField.getText()),
                                    KMUtil.trimBlankSpace(zipCodeField.getText()),
                                    (String)countryCodeChoices.getSelectedItem(),
                                    null,null); // initialize with NULL

          // Parses the validity field again and stores the count; a 0 or unparsable value clears
          // the field, moves focus to it and keeps the dialog open.
          if (mode == CREATE_NEW_SELFSIGNED_CERTIFICATE)
          {
            try {
              numValidDays = Integer.parseInt(validityPeriodField.getText());
              if (numValidDays == 0) {
                validityPeriodField.setText("");
                validityPeriodField.requestFocus();
                return;
              }
            }
            catch (NumberFormatException e) {
              validityPeriodField.setText("");
              validityPeriodField.requestFocus();
              return;
            }
          }

          // Hiding the dialog signals completion; the stored results stay readable through the
          // getters.
          setVisible(false);
        } // End of valid input...
        else // invalid input ...
        {
          String msg="";
          // The too-large message applies only when the validity field failed with a parsed count
          // above 7300; every other failure names the field's label in the generic message.
          if ((invalidInputField == validityPeriodField) && 
              numValidDays > MAX_NUMBER_CERTIFICATE_VALID_DAYS)
            msg = KMSystem.getNLSErrString("GSKKM_ERR_EXPIRE_DAYS_TOO_LARGE");
          else msg = MessageFormat.format(
            KMSystem.getNLSErrString("GSKKM_ERR_CMN_INVALID_INPUT"), invalidInputFieldName);

          // find the enclosing frame, if any
          Component comp = this;
          // Walks up the parent chain to the nearest Frame for the error dialog; comp ends as null
          // if none is found.
          while (comp != null && !(comp instanceof Frame))
            comp = comp.getParent();

          KMFrame.errorHandler((Frame)comp, msg);

          if (Ikeyman.printDebugMsg)
            Ikeyman.debugMsg("DEBUG......invalidInputField: "+invalidInputField);

          // Focus moves to the first failing field recorded by isInputValid.
          invalidInputField.requestFocus();
        } // End of if input is valid or not ...
      } // End of evt arg.equals("OK")...

      // Cancel button event
      else if (arg.equals("Cancel")) // Cancel button (cancelButton)
      {
        // Cancel clears only these three; keySize, certVersion and numValidDays keep whatever they
        // held before.
        keyLabel = null;
        subjectDNItem = null;
        certReqFileName = null;
        setVisible(false);
      }

      else if (arg.equals("Reset")) // Reset button setting
      {
        // Restores the constructor's defaults: an empty label, the default key size, host name,
        // system country, and 365 days or the default request path.
        labelField.setText("");
        keySizeChoice.setSelectedIndex(deflt);
        orgUnitField.setText("");
        orgField.setText("");
        localityField.setText("");
        stateField.setText("");
        zipCodeField.setText("");
        commonNameField.setText(KMSystem.getHostName());
        countryCodeChoices.setSelectedItem(KMSystem.getCountryName());
        if (mode == CREATE_NEW_SELFSIGNED_CERTIFICATE)
          validityPeriodField.setText("365");

        if (mode != CREATE_NEW_SELFSIGNED_CERTIFICATE)
          certReqFileNameField.setText(defaultCertReqFileFullPathName);
        else certVersionChoice.setSelectedIndex(0);
      } // End of Reset button....

      else if (arg.equals("Help")) // Help window.
        Ikeyman.showHelpWindow(this,  "packages.html");

      else if (arg.equals("Browse")) // show window for cert req file browser
      {
        if (Ikeyman.printDebugMsg) 
          Ikeyman.debugMsg("Browse button is hit\n");

        // find the enclosing frame, if any
        Component comp = this;
        // Same parent walk as the error path, giving the FileDialog an owner Frame or null.
        while (comp != null && !(comp instanceof Frame))
          comp = comp.getParent();

        // A SAVE dialog preset to the base64 extension pattern and the default directory.
        FileDialog fd = new FileDialog((Frame)comp,
          Ikeyman.getNLSResString("GUI_DIALOG_TITLE_CERTREQFILE"), FileDialog.SAVE);
        fd.setFile("*"+KeyDatabase.DEFAULT_BASE64_FILE_NAME_EXT);
        fd.setDirectory(currWorkingDirName);
        // Centers the dialog on the screen from its current size before showing it.
        Dimension fd_size = fd.getSize();
        fd.setLocation((Ikeyman.screenSize.width - fd_size.width)/2,
                       (Ikeyman.screenSize.height - fd_size.height)/2);
        fd.setVisible(true);

        String fileName = fd.getFile();
        // getFile returns null when the user cancels, so the path field is changed only on a real
        // choice.
        if (fileName != null)
          certReqFileNameField.setText(fd.getDirectory() + fileName);
        fd.dispose();
      }
    }  // End of if obj is Kmbutton.
  } // End of public method actionPerformed

  public void itemStateChanged(ItemEvent evt) 
  {
    // Only logs the item and source; no state depends on combo changes.
    Object obj = evt.getItem();
    Object s = evt.getSource();

    if (Ikeyman.printDebugMsg) 
      Ikeyman.debugMsg("getItem="+obj+", getSource="+s+evt.getStateChange());
  }


  /**
   * Any focus event processed by the dialog itself sends focus to the key label field.
   */
  public void processFocusEvent(FocusEvent fe)
  {
    labelField.requestFocus();
  }

  /**
   * The dialog's input panel
   */

  static class KeyInfoInputPanel extends JPanel
  {

    /**
     * Reads the owner's private widgets and mode directly, so the owner must have run
     * populateFields first.
     */
    private GenkeyDialog owner;

    GridBagLayout   gbl;
    GridBagConstraints gbc;

    public KeyInfoInputPanel(GenkeyDialog o)
    {
      // Passing true makes the panel double buffered.
      super(true);
      owner = o;

      gbl = new GridBagLayout();
      gbc = new GridBagConstraints();

      setLayout(gbl);

      // One constraints object is reused for every component. GridBagLayout.setConstraints stores
      // a copy, so each component gets the values set just before its call, and the order of
      // assignments matters.
      gbc.anchor    = GridBagConstraints.WEST;
      gbc.fill      = GridBagConstraints.HORIZONTAL;
      gbc.weightx   = 1;
      gbc.weighty   = 0;
      gbc.gridwidth = GridBagConstraints.REMAINDER;

      final JSeparator ss = new JSeparator();
      gbl.setConstraints(ss, gbc);
      add(ss);

      gbc.weightx   = 0;
      gbl.setConstraints(owner.titleLabel, gbc);
      add(owner.titleLabel);

      gbc.insets = new Insets(5, 5, 2, 5);
      // Labels normally span 3 cells and their widgets take the rest of the row, so widgets line
      // up in one column.
      gbc.gridwidth = 3;
      gbl.setConstraints(owner.keyLabelLabel, gbc);
      add(owner.keyLabelLabel);

      gbc.fill      = GridBagConstraints.HORIZONTAL;
      gbc.weightx   = 1;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbl.setConstraints(owner.labelField, gbc);
      add(owner.labelField);

      gbc.insets = new Insets(2, 5, 2, 5);

      // With fill NONE, the version and key-size combos keep their preferred width instead of
      // stretching.
      gbc.fill = GridBagConstraints.NONE;

      if (owner.mode == CREATE_NEW_SELFSIGNED_CERTIFICATE) {
        gbc.gridwidth = 3;
        gbl.setConstraints(owner.versionLabel, gbc);
        add(owner.versionLabel);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(owner.certVersionChoice, gbc);
        add(owner.certVersionChoice);
      }

      gbc.fill = GridBagConstraints.NONE;
      gbc.gridwidth = 3;
      gbc.weightx   = 0;
      gbl.setConstraints(owner.keySizeLabel, gbc);
      add(owner.keySizeLabel);
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbl.setConstraints(owner.keySizeChoice, gbc);
      add(owner.keySizeChoice);

      gbc.gridwidth = 3;
      gbl.setConstraints(owner.commonNameLabel, gbc);
      add(owner.commonNameLabel);

      gbc.fill      = GridBagConstraints.HORIZONTAL;
      gbc.weightx   = 1;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbl.setConstraints(owner.commonNameField, gbc);
      add(owner.commonNameField);

      gbc.fill      = GridBagConstraints.NONE;
      gbc.gridwidth = 3;
      gbc.weightx   = 0;
      gbl.setConstraints(owner.orgLabel, gbc);
      add (owner.orgLabel);

      gbc.fill      = GridBagConstraints.HORIZONTAL;
      gbc.weightx   = 1;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbl.setConstraints(owner.orgField, gbc);
      add (owner.orgField);

      gbc.fill      = GridBagConstraints.NONE;
      gbc.weightx   = 0;
      // Optional rows split the 3 label cells into 2 for the label and 1 for the optional marker,
      // so their widgets stay in line with the other rows.
      gbc.gridwidth = 2;
      gbl.setConstraints(owner.orgUnitLabel, gbc);
      add(owner.orgUnitLabel);
      gbc.gridwidth = 1;
      gbl.setConstraints(owner.optionLabel1, gbc);
      add(owner.optionLabel1);

      gbc.fill      = GridBagConstraints.HORIZONTAL;
      gbc.weightx   = 1;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbl.setConstraints(owner.orgUnitField, gbc);
      add(owner.orgUnitField);

      gbc.fill      = GridBagConstraints.NONE;
      gbc.gridwidth = 2;
      gbc.weightx   = 0;
      gbl.setConstraints(owner.localityLabel, gbc);
      add(owner.localityLabel);
      gbc.gridwidth = 1;
      gbl.setConstraints(owner.optionLabel2, gbc);
      add(owner.optionLabel2);

      gbc.fill      = GridBagConstraints.HORIZONTAL;
      gbc.weightx   = 1;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbl.setConstraints(owner.localityField, gbc);
      add(owner.localityField);

      gbc.fill      = GridBagConstraints.NONE;
      gbc.gridwidth = 2;
      gbc.weightx   = 0;
      gbl.setConstraints(owner.stateLabel, gbc);
      add(owner.stateLabel);
      gbc.gridwidth = 1;
      gbl.setConstraints(owner.optionLabel3, gbc);
      add(owner.optionLabel3);

      // Fill is still NONE from the state label, so the 10-column state and zip fields keep their
      // preferred width.
      gbc.weightx   = 1;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbl.setConstraints(owner.stateField, gbc);
      add(owner.stateField);

      gbc.gridwidth = 2;
      gbc.weightx   = 0;
      gbl.setConstraints(owner.zipCodeLabel, gbc);
      add(owner.zipCodeLabel);
      gbc.gridwidth = 1;
      gbl.setConstraints(owner.optionLabel4, gbc);
      add(owner.optionLabel4);

      gbc.weightx   = 0;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbl.setConstraints(owner.zipCodeField, gbc);
      add(owner.zipCodeField);

      gbc.gridwidth = 3;
      gbc.weightx   = 0;
      gbl.setConstraints(owner.countryLabel, gbc);
      add(owner.countryLabel);

      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbl.setConstraints(owner.countryCodeChoices, gbc);
      add(owner.countryCodeChoices);

      // Validity row: label and field take 3 cells each, and the days label ends the row.
      if (owner.mode == CREATE_NEW_SELFSIGNED_CERTIFICATE)
      {
        gbc.gridwidth = 3;
        gbc.weightx   = 0;
        gbl.setConstraints(owner.validityPeriodLabel, gbc);
        add(owner.validityPeriodLabel);

        gbl.setConstraints(owner.validityPeriodField, gbc);
        add(owner.validityPeriodField);

        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(owner.daysLabel, gbc);
        add(owner.daysLabel);
      }

      // In request mode a separator precedes the file row, where the path field fills the center
      // of a BorderLayout panel and Browse sits to its east.
      if (owner.mode == CREATE_NEW_KEYPAIR_AND_CERTREQ)
      {
        JSeparator s = new JSeparator();
        gbc.weightx  = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(10, 5, 10, 5);
        gbc.fill      = GridBagConstraints.HORIZONTAL;
        gbl.setConstraints(s, gbc);
        add(s);


        gbc.insets = new Insets(2, 5, 2, 5);
        gbc.weightx   = 0;
        gbl.setConstraints(owner.certReqFileNameLabel, gbc);
        add(owner.certReqFileNameLabel);

        final JPanel bp = new JPanel();
        bp.setLayout(new BorderLayout());
        bp.add(owner.certReqFileNameField, BorderLayout.CENTER);
        bp.add(owner.browseButton,         BorderLayout.EAST);

        gbc.weightx   = 1;
        gbc.insets = new Insets(2, 10, 2, 5);
        gbl.setConstraints(bp, gbc);
        add(bp);
      }

      // A closing separator is added in both modes, with 10 pixels of space above and below.
      JSeparator ss1 = new JSeparator();
      gbc.insets   = new Insets(10, 5, 10, 5);
      gbc.weightx  = 1;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.fill      = GridBagConstraints.HORIZONTAL;
      gbl.setConstraints(ss1, gbc);
      add(ss1);

    }  // public KeyInfoInputPanel


    /**
     * Sets every constraint in one call before adding, so nothing carries over from earlier
     * components.
     */
    private void add(Component comp, int anchor, int fill,
                     float wx,       float wy,
                     int g_width, Insets insets)
    {
      gbc.anchor    = anchor;
      gbc.fill      = fill;
      gbc.weightx   = wx;
      gbc.weighty   = wy;
      gbc.gridwidth = g_width;
      gbc.insets    = insets;

      gbl.setConstraints(comp, gbc);
      add(comp);
    }  //private add

    /**
     * Gives the panel a fixed 10-pixel margin on every side.
     */
    public Insets getInsets()
    {
      return new Insets(10, 10, 10, 10);
    }

  }  // class KeyInfoInputPanel

  // Helping class to overwrite the closing event trigerred by
  // close window menu event.

  static class DiagAdapter extends WindowAdapter
  {
    private GenkeyDialog owner;

    /**
     * Mirrors Cancel: clears the label, DN and request file name, then hides the dialog.
     */
    public void windowClosing(WindowEvent e) 
    {
      owner.keyLabel = null;
      owner.subjectDNItem = null;
      owner.certReqFileName = null;

      owner.setVisible(false);
    }

    DiagAdapter(GenkeyDialog o)
    {
      super();
      owner = o;
    }
  }
}// class GenkeyDialog
