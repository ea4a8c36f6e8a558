package com.ibm.gsk.ikeyman.basic;

import java.util.Date;
import java.util.Vector;

/**
 * One entry of a key database under its label: a certificate chain, a certificate request, or
 * either with its private key.
 */
public class KeyItem {
    private String keyLabel;
    private short keySize;
    private EncryptedPrivateKeyInfoItem privateKey;
    private Vector certificateChain;
    private CertificateRequestItem certificateRequest;
    private boolean trusted;
    private boolean isDefault;

    /**
     * chain holds the entry's own certificate first; it and the others may be null. keyIndex, the
     * entry's place in its database, is not kept.
     */
    public KeyItem(String keyLabel, short keyIndex, short keySize, EncryptedPrivateKeyInfoItem privateKey,
            CertificateItem[] chain, CertificateRequestItem certificateRequest, boolean trusted,
            boolean isDefault) {
        this.keyLabel = keyLabel;
        this.keySize = keySize;
        this.privateKey = privateKey;
        this.certificateChain = new Vector();
        for (int i = 0; chain != null && i < chain.length; i++) {
            certificateChain.addElement(chain[i]);
        }
        this.certificateRequest = certificateRequest;
        this.trusted = trusted;
        this.isDefault = isDefault;
    }

    public String getKeyLabel() {
        return keyLabel;
    }

    public short getKeySize() {
        return keySize;
    }

    public boolean hasCertificate() {
        return !certificateChain.isEmpty();
    }

    public Vector getCertificateChain() {
        return certificateChain;
    }

    public boolean hasPrivateKey() {
        return privateKey != null;
    }

    public EncryptedPrivateKeyInfoItem getEncryptedPrivateKeyInfoItem() {
        return privateKey;
    }

    public CertificateRequestItem getCertificateRequestItem() {
        return certificateRequest;
    }

    public boolean isTrusted() {
        return trusted;
    }

    public void setTrusted(boolean trusted) {
        this.trusted = trusted;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /** True when a certificate of the chain is past its end of validity. */
    public boolean containExpiredCertificate() {
        Date now = new Date();
        for (int i = 0; i < certificateChain.size(); i++) {
            if (((CertificateItem) certificateChain.elementAt(i)).getValidNotAfter().before(now)) {
                return true;
            }
        }
        return false;
    }
}
