package com.ibm.itj;

/**
 * Stand-in for the OS/2 layer of the toolkit, which calls native OS/2 code: it keeps the default
 * behaviour of CPPDefault.
 */
public class CPPOS2 extends CPPDefault
{
  /**
   * Reads a value from an OS/2 profile (INI) file. There is no OS/2 profile on this machine, so
   * the answer is always the one for a missing entry.
   */
  public String getRegKeyValueOS2(String iniFile, String application, String key, int type)
  {
    return "%NULL%ERROR%";
  }
}
