/*
 * Runs LAP in console mode in a child JVM. It feeds menu answers on stdin and checks the exit
 * code, the transcript, and the status and exported files left in a temp folder. The arguments are
 * the mode flag, the license folder, the status folder and optionally a master status folder.
 * LAPStatus is also called directly to seed, read and copy status values, and the run helper is
 * shared with LapGuiTest.
 */
package com.ibm.jos.lap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The program in console mode, run as a child process from the README's command. */
class LapConsoleTest {

    /**
     * A path relative to the working directory, holding at least the LA_en and LI_en files.
     */
    static final String SAMPLE = "002_ibm/src/main/license";
    static final String MENU = "Please enter the number of the language you prefer.";

    @TempDir
    Path status;

    /** Runs a class of the program in a child JVM, feeding the input; returns the exit code and the output. */
    static Object[] run(List<String> jvmOptions, String main, String input, String... args) throws Exception {
        List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java",
            "-cp", "target/classes" + File.pathSeparator + "target/test-classes"));
        cmd.addAll(jvmOptions);
        cmd.add(main);
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        p.getOutputStream().write(input.getBytes(StandardCharsets.UTF_8));
        p.getOutputStream().close();
        // The output is read fully before waiting, so a child that prints a lot cannot block on a
        // full pipe.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(p.waitFor(30, TimeUnit.SECONDS), out);
        // Index 0 holds the exit code as an Integer, and index 1 holds the merged output.
        return new Object[] { p.exitValue(), out };
    }

    Object[] lap(String input, String... args) throws Exception {
        return run(List.of(), "com.ibm.jos.lap.LAP", input, args);
    }

    @Test
    void acceptingExits9WritesTheStatusAndExportsTheLicenseAndASecondRunDoesNotAsk() throws Exception {
        // 1 picks the first language on the menu, the empty line pages through the text, and the
        // last 1 accepts.
        Object[] r = lap("1\n\n1\n", "-console", SAMPLE, status.toString());
        assertEquals(9, r[0], (String) r[1]);
        assertTrue(((String) r[1]).contains("Sample License Agreement"), (String) r[1]);
        // The status is written under a "license" subfolder of the given folder and reads back as
        // 9.
        assertEquals(9, LAPStatus.getStatus(status.resolve("license").toString()));
        // exported as plain text in the encoding of the Encoding bundle, not in the folder's UTF-16
        String exported = Files.readString(status.resolve("license/LA_en.txt"), StandardCharsets.ISO_8859_1);
        assertTrue(exported.startsWith("Sample License Agreement" + System.lineSeparator()), exported);
        assertTrue(Files.exists(status.resolve("license/LI_en.txt")));

        // After acceptance, a second run with no input prints nothing and exits 9 at once.
        r = lap("", "-console", SAMPLE, status.toString());
        assertEquals(9, r[0]);
        assertEquals("", r[1]);
    }

    @Test
    void decliningAndConfirmingExits3AndWritesNothing() throws Exception {
        // 2 declines and the second 2 confirms, and the status folder stays empty, without even a
        // license subfolder.
        Object[] r = lap("1\n\n2\n2\n", "-console", SAMPLE, status.toString());
        assertEquals(3, r[0], (String) r[1]);
        assertEquals(0, status.toFile().list().length);
    }

    @Test
    void anEntryNotOnTheMenuAsksAgainAndAnEmptyEntryAtTheConfirmKeepsPaging() throws Exception {
        // 13 and x are both rejected, so the menu prints three times. After 2, the empty lines
        // keep paging up to the end message, and the final 1 accepts.
        Object[] r = lap("13\nx\n1\n\n2\n\n\n\n1\n", "-console", SAMPLE, status.toString());
        String out = (String) r[1];
        assertEquals(9, r[0], out);
        // A limit of -1 keeps trailing empty pieces, so the piece count minus one equals how often
        // MENU appears.
        assertEquals(3, out.split(MENU, -1).length - 1, out);
        assertTrue(out.contains("You have finished reading the license agreement."), out);
    }

    @Test
    void anAcceptedMasterStatusIsCopiedAndExitsWithoutAsking(@TempDir Path master) throws Exception {
        // A master folder already at 9 makes the run copy the status and export the license
        // without reading any input.
        LAPStatus.putStatus(master.toString(), 9);
        Object[] r = lap("", "-console", SAMPLE, status.toString(), master.toString());
        assertEquals(9, r[0], (String) r[1]);
        assertEquals(9, LAPStatus.getStatus(status.resolve("license").toString()));
        assertTrue(Files.exists(status.resolve("license/LA_en.txt")));
    }

    @Test
    void aFolderWithoutTheLicenseReportsError11AndAMissingStatusFolderError15(@TempDir Path empty) throws Exception {
        Object[] r = lap("", "-console", empty.toString(), status.toString());
        assertEquals(11, r[0]);
        assertTrue(((String) r[1]).startsWith("Error 11"), (String) r[1]);

        // The parent "no" does not exist, so storing the status after acceptance fails with error
        // 15.
        r = lap("1\n\n1\n", "-console", SAMPLE, status.resolve("no/such").toString());
        assertEquals(15, r[0], (String) r[1]);
        assertTrue(((String) r[1]).contains("Error 15"), (String) r[1]);
    }

    @Test
    void theStatusOfANullOrEmptyFolderCannotBeReadAndCopyKeepsIt(@TempDir Path other) throws IOException {
        // A null folder, and a folder where nothing has been stored, both throw IOException rather
        // than returning a default.
        assertThrows(IOException.class, () -> LAPStatus.getStatus(null));
        assertThrows(IOException.class, () -> LAPStatus.putStatus(null, 9));
        assertThrows(IOException.class, () -> LAPStatus.getStatus(status.toString()));
        LAPStatus.putStatus(status.toString(), 3);
        // copyStatus carries the value 3 into the other folder.
        LAPStatus.copyStatus(status.toString(), other.toString());
        assertEquals(3, LAPStatus.getStatus(other.toString()));
    }
}
