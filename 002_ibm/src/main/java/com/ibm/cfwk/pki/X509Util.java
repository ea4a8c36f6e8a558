package com.ibm.cfwk.pki;

import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1OID;
import com.ibm.asn1.BERAny;
import com.ibm.asn1.DEREncoder;
import com.ibm.cfwk.API;
import com.ibm.cfwk.Key;
import com.ibm.cfwk.NotFoundException;
import com.ibm.cfwk.Signature;
import com.ibm.util.BitString;

import java.security.MessageDigest;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Signing, verifying and fingerprinting of encoded X.509 structures.
 */
public final class X509Util
{
    private X509Util() {}

    private static Signature signature(Object sigAlgObj, ASN1OID oid, API api)
    {
        if (sigAlgObj instanceof Signature) return (Signature) sigAlgObj;
        String name = AssortedIDs.signatureName(oid);
        if (name == null) throw new NotFoundException("No signature algorithm for " + oid.toPrettyString());
        return (Signature) api.findAlgorithm(name, "Signature");
    }

    /**
     * Signs the encoded to-be-signed structure and returns the signed structure: SEQUENCE { tbs,
     * AlgorithmIdentifier, BIT STRING signature }. RSA signatures have NULL parameters, DSA ones
     * none.
     */
    public static byte[] toBeSigned(Object sigAlgObj, ASN1OID sigAlgOID, API api, Key key,
        byte[] tbs, int off, int len) throws ASN1Exception
    {
        byte[] sig = signature(sigAlgObj, sigAlgOID, api).sign(key, null, tbs, off, len);
        DEREncoder der = new DEREncoder();
        int m = der.encodeSequence();
        der.encodeAny(new BERAny(tbs, off, len));
        new AlgId().init(sigAlgOID, key.keyType().startsWith("DSA") ? null : AlgId.NULL).encode(der);
        der.encodeBitString(new BitString(sig, 0));
        der.endOf(m);
        return der.toByteArray();
    }

    /**
     * Verifies a signature over data with the algorithm of algId.
     *
     * @exception NotFoundException if the algorithm is not available.
     */
    public static boolean toBeVerified(AlgId algId, API api, Key key, byte[] data, int off, int len,
        byte[] sig, int sigOff, int sigLen)
    {
        return signature(null, algId.asn1oid(), api).verify(key, null, data, off, len, sig, sigOff, sigLen);
    }

    /** The SHA-1 fingerprint of the bytes, as colon-separated hex pairs. */
    public static String fingerprint(byte[] data, int off, int len)
    {
        try
        {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(data, off, len);
            StringBuffer sb = new StringBuffer();
            byte[] d = md.digest();
            for (int i = 0; i < d.length; i++)
                sb.append(i == 0 ? "" : ":").append(Character.toUpperCase(Character.forDigit(d[i] >> 4 & 15, 16)))
                    .append(Character.toUpperCase(Character.forDigit(d[i] & 15, 16)));
            return sb.toString();
        }
        catch (java.security.NoSuchAlgorithmException e)
        {
            throw new NotFoundException("SHA-1");
        }
    }

    /** Writes a validity time: UTCTime for the years 1950 to 2049, GeneralizedTime else. */
    public static void encodeTime(long time, ASN1Encoder enc)
    {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        c.setTimeInMillis(time);
        int y = c.get(Calendar.YEAR);
        if (y >= 1950 && y < 2050) enc.encodeUTCTime(c);
        else enc.encodeGeneralizedTime(c);
    }
}
