package com.ibm.cfwk.pki;

import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1OID;
import com.ibm.asn1.ASN1Tag;
import com.ibm.asn1.BERDecoder;
import com.ibm.asn1.DEREncoder;
import com.ibm.cfwk.API;
import com.ibm.cfwk.InterfaceErrorException;
import com.ibm.cfwk.Key;
import com.ibm.cfwk.KeyMaterial;
import com.ibm.cfwk.NotFoundException;
import com.ibm.cfwk.key.DSAKey;
import com.ibm.util.BitString;
import com.ibm.util.Util;
import com.ibm.util.x500name.X500Name;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * An X.509 certificate.
 * Provides methods to decode certificates from a byte array, encode them,
 * verify certificates and construct X.509 certificates. <p>
 *
 * The extensions are made available through X509Extensions, which is
 * created with an ExtensionProfile. <p>
 *
 * The hashCode implementation makes it possible to use the class in a
 * Hashtable; fingerprint returns a printable fingerprint string. <p>
 *
 * @see X509Extension
 * @see X509Extensions
 * @see ExtensionProfile
 * @see AlgId
 */
public class X509Cert extends Cert implements Serializable {
private static final long serialVersionUID = -4962959630067088992L;

/**
 * Every transient field is rebuilt from derCert by decodeCertificate, including after
 * deserialization through readObject.
 */
private transient int version;

private transient BigInteger serialNo;
private transient AlgId signatureAlgId;
private transient X500Name issuer;
private transient long notBefore;
private transient long notAfter;
private transient X500Name subject;
private transient SubjectPublicKeyInfo pubkey;
private transient BitString issuerUniqueId;
private transient BitString subjectUniqueId;

private transient ExtensionProfile profile;

private transient X509Extensions extensions;

/**
 * Offset and length in derCert of the whole TBSCertificate TLV, tag and length octets included.
 * verifySignature checks the signature over exactly these bytes.
 */
private transient int toBeSignedStart;
private transient int toBeSignedLength;

/**
 * Offset and length of the Extensions SEQUENCE inside the [3] wrapper. Both are 0 when the
 * certificate carries no extensions.
 */
private transient int extensionsStart;
private transient int extensionsLength;

/**
 * Signature bytes in derCert, without the leading unused-bits octet of the BIT STRING.
 */
private transient int signatureStart;
private transient int signatureLength;

private transient String fingerprint;

/**
 * DER encoding of the whole certificate; the only serialized state,
 * all other fields are decoded from it.
 */
private byte[] derCert;

/**
 * Returns the X.509 version of the certificate (1, 2 or 3).
 */
public int version() { return version; }

/**
 * Returns the issuer's name
 */
public X500Name issuer() { return issuer; }

/**
 * Returns the AlgId used to sign the certificate.
 */
public AlgId signatureKeyAlgId() { return signatureAlgId; }

/**
 * Returns the certificate's serial number. To identify a certificate
 * globally use the issuer's name and the serial number.
 */
public BigInteger serialNo() { return serialNo; }

/**
 * Returns the certificate owner's name
 */
public X500Name subject() { return subject; }

/**
 * Returns the subject's (i.e. certificate owner's) public key, imported
 * through the given API.
 */
public Key subjectKey(API api) {
	return Key.importKeyMaterial(pubkey.material, api);
	}

/**
 * Returns the subject's (i.e. certificate owner's) public key algorithm ID.
 * To get the algorithm used to sign the certificate, call signatureKeyAlgId.
 */
public AlgId subjectKeyAlgId() {
	return pubkey.algId;
	}

/**
 * Returns a copy of the KeyMaterial of the subject's public key.
 */
public KeyMaterial subjectKeyMaterial() {
	return (KeyMaterial) pubkey.material.clone();
	}

/**
 * Returns the size of the subject's public key.
 */
public int subjectKeySize() { return pubkey.material.keySize(); }

/**
 * Returns the issuerUniqueId or null if there is none
 */
public BitString issuerUniqueId() { return issuerUniqueId; }
/**
 * Returns the subjectUniqueId or null if there is none. This
 * always returns null prior to X509v2.
 */
public BitString subjectUniqueId() { return subjectUniqueId; }

/**
 * Returns the certificate notBefore date as a long in the format used by java.util.Date
 */
public long notBefore() { return notBefore; }
/**
 * Returns the certificate notAfter date as a long in the format used by java.util.Date
 */
public long notAfter() { return notAfter; }

/**
 * checks the time validity of the certificate for the given date
 * @param time long compatible with the java.util.Date representation
 */
public boolean isValid(long time) {
	// Both bounds are inclusive, so a time exactly equal to notAfter is still valid.
	if (time >= notBefore && time <= notAfter)
		return true;
	else
		return false;
	}

/**
 * verifies this certificate against an issuer certificate given in a
 * format that the method can handle. <p>
 * Currently the recognized formats are:
 * X509Cert
 */
public int verify(Object cert, API api) {
  // Code 1 is also what verify(X509Cert, API) returns for a certificate outside its validity
  // period.
  if (cert instanceof X509Cert)
	  return verify((X509Cert) cert, api);
  else
	  return 1; // unsupported certificate format

	}

/**
 * Verifies the signature of this certificate with the subject key of the
 * given issuer certificate; it only calls X509Util.toBeVerified on the
 * data and interprets the results. <p>
 * Arguments and error codes as for the verify method.
 *
 * @see #verify(Object, API)
 */
public int verifySignature(X509Cert cert, API api) {
	Key key;
	try {
		// Any failure to import the issuer key, including a null issuer certificate, maps to 16.
		key = cert.subjectKey(api);
		} catch (Exception e) {
		return 16; // issuer key not usable
		}
	// Result codes are 0 (ok), 2 (bad signature) and 8 (algorithm not found). Any other exception
	// during verification is reported as 2.
	try { return X509Util.toBeVerified(signatureAlgId,api,key,
					   derCert, toBeSignedStart, toBeSignedLength,
					   derCert, signatureStart, signatureLength)
		 ? 0   // signature ok
		 : 2;  // bad signature
		} catch (NotFoundException e) {
		return 8; // algorithm not available
		} catch (Exception e) {
		return 2;
		}
	}

/**
 * verifies this certificate against its issuer certificate. arguments
 * and error codes as for the verify method
 * @see #verify(Object, API)
 */
public int verify(X509Cert cert, API api) {

	// The checks run in this order: name, then validity, then signature. A certificate that is
	// both misissued and expired therefore yields 64. Only this certificate's validity is checked,
	// never the issuer's.
	if (!issuer().equals(cert.subject())) return 64; // wrong signer
	if (!isValid(System.currentTimeMillis())) return 1; // outside validity period
	return verifySignature(cert, api);
	}

/**
 * Sets the extension profile to be used
 */
public void setExtensionProfile(ExtensionProfile ep) {
	// Setting the same profile keeps the cached extensions. A different profile drops the cache,
	// so the next extensions() call decodes again.
	if (ep==profile) return;
	extensions=null;
	profile = ep;
	}

/**
 * Retrieves the certificate's X509Extensions using the profile set with
 * setExtensionProfile, or ExtensionProfile.SYSTEM_PROFILE if none was set.
 */
public X509Extensions extensions() throws ASN1Exception, X509Exception {
	if (profile==null)
	    profile = ExtensionProfile.SYSTEM_PROFILE;

	if (extensions==null)
		extensions = extensions(profile);

	return extensions;
	}

/**
 * Retrieves all the certificate's X509Extensions using the designated profile
 */
public X509Extensions extensions(ExtensionProfile ep)
    throws X509Exception, ASN1Exception {

	// Builds a new X509Extensions on every call and does not cache it. For a certificate without
	// extensions, start and length are both 0.
	return new X509Extensions(derCert, extensionsStart, extensionsLength, ep);
	}

/**
 * Returns the encoded (i.e. DER encoded TBSCertificate, signature
 * Alg ID and bitstring) certificate; the returned array is a newly
 * allocated clone, so the application is allowed to modify it without
 * affecting this certificate
 */
public byte[] encode() {
	return derCert.clone();
	}

/**
 * Returns the fingerprint of the certificate
 */
public String fingerprint() {
	// The cache never goes stale: derCert is set only once, because decodeCertificate refuses to
	// run again.
	if (fingerprint==null)
	    fingerprint = X509Util.fingerprint(derCert, 0, derCert.length);

	return fingerprint;
	}

/**
 * X509Certs are equal if their encodings are byte for byte equal.
 * This method should not be used to verify the subject or issuer
 * of a certificate; use verifySignature.
 *
 * @see #verifySignature(X509Cert, API)
 */
public boolean equals(Object obj) {
	if (obj==null || !(obj instanceof X509Cert)) return false;

	X509Cert other = (X509Cert)obj;
	// Comparing lengths first makes the byte comparison run only on equal-sized encodings.
	if (derCert.length != other.derCert.length ||
		Util.arraycmp(derCert, 0, derCert.length,
					  other.derCert, 0, other.derCert.length) != 0)
		return false;
	else
		return true;
	}

/**
 * Returns a hashCode consistent with the equals method, and therefore
 * usable in Hashtables
 */
public int hashCode() {
	// Each byte shifts earlier bits left by 5, so any byte has left the 32-bit int after seven
	// more bytes. The hash therefore depends only on the last seven bytes, which still keeps it
	// consistent with equals.
	int hash=0;
	for (int i=0; i < derCert.length; i++)
		hash=(hash<<5) ^ (derCert[i] & 0xFF);

	return hash;
	}

/**
 * Returns a multi-line text description of the certificate's fields,
 * or null if the description cannot be built.
 */
public String toString() {
	BitString u1 = issuerUniqueId();
	BitString u2 = subjectUniqueId();
	String sig_name = signatureKeyAlgId().toPrettyString();
	// Long algorithm descriptions are cut to 60 characters plus "...", keeping each output line
	// short.
	if (sig_name.length() > 60) sig_name = sig_name.substring(0,60)+"...";
	String key_name = subjectKeyAlgId().toPrettyString();
	if (key_name.length() > 60) key_name = key_name.substring(0,60)+"...";

	// Dates are formatted in the JVM's default time zone.
	DateFormat data = new SimpleDateFormat ("yyyy-MM-dd/HH:mm:ss");
	// Any exception, for example from decoding the extensions, makes toString return null.
	try {
	return "Version:     "+version()+"\n"+
		"Serial No.:  "+serialNo()+"\n"+
		"Sig. Alg.:   "+sig_name+"\n"+
		"Issuer:      "+issuer()+"\n"+
		"Validity:    "+data.format(new Date(notBefore))+" - "+
		data.format(new Date(notAfter))+"\n"+
		"Subject:     "+subject()+"\n"+
		"Key Alg.:    "+key_name+"\n"+
		"Key mat.:    "+pubkey.material.toString()+"\n"+

		"Issuer UID:  "+ (u1==null?"none":u1.toBigInteger(true).toString())+"\n"+
        "Subject UID: "+ (u2==null?"none":u2.toBigInteger(true).toString())+"\n"+

		"Signature:   "+ (signatureLength*8)+" bits = "+
		signatureLength+" bytes"+"\n"+

		"Extensions:  "+extensions().numberOfExtensions()+
		" (critical: "+extensions().numberOfCriticalExtensions()+")\n";

    } catch (Exception e) { return null; }
	}

/**
 * Custom deserialization method; decodes the certificate from the
 * DER encoded value it was serialized with
 */
private void readObject(ObjectInputStream ois)
		throws IOException, ClassNotFoundException,
			ASN1Exception, InterfaceErrorException {

	// Only derCert is non-transient, so it is the only field restored here.
	ois.defaultReadObject();

	// derCert must be null before the call, because decodeCertificate throws when it is already
	// set. The bytes are then copied back into a new array.
	byte[] tmp = derCert; derCert = null;
	decodeCertificate(tmp, 0, tmp.length);
	}

/**
 * Reads the DER encoded certificate and initializes this X509Cert.
 * Throws an InterfaceErrorException if it is called more than once for
 * the same X509Cert, so that after one call the object is immutable. <p>
 * The certificate is not verified.
 */
public final X509Cert decodeCertificate(byte[] bytes)
	throws InterfaceErrorException, ASN1Exception {
	return decodeCertificate(bytes, 0, bytes.length);
	}
/**
 * same as decodeCertificate but works from an offset and for a given
 * length
 */
public X509Cert decodeCertificate(byte[] buffer, int offset, int length)
	throws InterfaceErrorException, ASN1Exception {
	// This makes decoding one-shot. derCert is assigned before parsing, so even a failed decode
	// leaves the object unable to decode again.
	if	(derCert!=null)
		throw new InterfaceErrorException(
				InterfaceErrorException.INVALID_STATE_FOR_THIS_OPERATION,
				"Cannot reinitialize certificate",
            "Invalid state for this operation");

	// The private copy keeps later changes to the caller's buffer from affecting this certificate.
	derCert = new byte[length];
	System.arraycopy(buffer, offset, derCert, 0, length);

	try {
		BERDecoder der = new BERDecoder(derCert);
		int save = der.decodeSequence(); // Certificate

        // These are read before the TBS sequence is entered, so they cover the full TBS TLV rather
        // than only its contents.
        toBeSignedStart  = der.getTLVOffset();

        toBeSignedLength = der.getTLVLength();

		int tbs = der.decodeSequence(); // TBS sequence
		int saved;
		int tag = ASN1Tag.makeContextTag(0);
		// An absent [0] field means the DEFAULT v1.
		if (!der.nextIsDefault(tag)) {
			saved = der.decodeExplicit(tag);
			// The encoded value counts from 0, so an encoded 2 means version 3.
			version = der.decodeIntegerAsInt() + 1;  // note -- start counting from version 1
			der.endOf(saved);
		} else   version = 1;   // default

		serialNo = der.decodeInteger();
		// The inner signature AlgId is the one kept; the outer copy at the end of the certificate
		// is only parsed to advance the decoder.
		signatureAlgId = AlgId.make(der);

		issuer = new X500Name(der);
		saved = der.decodeSequence();
		// 24 is the universal tag of GeneralizedTime
		notBefore = (der.peekNextTag()==24
					 ?der.decodeGeneralizedTime()
					 :der.decodeUTCTime()).getTime().getTime();
		notAfter  = (der.peekNextTag()==24
					 ?der.decodeGeneralizedTime()
					 :der.decodeUTCTime()).getTime().getTime();
		der.endOf(saved);

		subject  = new X500Name(der);

		pubkey = new SubjectPublicKeyInfo();
		pubkey.decode(der,signatureAlgId);

		int optional = ASN1Tag.makeContextTag(1);
		// The branch is entered when the [1] field is present. It is read as an implicitly tagged
		// BIT STRING and allowed only from version 2 on.
		if (!der.nextIsOptional(optional)) {
			der.nextIsImplicit(optional);
		if (version == 1)
			throw new X509Exception(X509Exception.FIELD_NOT_ALLOWED_FOR_VERSION,
					"Issuer unique ID not allowed in version 1", "Field not allowed for version");
		else
			issuerUniqueId = der.decodeBitString();
		}
		optional = ASN1Tag.makeContextTag(2);
		if (!der.nextIsOptional(optional)) {
			der.nextIsImplicit(optional);
		if (version == 1)
			throw new X509Exception(X509Exception.FIELD_NOT_ALLOWED_FOR_VERSION,
					"Subject unique ID not allowed in version 1", "Field not allowed for version");
		else
			subjectUniqueId = der.decodeBitString();
		}
		optional = ASN1Tag.makeContextTag(3);
		// Extensions require version 3, so versions 1 and 2 are both rejected here.
		if (!der.nextIsOptional(optional)) { // version >=3
			if (version<3) throw new X509Exception(X509Exception.FIELD_NOT_ALLOWED_FOR_VERSION,
					"Extensions not allowed in version 1 and 2", "Field not allowed for version");
			saved=der.decodeExplicit(optional);

			// Only the position of the Extensions SEQUENCE is recorded here and its contents are
			// skipped. extensions() decodes them later from these offsets.
			extensionsStart  = der.getTLVOffset();

			extensionsLength = der.getTLVLength();

			der.skipNext();

			der.endOf(saved);
		} else {
			extensionsStart = extensionsLength = 0;
			}

		der.endOf(tbs);  // to next : signatureAlgId

		AlgId.make(der);    // outer signature algorithm, not kept

		// skip the unused-bits octet of the signature bitstring
		signatureStart = der.getValueOffset()+1;

		// The unused-bits octet is excluded from the length. For example, a BIT STRING value of
		// 257 bytes gives a 256-byte signature.
		signatureLength= der.getValueLength()-1;
		der.skipNext();

		// The unused-bits octet must be 0, so the signature is a whole number of bytes.
		if (derCert[signatureStart-1] != 0)
		    throw new X509Exception(X509Exception.SIGNATURE_BITSTRING_ODD_LENGTH,
			    "not a multiple of 8",
				"Signature bitstring odd length");

		der.endOf(save);
		} catch (ASN1Exception e) {
			throw e;
		} catch (Exception e) {
			throw new X509Exception(X509Exception.EXCEPTION_OCCURRED, null, "Exception Occurred", e);
			}

	return this;
	}

/**
 * Creates a certificate initialized from the DER encoded bytes;
 * <pre>
 *   X509Cert cert = new X509Cert();
 *   cert.decodeCertificate(octets, offset, length);
 * </pre>
 * is equivalent to
 * <pre>
 *   X509Cert cert = new X509Cert(octets, offset, length);
 * </pre>
 * @param octets a byte array containing the DER encoded certificate
 * @param offset the starting point to read
 * @param length the length to read
 */
public X509Cert(byte[] octets, int offset, int length)
	throws ASN1Exception, InterfaceErrorException {
	decodeCertificate(octets, offset, length);
	}

/**
 * Same as X509Cert(octets, 0, octets.length)
 */
public X509Cert(byte[] octets) throws ASN1Exception, InterfaceErrorException {
	decodeCertificate(octets, 0, octets.length);
	}

/**
 * Does nothing; a subsequent call to decodeCertificate must be used
 * to populate the object.
 */
public X509Cert() {}

/**
 * Creates and signs an X.509 certificate and returns its encoding.
 * The version (1, 2 or 3) is chosen from the presence of extensions
 * and unique IDs. Only RSA and DSA signature keys are supported.
 *
 * @param api the API used for key export and signing
 * @param serialNo the certificate serial no.
 * @param issuer the issuer name
 * @param subject the subject name
 * @param sigAlgObj the signature algorithm; if null, sigAlgOID is used
 * @param sigAlgOID the signature algorithm OID; if null, it is derived
 *					from sigAlgObj with AssortedIDs.algOID(Object)
 * @param signatureKey the private key used for the signature
 * @param subjAlgOID the subject key algorithm OID used for DSA subject keys
 *					sharing the signer's parameters; AssortedIDs.x9_57_dsa if null
 * @param subjectKey the subject key, either a Key or a KeyMaterial
 * @param notBefore the beginning of the certificate validity date
 * @param notAfter the end of the certificate validity date
 * @param issuerUniqueID the issuer unique ID or null
 * @param subjectUniqueID the subject unique ID or null
 * @param extensions the extensions or null; null entries are skipped
 *
 * @see AssortedIDs#algOID(Object)
 */

public static byte[] makeX509Cert(API api, BigInteger serialNo,
		X500Name issuer, X500Name subject,
		Object  sigAlgObj, ASN1OID sigAlgOID, Key signatureKey,
		ASN1OID subjAlgOID, Object subjectKey,
		long notBefore, long notAfter,
		BitString issuerUniqueID, BitString subjectUniqueID,
		X509Extension[] extensions) throws ASN1Exception
	{

	// perform checking and normalization
	if (sigAlgObj==null) sigAlgObj = sigAlgOID;
	// At least one of sigAlgObj and sigAlgOID must be given. When only the object is given, the
	// OID is derived from it; if no OID can be derived, ILLEGAL_VALUE is thrown.
	if (sigAlgOID ==null)
		if ((sigAlgOID = AssortedIDs.algOID(sigAlgObj)) ==null)
			throw new InterfaceErrorException(
				InterfaceErrorException.ILLEGAL_VALUE,
				"5 "+sigAlgObj,
                "Illegal value");

	// An array holding only null entries is treated as no extensions, so it does not force version
	// 3.
	if (extensions != null) {
		int count = 0;
		for (int i=0; i < extensions.length; i++)
			count += (extensions[i]==null)?0:1;

		if (count==0)
			extensions = null;
		}


	// determine the correct version of X509 required for the fields being added
	int version = 1;
	// Extensions force version 3 even when unique IDs are present. Unique IDs alone give version
	// 2; otherwise the version is 1.
	if (extensions != null && extensions.length > 0)
		version = 3;
	else if (issuerUniqueID != null || subjectUniqueID != null)
		version = 2;

	try {
	AlgId tbsSigAlgId;
	// A null signatureKey fails here and reaches the caller as an X509Exception through the catch
	// below.
	String keyType = signatureKey.keyType();

	// RSA signatures use an AlgId with NULL parameters.
	if      (keyType == "RSA/private" ||
		 keyType == "RSA/private/CRT")
		(tbsSigAlgId = new AlgId()).init(sigAlgOID, AlgId.NULL);

	else if (keyType == "DSA/private") {
		try { // read the public parameters from the private key ...
			// The DSA domain parameters p, q and g of the signing key go into the TBS signature
			// AlgId.
			DSAKey dp = (DSAKey) signatureKey.
								convertKey("DSA/param", null).
									exportKeyMaterial(api);

			tbsSigAlgId = new DSAAlgId(sigAlgOID, dp.prime, dp.subPrime, dp.base);
			} catch (Exception e1) {
				throw new X509Exception(X509Exception.EXCEPTION_OCCURRED, null, "Exception occurred", e1);
			}

		} else throw new InterfaceErrorException(
				InterfaceErrorException.ILLEGAL_VALUE,
				" 7 "+signatureKey,
                "Illegal value");



		SubjectPublicKeyInfo spki = new SubjectPublicKeyInfo();

		spki.material = (subjectKey instanceof KeyMaterial)
		    ?(KeyMaterial)subjectKey
			:((Key)subjectKey).exportKeyMaterial(api);

		// When the subject's DSA key has the same p, q and g as the signer, its
		// SubjectPublicKeyInfo gets NULL parameters instead of repeating them. All three values
		// must match for this to happen.
		if (spki.material instanceof DSAKey && tbsSigAlgId instanceof DSAAlgId) {

			DSAAlgId tbsDSA = (DSAAlgId) tbsSigAlgId;
			DSAKey   spkiKeySpec = (DSAKey) spki.material;

			if (tbsDSA.prime1().equals(spkiKeySpec.prime) &&
				tbsDSA.prime2().equals(spkiKeySpec.subPrime) &&
				tbsDSA.base().equals(spkiKeySpec.base))
					(spki.algId = new AlgId())
					 .init((subjAlgOID==null)?AssortedIDs.x9_57_dsa:subjAlgOID,
											  AlgId.NULL);
			}

		DEREncoder der = new DEREncoder();
		int save = der.encodeSequence(); // TBS sequence
		int saved;
		int tag = ASN1Tag.makeContextTag(0);

		// Version 1 is the DEFAULT and is therefore omitted. Other versions are encoded minus one,
		// so 3 is written as 2, which mirrors decodeCertificate.
		if (version!=1) {
			saved= der.encodeExplicit(tag);
			der.encodeInteger(version-1);
			der.endOf(saved);
			}

		der.encodeInteger(serialNo);
		tbsSigAlgId.encode(der);
		issuer.encode(der);

		saved = der.encodeSequence(); // validity

		X509Util.encodeTime(notBefore, der);
		X509Util.encodeTime(notAfter,  der);
		der.endOf(saved);

		subject.encode(der);
		spki.encode(der);

		// Unique IDs use implicit [1] and [2] BIT STRINGs, matching what decodeCertificate reads.
		if (issuerUniqueID != null) {
			int tag1 = ASN1Tag.makeContextTag(1);
			der.nextIsImplicit(tag1);
			der.encodeBitString(issuerUniqueID);
			}
		if (subjectUniqueID != null) {
			int tag1 = ASN1Tag.makeContextTag(2);
			der.nextIsImplicit(tag1);
			der.encodeBitString(subjectUniqueID);
			}

		if (extensions != null && extensions.length > 0) {
			tag=ASN1Tag.makeContextTag(3);
			saved=der.encodeExplicit(tag);
			// Extensions are SEQUENCE OF instead of SET OF
			int saved1 = der.encodeSequenceOf();
			// Null entries are skipped and the remaining extensions keep their order.
			for (int i=0; i < extensions.length; i++) {
				if (extensions[i] != null)
					extensions[i].encode(der);
				}
			der.endOf(saved1 );
			der.endOf(saved);
			}

		der.endOf(save);
		byte[] data = der.toByteArray();

		return X509Util.toBeSigned(sigAlgObj, sigAlgOID, api, signatureKey, data, 0, data.length);
        } catch (ASN1Exception e) {
        		throw e;
        } catch (Exception e) {
				throw new X509Exception(X509Exception.EXCEPTION_OCCURRED, null, "Exception occurred", e);
        }
        }
	}
