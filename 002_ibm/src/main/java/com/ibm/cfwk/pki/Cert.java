package com.ibm.cfwk.pki;

/**
 * A certificate in some encoding.
 */
public abstract class Cert
{
    /** The encoded certificate, in a new array. */
    public abstract byte[] encode();

    /** The encoded certificate, as java.security.cert.Certificate names it. */
    public byte[] getEncoded()
    {
        return encode();
    }
}
