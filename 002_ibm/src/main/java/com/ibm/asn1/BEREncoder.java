package com.ibm.asn1;

/**
 * Encoder for BER; it writes definite lengths in their shortest form.
 */
public class BEREncoder extends ASN1Encoder
{
    public BEREncoder() {}
}
