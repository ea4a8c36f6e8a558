package com.ibm.cfwk;

import java.applet.Applet;

/**
 * Where the framework runs. applet is the applet that loaded it, or null in an application; in
 * an applet the signed code and its security file come from the applet's code base.
 */
public final class CFWKEnvironment
{
    public static Applet applet;

    private CFWKEnvironment() {}
}
