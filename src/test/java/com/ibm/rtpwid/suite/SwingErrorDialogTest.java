/*
 * Checks the answer SwingErrorDialog returns for the button pressed. answer runs showDialog on a
 * worker thread, polls the open windows for a showing dialog titled "Title", finds the button by
 * its text and clicks it on the event thread, then waits for the result. It needs a display.
 */
package com.ibm.rtpwid.suite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JDialog;

import org.junit.jupiter.api.Test;

/** The error dialog of the install suite, as its main shows it (under a display). */
class SwingErrorDialogTest {

    /**
     * Depth-first search for the first JButton whose text equals text exactly; null if none.
     */
    static JButton button(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof JButton && text.equals(((JButton) child).getText()))
                return (JButton) child;
            if (child instanceof Container) {
                JButton found = button((Container) child, text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** Shows the dialog, presses the button named once it is up; returns the dialog's answer. */
    static int answer(SwingErrorDialog dialog, String press) throws Exception {
        // showDialog blocks until answered, so it runs on the common pool while this thread finds
        // and presses the button.
        CompletableFuture<Integer> result = CompletableFuture.supplyAsync(dialog::showDialog);
        long end = System.currentTimeMillis() + 20000;
        JButton b = null;
        // Polls every 50 ms for up to 20 seconds.
        while (b == null && System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && "Title".equals(((JDialog) w).getTitle()))
                    b = button(w, press);
            Thread.sleep(50);
        }
        assertNotNull(b, "no dialog with " + press);
        JButton pressed = b;
        EventQueue.invokeLater(pressed::doClick);
        // Fails with a TimeoutException if no answer comes within 20 seconds of the click.
        return result.get(20, TimeUnit.SECONDS);
    }

    @Test
    void theTwoButtonDialogAnswersWithTheButtonPressedAndTheOneButtonDialogWithItsOnly() throws Exception {
        // A showing frame to own both dialogs; the finally block disposes it.
        Frame frame = new Frame();
        frame.setSize(900, 600);
        frame.setVisible(true);
        try {
            // Pressing "Two", the second button, is expected to give BUTTON1.
            assertEquals(SwingErrorDialog.BUTTON1, answer(new SwingErrorDialog(frame, "Title",
                "Here is a long message that I want to appear in the dialog box.", "One", "Two", true), "Two"));
            // The one-button constructor answers BUTTON0 for its single button.
            assertEquals(SwingErrorDialog.BUTTON0, answer(new SwingErrorDialog(frame, "Title",
                "And now for something completely different.", "One", true), "One"));
        } finally {
            frame.dispose();
        }
    }
}
