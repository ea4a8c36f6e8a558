package com.ibm.util;

import java.math.BigInteger;

/**
 * A string of bits, as an ASN.1 BIT STRING holds them: the bytes, first bit in the high bit of
 * the first byte, and the count of unused bits in the last byte.
 */
public final class BitString
{
    private final byte[] bits;
    private final int unused;

    public BitString(byte[] bits, int unusedBits)
    {
        this.bits = bits.clone();
        this.unused = unusedBits;
    }

    /** The bytes of the string; the unused low bits of the last byte are zero. */
    public byte[] toByteArray() { return bits.clone(); }

    /** The number of unused bits in the last byte. */
    public int unusedBits() { return unused; }

    /**
     * The bits read as a number, first bit most significant; unsigned reads them as a positive
     * number, else the first bit is the sign.
     */
    public BigInteger toBigInteger(boolean unsigned)
    {
        BigInteger v = unsigned ? new BigInteger(1, bits) : new BigInteger(bits.length == 0 ? new byte[1] : bits);
        return v.shiftRight(unused);
    }
}
