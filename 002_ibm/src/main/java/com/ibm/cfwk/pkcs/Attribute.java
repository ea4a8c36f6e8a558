/*
 * Reads and writes PKCS attributes, each an object identifier type with a list of values.
 * decodeSet and encodeSet handle a SET OF SEQUENCE { OID, SET OF ANY }, opening and closing nested
 * constructs in matching order. Values are kept as undecoded ASN1Any. find returns the first value
 * of a given type, and of builds a one-value attribute from an encoder's bytes.
 */
package com.ibm.cfwk.pkcs;

import com.ibm.asn1.ASN1Any;
import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1OID;
import com.ibm.asn1.BERAny;
import com.ibm.asn1.BEREncoder;

import java.util.Vector;

/**
 * An attribute: its type and its values, kept as ASN1Any.
 */
public class Attribute
{
    public ASN1OID type;
    public Object[] values;

    /** An attribute of one value, given by an encoder's output. */
    static Attribute of(ASN1OID type, BEREncoder value)
    {
        Attribute a = new Attribute();
        a.type = type;
        // The encoder's finished bytes are wrapped in a BERAny, so the value is written back out
        // as it was encoded.
        a.values = new Object[] { new BERAny(value.toByteArray()) };
        return a;
    }

    /** Reads a SET OF Attribute. */
    static Attribute[] decodeSet(ASN1Decoder d) throws ASN1Exception
    {
        Vector v = new Vector();
        // The marker returned here is passed to endOf once the loop has read up to the end of the
        // set's contents.
        int m = d.decodeSetOf();
        while (!d.endOfContents())
        {
            Attribute a = new Attribute();
            int s = d.decodeSequence();
            a.type = d.decodeObjectIdentifier();
            Vector vals = new Vector();
            int t = d.decodeSetOf();
            while (!d.endOfContents()) vals.addElement(d.decodeAny());
            // Closes the inner value set first and then the attribute's sequence, the reverse of
            // the order they were opened.
            d.endOf(t);
            d.endOf(s);
            a.values = vals.toArray();
            v.addElement(a);
        }
        d.endOf(m);
        Attribute[] r = new Attribute[v.size()];
        v.copyInto(r);
        return r;
    }

    static void encodeSet(Attribute[] attrs, ASN1Encoder enc)
    {
        int m = enc.encodeSetOf();
        for (int i = 0; i < attrs.length; i++)
        {
            int s = enc.encodeSequence();
            enc.encodeObjectIdentifier(attrs[i].type);
            int t = enc.encodeSetOf();
            // Each value is cast to ASN1Any, so values must hold ASN1Any objects, as decodeSet and
            // of produce.
            for (int j = 0; j < attrs[i].values.length; j++) enc.encodeAny((ASN1Any) attrs[i].values[j]);
            enc.endOf(t);
            enc.endOf(s);
        }
        enc.endOf(m);
    }

    /** The first value of the attribute of that type, or null. */
    static ASN1Any find(Attribute[] attrs, ASN1OID type)
    {
        // A null array gives null. An attribute of the right type with no values is passed over,
        // and the search goes on to later ones.
        for (int i = 0; attrs != null && i < attrs.length; i++)
            if (attrs[i].type.equals(type) && attrs[i].values.length > 0) return (ASN1Any) attrs[i].values[0];
        return null;
    }
}
