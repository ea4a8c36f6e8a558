package com.ibm.cfwk.tools;

import com.ibm.cfwk.API;
import com.ibm.cfwk.CFWKException;
import com.ibm.cfwk.InterfaceErrorException;
import com.ibm.cfwk.key.RSAKey;
import com.ibm.cfwk.pkcs.PKCS12;
import com.ibm.cfwk.pkcs.PKCS12PBE;
import com.ibm.cfwk.pki.X509Chain;

/**
 * A key ring of one private key with its certificate chain, written protected by a password:
 * as a PKCS#12 PFX, the key and the certificates encrypted with triple DES.
 */
public class LightVault
{
    private RSAKey key;
    private X509Chain chain;
    private API api;

    public void addPrivateItem(RSAKey key, X509Chain chain, API api)
    {
        this.key = key;
        this.chain = chain;
        this.api = api;
    }

    public byte[] getKeyRing(String password)
    {
        if (key == null)
            throw new InterfaceErrorException(InterfaceErrorException.INVALID_STATE_FOR_THIS_OPERATION,
                "getKeyRing before addPrivateItem", "Invalid state for this operation");
        String[] names = new String[chain.length()];
        for (int i = 0; i < names.length; i++) names[i] = chain.cert(i).subject().toString();
        try
        {
            return PKCS12.makePKCS12PDU(key, chain, password, PKCS12PBE.SHA1_3DES3, "SecureRandom",
                new byte[0], names, api, 2048);
        }
        catch (Exception e)
        {
            throw new CFWKException(1, e, "Cannot write the key ring");
        }
    }
}
