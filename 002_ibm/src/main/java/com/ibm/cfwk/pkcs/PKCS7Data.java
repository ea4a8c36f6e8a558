/*
 * Holds the octets of a PKCS#7 data ContentInfo, which encodeContent and decodeContent write and
 * read as one OCTET STRING.
 */
package com.ibm.cfwk.pkcs;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1OID;

/**
 * PKCS#7 data content: an OCTET STRING.
 */
public class PKCS7Data extends PKCS7
{
    public byte[] data;

    public ASN1OID contentType() { return DATA; }

    public void encodeContent(ASN1Encoder enc)
    {
        enc.encodeOctetString(data);
    }

    public void decodeContent(ASN1Decoder dec) throws ASN1Exception
    {
        data = dec.decodeOctetString();
    }
}
