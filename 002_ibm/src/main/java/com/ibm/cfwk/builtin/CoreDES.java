/*
 * Implements the DES block cipher, driven by lookup tables that static initializers expand from
 * packed long constants: PC for key scheduling, and SP0/SP1 for the round function. cookKey turns
 * each 8-byte key block into 32 schedule ints and flips the direction for every following block.
 * The first transform runs each 8-byte data block through the schedule one 32-int slice at a time,
 * with optional CBC chaining kept in iv. The second transform does one block with the first slice
 * only. Both transforms need the tables that the static initializers build.
 */
package com.ibm.cfwk.builtin;

import com.ibm.util.Util;

// DES core engine
final class CoreDES {

  // Initialization: Permutated choice tables
  static private int[] PC = new int[256*2];
  static {
    long[] a = {
      387368481033357124L, 489062866826150530L, 296188242419288084L,
      309200497606215490L, 471000295982368320L, 11903488082L  };
    // Each long holds ten 6-bit values, read from the low bits up. A value of 32 is skipped
    // without advancing off0. Any other value q sets bit q in every entry of the current 64-entry
    // group whose index has bit off0 set. After six such values, off1 moves to the next group.
    int off0 = 0, off1 = 0, i = 0, q;
    do {
      q = ((int)(a[i/10] >>> 6*(i%10))) & 0x3f;
      if (q != 32) {
        for (int j = 0; j < 64; j++) {
          if ((j & (1<<off0)) != 0)
            PC[off1 + j] |= 1<<q;
        }
        off0 = (off0+1) % 6;
        if (off0 == 0)
          off1 += 64;
      }
    } while (++i < 56);
  }

  // Initialization: The S-P-Boxes
  static private int SP0[], SP1[];
  static {
    long[] a =
      { -9218587782568475393L, -9078553144139447776L, 1125918160584704L,
        4006315353014441517L, -7325556996351617638L, -7923796022049746392L,
        4944987929597715585L, 582732509100998676L, 6262684222751164983L,
        -8043415661818306540L, 5080500322102166145L, 2957775356893993056L,
        -5670408625861785661L, 5289872184602958117L, -7672222574770226719L,
        -7721356224282176461L, -6371369838823356871L, -3272870519713338535L,
        -8329009678229758804L, 8326096236149118870L, -5522375598844645990L,
      },
      b =
      { 153122421690875936L, -54041816708644856L, 1224838367617744896L,
        -7120673241955001245L, -7899766876570084231L, -3799036208946236596L,
        6441171963342677529L, 4095626548223501214L, -4095626548405933723L,
        5297394350085441858L, 2596351875196568112L, 1302248521686586500L,
        1650932753916940980L, -8208248008494541129L, 7583174631317147235L,
        1903956057683237469L, -3835547793050723737L, 7062775759280615556L,
        1443441700176789609L, 603922466384923152L, -6512649052468373851L,
      };

    SP0 = new int[32*8];
    SP1 = new int[32*8];

    int[] SP = SP0;
    long[] a1 = a;

    do {

      // i0 walks header bytes from a1[0] onward, and i1 walks the data longs from a1[3]. Both keep
      // their positions across the four byte passes.
      int bit = 63, i0 = 0, i1 = 3, cnt = 0, x = 0;
      long n = 0;

      // one pass per result byte, highest byte first
      for (int sh = 3; sh >= 0; sh--) {
        int i = 0;
        do {
          if (n == 0) {
            // i0 is already incremented when the shift is computed, so for i0%8 == 0 the shift is
            // 64. Java masks that to 0, which gives byte order from most to least significant
            // within each long.
            x = (int)(a1[i0++/8] >>> 8*(8-(i0%8))) & 255;
            if (x == 0)        // 1 block with constant 0
              { i += 64; continue; }
            if (x == 255)      // next three blocks cover the same 64 entries
              { cnt = 2; continue; }
            n = a1[i1++];
          }
          // Data bits are consumed from bit 63 down. Each set bit ORs the header byte x into byte
          // sh of entry i, so four passes fill all four bytes of each entry.
          if ((n & 1L<<bit) != 0)
            SP[i] |= x << sh*8;
          i++;
          if (--bit < 0) {
            bit = 63;
            n = 0;
            if (cnt > 0) {
              --cnt;
              i -= 64;
            }
          }
        } while (i < 32*8);
      }

      // The loop runs exactly twice: it fills SP0 from a, then SP1 from b.
      if (SP != SP0)        // finished?
        break;

      SP = SP1;             // fill second SP-array
      a1 = b;

    } while (true);
  }

  // Set up encryption or decryption scheduler
  static int[] cookKey(boolean encrypt, byte[] key, int keyOffset,
                       int kbLen, int[] sched, int key_, int key__) {
    int[] p = PC;

    // 32 ints are needed per 8-byte key block; for example, kbLen 24 gives 96 ints.
    if (sched == null)
      sched = new int[kbLen*4];

    boolean enc = encrypt;
    int l = 0;
    do {

      int c, d, x;
      // With no key array, the same two halves feed every key block.
      if (key == null) {  // key halves given directly
        c = key_;
        d = key__;
      }
      else {
        c = Util.intLSBF(key, keyOffset+l);
        d = Util.intLSBF(key, keyOffset+l+4);
      }

      c ^= (x = (d>>>4 ^ c) & 0xf0f0f0f);
      d ^=  x<<4;
      c ^= (x = (c<<18 ^ c) & 0xcccc0000) ^ x>>>18;
      d ^= (x = (d<<18 ^ d) & 0xcccc0000) ^ x>>>18;
      c ^= (x = (d>>>1 ^ c) & 0x55555555);
      d ^=  x<<1;
      d ^= (x = (c>>>8 ^ d) & 0xff00ff);
      c ^=  x<<8;
      c ^= (x = (d>>>1 ^ c) & 0x55555555);
      d ^=  x<<1;

      d = (d<<16 & 0xff0000) | (d & 0xff00) | (d>>16 & 0xff) | (c>>4 & 0xf000000);
      c &= 0xfffffff;

      int index = 0;
      do {

        int n;    // rotate key halves
        // 0x7efc has bits 2-7 and 9-14 set, so rounds 0, 1, 8 and 15 rotate by 1 and the rest by
        // 2. That totals 4 + 24 = 28, which returns each half to its start.
        if (((1<<index) & 0x7efc) != 0)
          n = 2;
        else
          n = 1;

        c = (c>>>n | c<<28 - n) & 0xfffffff;
        d = (d>>>n | d<<28 - n) & 0xfffffff;

        // Each lookup gathers 6 scattered bits into one of eight 64-entry PC groups: groups 0-3
        // use c, and groups 4-7 use d.
        int s = p[c & 0x3f] | p[0x40 | c>>6 & 3 | c>>7 & 0x3c]
              | p[0x80 | c>>13 & 0xf | c>>14 & 0x30]
              | p[0xc0 | c>>20 & 1 | c>>21 & 6 | c>>22 & 0x38];
        int t = p[0x100 | d & 0x3f] | p[0x140 | d>>7 & 3 | d>>8 & 0x3c]
              | p[0x180 | d>>15 & 0x3f]
              | p[0x1c0 | d>>21 & 0xf | d>>22 & 0x30];

        // Decryption stores key blocks in reverse order and rounds in reverse within a block. For
        // example, with kbLen 24, decrypt, l 0 and index 0, n = 16*4 + 15*2 = 94. The enc flag
        // flips for every block.
        n = (encrypt ? l : kbLen - l - 8)*4 + (enc ? index : 15 - index)*2;

        sched[n]     = t<<16 | s & 0xffff;
        s = s>>>16 | t & ~0xffff;
        // The second word is rotated left by 4, so transform's right rotation of u by 4 realigns
        // these key bits.
        sched[n + 1] = s<<4 | s>>>28;

      } while (++index < 16);

      enc = !enc;
      l += 8;
    } while (l < kbLen);

    return sched;
  }

  /* Actual en/decryption, with cipher block chaining if iv is given.
     An output offset of Integer.MIN_VALUE suppresses the output.
   */
  static void transform(boolean encrypt, int[] key,
                        int[] iv, byte[] data, int off, int n,
                        byte[] r, int off_r) {
    int fh, fl, hi, lo, m, t, u;
    int[] p0 = SP0, p1 = SP1;

    int ivh = 0;        // chaining value
    int ivl = 0;
    int ch = 0;         // copy of the ciphertext block
    int cl = 0;

    // The schedule length sets how many full 32-int passes each block gets; for example, 96 ints
    // give three passes.
    int key_e = key.length;

    if (iv != null) {
      ivh = iv[0];
      ivl = iv[1];
    }

    // Each iteration consumes 8 bytes, and n counts bytes.
    for (int end = n + off; off < end;) {
      fh = Util.intLSBF(data, off);
      fl = Util.intLSBF(data, off+4);
      off += 8;

      if (iv != null) {
        if (encrypt) {         // Cipher Block Chaining
          fh ^= ivh;
          fl ^= ivl;
        }
        else {                 // Cipher Block Chaining requires to
          ch = fh;             // keep a copy of the ciphertext
          cl = fl;
        }
      }

      m = 32;
      do {
        fh ^= (t = (fl>>>4 ^ fh) & 0xf0f0f0f);
        fl ^=  t<<4;
        fl ^= (t = (fh>>>16 ^ fl) & 0xffff);
        fh ^=  t<<16;
        fh ^= (t = (fl>>>2 ^ fh) & 0x33333333);
        fl ^=  t<<2;
        fl ^= (t = (fh>>>8 ^ fl) & 0xff00ff);
        fh ^=  t<<8;
        fh ^= (t = (fl>>>1 ^ fh) & 0x55555555);
        fl ^=  t<<1;

        // Rotating left by 1 lines the 6-bit groups up with the table indexing below.
        hi = fl<<1 | fl>>>31;
        lo = fh<<1 | fh>>>31;

        for (int i = m-32; i < m; i += 4) {
          // The ORed constants set the top bits of each byte. Together with the masks, they send
          // the eight lookups to eight distinct 64-entry quarters of SP0 and SP1: t&0x3f hits
          // 0-63, u&0x7f hits 64-127, t>>>8&0xbf hits 128-191, and u>>>8&0xff hits 192-255.
          t = lo ^ key[i] | 0x80008000;
          u = lo ^ key[i+1];
          u = u>>>4 | u<<28 | 0xc040c040;
          hi ^= p0[u & 0x7f] | p0[u>>>8 & 0xff] | p1[u>>>16 & 0x7f] | p1[u>>>24]
              | p0[t & 0x3f] | p0[t>>>8 & 0xbf] | p1[t>>>16 & 0x3f] | p1[t>>>24 & 0xbf];

          t = hi ^ key[i+2] | 0x80008000;
          u = hi ^ key[i+3];
          u = u>>>4 | u<<28 | 0xc040c040;
          lo ^= p0[u & 0x7f] | p0[u>>>8 & 0xff] | p1[u>>>16 & 0x7f] | p1[u>>>24]
              | p0[t & 0x3f] | p0[t>>>8 & 0xbf] | p1[t>>>16 & 0x3f] | p1[t>>>24 & 0xbf];
        }

        // Undoing the earlier rotation before the inverse swaps lets the result land back in
        // fh/fl.
        hi = hi>>>1 | hi<<31;        // rotate
        lo = lo>>>1 | lo<<31;

        hi ^= (t = (lo>>>1 ^ hi) & 0x55555555);
        lo ^= t<<1;

        lo ^= (t = (hi>>>8 ^ lo) & 0xff00ff);
        hi ^= t<<8;

        hi ^= (t = (lo>>>2 ^ hi) & 0x33333333);
        lo ^= t<<2;

        lo ^= (t = (hi>>>16 ^ lo) & 0xffff);
        hi ^= t<<16;

        fh = hi ^ (t = (lo>>>4 ^ hi) & 0xf0f0f0f);
        fl = lo ^ t<<4;

        m += 32;
      } while (m <= key_e);

      // When encrypting, the output becomes the next chaining value. When decrypting, the previous
      // chaining value is XORed in, and the saved ciphertext takes its place.
      if (iv != null) {
        if (encrypt) {
          ivh = fh;
          ivl = fl;
        }
        else {
          fh ^= ivh;
          fl ^= ivl;
          ivh = ch;
          ivl = cl;
        }
      }

      // Bytes are written least significant first, mirroring how they were read. If output is
      // suppressed, only the chaining value changes.
      if (off_r != Integer.MIN_VALUE) {
        r[off_r] = (byte)fh;
        r[off_r+1] = (byte)(fh>>8);
        r[off_r+2] = (byte)(fh>>16);
        r[off_r+3] = (byte)(fh>>24);

        r[off_r+4] = (byte)fl;
        r[off_r+5] = (byte)(fl>>8);
        r[off_r+6] = (byte)(fl>>16);
        r[off_r+7] = (byte)(fl>>24);
        off_r += 8;
      }
    }

    // Storing the final chaining value lets a later call continue the same chain.
    if (iv != null) {
      iv[0] = ivh;
      iv[1] = ivl;
    }
  }

  // Single block transformation of the two halves fh, fl into r[0], r[1]
  static void transform(int[] key, int fh, int fl, int[] r) {
    int i, t, u;
    int[] p0 = SP0, p1 = SP1;
    fh ^= (t = (fl>>>4 ^ fh) & 0xf0f0f0f);
    fl ^=  t<<4;
    fl ^= (t = (fh>>>16 ^ fl) & 0xffff);
    fh ^=  t<<16;
    fh ^= (t = (fl>>>2 ^ fh) & 0x33333333);
    fl ^=  t<<2;
    fl ^= (t = (fh>>>8 ^ fl) & 0xff00ff);
    fh ^=  t<<8;
    fh ^= (t = (fl>>>1 ^ fh) & 0x55555555);
    fl ^=  t<<1;
    int hi = fl<<1 | fl>>>31;
    int lo = fh<<1 | fh>>>31;

    // Only key[0..31] is used, giving one pass with no chaining whatever the schedule length.
    for (i=0; i < 32; i += 4) {
      t = lo ^ key[i] | 0x80008000;
      u = lo ^ key[i+1];
      u = u>>>4 | u<<28 | 0xc040c040;
      hi ^= p0[u & 0x7f] | p0[u>>>8 & 0xff] | p1[u>>>16 & 0x7f] | p1[u>>>24]
          | p0[t & 0x3f] | p0[t>>>8 & 0xbf] | p1[t>>>16 & 0x3f] | p1[t>>>24 & 0xbf];

      t = hi ^ key[i+2] | 0x80008000;
      u = hi ^ key[i+3];
      u = u>>>4 | u<<28 | 0xc040c040;
      lo ^= p0[u & 0x7f] | p0[u>>>8 & 0xff] | p1[u>>>16 & 0x7f] | p1[u>>>24]
          | p0[t & 0x3f] | p0[t>>>8 & 0xbf] | p1[t>>>16 & 0x3f] | p1[t>>>24 & 0xbf];
    }

    hi = hi>>>1 | hi<<31;        // rotate
    lo = lo>>>1 | lo<<31;

    hi ^= (t = (lo>>>1 ^ hi) & 0x55555555);
    lo ^= t<<1;

    lo ^= (t = (hi>>>8 ^ lo) & 0xff00ff);
    hi ^= t<<8;

    hi ^= (t = (lo>>>2 ^ hi) & 0x33333333);
    lo ^= t<<2;

    lo ^= (t = (hi>>>16 ^ lo) & 0xffff);
    hi ^= t<<16;

    fh = hi ^ (t = (lo>>>4 ^ hi) & 0xf0f0f0f);
    fl = lo ^ t<<4;

    r[0] = fh;
    r[1] = fl;
  }

}
