package com.ibm.util.x500name;

import com.ibm.asn1.ASN1Any;
import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.BERDecoder;
import com.ibm.util.Util;

import java.util.Vector;

/**
 * An X.500 distinguished name as certificates hold it: a sequence of RDNs, each a set of
 * attributes. Names are equal when their encodings are.
 */
public class X500Name
{
    private final ASN1Any encoded;
    private final RDNAttribute[][] rdns;

    /** Reads a Name from the decoder. */
    public X500Name(ASN1Decoder der) throws ASN1Exception
    {
        encoded = der.decodeAny();
        BERDecoder d = new BERDecoder(encoded.data, encoded.begin, encoded.length);
        Vector all = new Vector();
        int m = d.decodeSequenceOf();
        while (!d.endOfContents())
        {
            Vector rdn = new Vector();
            int s = d.decodeSetOf();
            while (!d.endOfContents())
            {
                int a = d.decodeSequence();
                RDNAttributeFactory f = RDNAttributeFactory.forOID(d.decodeObjectIdentifier());
                rdn.addElement(f.makeAttribute(d.decodeAny()));
                d.endOf(a);
            }
            d.endOf(s);
            RDNAttribute[] r = new RDNAttribute[rdn.size()];
            rdn.copyInto(r);
            all.addElement(r);
        }
        d.endOf(m);
        rdns = new RDNAttribute[all.size()][];
        all.copyInto(rdns);
    }

    /** The RDNs in their encoded order, each with its attributes. */
    public RDNAttribute[][] attributes() { return rdns; }

    public void encode(ASN1Encoder enc)
    {
        enc.encodeAny(encoded);
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof X500Name)) return false;
        ASN1Any e = ((X500Name) o).encoded;
        return Util.arraycmp(encoded.data, encoded.begin, encoded.length, e.data, e.begin, e.length) == 0;
    }

    public int hashCode() { return encoded.length; }

    /** The name written most specific RDN first, as "CN=..., O=..., C=...". */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        for (int i = rdns.length - 1; i >= 0; i--)
            for (int j = 0; j < rdns[i].length; j++)
                sb.append(sb.length() == 0 ? "" : j == 0 ? ", " : " + ").append(rdns[i][j]);
        return sb.toString();
    }
}
