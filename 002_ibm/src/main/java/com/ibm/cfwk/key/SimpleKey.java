package com.ibm.cfwk.key;

import com.ibm.cfwk.KeyMaterial;

/**
 * A key that is a plain string of bytes: a secret key or a password.
 */
public class SimpleKey extends KeyMaterial
{
    public byte[] data;

    public SimpleKey(String keyType, byte[] data)
    {
        super(keyType);
        this.data = data;
    }

    public int keySize() { return data.length * 8; }

    public Object clone()
    {
        SimpleKey k = (SimpleKey) super.clone();
        k.data = data.clone();
        return k;
    }
}
