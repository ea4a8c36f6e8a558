package com.ibm.cfwk.pki;

import com.ibm.asn1.ASN1OID;
import com.ibm.cfwk.Signature;

/**
 * Object identifiers of the algorithms that certificates and PKCS#12 files name, and the
 * framework's signature names that go with them.
 */
public final class AssortedIDs
{
    public static final ASN1OID
        rsaEncryption = new ASN1OID("rsaEncryption", "1.2.840.113549.1.1.1").intern(),
        md5WithRSA = new ASN1OID("md5WithRSAEncryption", "1.2.840.113549.1.1.4").intern(),
        sha1WithRSA = new ASN1OID("sha1WithRSAEncryption", "1.2.840.113549.1.1.5").intern(),
        sha256WithRSA = new ASN1OID("sha256WithRSAEncryption", "1.2.840.113549.1.1.11").intern(),
        sha384WithRSA = new ASN1OID("sha384WithRSAEncryption", "1.2.840.113549.1.1.12").intern(),
        sha512WithRSA = new ASN1OID("sha512WithRSAEncryption", "1.2.840.113549.1.1.13").intern(),
        x9_57_dsa = new ASN1OID("dsa", "1.2.840.10040.4.1").intern(),
        dsaWithSHA1 = new ASN1OID("dsaWithSHA1", "1.2.840.10040.4.3").intern(),
        sha256WithDSA = new ASN1OID("dsaWithSHA256", "2.16.840.1.101.3.4.3.2").intern(),
        oiw_sha1 = new ASN1OID("sha1", "1.3.14.3.2.26").intern(),
        sha256 = new ASN1OID("sha256", "2.16.840.1.101.3.4.2.1").intern();

    /** Signature OIDs and the framework's names of their algorithms, in pairs. */
    private static final Object[] SIGNATURES = {
        md5WithRSA, "MD5/RSA", sha1WithRSA, "SHA1/RSA", sha256WithRSA, "SHA256/RSA",
        sha384WithRSA, "SHA384/RSA", sha512WithRSA, "SHA512/RSA",
        dsaWithSHA1, "SHA1/DSA", sha256WithDSA, "SHA256/DSA",
    };

    private AssortedIDs() {}

    /**
     * The OID of an algorithm given as an OID itself, a Signature or a signature name such as
     * "SHA1/RSA"; null if there is none.
     */
    public static ASN1OID algOID(Object alg)
    {
        if (alg instanceof ASN1OID) return (ASN1OID) alg;
        String name = alg instanceof Signature ? ((Signature) alg).name() : String.valueOf(alg);
        for (int i = 0; i < SIGNATURES.length; i += 2)
            if (SIGNATURES[i + 1].equals(name)) return (ASN1OID) SIGNATURES[i];
        return null;
    }

    /** The framework's name of the signature algorithm with that OID, or null. */
    public static String signatureName(ASN1OID oid)
    {
        for (int i = 0; i < SIGNATURES.length; i += 2)
            if (SIGNATURES[i].equals(oid)) return (String) SIGNATURES[i + 1];
        return null;
    }
}
