package com.ibm.cfwk.tools;

import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1OID;
import com.ibm.asn1.BERDecoder;
import com.ibm.asn1.BEREncoder;
import com.ibm.cfwk.API;
import com.ibm.cfwk.CFWKException;
import com.ibm.cfwk.InterfaceErrorException;
import com.ibm.cfwk.KeyMaterial;
import com.ibm.cfwk.TrustPolicyException;
import com.ibm.cfwk.key.RSAKey;
import com.ibm.cfwk.pkcs.PKCS12;
import com.ibm.cfwk.pkcs.PKCS12PBE;
import com.ibm.cfwk.pkcs.PKCS8;
import com.ibm.cfwk.pkcs.PKCSException;
import com.ibm.cfwk.pki.X509Cert;
import com.ibm.cfwk.pki.X509Chain;
import com.ibm.cfwk.pki.X509Exception;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 ***********************************************************************
 * This class represents a PKCS #12 PrivateKeyBag, which consists of an RSA private key
 * and a chain of X.509 certificates for the corresponding public key.
 *<P>
 * 
 ************************************************************************
 */
public class PrivateKeyAndCertificateChain {

    private RSAKey private_key_material;
    private byte[] local_key_id;
    private String[] friendly_names;
    private X509Chain cert_chain;
    
    
    private static API keyAndChainAPI = null; 

    // Opens the shared API once, on first use, also when several threads start at the same time.
    private static synchronized void openAPI() {
        if (keyAndChainAPI == null) {
            try{
                keyAndChainAPI = new PKACCAPI().open();
            } catch (Exception e) {
                throw new CFWKException(2, e, "Unable to initialize");
            }
        }
    }

    public static PrivateKeyAndCertificateChain create (byte[] key_and_chain, String password) throws  InterfaceErrorException, 	
        ASN1Exception,
        PKCSException,
        CFWKException,
        X509Exception,
        TrustPolicyException { 
        PrivateKeyAndCertificateChain result = null;
        if (key_and_chain == null) {
            throw new InterfaceErrorException(InterfaceErrorException.ILLEGAL_VALUE,"0 NULL", "Illegal Value");
        }
        if (password == null) {
            throw new InterfaceErrorException(InterfaceErrorException.ILLEGAL_VALUE,"1 NULL", "Illegal Value");
        }
        openAPI();
        try{
            result = PKCS12.makePrivateKeyAndCertificateChain(key_and_chain, password, keyAndChainAPI);
        } catch (InterfaceErrorException e) {
            throw new CFWKException(1, e,"Exception occurred");
        }

        return result;
    }

    private static final class PKACCAPI extends API {

        PKACCAPI () {
            super();
        }

    };

        
    /**
     *<p>
     * Constructs a PrivateKeyAndCertificateChain object from a PFX structure.
     *<p>
     * @param key_and_chain      a PKCS #12 PFX structure as a byte array
     *
     * @param password      the password used to encrypt the MAC key
     *<p>
     *
     * @exception  InterfaceErrorException  if the arguments are illegal
     *<p>
     * @exception  ASN1Exception  if an ASN.1 error occurs while
     * decoding the key and certificates
     *<p>
     * @exception  PKCSException  if an error occurs while decoding
     * the key and certificates
     *<p>
     * @exception  CFWKException  if another error occurs
     *<p>
     *<p>
     **/

    public PrivateKeyAndCertificateChain (byte[] key_and_chain, String password) throws 	
        InterfaceErrorException, 	
        ASN1Exception,
        PKCSException,
        CFWKException,
        X509Exception,
        TrustPolicyException {
        PrivateKeyAndCertificateChain pkcc = PrivateKeyAndCertificateChain.create(key_and_chain, password);

        this.private_key_material = pkcc.getPrivateRSAKey();
        this.local_key_id         = pkcc.getLocalKeyID();
        this.friendly_names       = pkcc.getFriendlyNames();
        this.cert_chain           = pkcc.getCertificateChain();
            
    }

    /**
     *<p>
     * Constructs a PrivateKeyAndCertificateChain object from a PKCS #8
     * private key structure and a certificate chain.
     *<p>
     * @param private_key_info      a PKCS #8 PrivateKeyInformation structure
     *
     * @param cert_chain            x509 Certificate Chain
     * @param friendly_names        The names associated with each cert in the chain
     * @param local_key_id          The localKeyID field in the Keybag
	 *
     *<p>
     *
     * @exception  InterfaceErrorException  if the arguments are illegal
     *<p>
     * @exception  ASN1Exception  if an ASN.1 error occurs while
     * decoding the key and certificates
     *<p>
     * @exception  PKCSException  if an error occurs while decoding
     * the key and certificates
     *<p>
     * @exception  CFWKException  if another error occurs
     *<p>
     *<p>
     **/

    public PrivateKeyAndCertificateChain (byte[] private_key_info, X509Chain cert_chain, String[] friendly_names, byte[] local_key_id) throws 	
        InterfaceErrorException, 	
        ASN1Exception,
        PKCSException,
        CFWKException {

        KeyMaterial private_key = null;
        
        if (private_key_info == null) {
            throw new InterfaceErrorException(InterfaceErrorException.ILLEGAL_VALUE,"0 NULL", "Illegal Value");
        }
        openAPI();

        private_key = PKCS8.make(new BERDecoder(private_key_info, 0, private_key_info.length)).privateKey;

	try {
            init( private_key, cert_chain, friendly_names, local_key_id );
        } catch (InterfaceErrorException ne) {
            throw new CFWKException(1,ne,"An unexpected exception occurred");
        }
        
    }
    
    /**
     *<p>
     * Constructs a PrivateKeyAndCertificateChain object from an RSAKey and
     * a x509 certificate chain
     *
     * @param private_key_material      RSA private key
     * @param cert_chain                x509 Certificate Chain
     * @param friendly_names            The names associated with each cert in the chain
     * @param localKeyID                The localKeyID field in the Keybag 
     *
     * @exception  InterfaceErrorException  if the arguments are illegal
     *<p>
     * @exception  ASN1Exception  if an ASN.1 error occurs while
     * decoding the key and certificates
     *<p>
     *
     *<p>
     **/

    public PrivateKeyAndCertificateChain (RSAKey private_key_material, 
                                          X509Chain cert_chain,
                                          String [] friendly_names, 
                                          byte[] localKeyID) throws 	
        InterfaceErrorException, 	
        ASN1Exception,
        PKCSException{

        openAPI();
	init( private_key_material, cert_chain,
              friendly_names, localKeyID);
    }

    private void init(KeyMaterial private_key_material,
                      X509Chain cert_chain,
                      String[]  friendly_names,
                      byte[]    local_key_id) throws 	
        InterfaceErrorException, 	
        ASN1Exception,
        PKCSException{
        
        if (private_key_material==null)  {
            throw new InterfaceErrorException(InterfaceErrorException.ILLEGAL_VALUE,"0 NULL", "Illegal Value");
        }
        if (!((private_key_material instanceof RSAKey) && (private_key_material.keyType.equals("RSA/private/CRT")))) {
            throw new InterfaceErrorException(InterfaceErrorException.TYPE_NOT_SUPPORTED,
                                              "0 "+private_key_material.keyType,
                                              "Type not supported");
        }
        if (cert_chain == null) {
            throw new InterfaceErrorException(InterfaceErrorException.ILLEGAL_VALUE,"1 NULL","Illegal Value");
        }
        for (int i=0;i<cert_chain.length();i++) {
            if (cert_chain.cert(i)==null) {
                throw new InterfaceErrorException(InterfaceErrorException.ILLEGAL_VALUE,"1 certChain["+i+"]==NULL","Illegal Value");
            }
        }
        if (friendly_names == null) {
            throw new InterfaceErrorException(InterfaceErrorException.ILLEGAL_VALUE,"2 NULL","Illegal Value");
        }
        if (friendly_names.length != cert_chain.length()) {
            throw new InterfaceErrorException(InterfaceErrorException.ILLEGAL_VALUE,"2 friendlyNames.length","Illegal Value");
        }
        if (local_key_id == null) {
            throw new InterfaceErrorException(InterfaceErrorException.ILLEGAL_VALUE,"3 NULL","Illegal Value");
        }

        this.private_key_material = (RSAKey)private_key_material;
        this.local_key_id = new byte[local_key_id.length];
        System.arraycopy(local_key_id,0,this.local_key_id, 0, local_key_id.length);
        this.friendly_names = friendly_names.clone();
        this.cert_chain = (X509Chain)cert_chain.clone();
    }

    /**
     *<p>
     * Get the certificate chain
     * @return certificate chain
     *<p>
     *<p>
     **/
    public X509Chain getCertificateChain() {
        return this.cert_chain;
    }

    /**
     *<p>
     * Get the Friendly Names
     * @return friendly names associated with chain
     *<p>
     *<p>
     **/
    public String[] getFriendlyNames() {
        return this.friendly_names;
    }

    /**
     *<p>
     * return the private key in PKCS #8 format
     * @return private key
     *<p>
     *<p>
     **/
    public byte[] getPrivateKey () 	
        throws CFWKException,
               InterfaceErrorException {

        byte[] result = null;
        BEREncoder enc = null;
        if (private_key_material==null) {
            throw new InterfaceErrorException(InterfaceErrorException.INVALID_STATE_FOR_THIS_OPERATION,
                                              "getPrivateKey destroyPrivateKey has been called"
                                              , "Invalid state for this operation");
        }
        try{
            enc = new BEREncoder();
            (new PKCS8(private_key_material)).encode(enc);
            result = enc.toByteArray();
          
        } catch (InterfaceErrorException ie) {
            throw new CFWKException(1, ie, "An unexpected exception occurred");
        } catch (ASN1Exception ae) {
            throw new CFWKException(1, ae, "An unexpected exception occurred");
        }
        return result;
    }

    /**
     *<p>
     * return the rsa private key 
     * @return private key
     *<p>
     *<p>
     **/
    public RSAKey getPrivateRSAKey () 	{
        return this.private_key_material;
    }

    /**
     *<p>
     * return the local Key Id 
     * @return local key id
     *<p>
     *<p>
     **/
    public byte[] getLocalKeyID () 	{
        return this.local_key_id;
    }

    /**
     *<p>
     * destroy the private key material
     *<p>
     **/
    public void destroyPrivateKey() 	throws InterfaceErrorException {
	if (private_key_material != null) {
            this.private_key_material.destroy();
            this.private_key_material = null;
        }
    }
    
    /**
     *<p>
     * create SSLight key ring database
     *<p>
     * @param password      password to encrypt with
     * @return ssl light database
     **/
    public byte[] makeSSLightKeyRingDB (String password) 	
        throws InterfaceErrorException,
               CFWKException{

        LightVault vault    = null;
        byte[]     result   = null;
        
        if (private_key_material==null) {
            throw new InterfaceErrorException(InterfaceErrorException.INVALID_STATE_FOR_THIS_OPERATION,
                                              "makeSSLightKeyRingDB destroyPrivateKey has been called"
                                              , "Invalid state for this operation");

        }
        if (password==null) {
            throw new InterfaceErrorException(InterfaceErrorException.ILLEGAL_VALUE,"0 null","Illegal value");
        }
        
        try{
            vault = new LightVault();
            vault.addPrivateItem(this.private_key_material,this.cert_chain, keyAndChainAPI);
            result = vault.getKeyRing(password);
        } catch (InterfaceErrorException ie) {
            throw new CFWKException(1,ie,"Exception occurred");
        }
        return result;
    }

    /**
     *<p>
     * create PKCS #12 PDU
     *
     * @param password      the password to encrypt the private key
     * @param encAlg        PKCS #12 algorithm to encrypt both the MAC key and the private key.
     * @param digest        one of "NULL", "SHA1" (default), "MD5", "Tight-Loop", "TL-Neuman" or "TL-Parity"
     * @param iterations    the number of iterations of the PBE algorithms to use in producing both keys
     * @return a PKCS #12 PDU that is also a PFX structure
     *<p>
     *<p>
     **/
    public byte[] makePKCS12PDU (String password, ASN1OID encAlg, String digest, int iterations) 	
        throws InterfaceErrorException,
               CFWKException{

        byte[]     result        = null;
               
        if (private_key_material==null) {
            throw new InterfaceErrorException(InterfaceErrorException.INVALID_STATE_FOR_THIS_OPERATION,
                                              "makeSSLightKeyRingDB destroyPrivateKey has been called"
                                              , "Invalid state for this operation");

        }
        if (password==null) {
            throw new InterfaceErrorException(InterfaceErrorException.ILLEGAL_VALUE,"0 null","Illegal value");
        }

        if (encAlg==null) {
            throw new InterfaceErrorException(InterfaceErrorException.ILLEGAL_VALUE,"1 null","Illegal value");
        }
        if ( !(	encAlg.equals(PKCS12PBE.SHA1_RC4_128) ||
                encAlg.equals(PKCS12PBE.SHA1_RC4_40 ) ||
                encAlg.equals(PKCS12PBE.SHA1_3DES3)   ||
                encAlg.equals(PKCS12PBE.SHA1_2DES3)   ||
                encAlg.equals(PKCS12PBE.SHA1_RC2_128) ||
                encAlg.equals(PKCS12PBE.SHA1_RC2_40)		)	) {

            throw new InterfaceErrorException(InterfaceErrorException.OPTION_NOT_SUPPORTED,"1 "+encAlg, "Option not supported");
                
        }

        String digest_local = digest==null?"SHA1":(digest.equals("NULL")?"SHA1":digest);


        if (! ( digest_local.equals("SHA1") ||
                digest_local.equals("MD5")  ||
                digest_local.equals("Tight-Loop") ||
                digest_local.equals("TL-Neuman")   ||
                digest_local.equals("TL-Parity") 	)	) {
            throw new InterfaceErrorException(InterfaceErrorException.OPTION_NOT_SUPPORTED,"2 "+encAlg, "Option not supported");
        }
        if (iterations<1) {
            throw new InterfaceErrorException(InterfaceErrorException.ILLEGAL_VALUE,"3 "+encAlg, "Illegal value");
        }

        try{
            result = PKCS12.makePKCS12PDU(this.private_key_material,
                                          this.cert_chain,
                                          password,
                                          encAlg,
                                          digest_local,
                                          this.local_key_id,
                                          this.friendly_names,
                                          keyAndChainAPI,
                                          iterations			);
        } catch (InterfaceErrorException e) {
            throw new CFWKException(1,e,"An unexpected exception occurred");
        }
        return result;
    }
    
    /**
     *<p>
     * Main routine to test the capabilities of this class
     *<p>
     *<p>
     **/
    public static void main(String[] args) throws Exception 	{

        PrivateKeyAndCertificateChain  pcc  = null;
        byte[]                  key_pce = null;
        X509Cert[] certs = null;
        String[]   friendly_names = null;
        FileOutputStream os = null;
        FileInputStream is_pce = null;
        
        try{
            File pce_in = new File(args[0]);
            key_pce = new byte[(int)pce_in.length()];
            is_pce = new FileInputStream(pce_in);
            is_pce.read(key_pce);
        } catch (IOException ioe) {
            System.err.println("Unable to read file: "+args[0]);
            ioe.printStackTrace();
            System.exit(1);
        } finally {
            try{
                if(is_pce!=null)
                    is_pce.close();
            } catch (Exception e) {
                
            }
        }

        try {
            pcc = new PrivateKeyAndCertificateChain(key_pce, args[1]);
            os = new FileOutputStream(args[2]);
            byte[] pk12 = pcc.makePKCS12PDU(args[3], PKCS12PBE.SHA1_RC2_40, "NULL", Integer.parseInt(args[4]));
            if (pk12 != null) {
                os.write(pk12);
            } else {
                System.err.println("\nNULL RESULT\n");
            }
            System.out.println("Private Key:\n"+Arrays.toString(pcc.getPrivateKey()));
            byte[] local_key_bytes = pcc.getLocalKeyID();
            String local_key_id = null;
            if (local_key_bytes != null) {
                local_key_id = new String(local_key_bytes);
            } else {
                local_key_id = "null";
            }
            System.out.println("LocalKeyID:\n"+local_key_id);
            certs = pcc.getCertificateChain().getCertArray();
            friendly_names = pcc.getFriendlyNames();
            for (int i = 0; certs != null && friendly_names !=null &&  i <certs.length;i++) {
                System.out.println(   "################################################\n"+
                                      "    Certificate #"+i+" \n    "+certs[i]
                                      +"\n    Friendly Name:\n    "+friendly_names[i]);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try{
                if (os != null) os.close();
            } catch (Exception e) {
                
            }
        }
    }
}
