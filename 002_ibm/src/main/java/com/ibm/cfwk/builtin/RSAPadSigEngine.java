package com.ibm.cfwk.builtin;

import com.ibm.cfwk.CipherEngine;
import com.ibm.cfwk.DigestEngine;
import com.ibm.cfwk.MalformedDataException;
import com.ibm.cfwk.SignatureEngine;
import com.ibm.util.Util;

// internal utility class to generate signature algorithms from an
// RSAEngine and a sequence of formatting routines, including padding
// and ASN.1-style digest encoding

final class RSAPadSigEngine extends SignatureEngine
{
  // the underlying raw RSA en/decryption engine

  private       CipherEngine rsaEngine;

  // the padding algorithm (1=PKCS, 2=ISO9796)

  private int   padType;

  // the underlying digest engine (if the RSA signature scheme incorporates
  // a hash algorithm)

  private DigestEngine digestEngine;

  // this prefix is put in front of the digest value to make an ASN.1
  // style DigestInfo string (if 'digestEngine' is not null)

  private byte[] digestInfo;
  private int    keySize;

  // overrides of mother class

  public void reset(Object param) {
    super.reset(param);
    rsaEngine.reset();
    if (digestEngine != null)
      digestEngine.reset();
  }

  private static void throwIllegalInputSize()
    { throw new MalformedDataException("Illegal input size for RSA based signature - Cannot pad"); }

  // this utility routine calculates a padding of an array according to
  // ISO9796, assuming a given key-size in bits (len*16 must not exceed
  // keysize+2)

  private static byte[]
  padISO9796
    (byte   in[],
     int    off,
     int    len,
     int    keysize) {
    keysize--;
    if (len * 16 > keysize + 3)
      throw new MalformedDataException("Input too big for ISO9796 padding");
    byte   pad[] = new byte[(keysize + 7) / 8],
           m;

    // copy input array to end of pad

    int l = pad.length/2;
    for (int i=0; i < l; i++)
      pad[pad.length-1-2*i] = in[off + len - 1 - i % len];
    if ((pad.length & 1) != 0)
      pad[0] = in[off + len - 1 - (pad.length/2) % len];

    // permutate hexvalues of pad

    for (int i=0; i < l; i++) {
      int j = pad.length-1-2*i;
      pad[j-1] = (byte)((perm[pad[j]>>>4 & 15]<<4) | perm[pad[j] & 15]);
    }

    // make MSG

    pad[pad.length-2*len] ^= 1;         // msg - MSb is 0
    m = (byte)((1<<(keysize%8))-1);     // msg - grow to MSb of keysize
    pad[0] &= m;
    pad[0] |= 1 << (7+keysize%8)%8;     // msg - MSb of keysize is 1
    pad[pad.length-1] = (byte)(pad[pad.length-1]<<4 | 6);
    return pad;
  }

  // this one pads the data in place according to the padding type;
  // 'keysize' is the signature size in bytes

  private void
  padData
    (int    padtype_,           // padding mode:
                                // 1=PKCS1, 2=ISO9796
     byte   a[],
     int    off,
     int    rawlen,
     int    keysize) {

    if (digestEngine != null) {   // digest data and transform to ASN1
      digestEngine.update(a, off, rawlen);
      rawlen = digestInfo.length;
      System.arraycopy(digestInfo, 0, a, off, rawlen);
      rawlen += digestEngine.digest(a, off + rawlen);
    }

    if (padtype_ == 1) {

      // make room for prefix/padding

      if (rawlen + 11 > keysize)
        throwIllegalInputSize();
      System.arraycopy(a, off, a, off+keysize - rawlen, rawlen);

      // do the padding and prefix zero-byte

      a[off] = 0;
      a[off + 1] = 1;                   // 00 | 01 | ff..ff | 00
      for (int i=keysize-rawlen-2; i > 1; )
        a[off + i--] = -1;
      a[off + keysize - rawlen - 1] = 0;

     } else if (padtype_ == 2) {
        byte pad[] = padISO9796(a, off, rawlen, keySize);
        System.arraycopy(pad, 0, a, off, pad.length);
     }

      else
        throw new Error("Internal error: RSA padding: " + padtype_);

  }


  protected void
  updateBlocks
    (byte        in[],
     int        off,
     int        len) {
    if (digestEngine == null)
      throwIllegalInputSize();
    digestEngine.update(in, off, len);
  }

  // overrides of SignatureEngine

  protected int
  finalData
    (byte        rawhex[],
     int        off,
     int        rawlen,
     byte        signature[],
     int        off_sig) {

    int rawlen_ = signatureSize();
    padData(padType, rawhex, off, rawlen, rawlen_);

    rsaEngine.update(rawhex, off, rawlen_, signature, off_sig);
    return rawlen_;
  }


  protected boolean
  finalDataAndVerify
    (byte        rawhex[],
     int        off,
     int        rawlen,
     byte        signature[],
     int        off_sig,
     int        siglen) {

    int rawlen_ = signatureSize();

    if (siglen != rawlen_)
      return false;

    padData(padType, rawhex, off, rawlen, rawlen_);

    // and do decipher

    byte a_[] = new byte[rawlen_];
    rsaEngine.update(signature, off_sig, siglen, a_, 0);

    return Util.arraycmp(a_, 0, a_.length, rawhex, off, rawlen_) == 0;
  }

  // overloads of mother class

  public void destroyEngine() {
    rsaEngine.destroyEngine();
    if (digestEngine != null)
      digestEngine.destroyEngine();
  }

  // RSAPadSigEngine is instantiated from an RSA algorithm directly.  The
  // following arguments are taken:
  //
  //   engine:     the raw RSA engine.
  //   padtype:    1=PKCS, 2=ISO9796.
  //   digest:     optional digest engine applied to the message.
  //   digestasn1: DigestInfo prefix put in front of the digest value.
  //   keysize:    key size in bits, used for ISO9796 padding.

  RSAPadSigEngine
    (CipherEngine engine,
     int        padtype,
     DigestEngine digest,
     byte[]           digestasn1,
     int        keysize) {
    super(
      digest==null? engine.blockSize() : digest.blockSize(),
      engine.blockSize(), engine.blockSize());
    rsaEngine = engine;
    padType = padtype;
    digestEngine = digest;
    digestInfo = digestasn1;
    this.keySize = keysize;
    }


  // nibble permutation used by the ISO9796 padding

  static byte perm[] =
    {14, 3, 5, 8, 9, 4, 2, 15, 0, 13, 11, 6, 7, 10, 12, 1};
}
