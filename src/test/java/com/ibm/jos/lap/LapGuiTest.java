/*
 * Checks the windowed mode by running Driver in a child JVM through LapConsoleTest.run, with a job
 * name, the license folder and the status folder. Driver starts LAP.main with the folders only and
 * waits for the window holding a LAPPanel. It finds buttons by component name and fires action
 * events on the event thread, printing labels or dialog text for the test to match. The program's
 * own System.exit supplies the exit code, and if it never exits Driver exits with 99 after 20
 * seconds.
 */
package com.ibm.jos.lap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.TextArea;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The program's window under the display: each job runs the Driver in a child JVM, which starts
 * LAP.main and presses its buttons, so that the program's own exit ends it.
 */
class LapGuiTest {

    @TempDir
    Path status;

    /**
     * Input is empty because the window reads nothing from the console. The options let a test set
     * the child's locale.
     */
    Object[] drive(List<String> jvmOptions, String job, String licence) throws Exception {
        return LapConsoleTest.run(jvmOptions, Driver.class.getName(), "", job, licence, status.toString());
    }

    @Test
    void acceptButtonExits9AndWritesTheStatus() throws Exception {
        Object[] r = drive(List.of(), "accept", LapConsoleTest.SAMPLE);
        assertEquals(9, r[0], (String) r[1]);
        assertEquals(9, LAPStatus.getStatus(status.resolve("license").toString()));
        assertTrue(Files.exists(status.resolve("license/LA_en.txt")));
    }

    @Test
    void declineConfirmedInTheDialogExits3AndWritesNothing() throws Exception {
        Object[] r = drive(List.of(), "decline", LapConsoleTest.SAMPLE);
        assertEquals(3, r[0], (String) r[1]);
        assertTrue(((String) r[1]).contains("Do you really want to decline"), (String) r[1]);
        assertEquals(0, status.toFile().list().length);
    }

    @Test
    void languageButtonSwitchesFromItalianToEnglish(@TempDir Path licence) throws Exception {
        // Builds a license folder with the English files from the sample plus Italian ones written
        // as UTF-16.
        for (String name : new String[] { "LA_en", "LI_en" })
            Files.copy(Path.of(LapConsoleTest.SAMPLE, name), licence.resolve(name));
        Files.write(licence.resolve("LA_it"), "Accordo di licenza di prova".getBytes("UTF-16"));
        Files.write(licence.resolve("LI_it"), "Informazioni".getBytes("UTF-16"));
        // The Italian locale makes Italian the starting language, so the language button switches
        // to English.
        Object[] r = drive(List.of("-Duser.language=it", "-Duser.country=IT"), "language", licence.toString());
        String out = (String) r[1];
        assertEquals(9, r[0], out);
        assertTrue(out.contains("before: Accetto | View in English | Accordo di licenza di prova"), out);
        assertTrue(out.contains("after: I accept | View in Italian | Sample License Agreement"), out);
        // The run accepts after switching, and the test expects the exported text to be the
        // Italian one.
        assertTrue(Files.exists(status.resolve("license/LA_it.txt")));
    }

    /** Starts the program's window and does one job in it: accept, decline (and confirm) or language. */
    public static class Driver {

        public static void main(String[] args) throws Exception {
            // Drops the job name and passes on the folders. LAP.main returns, leaving the window
            // to run on the event thread.
            LAP.main(Arrays.copyOfRange(args, 1, args.length));
            // Polls for a showing window whose first child is a LAPPanel.
            LAPPanel panel = await(() -> {
                for (Window w : Window.getWindows())
                    if (w.isShowing() && w.getComponentCount() > 0 && w.getComponent(0) instanceof LAPPanel)
                        return (LAPPanel) w.getComponent(0);
                return null;
            });
            if (args[0].equals("decline")) {
                press(panel, "decline");
                // The decline press opens a confirmation Dialog, which is picked up as any showing
                // Dialog.
                Dialog dialog = await(() -> {
                    for (Window w : Window.getWindows())
                        if (w instanceof Dialog && w.isShowing())
                            return (Dialog) w;
                    return null;
                });
                // The dialog's message lines are joined by spaces so the test can match the
                // question.
                System.out.println(String.join(" ", ((ConfirmDialog) dialog).message));
                press(dialog, "yes");
            } else if (args[0].equals("language")) {
                System.out.println("before: " + labels(panel));
                press(panel, "language");
                // An empty task queued after the press event can only run after that event, so the
                // labels read next show the switched language.
                EventQueue.invokeAndWait(() -> { }); // the press has been handled
                System.out.println("after: " + labels(panel));
                press(panel, "accept");
            } else {
                press(panel, "accept");
            }
            // Normally the program's exit ends the JVM during this sleep. 99 marks a run where it
            // did not.
            Thread.sleep(20000);
            System.exit(99); // the program did not end
        }

        /**
         * The accept label, the language label and the first line of the license text, separated
         * by " | ".
         */
        static String labels(LAPPanel panel) {
            return ((Button) find(panel, "accept")).getLabel() + " | "
                + ((Button) find(panel, "language")).getLabel() + " | "
                + ((TextArea) find(panel, null)).getText().split("\\R")[0];
        }

        static void press(Container in, String name) throws Exception {
            Button b = (Button) await(() -> find(in, name));
            // The event is dispatched on the event thread so the listener runs where a real click
            // would run it. press returns without waiting for it.
            EventQueue.invokeLater(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, name)));
        }

        /** The component of that name, or the text area when the name is null. */
        static Component find(Container in, String name) {
            // Pre-order search: each child is tested, then searched inside, before its next
            // sibling, so the first match in component order wins.
            for (Component c : in.getComponents()) {
                if (name == null ? c instanceof TextArea : name.equals(c.getName()))
                    return c;
                if (c instanceof Container) {
                    Component found = find((Container) c, name);
                    if (found != null)
                        return found;
                }
            }
            return null;
        }

        static <T> T await(Supplier<T> condition) throws Exception {
            // Up to 400 tries 50 ms apart, about 20 seconds, returning the first non-null result.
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
