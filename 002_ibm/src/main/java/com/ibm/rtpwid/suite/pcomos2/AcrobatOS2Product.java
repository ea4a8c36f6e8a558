/*
 * Describes the Acrobat product to the OS/2 installer. The constructor fills the inherited
 * identity, response-file and command fields, and isInstalled reports true whenever
 * OS2AcrobatReader returns an installed path. createResponseFile writes a one-line script. The
 * configure and unconfigure hooks do nothing, and the uninstall-command and install-directory
 * getters return null.
 */
package com.ibm.rtpwid.suite.pcomos2;

import com.ibm.rtpwid.suite.OS2Product;
import com.ibm.rtpwid.util.OS2AcrobatReader;
import com.ibm.rtpwid.util.WriteFile;

import java.io.IOException;

import com.ibm.itj.TEXT;

public class AcrobatOS2Product extends OS2Product
{
  private static final String copyright =
          "\n\n(C) Copyright Example Software 2000.\n\n";

  String fs = System.getProperty("file.separator");

  public AcrobatOS2Product()
  {
    sKey = "Acrobat";
    sDisplayName = TEXT.get("Product."+sKey+".name");
    sVersion = "3.0";
    // This assumes the working directory is instmgr, sitting beside OS2. The command changes to
    // ..\OS2\Install\acrobat and runs the installer, and three ".." steps then land back in that
    // same instmgr directory. The silent command below reuses this exact string.
    sInstallCmd = "cmd /c cd ..\\OS2\\Install\\acrobat & aro2e30.exe & cd ..\\..\\..\\instmgr";
    sResponseFile = sTemp+"acrobat.script";
    sSilentInstallCmd = sInstallCmd;
  }

  public boolean isInstalled() {

    boolean isInstalled = false;

    OS2AcrobatReader ar = new OS2AcrobatReader();

    if(ar.getInstalledPath() == null){
      isInstalled = false;
    }else{
      isInstalled = true;
    }

    return isInstalled;
  }


  public void createResponseFile(String sRFName) throws IOException
  {
    String ls = System.getProperty("line.separator");
    StringBuffer sb = new StringBuffer();
    sb.append("Install Acrobat"+ls);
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
