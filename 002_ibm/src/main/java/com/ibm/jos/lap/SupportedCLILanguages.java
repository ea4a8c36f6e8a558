package com.ibm.jos.lap;

import java.util.Locale;

/**
The SupportedCLILanguages class manages the locales which the CLI of the license 
acceptance process module can  support.
The default locale is <code>LAPConstants.DEFAULT_LOCALE</code>.  
The CLI of the LAP module can support the following languages:
Danish, Dutch, English, Finnish, French, German, Italian, Norwegian,
Portuguese, Russian, Spanish and Swedish.
 *
*/

  public class SupportedCLILanguages {
        
    public static final Locale DANISH = new Locale("da", "");
    public static final Locale DUTCH = new Locale("nl", "");
    public static final Locale ENGLISH = new Locale("en", "");
    public static final Locale FINNISH = new Locale("fi", "");
    public static final Locale FRENCH = new Locale("fr", "");
    public static final Locale GERMAN = new Locale("de", "");
    public static final Locale ITALIAN = new Locale("it", "");
    public static final Locale NORWEGIAN = new Locale("no", "");
    public static final Locale PORTUGUESE = new Locale("pt", "");
    public static final Locale RUSSIAN = new Locale("ru", "");
    public static final Locale SPANISH = new Locale("es", "");
    public static final Locale SWEDISH = new Locale("sv", "");
        
      // The default language is the language for countries without 
      // a specific supported language.
      public static final Locale DEFAULT_LANGUAGE = LAPConstants.DEFAULT_LOCALE;
    private static final Locale defaultLocale = LAPConstants.DEFAULT_LOCALE;

      // The supported languages.
    private static final Locale [] supportedLocales = { SupportedLanguages.DANISH, SupportedLanguages.DUTCH,
                                                        SupportedLanguages.ENGLISH, SupportedLanguages.FINNISH,
                                                        SupportedLanguages.FRENCH, SupportedLanguages.GERMAN,
                                                        SupportedLanguages.ITALIAN, SupportedLanguages.NORWEGIAN,
                                                        SupportedLanguages.PORTUGUESE, SupportedLanguages.RUSSIAN,
                                                        SupportedLanguages.SPANISH, SupportedLanguages.SWEDISH };
      
      private static final String copyright_notice = "Licensed Materials - Property of Acme (c) Copyright Acme Ltd. YEAR     All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

      /**
      * Returns a supported locale.
      * If the locale is not supported, returns a default locale.
      * At first tries to find the requested locale among the supported locales.
      * If not found, it tries to change the country of the requested locale to 
      * empty ("")and look among the supported locales again.
      * If still not found, returns the default locale.
      *
      * @param loc The requested locale.
      * @return A supported locale.
      */
      public Locale getSupportedLocale(Locale loc) {
        
        Locale supportedLoc = null;
        
        // Look for the requested locale among supported locales.
        for (int i = 0; i < supportedLocales.length; i++) {
          // Matching uses Locale.equals, so language, country and variant must all agree.
          if (loc.equals(supportedLocales[i])) {
            supportedLoc = supportedLocales[i];
            break;
          }
        }
        
        // Locale not found.
        if (supportedLoc == null) {
          // The recursion goes at most one level, since the retry always has an empty country. For
          // example, "fr_CA" retries as "fr" and finds French, while "ja_JP" retries as "ja" and
          // gets the default. The retry drops any variant. A null loc throws NullPointerException.
          if (loc.getCountry().equals("")) {
            // Does not try again if the country code is empty. 
            // Returns the default locale.
            return defaultLocale;
          }
          else {
            // Tries again with the country code erased.
            return getSupportedLocale(new Locale(loc.getLanguage(), ""));
          }
            }
        
        // Locale found.
        else 
          return supportedLoc;
            
      }   // end of getSupportedLocale
        
        
        /**
        * Returns the supported locales
        *
        * @return An array of supported locales.
        */
        public Locale[] getSupportedLocales() {
          // This returns the internal array itself, so a caller changing it alters the supported
          // table for everyone.
          return supportedLocales;
        }
        
  }   // SupportedCLILanguages
