/*
 * Keeps a license status as an integer property in a properties file of a folder. Each public
 * method reaches the file through statusFile, so a null folder fails as an IOException before any
 * stream is opened. Reads go through load and writes through store, and both close their stream in
 * a finally block.
 */
package com.ibm.jos.lap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The persistent status of a license: the property <code>Status</code> of the file
 * <code>status.dat</code> in a folder.
 */
public class LAPStatus {

    /**
     * A missing property gives null, whose trim throws. Text such as " 9" parses to 9 after the
     * trim. Both a missing status and a non-number become the same IOException.
     */
    public static int getStatus(String folder) throws IOException {
        String value = load(folder).getProperty(LAPConstants.STATUS_PROPERTY);
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            throw new IOException("No status in " + statusFile(folder));
        }
    }

    /**
     * Stores a fresh set holding only the status, so the file loses any other properties it had.
     */
    public static void putStatus(String folder, int status) throws IOException {
        Properties props = new Properties();
        props.setProperty(LAPConstants.STATUS_PROPERTY, String.valueOf(status));
        store(folder, props);
    }

    /**
     * Copies every property of the file, not only the status.
     */
    public static void copyStatus(String fromFolder, String toFolder) throws IOException {
        store(toFolder, load(fromFolder));
    }

    private static Properties load(String folder) throws IOException {
        Properties props = new Properties();
        InputStream in = new FileInputStream(statusFile(folder));
        try {
            props.load(in);
        } finally {
            in.close();
        }
        return props;
    }

    private static void store(String folder, Properties props) throws IOException {
        OutputStream out = new FileOutputStream(statusFile(folder));
        try {
            props.store(out, null);
        } finally {
            out.close();
        }
    }

    private static File statusFile(String folder) throws IOException {
        if (folder == null)
            throw new IOException("No status folder");
        return new File(folder, LAPConstants.STATUS_FILE_NAME);
    }
}
