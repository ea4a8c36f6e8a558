/*
 * Adapts an open PKCS11Session into a provider session: algorithm objects are created by class
 * name and bound to this session. The session is closed by logoff or by finalize, and close errors
 * are ignored in both. Key conversion only turns an RSA public key held by a PKCS11Key of this
 * same session into a software RSAKey; every other case yields null.
 */
package com.ibm.cfwk.pkcs11;

import com.ibm.cfwk.API;
import com.ibm.cfwk.Algorithm;
import com.ibm.cfwk.FailedException;
import com.ibm.cfwk.KeyMaterial;
import com.ibm.cfwk.ProviderSessionInfo;
import com.ibm.cfwk.ProviderSetup;
import com.ibm.cfwk.key.RSAKey;
import com.ibm.pkcs11.PKCS11Exception;
import com.ibm.pkcs11.PKCS11Object;
import com.ibm.pkcs11.PKCS11Session;

import java.math.BigInteger;
import java.util.Properties;

public class PKCS11ProviderSession extends ProviderSetup
{
    private PKCS11Session session;
    

    public PKCS11Provider pkcs11provider ()
    {
	return (PKCS11Provider) provider();
    }


    public PKCS11Session session ()
    {
	return session;
    }



    protected Algorithm newInstance (String type) throws Exception
    {
	Algorithm alg;
	
	// The type string names a class in com.ibm.cfwk.pkcs11 that needs a public no-argument
	// constructor and must implement both Algorithm and PKCS11Init, otherwise instantiation or the
	// casts throw.
	alg = (Algorithm) Class.forName("com.ibm.cfwk.pkcs11." + type).newInstance();

	((PKCS11Init) alg).initPKCS11(this);

	return alg;
    }

    
    public void logoff (API api)
    {
	try
	{
	    session.close();
	}
	catch (PKCS11Exception ex)
	{
	    // ignore ..
	}
    }



    public KeyMaterial importKeyMaterial (KeyMaterial km,  Object optionals)
    {
	// at least for now

	return null;
    }
    

    public KeyMaterial convertKeyMaterial (String target, KeyMaterial km, Object optionals)
    {
	// at least for now
	
	if (!(km instanceof PKCS11Key)) return null;

	PKCS11Key pkcs11key = (PKCS11Key) km;
	
	// Keys are matched to this session by reference, so a key opened through another session is
	// not converted.
	if (pkcs11key.session != session) return null;

	// only if we have a public key

	if (pkcs11key.publicKey == null) return null;

	if (target.equals("RSA/public"))
	{
	    try
	    {
		// 256 = key type, 288 = modulus, 290 = public exponent
		if (pkcs11key.publicKey.getAttributeValue(256).equals(PKCS11Object.RSA))
		{
		    RSAKey key = new RSAKey();

		    key.keyType = "RSA/public";
		    key.modulus = (BigInteger) pkcs11key.publicKey.getAttributeValue(288);
		    key.publicExponent = (BigInteger) pkcs11key.publicKey.getAttributeValue(290);

		    return key;
		}
	    }
	    catch (Exception ex)
	    {
		// Any failure reading the token attributes is rethrown as FailedException naming the
		// requested target.
		throw new FailedException("Conversion to " + target + " failed", ex);
	    }
	}

	return null;
    }
    

    protected void finalize ()
    {
	try
	{
	    session.close();
	}
	catch (PKCS11Exception ex)
	{
	    // ignore ..
	}
    }



    public PKCS11ProviderSession (PKCS11Session session, 
				  PKCS11Provider provider, 
				  ProviderSessionInfo psinfo, 
				  Properties props,
				  String sessionName)
    {
	super(provider, psinfo, props, sessionName);
	
	this.session = session;
	
	// run finalizers on exit, so finalize() closes the session
	
	System.runFinalizersOnExit(true);
    }
}
