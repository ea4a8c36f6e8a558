package com.ibm.cfwk.pkcs;

import com.ibm.asn1.ASN1OID;
import com.ibm.cfwk.API;
import com.ibm.cfwk.Cipher;
import com.ibm.cfwk.CipherEngine;
import com.ibm.cfwk.FailedException;
import com.ibm.cfwk.Key;
import com.ibm.cfwk.NotFoundException;
import com.ibm.cfwk.key.SimpleKey;
import com.ibm.cfwk.pki.AlgId;
import com.ibm.cfwk.pki.PBEAlgId;

import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * The password based algorithms of PKCS#12: the six PBE ciphers (through the API's ciphers)
 * and the MAC of the PFX. Passwords are given as bytes, one a character.
 */
public final class PKCS12PBE
{
    public static final ASN1OID
        PKCS12_PBE = new ASN1OID("pkcs-12PbeIds", "1.2.840.113549.1.12.1").intern(),
        SHA1_RC4_128 = new ASN1OID("pbeWithSHAAnd128BitRC4", PKCS12_PBE, 1).intern(),
        SHA1_RC4_40 = new ASN1OID("pbeWithSHAAnd40BitRC4", PKCS12_PBE, 2).intern(),
        SHA1_3DES3 = new ASN1OID("pbeWithSHAAnd3-KeyTripleDES-CBC", PKCS12_PBE, 3).intern(),
        SHA1_2DES3 = new ASN1OID("pbeWithSHAAnd2-KeyTripleDES-CBC", PKCS12_PBE, 4).intern(),
        SHA1_RC2_128 = new ASN1OID("pbeWithSHAAnd128BitRC2-CBC", PKCS12_PBE, 5).intern(),
        SHA1_RC2_40 = new ASN1OID("pbewithSHAAnd40BitRC2-CBC", PKCS12_PBE, 6).intern();

    /** The ciphers' names, by the last arc of their OIDs; 2-key triple DES has no JDK cipher. */
    private static final String[] CIPHERS = { null, "PBEWithSHA1AndRC4_128", "PBEWithSHA1AndRC4_40",
        "PBEWithSHA1AndDESede", null, "PBEWithSHA1AndRC2_128", "PBEWithSHA1AndRC2_40" };

    private PKCS12PBE() {}

    public static boolean isPBE(ASN1OID oid)
    {
        return oid.value().startsWith(PKCS12_PBE.value() + ".");
    }

    /**
     * An engine of the algorithm of algId (a PBEAlgId) under the password.
     *
     * @exception NotFoundException if the algorithm is not one of the six, or not available.
     */
    public static CipherEngine makeEngine(byte[] password, AlgId algId, boolean encrypt, API api)
    {
        String v = algId.asn1oid().value();
        int arc = isPBE(algId.asn1oid()) ? Integer.parseInt(v.substring(v.lastIndexOf('.') + 1)) : 0;
        if (!(algId instanceof PBEAlgId) || arc < 1 || arc > 6 || CIPHERS[arc] == null)
            throw new NotFoundException("No PKCS#12 PBE cipher for " + algId.toPrettyString());
        PBEAlgId pbe = (PBEAlgId) algId;
        Cipher c = (Cipher) api.findAlgorithm(CIPHERS[arc], "Cipher");
        Key pw = api.importKeyMaterial(new SimpleKey(Key.PASSWORD, password), null);
        return c.makeCipherEngine(pw, new PBEParameterSpec(pbe.salt, pbe.iterations), encrypt);
    }

    /** The MAC of a PFX: HMAC with a key derived from the password, salt and iterations. */
    static byte[] mac(String hmac, byte[] password, byte[] salt, int iterations, byte[] data)
    {
        char[] chars = new char[password.length];
        for (int i = 0; i < chars.length; i++) chars[i] = (char) (password[i] & 0xff);
        try
        {
            Mac m = Mac.getInstance(hmac);
            m.init(SecretKeyFactory.getInstance("PBEWithSHA1AndDESede").generateSecret(new PBEKeySpec(chars)),
                new PBEParameterSpec(salt, iterations));
            return m.doFinal(data);
        }
        catch (java.security.GeneralSecurityException e)
        {
            throw new FailedException("Cannot compute the MAC with " + hmac, e);
        }
    }
}
