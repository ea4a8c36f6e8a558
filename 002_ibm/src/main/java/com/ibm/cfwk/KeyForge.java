package com.ibm.cfwk;

/**
 * Makes new keys of one type.
 */
public abstract class KeyForge extends Algorithm
{
    public String category() { return "KeyForge"; }

    public abstract Key makeNewKey(Object params, RandomEngine random, API keyOwner);
}
