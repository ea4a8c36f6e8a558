package com.ibm.rtpwid.suite;

import java.io.File;

/**
 * The operating-system layer of the install suite. WIDtools loads the subclass named
 * "WID" plus the three-letter OS name.
 */
public abstract class WID {

  /**
   * The temporary folder, ending with the file separator (callers append file names to it).
   */
  public String getTempDir() {
    String sTemp = System.getProperty("java.io.tmpdir");
    return sTemp.endsWith(File.separator) ? sTemp : sTemp + File.separator;
  }

  /**
   * Whether the drive or folder holds names longer than 8.3.
   */
  public boolean areLongFilenamesSupported(String sDir) {
    return true;
  }
}
