package com.ibm.cfwk;

import com.ibm.util.Util;

import java.util.Random;

/**
* This class defines a stream of random data. It generates data on
* demand and reports a rate for the randomness obtained. It extends
* <code>java.util.Random</code>, so that it can be used wherever such
* a generator is expected.
* @see RandomSource
*/

public abstract class RandomEngine extends Random
{
   /**
    * Shared by every next() call, hence the synchronized method.
    */
   private byte[] cache = new byte[ 4 ];

   protected synchronized int next( int bits )
   {
      // bits is at most 32, so this fetches 1 to 4 bytes; for example, 8 bits fetches 1 byte and
      // 32 bits fetches 4. The mask drops anything above the requested bits, and for 32 the mask
      // is -1.
      extractRandomBytes( cache, 0, ( bits + 7 ) / 8, 0 );
      // keep only the requested low-order bits
      return Util.intLSBF( cache, 0 ) & (int)( ( 1L << bits ) - 1 );
   }

   /**
   * Returns the typical rate of that engine.
   */

   public abstract double bitRate();

   // seeds the engine. This shall impact only the following sequence.

   public abstract void seed( byte[] seed, int offset, int len );

   public final void seed( byte[] seed )
   {
      // Seeds with the whole array. A null array throws NullPointerException.
      seed( seed, 0, seed.length );
   }

   /**
   * Produce nbytes bytes of random data in a new byte array.
   * @param nbytes the amount of requested bytes
   */

   public byte[] extractRandomBytes( int nbytes )
   {
      // A negative nbytes throws NegativeArraySizeException before the engine is called.
      byte[] buffer = new byte[ nbytes ];
      extractRandomBytes( buffer, 0, nbytes, 0 );
      return buffer;
   }

   /**
   * Produce nbytes bytes of random data the byte array passed as
   * a parameter. This allows to retrieve data by chunk given by
   * successive calls.
   * @param buffer buffer receiving the nbytes requested bytes
   * @param start starting index in buffer where the computed data should
   * be set
   * @param nbytes the amount of requested bytes
   * @param seq the sequence number
   */

   public abstract int extractRandomBytes(
      byte[] buffer, int start, int nbytes, long seq );

   /**
   * Destroy the engine, so that its subsequent use leads to runtime
   * exceptions.
   */

   public abstract void destroyEngine();

   protected void finalize()
   {
      destroyEngine();
   }
}
