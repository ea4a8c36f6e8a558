package com.ibm.cfwk.pki;

/**
 * The set of rules the extensions of a certificate are read under; SYSTEM_PROFILE is the one
 * certificates use unless they are given another.
 */
public class ExtensionProfile
{
    public static final ExtensionProfile SYSTEM_PROFILE = new ExtensionProfile();
}
