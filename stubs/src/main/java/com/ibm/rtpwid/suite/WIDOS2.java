package com.ibm.rtpwid.suite;

import java.io.File;

import com.ibm.itj.CPPOS2;

/**
 * Stand-in for the OS/2 layer of the install suite, whose work is native OS/2 code: dgydll (the
 * system-level and disk-space calls) and cppdll (the installer toolkit's OS/2 layer, itself the
 * stand-in CPPOS2). There are no OS/2 SYSLEVEL files here, so no product version is found.
 */
public class WIDOS2 extends WID {

  public DgyDll dgydll = new DgyDll();
  public CPPOS2 cppdll = new CPPOS2();

  public boolean areLongFilenamesSupported(String sDir) {
    return cppdll.getLongFileNameSupport(sDir);
  }

  public static class DgyDll {
    /**
     * The version recorded in the named SYSLEVEL file; "" when there is none.
     */
    public String getProductVersion(String sSysLevelFile) {
      return "";
    }

    /**
     * Free space on the drive in thousands of bytes.
     */
    public long getSpace(String sDrive) {
      return new File(sDrive).getUsableSpace() / 1000;
    }
  }
}
