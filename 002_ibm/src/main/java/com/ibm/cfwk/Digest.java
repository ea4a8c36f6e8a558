package com.ibm.cfwk;

/**
 * A message digest algorithm; its engines compute the digests.
 */
public abstract class Digest extends Algorithm
{
    public Digest() {}

    public Digest(String name)
    {
        super(name);
    }

    public String category() { return "Digest"; }

    public abstract int blockSize();

    public abstract int digestSize();

    public abstract DigestEngine makeDigestEngine();
}
