package com.ibm.jos.lap;

/**
 * The locales that the license acceptance process supports: the same as those of its command line
 * interface.
 */
public class SupportedLanguages extends SupportedCLILanguages {
}
