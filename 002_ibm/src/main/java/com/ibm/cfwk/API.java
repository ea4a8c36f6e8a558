package com.ibm.cfwk;

import com.ibm.cfwk.key.DSAKey;
import com.ibm.cfwk.key.RSAKey;

import java.io.PrintWriter;

/**
 * A client's handle on the crypto framework. A program subclasses it and opens it; the open
 * handle finds algorithms (on the JDK's providers), imports and converts keys, and owns the keys
 * it imports.
 */
public abstract class API
{
    /** The handle that may act on every key. */
    public static final API SUPERVISOR = new API() {};

    /** Where the framework reports. */
    public static PrintWriter logger = new PrintWriter(System.err, true);

    static
    {
        // Securit checks the security files through the supervisor, with the embedded keys
        Securit.api = SUPERVISOR;
        if (CFWKEnvironment.crsa.modulus != null)
            Securit.pkr = SUPERVISOR.importKeyMaterial(CFWKEnvironment.crsa, null);
        if (CFWKEnvironment.cdsa.y != null)
            Securit.pkd = SUPERVISOR.importKeyMaterial(CFWKEnvironment.cdsa, null);
    }

    private boolean open;

    protected API() {}

    public API open()
    {
        open = true;
        return this;
    }

    public void close()
    {
        open = false;
    }

    private void checkOpen()
    {
        if (!open && this != SUPERVISOR) throw new FailedException("API is not open");
    }

    /** Reports an error the framework cannot go on from, and ends the program. */
    public static void fatal(String message)
    {
        logger.println("Fatal error: " + message);
        System.exit(1);
    }

    /** Reports a broken internal rule; the caller goes on. */
    public static void assertionFailure(String message)
    {
        logger.println("Assertion failure: " + message);
    }

    /**
     * The algorithm of the given name in the category ("Digest", "Signature", "Cipher",
     * "RandomSource").
     *
     * @exception NotFoundException if there is none.
     */
    public Algorithm findAlgorithm(String name, String category)
    {
        checkOpen();
        Algorithm a = JdkAlgorithms.find(name, category);
        if (a == null) throw new NotFoundException("No " + category + " algorithm " + name);
        return a;
    }

    /** The session of the first registered provider that grants one for psi. */
    public ProviderSession providerSession(ProviderSessionInfo psi)
    {
        checkOpen();
        Provider[] all = Provider.allProviders();
        for (int i = 0; i < all.length; i++)
        {
            ProviderSession s = all[i].logon(this, psi.sessionName(), null);
            if (s != null) return s;
        }
        throw new NotFoundException("No provider session " + psi);
    }

    /** A key owned by this handle, usable at once, for the material. */
    public Key importKeyMaterial(KeyMaterial km, Object params)
    {
        checkOpen();
        Key k = new Key(km, this);
        k.enable();
        return k;
    }

    /**
     * The material in targetType: the public or parameter part of a private or public RSA or
     * DSA key; km itself if it has that type.
     */
    public KeyMaterial convertKey(String targetType, KeyMaterial km, String params)
    {
        if (km.keyType.equals(targetType)) return km;
        if (km instanceof RSAKey && targetType.equals(Key.RSA_PUBLIC))
        {
            RSAKey k = new RSAKey(Key.RSA_PUBLIC);
            k.modulus = ((RSAKey) km).modulus;
            k.publicExponent = ((RSAKey) km).publicExponent;
            return k;
        }
        if (km instanceof DSAKey && (targetType.equals(Key.DSA_PARAM)
            || targetType.equals(Key.DSA_PUBLIC) && km.keyType.equals(Key.DSA_PRIVATE)))
        {
            DSAKey from = (DSAKey) km, k = new DSAKey(targetType.equals(Key.DSA_PARAM) ? Key.DSA_PARAM : Key.DSA_PUBLIC);
            k.prime = from.prime;
            k.subPrime = from.subPrime;
            k.base = from.base;
            if (k.keyType == Key.DSA_PUBLIC) k.y = from.y;
            return k;
        }
        throw new NotFoundException("Cannot convert " + km.keyType + " into " + targetType);
    }
}
