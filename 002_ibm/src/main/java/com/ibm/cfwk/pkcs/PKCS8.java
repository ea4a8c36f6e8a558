/*
 * Holds a PKCS#8 private key and converts it between plain and encrypted form. makeEncrypted keeps
 * only the algorithm and ciphertext. decryptPrivateKey runs the PBE cipher and hands the plaintext
 * to decodePlain, which fills privateKeyAlgId, privateKey and attributes. encryptPrivateKey goes
 * the other way through encodePlain. encode writes the encrypted form whenever encAlgId is set, so
 * after the key changes, encryptPrivateKey must run before encode.
 */
package com.ibm.cfwk.pkcs;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Tag;
import com.ibm.asn1.BERDecoder;
import com.ibm.asn1.BEREncoder;
import com.ibm.cfwk.API;
import com.ibm.cfwk.CipherEngine;
import com.ibm.cfwk.Key;
import com.ibm.cfwk.KeyMaterial;
import com.ibm.cfwk.key.DSAKey;
import com.ibm.cfwk.key.RSAKey;
import com.ibm.cfwk.pki.AlgId;
import com.ibm.cfwk.pki.AssortedIDs;
import com.ibm.cfwk.pki.DSAAlgId;

/**
 * A PKCS#8 private key: PrivateKeyInfo, or EncryptedPrivateKeyInfo while encAlgId is set.
 * privateKeyAlgId and privateKey are null until an encrypted key is decrypted; privateKey stays
 * null for a key that is neither RSA nor DSA.
 */
public class PKCS8
{
    /**
     * While set, encode writes EncryptedPrivateKeyInfo; decryptPrivateKey leaves it set so the key
     * can be encrypted again.
     */
    public AlgId encAlgId;
    public byte[] encryptedData;
    public AlgId privateKeyAlgId;
    public KeyMaterial privateKey;
    public Attribute[] attributes;
    private byte[] rawPrivateKey; // the key bytes as read, kept for keys without key material

    /**
     * Package access: only make and makeEncrypted create instances this way.
     */
    PKCS8() {}

    /** The plain PrivateKeyInfo of an RSA or DSA private key. */
    public PKCS8(KeyMaterial key)
    {
        privateKey = key;
        // Any key that is not a DSAKey gets the rsaEncryption id with NULL parameters.
        privateKeyAlgId = key instanceof DSAKey
            ? new DSAAlgId(AssortedIDs.x9_57_dsa, ((DSAKey) key).prime, ((DSAKey) key).subPrime, ((DSAKey) key).base)
            : new AlgId().init(AssortedIDs.rsaEncryption, AlgId.NULL);
    }

    /** Reads a PrivateKeyInfo. */
    public static PKCS8 make(ASN1Decoder d) throws ASN1Exception
    {
        PKCS8 p = new PKCS8();
        p.decodePlain(d);
        return p;
    }

    /** Reads an EncryptedPrivateKeyInfo; decryptPrivateKey then gives the key. */
    static PKCS8 makeEncrypted(ASN1Decoder d) throws ASN1Exception
    {
        PKCS8 p = new PKCS8();
        int m = d.decodeSequence();
        p.encAlgId = AlgId.make(d);
        p.encryptedData = d.decodeOctetString();
        d.endOf(m);
        return p;
    }

    private void decodePlain(ASN1Decoder d) throws ASN1Exception
    {
        int m = d.decodeSequence();
        int version = d.decodeIntegerAsInt();
        // Only version 0 is read; encodePlain always writes 0.
        if (version != 0) throw new ASN1Exception("Unsupported PKCS#8 version " + version);
        privateKeyAlgId = AlgId.make(d);
        rawPrivateKey = d.decodeOctetString();
        // The inner key is parsed from the bytes of the OCTET STRING, which are also kept in
        // rawPrivateKey.
        BERDecoder k = new BERDecoder(rawPrivateKey);
        if (privateKeyAlgId.asn1oid().equals(AssortedIDs.rsaEncryption))
        {
            RSAKey r = new RSAKey(Key.RSA_CRT);
            int s = k.decodeSequence();
            // The RSAPrivateKey version is read and dropped; encodePlain writes 0 in its place.
            k.decodeIntegerAsInt();
            r.modulus = k.decodeInteger();
            r.publicExponent = k.decodeInteger();
            r.privateExponent = k.decodeInteger();
            r.prime1 = k.decodeInteger();
            r.prime2 = k.decodeInteger();
            r.exponent1 = k.decodeInteger();
            r.exponent2 = k.decodeInteger();
            r.coefficient = k.decodeInteger();
            k.endOf(s);
            privateKey = r;
        }
        else if (privateKeyAlgId instanceof DSAAlgId)
        {
            DSAAlgId p = (DSAAlgId) privateKeyAlgId;
            DSAKey dsa = new DSAKey(Key.DSA_PRIVATE);
            dsa.prime = p.prime1();
            dsa.subPrime = p.prime2();
            dsa.base = p.base();
            dsa.x = k.decodeInteger();
            // The PKCS#8 form holds only x, so y is recomputed as base^x mod prime; for example,
            // prime 23, base 5 and x 6 give y = 15625 mod 23 = 8.
            dsa.y = dsa.base.modPow(dsa.x, dsa.prime);
            privateKey = dsa;
        }
        else privateKey = null; // an algorithm the framework has no key material for
        // Attributes are read only when the [0] tag follows, as an IMPLICIT SET.
        if (!d.nextIsOptional(ASN1Tag.makeContextTag(0)))
        {
            d.nextIsImplicit(ASN1Tag.makeContextTag(0));
            attributes = Attribute.decodeSet(d);
        }
        d.endOf(m);
    }

    /** Decrypts the key with the password; the key's values are then set. */
    public void decryptPrivateKey(byte[] password, API api) throws ASN1Exception
    {
        CipherEngine e = PKCS12PBE.makeEngine(password, encAlgId, false, api);
        try
        {
            // decodePlain overwrites privateKeyAlgId, privateKey, rawPrivateKey and attributes
            // from the plaintext.
            decodePlain(new BERDecoder(e.finalUpdate(encryptedData)));
        }
        finally
        {
            // The engine is destroyed even when decryption or decoding throws.
            e.destroyEngine();
        }
    }

    /** Encrypts the key under the password with encAlgId. */
    void encryptPrivateKey(byte[] password, API api) throws ASN1Exception
    {
        // The plaintext is the encoding of the PrivateKeyInfo, including its attributes.
        BEREncoder plain = new BEREncoder();
        encodePlain(plain);
        CipherEngine e = PKCS12PBE.makeEngine(password, encAlgId, true, api);
        try
        {
            encryptedData = e.finalUpdate(plain.toByteArray());
        }
        finally
        {
            e.destroyEngine();
        }
    }

    private void encodePlain(ASN1Encoder enc) throws ASN1Exception
    {
        BEREncoder k = new BEREncoder();
        // An RSA key is written as an RSAPrivateKey with version 0, and a DSA key as its bare x; a
        // key with no key material falls back to rawPrivateKey at 776.
        if (privateKey instanceof RSAKey)
        {
            RSAKey r = (RSAKey) privateKey;
            int s = k.encodeSequence();
            k.encodeInteger(0);
            k.encodeInteger(r.modulus);
            k.encodeInteger(r.publicExponent);
            k.encodeInteger(r.privateExponent);
            k.encodeInteger(r.prime1);
            k.encodeInteger(r.prime2);
            k.encodeInteger(r.exponent1);
            k.encodeInteger(r.exponent2);
            k.encodeInteger(r.coefficient);
            k.endOf(s);
        }
        else if (privateKey != null) k.encodeInteger(((DSAKey) privateKey).x);
        int m = enc.encodeSequence();
        enc.encodeInteger(0);
        privateKeyAlgId.encode(enc);
        enc.encodeOctetString(privateKey == null ? rawPrivateKey : k.toByteArray());
        if (attributes != null)
        {
            enc.nextIsImplicit(ASN1Tag.makeContextTag(0));
            Attribute.encodeSet(attributes, enc);
        }
        enc.endOf(m);
    }

    /** Writes EncryptedPrivateKeyInfo if encAlgId is set, else PrivateKeyInfo. */
    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        // With no encAlgId the key is written in plain form, even if encryptedData holds
        // something.
        if (encAlgId == null)
        {
            encodePlain(enc);
            return;
        }
        int m = enc.encodeSequence();
        encAlgId.encode(enc);
        enc.encodeOctetString(encryptedData);
        enc.endOf(m);
    }

    public String toString()
    {
        // A key that is still encrypted shows only its algorithm and "Private key not decrypted".
        return (encAlgId == null ? "" : "Encrypted with " + encAlgId.toPrettyString() + "\n")
            + (privateKey == null ? "Private key not decrypted\n"
                : "Private key: " + privateKeyAlgId.toPrettyString() + ", " + privateKey + "\n");
    }
}
