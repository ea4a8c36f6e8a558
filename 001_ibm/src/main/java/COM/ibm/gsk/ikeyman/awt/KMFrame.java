/*
 * Runs the key manager's main window, where every menu job works on the one key database held in
 * keyDb. Each menu item carries a command string; actionPerformed dispatches on it, runs the job
 * through a dialog and the database's KeyDatabaseOperator, and always ends in showKeyDb. showKeyDb
 * lists the open database's labels and enables the items recorded in keyDbItems only while a
 * database is open, so those jobs can assume keyDb is set. A job that opens or creates a database
 * replaces keyDb only after the new one has opened, and then closes the old one. Errors come back
 * as KMException and are shown in a modal error box.
 */
package com.ibm.gsk.ikeyman.awt;

import com.ibm.gsk.ikeyman.Ikeyman;
import com.ibm.gsk.ikeyman.basic.CMSKeyDatabase;
import com.ibm.gsk.ikeyman.basic.CertificateItem;
import com.ibm.gsk.ikeyman.basic.KMException;
import com.ibm.gsk.ikeyman.basic.KMSystem;
import com.ibm.gsk.ikeyman.basic.KeyDatabase;
import com.ibm.gsk.ikeyman.basic.KeyDatabaseOperator;
import com.ibm.gsk.ikeyman.basic.KeyItem;
import com.ibm.gsk.ikeyman.basic.SSLightKeyDatabase;
import com.ibm.gsk.ikeyman.cli.CLICertificateManager;
import com.ibm.gsk.ikeyman.cli.CLIDatabaseManager;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.Vector;

/**
 * The key manager's main window: the menus of the key database jobs, each run through the dialogs
 * of this package and the open database's KeyDatabaseOperator, and the labels of the open key
 * database.
 */
public class KMFrame extends JFrame implements ActionListener {
    /**
     * The look and feel's panel colour, read once when the class loads.
     */
    public static Color defaultBackgroundColor = UIManager.getColor("Panel.background");

    static {
        // Registers the information icon under a key of this class, so that addCertificate can
        // fetch it through getIcon("KMFrame.infoIcon").
        UIManager.put("KMFrame.infoIcon", UIManager.getIcon("OptionPane.informationIcon"));
    }

    /**
     * Null while no key database is open; every item in keyDbItems is disabled then.
     */
    private KeyDatabase keyDb;
    private JLabel keyDbLabel = new JLabel();
    /**
     * Rebuilt by showKeyDb after each job: the key labels first, then the labels of the
     * certificate requests.
     */
    private DefaultListModel labelModel = new DefaultListModel();
    private JList labelList = new JList(labelModel);
    /** The menu items that need an open key database. */
    private Vector keyDbItems = new Vector();

    /**
     * Each addItem call gives the item's label key, the command string that actionPerformed
     * compares, and whether the item needs an open database.
     */
    public KMFrame(Applet applet) {
        super(Ikeyman.getNLSResString("GUI_TITLE"));
        setIconImage(KMAWTUtil.makeImage(KMFrame.class, "images/ikeyman.gif"));

        JMenuBar menuBar = new JMenuBar();
        JMenu menu = addMenu(menuBar, "GUI_MENU_KEYDB_FILE");
        addItem(menu, "GUI_MENU_ITEM_NEW", "New", false);
        addItem(menu, "GUI_MENU_ITEM_OPEN", "Open", false);
        addItem(menu, "GUI_MENU_ITEM_CLOSE", "Close", true);
        addItem(menu, "GUI_MENU_ITEM_CHANGE_PWD", "ChangePwd", true);
        menu.addSeparator();
        addItem(menu, "GUI_MENU_ITEM_EXIT", "Exit", false);
        menu = addMenu(menuBar, "GUI_MENU_CREATE");
        addItem(menu, "GUI_MENU_ITEM_NEW_SSCERT", "SelfSigned", true);
        addItem(menu, "GUI_MENU_ITEM_NEW_CERTREQ", "CertReq", true);
        menu = addMenu(menuBar, "GUI_MENU_KEY");
        addItem(menu, "GUI_MENU_ITEM_VIEW_KEY", "View", true);
        addItem(menu, "GUI_MENU_ITEM_RENAME_KEY", "Rename", true);
        addItem(menu, "GUI_MENU_ITEM_DELETE_KEY", "Delete", true);
        addItem(menu, "GUI_MENU_ITEM_TRANSFER_KEYS", "Transfer", true);
        addItem(menu, "GUI_MENU_ITEM_EXTRACT_CERT", "Extract", true);
        addItem(menu, "GUI_MENU_ITEM_ADD_CA_CERT", "AddCA", true);
        addItem(menu, "GUI_MENU_ITEM_RECEIVE_CERT", "Receive", true);
        menu = addMenu(menuBar, "GUI_MENU_HELP");
        addItem(menu, "GUI_MENU_ITEM_CONTENTS", "Contents", false);
        addItem(menu, "GUI_MENU_ITEM_ABOUT", "About", false);
        setJMenuBar(menuBar);

        getContentPane().setLayout(new BorderLayout(5, 5));
        getContentPane().add(keyDbLabel, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(labelList), BorderLayout.CENTER);

        // The window's own close button does nothing by itself, so closing goes through exit(),
        // which shuts the help window and the debug file first.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                exit();
            }
        });
        // keyDb is still null here, so this shows the "no database" label and disables every
        // database item.
        showKeyDb();
    }

    private JMenu addMenu(JMenuBar menuBar, String key) {
        JMenu menu = new JMenu(Ikeyman.getNLSResString(key));
        menuBar.add(menu);
        return menu;
    }

    /**
     * The command must match one of the strings tested in actionPerformed; an item whose command
     * matches none does nothing but refresh the window.
     */
    private void addItem(JMenu menu, String key, String command, boolean needsKeyDb) {
        JMenuItem item = new JMenuItem(Ikeyman.getNLSResString(key));
        item.setActionCommand(command);
        item.addActionListener(this);
        menu.add(item);
        if (needsKeyDb) {
            keyDbItems.addElement(item);
        }
    }

    /**
     * Shows the open key database, or that none is open, and lists its labels. Each job ends here.
     */
    private void showKeyDb() {
        // Cleared first because this runs after every job, including failed ones.
        labelModel.removeAllElements();
        if (keyDb == null) {
            keyDbLabel.setText(Ikeyman.getNLSResString("GUI_LABEL_NO_KEYDB"));
        } else {
            keyDbLabel.setText(MessageFormat.format(Ikeyman.getNLSResString("GUI_LABEL_KEYDB_FILE"),
                    new Object[] {keyDb.getKeyDbFileName(), Ikeyman.getDatabaseNLSTypeName(keyDb.getType())}));
            // Either list may be null; the inner loop's null check skips it.
            Vector[] lists = {keyDb.getKeyLabelList(), keyDb.getReqKeyLabelList()};
            for (int l = 0; l < lists.length; l++) {
                for (int i = 0; lists[l] != null && i < lists[l].size(); i++) {
                    labelModel.addElement(lists[l].elementAt(i));
                }
            }
        }
        // Follows keyDb alone, so after Close or a failed first Open the database items are all
        // disabled again.
        for (int i = 0; i < keyDbItems.size(); i++) {
            ((JMenuItem) keyDbItems.elementAt(i)).setEnabled(keyDb != null);
        }
    }

    /**
     * Commands that need no selected key are tested first. Only View, Rename, Delete and Extract
     * fall through to the selection check.
     */
    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        if (Ikeyman.printDebugMsg) {
            Ikeyman.debugMsg("DEBUG......KMFrame: " + command);
        }
        // A KMException from any job ends in an error box, and the finally block refreshes the
        // labels and menu state even when the job failed.
        try {
            if (command.equals("New")) {
                newKeyDb();
            } else if (command.equals("Open")) {
                openKeyDb();
            } else if (command.equals("Close")) {
                // If close throws, keyDb is not cleared and the database stays shown as open.
                keyDb.getKeyDatabaseOperator().close();
                keyDb = null;
            } else if (command.equals("ChangePwd")) {
                changePassword();
            } else if (command.equals("Exit")) {
                exit();
            } else if (command.equals("Contents")) {
                Ikeyman.showHelpWindow(this, HelpFrame.CONTENT_HTML);
            } else if (command.equals("About")) {
                showCentred(new AboutDialog(this, Ikeyman.getNLSResString("GUI_DIALOG_TITLE_ABOUT")));
            } else if (command.equals("SelfSigned") || command.equals("CertReq")) {
                // Both commands open GenkeyDialog and differ only in its mode.
                newKey(command.equals("SelfSigned") ? GenkeyDialog.CREATE_NEW_SELFSIGNED_CERTIFICATE
                        : GenkeyDialog.CREATE_NEW_KEYPAIR_AND_CERTREQ);
            } else if (command.equals("AddCA") || command.equals("Receive")) {
                addCertificate(command.equals("AddCA"));
            } else if (command.equals("Transfer")) {
                transferKeys();
            } else if (labelList.getSelectedValue() == null) {
                // the other jobs act on the selected key
                errorHandler(this, Ikeyman.getNLSResString("GUI_MSG_SELECT_KEY"));
            } else if (command.equals("View")) {
                viewKey((String) labelList.getSelectedValue());
            } else if (command.equals("Rename")) {
                renameKey((String) labelList.getSelectedValue());
            } else if (command.equals("Delete")) {
                deleteKey((String) labelList.getSelectedValue());
            } else if (command.equals("Extract")) {
                extractCertificate((String) labelList.getSelectedValue());
            }
        } catch (KMException ex) {
            errorHandler(this, ex.getMessage());
        } finally {
            showKeyDb();
        }
    }

    /**
     * The path the dialog's directory and file name give.
     */
    private static String getPath(String dirName, String fileName) {
        // For example, directory "/tmp" and file "key.kdb" give "/tmp/key.kdb"; a null directory
        // leaves the file name alone.
        return new File(dirName, fileName).getPath();
    }

    /**
     * A null file name or password from a dialog means it was cancelled, and the job ends without
     * changes.
     */
    private void newKeyDb() throws KMException {
        KeyDbFileDialog fileDialog = new KeyDbFileDialog(this, Ikeyman.getNLSResString("GUI_DIALOG_TITLE_NEW_KEYDB"),
                FileDialog.SAVE);
        showCentred(fileDialog);
        if (fileDialog.getFileName() == null) {
            return;
        }
        // The type chosen in the file dialog selects the database class that makeKeyDatabase
        // builds.
        int type = fileDialog.getSelectedKeyDbType();
        String fileName = getPath(fileDialog.getDirName(), fileDialog.getFileName());
        PasswordDialog pwdDialog = new PasswordDialog(this, Ikeyman.getNLSResString("GUI_DIALOG_TITLE_PASSWORD"),
                Ikeyman.getNLSResString("GUI_LABEL_PASSWORD"), true, true, type == 1);
        showCentred(pwdDialog);
        if (pwdDialog.getPassword() == null) {
            return;
        }
        KeyDatabase db = CLIDatabaseManager.makeKeyDatabase(type, fileName, pwdDialog.getPassword(),
                pwdDialog.getExpireTime());
        // The file dialog has asked before an existing file is overwritten.
        if (new File(fileName).exists()) {
            // The old file is removed so that create starts from an empty database.
            db.delete();
        }
        // The new database is created before the old one is closed, so if create throws, the old
        // database stays open and shown.
        db.getKeyDatabaseOperator().create();
        if (keyDb != null) {
            keyDb.getKeyDatabaseOperator().close();
        }
        keyDb = db;
        // Stashing happens after keyDb is set; if it fails, only an error box appears and the new
        // database stays open.
        if (pwdDialog.getStashStatus()) {
            stash(db);
        }
    }

    private void stash(KeyDatabase db) {
        // A false return is reported but not thrown, so the calling job still counts as done.
        if (!CMSKeyDatabase.stashKeyDbPwd(db.getKeyDbFileName(), db.getKeyDbPwd())) {
            errorHandler(this, Ikeyman.getNLSResString("GUI_MSG_ERR_STASH"));
        }
    }

    private void openKeyDb() throws KMException {
        KeyDbFileDialog fileDialog = new KeyDbFileDialog(this, Ikeyman.getNLSResString("GUI_DIALOG_TITLE_OPEN_KEYDB"));
        showCentred(fileDialog);
        if (fileDialog.getFileName() == null) {
            return;
        }
        int type = fileDialog.getSelectedKeyDbType();
        String fileName = getPath(fileDialog.getDirName(), fileDialog.getFileName());
        PasswordDialog pwdDialog = new PasswordDialog(this, Ikeyman.getNLSResString("GUI_DIALOG_TITLE_PASSWORD"));
        showCentred(pwdDialog);
        if (pwdDialog.getPassword() == null) {
            return;
        }
        // Opening needs no expiry, hence 0.
        KeyDatabase db = CLIDatabaseManager.makeKeyDatabase(type, fileName, pwdDialog.getPassword(), 0);
        // If open throws, for example on a wrong password, keyDb still holds the old database.
        db.getKeyDatabaseOperator().open();
        if (keyDb != null) {
            keyDb.getKeyDatabaseOperator().close();
        }
        keyDb = db;
    }

    private void changePassword() throws KMException {
        PasswordDialog pwdDialog = new PasswordDialog(this, Ikeyman.getNLSResString("GUI_DIALOG_TITLE_CHANGE_PWD"),
                Ikeyman.getNLSResString("GUI_LABEL_NEW_PASSWORD"), true, true, keyDb.getType() == 1);
        showCentred(pwdDialog);
        if (pwdDialog.getPassword() == null) {
            return;
        }
        // keyDb is non-null here because this item is disabled while no database is open.
        keyDb.getKeyDatabaseOperator().changeKeyDbPwd(pwdDialog.getPassword(), pwdDialog.getExpireTime());
        if (pwdDialog.getStashStatus()) {
            stash(keyDb);
        }
    }

    private void newKey(int mode) throws KMException {
        GenkeyDialog dialog = new GenkeyDialog(this, keyDb, mode);
        showCentred(dialog);
        // A null label means the dialog was cancelled.
        if (dialog.getKeyLabel() == null) {
            return;
        }
        KeyDatabaseOperator op = keyDb.getKeyDatabaseOperator();
        if (mode == GenkeyDialog.CREATE_NEW_SELFSIGNED_CERTIFICATE) {
            op.createNewSelfSignedCertificate(dialog.getCertificateVersion(), dialog.getKeyLabel(), false,
                    dialog.getNumberOfValidDays(), dialog.getSubjectDNItem(), dialog.getKeySize(), null, false);
        } else {
            // The request is created in the database, then written to the file named in the
            // dialog.
            op.createNewCertRequest(dialog.getKeyLabel(), dialog.getKeySize(), dialog.getSubjectDNItem(), null, true);
            op.extractCertificateRequest(dialog.getKeyLabel(), dialog.getCertReqFileName());
        }
    }

    /**
     * Shows the key; a change of its box makes a key with a private key the default, or changes the
     * trust of a signer certificate.
     */
    private void viewKey(String label) throws KMException {
        KeyDatabaseOperator op = keyDb.getKeyDatabaseOperator();
        KeyItem item = op.getKeyItemByLabel(label);
        KeyInfoDialog dialog = new KeyInfoDialog(this, Ikeyman.getNLSResString("GUI_DIALOG_TITLE_KEY_INFO"), item);
        showCentred(dialog);
        // The dialog is disposed before its answer is read; only whether its box was changed is
        // used.
        dialog.dispose();
        if (!dialog.isPropertyChanged()) {
            return;
        }
        // For a key with a private key the box means "default key"; for any other key it means
        // "trusted".
        if (item.hasPrivateKey()) {
            // the box of the default key can only be ticked
            if (!item.isDefault()) {
                op.setDefaultKey(label);
            }
        } else {
            // Flips the trust. For example, a trusted signer certificate becomes untrusted.
            op.setKeyTrust(label, !item.isTrusted());
        }
    }

    /**
     * The operator has no rename: the key is deleted, then inserted again under the new label (a key
     * database holds a certificate once); when that fails, it is put back under its old label. An
     * SSLight key database's insert refuses every certificate, so there the rename is refused before
     * anything is deleted.
     */
    private void renameKey(String label) throws KMException {
        KeyRenameDialog dialog = new KeyRenameDialog(this);
        showCentred(dialog);
        if (dialog.getNewLabel() == null) {
            return;
        }
        // Refused before the delete, so no key is lost.
        if (keyDb instanceof SSLightKeyDatabase) {
            throw new KMException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_OP_NULL"));
        }
        KeyDatabaseOperator op = keyDb.getKeyDatabaseOperator();
        KeyItem item = op.getKeyItemByLabel(label);
        Vector chain = item.getCertificateChain();
        CertificateItem[] certificates = new CertificateItem[chain.size()];
        // The new KeyItem takes the chain as an array.
        chain.copyInto(certificates);
        // After this line the key exists only in the item read above, until one of the inserts
        // below succeeds.
        op.deleteKeyByLabel(label);
        try {
            op.insertKey(new KeyItem(dialog.getNewLabel(), (short) 0, item.getKeySize(),
                    item.getEncryptedPrivateKeyInfoItem(), certificates, item.getCertificateRequestItem(),
                    item.isTrusted(), item.isDefault()));
        } catch (KMException e) {
            // The original item goes back under its old label, then the insert's error is rethrown
            // to be shown. If this insert also throws, its exception replaces e.
            op.insertKey(item);
            throw e;
        }
    }

    private void deleteKey(String label) throws KMException {
        // Only Yes deletes; closing the box counts as No in showConfirmDialog.
        if (showConfirmDialog(this, MessageFormat.format(Ikeyman.getNLSResString("GUI_DIALOG_QST_DELETE_KEY"),
                new Object[] {label}), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            keyDb.getKeyDatabaseOperator().deleteKeyByLabel(label);
        }
    }

    private void extractCertificate(String label) throws KMException {
        KeyFileDialog dialog = new KeyFileDialog(this, Ikeyman.getNLSResString("GUI_DIALOG_TITLE_EXTRACT_CERT"), keyDb,
                KeyFileDialog.EXTRACT_DATA, FileDialog.SAVE);
        showCentred(dialog);
        if (dialog.getFileName() == null) {
            return;
        }
        String fileName = getPath(dialog.getDirName(), dialog.getFileName());
        // Any type but 10 is written straight to the file; type 8 passes true, the same flag used
        // below for the Base64 temporary file.
        if (dialog.getFileTypeSelected() != 10) {
            keyDb.getKeyDatabaseOperator().extractCertificate(label, fileName, dialog.getFileTypeSelected() == 8);
            return;
        }
        // The third type is an SSLight key database class, added to or created anew as the dialog asked.
        File armored = null;
        try {
            // The certificate goes through a Base64 temporary file, which the SSLight class then
            // reads.
            armored = File.createTempFile("ikm", KeyDatabase.DEFAULT_BASE64_FILE_NAME_EXT);
            keyDb.getKeyDatabaseOperator().extractCertificate(label, armored.getPath(), true);
            new SSLightKeyDatabase(fileName, keyDb.getKeyDbPwd()).addCACertificate(label, armored.getPath(), true);
        } catch (IOException e) {
            // An IOException while creating the temporary file becomes an extract error.
            throw new KMException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYREC_EXTRACT_CERT"));
        } finally {
            // The temporary file is removed on every path, including failures.
            if (armored != null) {
                armored.delete();
            }
        }
    }

    /**
     * Adds a CA certificate from a file under the label asked for, or receives the certificate
     * issued for a request of this key database.
     */
    private void addCertificate(boolean isCA) throws KMException {
        KMInputFileDialog dialog = new KMInputFileDialog(this, Ikeyman.getNLSResString(
                isCA ? "GUI_DIALOG_TITLE_ADD_CA_CERT" : "GUI_DIALOG_TITLE_RECEIVE_CERT"), keyDb, FileDialog.LOAD);
        showCentred(dialog);
        if (dialog.getFileName() == null) {
            return;
        }
        String fileName = getPath(dialog.getDirName(), dialog.getFileName());
        boolean isBase64;
        try {
            // ISO-8859-1 maps each byte to one char, so any file decodes. A file with a
            // "-----BEGIN" header, as in "-----BEGIN CERTIFICATE-----", is treated as Base64; any
            // other file is treated as binary.
            isBase64 = new String(Files.readAllBytes(new File(fileName).toPath()), "ISO-8859-1").contains("-----BEGIN");
        } catch (IOException e) {
            // Any read failure is reported as a missing file.
            throw new KMException(KMSystem.getNLSErrString("GSKKM_ERR_CMN_FILE_NOT_FOUND"));
        }
        // A received certificate needs no label, so that branch ends here.
        if (!isCA) {
            keyDb.getKeyDatabaseOperator().receiveCertificate(fileName, isBase64, false);
            return;
        }
        MsgDialog labelBox = new MsgDialog(this, Ikeyman.getNLSResString("GUI_DIALOG_TITLE_ADD_CA_CERT"),
                getIcon("KMFrame.infoIcon"), Ikeyman.getNLSResString("GUI_LABEL_ENTER_CA_LABEL"), null, false, true,
                true, null);
        showCentred(labelBox);
        labelBox.dispose();
        // A null input means the label box was cancelled.
        if (labelBox.getInput() != null) {
            keyDb.getKeyDatabaseOperator().addCACertificate(labelBox.getInput(), fileName, isBase64);
        }
    }

    /**
     * Exports the selected key to a PKCS#12 file, or keys chosen from a list to another key
     * database; or imports keys the other way.
     */
    private void transferKeys() throws KMException {
        KeyFileDialog dialog = new KeyFileDialog(this, Ikeyman.getNLSResString("GUI_DIALOG_TITLE_TRANSFER_KEYS"), keyDb,
                true);
        showCentred(dialog);
        if (dialog.getFileName() == null) {
            return;
        }
        // Type 7 is the PFX file; every other type is a second key database.
        boolean export = dialog.getTransferType() == KeyFileDialog.TRANSFER_KEY_EXPORT;
        int type = dialog.getFileTypeSelected();
        String fileName = getPath(dialog.getDirName(), dialog.getFileName());
        String label = (String) labelList.getSelectedValue();
        // A PFX export needs a selected key, so it is refused before the password is asked.
        if (export && type == 7 && label == null) {
            errorHandler(this, Ikeyman.getNLSResString("GUI_MSG_SELECT_KEY"));
            return;
        }
        PasswordDialog pwdDialog = new PasswordDialog(this, Ikeyman.getNLSResString("GUI_DIALOG_TITLE_PASSWORD"),
                Ikeyman.getNLSResString("GUI_LABEL_PASSWORD"), export && type == 7, false, false);
        showCentred(pwdDialog);
        String password = pwdDialog.getPassword();
        if (password == null) {
            return;
        }
        KeyDatabaseOperator op = keyDb.getKeyDatabaseOperator();
        if (type == 7) {
            if (export) {
                op.exportToPFXFile(label, fileName, new String[] {password, "strong"});
            } else {
                op.importFromPFXFile(fileName, password);
            }
            return;
        }
        // The other database is opened with the same password that was typed for the file.
        KeyDatabase other = CLIDatabaseManager.makeKeyDatabase(type, fileName, password, 0);
        KeyDatabaseOperator otherOp = other.getKeyDatabaseOperator();
        otherOp.open();
        try {
            KeyDatabase from = export ? keyDb : other;
            // A database without keys gives an empty list.
            Vector labels = from.getKeyLabelList() == null ? new Vector() : from.getKeyLabelList();
            KMKeyListDialog listDialog = new KMKeyListDialog(this, Ikeyman.getNLSResString("GUI_DIALOG_TITLE_SELECT_KEYS"),
                    labels);
            showCentred(listDialog);
            // A null selection means the list was cancelled; the loop then does nothing.
            String[] selected = listDialog.getSelectedLabels();
            KeyDatabaseOperator fromOp = export ? op : otherOp;
            KeyDatabaseOperator to = export ? otherOp : op;
            for (int i = 0; selected != null && i < selected.length; i++) {
                // Each key is read from the source and adapted by moved before it is inserted. If
                // one fails, the keys inserted before it stay in the target.
                to.insertKey(CLICertificateManager.moved(fromOp.getKeyItemByLabel(selected[i]), fromOp, to));
            }
        } finally {
            // The other database is closed on every path, but keyDb stays open.
            otherOp.close();
        }
    }

    /**
     * Closes the help window and the debug file, and ends the program.
     */
    private void exit() {
        Ikeyman.closeHelpFrame();
        Ikeyman.closeDebugDumpFile();
        // Ends the JVM with status 0 without closing keyDb.
        System.exit(0);
    }

    /**
     * The icon that UIManager holds under key, such as "KMFrame.infoIcon".
     */
    public static Icon getIcon(String key) {
        return UIManager.getIcon(key);
    }

    /**
     * True on a Windows system.
     */
    public static boolean isWindowSystem() {
        String osName = System.getProperty("os.name");
        // A missing os.name counts as not Windows.
        return osName != null && osName.startsWith("Windows");
    }

    /**
     * Shows message in a modal error box over frame, which may be null.
     */
    public static void errorHandler(Frame frame, String message) {
        MsgDialog dialog = new MsgDialog(frame, Ikeyman.getNLSResString("GUI_DIALOG_TITLE_ERROR"),
                UIManager.getIcon("OptionPane.errorIcon"), message);
        // showCentred shows the box, and the caller resumes once the box is closed.
        showCentred(dialog);
    }

    /**
     * Asks the question message with Yes and No, and with Cancel when optionType is
     * JOptionPane.YES_NO_CANCEL_OPTION. Gives JOptionPane.YES_OPTION, NO_OPTION or CANCEL_OPTION;
     * closing the box counts as No.
     */
    public static int showConfirmDialog(Frame frame, String message, int optionType) {
        MsgDialog dialog = new MsgDialog(frame, Ikeyman.getNLSResString("GUI_DIALOG_TITLE_QUESTION"),
                UIManager.getIcon("OptionPane.questionIcon"), message, null, true, false,
                optionType == JOptionPane.YES_NO_CANCEL_OPTION, null);
        showCentred(dialog);
        // The buttons only hide the box; closing it disposes it.
        int answer = dialog.isDisplayable() ? dialog.getSelectedOption() : JOptionPane.NO_OPTION;
        dialog.dispose();
        return answer;
    }

    /**
     * Used for every dialog. The callers read each dialog's answer as soon as this returns.
     */
    private static void showCentred(Window window) {
        Dimension size = window.getSize();
        // For example, a 1024×768 screen and a 400×300 window give (312, 234); a window larger
        // than the screen gets a negative position.
        window.setLocation((Ikeyman.screenSize.width - size.width) / 2, (Ikeyman.screenSize.height - size.height) / 2);
        window.setVisible(true);
    }
}
