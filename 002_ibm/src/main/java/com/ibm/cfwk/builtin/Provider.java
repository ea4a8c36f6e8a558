package com.ibm.cfwk.builtin;

import com.ibm.cfwk.API;
import com.ibm.cfwk.ProviderInfo;
import com.ibm.cfwk.ProviderSession;
import com.ibm.cfwk.ProviderSessionInfo;
import com.ibm.cfwk.ProviderSetup;
import com.ibm.cfwk.RandomEngine;
import com.ibm.cfwk.RandomSource;

import java.util.Properties;

/******************************************************************
 *
 * This class implements the builtin provider singleton. This provider
 * will unconditionally always be registered!
 *
 */
public final class Provider extends com.ibm.cfwk.Provider {

  static Provider         SPI;
  static Properties       SETUP;
  static BuiltinSession   SESSION;

  static RandomSource     TRNG;
  // strong random source as seed for algorithms other than RandomSource
  // as in default implementation it's the "TL-Parity" algorithm, set in
  // static initializer

  private static RandomEngine DEFAULT_RANDOM;
  // strong random engine for algorithms other than RandomSource:
  // RandomMixer("Default Builtin Randomizer", "TL-Parity", "SHA1",
  // 6, 64, 1), created on first use by getDefaultRandom()


  /*****************************************************************
   *
   * Lazily create the default random engine.
   *
   */
  static RandomEngine getDefaultRandom() {
    if (DEFAULT_RANDOM == null)
      DEFAULT_RANDOM = 
        new RandomMixer(
          "Default Builtin Randomizer",
          null,
          (RandomSource)SESSION.findAlgorithm("TL-Parity", "RandomSource"),
          (RandomSource)SESSION.findAlgorithm("SHA1", "RandomSource"),
          6, 64, 1).makeRandomEngine();
    return DEFAULT_RANDOM;
  }

  /*****************************************************************
   *
   * Retrieve truly random random source
   *
   */
  public static RandomSource trueRandomSource() {
    return TRNG;
  }

  /*****************************************************************
   *
   * Retrieve static provider info
   *
   */
  public static ProviderInfo builtinInfo() {
    return INFO;
  }

  /*****************************************************************
   *
   * Retrieve static provider info
   *
   */
  public ProviderInfo info() {
    return INFO;
  }

  /*****************************************************************
   *
   * Return the singleton session instance, or a new session if
   * another session name is requested.
   *
   */
  public ProviderSession logon(API api, String s, Object x) {
    if (s != null && s.compareTo(SESSION.info().sessionName()) != 0)
      return new BuiltinSession(SPI, new ProviderSessionInfo(s, ""));
    return SESSION;
  }

  static ProviderInfo INFO;

  private Provider() {
  }

  static {
    try {
      SPI = new Provider();
      SPI.register();
      SETUP = ProviderSetup.readProperties(SPI.findVerifiedResourceAsInputStream("builtin.setup"));
      INFO =
      new ProviderInfo(
        SPI,
        0,
        2,
        0,
        "", // Format of extra option argument string
        "Builtin",
        "Builtin Sep98-0 / $Date: 1998/08/19 14:58:33 $\n" +
        "(C) 1997 COPYRIGHT EXAMPLE SOFTWARE INC.\n" +
        "ALL RIGHTS RESERVED - Example Labs");
        SESSION = new BuiltinSession(SPI, new ProviderSessionInfo());

        // register strong random source used as seed for algorithms other
        // than RandomSource
        TRNG = (RandomSource)SESSION.findAlgorithm("TL-Parity", "RandomSource");

    } catch (Throwable t) {
      String s = "Cannot initialize Builtin provider: " + t;
      try {
        SPI.fatal(s);
      } catch (Throwable t2) {
        System.err.println(s);
        System.exit(1);
      }
    }
  }
}
