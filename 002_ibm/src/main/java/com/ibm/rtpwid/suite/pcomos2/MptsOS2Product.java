/*
 * Describes the Mpts product to the OS/2 installer. The constructor sets its identity, version
 * "4.3" and install commands. isInstalled compares that version with the one recorded in
 * SYSLEVEL.MPT. The response script and the empty hooks follow the other OS2Product classes.
 */
package com.ibm.rtpwid.suite.pcomos2;

import com.ibm.rtpwid.suite.OS2Product;
import com.ibm.rtpwid.util.WriteFile;

import java.io.IOException;

import com.ibm.itj.TEXT;

public class MptsOS2Product extends OS2Product
{
  private static final String copyright =
          "\n\n(C) Copyright Example Software 2000.\n\n";

  String fs = System.getProperty("file.separator");

  public MptsOS2Product()
  {
    sKey = "Mpts";
    sDisplayName = TEXT.get("Product."+sKey+".name");
    sVersion = "4.3";
    sInstallCmd = "cmd /c cd ..\\OS2\\Install\\MPTS & mpts.exe & cd ..\\..\\..\\instmgr";
    sResponseFile = sTemp+"mpts.script";
    sSilentInstallCmd = sInstallCmd;
  }

  public boolean isInstalled() {
    boolean bIsInstalled = false;

    //get the version from the SYSLEVEL file.
    String sVersion = os2tools.dgydll.getProductVersion("SYSLEVEL.MPT");

    // The local sVersion above hides the field, so this compares the field with the value read
    // from SYSLEVEL.MPT by exact string equality: "4.3" matches only "4.3". A null reading gives
    // false rather than an exception, because the field is the receiver of equals.
    if(this.sVersion.equals(sVersion))
        bIsInstalled = true;

    return bIsInstalled;
  }


  public void createResponseFile(String sRFName) throws IOException
  {
    String ls = System.getProperty("line.separator");
    StringBuffer sb = new StringBuffer();
    sb.append("Install MPTS"+ls);
    try
    {
      new WriteFile(sRFName, sb.toString());
    }
    catch (IOException x)
    {
      throw x;
    }

  }

  public void configure(boolean bIsReset) {
    //no-op
  }


  public void unconfigure(boolean bCompleteUnconfigure) {

  }

  public String getUninstallCmd(boolean bQuiet) {

    return null;
  }
  
  public String getInstallDirectory(){
      return null;
  }

}
