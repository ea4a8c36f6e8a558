/*
 * Describes a 64-byte-block, 20-byte digest that is either SHA-1 or the older SHA variant. The old
 * flag, set by the constructor or by initAlgorithm, is passed to each SHAEngine it creates.
 */
package com.ibm.cfwk.builtin;

import com.ibm.cfwk.Digest;
import com.ibm.cfwk.DigestEngine;
import com.ibm.cfwk.GenericAlgorithmInit;

final class SHA1 extends Digest implements GenericAlgorithmInit
{
    final static int BLOCKSIZE = 64;
    final static int DIGESTSIZE = 20;

    boolean          old = false;

    public int blockSize()
    {    return BLOCKSIZE;    }

    public int digestSize()
    {    return DIGESTSIZE;    }

    public DigestEngine makeDigestEngine()
    {    	return new SHAEngine(old);    }

    public void initAlgorithm(String[] params)
    {
        super.initAlgorithm(params[0]);
        // any parameter other than "1" selects the original SHA
        old = (params[0].compareTo("1") != 0);
    }

    SHA1()
    {        }

    SHA1(boolean old)
    {
    	// The name registered with the superclass matches the variant chosen.
    	super (old ? "SHA" : "SHA1");
    	this.old = old;
    }
}
