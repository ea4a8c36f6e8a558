/*
 * Runs the launcher's command-line mains as child JVMs and checks their output, and drives
 * ProcessCommand in this JVM through its static accessors. runWithProperty builds the java command
 * on target/classes and the jars of target/lib, optionally adds one -D option, writes the given
 * input to the child and closes it, then requires the child to end within 30 seconds with exit
 * code 0. awaitTheCommand polls ProcessCommand.isAlive until the last command's worker ends.
 */
package com.ibm.rtpwid.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The launcher's command-line mains, run as child processes from the README's commands, and its command runner. */
class UtilMainsTest {

    /** Runs a main of com.ibm.rtpwid.util with the input given; returns its output. */
    static String run(String input, String main, String... args) throws Exception {
        return runWithProperty(null, input, main, args);
    }

    /** As run, with one system property (-Dname=value) set in the child, or none for null. */
    static String runWithProperty(String property, String input, String main, String... args) throws Exception {
        List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-cp",
                "target/classes" + File.pathSeparator + "target/lib/*", "com.ibm.rtpwid.util." + main));
        // Index 1 puts the option right after the java executable, so it is a JVM option rather
        // than a program argument.
        if (property != null)
            cmd.add(1, property);
        cmd.addAll(List.of(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        p.getOutputStream().write(input.getBytes(StandardCharsets.UTF_8));
        // Closing stdin gives the child an end of input, so mains that read lines do not wait
        // forever.
        p.getOutputStream().close();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(p.waitFor(30, TimeUnit.SECONDS), out);
        assertEquals(0, p.exitValue(), out);
        return out;
    }

    @Test
    void numericVersionComparesTheNumbersOfEachPart() throws Exception {
        // Each part compares as a number: 2 < 10, so "1.2" is below "1.10" and the result is -1,
        // where plain string order would say the opposite.
        assertEquals("-1", run("", "NumericVersion", "1.2", "1.10").trim());
    }

    @Test
    void sortedStringVectorSortsTheLinesUpToAnEmptyOne() throws Exception {
        // Reading stops at the empty line, so "kiwi" is left out of the sorted list.
        String out = run("pear\napple\nfig\n\nkiwi\n", "SortedStringVector");
        assertTrue(out.contains("Complete list:" + System.lineSeparator() + "[apple, fig, pear]"), out);
    }

    @Test
    void theOtherSystemsLookupsFindNoCommandHere() throws Exception {
        // The lookups for other systems find no command on the system the tests run on.
        for (String main : new String[] {"AixBrowser", "SolBrowser", "Os2Browser", "WinBrowser"})
            assertTrue(run("", main).endsWith("Browser command = null" + System.lineSeparator()), main);
        for (String main : new String[] {"AIXAcrobatReader", "SOLAcrobatReader"})
            assertTrue(run("", main).endsWith("Acrobat Reader command = null" + System.lineSeparator()), main);
        // This main prints "reader" in lower case, so its text is checked apart.
        assertTrue(run("", "OS2AcrobatReader").endsWith("Acrobat reader command = null" + System.lineSeparator()));
    }

    @Test
    void messageTraceLogsWithoutAPropertiesFile(@TempDir Path tmp) throws Exception {
        // Started where no instmt.prp lies, with an empty temporary folder.
        String out = runWithProperty("-Djava.io.tmpdir=" + tmp, "", "MessageTrace");
        // A non-empty trace log shows logging went on without instmt.prp.
        assertTrue(Files.size(tmp.resolve("dftTrace.log")) > 0, out);
    }

    /** Waits up to 30 seconds for the worker of the command started last to end. */
    static void awaitTheCommand() throws InterruptedException {
        // Polls every 50 ms for up to 30 seconds.
        long end = System.currentTimeMillis() + 30000;
        while (ProcessCommand.isAlive() && System.currentTimeMillis() < end)
            Thread.sleep(50);
        assertFalse(ProcessCommand.isAlive(), "still running");
    }

    @Test
    void aCommandStartedWhileAnotherRunsIsFollowedToItsEnd(@TempDir Path tmp) throws Exception {
        // Takes 2 seconds, writes one line to stderr and exits with 3.
        Path fails = Files.writeString(tmp.resolve("fails.sh"), "sleep 2; echo failed >&2; exit 3\n");
        new ProcessCommand("sleep 1", true);
        // Started while "sleep 1" still runs; the test expects the results of this later command,
        // its exit code 3 and its stderr line.
        new ProcessCommand("sh " + fails, true);
        awaitTheCommand();
        assertEquals(3, ProcessCommand.returnCode());
        assertEquals("failed" + System.lineSeparator(), ProcessCommand.getData());
    }

    @Test
    void aCommandRunWithoutWaitingGivesItsOutput(@TempDir Path tmp) throws Exception {
        Path later = Files.writeString(tmp.resolve("later.sh"), "sleep 1; echo done\n");
        // With false the constructor is not expected to wait, so the test polls for the worker's
        // end itself.
        new ProcessCommand("sh " + later, false);
        awaitTheCommand();
        assertEquals(0, ProcessCommand.processReturnCode());
        assertEquals("done" + System.lineSeparator(), ProcessCommand.getData());
    }
}
