package com.ibm.rtpwid.util;

import java.io.File;
import java.io.FilenameFilter;

/*
 * DirectoryFilter.java
 * This class implements FilenameFilter to accept ONLY directories 
 * or non-directories.
 */

public class DirectoryFilter
  implements FilenameFilter
{
  private boolean acceptDir;

  public DirectoryFilter(boolean acceptDir) {
    this.acceptDir = acceptDir;
  }

  public boolean accept(File dir, String name) {
    // A name that does not exist is not a directory, so it is rejected when only directories are
    // wanted and accepted otherwise.
    File file = new File(dir, name);

    if (acceptDir)
      // accept directories only
      return file.isDirectory() ? true : false;
    if (file.isDirectory())
      // accept non-directories only
      return false;
    return true;
  }

} // end of DirectoryFilter class
