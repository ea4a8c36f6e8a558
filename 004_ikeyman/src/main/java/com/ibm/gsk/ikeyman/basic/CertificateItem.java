package com.ibm.gsk.ikeyman.basic;

import java.util.Date;

/**
 * An X.509 certificate: its DER encoding with the fields read from it. The public key, extensions,
 * signature and signature algorithm are passed in their encoded forms; only the algorithm's
 * identifier and name are kept apart from the encoding.
 */
public class CertificateItem extends BERObject {
    /** Names of the X.509 versions; version n is at index n - 1. */
    public static final String[] CERTIFICATE_VERSIONS = { "X509 V1", "X509 V2", "X509 V3" };

    private short version;
    private short keySize;
    private String serialNumber;
    private DNItem issuer;
    private DNItem subject;
    private Date validNotBefore;
    private Date validNotAfter;
    private String sigAlgorithmIdOID;
    private String sigAlgorithmIdOIDName;

    public CertificateItem(short version, short keySize, String serialNumber, DNItem issuer, DNItem subject,
            Date validNotBefore, Date validNotAfter, BERObject subjectPublicKeyInfo, BERObject extensions,
            byte[] signature, BERObject sigAlgorithmId, String sigAlgorithmIdOID, String sigAlgorithmIdOIDName,
            byte[] encoded) {
        super(encoded);
        this.version = version;
        this.keySize = keySize;
        this.serialNumber = serialNumber;
        this.issuer = issuer;
        this.subject = subject;
        this.validNotBefore = validNotBefore;
        this.validNotAfter = validNotAfter;
        this.sigAlgorithmIdOID = sigAlgorithmIdOID;
        this.sigAlgorithmIdOIDName = sigAlgorithmIdOIDName;
    }

    public short getVersion() {
        return version;
    }

    public short getKeySize() {
        return keySize;
    }

    /** Hexadecimal. */
    public String getSerialNumber() {
        return serialNumber;
    }

    public DNItem getIssuer() {
        return issuer;
    }

    public DNItem getSubject() {
        return subject;
    }

    public Date getValidNotBefore() {
        return validNotBefore;
    }

    public Date getValidNotAfter() {
        return validNotAfter;
    }

    public String getSigAlgorithmIdOID() {
        return sigAlgorithmIdOID;
    }

    public String getSigAlgorithmIdOIDName() {
        return sigAlgorithmIdOIDName;
    }
}
