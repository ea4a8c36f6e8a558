/*
 * Describes the Cmmouse product to the OS/2 installer in the same shape as the other OS2Product
 * classes. It has a fixed identity, install commands, a one-line response script and empty
 * configure and uninstall hooks. Its isInstalled always reports true without probing the system.
 */
package com.ibm.rtpwid.suite.pcomos2;

import com.ibm.rtpwid.suite.OS2Product;
import com.ibm.rtpwid.util.WriteFile;

import java.io.IOException;

import com.ibm.itj.TEXT;

public class CmmouseOS2Product extends OS2Product
{
  private static final String copyright =
          "\n\n(C) Copyright Example Software 2000.\n\n";

  String fs = System.getProperty("file.separator");

  public CmmouseOS2Product()
  {
    sKey = "Cmmouse";
    sDisplayName = TEXT.get("Product."+sKey+".name");
    sVersion = "4.3";
    // The nested cmmouse\cmmouse folder is one level deeper than the other products, so four ".."
    // steps are needed to return to instmgr.
    sInstallCmd = "cmd /c cd ..\\OS2\\Install\\cmmouse\\cmmouse & os2inst.exe & cd ..\\..\\..\\..\\instmgr";
    sResponseFile = sTemp+"cmmouse.script";
    sSilentInstallCmd = sInstallCmd;
  }

  public boolean isInstalled() {

    return true;
  }


  public void createResponseFile(String sRFName) throws IOException
  {
    String ls = System.getProperty("line.separator");
    StringBuffer sb = new StringBuffer();
    sb.append("Install CMMouse"+ls);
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
