package com.ibm.jos.lap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The license of a license acceptance process: for each locale, the agreement file
 * <code>LA_&lt;locale&gt;</code> and the information file <code>LI_&lt;locale&gt;</code>, both in
 * the <code>LAPConstants.LA_ENCODING</code> encoding, in a folder or under a URL.
 */
public class License {

    private String laPath;
    private URL laURLBase;

    public License(String laPath) {
        this.laPath = laPath;
    }

    public License(URL laURLBase) {
        this.laURLBase = laURLBase;
    }

    /**
     * Returns the lines of the agreement followed by those of the information for a locale.
     */
    public String[] getLicense(Locale locale) throws IOException {
        Vector lines = new Vector();
        readLines(open(fileName(LAPConstants.LA_PREFIX, locale)), lines);
        readLines(open(fileName(LAPConstants.LI_PREFIX, locale)), lines);
        String[] license = new String[lines.size()];
        lines.copyInto(license);
        return license;
    }

    public boolean isLicenseAvailable(Locale locale) {
        try {
            open(fileName(LAPConstants.LA_PREFIX, locale)).close();
            open(fileName(LAPConstants.LI_PREFIX, locale)).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns whether the license is there for at least one of the locales.
     */
    public boolean licenseExists(Locale[] locales) {
        for (int i = 0; i < locales.length; i++) {
            if (isLicenseAvailable(locales[i]))
                return true;
        }
        return false;
    }

    /**
     * Exports every agreement and information file of the folder laPath into exportPath as a
     * <code>.txt</code> file, in the encoding that the encoding bundle (for the OS) gives for its
     * language.
     */
    public static void writeLicense(String laPath, String exportPath, String encodingBundleName) {
        ResourceBundle encodings =
            ResourceBundle.getBundle(encodingBundleName, LicenseAcceptanceProcess.getOSLocale());
        String[] names = new File(laPath).list();
        for (int i = 0; names != null && i < names.length; i++) {
            String name = names[i];
            if (name.indexOf('.') >= 0 || !(name.startsWith(LAPConstants.LA_PREFIX + "_")
                    || name.startsWith(LAPConstants.LI_PREFIX + "_")))
                continue;
            String language = name.substring(3).split("_")[0];
            String encoding = encodings.containsKey(language)
                ? encodings.getString(language) : LAPConstants.LA_ENCODING;
            try {
                Vector lines = new Vector();
                readLines(new FileInputStream(new File(laPath, name)), lines);
                Writer out = new OutputStreamWriter(new FileOutputStream(
                    new File(exportPath, name + LAPConstants.LA_EXPORT_EXTENSION)), encoding);
                try {
                    for (int j = 0; j < lines.size(); j++)
                        out.write(lines.elementAt(j) + System.getProperty("line.separator"));
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                System.out.println("Warning. One or more of the license agreement " +
                    "files may not be properly created.");
            }
        }
    }

    private static String fileName(String prefix, Locale locale) {
        return prefix + "_" + locale;
    }

    private InputStream open(String name) throws IOException {
        if (laPath != null)
            return new FileInputStream(new File(laPath, name));
        return new URL(laURLBase, name).openStream();
    }

    private static void readLines(InputStream in, Vector lines) throws IOException {
        BufferedReader reader =
            new BufferedReader(new InputStreamReader(in, LAPConstants.LA_ENCODING));
        try {
            for (String line = reader.readLine(); line != null; line = reader.readLine())
                lines.addElement(line);
        } finally {
            reader.close();
        }
    }
}
