/*
 * Shows the install status window for ten tasks over a visible owner frame and drives it with
 * status events. The test checks how the window rewrites the task names in the array it was given,
 * and whether its painting contains pure red. user.dir and the properties file are set up first,
 * and user.dir is restored afterwards.
 */
package com.ibm.rtpwid.status;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.nio.file.Paths;

import com.ibm.rtpwid.util.MessageTrace;

import org.junit.jupiter.api.Test;

/** The install status window over its main's ten sample tasks (under a display). */
class StatusIndicatorTest {

    /**
     * Paints the window into an offscreen image of the same size on the event thread. It then
     * scans every pixel for exactly Color.red.
     */
    static boolean showsRed(StatusIndicator w) throws Exception {
        BufferedImage img = new BufferedImage(w.getWidth(), w.getHeight(), BufferedImage.TYPE_INT_RGB);
        EventQueue.invokeAndWait(() -> w.paint(img.getGraphics()));
        for (int x = 0; x < img.getWidth(); x++)
            for (int y = 0; y < img.getHeight(); y++)
                if (new Color(img.getRGB(x, y)).equals(Color.red))
                    return true;
        return false;
    }

    @Test
    void tasksMoveFromWaitingThroughActiveToCompleteOrFailed() throws Exception {
        String userDir = System.getProperty("user.dir");
        System.setProperty("user.dir", Paths.get("target/medium/instmgr").toAbsolutePath().toString());
        // as the suite's start does: the installer folder's instmt.prp, copied to the temporary folder
        MessageTrace.createPropertiesFile(Paths.get("target/medium/instmgr/instmt.prp").toString(), "");
        Frame owner = new Frame("Install Manager");
        try {
            owner.setSize(800, 600);
            owner.setVisible(true);
            String[] tasks = new String[10];
            for (int i = 0; i < tasks.length; i++)
                tasks[i] = "Test String " + i;
            // The tasks array is the one the window changes in place, so the assertions read its
            // entries directly.
            StatusIndicator progress = new StatusIndicator("Installation", tasks, true, owner);
            progress.setLocation(100, 200);
            progress.setVisible(true);
            // With these arguments the window must be 440 pixels wide.
            assertEquals(440, progress.getWidth());
            // Nothing has failed yet, so no red may be painted.
            assertTrue(!showsRed(progress));

            progress.statusInProgress(new StatusEvent(this, "Test String 0", StatusEvent.INPROGRESS));
            progress.statusFailed(new StatusEvent(this, "Test String 0", StatusEvent.FAILED));
            assertEquals("Test String 0__failed", tasks[0]);
            // Completing the failed task must leave red in the painting.
            progress.statusComplete(new StatusEvent(this, "Test String 0", StatusEvent.FAILED));
            assertTrue(showsRed(progress));

            progress.statusInProgress(new StatusEvent(this, "Test String 1", StatusEvent.INPROGRESS));
            progress.statusConfig(new StatusEvent(this, "Test String 1", StatusEvent.INPROGRESS));
            assertEquals("Test String 1__config", tasks[1]);
            // Completing the task removes the "__config" suffix again, leaving the plain name.
            progress.statusComplete(new StatusEvent(this, "Test String 1", StatusEvent.COMPLETE));
            assertEquals("Test String 1", tasks[1]);
        } finally {
            System.setProperty("user.dir", userDir);
            owner.dispose();
        }
    }
}
