package com.ibm.gsk.ikeyman.basic;

import java.io.File;

public class KMUtil {
    /**
     * name + suffix, with a number added when that file exists. For example "k.kdb" and "_tmp"
     * give "k.kdb_tmp", or "k.kdb_tmp1" when that is taken.
     */
    public static String getTmpFileName(String name, String suffix) {
        String tmpName = name + suffix;
        for (int i = 1; new File(tmpName).exists(); i++) {
            tmpName = name + suffix + i;
        }
        return tmpName;
    }

    /** s without leading and trailing blanks, or null when nothing else is left. */
    public static String trimBlankSpace(String s) {
        if (s == null || s.trim().length() == 0) {
            return null;
        }
        return s.trim();
    }

    /** Prints s when the system property keyman.debug is "true". */
    public static void debugMsg(String s) {
        if ("true".equalsIgnoreCase(System.getProperty("keyman.debug"))) {
            System.out.println(s);
        }
    }
}
