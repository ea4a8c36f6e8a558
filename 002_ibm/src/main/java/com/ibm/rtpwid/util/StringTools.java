package com.ibm.rtpwid.util;

/**
 * Collection of static methods for String manipulation
 */
public class StringTools {

    static final String copyright="\n\n(C) Copyright IBM Corp. 2000.\n\n";

    // -------------------------------------------------------------------------------

    /**
     * Formats message by inserting substring for "%s".
     * If pattern not found, return general display message.
     * <p>
     * @param sMessage the message to process
     * @param sSubst the string to be put in place of "%s"
     * @return formatted message with substitutions made
     */
    public static String format(String sMessage, String sSubst) {
        // Only the first "%s" is replaced. For example, "%s of %s" with "a" gives "a of %s".
        // sMessage must be non-null.
        int l_idx1 = sMessage.indexOf("%s");

        if (l_idx1 == -1) {
            // message is improperly written
            return sMessage;
        }

        // The +2 skips the two characters of the marker.
        return (sMessage.substring(0, l_idx1) + sSubst + sMessage.substring(l_idx1 + 2));
    }

    // -------------------------------------------------------------------------------

    /**
     * Formats message by inserting substring for "%d".
     * If pattern not found, return general display message.
     * <p>
     * @param sMessage the message to process
     * @param iSubst the integer to be put in place of "%d"
     * @return formatted message with substitutions made
     */
    public static String format(String sMessage, int iSubst) {
        int l_idx1 = sMessage.indexOf("%d");

        if (l_idx1 == -1) {
            // message is improperly written
            return sMessage;
        }

        // The int is appended in decimal by string concatenation, so 42 becomes "42".
        return (sMessage.substring(0, l_idx1) + iSubst + sMessage.substring(l_idx1 + 2));
    }

    // -------------------------------------------------------------------------------

    /**
     * Formats message by inserting substring for %s and %d.
     * If pattern not found, return general display message.
     * <p>
     * @param sMessage the message to process
     * @param sSubst the string to be put in place of "%s"
     * @param iSubst the integer to be put in place of "%d"
     * @return formatted message with substitutions made
     */
    public static String format(String sMessage, String sSubst, int iSubst) {
        String l_work = sMessage;
        int l_idx1 = l_work.indexOf("%s");

        // Without a "%s", the "%d" is not filled in either.
        if (l_idx1 == -1) {
            // message is improperly written
            return l_work;
        }

        l_work = l_work.substring(0, l_idx1) + sSubst + l_work.substring(l_idx1 + 2);

        // The search runs on the already substituted text. A "%d" inside sSubst that comes before
        // the template's marker is the one replaced.
        int l_idx2 = l_work.indexOf("%d");

        if (l_idx2 == -1) {
            // message is improperly written
            return l_work;
        }
        return (l_work.substring(0, l_idx2) + iSubst + l_work.substring(l_idx2 + 2));
    }

    // -------------------------------------------------------------------------------

    /**
     * Formats message by inserting substrings for each "%s".
     * If pattern not found, return general display message.
     * Will (attempt to) perform number of substitutions requested.
     * <p>
     * @param sMessage the message to process
     * @param saSubst the strings to be put in place of "%s"
     * @return formatted message with substitutions made
     */
    public static String format(String sMessage, String[] saSubst) {
        String l_work = sMessage;

        // Each pass replaces the leftmost remaining "%s". For example, "%s and %s" with {"x","y"}
        // gives "x and y". A "%s" inside an inserted value is taken by the next pass. saSubst must
        // be non-null.
        for (int loop = 0; loop < saSubst.length; loop++) {
            int l_idx1 = l_work.indexOf("%s");

            // With fewer markers than values, the remaining values are dropped. With fewer values
            // than markers, the extra markers stay in the result.
            if (l_idx1 == -1) {
                // message is improperly written
                // maybe something like 'this is a message with subst %s'
                return l_work;
            }

            l_work = l_work.substring(0, l_idx1) + saSubst[loop] + l_work.substring(l_idx1 + 2);
        } // end for

        return l_work;

    }

    // -------------------------------------------------------------------------------

    /**
     * Formats message by inserting substring for "%d".
     * If pattern not found, return general display message.
     * <p>
     * @param sMessage the message to process
     * @param iaSubst the integers to be put in place of "%d"
     * @return formatted message with substitutions made
     */
    public static String format(String sMessage, int[] iaSubst) {
        String l_work = sMessage;

        // Same leftmost-first rule as the String[] form, applied to "%d". iaSubst must be
        // non-null.
        for (int loop = 0; loop < iaSubst.length; loop++) {
            int l_idx1 = l_work.indexOf("%d");

            if (l_idx1 == -1) {
                // message is improperly written
                // maybe something like 'this is a message with subst %d'
                return l_work;
            }

            l_work = l_work.substring(0, l_idx1) + iaSubst[loop] + l_work.substring(l_idx1 + 2);
        } // end for

        return l_work;

    }

    // -------------------------------------------------------------------------------

    /**
     * Formats message by inserting a substring for "%s" and integers for each "%d".
     * If pattern not found, return general display message.
     * <p>
     * @param sMessage the message to process
     * @param sSubst the string to be put in place of "%s"
     * @param iaSubst the integers to be put in place of "%d"
     * @return formatted message with substitutions made
     */
    public static String format(String sMessage, String sSubst, int[] iaSubst) {
        String l_work = sMessage;
        int l_idx1 = l_work.indexOf("%s");

        if (l_idx1 == -1) {
            // message is improperly written
            return l_work;
        }

        // Only one "%s" is filled; any others stay as text.
        l_work = l_work.substring(0, l_idx1) + sSubst + l_work.substring(l_idx1 + 2);

        for (int loop = 0; loop < iaSubst.length; loop++) {
            int l_idx2 = l_work.indexOf("%d");

            if (l_idx2 == -1) {
                // message is improperly written
                // maybe something like 'this is a message with subst %d'
                return l_work;
            }

            l_work = l_work.substring(0, l_idx2) + iaSubst[loop] + l_work.substring(l_idx2 + 2);
        } // end for

        return l_work;

    }

    // -------------------------------------------------------------------------------

    /**
     * Formats message by inserting substrings for each "%s" and "%d".
     * If pattern not found, return general display message.
     * <p>
     * @param sMessage the message to process
     * @param saSubst listof substrings
     * @param iaSubst list of integers
     * @return formatted message with substitutions made
     */
    public static String format(String sMessage, String[] saSubst, int[] iaSubst) {
        String l_work = sMessage;

        // Every "%s" is filled before any "%d", so the two kinds may appear in any order in the
        // template.
        for (int loop = 0; loop < saSubst.length; loop++) {
            int l_idx1 = l_work.indexOf("%s");

            // Running out of "%s" markers returns at once and leaves every "%d" unfilled.
            if (l_idx1 == -1) {
                // message is improperly written
                // maybe something like 'this is a message with subst %s'
                return l_work;
            }

            l_work = l_work.substring(0, l_idx1) + saSubst[loop] + l_work.substring(l_idx1 + 2);
        } // end for

        for (int loop = 0; loop < iaSubst.length; loop++) {
            int l_idx2 = l_work.indexOf("%d");

            if (l_idx2 == -1) {
                // message is improperly written
                // maybe something like 'this is a message with subst %d'
                return l_work;
            }

            l_work = l_work.substring(0, l_idx2) + iaSubst[loop] + l_work.substring(l_idx2 + 2);
        } // end for

        return l_work;

    }

} // end class
