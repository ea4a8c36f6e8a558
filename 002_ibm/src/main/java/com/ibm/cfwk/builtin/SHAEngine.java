/*
 * Computes an SHA digest over 64-byte blocks with five 32-bit chaining words and a running bit
 * count. reset loads the starting words. updateBlocks compresses whole blocks, and a call with
 * fewer than 64 bytes is treated as the last one and padded. finalData runs that last call and
 * writes the words out big-endian. version selects the message schedule.
 */
package com.ibm.cfwk.builtin;

import com.ibm.cfwk.DigestEngine;
import com.ibm.util.Util;

final class SHAEngine extends DigestEngine implements Cloneable
{
    private static final  int    K1 = 0x5a827999;
    private static final  int    K2 = 0x6ed9eba1;
    private static final  int    K3 = 0x8f1bbcdc;
    private static final  int    K4 = 0xca62c1d6;

    private long                 count;

    private int[]                W = new int[80];
    private int                  AA, BB, CC, DD, EE;

    private static int f1(int x, int y, int z)
    {    return (x & y | ~x & z);    }

    private static int f2(int x, int y, int z)
    {    return (x ^ y ^ z);      }

    private static int f3(int x, int y, int z)
    {    return (x & y | x & z | y & z);          }

    /**
     * Rotates x left by n bits; n must be between 1 and 31.
     */
    private static int S(int n, int x)
    {    return (x << n | x >>> 32 - n);          }

    // If version==1, uses SHA-1, else uses SHA-0
    //
    // SHA-1 differs from SHA-0 only by a one-bit rotation in the message schedule:
    //  SHA-0: Wt = Wt-3 ^ Wt-8 ^ Wt-14 ^ Wt-16
    //  SHA-1: Wt = (Wt-3 ^ Wt-8 ^ Wt-14 ^ Wt-16) <<< 1
    //
    private int version = 1;

    protected void updateBlocks(byte[] b, int offset, int limit)
    {
        int i, t, A, B, C, D, E;
        int[] wW = W;

        // Counts only message bits, before padding, so the stored length excludes the padding
        // bytes.
        count +=     limit * 8;

	    // padding
        if (limit < 64) {
            b[limit++] = (byte)0x80;
            while (limit%4 != 0) b[limit++] = 0;
            while (limit%64 != 56) b[limit++] = 0;
            Util.longMSBF(count, b, limit);
            limit += 8;
        }

        // limit becomes an absolute end index so that offset can walk through the blocks.
        limit += offset;

        while (offset < limit) {
            // put the message block in the first 16 words of the array W
            for (t = 0; t < 16; t++, offset += 4)
                wW[t] = Util.intMSBF(b, offset);

            // expand the message schedule
            for (t = 16; t < 80; t++)
                if (version == 1)
                    wW[t] = S(version, wW[t-3] ^ wW[t-8] ^ wW[t-14] ^ wW[t-16]);
                else
                    wW[t] = wW[t-3] ^ wW[t-8] ^ wW[t-14] ^ wW[t-16];

            // Works on copies so the chaining words can be added back once the 80 steps are done.
            A = AA; B = BB; C = CC; D = DD; E = EE;


            // Each line is one step. The five names take turns as the target instead of values
            // being shifted, so after five steps the roles line up again.
            for (i = 0; i < 20; i += 5) {         // unrolled to reduce array subscripting by 5
                E += S(5, A) + f1(B,C,D) + wW[i] + K1;      B = S(30, B);
                D += S(5, E) + f1(A,B,C) + wW[i+1] + K1;    A = S(30, A);
                C += S(5, D) + f1(E,A,B) + wW[i+2] + K1;    E = S(30, E);
                B += S(5, C) + f1(D,E,A) + wW[i+3] + K1;    D = S(30, D);
                A += S(5, B) + f1(C,D,E) + wW[i+4] + K1;    C = S(30, C);
            }

            for (i = 20; i < 40; i += 5) {
                E += S(5, A) + f2(B,C,D) + wW[i] + K2;      B = S(30, B);
                D += S(5, E) + f2(A,B,C) + wW[i+1] + K2;    A = S(30, A);
                C += S(5, D) + f2(E,A,B) + wW[i+2] + K2;    E = S(30, E);
                B += S(5, C) + f2(D,E,A) + wW[i+3] + K2;    D = S(30, D);
                A += S(5, B) + f2(C,D,E) + wW[i+4] + K2;    C = S(30, C);
            }

            for (i = 40; i < 60; i += 5) {
                E += S(5, A) + f3(B,C,D) + wW[i] + K3;      B = S(30, B);
                D += S(5, E) + f3(A,B,C) + wW[i+1] + K3;    A = S(30, A);
                C += S(5, D) + f3(E,A,B) + wW[i+2] + K3;    E = S(30, E);
                B += S(5, C) + f3(D,E,A) + wW[i+3] + K3;    D = S(30, D);
                A += S(5, B) + f3(C,D,E) + wW[i+4] + K3;    C = S(30, C);
            }

            for (i = 60; i < 80; i += 5) {
                E += S(5, A) + f2(B,C,D) + wW[i] + K4;      B = S(30, B);
                D += S(5, E) + f2(A,B,C) + wW[i+1] + K4;    A = S(30, A);
                C += S(5, D) + f2(E,A,B) + wW[i+2] + K4;    E = S(30, E);
                B += S(5, C) + f2(D,E,A) + wW[i+3] + K4;    D = S(30, D);
                A += S(5, B) + f2(C,D,E) + wW[i+4] + K4;    C = S(30, C);
            }

            // Adding the block result into the chaining words carries the state to the next block.
            AA += A; BB += B; CC += C; DD += D; EE += E;
        }
    }

    protected int finalData(byte[] b, int offset, final int limit, byte[] res, int resOffset)
    {
        updateBlocks(b, offset, limit);
        Util.intMSBF(AA, res, resOffset);    Util.intMSBF(BB, res, resOffset + 4);
        Util.intMSBF(CC, res, resOffset + 8);    Util.intMSBF(DD, res, resOffset + 12);
        Util.intMSBF(EE, res, resOffset + 16);
        // Five words of four bytes each fill the 20-byte digest.
        return SHA1.DIGESTSIZE;
    }


    public void reset(Object context)
    {
        super.reset(context);
        // count must return to 0 so that a reused engine pads with the length of the new message
        // only.
        AA = 0x67452301; BB = 0xefcdab89; CC = 0x98badcfe; DD = 0x10325476;
        EE = 0xc3d2e1f0;
        count = 0;
    }

    public Object clone()
    {    return (new SHAEngine(this));                        }

    SHAEngine(SHAEngine from)
    {
        super(SHA1.BLOCKSIZE, SHA1.DIGESTSIZE, 128);
        count = from.count;
        AA = from.AA; BB = from.BB; CC = from.CC; DD = from.DD; EE = from.EE; 
        version = from.version;
    }

    SHAEngine(boolean old)
    {
        super(SHA1.BLOCKSIZE, SHA1.DIGESTSIZE, 128);
        version = (old ? 0 : 1);
        reset(null);
    }

}
