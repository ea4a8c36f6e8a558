// Stand-in for the outside SSL library's com.ibm.sslight.SSLCert: an X.509 certificate read from
// its DER encoding, with the calls the key database uses, worked on java.security's
// CertificateFactory and, for the signature algorithm's encoding, Bouncy Castle.
package com.ibm.sslight;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.DSAKey;
import java.security.interfaces.ECKey;
import java.security.interfaces.RSAKey;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import javax.security.auth.x500.X500Principal;
import org.bouncycastle.asn1.x509.Certificate;

public class SSLCert {
    /** RFC 2253 keywords of the attributes 2.5.4.n; others are written as their identifier. */
    private static final Map<Integer, String> KEYWORDS = Map.of(3, "CN", 6, "C", 7, "L", 8, "ST", 10, "O", 11, "OU");
    private final X509Certificate cert;
    private final byte[] encoding;

    public SSLCert(byte[] der) throws SSLException {
        try {
            cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(der));
            encoding = cert.getEncoded();
        } catch (CertificateException | RuntimeException e) {
            throw new SSLException(String.valueOf(e));
        }
    }

    public boolean equals(Object other) {
        return other instanceof SSLCert && Arrays.equals(encoding, ((SSLCert) other).encoding);
    }

    public int hashCode() {
        return Arrays.hashCode(encoding);
    }

    /** Modulus, prime or field size in bits; 0 for another key type. */
    public int getKeySize() {
        Object key = cert.getPublicKey();
        if (key instanceof RSAKey)
            return ((RSAKey) key).getModulus().bitLength();
        if (key instanceof DSAKey)
            return ((DSAKey) key).getParams().getP().bitLength();
        if (key instanceof ECKey)
            return ((ECKey) key).getParams().getCurve().getField().getFieldSize();
        return 0;
    }

    /** { notBefore, notAfter } */
    public Date[] getValidity() {
        return new Date[] { cert.getNotBefore(), cert.getNotAfter() };
    }

    /**
     * Name set 0 is the issuer and 1 the subject. component is the last number of the attribute's
     * object identifier 2.5.4.n (3 CN, 6 C, 7 L, 8 ST, 10 O, 11 OU). Returns null when absent.
     */
    public String getNameComponent(int set, int component) {
        X500Principal name = set == 0 ? cert.getIssuerX500Principal() : cert.getSubjectX500Principal();
        String type = KEYWORDS.getOrDefault(component, "2.5.4." + component);
        try {
            for (Rdn rdn : new LdapName(name.getName(X500Principal.RFC2253)).getRdns()) {
                if (rdn.getType().equalsIgnoreCase(type))
                    return String.valueOf(rdn.getValue());
            }
        } catch (InvalidNameException e) {
        }
        return null;
    }

    public byte[] getSubPubKeyInfoBER() {
        return cert.getPublicKey().getEncoded();
    }

    /** The signatureAlgorithm AlgorithmIdentifier, the second element of the certificate. */
    public byte[] getSigAlgIDBER() {
        try {
            return Certificate.getInstance(encoding).getSignatureAlgorithm().getEncoded();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getVersion() {
        return cert.getVersion();
    }

    /** Hexadecimal, two digits a byte. */
    public String getSerialNumber() {
        String hex = cert.getSerialNumber().toString(16);
        return hex.length() % 2 == 0 ? hex : "0" + hex;
    }

    public byte[] getSignature() {
        return cert.getSignature();
    }

    public String getSigAlgOID() {
        return cert.getSigAlgOID();
    }

    public String getSigAlgName() {
        return cert.getSigAlgName();
    }

    public byte[] getEncoding() {
        return encoding.clone();
    }
}
