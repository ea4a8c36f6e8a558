package com.ibm.cfwk.key;

import com.ibm.cfwk.KeyMaterial;

import java.math.BigInteger;

/**
 * A DSA key: Key.DSA_PARAM holds prime, subPrime and base, Key.DSA_PUBLIC adds y and
 * Key.DSA_PRIVATE adds x.
 */
public class DSAKey extends KeyMaterial
{
    public BigInteger prime, subPrime, base, y, x;

    public DSAKey() {}

    public DSAKey(String keyType)
    {
        super(keyType);
    }

    public int keySize()
    {
        return prime == null ? 0 : prime.bitLength();
    }
}
