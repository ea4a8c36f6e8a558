/*
 * Drives the registration program end to end. Each test starts a child JVM whose main is the
 * nested Run class. Run launches the program on its own thread, waits for named windows and
 * components, fills them and presses buttons on the event thread, and prints tagged lines such as
 * MESSAGE, QUESTION and THANKS to stdout. The parent then checks that output, the child's exit
 * code, and the query strings that a local HTTP server recorded; the child reaches that server
 * through its http.proxyHost and http.proxyPort settings. The registry file saved under the
 * temporary user.home carries data from the register run into the restart run within one test.
 */
package com.ibm.lexington.prt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

/**
 * The registration tool's jobs from its own start: each runs Welcome.main in a child JVM through
 * Run, which fills the forms and presses the buttons, so that the program's own exit ends it.
 * The registration server is a test server reached as the HTTP proxy.
 */
class PrtJobsTest {

    /**
     * Becomes the child's user.home, so the saved registration file lands here. JUnit gives each
     * test method its own directory, so every test starts with an empty home.
     */
    @TempDir
    Path home;

    /**
     * The job name comes before the program's slash-style options, which Run passes on unchanged.
     * Returns an Integer exit value and the combined stdout and stderr as a String; callers cast
     * both.
     */
    Object[] run(int proxyPort, String job, String brand) throws Exception {
        List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java",
            "-cp", String.join(File.pathSeparator, "target/classes", "target/test-classes", "target/lib/*"),
            "-Duser.home=" + home, "-Dhttp.proxyHost=127.0.0.1", "-Dhttp.proxyPort=" + proxyPort,
            Run.class.getName(), job, "/userdir=002_ibm/prt", "/brand=" + brand, "/country=US", "/language=en"));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Reading all output before waitFor keeps the pipe drained, so the child cannot block on a
        // full buffer. This call returns only once the child closes its output, which normally
        // happens at exit.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // On timeout the failure message carries everything the child printed, including stack
        // traces that Run.main sends to stdout.
        assertTrue(p.waitFor(60, TimeUnit.SECONDS), out);
        return new Object[] { p.exitValue(), out };
    }

    /** The registration server: keeps the queries it gets and answers Success. */
    HttpServer server;
    /**
     * Filled on the server's handler thread. It is read only after run has returned, by which
     * point the child has exited.
     */
    List<String> queries = new ArrayList<>();

    @BeforeEach
    void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which tests read back with
        // getAddress().getPort(). A backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // Kept raw and undecoded, so the assertions see the percent-encoding exactly as the
            // program sent it.
            queries.add(ex.getRequestURI().getRawQuery());
            byte[] body = "result1=Success".getBytes(StandardCharsets.US_ASCII);
            ex.getResponseHeaders().add("Content-Type", "text/plain");
            // The length is known up front, so the reply is sent with a fixed Content-Length.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
    }

    @AfterEach
    void stopServer() {
        // Zero means the server does not wait for open exchanges to finish.
        server.stop(0);
    }

    @Test
    void registersOnlineKeepsTheDataForTheNextStartAndExitsOnConfirmation() throws Exception {
        // The register job first presses Next on the empty form to provoke the title message, then
        // fills the form and submits.
        Object[] r = run(server.getAddress().getPort(), "register", "ibm");
        String out = (String) r[1];
        assertEquals(0, r[0], out);
        assertTrue(out.contains("MESSAGE Please select a title."), out);
        assertTrue(out.contains("QUESTION How did you hear of this IBM product?"), out);
        assertTrue(out.contains("THANKS Thank you!"), out);
        // Exactly one request means one submission and no retries.
        assertEquals(1, queries.size());
        String q = queries.get(0);
        // The three fields must be adjacent and in this order, and both '@' and '.' in the email
        // must be percent-encoded.
        assertTrue(q.contains("firstName=Ada&lastName=Lovelace&email=ada%40example%2Eorg"), q);
        assertTrue(q.contains("city=Springfield") && q.contains("country=US") && q.contains("q8=BANK"), q);
        // The data must be written to the registry file so that the next start can read it back.
        assertTrue(Files.readString(home.resolve(".itjregistry")).contains("firstName=Ada"));

        // A second child runs with the same home and server. It expects the form already filled
        // from the file and no new request, so the query count stays at 1.
        r = run(server.getAddress().getPort(), "restart", "ibm");
        out = (String) r[1];
        assertEquals(0, r[0], out);
        assertTrue(out.contains("FILLED Ada Lovelace Springfield"), out);
        assertTrue(out.contains("PRIVACY Your privacy matters to us."), out);
        assertEquals(1, queries.size());
    }

    @Test
    void anUnusualTelephoneNumberIsAskedAgainAfterYesAndRegisteredAfterNo() throws Exception {
        // In the phone job, the first warning is answered with button 0 (Yes), which returns to
        // the form. Next is pressed again, and the second warning is answered with button 1 (No).
        Object[] r = run(server.getAddress().getPort(), "phone", "ibm");
        String out = (String) r[1];
        assertEquals(0, r[0], out);
        String question = "MESSAGE The telephone number looks unusual\\. Do you want to correct it\\?";
        // The (?s) flag lets '.' match newlines. The pattern needs the escaped question twice,
        // each ending its own line, followed by a QUESTION line.
        assertTrue(out.matches("(?s).*" + question + "\n.*" + question + "\n.*QUESTION .*"), out);
        assertTrue(out.contains("THANKS Thank you!"), out);
        assertEquals(1, queries.size());
        // The surrounding '&' proves phone is a middle parameter whose whole value is "555 01",
        // with the space sent as %20.
        assertTrue(queries.get(0).contains("&phone=555%2001&"), queries.get(0));
    }

    @Test
    void aCompanyWithAnAmpersandReachesTheServerAsOneValue() throws Exception {
        Object[] r = run(server.getAddress().getPort(), "company", "ibm");
        assertEquals(0, r[0], (String) r[1]);
        assertEquals(1, queries.size());
        // The '&' inside the value must arrive as %26, and the spaces as %20. Otherwise the
        // company would split into two parameters.
        assertTrue(queries.get(0).contains("&company=Lovelace%20%26%20Babbage&"), queries.get(0));
    }

    /**
     * Runs in this JVM rather than a child. user.name is swapped and restored in finally, and the
     * result is read from the static CustInfo.registrationNumber.
     */
    @Test
    void aOneLetterUserNameStillGetsARegistrationNumber() {
        String user = System.getProperty("user.name");
        System.setProperty("user.name", "a");
        try {
            new RegistrationNumber().numGeneration();
        } finally {
            System.setProperty("user.name", user);
        }
        // For a one-letter name, the characters from index 13 on must be exactly "AA".
        assertEquals("AA", CustInfo.registrationNumber.substring(13));
    }

    @Test
    void serverUnreachableOffersTheErrorDialogAndRegisterLaterExits() throws Exception {
        // Proxy port 1 is one where no server is expected to listen, so sending fails. The job
        // uses a different brand, whose first question text differs; it exits after OK is pressed
        // in the error dialog.
        Object[] r = run(1, "offline", "tivoli");
        String out = (String) r[1];
        assertEquals(0, r[0], out);
        assertTrue(out.contains("QUESTION How did you come to buy Tivoli software?"), out);
        assertTrue(out.contains("ERROR The registration server could not be reached."), out);
    }

    /** Starts the program in this JVM and does one job with its windows, as a user would. */
    public static class Run {

        /**
         * Polls up to 400 times at 100 ms, about 40 s. Any non-null result other than
         * Boolean.FALSE ends the wait, so one helper serves both component lookups and true/false
         * conditions. The AssertionError is caught by main, printed and followed by exit code 3.
         */
        static <T> T await(Supplier<T> found) throws InterruptedException {
            for (int i = 0; i < 400; i++) {
                T t = found.get();
                if (t != null && !Boolean.FALSE.equals(t))
                    return t;
                Thread.sleep(100);
            }
            throw new AssertionError("not shown");
        }

        /**
         * Depth-first search in component order that returns the first showing match; a null name
         * matches any name. A matching child is returned before its own children are searched.
         */
        static Component in(Container c, String name, Class<?> type) {
            for (Component child : c.getComponents()) {
                if (child.isShowing() && (name == null || name.equals(child.getName())) && type.isInstance(child))
                    return child;
                if (child instanceof Container) {
                    Component found = in((Container) child, name, type);
                    if (found != null)
                        return found;
                }
            }
            return null;
        }

        /** The named component in the showing window of that name. */
        static <T> T find(String window, String name, Class<T> type) throws InterruptedException {
            // Every poll scans all windows again, because dialogs appear later. The match test
            // calls in twice, once to check and once to return.
            return type.cast(await(() -> {
                for (Window w : Window.getWindows())
                    if (w.isShowing() && window.equals(w.getName()) && in(w, name, type) != null)
                        return in(w, name, type);
                return null;
            }));
        }

        static void click(String window, String name) throws Exception {
            AbstractButton b = find(window, name, AbstractButton.class);
            // Uses invokeLater rather than invokeAndWait. A click that opens a modal dialog does
            // not return until that dialog closes, so waiting for it would block this thread.
            EventQueue.invokeLater(b::doClick);
        }

        /** Types into the contact form: the text, then the key release the form copies it on. */
        static void type(String name, String text) throws Exception {
            JTextComponent f = find("ContactView", name, JTextComponent.class);
            EventQueue.invokeAndWait(() -> {
                f.setText(text);
                // The event uses when=0 and no modifiers; only its type and source matter to the
                // form's listener.
                f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_END, KeyEvent.CHAR_UNDEFINED));
            });
        }

        static void select(String window, String name, int index) throws Exception {
            JComboBox<?> box = find(window, name, JComboBox.class);
            // Done on the event thread, so selection listeners run there. An out-of-range index
            // throws there and comes back wrapped in an InvocationTargetException.
            EventQueue.invokeAndWait(() -> box.setSelectedIndex(index));
        }

        static String text(String window, String name) throws Exception {
            Component c = find(window, name, Component.class);
            // Any component that is neither a label nor a text component causes a
            // ClassCastException here.
            return c instanceof JLabel ? ((JLabel) c).getText() : ((JTextComponent) c).getText();
        }

        /**
         * Checks once without waiting and returns the first showing option pane, or null.
         */
        static JOptionPane pane() {
            for (Window w : Window.getWindows())
                if (w.isShowing() && in(w, null, JOptionPane.class) != null)
                    return (JOptionPane) in(w, null, JOptionPane.class);
            return null;
        }

        /** Prints the message of the option pane showing and presses its button of that number. */
        static void answerMessage(int button) throws Exception {
            JOptionPane pane = await(Run::pane);
            Object m = pane.getMessage();
            // A message given as an array is cast to String[] and joined with spaces before
            // trimming.
            System.out.println("MESSAGE " + (m instanceof Object[] ? String.join(" ", (String[]) m) : m).toString().trim());
            // The parent of the first showing button is the button row. The index counts buttons
            // within that row, so in the phone job 0 is Yes and 1 is No.
            Container buttons = in(pane, null, AbstractButton.class).getParent();
            EventQueue.invokeLater(((AbstractButton) buttons.getComponent(button))::doClick);
        }

        /** Fills the contact form with that telephone number and presses Next. */
        static void fillContactAndNext(String phone) throws Exception {
            // Indexes 1 and 5 are list positions in the prefix and state boxes.
            select("ContactView", "ChoicePrefix", 1);
            type("TextFirstName", "Ada");
            type("TextLastName", "Lovelace");
            type("TextStreet", "12 Main Street");
            type("TextCity", "Springfield");
            select("ContactView", "State", 5);
            type("TextZip", "27513");
            type("TextPhone", phone);
            type("TextEmail", "ada@example.org");
            click("ContactView", "ButtonNext");
        }

        static void answerQuestions() throws Exception {
            // Waiting for Submit ensures the questions view exists before Brand's question list is
            // read.
            find("AddInfoView", "ButtonSubmit", AbstractButton.class);
            System.out.println("QUESTION " + ((Question) Brand.getBrand().getBusiness().get(0)).getLabel().getText());
            EventQueue.invokeAndWait(() -> {
                // Every question's box is set to entry 2 on the event thread. The register test
                // expects q8=BANK to come out of this.
                for (Object question : Brand.getBrand().getBusiness())
                    ((JComboBox<?>) ((Question) question).getObject()).setSelectedIndex(2);
            });
            click("AddInfoView", "ButtonSubmit");
        }

        /**
         * The job runs on the main thread. If the program exits during the 30 s sleep, its own
         * exit code ends the JVM. Otherwise the code prints NO EXIT and exits with 3, and it does
         * the same after printing any throwable to stdout.
         */
        public static void main(String[] args) {
            try {
                job(args);
                Thread.sleep(30000);
                System.out.println("NO EXIT");
            } catch (Throwable t) {
                t.printStackTrace(System.out);
            }
            System.exit(3);
        }

        static void job(String[] args) throws Exception {
            String job = args[0];
            // Everything after the job name is passed on as the program's arguments.
            String[] programArgs = java.util.Arrays.copyOfRange(args, 1, args.length);
            // Runs on its own thread so this thread can keep driving the windows while the program
            // runs.
            new Thread(() -> Welcome.main(programArgs)).start();
            if (job.equals("register")) {
                find("ContactView", "TextFirstName", JTextComponent.class);
                // Next is pressed on the still-empty form so that the title message appears; it is
                // answered with button 0.
                click("ContactView", "ButtonNext");
                answerMessage(0);
                fillContactAndNext("919 555 0100");
                answerQuestions();
                // text waits for the thanks dialog before reading its label.
                System.out.println("THANKS " + text("ThanksDialog", "LabelBoldThankYou"));
                click("ThanksDialog", "ButtonExit");
            } else if (job.equals("restart")) {
                // These fields are read before any typing, so their text comes from the data saved
                // by the register run.
                System.out.println("FILLED " + text("ContactView", "TextFirstName") + " "
                    + text("ContactView", "TextLastName") + " " + text("ContactView", "TextCity"));
                click("ContactView", "ButtonPrivacy");
                // Only the first line of the privacy text is printed.
                System.out.println("PRIVACY " + text("PrivacyDialog", "JTextPanePrivacy").trim().split("\n")[0]);
                click("PrivacyDialog", "ButtonOK");
                click("ContactView", "ButtonExit");
                // Exit only asks for confirmation; pressing Yes ends the program.
                click("ConfirmExitDialog", "ButtonYes");
            } else if (job.equals("phone")) {
                find("ContactView", "TextFirstName", JTextComponent.class);
                fillContactAndNext("555 01");
                answerMessage(0);                   // Yes: stays on the form to correct it
                // Waits until the first pane is gone, so the next answerMessage cannot find the
                // old pane again.
                await(() -> pane() == null);
                click("ContactView", "ButtonNext");
                answerMessage(1);                   // No: goes on with the number
                answerQuestions();
                System.out.println("THANKS " + text("ThanksDialog", "LabelBoldThankYou"));
                click("ThanksDialog", "ButtonExit");
            } else if (job.equals("company")) {
                // type waits for the form itself, so this job needs no separate find first.
                type("TextCompany", "Lovelace & Babbage");
                fillContactAndNext("919 555 0100");
                answerQuestions();
                // The value is unused; the call only waits for the thanks dialog.
                text("ThanksDialog", "LabelBoldThankYou");
                click("ThanksDialog", "ButtonExit");
            } else if (job.equals("offline")) {
                find("ContactView", "TextFirstName", JTextComponent.class);
                fillContactAndNext("919 555 0100");
                answerQuestions();
                // The error text is read from the dialog shown when sending fails.
                System.out.println("ERROR " + text("ErrorConnectDialog", "JTextPaneError"));
                click("ErrorConnectDialog", "ButtonOK");
            }
        }
    }
}
