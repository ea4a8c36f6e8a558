package com.ibm.cfwk;

/**
 * A cryptographic operation failed, for example a decryption with the wrong key.
 */
public class CryptoException extends FailedException
{
    public CryptoException(String message)
    {
        super(message);
    }
}
