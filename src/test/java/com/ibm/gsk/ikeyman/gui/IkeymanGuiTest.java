package com.ibm.gsk.ikeyman.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.ibm.cfwk.Keytool;
import com.ibm.gsk.ikeyman.Ikeyman;
import com.ibm.gsk.ikeyman.awt.AboutDialog;
import com.ibm.gsk.ikeyman.awt.HelpFrame;
import com.ibm.gsk.ikeyman.awt.KMFrame;
import com.ibm.gsk.ikeyman.awt.GenkeyDialog;
import com.ibm.gsk.ikeyman.awt.KMInputFileDialog;
import com.ibm.gsk.ikeyman.awt.KeyDbFileDialog;
import com.ibm.gsk.ikeyman.awt.KeyFileDialog;
import com.ibm.gsk.ikeyman.awt.KeyInfoDialog;
import com.ibm.gsk.ikeyman.awt.MsgDialog;
import com.ibm.gsk.ikeyman.awt.PasswordDialog;
import com.ibm.gsk.ikeyman.basic.KMSystem;
import com.ibm.gsk.ikeyman.basic.SSLightKeyDatabase;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.MessageFormat;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the key manager's main window through its own classes, under the display, as a user does. */
class IkeymanGuiTest {
    static KMFrame frame;
    @TempDir
    static Path dir;

    @BeforeAll
    static void start() throws Exception {
        System.setProperty("keyman.helpClassName", "com.ibm.gsk.ikeyman.awt.HelpFrame");
        System.setProperty("keyman.docpath", "file:" + new File("target/classes/ikmhelp").getAbsolutePath());
        new Thread(() -> Ikeyman.main(new String[0])).start();
        Window first = await(() -> window(KMFrame.class) != null ? window(KMFrame.class) : window(MsgDialog.class));
        if (first instanceof MsgDialog) // the warning of the missing native library
            click(first, "OK");
        frame = await(() -> window(KMFrame.class));
    }

    /** The showing window of the type, or null. */
    static <T extends Window> T window(Class<T> type) {
        for (Window w : Window.getWindows())
            if (type.isInstance(w) && w.isShowing())
                return type.cast(w);
        return null;
    }

    /** Waits for a value other than null and false. */
    static <T> T await(Supplier<T> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value))
                return value;
        }
        throw new AssertionError("timed out");
    }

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

    static void click(Container in, String text) throws Exception {
        AbstractButton button = all(in, AbstractButton.class).stream().filter(b -> text.equals(b.getText())).findFirst()
                .orElseThrow();
        SwingUtilities.invokeLater(button::doClick);
    }

    /** Chooses the main window's menu item of the action command. */
    static void menu(String command) {
        for (int m = 0; m < frame.getJMenuBar().getMenuCount(); m++) {
            JMenu menu = frame.getJMenuBar().getMenu(m);
            for (int i = 0; i < menu.getItemCount(); i++) {
                JMenuItem item = menu.getItem(i);
                if (item != null && command.equals(item.getActionCommand())) {
                    SwingUtilities.invokeLater(item::doClick);
                    return;
                }
            }
        }
        throw new AssertionError("no menu item " + command);
    }

    static void type(JTextComponent field, String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> field.setText(text));
    }

    static List<Object> labels() throws Exception {
        List<Object> labels = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            JList list = all(frame.getContentPane(), JList.class).get(0);
            for (int i = 0; i < list.getModel().getSize(); i++)
                labels.add(list.getModel().getElementAt(i));
        });
        return labels;
    }

    static String heading() {
        return all(frame.getContentPane(), JLabel.class).get(0).getText();
    }

    /** Answers the key database file dialog with the type's entry, the file and its folder. */
    static void fileDialog(int typeIndex, Path file) throws Exception {
        KeyDbFileDialog d = await(() -> window(KeyDbFileDialog.class));
        SwingUtilities.invokeAndWait(() -> all(d, JComboBox.class).get(0).setSelectedIndex(typeIndex));
        List<JTextField> fields = all(d, JTextField.class);
        type(fields.get(0), file.getFileName().toString());
        type(fields.get(1), file.getParent().toString());
        click(d, "OK");
    }

    /** Answers the password dialog, typing the password twice when it asks for a confirmation. */
    static PasswordDialog password(String password, String confirmation) throws Exception {
        PasswordDialog d = await(() -> window(PasswordDialog.class));
        List<JPasswordField> fields = all(d, JPasswordField.class);
        type(fields.get(0), password);
        if (fields.size() > 1)
            type(fields.get(1), confirmation);
        click(d, "OK");
        return d;
    }

    /** Waits for the error box, gives its message and closes it. */
    static String error() throws Exception {
        MsgDialog box = await(() -> window(MsgDialog.class));
        String message = all(box, JLabel.class).stream().map(JLabel::getText).filter(t -> t != null && !t.isBlank())
                .reduce("", String::concat);
        click(box, "OK");
        await(() -> window(MsgDialog.class) == null);
        return message;
    }

    static void waitIdle() throws Exception {
        await(() -> window(KeyDbFileDialog.class) == null && window(PasswordDialog.class) == null
                && window(MsgDialog.class) == null);
        SwingUtilities.invokeAndWait(() -> {
        });
    }

    @Test
    void startShowsTheMainWindowAtThreeQuartersOfTheScreen() {
        assertEquals(Ikeyman.screenSize.width * 3 / 4, frame.getWidth());
        assertEquals(Ikeyman.screenSize.height * 3 / 4, frame.getHeight());
    }

    @Test
    void helpContentsAndAbout() throws Exception {
        menu("Contents");
        HelpFrame help = await(() -> window(HelpFrame.class));
        JEditorPane page = all(help, JEditorPane.class).get(0);
        assertTrue(page.getPage().toString().endsWith("/ikmhelp/packages.html"), page.getPage().toString());
        assertTrue(help.getWidth() > Ikeyman.screenSize.width / 2, "usable size " + help.getSize());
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
        Path db = dir.resolve("fresh.class");
        menu("New");
        fileDialog(2, db);
        password("pw1", "pw2");
        assertEquals(KMSystem.getNLSErrString("GSKKM_ERR_CMN_PASSWORD_CONFIRM"), error());
        password("pw1", "pw1");
        waitIdle();
        assertTrue(db.toFile().isFile());
        assertTrue(heading().contains(db.toString()), heading());
        assertEquals(List.of(), labels());
        menu("Close");
        waitIdle();
        assertEquals(Ikeyman.getNLSResString("GUI_LABEL_NO_KEYDB"), heading());
    }

    /** A CA certificate made by keytool, as a PEM file named for cn. */
    static Path pem(String cn) throws Exception {
        Path store = dir.resolve(cn + ".p12"), pem = dir.resolve(cn + ".pem");
        Keytool.run("-genkeypair", "-keystore", store.toString(), "-storepass", "secret", "-alias", "ca", "-keyalg",
                "RSA", "-keysize", "1024", "-dname", "CN=" + cn + ", O=Example, C=US");
        Keytool.run("-exportcert", "-rfc", "-keystore", store.toString(), "-storepass", "secret", "-alias", "ca",
                "-file", pem.toString());
        return pem;
    }

    /** Makes an SSLight key database holding the CA certificate of cn, and opens it in the main window. */
    static Path openSSLight(String name, String cn) throws Exception {
        Path db = dir.resolve(name + ".class");
        SSLightKeyDatabase sslight = new SSLightKeyDatabase(db.toString(), "pw");
        sslight.create();
        sslight.addCACertificate("ca", pem(cn).toString(), true);
        menu("Open");
        fileDialog(2, db);
        password("pw", null);
        waitIdle();
        return db;
    }

    static void select(String label) throws Exception {
        SwingUtilities.invokeAndWait(() -> all(frame.getContentPane(), JList.class).get(0).setSelectedValue(label, false));
    }

    /** Answers a dialog that asks for a file name and its folder. */
    static void fileName(Class<? extends Window> type, Path file) throws Exception {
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
    void addCACertificateAsksForItsLabel() throws Exception {
        openSSLight("add", "First CA");
        menu("AddCA");
        fileName(KMInputFileDialog.class, pem("Second CA"));
        MsgDialog box = await(() -> window(MsgDialog.class));
        type(all(box, JTextField.class).get(0), "second");
        click(box, "OK");
        waitIdle();
        assertEquals(List.of("CN=First CA, O=Example, C=US", "CN=Second CA, O=Example, C=US"), labels());
    }

    @Test
    void extractViewAndDeleteACertificate() throws Exception {
        openSSLight("extract", "Extract CA");
        String label = "CN=Extract CA, O=Example, C=US";
        select(label);
        menu("Extract");
        KeyFileDialog d = await(() -> window(KeyFileDialog.class));
        SwingUtilities.invokeAndWait(() -> all(d, JComboBox.class).get(0).setSelectedIndex(1)); // DER
        fileName(KeyFileDialog.class, dir.resolve("out.der"));
        waitIdle();
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new FileInputStream(dir.resolve("out.der").toFile()));
        assertEquals("CN=Extract CA, O=Example, C=US", cert.getSubjectX500Principal().getName().replace(",", ", "));

        select(label);
        menu("View");
        KeyInfoDialog info = await(() -> window(KeyInfoDialog.class));
        assertEquals(label, all(info, JLabel.class).get(0).getText());
        click(info, "OK");
        await(() -> window(KeyInfoDialog.class) == null);

        select(label);
        menu("Delete");
        click(await(() -> window(MsgDialog.class)), "Yes");
        waitIdle();
        assertEquals(List.of(), labels());
    }

    @Test
    void anEmptyKeyLabelIsRefused() throws Exception {
        openSSLight("empty", "Empty CA");
        menu("SelfSigned");
        GenkeyDialog d = await(() -> window(GenkeyDialog.class));
        click(d, "OK");
        assertEquals(MessageFormat.format(KMSystem.getNLSErrString("GSKKM_ERR_CMN_INVALID_INPUT"),
                Ikeyman.getNLSResString("GUI_LABEL_KEY_LABEL")), error());
        click(d, "Cancel");
        await(() -> window(GenkeyDialog.class) == null);
    }
}
