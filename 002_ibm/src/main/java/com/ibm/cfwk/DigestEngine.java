package com.ibm.cfwk;

/**
 * Computes one digest at a time: update with the data, then digest, which resets the engine.
 */
public abstract class DigestEngine extends UpdateEngine implements Cloneable
{
    private final int digestSize;

    /**
     * @param extraBuf room the engine needs in oddBuf beyond a block, for its final padding.
     */
    protected DigestEngine(int blockSize, int digestSize, int extraBuf)
    {
        super(blockSize, extraBuf);
        this.digestSize = digestSize;
    }

    public int digestSize() { return digestSize; }

    /** Writes the digest of the data given so far at off and returns its length. */
    public int digest(byte[] out, int off)
    {
        int n = finalData(oddBuf, 0, oddLen, out, off);
        reset();
        return n;
    }

    public byte[] digest()
    {
        byte[] d = new byte[digestSize];
        digest(d, 0);
        return d;
    }
}
