package com.ibm.util;

import java.io.File;

/**
 * File name helpers: file names written with either separator are turned into the local form.
 */
public final class FileName
{
    /** Every character that separates the parts of a file name on some system. */
    public static final String allSeparators = "/\\";

    private FileName() {}

    /** Replaces each character of name found in separators with separator. */
    public static String canonicalize(String name, String separators, char separator)
    {
        StringBuffer sb = new StringBuffer(name);
        for (int i = 0; i < sb.length(); i++)
            if (separators.indexOf(sb.charAt(i)) >= 0)
                sb.setCharAt(i, separator);
        return sb.toString();
    }

    /** The name with this system's separator. */
    public static String localize(String name)
    {
        return canonicalize(name, allSeparators, File.separatorChar);
    }
}
