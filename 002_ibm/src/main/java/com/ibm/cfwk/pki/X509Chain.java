package com.ibm.cfwk.pki;

import com.ibm.cfwk.API;
import com.ibm.cfwk.InterfaceErrorException;

import java.io.Serializable;

/**
 * A read-only container for a non-empty chain of X.509 certificates.
 * The class doesn't guarantee that all entries are in a proper order;
 * verifySignatures can be used to check the consistency of the chain.
 */

public final class X509Chain implements Serializable {
private static final long serialVersionUID = 8376481706264954196L;

private X509Cert[] chain;




/**
 * The first element in the array is the site certificate, the second
 * is the certificate that is used to verify it, and so on. The last
 * element is the root certificate of the chain.
 *
 * @param cc The certificates, ordered from the site certificate to the
 *           root certificate; must not be empty.
 */
public X509Chain(X509Cert[] cc) throws InterfaceErrorException {
	// A null array fails here. Rejecting an empty array guarantees that length() is at least 1.
	if (cc.length==0)
		throw new InterfaceErrorException(
				InterfaceErrorException.ILLEGAL_VALUE,
				"0 "+cc.length,
                "Illegal value");

	// Only the array is copied; the certificates themselves are shared with the caller.
	chain = cc.clone();
	}

/**
 * used by clone
 */
X509Chain() {}

/**
 * returns the number of entries in the chain.
 * The return value is always greater than zero
 * because the public constructor of the class
 * requires at least one element.
 */
public int length() { return chain.length; }

/**
 * Returns the site certificate
 */
public X509Cert siteCert() { return chain[SITE]; }
/**
 * Returns the root certificate
 */
public X509Cert rootCert() {
	int i=chain.length-1;
	// For a chain built by the public constructor, i is the last index and never negative.
	return chain[(i<0)?chain.length-1:i]; }

/**
 * returns the i-th certificate; if i is negative (e.g. ROOT),
 * returns the root certificate
 */
public X509Cert cert(int i) {
	// Any negative index, not only ROOT, selects the root. An index at or past length() throws
	// ArrayIndexOutOfBoundsException.
	return chain[(i<0)?chain.length-1:i];
	}

/**
 * returns a copy of the certificate array; replacing its
 * elements has no effect on the chain
 */
public X509Cert[] getCertArray() {
	return chain.clone();
	}

/**
 * The chains are equal if the arrays contain the same (according
 * to X509Cert.equals) certificates in the same order.
 */
public boolean equals(Object obj) {
	if (obj == null || !getClass().equals(obj.getClass()))
		return false;

	X509Chain that = (X509Chain) obj;

	if (this.chain.length!=that.chain.length)
		return false;

	for (int i=0; i < this.chain.length; i++)
		if (!this.chain[i].equals(that.chain[i]))
			return false;

	return true;
	}

/**
 * Returns a new X509Chain sharing this chain's certificate array.
 */
public Object clone() {
	X509Chain v = new X509Chain();
	// The array can be shared because no method writes into it after construction.
	v.chain = this.chain;
	return v;
	}

/**
 * verify the consistency of this chain. This method verifies
 * the signature of all certificates. It does NOT verify other attributes
 * of the certificates in the chain (validity dates, extensions, ...)
 * @see X509Cert#verifySignature(X509Cert, API)
 */
public boolean verifySignatures(API api) {
  boolean r = true;
  // Each certificate is checked with the key of the next one. The root is not checked against
  // itself, so a one-element chain returns true.
  for (int i=1; i < chain.length; i++) {
	  // &= does not short-circuit, so every pair is verified even after a failure. Only result
	  // code 0 counts as success.
	  r&=chain[i-1].verifySignature(chain[i], api)==0;
	  }
	return r;
  }

/**
 * returns the certificate chain in reversed order, i.e. from the
 * root certificate to the site certificate.
 */
public X509Chain reverse() {
	X509Cert[] ar = new X509Cert[chain.length];

	try {
		for (int i=0; i < chain.length; i++)
			ar[i] = chain[chain.length-(i+1)];

		return new X509Chain(ar);
		} catch (InterfaceErrorException e1) {}   // will never happen

	return null;
	}





/**
 * the first certificate in the chain
 */
public static final int SITE = 0;

/**
 * the last certificate in the chain; can be used as a parameter
 * for <code>cert(int i)</code>
 */
public static final int ROOT = -1;




	}
