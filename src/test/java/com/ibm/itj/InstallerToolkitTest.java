/*
 * Exercises the toolkit classes directly and through a child JVM. RunExec runs shell commands and
 * reports their output and return code, RegistryObject stores keys in a file under the user's home
 * and writes itself to an uninstall log, and InstallProperties expands placeholders while loading.
 * DriveObject queries the filesystem, and Jfile copies files and edits marked text. Each test
 * works in its own JUnit temporary directory, and the registry test points user.home there so the
 * registry file is created inside it.
 */
package com.ibm.itj;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The installer toolkit's jobs: commands, the registry, install properties, drives and copies. */
class InstallerToolkitTest {

    /**
     * A fresh directory for each test, deleted by JUnit afterwards.
     */
    @TempDir
    Path dir;

    @Test
    void runExecPrintsTheCommandsOutput() throws Exception {
        // Runs RunExec's main in a separate JVM from the compiled classes so its printed
        // transcript can be captured. Stderr is merged into stdout. The relative "target/classes"
        // path assumes the build's root is the working directory.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", "target/classes",
                "com.ibm.itj.RunExec", "ls -l /").redirectErrorStream(true).start();
        // All output is read before waitFor, so the child cannot block on a full pipe while the
        // test waits for it to exit.
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(0, p.waitFor());
        assertTrue(out.contains("Executing \"ls -l /\""), out);
        // (?s) lets .* cross newlines. The pattern needs a line that starts with two spaces and a
        // mode beginning with d, and ends in " tmp".
        assertTrue(out.matches("(?s).*\n  d\\S+ .* tmp\n.*"), out);
    }

    @Test
    void theLastLineIsKeptWithOrWithoutItsNewline() throws Exception {
        Path last = Files.writeString(dir.resolve("last.txt"), "line1\nlast-no-newline");
        // The returned text always ends in a newline. A last line without one gains it, and a last
        // line that already has one gets no second one.
        assertEquals("line1\nlast-no-newline\n", new RunExec().execGetOutput("cat " + last));
        Path ended = Files.writeString(dir.resolve("ended.txt"), "line1\nlast\n");
        assertEquals("line1\nlast\n", new RunExec().execGetOutput("cat " + ended));
    }

    @Test
    void aFailingCommandGivesItsReturnCode() {
        RunExec run = new RunExec();
        // execPrint reports failure with false, and the exit status stays readable afterwards. The
        // assertion expects ls to give 2 for a missing path.
        assertFalse(run.execPrint("ls " + dir.resolve("missing")));
        assertEquals(2, run.getReturnCode());
    }

    @Test
    void muchErrorOutputDoesNotStopTheOutputBeingRead() throws Exception {
        // The script writes 300000 bytes to stderr before it prints to stdout. If stderr were not
        // drained while stdout is read, the child would stall on a full pipe. The preemptive
        // timeout turns such a stall into a failure after 30 seconds.
        Path script = Files.writeString(dir.resolve("err.sh"), "head -c 300000 /dev/zero >&2\necho done\n");
        assertEquals("done\n", assertTimeoutPreemptively(Duration.ofSeconds(30),
            () -> new RunExec().execGetOutput("sh " + script)));
    }

    /**
     * Builds a key under HKEY_CURRENT_USER with only its name set. Fresh objects from here are
     * used for reads, so they can only see what was stored.
     */
    private static RegistryObject key(String name) {
        RegistryObject ro = new RegistryObject();
        ro.setKeyRoot(JInstall.HKEY_CURRENT_USER);
        ro.setKeyName(name);
        return ro;
    }

    @Test
    void registryKeysAreKeptInTheHomeAndDeletedWithoutTheirSiblings() {
        String home = System.getProperty("user.home");
        // Points user.home at the temp dir so the registry file lands there. The finally block
        // restores it because system properties are JVM-wide and would leak into later tests.
        System.setProperty("user.home", dir.toString());
        try {
            RegistryObject dirKey = key("Software\\Acme\\Suite\\Dir");
            dirKey.setKeyValue("/opt/acme");
            assertTrue(dirKey.setValue());
            RegistryObject verKey = key("Software\\Acme\\Suite\\Version");
            verKey.setKeyValue("4.3");
            assertTrue(verKey.setValue());
            assertTrue(new File(dir.toFile(), ".itjregistry").isFile());

            assertEquals("/opt/acme", key("Software\\Acme\\Suite\\Dir").getValue());
            // The parent key enumerates both child keys.
            assertEquals(2, key("Software\\Acme\\Suite").enumerate().size());
            assertTrue(dirKey.delete());
            assertNull(dirKey.getValue());
            assertEquals("4.3", verKey.getValue());
            // After Dir is deleted, only Version remains in the parent's list.
            assertEquals("[Version]", key("Software\\Acme\\Suite").enumerate().toString());
            // Deleting an already deleted key gives false. So does deleting an ancestor that was
            // never given a value itself.
            assertFalse(dirKey.delete());
            assertFalse(key("Software\\Acme").delete());
        } finally {
            System.setProperty("user.home", home);
        }
    }

    @Test
    void anIntegerKeyValueIsKeptInTheUninstallLog() throws Exception {
        RegistryObject written = key("Software\\Acme\\Suite\\Count");
        written.setTypeInt();
        written.setKeyValue("Count", 5);
        // Mode "rw" creates the file. The same handle is written, rewound with seek(0), then read
        // back.
        try (RandomAccessFile log = new RandomAccessFile(dir.resolve("uninst.log").toFile(), "rw")) {
            written.writeToLog(log);
            log.seek(0);
            // The record opens with a line naming the class. It is consumed here so that
            // readFromLog starts at the fields.
            assertEquals("RegistryObject", log.readLine());
            RegistryObject read = new RegistryObject();
            read.readFromLog(log);
            // The integer 5 comes back as the string "5".
            assertEquals("5", read.getKeyValue("Count"));
            assertEquals("Software\\Acme\\Suite\\Count", read.getKeyName());
        }
    }

    @Test
    void installPropertiesSubstituteSeparatorAndEnvironment() throws Exception {
        InstallProperties props = new InstallProperties();
        // Loading replaces {PATH} with the PATH environment variable and {/} with File.separator.
        // For example, PATH "/usr/bin" gives "/usr/bin/acme" on Unix. The "#x=1" line counts as a
        // comment, so x reads as "" rather than 1.
        props.load(new ByteArrayInputStream("dir={PATH}{/}acme\n#x=1\n".getBytes()));
        assertEquals(System.getenv("PATH") + File.separator + "acme", props.get("dir"));
        assertEquals("", props.get("x"));
    }

    @Test
    void driveReportsFormatAndFreeSpace() {
        // The temp directory's filesystem is expected to report FIXED, a non-empty format name and
        // positive free space.
        DriveObject drive = new DriveObject(dir.toString());
        assertEquals(DriveObject.FIXED, drive.getType());
        assertFalse(drive.getDriveFormat().isEmpty());
        assertTrue(drive.getFreeSpace() > 0);
    }

    @Test
    void copiedFileKeepsCrcAndTime() throws Exception {
        Path source = Files.writeString(dir.resolve("a.txt"), "installer data\n");
        String target = dir.resolve("new/sub/b.txt").toString();
        // The parent folders new/sub do not exist yet, so the copy has to create them.
        Jfile.fileCopy(source.toString(), target);
        // Equal CRCs confirm the content. Equal lastModified values confirm the copy takes over
        // the source's timestamp.
        assertEquals(Jfile.getCrc(source.toString()), Jfile.getCrc(target));
        assertEquals(source.toFile().lastModified(), new File(target).lastModified());
    }

    @Test
    void deleteModeRemovesEachBlockFromItsStartToTheEndAfterIt() {
        // The leading "-->" has no start marker before it, so it stays. "<!--\ndrop\n-->\n" goes
        // whole, newline after the end marker included, and so does the one-line "<!-- x -->\n".
        // The timeout turns a scan that never ends into a failure.
        String text = "-->\nkeep1\n<!--\ndrop\n-->\nkeep2\n<!-- x -->\n";
        assertEquals("-->\nkeep1\nkeep2\n", assertTimeoutPreemptively(Duration.ofSeconds(10),
            () -> Jfile.modifyString(text, "<!--", "-->", Jfile.DELETE)));
    }

    @Test
    void valueModeKeepsTheLinesAfterOneWithoutAValue() throws Exception {
        // The file uses CRLF endings. "path" matches the uppercase names. The "PATH C:\DOS" line
        // has no "=" and is left as it is. The empty "SET PATH=" receives "C:\T;", and the TEMP
        // line after it must survive.
        Path bat = Files.writeString(dir.resolve("autoexec.bat"), "PATH C:\\DOS\r\nSET PATH=\r\nSET TEMP=C:\\TMP\r\n");
        Jfile.modifyFile(bat.toString(), "path", "C:\\T", Jfile.BEGIN);
        assertEquals("PATH C:\\DOS\r\nSET PATH=C:\\T;\r\nSET TEMP=C:\\TMP\r\n", Files.readString(bat));
    }
}
