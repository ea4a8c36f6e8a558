package com.ibm.gsk.ikeyman.basic;

import java.applet.Applet;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The key manager's system settings: the message bundle "ikmmsg", the init settings
 * "ikminit.properties" (both read from the class path) and the native library of the CMS key
 * database, NATIVE_LIB_NAME.
 */
public class KMSystem {
    public static final String NATIVE_LIB_NAME = "kmcms";
    /** The version of this key manager; the GUI offers its full function from 18 on. */
    public static final int VERSION = 18;
    public static final String[] ISO_3166_ORDERED_COUNTRY_CODES = Locale.getISOCountries();

    private static ResourceBundle msgBundle;
    private static Properties initSettings = new Properties();
    private static boolean jniEnabled;
    private static Vector msgQueue = new Vector();
    private static boolean msgQueueEnabled = true;

    public static void init() {
        init(null);
    }

    /**
     * Loads the message bundle (MissingResourceException when it is absent), the init settings,
     * and the native library; without the library isJNIEnabled() is false.
     */
    public static void init(Applet applet) {
        msgBundle = ResourceBundle.getBundle("ikmmsg");
        try (InputStream in = KMSystem.class.getResourceAsStream("/ikminit.properties")) {
            if (in != null) {
                initSettings.load(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            System.loadLibrary(NATIVE_LIB_NAME);
            jniEnabled = true;
        } catch (UnsatisfiedLinkError e) {
            jniEnabled = false;
        }
    }

    public static boolean isJNIEnabled() {
        return jniEnabled;
    }

    /** Prints the native library's file and this version. */
    public static void showLibInfo() {
        String libFile = System.mapLibraryName(NATIVE_LIB_NAME);
        String[] dirs = System.getProperty("java.library.path", "").split(File.pathSeparator);
        for (int i = 0; i < dirs.length; i++) {
            if (new File(dirs[i], libFile).exists()) {
                libFile = new File(dirs[i], libFile).getAbsolutePath();
                break;
            }
        }
        System.out.println(libFile);
        System.out.println(VERSION);
    }

    public static int getVersion() {
        return VERSION;
    }

    /**
     * The message for key, or key itself when the bundle has no such message. Throws
     * MissingResourceException when no bundle is loaded.
     */
    public static String getNLSErrString(String key) {
        if (msgBundle == null) {
            throw new MissingResourceException("no message bundle loaded", "ikmmsg", key);
        }
        return msgBundle.containsKey(key) ? msgBundle.getString(key) : key;
    }

    /** The init setting for key, or null when it is absent or blank. */
    public static String getInitSetting(String key) {
        return KMUtil.trimBlankSpace(initSettings.getProperty(key));
    }

    /** The name of this host, or null when it can't be found. */
    public static String getHostName() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            return null;
        }
    }

    /** The ISO 3166 code of the default locale's country. */
    public static String getCountryName() {
        return Locale.getDefault().getCountry();
    }

    /** True: key sizes are not held to the export limit. */
    public static boolean isUSVersion() {
        return true;
    }

    /** Prints msg, and queues it for getVerboseMsg while the queue is enabled. */
    public static void verboseMsg(String msg) {
        System.out.println(msg);
        if (msgQueueEnabled) {
            msgQueue.addElement(msg);
        }
    }

    /** The oldest queued message, removed from the queue, or null when it is empty. */
    public static synchronized String getVerboseMsg() {
        if (msgQueue.isEmpty()) {
            return null;
        }
        String msg = (String) msgQueue.elementAt(0);
        msgQueue.removeElementAt(0);
        return msg;
    }

    public static void setMsgQueueEnabled(boolean enabled) {
        msgQueueEnabled = enabled;
        if (!enabled) {
            msgQueue.removeAllElements();
        }
    }
}
