package com.ibm.cfwk.pki;

import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.BERDecoder;

import java.util.Vector;

/**
 * The extensions of a certificate, read from the Extensions SEQUENCE at start in the encoded
 * certificate; a length of 0 means the certificate has none.
 */
public class X509Extensions
{
    private final X509Extension[] all;

    public X509Extensions(byte[] der, int start, int length, ExtensionProfile profile)
        throws X509Exception, ASN1Exception
    {
        Vector v = new Vector();
        if (length > 0)
        {
            BERDecoder d = new BERDecoder(der, start, length);
            int m = d.decodeSequenceOf();
            while (!d.endOfContents()) v.addElement(new X509Extension(d));
            d.endOf(m);
        }
        all = new X509Extension[v.size()];
        v.copyInto(all);
    }

    public int numberOfExtensions() { return all.length; }

    public int numberOfCriticalExtensions()
    {
        int n = 0;
        for (int i = 0; i < all.length; i++) if (all[i].critical) n++;
        return n;
    }
}
