package com.ibm.rtpwid.util;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads the images of an install medium from a jar (zip) file. A relative jar name is taken in
 * the program's working directory (<code>user.dir</code>), where the medium's other files are
 * looked for too.
 */
public class JarResources {

    private String jarFileName;

    public JarResources(String jarFileName) {
        this.jarFileName = jarFileName;
    }

    /**
     * Returns the image stored under the entry name given (such as "splash/bkgrnd.jpg"), or null
     * when the jar or the entry is missing.
     */
    public Image getImage(String name) {
        File jarFile = new File(jarFileName);
        if (!jarFile.isAbsolute())
            jarFile = new File(System.getProperty("user.dir"), jarFileName);
        try (ZipFile zip = new ZipFile(jarFile)) {
            ZipEntry entry = zip.getEntry(name);
            if (entry == null)
                return null;
            try (InputStream in = zip.getInputStream(entry)) {
                return Toolkit.getDefaultToolkit().createImage(in.readAllBytes());
            }
        } catch (IOException e) {
            System.err.println("Cannot read " + name + " from " + jarFile + ": " + e);
            return null;
        }
    }
}
