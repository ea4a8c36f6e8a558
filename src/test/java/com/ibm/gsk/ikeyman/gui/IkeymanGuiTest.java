/*
 * Starts the key manager on its own thread, finds its main window once, and then drives it as a
 * user would: menu items are chosen by action command, dialogs are awaited by polling the showing
 * windows, and fields and buttons are found by component type and button text. Every test shares
 * that one window and one temporary folder, so each test opens its own key database file under a
 * distinct name. Results are checked in the window's list and heading, and by reopening the
 * written files through the library classes. Tests that need the native library skip themselves
 * when it is missing.
 */
package com.ibm.gsk.ikeyman.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.ibm.cfwk.Keytool;
import com.ibm.gsk.ikeyman.Ikeyman;
import com.ibm.gsk.ikeyman.awt.AboutDialog;
import com.ibm.gsk.ikeyman.awt.HelpFrame;
import com.ibm.gsk.ikeyman.awt.KMFrame;
import com.ibm.gsk.ikeyman.awt.GenkeyDialog;
import com.ibm.gsk.ikeyman.awt.KMInputFileDialog;
import com.ibm.gsk.ikeyman.awt.KMKeyListDialog;
import com.ibm.gsk.ikeyman.awt.KeyRenameDialog;
import com.ibm.gsk.ikeyman.awt.KeyDbFileDialog;
import com.ibm.gsk.ikeyman.awt.KeyFileDialog;
import com.ibm.gsk.ikeyman.awt.KeyInfoDialog;
import com.ibm.gsk.ikeyman.awt.MsgDialog;
import com.ibm.gsk.ikeyman.awt.PasswordDialog;
import com.ibm.gsk.ikeyman.basic.CMSKeyDatabase;
import com.ibm.gsk.ikeyman.basic.DNItem;
import com.ibm.gsk.ikeyman.basic.KMSystem;
import com.ibm.gsk.ikeyman.basic.KeyDatabase;
import com.ibm.gsk.ikeyman.basic.KeyDatabaseException;
import com.ibm.gsk.ikeyman.basic.SSLightKeyDatabase;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.MessageFormat;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the key manager's main window through its own classes, under the display, as a user does. */
class IkeymanGuiTest {
    /**
     * Set by start before any test runs, and read by menu, labels, heading and select; whatever
     * database the last test opened stays open in it.
     */
    static KMFrame frame;
    /**
     * Static, so there is one folder for the whole class: file names must not repeat across tests,
     * and files left by one helper can be reused later, such as the ".p12" store that pem writes.
     */
    @TempDir
    static Path dir;

    /**
     * Must finish before any helper is used, since they all reach the main window through frame.
     */
    @BeforeAll
    static void start() throws Exception {
        // The help class named here is the frame that helpContentsAndAbout awaits; the doc path is
        // a file URL to the built help pages.
        System.setProperty("keyman.helpClassName", "com.ibm.gsk.ikeyman.awt.HelpFrame");
        System.setProperty("keyman.docpath", "file:" + new File("target/classes/ikmhelp").getAbsolutePath());
        // main runs on a separate thread so this thread stays free to poll for the windows it
        // opens.
        new Thread(() -> Ikeyman.main(new String[0])).start();
        // Whichever appears first, the main window or a message box, ends the wait.
        Window first = await(() -> window(KMFrame.class) != null ? window(KMFrame.class) : window(MsgDialog.class));
        if (first instanceof MsgDialog) // the warning of the missing native library
            click(first, "OK");
        // After the box is dismissed the main window still has to appear, so it is awaited again.
        frame = await(() -> window(KMFrame.class));
    }

    /** The showing window of the type, or null. */
    static <T extends Window> T window(Class<T> type) {
        // getWindows also returns windows that are hidden or disposed, so only showing ones count,
        // and the first match in that array wins.
        for (Window w : Window.getWindows())
            if (type.isInstance(w) && w.isShowing())
                return type.cast(w);
        return null;
    }

    /** Waits for a value other than null and false. */
    static <T> T await(Supplier<T> condition) throws Exception {
        // Polls every 20 ms for at most 20 seconds.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            T value = condition.get();
            // Treating Boolean.FALSE like null lets callers wait for a condition such as
            // window(...) == null to become true.
            if (value != null && !Boolean.FALSE.equals(value))
                return value;
        }
        // Reached only when the 20 seconds run out.
        throw new AssertionError("timed out");
    }

    /**
     * Depth-first search: each component is added before its own children, and that order is what
     * the callers' get(0) and get(1) indexes rely on.
     */
    static <T extends Component> List<T> all(Container in, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c : in.getComponents()) {
            if (type.isInstance(c))
                found.add(type.cast(c));
            if (c instanceof Container)
                found.addAll(all((Container) c, type));
        }
        return found;
    }

    /**
     * Matches the exact button text; orElseThrow fails the call at once when no button has it.
     */
    static void click(Container in, String text) throws Exception {
        AbstractButton button = all(in, AbstractButton.class).stream().filter(b -> text.equals(b.getText())).findFirst()
                .orElseThrow();
        // invokeLater, not invokeAndWait, so the test thread does not block on a modal dialog the
        // click may open.
        SwingUtilities.invokeLater(button::doClick);
    }

    /** Chooses the main window's menu item of the action command. */
    static void menu(String command) {
        // Only items directly under each top-level menu are searched.
        for (int m = 0; m < frame.getJMenuBar().getMenuCount(); m++) {
            JMenu menu = frame.getJMenuBar().getMenu(m);
            for (int i = 0; i < menu.getItemCount(); i++) {
                JMenuItem item = menu.getItem(i);
                // getItem gives null for separators, hence the check.
                if (item != null && command.equals(item.getActionCommand())) {
                    // Queued for the same reason as in click.
                    SwingUtilities.invokeLater(item::doClick);
                    return;
                }
            }
        }
        throw new AssertionError("no menu item " + command);
    }

    /**
     * Waits until the text is set on the event thread, so a later click sees it.
     */
    static void type(JTextComponent field, String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> field.setText(text));
    }

    /**
     * The first list in the content pane is the key list; its model is copied on the event thread.
     */
    static List<Object> labels() throws Exception {
        List<Object> labels = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            JList list = all(frame.getContentPane(), JList.class).get(0);
            for (int i = 0; i < list.getModel().getSize(); i++)
                labels.add(list.getModel().getElementAt(i));
        });
        return labels;
    }

    /**
     * The first label of the content pane; the tests expect it to hold the open file's path, or
     * the no-database text after Close.
     */
    static String heading() {
        return all(frame.getContentPane(), JLabel.class).get(0).getText();
    }

    /** Answers the key database file dialog with the type's entry, the file and its folder. */
    static void fileDialog(int typeIndex, Path file) throws Exception {
        // Tests pass 0 for a CMS ".kdb" file and 2 for an SSLight ".class" file.
        chooseType(KeyDbFileDialog.class, typeIndex);
        fileName(KeyDbFileDialog.class, file);
    }

    /** Chooses the entry of the dialog's type list. */
    static void chooseType(Class<? extends Window> type, int index) throws Exception {
        // The dialog must be showing before its first combo box is set.
        Window d = await(() -> window(type));
        SwingUtilities.invokeAndWait(() -> all(d, JComboBox.class).get(0).setSelectedIndex(index));
    }

    /** Answers the password dialog, typing the password twice when it asks for a confirmation. */
    static PasswordDialog password(String password, String confirmation) throws Exception {
        // The first password field takes the password.
        PasswordDialog d = await(() -> window(PasswordDialog.class));
        List<JPasswordField> fields = all(d, JPasswordField.class);
        type(fields.get(0), password);
        // Only a dialog with a confirmation field has a second one, so callers opening a file pass
        // null as the confirmation.
        if (fields.size() > 1)
            type(fields.get(1), confirmation);
        click(d, "OK");
        return d;
    }

    /** Waits for the error box, gives its message and closes it. */
    static String error() throws Exception {
        // Non-blank label texts are joined with no separator, and tests compare the result with
        // one whole message string.
        MsgDialog box = await(() -> window(MsgDialog.class));
        String message = all(box, JLabel.class).stream().map(JLabel::getText).filter(t -> t != null && !t.isBlank())
                .reduce("", String::concat);
        click(box, "OK");
        // Waiting for the box to go keeps a later await for a MsgDialog from finding this same
        // box.
        await(() -> window(MsgDialog.class) == null);
        return message;
    }

    /**
     * Waits until no JDialog shows, then an empty invokeAndWait lets events already queued on the
     * event thread, such as a list update, run first.
     */
    static void waitIdle() throws Exception {
        await(() -> window(JDialog.class) == null);
        SwingUtilities.invokeAndWait(() -> {
        });
    }

    @Test
    void startShowsTheMainWindowAtThreeQuartersOfTheScreen() {
        // Multiplying before dividing keeps the integer result exact where it can be; a width of
        // 1920 gives 1920 * 3 / 4 = 1440.
        assertEquals(Ikeyman.screenSize.width * 3 / 4, frame.getWidth());
        assertEquals(Ikeyman.screenSize.height * 3 / 4, frame.getHeight());
    }

    @Test
    void helpContentsAndAbout() throws Exception {
        // Opens the help frame that start named by system property.
        menu("Contents");
        HelpFrame help = await(() -> window(HelpFrame.class));
        JEditorPane page = all(help, JEditorPane.class).get(0);
        // The page comes from the doc path set in start.
        assertTrue(page.getPage().toString().endsWith("/ikmhelp/packages.html"), page.getPage().toString());
        assertTrue(help.getWidth() > Ikeyman.screenSize.width / 2, "usable size " + help.getSize());
        // Closed on the event thread through the key manager's own method, before the About dialog
        // is opened.
        SwingUtilities.invokeAndWait(Ikeyman::closeHelpFrame);

        menu("About");
        AboutDialog about = await(() -> window(AboutDialog.class));
        String text = all(about, JLabel.class).stream().map(JLabel::getText).filter(t -> t != null).reduce("", String::concat);
        assertTrue(text.contains(Ikeyman.getNLSResString("GUI_TITLE")) && text.contains(Ikeyman.getNLSResString("GUI_CPYRITE2")), text);
        click(about, "OK");
        await(() -> window(AboutDialog.class) == null);
    }

    @Test
    void newSSLightKeyDatabaseRefusesAMismatchedConfirmation() throws Exception {
        // The ".class" name matches type entry 2 of the file dialog.
        Path db = dir.resolve("fresh.class");
        menu("New");
        fileDialog(2, db);
        // Mismatched answers give the confirmation error, and the password dialog is asked again.
        password("pw1", "pw2");
        assertEquals(KMSystem.getNLSErrString("GSKKM_ERR_CMN_PASSWORD_CONFIRM"), error());
        // The matching second answer creates the file.
        password("pw1", "pw1");
        waitIdle();
        assertTrue(db.toFile().isFile());
        assertTrue(heading().contains(db.toString()), heading());
        assertEquals(List.of(), labels());
        menu("Close");
        waitIdle();
        // Closing leaves the heading at the no-database text.
        assertEquals(Ikeyman.getNLSResString("GUI_LABEL_NO_KEYDB"), heading());
    }

    /** A CA certificate made by keytool, as a PEM file named for cn. */
    static Path pem(String cn) throws Exception {
        // Besides the PEM file, the store cn.p12 with password "secret" stays in the folder;
        // deleteAfterPkcs12ImportOnSSLightWritesEachCertificateOnce imports one such store.
        Path store = dir.resolve(cn + ".p12"), pem = dir.resolve(cn + ".pem");
        Keytool.run("-genkeypair", "-keystore", store.toString(), "-storepass", "secret", "-alias", "ca", "-keyalg",
                "RSA", "-keysize", "1024", "-dname", "CN=" + cn + ", O=Example, C=US");
        Keytool.run("-exportcert", "-rfc", "-keystore", store.toString(), "-storepass", "secret", "-alias", "ca",
                "-file", pem.toString());
        return pem;
    }

    /** Makes an SSLight key database holding the CA certificates of cns, and opens it in the main window. */
    static Path openSSLight(String name, String... cns) throws Exception {
        // The file is built through the library directly, so only opening goes through the window.
        Path db = dir.resolve(name + ".class");
        SSLightKeyDatabase sslight = new SSLightKeyDatabase(db.toString(), "pw");
        sslight.create();
        for (String cn : cns)
            sslight.addCACertificate("ca", pem(cn).toString(), true);
        menu("Open");
        fileDialog(2, db);
        // Opening asks for no confirmation, hence null.
        password("pw", null);
        waitIdle();
        return db;
    }

    static void select(String label) throws Exception {
        // false means the list does not scroll; a value not in the list leaves the selection
        // unchanged.
        SwingUtilities.invokeAndWait(() -> all(frame.getContentPane(), JList.class).get(0).setSelectedValue(label, false));
    }

    /** Answers a dialog that asks for a file name and its folder. */
    static void fileName(Class<? extends Window> type, Path file) throws Exception {
        // The first text field takes the file name and the second its folder.
        Window d = await(() -> window(type));
        List<JTextField> fields = all(d, JTextField.class);
        type(fields.get(0), file.getFileName().toString());
        type(fields.get(1), file.getParent().toString());
        click(d, "OK");
    }

    @Test
    void openListsTheLabels() throws Exception {
        openSSLight("open", "Open CA");
        assertEquals(List.of("CN=Open CA, O=Example, C=US"), labels());
    }

    @Test
    void anEmptyLocationOpensFromTheDefaultFolder() throws Exception {
        // The file is made directly so only the open path is under test.
        Path db = dir.resolve("here.class");
        new SSLightKeyDatabase(db.toString(), "pw").create();
        String workingFolder = System.getProperty("user.dir");
        // The empty folder field must resolve against user.dir, which points at the test folder
        // until the finally block restores it for later tests.
        System.setProperty("user.dir", dir.toString());
        try {
            menu("Open");
            chooseType(KeyDbFileDialog.class, 2);
            List<JTextField> fields = all(window(KeyDbFileDialog.class), JTextField.class);
            type(fields.get(0), "here.class");
            // An empty folder field is the case under test.
            type(fields.get(1), "");
            click(window(KeyDbFileDialog.class), "OK");
            password("pw", null);
            waitIdle();
        } finally {
            System.setProperty("user.dir", workingFolder);
        }
        // The heading shows the full path, which proves the file came from the test folder.
        assertTrue(heading().contains(db.toString()), heading());
    }

    @Test
    void addCACertificateAsksForItsLabel() throws Exception {
        // The database starts with one certificate, so adding a second checks the order.
        openSSLight("add", "First CA");
        menu("AddCA");
        fileName(KMInputFileDialog.class, pem("Second CA"));
        // After the file is chosen, a message box with a text field asks for the label.
        MsgDialog box = await(() -> window(MsgDialog.class));
        type(all(box, JTextField.class).get(0), "second");
        click(box, "OK");
        waitIdle();
        // The typed label "second" is not what the list shows: both entries appear by subject
        // name.
        assertEquals(List.of("CN=First CA, O=Example, C=US", "CN=Second CA, O=Example, C=US"), labels());
    }

    @Test
    void extractViewAndDeleteACertificate() throws Exception {
        openSSLight("extract", "Extract CA");
        String label = "CN=Extract CA, O=Example, C=US";
        select(label);
        menu("Extract");
        chooseType(KeyFileDialog.class, 1); // DER
        fileName(KeyFileDialog.class, dir.resolve("out.der"));
        waitIdle();
        // The DER file written by the extraction is parsed as an X.509 certificate.
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new FileInputStream(dir.resolve("out.der").toFile()));
        // getName gives the RFC 2253 form with no space after commas, so spaces are put back to
        // compare.
        assertEquals("CN=Extract CA, O=Example, C=US", cert.getSubjectX500Principal().getName().replace(",", ", "));
        select(label);
        menu("Extract");
        chooseType(KeyFileDialog.class, 2); // an SSLight class
        fileName(KeyFileDialog.class, dir.resolve("ring.class"));
        waitIdle();
        // The extracted SSLight class file opens with an empty password.
        SSLightKeyDatabase ring = new SSLightKeyDatabase(dir.resolve("ring.class").toString(), "");
        ring.open();
        assertEquals(List.of(label), ring.getKeyLabelList());

        // The same label is selected again before each action that follows.
        select(label);
        menu("View");
        KeyInfoDialog info = await(() -> window(KeyInfoDialog.class));
        assertEquals(label, all(info, JLabel.class).get(0).getText());
        click(info, "OK");
        await(() -> window(KeyInfoDialog.class) == null);

        select(label);
        menu("Delete");
        // Deletion first asks for confirmation in a message box.
        click(await(() -> window(MsgDialog.class)), "Yes");
        waitIdle();
        assertEquals(List.of(), labels());
    }

    /** The labels of the SSLight key database file, opened anew. */
    static List<Object> reopened(Path db) throws Exception {
        // Reads the file anew through the library, showing what was written to disk rather than
        // what the window holds.
        SSLightKeyDatabase sslight = new SSLightKeyDatabase(db.toString(), "pw");
        sslight.open();
        return new ArrayList<>(sslight.getKeyLabelList());
    }

    @Test
    void renameOnSSLightIsRefusedAndKeepsTheCertificate() throws Exception {
        // Two certificates let the test check that the unrenamed one survives too.
        Path db = openSSLight("rename", "Kept CA", "Other CA");
        select("CN=Kept CA, O=Example, C=US");
        menu("Rename");
        type(all(await(() -> window(KeyRenameDialog.class)), JTextField.class).get(0), "renamed");
        click(window(KeyRenameDialog.class), "OK");
        // The SSLight database refuses a rename with this error.
        assertEquals(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_OP_NULL"), error());
        waitIdle();
        // Both certificates are still on disk, in their order.
        assertEquals(List.of("CN=Kept CA, O=Example, C=US", "CN=Other CA, O=Example, C=US"), reopened(db));
    }

    @Test
    void deleteAfterPkcs12ImportOnSSLightWritesEachCertificateOnce() throws Exception {
        // openSSLight made "Gone CA.p12" through pem, with store password "secret".
        Path db = openSSLight("import", "Stay CA", "Gone CA");
        menu("Transfer");
        // The import button switches the transfer dialog from export to import.
        click(await(() -> window(KeyFileDialog.class)), Ikeyman.getNLSResString("GUI_BUTTON_LABEL_IMPORT_KEY"));
        fileName(KeyFileDialog.class, dir.resolve("Gone CA.p12"));
        password("secret", null);
        waitIdle();
        select("CN=Gone CA, O=Example, C=US");
        menu("Delete");
        click(await(() -> window(MsgDialog.class)), "Yes");
        waitIdle();
        // After import and delete, the file holds only the other certificate.
        assertEquals(List.of("CN=Stay CA, O=Example, C=US"), reopened(db));
    }

    @Test
    void anEmptyKeyLabelIsRefused() throws Exception {
        // The SelfSigned dialog is answered without a label.
        openSSLight("empty", "Empty CA");
        menu("SelfSigned");
        GenkeyDialog d = await(() -> window(GenkeyDialog.class));
        click(d, "OK");
        // The invalid-input message is filled with the key label's field name.
        assertEquals(MessageFormat.format(KMSystem.getNLSErrString("GSKKM_ERR_CMN_INVALID_INPUT"),
                Ikeyman.getNLSResString("GUI_LABEL_KEY_LABEL")), error());
        // The key dialog stays open after the error, so it must be cancelled.
        click(d, "Cancel");
        await(() -> window(GenkeyDialog.class) == null);
    }

    /**
     * The subject name given to every self-signed certificate that openCms and the CA test create.
     */
    static final DNItem DN = new DNItem("Test", null, "Example", "US");

    /** Makes a CMS key database, with a self-signed certificate under each label, and opens it in the main window. */
    static CMSKeyDatabase openCms(String name, String... labels) throws Exception {
        // Returns the library object so tests can reopen the same file and read what the window
        // wrote.
        Path db = dir.resolve(name + ".kdb");
        CMSKeyDatabase cms = new CMSKeyDatabase(db.toString(), "pw");
        cms.create();
        for (String label : labels)
            cms.createNewSelfSignedCertificate(3, label, false, 30, DN, 1024, null, false);
        menu("Open");
        fileDialog(0, db);
        password("pw", null);
        waitIdle();
        return cms;
    }

    /** Answers the key dialog: label, common name and organization; a request keeps the file offered. */
    static void genkey(String label) throws Exception {
        // The first three text fields are label, common name and organization; the common name is
        // the label plus ".example".
        GenkeyDialog d = await(() -> window(GenkeyDialog.class));
        List<JTextField> fields = all(d, JTextField.class);
        type(fields.get(0), label);
        type(fields.get(1), label + ".example");
        type(fields.get(2), "Example");
        click(d, "OK");
        waitIdle();
    }

    @Test
    void closingTheConfirmBoxCountsAsNo() throws Exception {
        // An array lets the lambda write the answer; -1 is also JOptionPane.CLOSED_OPTION, so that
        // return would leave the await to time out.
        int[] answer = {-1};
        // showConfirmDialog blocks until answered, so it runs on its own thread.
        new Thread(() -> answer[0] = KMFrame.showConfirmDialog(frame, "?", JOptionPane.YES_NO_OPTION)).start();
        MsgDialog box = await(() -> window(MsgDialog.class));
        // A WINDOW_CLOSING event on the event thread stands for the window's close button.
        SwingUtilities.invokeLater(() -> box.dispatchEvent(new WindowEvent(box, WindowEvent.WINDOW_CLOSING)));
        await(() -> answer[0] != -1);
        assertEquals(JOptionPane.NO_OPTION, answer[0]);
    }

    @Test
    void cmsNewWithStashWrongPasswordAndChangePassword() throws Exception {
        // Skipped unless the native library is loaded.
        assumeTrue(KMSystem.isJNIEnabled());
        Path db = dir.resolve("new.kdb");
        menu("New");
        fileDialog(0, db);
        PasswordDialog d = await(() -> window(PasswordDialog.class));
        // The second check box asks for the password to be stashed.
        SwingUtilities.invokeAndWait(() -> all(d, JCheckBox.class).get(1).setSelected(true)); // stash
        password("pw1", "pw1");
        waitIdle();
        // The stash file is written beside the database with the ".sth" extension.
        assertTrue(db.toFile().isFile() && dir.resolve("new.sth").toFile().isFile());
        menu("Close");
        menu("Open");
        fileDialog(0, db);
        // A wrong password gives the open error and leaves no database open.
        password("wrong", null);
        assertEquals(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_OPEN"), error());
        menu("Open");
        fileDialog(0, db);
        password("pw1", null);
        waitIdle();
        // Changing the password asks for it twice.
        menu("ChangePwd");
        password("pw2", "pw2");
        waitIdle();
        // The old password no longer opens the file, and the new one does.
        assertThrows(KeyDatabaseException.class, () -> new CMSKeyDatabase(db.toString(), "pw1").open());
        new CMSKeyDatabase(db.toString(), "pw2").open();
    }

    @Test
    void selfSignedCertificateSetAsDefaultAndRenamed() throws Exception {
        assumeTrue(KMSystem.isJNIEnabled());
        // The database starts with "old", so the new key's position can be checked.
        CMSKeyDatabase cms = openCms("self", "old");
        menu("SelfSigned");
        genkey("mine");
        assertEquals(List.of("mine", "old"), labels());

        select("mine");
        menu("View");
        KeyInfoDialog info = await(() -> window(KeyInfoDialog.class));
        // The first check box of the info dialog makes the shown key the default.
        SwingUtilities.invokeAndWait(all(info, JCheckBox.class).get(0)::doClick);
        click(info, "OK");
        waitIdle();
        // Reopening through the library reads the default written by the window.
        cms.open();
        assertEquals("mine", cms.getDefaultKeyItem().getKeyLabel());
        KeyInfoDialog reused = new KeyInfoDialog(frame, "", cms.getKeyItemByLabel("mine")); // its box is disabled
        var old = cms.getKeyItemByLabel("old");
        // Showing a non-default key in the same dialog must enable the box again.
        SwingUtilities.invokeAndWait(() -> reused.displayKeyItem(old));
        assertTrue(all(reused, JCheckBox.class).get(0).isEnabled());
        reused.dispose();

        for (String name : List.of("mine", "renamed")) { // a label in use is refused, and the key kept
            select("old");
            menu("Rename");
            type(all(await(() -> window(KeyRenameDialog.class)), JTextField.class).get(0), name);
            click(window(KeyRenameDialog.class), "OK");
            if (name.equals("mine"))
                assertEquals(KMSystem.getNLSErrString("GSKKM_ERR_CMN_KEYDB_KEY_INSERT"), error());
            waitIdle();
        }
        assertEquals(List.of("renamed", "mine"), labels());
        // The renamed entry keeps its private key.
        assertTrue(cms.getKeyItemByLabel("renamed").hasPrivateKey());
    }

    @Test
    void certificateRequestThenReceiveItsCertificate() throws Exception {
        assumeTrue(KMSystem.isJNIEnabled());
        // A separate CMS database holds the CA key used to sign the request.
        CMSKeyDatabase ca = new CMSKeyDatabase(dir.resolve("ca.kdb").toString(), "pw");
        ca.create();
        ca.createNewSelfSignedCertificate(3, "ca", true, 30, DN, 1024, null, true);
        // The CA certificate is extracted as Base64 to "ca.arm" for adding in the window.
        ca.extractCertificate("ca", dir.resolve("ca.arm").toString(), true);
        openCms("req");
        menu("AddCA");
        fileName(KMInputFileDialog.class, dir.resolve("ca.arm"));
        // The window asks for the CA certificate's label in a message box.
        MsgDialog box = await(() -> window(MsgDialog.class));
        type(all(box, JTextField.class).get(0), "ca");
        click(box, "OK");
        waitIdle();

        Path request = dir.resolve(KeyDatabase.DEFAULT_CERTREQ_NAME); // the offered file, in the working folder
        String workingFolder = System.getProperty("user.dir");
        // The request file is offered in the working folder, so user.dir points at the test folder
        // until the finally block restores it.
        System.setProperty("user.dir", dir.toString());
        try {
            menu("CertReq");
            genkey("req");
        } finally {
            System.setProperty("user.dir", workingFolder);
        }
        assertEquals(List.of("ca", "req"), labels());
        // The request is read as PEM with Bouncy Castle and checked against its own public key.
        PKCS10CertificationRequest pkcs10 = (PKCS10CertificationRequest) new PEMParser(Files.newBufferedReader(request)).readObject();
        assertTrue(pkcs10.isSignatureValid(new JcaContentVerifierProviderBuilder().build(pkcs10.getSubjectPublicKeyInfo())));
        assertTrue(pkcs10.getSubject().toString().contains("CN=req.example"), pkcs10.getSubject().toString());

        // The CA database signs the request into "req.crt", which the window then receives.
        ca.issueCertificate("ca", 3, request.toString(), 30, null, dir.resolve("req.crt").toString(), true);
        menu("Receive");
        fileName(KMInputFileDialog.class, dir.resolve("req.crt"));
        waitIdle();
        CMSKeyDatabase cms = new CMSKeyDatabase(dir.resolve("req.kdb").toString(), "pw");
        cms.open();
        // The received certificate joins the private key kept under "req".
        assertTrue(cms.getKeyItemByLabel("req").hasCertificate() && cms.getKeyItemByLabel("req").hasPrivateKey());
    }

    @Test
    void exportAndImportPkcs12AndExportToAnotherKeyDatabase() throws Exception {
        assumeTrue(KMSystem.isJNIEnabled());
        openCms("transfer", "mine");
        select("mine");
        menu("Transfer");
        // The export is written to "out.p12", with its password asked twice.
        fileName(KeyFileDialog.class, dir.resolve("out.p12"));
        password("p12pass", "p12pass");
        waitIdle();
        KeyStore p12 = KeyStore.getInstance("PKCS12");
        p12.load(new FileInputStream(dir.resolve("out.p12").toFile()), "p12pass".toCharArray());
        // The first alias of the exported store must hold a key.
        assertTrue(p12.isKeyEntry(p12.aliases().nextElement()));

        // keytool makes a store with the alias "imported", which must then appear as a label.
        Keytool.run("-genkeypair", "-keystore", dir.resolve("in.p12").toString(), "-storepass", "inpass", "-alias",
                "imported", "-keyalg", "RSA", "-keysize", "1024", "-dname", "CN=Imported, O=Example, C=US");
        menu("Transfer");
        KeyFileDialog d = await(() -> window(KeyFileDialog.class));
        // The import button switches the transfer dialog from export to import.
        click(d, Ikeyman.getNLSResString("GUI_BUTTON_LABEL_IMPORT_KEY"));
        fileName(KeyFileDialog.class, dir.resolve("in.p12"));
        password("inpass", null);
        waitIdle();
        assertTrue(labels().contains("imported"), labels().toString());

        CMSKeyDatabase other = new CMSKeyDatabase(dir.resolve("other.kdb").toString(), "otherpw");
        other.create();
        menu("Transfer");
        chooseType(KeyFileDialog.class, 1); // CMS
        fileName(KeyFileDialog.class, dir.resolve("other.kdb"));
        click(await(() -> window(MsgDialog.class)), "Yes"); // the file exists
        password("otherpw", null);
        // A list dialog chooses which key goes to the other database.
        KMKeyListDialog list = await(() -> window(KMKeyListDialog.class));
        SwingUtilities.invokeAndWait(() -> all(list, JList.class).get(0).setSelectedValue("mine", false));
        click(list, "OK");
        waitIdle();
        // Reopened through the library to read what the window wrote.
        other = new CMSKeyDatabase(dir.resolve("other.kdb").toString(), "otherpw");
        other.open();
        assertEquals(List.of("mine"), other.getKeyLabelList());
        assertTrue(other.getKeyItemByLabel("mine").hasPrivateKey());
    }
}
