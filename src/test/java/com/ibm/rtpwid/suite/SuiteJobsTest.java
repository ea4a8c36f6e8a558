/*
 * Runs the install suite's programs end to end, each in a child JVM, and checks their exit codes,
 * their merged output and the log files they leave. run starts the JVM of this test run on the
 * main and test classes, in a chosen working folder, with java.io.tmpdir set to the JUnit
 * temporary folder so the logs land where the test can read them. Programs that show dialogs are
 * started through Driver as the child's main: it launches the real program on another thread,
 * tracks shown windows through an AWT event listener and clicks buttons on the event thread, and
 * the program's own System.exit ends the child. volume builds a throwaway volume whose install.sh
 * records each run.
 */
package com.ibm.rtpwid.suite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ComponentEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The suite's jobs from their own starts, each in a child JVM (the programs end with System.exit);
 * dialogs are driven under the display by the Driver, through the program's own components.
 */
class SuiteJobsTest {

    /**
     * A fresh folder for each test; it is the child's temporary folder, and for the trace test
     * also its working folder.
     */
    @TempDir
    Path dir;

    /**
     * Working folder for the dialog and suite runs; DemoSuite loads instmt.prp from the folder it
     * starts in.
     */
    static final File MEDIUM = new File("target/medium/instmgr");

    /** Runs main in cwd, with the temporary folder (where the logs go) set to dir. */
    Object[] run(File cwd, String main, String... args) throws Exception {
        // Test classes go on the child's class path too, so Driver, DemoSuite and ScriptLINProduct
        // load there.
        String cp = new File("target/classes").getAbsolutePath() + File.pathSeparator
            + new File("target/test-classes").getAbsolutePath();
        // java.home makes the child use the same JRE as the test run.
        List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-cp", cp,
            "-Djava.io.tmpdir=" + dir, main));
        cmd.addAll(Arrays.asList(args));
        // Merging stderr into stdout puts any stack trace into the assertion message.
        Process p = new ProcessBuilder(cmd).directory(cwd).redirectErrorStream(true).start();
        // Reading to end of stream first keeps the pipe drained, so the child is never blocked on
        // a full output buffer before waitFor.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(p.waitFor(60, TimeUnit.SECONDS), out);
        // Element 0 is the boxed exit value and element 1 the output; assertEquals(0, r[0])
        // compares two Integers by equals.
        return new Object[] { p.exitValue(), out };
    }

    /**
     * Running twice makes the second run rotate the first run's logs into the .bck.1 files.
     */
    @Test
    void messageTraceWritesBothLogsAndKeepsUpToFourEarlierOnesAsBck() throws Exception {
        // MessageTrace reads instmt.prp from its working folder, which here is dir.
        Files.copy(Path.of("target/medium/instmgr/instmt.prp"), dir.resolve("instmt.prp"));
        for (int i = 0; i < 2; i++) {
            Object[] r = run(dir.toFile(), "com.ibm.rtpwid.util.MessageTrace");
            assertEquals(0, r[0], (String) r[1]);
        }
        String trace = Files.readString(dir.resolve("dftTrace.log"));
        String msgs = Files.readString(dir.resolve("dftMsg.log"));
        assertTrue(trace.contains("Entry --> (MessageTrace sampleTest)") && trace.contains("Exit <-- Return -1"), trace);
        assertTrue(msgs.contains("INS0004E Example Product could not be installed."), msgs);
        assertTrue(msgs.contains("java.lang.IllegalArgumentException: Exception demo."), msgs);
        assertFalse(msgs.contains("Issue Text Message testing."), msgs); // information stays in the trace log
        // Both runs write the same trace, so the first run's backup matches the current log line
        // for line.
        assertEquals(trace.lines().count(), Files.readString(dir.resolve("dftTrace.log.bck.1")).lines().count());
        assertTrue(Files.exists(dir.resolve("dftMsg.log.bck.1")));
        // Four more runs make six in all; the assertions expect backups 1 to 4 and no fifth.
        for (int i = 2; i < 6; i++)
            run(dir.toFile(), "com.ibm.rtpwid.util.MessageTrace");
        for (int i = 1; i <= 4; i++)
            assertTrue(Files.exists(dir.resolve("dftMsg.log.bck." + i)) && Files.exists(dir.resolve("dftTrace.log.bck." + i)));
        assertFalse(Files.exists(dir.resolve("dftMsg.log.bck.5")));  // four backups at most
    }

    @Test
    void volumeDialogOkPrintsTheDirectoryAndConfirmedQuitPrintsUserquit() throws Exception {
        // Driver's volume-ok mode clicks OK, so the program prints the directory it was given.
        Object[] r = run(MEDIUM, Driver.class.getName(), "volume-ok", "/tmp");
        assertEquals(0, r[0], (String) r[1]);
        assertTrue(((String) r[1]).contains("Chosen directory = /tmp"), (String) r[1]);
        // volume-quit clicks Quit and then Yes in the confirmation, and the program is expected to
        // print userquit yet still exit with 0.
        r = run(MEDIUM, Driver.class.getName(), "volume-quit", "/tmp");
        assertEquals(0, r[0], (String) r[1]);
        assertTrue(((String) r[1]).contains("Chosen directory = userquit"), (String) r[1]);
    }

    @Test
    void suiteExampleRunsTheInstallScriptAndSucceeds() throws Exception {
        // The script touches "installed" next to itself, the file ScriptLINProduct.isInstalled
        // checks, so one run is enough.
        Path cd = volume("touch \"$(dirname \"$0\")/installed\"");
        Object[] r = run(MEDIUM, "com.ibm.rtpwid.suite.demo.DemoSuite", cd.toString());
        assertEquals(0, r[0], (String) r[1]);
        assertTrue(((String) r[1]).contains("installed: true"), (String) r[1]);
        // One line in "runs" shows the script ran exactly once.
        assertEquals(1, Files.readAllLines(cd.resolve("runs")).size());
        // The trace log is in dir because the child's java.io.tmpdir points there.
        assertTrue(Files.readString(dir.resolve("dftTrace.log")).contains("installed successfully"));
    }

    @Test
    void suiteExampleWithAFailingScriptOffersRetryThenQuits() throws Exception {
        // With exit 1 no "installed" file appears, so the product stays uninstalled and DemoSuite
        // exits with 1.
        Path cd = volume("exit 1");
        Object[] r = run(MEDIUM, Driver.class.getName(), "suite-retry-quit", cd.toString());
        assertEquals(1, r[0], (String) r[1]);
        assertTrue(((String) r[1]).contains("installed: false"), (String) r[1]);
        // Driver presses Retry once and then Quit, so the script runs exactly twice.
        assertEquals(2, Files.readAllLines(cd.resolve("runs")).size(), (String) r[1]); // the first run and the retry
    }

    /** A volume whose install.sh notes each run in "runs", then does last. */
    Path volume(String last) throws Exception {
        // createDirectory throws if "cd" already exists, so a test can call volume only once.
        Path cd = Files.createDirectory(dir.resolve("cd"));
        // The script finds its folder through dirname "$0", so "runs" is written beside it
        // whatever the working folder.
        Files.writeString(cd.resolve("install.sh"), "echo run >> \"$(dirname \"$0\")/runs\"\n" + last + "\n");
        return cd;
    }

    /** Starts a program and presses its buttons; the program's own exit ends it. */
    public static class Driver {

        /**
         * Every component whose COMPONENT_SHOWN event was dispatched; the listener adds on the
         * event thread while press reads on the main thread, hence a concurrent set, and entries
         * are never removed.
         */
        static final Set<Object> SHOWN = ConcurrentHashMap.newKeySet();

        public static void main(String[] args) throws Exception {
            // The listener is added before the program starts, so no shown event is missed.
            Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
                if (e.getID() == ComponentEvent.COMPONENT_SHOWN)
                    SHOWN.add(e.getSource());
            }, AWTEvent.COMPONENT_EVENT_MASK);
            // The suite runs on its own thread so that this thread stays free to drive its
            // dialogs.
            if (args[0].equals("suite-retry-quit")) {
                new Thread(() -> com.ibm.rtpwid.suite.demo.DemoSuite.main(new String[] { args[1] })).start();
                press("Installation failed", "Retry");
                press("Installation failed", "Quit");
            } else if (args[0].startsWith("volume")) {
                // Kept in a variable so the await below can check whether this thread is blocked.
                Thread main = new Thread(() -> VolumeDialog.main(new String[] { args[1] }));
                main.start();
                // once the modal dialog's setVisible blocks: closing it before then leaves that wait unended
                VolumeDialog dialog = await(() -> {
                    for (Window w : Window.getWindows())
                        if (w instanceof VolumeDialog && w.isShowing() && main.getState() == Thread.State.WAITING)
                            return (VolumeDialog) w;
                    return null;
                });
                if (args[0].equals("volume-ok")) {
                    // doClick runs on the event thread, as Swing requires.
                    EventQueue.invokeLater(dialog.m_butOk::doClick);
                } else {
                    EventQueue.invokeLater(dialog.m_butQuit::doClick);
                    // Answers the confirmation that Quit opens.
                    press("Quit", "Yes");
                }
            }
            // The program's System.exit normally ends the child during this pause, well within the
            // 60 seconds run waits.
            Thread.sleep(30000);
            System.exit(99); // the program did not end
        }

        /** Presses the button labelled label in the showing dialog titled title, and awaits its closing. */
        static void press(String title, String label) throws Exception {
            // once its shown event, on which an option pane clears its answer, has been handled
            JDialog d = await(() -> {
                for (Window w : Window.getWindows())
                    if (w instanceof JDialog && SHOWN.contains(w) && w.isShowing() && title.equals(((JDialog) w).getTitle()))
                        return (JDialog) w;
                return null;
            });
            // The button may be added after the dialog shows, so it is awaited as well.
            AbstractButton b = await(() -> find(d, label));
            EventQueue.invokeLater(b::doClick);
            // Waiting for the dialog to hide stops a following press with the same title, Retry
            // then Quit, from matching the dialog just answered.
            await(() -> d.isShowing() ? null : d);
        }

        /**
         * Depth-first search in component order; the first button whose text equals label wins,
         * and null means none.
         */
        static AbstractButton find(Container in, String label) {
            for (Component c : in.getComponents()) {
                if (c instanceof AbstractButton && label.equals(((AbstractButton) c).getText()))
                    return (AbstractButton) c;
                if (c instanceof Container) {
                    AbstractButton found = find((Container) c, label);
                    if (found != null)
                        return found;
                }
            }
            return null;
        }

        /**
         * Polls up to 400 times at 50 ms, about 20 seconds, and returns the first non-null value;
         * otherwise it throws an AssertionError.
         */
        static <T> T await(Supplier<T> condition) throws Exception {
            for (int i = 0; i < 400; i++) {
                T t = condition.get();
                if (t != null)
                    return t;
                Thread.sleep(50);
            }
            throw new AssertionError("timed out");
        }
    }
}
