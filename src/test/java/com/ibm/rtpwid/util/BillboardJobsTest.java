/*
 * Tests the billboard windows, the jar image loader and the prompt dialog against the sample
 * medium. Before each test user.dir points at the medium's instmgr folder; after it the old value
 * comes back and every open window is disposed. Visual checks paint a window or component off
 * screen on the event thread and scan the pixels for a colour, and windows shown asynchronously
 * are polled for with await.
 */
package com.ibm.rtpwid.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.function.Supplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The billboard windows over the sample medium's resource.jar, and the prompt dialog (under a display). */
class BillboardJobsTest {

    /** The sample medium's instmgr folder, where the launcher's programs start. */
    static final Path INSTMGR = Paths.get("target/medium/instmgr").toAbsolutePath();

    /**
     * The user.dir value to restore after the test.
     */
    String userDir;

    @BeforeEach
    void startInTheMedium() {
        userDir = System.getProperty("user.dir");
        // Points lookups based on user.dir at the sample medium.
        System.setProperty("user.dir", INSTMGR.toString());
    }

    @AfterEach
    void closeTheWindows() {
        System.setProperty("user.dir", userDir);
        // Disposes every window, the frames the tests create included.
        for (Window w : Window.getWindows())
            w.dispose();
    }

    /** Waits up to 20 seconds for a value that is not null. */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        // Polls every 50 ms until the deadline.
        long end = System.currentTimeMillis() + 20000;
        T v;
        while ((v = value.get()) == null && System.currentTimeMillis() < end)
            Thread.sleep(50);
        assertNotNull(v, "not seen in time");
        return v;
    }

    /** Whether the window, painted off screen, shows some of its blue message text. */
    static boolean showsBlueText(Window w) throws Exception {
        return showsBlueText(w, 0);
    }

    /** Whether the window, painted off screen, shows blue message text at row fromY or below. */
    static boolean showsBlueText(Window w, int fromY) throws Exception {
        // The image is the window's size, so each pixel the window paints is scanned.
        BufferedImage img = new BufferedImage(w.getWidth(), w.getHeight(), BufferedImage.TYPE_INT_RGB);
        // invokeAndWait makes painting finish on the event thread before the scan starts.
        EventQueue.invokeAndWait(() -> w.paint(img.getGraphics()));
        // A pixel counts as blue when blue is over 200 and red under 100: pure blue (0, 0, 255)
        // counts, white (255, 255, 255) does not.
        for (int x = 0; x < img.getWidth(); x++)
            for (int y = fromY; y < img.getHeight(); y++)
                if (new Color(img.getRGB(x, y)).getBlue() > 200 && new Color(img.getRGB(x, y)).getRed() < 100)
                    return true;
        return false;
    }

    @Test
    void billboardTestShowsTheNumberedImageAndMessage() throws Exception {
        // The argument "1" picks the numbered image and message; the window shows asynchronously,
        // so it is awaited.
        BillboardTest.main(new String[] {"1"});
        BillboardTest bb = await(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof BillboardTest && w.isShowing())
                    return (BillboardTest) w;
            return null;
        });
        assertEquals(new Dimension(400, 250), bb.getSize());
        assertTrue(showsBlueText(bb));
    }

    @Test
    void billboardTakesANewImageAndMessage() throws Exception {
        JarResources jar = new JarResources("resource.jar");
        ResourceBundle texts = ResourceBundle.getBundle("TextBundle");
        Frame frame = new Frame();
        frame.setVisible(true);
        Billboard bb = new Billboard(texts.getString("Billboard.message1"), jar.getImage("status/bkgrnd.jpg"), frame);
        bb.setVisible(true);
        // The test expects the window sized to the first image, 440 by 320, and to the second, 400
        // by 250, after updateImage.
        assertEquals(new Dimension(440, 320), bb.getSize());
        bb.updateImage(texts.getString("Billboard.message2"), jar.getImage("odsbb2.jpg"));
        assertEquals(new Dimension(400, 250), bb.getSize());
        assertTrue(showsBlueText(bb));
    }

    @Test
    void billboardPutsTheLastLetterOfACutWordOnTheNextLine() throws Exception {
        Frame frame = new Frame();
        frame.setVisible(true);
        FontMetrics fm = frame.getFontMetrics(new Font("Dialog", Font.PLAIN, 14));
        String word = "WWWWWWWWWWWWWWWWWWWW";
        // The line, two thirds of the image, holds all of the word but its last letter.
        int width = 3 * (fm.stringWidth(word.substring(1)) + 1) / 2 + 1;
        Billboard bb = new Billboard(word, new BufferedImage(width, 100, BufferedImage.TYPE_INT_RGB), frame);
        bb.setVisible(true);
        // Blue text starting a font height below row 26 can only come from the wrapped last
        // letter.
        assertTrue(showsBlueText(bb, 26 + fm.getHeight()));
    }

    @Test
    void jarResourcesGivesNullForAMissingEntryOrJar() {
        // A missing entry or a missing jar gives null rather than an exception.
        assertNotNull(new JarResources("resource.jar").getImage("splash/bkgrnd.jpg"));
        assertNull(new JarResources("resource.jar").getImage("splash/none.jpg"));
        assertNull(new JarResources("none.jar").getImage("splash/bkgrnd.jpg"));
    }

    @Test
    void aPromptWithoutAnIconShowsItsText() throws Exception {
        Frame frame = new Frame();
        frame.setVisible(true);
        Vector<String> lines = new Vector<>();
        lines.add("No browser was found.");
        // The last argument, null, gives the prompt no icon.
        PromptDialog dialog = new PromptDialog(frame, "Browser", "OK", lines, false, null);
        Component text = ((Container) dialog.getComponent(0)).getComponent(0);
        // Only the text component is painted, on the event thread, into an image of its size.
        BufferedImage img = new BufferedImage(text.getWidth(), text.getHeight(), BufferedImage.TYPE_INT_RGB);
        EventQueue.invokeAndWait(() -> text.paint(img.getGraphics()));
        boolean dark = false;
        for (int x = 0; x < img.getWidth(); x++)
            for (int y = 0; y < img.getHeight(); y++)
                dark |= new Color(img.getRGB(x, y)).getRed() < 100;
        assertTrue(dark);
    }
}
