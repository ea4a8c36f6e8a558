package com.ibm.cfwk.pkcs;

import com.ibm.asn1.ASN1OID;
import com.ibm.asn1.BERAny;
import com.ibm.asn1.BEREncoder;
import com.ibm.cfwk.API;
import com.ibm.cfwk.BadParameterException;
import com.ibm.cfwk.FailedException;
import com.ibm.cfwk.RandomEngine;
import com.ibm.cfwk.Vault;
import com.ibm.cfwk.key.RSAKey;
import com.ibm.cfwk.pki.AlgId;
import com.ibm.cfwk.pki.AssortedIDs;
import com.ibm.cfwk.pki.PBEAlgId;
import com.ibm.cfwk.pki.X509Chain;

/**
 * Utility methods for handling PKCS#12 PDUs.
 */
public class PKCS12Util {
    // C O N S T A N T S ///////////////////////////////////////////////////////

    /** Iteration count for the key derivation of the encryption and the MAC. */
    private static final int ITERATION_COUNT = 2048;

    // S T A T I C  M E T H O D S //////////////////////////////////////////////

    /**
     * Make an encrypted PDU for a private key.
     *
     * @param key the private key.
     * @param chain certificate chain from key and up to a trust point.
     * @param password the password to use for encryption
     * @param encKeyAlg the password based algorithm identifier for encryption.
     * @param rnd random engine
     * @param api the API context.
     */

    public static byte[] makePKCS12PDU(
	RSAKey key,
	X509Chain chain,
	byte[] password,
	ASN1OID encKeyAlg,
	RandomEngine rnd,
	API api) {
	// Only CRT-form RSA private keys are accepted. Any other type fails before random bytes are
	// drawn.
	if (!key.keyType.equals("RSA/private/CRT")) {
	    throw new BadParameterException("Cannot handle keys of type: "+key.keyType);
	}
	// One attribute array is shared by the key bag and the first certificate bag, so both carry
	// the same random 4-byte local key id and friendly name. Changing the attributes of one bag
	// changes both.
	Attribute[] keyBagAttributes = new Attribute[] {
	    new Attribute(),
	    new Attribute(),
	};
	keyBagAttributes[0].type = PKCS9.LOCAL_KEY_ID;
	keyBagAttributes[1].type = PKCS9.FRIENDLY_NAME;
	try {
	    BEREncoder tmp = new BEREncoder();
	    tmp.encodeOctetString(rnd.extractRandomBytes(4));
	    keyBagAttributes[0].values = new Object[] {
		new BERAny(tmp.toByteArray())
	    };
	    tmp = new BEREncoder();
	    tmp.encodeBMPString("Shit name");
	    keyBagAttributes[1].values = new Object[] {
		new BERAny(tmp.toByteArray())
	    };
	} catch (Exception e) {
	    throw new FailedException("ASN.1 encoding failed",e);
	}
	// Slot 0 holds the key, and slot i holds chain.cert(i-1), so the key's own certificate sits in
	// slot 1. An empty chain yields a single key bag.
	PKCS12SafeBag[] contents = new PKCS12SafeBag[chain.length()+1];
	{
	    PKCS12SafeBag safeBag = new PKCS12SafeBag();
	    // The key goes in as an unshrouded PKCS#8 key bag; only the encrypted container below
	    // covers it.
	    safeBag.type = PKCS12SafeBag.KEY_BAG;
	    safeBag.contentType = null;
	    safeBag.content = new PKCS8(key);
	    contents[0] = safeBag;
	}
	contents[0].attributes = keyBagAttributes;
	for (int i = contents.length-1; i >= 1; i -= 1) {
	    PKCS12SafeBag safeBag = contents[i] = new PKCS12SafeBag();
	    safeBag.type = PKCS12SafeBag.CERT_BAG;
	    safeBag.contentType = PKCS9.X509_CERT;
	    safeBag.content = chain.cert(i-1);
	    if (i == 1) {
		safeBag.attributes = keyBagAttributes;
	    }
	}

	PKCS7Encrypted enc = new PKCS7Encrypted();
	enc.encContentType = PKCS7.DATA;
	// Uses an 8-byte random salt and the same iteration count as the MAC.
	enc.encAlgId = new PBEAlgId(encKeyAlg,rnd.extractRandomBytes(8),ITERATION_COUNT);
	enc.content = contents;

	PKCS12 p12 = new PKCS12();
	p12.version = 3;
	p12.bagContentTypes = new ASN1OID[] {
	    PKCS7.ENCRYPTED
	};
	p12.bags = new Object[] {
	    enc
	};
	p12.digestAlg = new AlgId().init(
	    AssortedIDs.oiw_sha1,
	    AlgId.NULL
	);
	// The SHA-1 MAC uses a 20-byte random salt. encode receives the password.
	p12.macSalt = rnd.extractRandomBytes(20);
	p12.macIterationCount = ITERATION_COUNT;
	try {
	    BEREncoder e = new BEREncoder();
	    p12.encode(e,password,api);
	    return e.toByteArray();
	} catch (Exception e) {
	    throw new FailedException("ASN.1 encoding failed",e);
	}
    }

    /**
     * Reads a PKCS#12 PDU. Not implemented yet.
     *
     * @param pdu The PDU.
     * @param password the password or <code>null</code> if you don't know the
     *                 password.
     * @return always <code>null</code>.
     */
    public static Vault readPKCS12PDU(byte[] pdu, byte[] password, API api) {
	return null;
    }
}
