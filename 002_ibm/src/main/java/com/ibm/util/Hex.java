/*
 * Turns bytes into lowercase hexadecimal text, two digits per byte, high digit first; a null array
 * gives "null".
 */
package com.ibm.util;

/**
 * Hexadecimal text of byte arrays.
 */
public final class Hex
{
    private Hex() {}

    public static String toString(byte[] b)
    {
        return b == null ? "null" : toString(b, 0, b.length);
    }

    public static String toString(byte[] b, int off, int len)
    {
        StringBuffer sb = new StringBuffer(len * 2);
        // Masking after the shift drops the byte's sign extension, so byte -2 gives f then e,
        // "fe".
        for (int i = off; i < off + len; i++)
            sb.append(Character.forDigit(b[i] >> 4 & 15, 16)).append(Character.forDigit(b[i] & 15, 16));
        return sb.toString();
    }
}
