/*
 * Holds a request's decoded fields next to its encoding. BERObject keeps the encoding for
 * getEncoded, getLength and the SHA-1 fingerprint. The constructor sets every field once, and
 * after that the fields are only read.
 */
package com.ibm.gsk.ikeyman.basic;

/**
 * A PKCS #10 certificate request: its DER encoding with the fields read from it.
 */
public class CertificateRequestItem extends BERObject {
    private short keySize;
    private DNItem subject;
    private String sigAlgorithmIdOID;
    private String sigAlgorithmIdOIDName;

    public CertificateRequestItem(short keySize, DNItem subject, String sigAlgorithmIdOID,
            String sigAlgorithmIdOIDName, byte[] encoded) {
        // The fingerprint and length come from these bytes alone, not from the separate fields
        // passed alongside.
        super(encoded);
        this.keySize = keySize;
        this.subject = subject;
        this.sigAlgorithmIdOID = sigAlgorithmIdOID;
        this.sigAlgorithmIdOIDName = sigAlgorithmIdOIDName;
    }

    public short getKeySize() {
        return keySize;
    }

    public DNItem getSubject() {
        return subject;
    }

    public String getSigAlgorithmIdOID() {
        return sigAlgorithmIdOID;
    }

    public String getSigAlgorithmIdOIDName() {
        return sigAlgorithmIdOIDName;
    }
}
