/*
 * Wires message and trace loggers to console and file handlers, logs a few events, stops the
 * handlers and compares what was written. Messages are looked up by key in the catalog named by
 * CATALOG and formatted with their parameters. Separate tests cover a file handler's type mask, an
 * event class the package did not create, and a key missing from the catalog. Every test stops its
 * handlers before reading the file, since the assertions expect all lines to be on disk by then.
 */
package com.ibm.ras;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The logging jobs: loggers write formatted lines through console and file handlers. */
class RASLoggingTest {

    /**
     * Base name of the message catalog. It also appears in the text expected for a missing key.
     */
    private static final String CATALOG = "com.ibm.ras.RASLoggingTestMsgs";

    @TempDir
    Path dir;

    /**
     * Each call builds a new logger, so no handler is shared between tests through it.
     */
    private RASMessageLogger messageLogger(RASIHandler handler) {
        RASMessageLogger logger = new RASMessageLogger("Msgs", "messages");
        logger.setMessageFile(CATALOG);
        logger.addHandler(handler);
        return logger;
    }

    @Test
    void consoleAndFileShowMessagesAndTrace() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        // System.out is swapped before the handlers are created and restored in finally. The final
        // assertion shows the console handler's lines landed in this buffer.
        System.setOut(new PrintStream(console, true));
        Path log = dir.resolve("logs/app.log");
        try {
            RASConsoleHandler con = new RASConsoleHandler("Console");
            // The logs subdirectory does not exist yet, so the handler has to create it.
            RASFileHandler file = new RASFileHandler("File", "log file", log.toString());
            RASMessageLogger msgs = messageLogger(con);
            msgs.addHandler(file);
            RASTraceLogger trc = new RASTraceLogger("Trc", "trace");
            // Both loggers feed the same two handlers, so each output has all five events in call
            // order.
            trc.addHandler(con);
            trc.addHandler(file);
            // Only the trace logger is switched on explicitly; the message logger logs without
            // this call.
            trc.setLogging(true);

            // Its single parameter shows up as "p1=arg" on the entry line.
            trc.entry(RASITraceEvent.TYPE_PUBLIC, "App", "run", "arg");
            msgs.message(RASIMessageEvent.TYPE_INFO, "App", "run", "APP_START", "demo");
            msgs.message(RASIMessageEvent.TYPE_WARN, "App", "run", "DISK_LOW", 12, "/data");
            msgs.message(RASIMessageEvent.TYPE_ERR, "App", "run", "SAVE_FAILED", "x.txt");
            trc.exit(RASITraceEvent.TYPE_PUBLIC, "App", "run");
            con.stop();
            file.stop();
        } finally {
            System.setOut(out);
        }
        List<String> lines = Files.readAllLines(log);
        // The five lines are the entry, three messages and the exit. Trace lines start with a time
        // of day, while message lines start with a date.
        assertEquals(5, lines.size(), lines.toString());
        assertTrue(lines.get(0).matches("\\d\\d:\\d\\d:\\d\\d\\.\\d{3} App run \\S+ Trc Entry, p1=arg"), lines.get(0));
        assertTrue(lines.get(1).matches("\\d{4}\\.\\d\\d\\.\\d\\d \\S+ App run .*Application demo started\\."), lines.get(1));
        assertTrue(lines.get(2).endsWith("Only 12 MB left on disk /data."), lines.get(2));
        assertTrue(lines.get(3).endsWith("File x.txt could not be saved."), lines.get(3));
        assertTrue(lines.get(4).endsWith("Trc Exit"), lines.get(4));
        // The console must match the file byte for byte, including the platform line separator
        // after each line.
        assertEquals(String.join(System.lineSeparator(), lines) + System.lineSeparator(), console.toString());
    }

    @Test
    void errorsOnlyMaskDropsInfo() throws Exception {
        Path log = dir.resolve("errors.log");
        RASFileHandler file = new RASFileHandler("File", "log file", log.toString());
        // The mask is built from the type's name, so only error messages pass and the info line is
        // dropped.
        file.setMessageMask(RASMessageEvent.maskLongValue("TYPE_ERR"));
        RASMessageLogger msgs = messageLogger(file);
        msgs.message(RASIMessageEvent.TYPE_INFO, "App", "run", "APP_START", "demo");
        msgs.message(RASIMessageEvent.TYPE_ERR, "App", "run", "SAVE_FAILED", "x.txt");
        file.stop();
        List<String> lines = Files.readAllLines(log);
        assertEquals(1, lines.size(), lines.toString());
        assertTrue(lines.get(0).endsWith("File x.txt could not be saved."), lines.get(0));
    }

    @Test
    void anEventOfAnotherClassDoesNotStopTheHandler() throws Exception {
        Path log = dir.resolve("other.log");
        RASFileHandler file = new RASFileHandler("File", "log file", log.toString());
        // An event of a class the package did not create is logged first. The handler must still
        // write the following error line and stop normally.
        file.logEvent(new RASIEvent() {
            public long getTimeStamp() { return 0; }
            public long getType() { return RASIMessageEvent.TYPE_INFO; }
            public String getText() { return "other"; }
            public String[] getParameters() { return null; }
            public Object getAttribute(String name) { return null; }
            public boolean isMessageEvent() { return true; }
        });
        messageLogger(file).message(RASIMessageEvent.TYPE_ERR, "App", "run", "SAVE_FAILED", "x.txt");
        // stop must return within 10 seconds; the preemptive timeout aborts it otherwise.
        assertTimeoutPreemptively(Duration.ofSeconds(10), file::stop);
        assertTrue(Files.readString(log).endsWith("File x.txt could not be saved." + System.lineSeparator()));
    }

    @Test
    void missingKeyGivesErrMissingKeyText() throws Exception {
        Path log = dir.resolve("missing.log");
        RASFileHandler file = new RASFileHandler("File", "log file", log.toString());
        // For an unknown key, the expected text names the key and the catalog, followed by the
        // parameter as p1.
        messageLogger(file).message(RASIMessageEvent.TYPE_ERR, "App", "run", "NO_SUCH_KEY", "x");
        file.stop();
        assertTrue(Files.readString(log).endsWith(
            "Message key NO_SUCH_KEY was not found in message file " + CATALOG + ", p1=x" + System.lineSeparator()));
    }
}
