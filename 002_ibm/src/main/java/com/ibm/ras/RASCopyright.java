package com.ibm.ras;

/**
 * <code>RASCopyright</code> defines copyright messages.
 *
 */
public class RASCopyright {

    public static final String COPYRIGHT_98 = "(C) Copyright Example Vendor 1998.";

    public static final String COPYRIGHT_99 = "(C) Copyright Example Vendor 1999.";

    public static final String COPYRIGHT_98_99 = "(C) Copyright Example Vendor 1998, 1999.";

    /**
     * Users of the unqualified name get the 1999 text, so repointing this alias changes them
     * without touching the year-specific constants.
     */
    public static final String COPYRIGHT = COPYRIGHT_99;

    public static final String LONG_COPYRIGHT_98 =
        "Licensed Materials - Property of Example Vendor.  " +
        COPYRIGHT_98 +
        "  All rights reserved.  " +
        "US Government Users Restricted Rights - Use, duplication, or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    public static final String LONG_COPYRIGHT_99 =
        "Licensed Materials - Property of Example Vendor.  " +
        COPYRIGHT_99 +
        "  All rights reserved.  " +
        "US Government Users Restricted Rights - Use, duplication, or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    public static final String LONG_COPYRIGHT_98_99 =
        "Licensed Materials - Property of Example Vendor.  " +
        COPYRIGHT_98_99 +
        "  All rights reserved.  " +
        "US Government Users Restricted Rights - Use, duplication, or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    public static final String LONG_COPYRIGHT = LONG_COPYRIGHT_99;

}
