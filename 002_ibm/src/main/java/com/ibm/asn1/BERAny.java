/*
 * Wraps a whole byte array, or a slice of one, as an undecoded element.
 */
package com.ibm.asn1;

/**
 * An undecoded element in BER.
 */
public class BERAny extends ASN1Any
{
    public BERAny(byte[] data)
    {
        super(data, 0, data.length);
    }

    public BERAny(byte[] data, int begin, int length)
    {
        super(data, begin, length);
    }
}
