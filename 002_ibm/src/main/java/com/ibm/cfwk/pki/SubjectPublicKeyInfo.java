/*
 * Reads and writes a SubjectPublicKeyInfo. decode reads the AlgId through AlgId.make, then parses
 * the bit string's bytes as a separate DER structure: an RSA key SEQUENCE or a bare DSA INTEGER y.
 * encode reverses this and derives an AlgId from the key when algId is null. A DSA key may take
 * its domain parameters from the certificate's signature AlgId.
 */
package com.ibm.cfwk.pki;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.BERDecoder;
import com.ibm.asn1.BEREncoder;
import com.ibm.cfwk.Key;
import com.ibm.cfwk.KeyMaterial;
import com.ibm.cfwk.key.DSAKey;
import com.ibm.cfwk.key.RSAKey;
import com.ibm.util.BitString;

/**
 * The public key of a certificate: the key's AlgId and its material (an RSA or DSA public key;
 * null for other algorithms).
 */
public class SubjectPublicKeyInfo
{
    public AlgId algId;
    public KeyMaterial material;

    /**
     * Reads the SubjectPublicKeyInfo; a DSA key without parameters takes them from the
     * signature's AlgId when that has them.
     */
    public void decode(ASN1Decoder d, AlgId signatureAlgId) throws ASN1Exception
    {
        int m = d.decodeSequence();
        algId = AlgId.make(d);
        // The key bits hold their own DER structure, which is decoded with a second decoder after
        // the outer sequence is closed.
        byte[] key = d.decodeBitString().toByteArray();
        d.endOf(m);
        BERDecoder k = new BERDecoder(key);
        // For an OID other than rsaEncryption or dsa, material is not assigned, so a new object
        // keeps null.
        if (algId.asn1oid().equals(AssortedIDs.rsaEncryption))
        {
            RSAKey r = new RSAKey(Key.RSA_PUBLIC);
            int s = k.decodeSequence();
            r.modulus = k.decodeInteger();
            r.publicExponent = k.decodeInteger();
            k.endOf(s);
            material = r;
        }
        else if (algId.asn1oid().equals(AssortedIDs.x9_57_dsa))
        {
            // The key's own parameters come first; the signature's AlgId is used only when it is a
            // DSAAlgId, which make builds just for dsa and dsaWithSHA1 with SEQUENCE parameters.
            // With neither, the key gets y alone and no prime, subPrime or base.
            DSAAlgId p = algId instanceof DSAAlgId ? (DSAAlgId) algId
                : signatureAlgId instanceof DSAAlgId ? (DSAAlgId) signatureAlgId : null;
            DSAKey dsa = new DSAKey(Key.DSA_PUBLIC);
            dsa.y = k.decodeInteger();
            if (p != null)
            {
                dsa.prime = p.prime1();
                dsa.subPrime = p.prime2();
                dsa.base = p.base();
            }
            material = dsa;
        }
    }

    /** Writes the SubjectPublicKeyInfo of the public part of material. */
    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        BEREncoder k = new BEREncoder();
        // An algId that is already set, for example a decoded one, is written unchanged; only a
        // null one is derived from material.
        AlgId id = algId;
        if (material instanceof RSAKey)
        {
            int s = k.encodeSequence();
            k.encodeInteger(((RSAKey) material).modulus);
            k.encodeInteger(((RSAKey) material).publicExponent);
            k.endOf(s);
            if (id == null) id = new AlgId().init(AssortedIDs.rsaEncryption, AlgId.NULL);
        }
        else if (material instanceof DSAKey)
        {
            DSAKey dsa = (DSAKey) material;
            // Written without a SEQUENCE, matching decode, which reads y as one INTEGER.
            k.encodeInteger(dsa.y);
            if (id == null) id = new DSAAlgId(AssortedIDs.x9_57_dsa, dsa.prime, dsa.subPrime, dsa.base);
        }
        else throw new X509Exception(X509Exception.EXCEPTION_OCCURRED, String.valueOf(material), "Unsupported key type");
        int m = enc.encodeSequence();
        id.encode(enc);
        enc.encodeBitString(new BitString(k.toByteArray(), 0));
        enc.endOf(m);
    }
}
