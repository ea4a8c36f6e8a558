package com.ibm.util;

/**
 * Byte-order and array helpers of the crypto framework.
 */
public final class Util
{
    private Util() {}

    /** Reads four bytes at off, least significant byte first. */
    public static int intLSBF(byte[] b, int off)
    {
        return (b[off] & 0xff) | (b[off + 1] & 0xff) << 8
            | (b[off + 2] & 0xff) << 16 | b[off + 3] << 24;
    }

    /** Reads four bytes at off, most significant byte first. */
    public static int intMSBF(byte[] b, int off)
    {
        return b[off] << 24 | (b[off + 1] & 0xff) << 16
            | (b[off + 2] & 0xff) << 8 | (b[off + 3] & 0xff);
    }

    /** Writes v at off, most significant byte first. */
    public static void intMSBF(int v, byte[] b, int off)
    {
        for (int i = 3; i >= 0; i--, v >>>= 8)
            b[off + i] = (byte) v;
    }

    /** Writes v at off, most significant byte first. */
    public static void longMSBF(long v, byte[] b, int off)
    {
        intMSBF((int) (v >>> 32), b, off);
        intMSBF((int) v, b, off + 4);
    }

    /**
     * Compares two byte ranges as unsigned bytes; a range that is a prefix of the other is the
     * smaller. Returns a negative, zero or positive value.
     */
    public static int arraycmp(byte[] a, int aoff, int alen, byte[] b, int boff, int blen)
    {
        for (int i = 0, n = Math.min(alen, blen); i < n; i++)
        {
            int d = (a[aoff + i] & 0xff) - (b[boff + i] & 0xff);
            if (d != 0) return d;
        }
        return alen - blen;
    }

    /** Sets len bytes of a from off to v. */
    public static void arrayset(byte v, byte[] a, int off, int len)
    {
        java.util.Arrays.fill(a, off, off + len, v);
    }
}
