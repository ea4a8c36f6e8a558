package com.ibm.rtpwid.suite;

import com.ibm.rtpwid.util.MessageTrace;
import com.ibm.util.ini.Ini;

import java.io.File;

/**
 * WINProduct is an abstract class of a product
 *
 */
public abstract class WINProduct extends Product {

     static final String copyright =
         "\n" +
         "\n" +
         "(C) Copyright Acme Ltd. 2000.\n" +
         "\n";


  protected  WIDWIN win32tools = new WIDWIN();
  // set the temp directory location
  protected String sWinTemp = WIDtools.m_ostools.getTempDir();
  /**
   * The name is appended directly, so sWinTemp must end with a separator for setup.log to land
   * inside the temp directory.
   */
  protected File logFile = new File(sWinTemp+"setup.log");

  /**
  * Starts the installation of the product
  *
  * @param silent - flag to indicate if this should be a silent
  * install
  */
  public void  install(boolean silent){

   MessageTrace.LogData(MessageTrace.TYPE_ENTRY, this, "install",
                                         "Call Silent= "+ silent, false);
   if(silent)
     { //check if setup.log from a previous session exists and if so delete it
       WIDtools.m_ostools.getTempDir();
       if(logFile.delete())
           MessageTrace.LogData(MessageTrace.TYPE_INFO, this, "install",
                           "Preexisting setup.log deleted.", false);
     }

    super.install(silent); //call base class install method

    MessageTrace.LogData(MessageTrace.TYPE_EXIT, this,
                                      "install", "", false);

  }
  /**
  *  Check if the installation has completed successfully
  *
  * @param silent - flag to indicate if this should be a silent
  * install
  * @return boolean - true if the product was "successfully" installed
  */
  public boolean verifyInstall(boolean silent) {
    MessageTrace.LogData(MessageTrace.TYPE_ENTRY, this,
                                   "verifyInstall", "", false);

    //call parent function which just returns true, unless someone else overrode the parent function
    boolean ok = super.verifyInstall(silent);


    //check the setup log - only in silent case
    if ( ok && silent &&  !checkLog())
        ok = false;

    if (ok)
        MessageTrace.LogData(MessageTrace.TYPE_EXIT, this,
                                     "verifyInstall", "TRUE", false);
    else
        MessageTrace.LogData(MessageTrace.TYPE_EXIT, this,
                                     "verifyInstall", "FALSE", false);

    return ok;
  }

  /**
   * Returns true without reading any log unless the silent command contains " -s " with a space on
   * each side. A "-s" at the very end of the command does not match.
   */
  protected boolean checkLog() {
    String sLogName;
    boolean ok = true;
    if (sSilentInstallCmd.indexOf(" -s ") == -1)
        return ok;

        try {
            // Product-specific log name. For example, the key "Db2" gives sWinTemp +
            // "setupDb2.log".
            sLogName = sWinTemp+"setup" + sKey + ".log";
            File temp = new File(sLogName);
            if (temp.exists())
            {
                // An existing product log is removed first, so the rename below has a free target.
                if(temp.delete()==false)
                {
                MessageTrace.LogData(MessageTrace.TYPE_INFO, this,
                                   "checkLog", true, "INS0001I",
                                   "Error deleting preexisting sLogName="+
                                   sLogName, false);
                }
            }


            if (logFile.exists()) { // rename setup.log to the product specific log name
                if (logFile.renameTo(temp) == false)
                {
                MessageTrace.LogData(MessageTrace.TYPE_INFO, this,
                                   "checkLog", true, "INS0001I",
                                   "Error renaming logfile sLogName="+
                                   sLogName, false);
                }

                Ini ini = new Ini(sLogName);
                // Verification fails for any ResultCode other than the string "0".
                String str = ini.getProperty("ResponseResult", "ResultCode");
                if (str.equals("0") == false) {
                    MessageTrace.LogData(MessageTrace.TYPE_INFO, this,
                                   "checkLog", true, "INS0001I",
                                   "ResponseResult from install log = " + str, false);

                     ok = false;

                }
            } else  if (!sKey.equals("WebAS") && !sKey.equals("Ldap") && !sKey.equals("LdapClient") && !sKey.equals("Db2"))    {
                // No error message for WebAS, DB2, and LDAP.
                MessageTrace.LogData(MessageTrace.TYPE_INFO, this,
                                   "checkLog", true, "INS0001I",
                                   "Silent install log not found.", false);

                 ok = false;
            }
        }
        catch ( java.lang.Exception e ) {
            MessageTrace.LogData(MessageTrace.TYPE_ERR, this,
                                   "checkLog", true, "INS1004E", e.getMessage(), e.toString(), false);
            ok = false;
        }

    return ok;
  }



  /**
   * Silent mode prefers QuietUninstallString. Otherwise it uses UninstallString with " -a"
   * inserted after ".isu", e.g. "un.exe -f p.isu -c" becomes "un.exe -f p.isu -a -c". Non-silent
   * mode falls back to QuietUninstallString when UninstallString is absent. Returns null if
   * neither value exists.
   */
  protected String getUninstallCmd( String sKey, boolean bSilentUninstall) {

    MessageTrace.LogData(MessageTrace.TYPE_ENTRY, this,
                                         "WinProduct - getUninstallCmd", "", false);

    String  sCmd  = null;

    // registry key holding the product's uninstall strings
    String  sRegKey  = "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\" + sKey;

    if(bSilentUninstall) {
      sCmd = win32tools.ccode.jGetRegistryStringValue(1, sRegKey, "QuietUninstallString");
      if(sCmd!=null) return sCmd;
    }

    sCmd = win32tools.ccode.jGetRegistryStringValue(1, sRegKey, "UninstallString");

    if(sCmd!=null && bSilentUninstall) { //silent uninstall needs -a after the .isu file
	 // The ".isu" match is case-insensitive. If there is no match, the command is returned
	 // unchanged.
	 int nIsu = sCmd.toLowerCase().indexOf(".isu");
	 if(nIsu>=0) {
	      nIsu+=4;
	      sCmd = sCmd.substring(0,nIsu) +" -a"+ sCmd.substring(nIsu);
	 }
	
    }
    else if(sCmd==null && bSilentUninstall==false) sCmd = win32tools.ccode.jGetRegistryStringValue(1, sRegKey, "QuietUninstallString");

    MessageTrace.LogData(MessageTrace.TYPE_EXIT, this,
                      "WinProduct - getUninstallCmd", "Return: " + sCmd, false);
    return sCmd;

  }

  /**
   * removeService removes the service from the drivers and the system and
   * returns
   * a boolean to indicate if the service is successfully removed
   *
   * ok = true if the service is removed or not found, false if removeService fails for other reasons
   *
   * @param strServiceName - String representing the name of the service to
   * remove
   * @return boolean - true if the service is removed, false if removeService
   * fails
   */
  protected boolean removeService(String strServiceName){

            String methodName = "removeService";
            MessageTrace.LogData(MessageTrace.TYPE_ENTRY, this, methodName, "("+strServiceName+")", false);
            int rc = win32tools.ccode.jRemoveServiceByName(strServiceName);
            // Only return codes 1 and -18 count as success. Any other code is logged as a warning
            // together with the code.
            boolean ok = (rc == 1 || rc== -18);
            if (!ok) MessageTrace.LogData(MessageTrace.TYPE_WARN, this, methodName, true, "INS0002W", methodName+"("+strServiceName+")", new Integer(rc),false);
            MessageTrace.LogData(MessageTrace.TYPE_EXIT, this, methodName, "ok="+ok, false);
            return ok;
  }

/**
   * stopService stops the service and returns
   * a boolean to indicate if the service is successfully stopped
   *
   * ok = true if the service is stopped or not found, false if stopService fails for other reasons
   *
   * @param strServiceName - String representing the name of the service to
   * stop
   * @return boolean - true if the service is stopped, false if stopService
   * fails
   */
  protected boolean stopService(String strServiceName){

            String methodName = "stopService";

            MessageTrace.LogData(MessageTrace.TYPE_ENTRY, this, methodName, "("+strServiceName+")", false);
            int rc = win32tools.ccode.jStopServiceByName(strServiceName);

            // Same acceptance rule as removeService: only 1 and -18 count as success.
            boolean ok = (rc== 1 ||
                rc==-18);

            if (!ok) MessageTrace.LogData(MessageTrace.TYPE_WARN, this, methodName,
                true, "INS0002W", methodName+"("+strServiceName+")", new Integer(rc),false);

            MessageTrace.LogData(MessageTrace.TYPE_EXIT, this, methodName, "ok="+ok, false);

            return ok;
  }


}
