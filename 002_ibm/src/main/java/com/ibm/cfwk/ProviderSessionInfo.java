package com.ibm.cfwk;

/**
 * Names a session of a provider: the session name and the user.
 */
public class ProviderSessionInfo
{
    private final String sessionName;

    public ProviderSessionInfo()
    {
        this("default", "");
    }

    public ProviderSessionInfo(String sessionName, String user)
    {
        this.sessionName = sessionName;
    }

    public String sessionName() { return sessionName; }

    public String toString() { return sessionName; }
}
