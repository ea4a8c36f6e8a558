package com.ibm.itj;

/**
 * A set of files and objects installed together, under a name and version.
 */
public class FileSet
{
  public String uninstallName = "";
  public String fileSetName = "";
  public String fileSetVer = "";
  /** Whether this set is selected to be installed. */
  public boolean install = true;

  public boolean getInstall()
  {
    return install;
  }
}
