package com.ibm.cfwk;

import java.security.GeneralSecurityException;

/**
 * Encrypts or decrypts with a key set up by its Cipher, on a cipher of the JDK's providers.
 */
public class CipherEngine
{
    private javax.crypto.Cipher cipher;

    public CipherEngine(javax.crypto.Cipher cipher)
    {
        this.cipher = cipher;
    }

    public int blockSize() { return cipher.getBlockSize(); }

    /** Processes len bytes of in and writes what is ready at outOff; returns its length. */
    public int update(byte[] in, int off, int len, byte[] out, int outOff)
    {
        try
        {
            return cipher.update(in, off, len, out, outOff);
        }
        catch (GeneralSecurityException e)
        {
            throw new CryptoException(e.toString());
        }
    }

    /** Processes the last data and returns the rest of the result; the engine is then reset. */
    public byte[] finalUpdate(byte[] in)
    {
        try
        {
            return cipher.doFinal(in);
        }
        catch (GeneralSecurityException e)
        {
            throw new CryptoException(e.toString());
        }
    }

    /** Drops the data of an unfinished message. */
    public void reset()
    {
        try { cipher.doFinal(); } catch (GeneralSecurityException e) {}
    }

    public void destroyEngine()
    {
        cipher = null;
    }
}
