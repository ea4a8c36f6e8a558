package com.ibm.cfwk;

import com.ibm.cfwk.key.DSAKey;
import com.ibm.cfwk.key.RSAKey;

import java.applet.Applet;
import java.math.BigInteger;

/**
 * Where the framework runs. applet is the applet that loaded it, or null in an application; in
 * an applet the signed code and its security file come from the applet's code base.
 */
public final class CFWKEnvironment
{
    public static Applet applet;

    /**
     * The embedded public keys that Securit checks security (.sec) files with: the statements
     * that "SecuritTool pub" prints for the signing key go into the block below. With none, no
     * security file verifies.
     */
    static final RSAKey crsa = new RSAKey(Key.RSA_PUBLIC);
    static final DSAKey cdsa = new DSAKey(Key.DSA_PUBLIC);
    static
    {
    }

    private CFWKEnvironment() {}
}
