package com.ibm.cfwk;

/**
 * A signature algorithm: signs data with a private key and verifies signatures with the public
 * key.
 */
public abstract class Signature extends Algorithm
{
    public Signature() {}

    public Signature(String name)
    {
        super(name);
    }

    public String category() { return "Signature"; }

    public abstract byte[] sign(Key key, Object params, byte[] data, int off, int len);

    public abstract boolean verify(Key key, Object params, byte[] data, int off, int len,
        byte[] sig, int sigOff, int sigLen);
}
