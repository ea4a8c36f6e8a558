/*
 * Describes one provider by holding it together with a display string of its name and its
 * "major.minor.patch" version.
 */
package com.ibm.cfwk;

/**
 * What a provider tells about itself: version, options and names.
 */
public class ProviderInfo
{
    private final Provider provider;
    private final String version, name;

    public ProviderInfo(Provider provider, int major, int minor, int patch,
        String options, String name, String description)
    {
        this.provider = provider;
        // For example, major 2, minor 1 and patch 0 give "2.1.0", and toString then prints the
        // name, a space and "2.1.0".
        this.version = major + "." + minor + "." + patch;
        this.name = name;
    }

    public Provider provider() { return provider; }

    public String toString() { return name + " " + version; }
}
