package com.ibm.gsk.ikeyman.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.ibm.cfwk.Keytool;
import com.ibm.gsk.ikeyman.Ikeyman;
import com.ibm.gsk.ikeyman.awt.AboutDialog;
import com.ibm.gsk.ikeyman.awt.HelpFrame;
import com.ibm.gsk.ikeyman.awt.KMFrame;
import com.ibm.gsk.ikeyman.awt.KeyDbFileDialog;
import com.ibm.gsk.ikeyman.awt.MsgDialog;
import com.ibm.gsk.ikeyman.awt.PasswordDialog;
import com.ibm.gsk.ikeyman.basic.KMSystem;
import com.ibm.gsk.ikeyman.basic.SSLightKeyDatabase;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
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

    @Test
    void openListsTheLabels() throws Exception {
        Keytool.run("-genkeypair", "-keystore", dir.resolve("ca.p12").toString(), "-storepass", "secret", "-alias", "ca",
                "-keyalg", "RSA", "-keysize", "1024", "-dname", "CN=Test CA, O=Example, C=US");
        Keytool.run("-exportcert", "-rfc", "-keystore", dir.resolve("ca.p12").toString(), "-storepass", "secret",
                "-alias", "ca", "-file", dir.resolve("ca.pem").toString());
        Path db = dir.resolve("ca.class");
        SSLightKeyDatabase sslight = new SSLightKeyDatabase(db.toString(), "pw");
        sslight.create();
        sslight.addCACertificate("ca", dir.resolve("ca.pem").toString(), true);

        menu("Open");
        fileDialog(2, db);
        password("pw", null);
        waitIdle();
        assertEquals(List.of("CN=Test CA, O=Example, C=US"), labels());
    }
}
