package com.ibm.asn1;

/**
 * An undecoded element: the bytes of one whole tag-length-value, from begin for length bytes of
 * data.
 */
public class ASN1Any implements ASN1EncType
{
    public byte[] data;
    public int begin;
    public int length;

    public ASN1Any(byte[] data, int begin, int length)
    {
        this.data = data;
        this.begin = begin;
        this.length = length;
    }

    public void encode(ASN1Encoder enc)
    {
        enc.encodeAny(this);
    }
}
