package com.ibm.cfwk.pki;

import com.ibm.asn1.ASN1Any;
import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1EncType;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1OID;
import com.ibm.asn1.BERAny;
import com.ibm.asn1.BERDecoder;
import com.ibm.cfwk.pkcs.PKCS12PBE;
import com.ibm.util.Hex;

/**
 * An AlgorithmIdentifier: the algorithm's OID and its parameters, kept undecoded.
 */
public class AlgId implements ASN1EncType
{
    /** The parameters of an algorithm that takes none: an encoded NULL. */
    public static final ASN1Any NULL = new BERAny(new byte[] { 5, 0 });

    static
    {
        // registers the names of the algorithm OIDs before any AlgId is printed
        AssortedIDs.algOID(AssortedIDs.rsaEncryption);
    }

    protected ASN1OID oid;
    /** null when the parameters are absent. */
    protected ASN1Any params;

    public AlgId init(ASN1OID oid, ASN1Any params)
    {
        this.oid = oid;
        this.params = params;
        return this;
    }

    public ASN1OID asn1oid() { return oid; }

    /**
     * Reads an AlgorithmIdentifier: a PBEAlgId for the PKCS#12 PBE algorithms, a DSAAlgId for
     * DSA parameters, else an AlgId.
     */
    public static AlgId make(ASN1Decoder d) throws ASN1Exception
    {
        int m = d.decodeSequence();
        ASN1OID oid = d.decodeObjectIdentifier();
        ASN1Any params = d.endOfContents() ? null : d.decodeAny();
        d.endOf(m);
        if (params != null && PKCS12PBE.isPBE(oid))
        {
            BERDecoder p = new BERDecoder(params.data, params.begin, params.length);
            int s = p.decodeSequence();
            PBEAlgId a = new PBEAlgId(oid, p.decodeOctetString(), p.decodeIntegerAsInt());
            p.endOf(s);
            return a;
        }
        if (params != null && params.data[params.begin] == 0x30
            && (oid.equals(AssortedIDs.x9_57_dsa) || oid.equals(AssortedIDs.dsaWithSHA1)))
        {
            BERDecoder p = new BERDecoder(params.data, params.begin, params.length);
            int s = p.decodeSequence();
            DSAAlgId a = new DSAAlgId(oid, p.decodeInteger(), p.decodeInteger(), p.decodeInteger());
            p.endOf(s);
            return a;
        }
        return new AlgId().init(oid, params);
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        int m = enc.encodeSequence();
        enc.encodeObjectIdentifier(oid);
        if (params != null) enc.encodeAny(params);
        enc.endOf(m);
    }

    public String toPrettyString()
    {
        return oid.toPrettyString() + (params == null || params == NULL || params.length == 2 && params.data[params.begin] == 5
            ? "" : " " + Hex.toString(params.data, params.begin, params.length));
    }

    public String toString() { return toPrettyString(); }
}
