/*
 * Interned PKCS#9 object identifiers that PKCS#12 code compares with equals: the friendlyName and
 * localKeyId attribute types, and the certificate and CRL types inside certificate and CRL bags.
 */
package com.ibm.cfwk.pkcs;

import com.ibm.asn1.ASN1OID;

/**
 * Object identifiers of PKCS#9 that PKCS#12 files use.
 */
public final class PKCS9
{
    public static final ASN1OID
        PKCS9_ = new ASN1OID("pkcs9", "1.2.840.113549.1.9").intern(),
        FRIENDLY_NAME = new ASN1OID("friendlyName", PKCS9_, 20).intern(),
        LOCAL_KEY_ID = new ASN1OID("localKeyId", PKCS9_, 21).intern(),
        X509_CERT = new ASN1OID("x509Certificate", "1.2.840.113549.1.9.22.1").intern(),
        X509_CRL = new ASN1OID("x509Crl", "1.2.840.113549.1.9.23.1").intern();

    private PKCS9() {}
}
