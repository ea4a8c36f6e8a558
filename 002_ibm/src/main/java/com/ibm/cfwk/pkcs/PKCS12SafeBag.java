/*
 * Decodes and encodes PKCS#12 SafeBags and their SEQUENCE OF form, SafeContents. decode picks the
 * Java form of content from the bag type, and encode picks the encoding from content's class and
 * from whether contentType is set, so a decoded bag writes back in the same shape.
 * sequenceOfSafeBags and decode call each other to read nested safe contents bags.
 */
package com.ibm.cfwk.pkcs;

import com.ibm.asn1.ASN1Any;
import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1OID;
import com.ibm.asn1.ASN1Tag;
import com.ibm.cfwk.pki.X509Cert;

import java.util.Vector;

/**
 * A SafeBag of PKCS#12. content is a PKCS8 for key and shrouded key bags, an X509Cert for
 * X.509 certificate bags (contentType is the bag's inner type), a PKCS12SafeBag[] for nested
 * safe contents, else an ASN1Any.
 */
public class PKCS12SafeBag
{
    public static final ASN1OID
        BAG_TYPES = new ASN1OID("pkcs-12BagIds", "1.2.840.113549.1.12.10.1").intern(),
        KEY_BAG = new ASN1OID("keyBag", BAG_TYPES, 1).intern(),
        SHROUDED_KEY_BAG = new ASN1OID("pkcs-8ShroudedKeyBag", BAG_TYPES, 2).intern(),
        CERT_BAG = new ASN1OID("certBag", BAG_TYPES, 3).intern(),
        CRL_BAG = new ASN1OID("crlBag", BAG_TYPES, 4).intern(),
        SECRET_BAG = new ASN1OID("secretBag", BAG_TYPES, 5).intern(),
        SAFE_CONTENTS_BAG = new ASN1OID("safeContentsBag", BAG_TYPES, 6).intern();

    public ASN1OID type;
    /**
     * Set only for certificate, CRL and secret bags; encode takes null to mean the value has no
     * inner SEQUENCE of type and [0] value.
     */
    public ASN1OID contentType;
    public Object content;
    public Attribute[] attributes;

    /** Reads SafeContents: a SEQUENCE OF SafeBag. */
    public static PKCS12SafeBag[] sequenceOfSafeBags(ASN1Decoder d) throws ASN1Exception
    {
        Vector v = new Vector();
        // Bags are read until the SEQUENCE OF ends; an empty one gives an empty array.
        int m = d.decodeSequenceOf();
        while (!d.endOfContents()) v.addElement(decode(d));
        d.endOf(m);
        PKCS12SafeBag[] bags = new PKCS12SafeBag[v.size()];
        v.copyInto(bags);
        return bags;
    }

    private static PKCS12SafeBag decode(ASN1Decoder d) throws ASN1Exception
    {
        PKCS12SafeBag bag = new PKCS12SafeBag();
        int m = d.decodeSequence();
        bag.type = d.decodeObjectIdentifier();
        // Every bag value sits in a [0] EXPLICIT wrapper that x closes after any branch.
        int x = d.decodeExplicit(ASN1Tag.makeContextTag(0));
        if (bag.type.equals(KEY_BAG)) bag.content = PKCS8.make(d);
        else if (bag.type.equals(SHROUDED_KEY_BAG)) bag.content = PKCS8.makeEncrypted(d);
        else if (bag.type.equals(SAFE_CONTENTS_BAG)) bag.content = sequenceOfSafeBags(d);
        else if (bag.type.equals(CERT_BAG) || bag.type.equals(CRL_BAG) || bag.type.equals(SECRET_BAG))
        {
            int s = d.decodeSequence();
            bag.contentType = d.decodeObjectIdentifier();
            int y = d.decodeExplicit(ASN1Tag.makeContextTag(0));
            // Only an x509Certificate value is parsed from its OCTET STRING; CRL, secret and other
            // certificate types stay as an ASN1Any.
            bag.content = bag.contentType.equals(PKCS9.X509_CERT)
                ? new X509Cert(d.decodeOctetString()) : (Object) d.decodeAny();
            d.endOf(y);
            d.endOf(s);
        }
        else bag.content = d.decodeAny();
        d.endOf(x);
        // The attribute set is optional; without it attributes stays null, and encode then writes
        // none.
        if (!d.endOfContents()) bag.attributes = Attribute.decodeSet(d);
        d.endOf(m);
        return bag;
    }

    static void encodeSequence(PKCS12SafeBag[] bags, ASN1Encoder enc) throws ASN1Exception
    {
        int m = enc.encodeSequenceOf();
        for (int i = 0; i < bags.length; i++) bags[i].encode(enc);
        enc.endOf(m);
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        int m = enc.encodeSequence();
        enc.encodeObjectIdentifier(type);
        int x = enc.encodeExplicit(ASN1Tag.makeContextTag(0));
        if (content instanceof PKCS8) ((PKCS8) content).encode(enc);
        else if (content instanceof PKCS12SafeBag[]) encodeSequence((PKCS12SafeBag[]) content, enc);
        else
        {
            // -1 stands for no wrapper. A certificate bag, for example, gets SEQUENCE { X509_CERT,
            // [0] { OCTET STRING } }, while a bag of unknown type writes its ASN1Any bare.
            int s = contentType == null ? -1 : enc.encodeSequence();
            if (contentType != null) enc.encodeObjectIdentifier(contentType);
            int y = contentType == null ? -1 : enc.encodeExplicit(ASN1Tag.makeContextTag(0));
            if (content instanceof X509Cert) enc.encodeOctetString(((X509Cert) content).encode());
            else enc.encodeAny((ASN1Any) content);
            if (contentType != null)
            {
                enc.endOf(y);
                enc.endOf(s);
            }
        }
        enc.endOf(x);
        if (attributes != null) Attribute.encodeSet(attributes, enc);
        enc.endOf(m);
    }
}
