/*
 * Holds DSA domain parameters both as BigIntegers and as their DER encoding, SEQUENCE { p, q, g },
 * which the constructor builds and passes to init, so the inherited encode writes the parameters
 * and AlgId.make can rebuild this class from them.
 */
package com.ibm.cfwk.pki;

import com.ibm.asn1.ASN1OID;
import com.ibm.asn1.BERAny;
import com.ibm.asn1.DEREncoder;

import java.math.BigInteger;

/**
 * The AlgorithmIdentifier of DSA with its domain parameters p, q and g.
 */
public class DSAAlgId extends AlgId
{
    private final BigInteger p, q, g;

    public DSAAlgId(ASN1OID oid, BigInteger p, BigInteger q, BigInteger g)
    {
        this.p = p;
        this.q = q;
        this.g = g;
        DEREncoder e = new DEREncoder();
        int m = e.encodeSequence();
        e.encodeInteger(p);
        e.encodeInteger(q);
        e.encodeInteger(g);
        e.endOf(m);
        init(oid, new BERAny(e.toByteArray()));
    }

    public BigInteger prime1() { return p; }

    public BigInteger prime2() { return q; }

    public BigInteger base() { return g; }

    public String toPrettyString()
    {
        // Prints only the size of p, so a 1024-bit prime gives the OID name followed by " (1024
        // bits)".
        return oid.toPrettyString() + " (" + p.bitLength() + " bits)";
    }
}
