package com.ibm.cfwk;

/**
 * The values of a key of one type (one of the type constants of Key).
 */
public abstract class KeyMaterial implements Cloneable
{
    public String keyType;

    protected KeyMaterial() {}

    protected KeyMaterial(String keyType)
    {
        this.keyType = keyType;
    }

    /** The size in bits of the key, or 0 where that means nothing. */
    public abstract int keySize();

    /**
     * Tells the material that the key holding it changed: 0 its timeout, 1 its usage, 2 it was
     * destroyed.
     */
    protected void activeKeyMaterial(Key key, int change) {}

    public Object clone()
    {
        try
        {
            return super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new InternalError(e.toString());
        }
    }

    public String toString()
    {
        return keyType + (keySize() == 0 ? "" : " (" + keySize() + " bits)");
    }
}
