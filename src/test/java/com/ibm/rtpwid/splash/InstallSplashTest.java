/*
 * Runs the launchpad as a separate JVM inside a fresh copy of the sample medium and drives it with
 * a Robot. The test waits for the launchpad's white background by reading screen pixels, clicks it
 * to take focus, types shortcut keys, and watches what a script named xdg-open, placed first on
 * PATH, appends to opened.log. The launchpad process is killed after each test. Other tests run
 * the install command and the trademark dialog in this JVM, or start the launchpad with a changed
 * os.name.
 */
package com.ibm.rtpwid.splash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The launchpad as a user starts it (README) in a copy of the sample medium, under a display,
 * with stand-in xdg-open and the keys typed by a Robot; the trademark dialog through its class.
 */
class InstallSplashTest {

    @TempDir
    Path tmp;
    /**
     * instmgr is the launchpad's working directory, and opened is the log the script appends to.
     */
    Path instmgr, opened;
    Process splash;
    Robot robot;
    int x0, y0;   // the launchpad's top left corner: it is centred, 596 x 400 on the blank background

    @BeforeEach
    void copyTheMediumWithAStandInXdgOpen() throws Exception {
        Path medium = Paths.get("target/medium");
        // Files.walk lists each directory before its contents, so copying a directory first
        // creates it empty and its files can follow. COPY_ATTRIBUTES keeps permissions such as the
        // scripts' execute bits.
        try (Stream<Path> files = Files.walk(medium)) {
            for (Path f : (Iterable<Path>) files::iterator)
                Files.copy(f, tmp.resolve("medium").resolve(medium.relativize(f).toString()),
                    StandardCopyOption.COPY_ATTRIBUTES);
        }
        instmgr = tmp.resolve("medium/instmgr");
        opened = tmp.resolve("opened.log");
        Path bin = Files.createDirectories(tmp.resolve("bin"));
        Path xdgOpen = bin.resolve("xdg-open");
        // Each call appends all of the script's arguments as one line.
        Files.writeString(xdgOpen, "#!/bin/sh\necho \"$@\" >> '" + opened + "'\n");
        xdgOpen.toFile().setExecutable(true);
    }

    @AfterEach
    void stop() throws InterruptedException {
        // The process is killed without asking, with up to 10 s to wait for it to end.
        if (splash != null)
            splash.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
    }

    /**
     * Polls every 50 ms for up to 20 s and fails with the given description when time runs out.
     */
    static void await(BooleanSupplier condition, String what) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end, what + " not seen in time");
            Thread.sleep(50);
        }
    }

    /**
     * Returns an empty string when the file is missing or unreadable, so the callers simply keep
     * polling.
     */
    String opened() {
        try {
            return Files.exists(opened) ? Files.readString(opened) : "";
        } catch (IOException e) {
            return "";
        }
    }

    boolean whiteAt(int x, int y) {
        Color c = robot.getPixelColor(x, y);
        // A pixel counts as white only when all three channels are above 250.
        return c.getRed() > 250 && c.getGreen() > 250 && c.getBlue() > 250;
    }

    void click(int x, int y) {
        robot.mouseMove(x, y);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        robot.waitForIdle();
    }

    void type(int... keys) {
        for (int key : keys) {
            robot.keyPress(key);
            robot.keyRelease(key);
        }
        robot.waitForIdle();
    }

    /** Starts the launchpad in the medium as the README says, with the Java options given. */
    Process launchpad(String... options) throws IOException {
        String cp = Paths.get("target/classes").toAbsolutePath() + File.pathSeparator
            + Paths.get("target/lib").toAbsolutePath() + File.separator + "*";
        List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-cp", cp));
        cmd.addAll(List.of(options));
        cmd.add("com.ibm.rtpwid.splash.InstallSplash");
        ProcessBuilder pb = new ProcessBuilder(cmd).directory(instmgr.toFile())
            .redirectErrorStream(true).redirectOutput(tmp.resolve("splash.out").toFile());
        // Putting bin first on PATH makes the script shadow any system xdg-open.
        pb.environment().put("PATH", tmp.resolve("bin") + File.pathSeparator + System.getenv("PATH"));
        return pb.start();
    }

    /** Starts the launchpad and clicks its blank background, so that it takes the keys. */
    void startTheLaunchpad() throws Exception {
        splash = launchpad();
        robot = new Robot();
        // Centring arithmetic: on a 1920 x 1080 screen this gives x0 = (1920-596)/2 = 662 and y0 =
        // (1080-400)/2 = 340.
        x0 = (Toolkit.getDefaultToolkit().getScreenSize().width - 596) / 2;
        y0 = (Toolkit.getDefaultToolkit().getScreenSize().height - 400) / 2;
        // The point 50 pixels right and 200 down from the corner lies on the blank background.
        await(() -> whiteAt(x0 + 50, y0 + 200), "the launchpad");
        click(x0 + 50, y0 + 200);
    }

    @Test
    void webSiteAndExploreRunTheBrowserOnWebHomeAndTheFileManagerOnTheMedium() throws Exception {
        startTheLaunchpad();
        // W should open the configured web home address, and E should open the medium's folder,
        // given with a trailing separator.
        type(KeyEvent.VK_W);
        await(() -> opened().contains("https://www.example.com/"), "the browser on webHome");
        type(KeyEvent.VK_E);
        await(() -> opened().contains(tmp.resolve("medium") + File.separator), "the file manager on the medium");
    }

    @Test
    void documentationListsTheBooksPresentAndOpensTheChosenOneWithItsViewer() throws Exception {
        startTheLaunchpad();
        int cx = Toolkit.getDefaultToolkit().getScreenSize().width / 2;
        int cy = Toolkit.getDefaultToolkit().getScreenSize().height / 2;
        // D opens the documentation menu.
        type(KeyEvent.VK_D);
        // the centred menu's book list covers the launchpad's grey centre graphic
        await(() -> whiteAt(cx, cy), "the documentation menu");
        // the first book listed is readme.txt: guide.pdf, listed before it, is not on the medium;
        // the keys are typed again while the new window does not yet take them
        String readme = tmp.resolve("medium/doc/en/readme.txt").toString();
        // Makes up to five tries of 4 s each. Each try clicks the list, goes to its first entry,
        // tabs and presses Space.
        for (int i = 0; i < 5 && !opened().contains(readme); i++) {
            click(cx, cy);
            type(KeyEvent.VK_HOME, KeyEvent.VK_TAB, KeyEvent.VK_SPACE);
            long end = System.currentTimeMillis() + 4000;
            while (!opened().contains(readme) && System.currentTimeMillis() < end)
                Thread.sleep(50);
        }
        assertTrue(opened().contains(readme), opened());
        // Every logged line must be the readme path, so no other book or program was opened.
        assertTrue(opened().lines().allMatch(readme::equals), opened());
    }

    @Test
    void installRunsTheMediumsInstallScriptAndExits() throws Exception {
        startTheLaunchpad();
        type(KeyEvent.VK_I);
        assertTrue(splash.waitFor(40, TimeUnit.SECONDS), "still running");
        assertEquals(0, splash.exitValue());
        assertTrue(Files.readString(instmgr.resolve("install.log")).startsWith("Acme Suite installed from "));
    }

    @Test
    void anInstallScriptThatCannotStartIsNotAwaitedForever() {
        String missing = instmgr.resolve("missing.sh").toString();
        // With a script that does not exist, runCommand must return false within 20 s instead of
        // waiting.
        assertFalse(assertTimeoutPreemptively(Duration.ofSeconds(20), () -> new InstallCommand().runCommand(missing, false)));
    }

    @Test
    void withoutAClassForTheSystemItSaysSoAndEnds() throws Exception {
        // The overridden os.name matches no supported system, so the launchpad prints the message
        // and exits with 2.
        splash = launchpad("-Dos.name=BeOS");
        assertTrue(splash.waitFor(30, TimeUnit.SECONDS));
        assertEquals(2, splash.exitValue());
        assertEquals("Error: Unsupported operating system!!", Files.readString(tmp.resolve("splash.out")).trim());
    }

    /**
     * Depth-first search that returns the first match. Unlike Run.in in the registration test, it
     * ignores whether the component is showing.
     */
    static <T> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child))
                return type.cast(child);
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    @Test
    void theLogoShowsTheTrademarks() throws Exception {
        String userDir = System.getProperty("user.dir");
        System.setProperty("user.dir", Paths.get("target/medium/instmgr").toAbsolutePath().toString());
        JFrame frame = new JFrame();
        try {
            InstallSplash launchpad = new InstallSplash(frame);
            JLabel logo = null;
            // The logo is looked up by component name among the launchpad's direct children only.
            for (Component c : launchpad.getComponents())
                if ("IBM_logo".equals(c.getName()))
                    logo = (JLabel) c;
            // A release event at (5, 5) with a click count of 1 is handed straight to the logo's
            // listeners on the event thread. invokeLater is used so a modal dialog cannot block
            // the test thread.
            MouseEvent release = new MouseEvent(logo, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false);
            for (MouseListener l : logo.getMouseListeners())
                EventQueue.invokeLater(() -> l.mouseReleased(release));
            ResourceBundle texts = ResourceBundle.getBundle("SplashResources");
            JDialog[] shown = new JDialog[1];
            // The dialog is recognised by its title, taken from the same resource bundle the
            // launchpad uses.
            await(() -> {
                for (Window w : Window.getWindows())
                    if (w instanceof JDialog && w.isShowing()
                            && texts.getString("trademTitle").equals(((JDialog) w).getTitle()))
                        shown[0] = (JDialog) w;
                return shown[0] != null;
            }, "the trademark dialog");
            JDialog dialog = shown[0];
            assertEquals(texts.getString("tradem1"), find(dialog, JOptionPane.class).getMessage());
            JButton ok = find(dialog, JButton.class);
            EventQueue.invokeAndWait(ok::doClick);
            // Pressing OK must close the dialog.
            assertTrue(!dialog.isShowing());
        } finally {
            System.setProperty("user.dir", userDir);
            frame.dispose();
        }
    }
}
