/*
 * Holds PKCS#7 encrypted-data content and converts between its ASN.1 layout and plaintext.
 * encodeContent and decodeContent handle the outer structure. That structure is version 0, then a
 * sequence of the inner content type OID, the algorithm identifier and the ciphertext as an
 * implicitly tagged [0] octet string. encryptContent serializes the content field through
 * encodeToBeEncryptedContent and stores the ciphertext in encContent; decryptContent reverses this
 * and stores the decoded result back in content. encAlgId must be set before either call, and
 * encContent before decrypting, because the cipher engine is built from them.
 */
package com.ibm.cfwk.pkcs;

import com.ibm.asn1.ASN1Any;
import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1EncType;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1OID;
import com.ibm.asn1.ASN1Tag;
import com.ibm.asn1.ASN1Type;
import com.ibm.asn1.BERDecoder;
import com.ibm.asn1.BEREncoder;
import com.ibm.cfwk.API;
import com.ibm.cfwk.CFWKException;
import com.ibm.cfwk.CipherEngine;
import com.ibm.cfwk.pki.AlgId;

public class PKCS7Encrypted extends PKCS7
{
    public ASN1OID encContentType;
    public AlgId encAlgId;
    public byte[] encContent;
    public Object content;
    

    public ASN1OID contentType ()
    {
	return ENCRYPTED;
    }
    

    public Object decodeDecryptedContent (ASN1Decoder data)
	throws ASN1Exception
    {
	return data.decodeAny();
    }
			   

    public byte[] encodeToBeEncryptedContent (ASN1Encoder data)
	throws ASN1Exception, PKCSException, CFWKException
    {
	if (content instanceof ASN1Any)
	{
	    ASN1Any any = (ASN1Any) content;

	    // When the ASN1Any spans its whole backing array that array itself is returned, so the
	    // encryption input shares storage with the content; otherwise the slice is copied, e.g.
	    // begin 4 and length 10 copy data[4..13].
	    if (any.begin == 0 && any.length == any.data.length)
	    {
		return any.data;
	    }
	    else
	    {
		byte[] xdata = new byte [any.length];
		System.arraycopy(any.data, any.begin, xdata, 0, any.length);
		return xdata;
	    }
	}
	else if (content instanceof ASN1EncType)
	{
	    // Other encodable types are serialized into a fresh BER encoder and its bytes are
	    // returned.
	    BEREncoder tmp = new BEREncoder();

	    ((ASN1Type) content).encode(tmp);

	    return tmp.toByteArray();
	}
	else
	{
	    throw new PKCSException(PKCSException.PKCS_NUMBER_7, 
				    PKCSException.UNSUPPORTED_CONTENT_TYPE,
				    content.getClass().getName(), 
				    "Unsupported content type");
	}
    }
    

    public void encryptContent (byte[] passwd, API api) 
	throws ASN1Exception, PKCSException, CFWKException
    {
	byte[] content = encodeToBeEncryptedContent(new BEREncoder());
	CipherEngine engine = null;

	try
	{
	    // The boolean is true here and false in decryptContent, the only difference between the
	    // two engines built from the password and encAlgId.
	    engine = PKCS12PBE.makeEngine(passwd, 
					  encAlgId, 
					  true, 
					  api);

	    encContent = engine.finalUpdate(content);
	}
	finally
	{
	    // The engine is destroyed even when encryption throws; it is still null if makeEngine
	    // itself failed.
	    if (engine != null)
	    {
		engine.destroyEngine();
	    }
	}
    }
    

    public void decryptContent (byte[] passwd, API api) 
	throws ASN1Exception
    {
	CipherEngine engine = null;
	byte[] plain;
	
	try
	{
	    engine = PKCS12PBE.makeEngine(passwd, 
					  encAlgId, 
					  false, 
					  api);
	    
	    plain = engine.finalUpdate(encContent);
	}
	finally
	{
	    if (engine != null)
	    {
		engine.destroyEngine();
	    }
	}

	// Decoding runs only after the engine is released, and replaces whatever content held before.
	content = decodeDecryptedContent(new BERDecoder(plain));
    }
    
    
    public void encodeContent (ASN1Encoder data) 
	throws ASN1Exception
    {
	int mark1 = data.encodeSequence();
	{
	    data.encodeInteger(0);
	    
	    int mark2 = data.encodeSequence();

	    {
		data.encodeObjectIdentifier(encContentType);
		encAlgId.encode(data);
		data.nextIsImplicit(ASN1Tag.makeContextTag(0));
		data.encodeOctetString(encContent);
	    }
	    data.endOf(mark2);
	}
	data.endOf(mark1);
    }
    

    public void decodeContent (ASN1Decoder data)
	throws ASN1Exception, PKCSException
    {
	int mark1 = data.decodeSequence();
	
	int version = data.decodeIntegerAsInt();

	if (version != 0)
	{
	    throw new PKCSException(PKCSException.PKCS_NUMBER_7, 
				    PKCSException.UNSUPPORTED_VERSION,
				    Integer.toString(version), 
				    "Unsupported content type");
	}
	else
	{
	    int mark2 = data.decodeSequence();
	    {
		encContentType = data.decodeObjectIdentifier();
		encAlgId = AlgId.make(data);
		data.nextIsImplicit(ASN1Tag.makeContextTag(0));
		encContent = data.decodeOctetString();
	    }
	    data.endOf(mark2);
	}
	data.endOf(mark1);
    }
}
