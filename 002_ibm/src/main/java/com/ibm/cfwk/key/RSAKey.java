package com.ibm.cfwk.key;

import com.ibm.cfwk.KeyMaterial;

import java.math.BigInteger;

/**
 * An RSA key: Key.RSA_PUBLIC holds modulus and publicExponent, Key.RSA_PRIVATE adds the
 * privateExponent, and Key.RSA_CRT adds the primes and the CRT values.
 */
public class RSAKey extends KeyMaterial
{
    public BigInteger modulus, publicExponent, privateExponent;
    public BigInteger prime1, prime2, exponent1, exponent2, coefficient;

    public RSAKey() {}

    public RSAKey(String keyType)
    {
        super(keyType);
    }

    public int keySize()
    {
        return modulus == null ? 0 : modulus.bitLength();
    }

    /** Drops the values; the material can no longer be used. */
    public void destroy()
    {
        modulus = publicExponent = privateExponent = null;
        prime1 = prime2 = exponent1 = exponent2 = coefficient = null;
    }
}
