/*
 * Holds one Extension, SEQUENCE { OID, critical BOOLEAN DEFAULT FALSE, OCTET STRING value }. The
 * decoding constructor reads it from the decoder's current position, and encode writes it back in
 * the same order.
 */
package com.ibm.cfwk.pki;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1OID;

/**
 * One certificate extension: its OID, whether it is critical, and its DER value.
 */
public class X509Extension
{
    public ASN1OID oid;
    public boolean critical;
    public byte[] value;

    public X509Extension(ASN1OID oid, boolean critical, byte[] value)
    {
        this.oid = oid;
        this.critical = critical;
        this.value = value;
    }

    X509Extension(ASN1Decoder d) throws ASN1Exception
    {
        int m = d.decodeSequence();
        oid = d.decodeObjectIdentifier();
        // When nextIsDefault(1) is true, the && skips decodeBoolean and critical is false.
        critical = !d.nextIsDefault(1) && d.decodeBoolean();
        value = d.decodeOctetString();
        d.endOf(m);
    }

    public void encode(ASN1Encoder enc)
    {
        int m = enc.encodeSequence();
        enc.encodeObjectIdentifier(oid);
        // False is the default, so it is left out; decode turns its absence back into false.
        if (critical) enc.encodeBoolean(true);
        enc.encodeOctetString(value);
        enc.endOf(m);
    }
}
