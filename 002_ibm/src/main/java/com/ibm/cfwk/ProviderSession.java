package com.ibm.cfwk;

/**
 * A session that a provider opened for a client at logon; it hands out the provider's
 * algorithms.
 */
public abstract class ProviderSession
{
    public abstract ProviderSessionInfo info();

    /** The algorithm of that name and category, or null if the session has none. */
    public abstract Algorithm findAlgorithm(String name, String category);
}
