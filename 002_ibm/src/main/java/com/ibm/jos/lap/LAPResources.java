package com.ibm.jos.lap;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * The resources of a license acceptance process: the texts of the <code>Resource</code> bundle in
 * the current locale, looked up by id, and the images and URLs of the license folder or URL base.
 */
public class LAPResources {

    private String laPath;
    private URL laURLBase;
    private ResourceBundle bundle;

    public LAPResources(String laPath) {
        this.laPath = laPath;
        setLocale(LAPConstants.DEFAULT_LOCALE);
    }

    public LAPResources(URL laURLBase) {
        this.laURLBase = laURLBase;
        setLocale(LAPConstants.DEFAULT_LOCALE);
    }

    public void setLocale(Locale locale) {
        bundle = ResourceBundle.getBundle(LAPConstants.RES_BUNDLE_NAME, locale,
            ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_DEFAULT));
    }

    public String getText(int id) {
        String key;
        switch (id) {
            case 0: key = "title"; break;
            case 1: key = "heading"; break;
            case 13: key = "accept"; break;
            case 14: key = "decline"; break;
            case 15: key = "print"; break;
            case 16: key = "yes"; break;
            case 17: key = "no"; break;
            case 40: key = "clilangmsg"; break;
            case 41: key = "clilang2msg"; break;
            case 42: key = "climsg1"; break;
            case 43: key = "climsg2"; break;
            case 44: key = "clicontmsg"; break;
            case 45: key = "clicfmmsg"; break;
            case 46: key = "cliaccmsg"; break;
            case 47: key = "assumedFontWidth"; break;
            case 48: key = "assumedFontHeight"; break;
            default: return null;
        }
        return bundle.getString(key);
    }

    /**
     * Returns a message of two paragraphs: 31 asks to confirm a decline, 49 reports a print error.
     */
    public String[] getMessage(int id) {
        switch (id) {
            case 31: return new String[] { bundle.getString("declinedMsgA"), bundle.getString("declinedMsgB") };
            case 49: return new String[] { bundle.getString("printErrorA"), bundle.getString("printErrorB") };
            default: return null;
        }
    }

    public int getFontSize() {
        return Integer.parseInt(bundle.getString("fontSize"));
    }

    /**
     * Returns the image of that name in the license folder, or null if there is none.
     */
    public Image getImage(String fileName) {
        if (fileName == null)
            return null;
        try {
            if (laPath != null) {
                File file = new File(laPath, fileName);
                return file.isFile() ? Toolkit.getDefaultToolkit().getImage(file.getPath()) : null;
            }
            return Toolkit.getDefaultToolkit().getImage(new URL(laURLBase, fileName));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns the image loaded in full for the component, or null if it can't be loaded.
     */
    public Image getImage(String fileName, Component component) {
        Image image = getImage(fileName);
        if (image == null)
            return null;
        MediaTracker tracker = new MediaTracker(component);
        tracker.addImage(image, 0);
        try {
            tracker.waitForID(0);
        } catch (InterruptedException e) {
        }
        return tracker.isErrorID(0) ? null : image;
    }

    /**
     * Returns the URL that <code>url.properties</code> of the license folder gives for an id: 20
     * after an accept, 21 after a decline; null if it gives none.
     */
    public URL getURL(int id) {
        Properties urls = new Properties();
        try {
            InputStream in = laPath != null
                ? new FileInputStream(new File(laPath, LAPConstants.URL_FILE_NAME))
                : new URL(laURLBase, LAPConstants.URL_FILE_NAME).openStream();
            try {
                urls.load(in);
            } finally {
                in.close();
            }
            String url = urls.getProperty(id == 20 ? "accepted" : id == 21 ? "declined" : "");
            return url == null ? null : new URL(url);
        } catch (IOException e) {
            return null;
        }
    }
}
