package com.ibm.cfwk;

/**
 * Signs or verifies one message at a time. finalData writes the signature of the data; the
 * data collected last is checked against a signature by finalDataAndVerify.
 */
public abstract class SignatureEngine extends UpdateEngine
{
    private final int signatureSize;

    protected SignatureEngine(int blockSize, int signatureSize, int extraBuf)
    {
        super(blockSize, extraBuf);
        this.signatureSize = signatureSize;
    }

    public int signatureSize() { return signatureSize; }

    protected abstract boolean finalDataAndVerify(byte[] in, int off, int len,
        byte[] sig, int sigOff, int sigLen);
}
