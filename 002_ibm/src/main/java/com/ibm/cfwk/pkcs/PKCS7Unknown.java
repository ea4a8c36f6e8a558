package com.ibm.cfwk.pkcs;

import com.ibm.asn1.ASN1Any;
import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1OID;

/**
 * PKCS#7 content of a type without its own class: the type and the undecoded content.
 */
public class PKCS7Unknown extends PKCS7
{
    private final ASN1OID type;
    public ASN1Any content;

    public PKCS7Unknown(ASN1OID type)
    {
        this.type = type;
    }

    public ASN1OID contentType() { return type; }

    public void encodeContent(ASN1Encoder enc)
    {
        enc.encodeAny(content);
    }

    public void decodeContent(ASN1Decoder dec) throws ASN1Exception
    {
        content = dec.decodeAny();
    }
}
