package com.ibm.cfwk.builtin;

import com.ibm.cfwk.RandomEngine;
import com.ibm.cfwk.RandomSource;
import com.ibm.util.Util;

// This class generates an algorithm implementation which uses a real
// random generator as seed source for a fast pseudo random algorithm.

public final class RandomMixer extends RandomSource {

  // Initialization source (for example hardware random number
  // generator) is only used for initialization purposes

  private RandomSource initSource;

  // 'trueSource' works interleaved with a pseudo random number
  // generator 'pseudoSource'.

  private RandomSource   trueSource, pseudoSource;

  // This number of bytes is taken from the init source to seed the
  // engines

  private int    initialSeed;

  // Mixing ratio: after 'seedAfterN' pseudo random bytes another
  // 'seedLen' bytes are taken from the trueSource.

  private int    seedAfterN,
         seedLen;

  // overloads of 'RandomSource'

  public double bitRate()
    { return trueSource.bitRate()/((double)(seedAfterN+seedLen)/seedLen); }

  // generate engine

  public RandomEngine makeRandomEngine() {

    RandomEngine
    initEngine = initSource.makeRandomEngine(),
           sourceEngine = trueSource.makeRandomEngine(),
           pseudoEngine = pseudoSource.makeRandomEngine();

    // seed engines

    byte seed[] = initEngine.extractRandomBytes(initialSeed);
    if (initSource != trueSource)
      sourceEngine.seed(seed, 0, seed.length);
    pseudoEngine.seed(seed, 0, seed.length);

    Util.arrayset((byte)0, seed, 0, seed.length);
    initEngine.destroyEngine();
    return new RandomMixerEngine(sourceEngine, pseudoEngine,
                                 seedAfterN, seedLen);
  }

  public RandomMixer(
    String         longName,
    RandomSource   initSrc,     // null means use strongSrc.
    RandomSource   strongSrc,
    RandomSource   pseudoSrc,
    int                initialSeed,
    int                seedAfterN,
    int                seedLen) {
    super(longName);
    this.initSource = initSrc == null? strongSrc : initSrc;
    this.trueSource = strongSrc;
    pseudoSource = pseudoSrc;
    this.initialSeed     =
      initialSeed;
    this.seedAfterN      =
      seedAfterN;
    this.seedLen     =
      seedLen;
  }
}
