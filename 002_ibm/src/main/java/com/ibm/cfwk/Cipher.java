package com.ibm.cfwk;

/**
 * A cipher algorithm; its engines encrypt or decrypt with a key.
 */
public abstract class Cipher extends Algorithm
{
    public Cipher() {}

    public Cipher(String name)
    {
        super(name);
    }

    public String category() { return "Cipher"; }

    public abstract CipherEngine makeCipherEngine(Key key, Object params, boolean forEncryption);
}
