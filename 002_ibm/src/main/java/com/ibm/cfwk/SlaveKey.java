package com.ibm.cfwk;

/**
 * A provider's working form of a Key, made by Key.activate and chained to it through next.
 */
public abstract class SlaveKey
{
    SlaveKey next;
    Key masterkey;
    Object params;

    /** Takes the parameters the slave was asked for; activate matches slaves on them. */
    protected void init(Object params)
    {
        this.params = params;
    }

    /** Sets the slave up for the material, to encrypt or to decrypt. */
    protected abstract void activate(KeyMaterial keyMat, boolean forEncryption);

    /** Releases what the slave holds; subclasses wipe their values first. */
    protected SlaveKey destroySlaveKey()
    {
        SlaveKey n = next;
        next = null;
        masterkey = null;
        return n;
    }
}
