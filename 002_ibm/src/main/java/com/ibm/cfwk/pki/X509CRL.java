/*
 * Parses a DER-encoded X.509 CRL into a private byte copy and records where the signed portion,
 * the signature value and the extensions lie within it. decodeCRL decodes header fields and
 * revoked entries at once. extensions() decodes the extensions lazily under the current
 * ExtensionProfile and also refreshes each entry's extensions. Only the byte copy is serialized,
 * so readObject re-runs decodeCRL to rebuild the rest. verify hands the recorded offsets to
 * X509Util, and the static makeX509CRL builds and signs a new CRL from its parts.
 */
package com.ibm.cfwk.pki;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1OID;
import com.ibm.asn1.ASN1Tag;
import com.ibm.asn1.BERDecoder;
import com.ibm.asn1.DEREncoder;
import com.ibm.cfwk.API;
import com.ibm.cfwk.BadParameterException;
import com.ibm.cfwk.FailedException;
import com.ibm.cfwk.Key;
import com.ibm.cfwk.MalformedDataException;
import com.ibm.util.Util;
import com.ibm.util.x500name.X500Name;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class X509CRL implements Serializable
{ 
    static final long       serialVersionUID    =   -4578055245592292645L;

    /**
     * Revocation reason codes; no constant is defined for 7.
     */
    public static final int UNSPECIFIED = 0;
    public static final int KEY_COMPROMISE = 1;
    public static final int CA_COMPROMISE = 2;
    public static final int AFFILIATION_CHANGED = 3;
    public static final int SUPERCEDED = 4;
    public static final int CESSATION_OF_OPERATION = 5;
    public static final int CERTIFICATE_HOLD = 6;
    public static final int REMOVE_FROM_CRL = 8;


    // the only serialized state; everything else is decoded from it
    private byte[] derData;
    /**
     * Offsets and lengths into derData, filled by decodeCRL and used by verify and extensions().
     */
    private transient int toBeSignedStart;
    private transient int toBeSignedLength;
    private transient int signatureStart;
    private transient int signatureLength;
    private transient int extensionsStart;
    private transient int extensionsLength;

    /**
     * The decoded version is one more than the encoded integer, and 1 when the integer is absent,
     * so an encoded 1 yields 2.
     */
    private transient int version;
    private transient AlgId signatureAlgId;
    private transient X500Name issuer;
    /**
     * Both times are milliseconds since the epoch; nextUpdate stays 0 when the CRL omits it.
     */
    private transient long thisUpdate;
    private transient long nextUpdate;
    private transient X509CRLEntry[] entries;
    private transient X509Extensions extensions;
    private transient ExtensionProfile profile;



    /** Return the version of this CRL (currently 1 or 2)
     */
    public int version ()
    {
	return version;
    }
    

    /** Return the component's signer / issuer.
     */
    public X500Name issuer ()
    {
	return issuer;
    }


    /** Return time when this CRL was issued.
     */
    public long thisUpdate ()
    {
	return thisUpdate;
    }


    /** Return time when the next CRL will be issued (or 0 if not set)
     */
    public long nextUpdate ()
    {
	return nextUpdate;
    }


    /// return the signature algorithm
    ///
    public AlgId signatureKeyAlgId ()
    {
	return signatureAlgId;
    }



    /** Return the number of revoked certificates in this CRL
     *  (or -1 if there are none).
     */
    public int numberOfEntries ()
    {
	// A revoked list that is present but empty gives 0, while a missing list gives -1.
	if (entries == null) return -1;

	return entries.length;
    }


    /** Return the n-th revoked certificate in this CRL.
     */
    public X509CRLEntry entry (int index)
    {
	return entries[index];
    }


    
    /** Set the extension profile to be used to decode any extension
     *  holding structure related to this CRL.
     */
    public void setExtensionProfile (ExtensionProfile profile) 
    {
	// Setting the same profile keeps the cached extensions; a different one drops them so the next
	// extensions() call decodes again under it.
	if (profile == this.profile) return;

	this.extensions = null;
	this.profile = profile;
    }



    /** Return the extensions of this CRL (which might be empty)
     */
    public X509Extensions extensions ()
    {
	if (profile == null) profile = ExtensionProfile.SYSTEM_PROFILE;

	if (extensions == null)
	{
	    try
	    {
		extensions = new X509Extensions(derData, 
						extensionsStart, 
						extensionsLength, 
						profile);

		// Entry extensions are re-decoded with the same profile so they match the CRL's own.
		if (entries != null)
		{
		    for (int i = 0; i < entries.length; i++)
		    {
			entries[i].updateExtensions(derData, profile);
		    }
		}
	    }
	    catch (Exception ex)
	    {
		// On failure the cache stays null, so a later call tries again.
		throw new FailedException("Could not decode CRL extensions", ex);
	    }
	}

	return extensions;
    }



    public byte[] encode ()
    {
	// A copy is returned because the stored offsets refer into derData.
	return derData.clone();
    }


    public boolean verify (Key key, API api) 
    {
	return X509Util.toBeVerified(signatureAlgId,
				     api, 
				     key, 
				     derData, toBeSignedStart, toBeSignedLength,
				     derData, signatureStart, signatureLength);
    }


    public boolean equals (Object o)
    {
	if (o == null || !getClass().equals(o.getClass())) return false;

	X509CRL crl = (X509CRL) o;

	if (derData.length != crl.derData.length) return false;

	return Util.arraycmp(derData, 0, derData.length, 
			     crl.derData, 0, crl.derData.length) == 0;
    }


    public int hashCode ()
    {
	int sum = 0;
	int i = 0;

	while (i < derData.length)
	{
	    // Each byte is XORed in after a five-bit shift, e.g. bytes 0x01, 0x02 give 1 then (1<<5)^2
	    // = 34; earlier bytes shift out of the int, so only the last seven bytes affect the
	    // result.
	    sum = sum << 5 ^ ( derData[i++] & 0xFF);
	}

	return sum;
    }


    public String toString ()
    {
	String sig = signatureKeyAlgId().toPrettyString();

	if (sig.length() > 60)
	{
	    sig = sig.substring(0, 60) + "...";
	}

	// Called for its side effect of filling the extensions field, which the last line
	// dereferences.
	extensions();
	
	DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd/HH:mm:ss");
	
	// The signature line reports bits as bytes times eight, e.g. 256 bytes as 2048 bits.
	return "Version:     " + version() + "\n"
	    +  "Sig. Alg.:   " + sig + "\n"
	    +  "Issuer:      " + issuer() + "\n"
	    +  "This Update: " + fmt.format(new Date(thisUpdate))
	    +   (nextUpdate == 0 ? "" : "\nNext Update: " + fmt.format(new Date(nextUpdate)))
	    + "\n"
	    +  "Signature:   " + (signatureLength<<3) + " bits = " + signatureLength + " bytes\n"
	    +  "Entries:     " + (entries == null ? "none" : Integer.toString(entries.length)) + "\n"
	    +  "Extensions:  " + extensions.numberOfExtensions() + " / critical: " + extensions.numberOfCriticalExtensions() + "\n"; 
    }


    private void readObject (ObjectInputStream oin) throws IOException, ClassNotFoundException
    {
	oin.defaultReadObject();
	
	byte[] enc = derData;

	// defaultReadObject restored only derData; clearing it lets decodeCRL, which refuses an
	// already set derData, parse it again and rebuild every transient field.
	this.derData = null;

	decodeCRL(enc, 0, enc.length);
    }

    

    public final X509CRL decodeCRL (byte[] enc)
    {
	return decodeCRL(enc, 0, enc.length);
    }


    public X509CRL decodeCRL (byte[] byteBuffer, int beginOffset, int length)
    {
	// Each instance is decoded once; a second call throws.
	if (derData != null) throw new FailedException("Cannot reinitialize CRL");

	derData = new byte[length];
	
	// Copying keeps later changes to the caller's buffer from shifting what the stored offsets
	// point at.
	System.arraycopy(byteBuffer, beginOffset, derData, 0, length);
	
	try
	{
	    BERDecoder data = new BERDecoder(derData);

	    int mark1 = data.decodeSequence();
	    {
		// The offset and length describe the TLV decoded next, the inner to-be-signed sequence
		// that verify passes on.
		toBeSignedStart = data.getTLVOffset();
		toBeSignedLength = data.getTLVLength();

		int mark2 = data.decodeSequence();

		{
		    // version is optional (INTEGER, tag 2)
		    version = ( data.nextIsOptional(2) ) ? 1 : ( 1 + data.decodeIntegerAsInt() );

		    signatureAlgId = AlgId.make(data);

		    issuer = new X500Name(data);

		    // tag 24 = GeneralizedTime, tag 23 = UTCTime
		    thisUpdate = (
			( data.peekNextTag() == 24 )
			?
			data.decodeGeneralizedTime()
			:
			data.decodeUTCTime() ).getTime().getTime();

		    // nextUpdate is optional; it is read only when the next tag is one of the two time
		    // tags.
		    nextUpdate = 0;

		    int tag = data.peekNextTag();

		    if (tag == 23 || tag == 24)
		    {
			nextUpdate = (
			    ( data.peekNextTag() == 24 )
			    ?
			    data.decodeGeneralizedTime()
			    :
			    data.decodeUTCTime() ).getTime().getTime();
		    }

		    // revoked certificates (SEQUENCE, tag 16)
		    if (!data.nextIsOptional(16))
		    {
			// Entries are parsed one at a time until the revoked sequence ends, each given this
			// CRL, then copied into an array.
			Vector tmpEntries = new Vector();


			int mark3 = data.decodeSequence(); // rctd


			while (!data.endOf(mark3))
			{
			    tmpEntries.addElement(new X509CRLEntry(data, this));
			}


			entries = new X509CRLEntry[tmpEntries.size()];


			tmpEntries.copyInto(entries);
		    }
		    
		    if (!data.nextIsOptional(ASN1Tag.makeContextTag(0)))
		    {
			// The extensions sequence inside the explicit [0] wrapper is only located and skipped
			// here, and extensions() decodes it later; without the wrapper, start and length are
			// 0.
			int explicitEnd = data.decodeExplicit(ASN1Tag.makeContextTag(0));
			
			extensionsStart = data.getTLVOffset();
			extensionsLength = data.getTLVLength();
			
			data.skipNext();
			data.endOf(explicitEnd);
		    }
		    else
		    {
			extensionsStart = 0;
			extensionsLength = 0;
		    }
		}

		data.endOf(mark2);

		// The outer signature algorithm is parsed and discarded; signatureAlgId comes from inside
		// the signed portion.
		AlgId.make(data);

		// skip the leading unused-bits byte of the signature bitstring
		signatureStart = data.getValueOffset() + 1;
		// For example, a 257-byte bitstring value gives a 256-byte signature starting one byte in.
		signatureLength = data.getValueLength() - 1;

		data.skipNext();

		data.endOf(mark1);
	    }
	}
	catch (Exception ex)
	{
	    throw new FailedException("Could not parse X509 CRL", ex);
	}


	// The unused-bits byte must be zero; this check sits outside the try, so its
	// MalformedDataException is not wrapped as FailedException.
	if (derData[signatureStart - 1] != 0)
	{
	    throw new MalformedDataException("Signature bitstring has odd length - not a multiple of 8");
	}

	return this;
    }




    /**************************************************************
     *
     * Constructors
     *
     *************************************************************/




    /** Decode a x509 CRL from supplied DER-encoded byte array.
     */
    public X509CRL (byte[] byteBuffer)
    {
	decodeCRL(byteBuffer, 0, byteBuffer.length);
    }


    /** Decode a X509 CRL from supplied DER-encoded byte array.
     */
    public X509CRL (byte[] byteBuffer, int beginOffset, int length)
    {
	decodeCRL(byteBuffer, beginOffset, length);
    }



    
    /**************************************************************
     *
     *  Static methods
     *
     **************************************************************/

    /** Sign (create) a X509 CRL with the given entries and extensions.
     */
    public static byte[] makeX509CRL (API              api,
				      Object           signatureAlgorithm, 
				      ASN1OID          signatureAlgorithmOID,
				      Key              signatureKey, 
				      X500Name         issuerName, 
				      long             thisUpdate,
				      long             nextUpdate,
				      Object[]         entries,
				      X509Extension[]  extensions)
    {
	// A null algorithm object falls back to the OID, and a null OID is inferred from the
	// algorithm. When neither gives an OID, BadParameterException is thrown before any encoding.
	if (signatureAlgorithm == null) signatureAlgorithm = signatureAlgorithmOID;
	
	if (signatureAlgorithmOID == null 
	    && 
	    (signatureAlgorithmOID = AssortedIDs.algOID(signatureAlgorithm)) == null
	    )
	{
	    throw new BadParameterException("Cannot infer algorithm's ASN.1 OID: " 
					    + signatureAlgorithm);
	}


	int e, mark1, mark2, mark3;

	try
	{
	    DEREncoder enc = new DEREncoder();

	    AlgId sigAlgId;

	    mark1 = enc.encodeSequence();
	    {
		// version 2 (1 = syntax version)

		enc.encodeInteger(1);

		// signature algorithm

		( sigAlgId = new AlgId() ).init(signatureAlgorithmOID, AlgId.NULL).encode(enc);

		/* issuer name */

		issuerName.encode(enc);

		X509Util.encodeTime(thisUpdate, enc);

		// A nextUpdate of 0 or less is left out, matching the 0 that decodeCRL reports for a
		// missing value.
		if (nextUpdate > 0)
		{
		    X509Util.encodeTime(nextUpdate, enc);
		}

		// entries

		if (entries != null)
		{
		    // Each entry is either an X509CRLEntry encoded in place or a byte array inserted as
		    // already encoded; any other type fails the cast and surfaces as FailedException.
		    mark2 = enc.encodeSequence();
		    {
			for (int i = 0; i < entries.length; i++)
			{
			    if (entries[i] instanceof X509CRLEntry)
			    {
				((X509CRLEntry)entries[i]).encode(enc);
			    }
			    else
			    {
				enc.encodeAny((byte[])entries[i]);
			    }
			}
		    }
		    enc.endOf(mark2);
		}

		// any extensions ?

		if (extensions != null)
		{
		    // Leading nulls are skipped to find the first real extension; if every element is null
		    // the [0] wrapper is not written at all, and later nulls are skipped too.
		    for (e = 0; e < extensions.length && extensions[e] == null; e++);

		    if (e < extensions.length)
		    {
			mark2 = enc.encodeExplicit(ASN1Tag.makeContextTag(0));

			{
			    mark3 = enc.encodeSequence();
			    {
				for (; e < extensions.length; e++)
				{
				    if (extensions[e] != null)
				    {
					extensions[e].encode(enc);
				    }
				}
			    }
			    enc.endOf(mark3);
			}
			enc.endOf(mark2);
		    }
		}
	    }
	    enc.endOf(mark1);

	    // Only the to-be-signed sequence is built here; X509Util.toBeSigned signs it and its
	    // result is returned.
	    byte[] toBeSigned = enc.toByteArray();

	    /* (2) sign the /toBeSigned/ portion */

	    return X509Util.toBeSigned(signatureAlgorithm,
				       signatureAlgorithmOID,
				       api, signatureKey, toBeSigned, 0, toBeSigned.length);
	}
	catch (Exception ex)
	{
	    throw new FailedException("Failed to construct X509 CRL", ex);
	}
    }

}
