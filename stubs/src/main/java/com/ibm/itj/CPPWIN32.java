package com.ibm.itj;

/**
 * Stand-in for the Windows layer of the toolkit, which calls native Windows code: it keeps the
 * default behaviour of CPPDefault.
 */
public class CPPWIN32 extends CPPDefault
{
  /**
   * Returns the name as given: there is no Windows 95 short (8.3) name on this machine.
   */
  public String getShortName95(String fileName)
  {
    return fileName;
  }
}
