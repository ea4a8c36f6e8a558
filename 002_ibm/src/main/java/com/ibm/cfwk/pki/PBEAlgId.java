package com.ibm.cfwk.pki;

import com.ibm.asn1.ASN1OID;
import com.ibm.asn1.BERAny;
import com.ibm.asn1.DEREncoder;
import com.ibm.util.Hex;

/**
 * The AlgorithmIdentifier of a password based algorithm: its parameters are a salt and an
 * iteration count.
 */
public class PBEAlgId extends AlgId
{
    public final byte[] salt;
    public final int iterations;

    public PBEAlgId(ASN1OID oid, byte[] salt, int iterations)
    {
        this.salt = salt;
        this.iterations = iterations;
        DEREncoder p = new DEREncoder();
        int m = p.encodeSequence();
        p.encodeOctetString(salt);
        p.encodeInteger(iterations);
        p.endOf(m);
        init(oid, new BERAny(p.toByteArray()));
    }

    public String toPrettyString()
    {
        return oid.toPrettyString() + " salt=" + Hex.toString(salt) + " iterations=" + iterations;
    }
}
