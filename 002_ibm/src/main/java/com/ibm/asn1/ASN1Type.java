package com.ibm.asn1;

/**
 * A value that writes itself to an encoder.
 */
public interface ASN1Type
{
    void encode(ASN1Encoder enc) throws ASN1Exception;
}
