package com.ibm.cfwk;

/**
 * A named algorithm of a category ("Digest", "Signature", "Cipher", "RandomSource",
 * "KeyForge"), as API.findAlgorithm hands it out.
 */
public abstract class Algorithm
{
    private String name;

    public Algorithm() {}

    public Algorithm(String name)
    {
        this.name = name;
    }

    public String name() { return name; }

    /** The category that findAlgorithm looks this algorithm up in. */
    public abstract String category();

    /** Gives the algorithm its name, for one made without it. */
    protected void initAlgorithm(String name)
    {
        this.name = name;
    }

    public String toString() { return category() + " " + name; }
}
