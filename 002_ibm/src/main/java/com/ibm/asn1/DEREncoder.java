package com.ibm.asn1;

/**
 * Encoder for DER, the encoding that signatures are made over. The BER encoder already writes
 * shortest definite lengths, so the values come out in DER as long as a SET OF holds its members
 * in order, which the callers keep.
 */
public class DEREncoder extends BEREncoder
{
    public DEREncoder() {}
}
