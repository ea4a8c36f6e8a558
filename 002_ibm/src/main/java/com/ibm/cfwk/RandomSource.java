package com.ibm.cfwk;

/**
* This class is the base of the randomness sources available to the API,
* from which random engines are made.
* @see RandomEngine
*/

public abstract class RandomSource extends Algorithm
{
   /**
    * This string must match the category that find passes to findAlgorithm.
    */
   public String category()
   {
      return "RandomSource";
   }

   // the typical rate of this source

   public abstract double bitRate();

   // makes an engine out of this RandomSource

   public abstract RandomEngine makeRandomEngine();

   public RandomSource()
   {
   }

   public RandomSource( String name )
   {
      super( name );
   }

   /**
   * Find a <code>RandomSource</code> by specifying its name...
   * @param name the name of the <code>RandomSource</code> to find
   * @param owner the owner of the provided service
   * @return a <code>RandomSource</code> instance
   */

   public static RandomSource find( String name, API owner )
   {
      // The lookup uses the same "RandomSource" category, and the result is cast to RandomSource.
      return ( RandomSource )owner.findAlgorithm( name, "RandomSource" );
   }
}
