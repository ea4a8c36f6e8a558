package com.ibm.cfwk.pkcs;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1OID;
import com.ibm.asn1.ASN1Tag;

/**
 * Convenience class for decoding PKCS#7 ContentInfo sequences
 * and to embed in other PKCS.
 */
public abstract class PKCS7 {
    // C O N S T A N T S ///////////////////////////////////////////////////////

    public final static ASN1OID
	PKCS7_2 = new ASN1OID("pkcs7","1.2.840.113549.1.7").intern(),
	DATA = new ASN1OID(null,PKCS7_2,1),
	SIGNED = new ASN1OID(null,PKCS7_2,2),
	ENVELOPED = new ASN1OID(null,PKCS7_2,3),
	SIGNED_ENVELOPED = new ASN1OID(null,PKCS7_2,4),
	DIGESTED = new ASN1OID(null,PKCS7_2,5),
	ENCRYPTED = new ASN1OID(null,PKCS7_2,6);

    // M E T H O D S ///////////////////////////////////////////////////////////

    public void encode(ASN1Encoder enc) throws ASN1Exception {
	// Writes ContentInfo as SEQUENCE { contentType OID, [0] EXPLICIT content }. The explicit
	// wrapper is closed before the sequence it sits in.
	int ctstart = enc.encodeSequence();
	enc.encodeObjectIdentifier(this.contentType());
	int start = enc.encodeExplicit(ASN1Tag.makeContextTag(0));
	this.encodeContent(enc);
	enc.endOf(start);
	enc.endOf(ctstart);
    }

    /**
     * Subclasses supply the OID written before the content and the body placed inside the [0]
     * wrapper.
     */
    public abstract ASN1OID contentType();

    public abstract void encodeContent(ASN1Encoder enc) throws ASN1Exception;

    public abstract void decodeContent(ASN1Decoder dec) throws ASN1Exception, PKCSException;

    // S T A T I C  M E T H O D S //////////////////////////////////////////////

    public static PKCS7 make(ASN1Decoder d) throws ASN1Exception, PKCSException {
	// Mirrors encode. Only DATA has its own class, and any other content type becomes
	// PKCS7Unknown, which keeps its OID. decodeContent must read the whole wrapped content before
	// endOf closes the wrapper and then the sequence.
	int ctstart = d.decodeSequence();
	ASN1OID ctid = d.decodeObjectIdentifier();
	int start = d.decodeExplicit(ASN1Tag.makeContextTag(0));
	PKCS7 tmp = null;
	if (ctid.equals(DATA)) {
	    tmp = new PKCS7Data();
	} else {
	    tmp = new PKCS7Unknown(ctid);
	}
	tmp.decodeContent(d);
	d.endOf(start);
	d.endOf(ctstart);
	return tmp;
    }
}
