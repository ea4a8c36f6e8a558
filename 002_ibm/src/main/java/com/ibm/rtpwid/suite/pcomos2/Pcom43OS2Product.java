/*
 * Describes the Pcom43 product to the OS/2 installer, with a stricter isInstalled than the other
 * products. It reads the PCSWIN DIR entry of pcomos2.ini under the system root and requires
 * SYSLEVEL.PCS in that directory to report exactly "4.30.0". It then requires
 * PCSINSTL\LICENSE\status.dat to hold a Status value containing 5 or 9. A missing file, a read
 * error or a failed test makes it report not installed.
 */
package com.ibm.rtpwid.suite.pcomos2;

import com.ibm.rtpwid.suite.OS2Product;
import com.ibm.rtpwid.util.MessageTrace;
import com.ibm.rtpwid.util.ReadIniFile;
import com.ibm.rtpwid.util.WriteFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import com.ibm.itj.TEXT;

public class Pcom43OS2Product extends OS2Product
{
  private static final String copyright =
          "\n\n(C) Copyright Example Software 2000.\n\n";

  String fs = System.getProperty("file.separator");

  public Pcom43OS2Product()
  {
    sKey = "Pcom43";
    sDisplayName = TEXT.get("Product."+sKey+".name");
    sVersion = "4.3";
    // The installer is run with /i from ..\OS2\Install\Emulator, and three ".." steps bring the
    // shell back to instmgr.
    sInstallCmd = "cmd /c cd ..\\OS2\\Install\\Emulator & install.exe /i & cd ..\\..\\..\\instmgr";
    sResponseFile = sTemp+"pcom43.script";
    sSilentInstallCmd = sInstallCmd;
  }

  /**
  **  Returns true if BOTH OF THESE CONDITIONS ARE met:
  **  1.  PCOMOS2.INI has a DIR entry in the PCSWIN section
  **      AND there is a corresponding SYSLEVEL.PCS in that directory
  **      AND the version of SYSLEVEL.PCS = 4.30.0
  **  2.  PCSINSTL directory exists
  **      AND it contains LICENSE subdirectory
  **      AND it contains STATUS.DAT
  **      AND it has a status of 5 or 9
  **/
  public boolean isInstalled() {

    MessageTrace.LogData(MessageTrace.TYPE_ENTRY,
                         this,
                         "isInstalled",
                         "",
                         false);

    boolean bIsInstalled = false;

    String sRoot = os2tools.cppdll.getRoot();

    // The root is joined directly to "OS2\pcomos2.ini", so it must end with a backslash; for
    // example, "C:\" gives "C:\OS2\pcomos2.ini".
    String sPcomos2Ini = sRoot + "OS2\\pcomos2.ini";


    ReadIniFile rif = null;
    String sValue = null;
    try {
      MessageTrace.LogData(MessageTrace.TYPE_INFO,
                           this,
                           "isInstalled",
                           "Reading file: "+sPcomos2Ini,
                           false);

      rif = new ReadIniFile(sPcomos2Ini);
      // A missing file or an I/O error leaves sValue null, which skips both later checks and
      // returns false.
      sValue = rif.getValue("PCSWIN", "DIR");

    } catch (FileNotFoundException e) {
        MessageTrace.LogData(MessageTrace.TYPE_INFO,
                             this,
                             "isInstalled",
                             "PCOMOS2.INI file not found.",
                             false);
    } catch (IOException e) {
        MessageTrace.LogData(MessageTrace.TYPE_INFO,
                             this,
                             "isInstalled",
                             "IO Error reading PCOMOS2.INI file: "+e.getMessage(),
                             false);
    }


    if (sValue != null) {
      // The DIR value is used as a plain prefix, so it must end with a separator for SYSLEVEL.PCS
      // to resolve inside that directory.
      String sVer = os2tools.dgydll.getProductVersion(sValue + "SYSLEVEL.PCS");

      // This is an exact string match: "4.30.0" passes, while "4.3" or "4.30.1" do not.
      if (sVer.equals("4.30.0")) {
        // we're good
        bIsInstalled = true;
      }
      else {
        MessageTrace.LogData(MessageTrace.TYPE_INFO,
                             this,
                             "isInstalled",
                             "SYSLEVEL.PCS version = "+sVer,
                             false);
      }
    }

    // The license check runs only after the directory and version check has passed.
    if (bIsInstalled) {
      // now check that LAP is present and of status 5/9
      File f = new File(sRoot + "OS2\\PCSINSTL\\LICENSE\\status.dat");
      if (f.exists()) {

        Properties pr = new Properties();
        try {
          FileInputStream fis = new FileInputStream(f);
          pr.load(fis);
          fis.close();
        }
        catch (Exception e) {
          MessageTrace.LogData(MessageTrace.TYPE_INFO,
                               this,
                               "isInstalled",
                               "Error reading file "+f+".",
                               false);
          // After a load failure, Status is still read from the empty Properties. That gives null,
          // which also takes the "not OK" branch below.
          bIsInstalled = false;
        }

        String sStatus = pr.getProperty("Status");

        // This is a substring test, so any Status containing the digit 5 or 9 passes: "5", "9" and
        // "15" all pass, while "7" fails.
        if ((sStatus != null) && ((sStatus.indexOf("9") != -1) || (sStatus.indexOf("5") != -1))) {
          MessageTrace.LogData(MessageTrace.TYPE_INFO,
                               this,
                               "isInstalled",
                               "LAP Status = "+sStatus+"; (OK)",
                               false);

        }
        else {
          MessageTrace.LogData(MessageTrace.TYPE_INFO,
                               this,
                               "isInstalled",
                               "LAP Status = "+sStatus+"; (not OK)",
                               false);
          bIsInstalled = false;
        }
      }
      else {
        MessageTrace.LogData(MessageTrace.TYPE_INFO,
                             this,
                             "isInstalled",
                             "STATUS.DAT not found.",
                             false);
        bIsInstalled = false;
      }
    }

    MessageTrace.LogData(MessageTrace.TYPE_EXIT,
                         this,
                         "isInstalled",
                         "Return = "+bIsInstalled,
                         false);


    return bIsInstalled;
  }


  public void createResponseFile(String sRFName) throws IOException
  {
    String ls = System.getProperty("line.separator");
    StringBuffer sb = new StringBuffer();
    sb.append("Install Personal Communications"+ls);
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
