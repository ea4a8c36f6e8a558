package com.ibm.rtpwid.suite;

import com.ibm.rtpwid.util.MessageTrace;
import com.ibm.rtpwid.util.OSUtil;

/**
 * WIDtools is a tools class that centralizes all of the OS neutual methods
 * required for Install Manager
 *
 */
public class WIDtools {

      static final String copyright =
         "\n" +
         "\n" +
         "(C) Copyright Acme Ltd. 2000.\n" +
         "\n";


  public static final int UNINSTALL = 0;
  public static final int INSTALL   = 1;

  public static String  m_sInstallProps = "odinstall.properties";


/**
 * Set once during static initialization. Inside getWID() the field is still null, so the OS lookup
 * runs on that first call. If the OS-specific class cannot be loaded, the field stays null, and
 * any code that calls m_ostools.getTempDir() during construction will then throw.
 */
public static WID m_ostools= getWID();
/**
 * this private method creates a WID object to use throughtout the txca
 */

  private static WID getWID(){
    if(m_ostools ==null){
      String name;


      try{//create a WID object to use for all OS interactions for this app
        name = OSUtil.getOS3LetterName();
        // The class name is "com.ibm.rtpwid.suite.WID" plus the three-letter OS name. That class
        // needs an accessible no-argument constructor for newInstance() to succeed.
        m_ostools = (WID) Class.forName("com.ibm.rtpwid.suite.WID" +name).newInstance();

      }catch( java.lang.Exception e){ }//if the OS specific WID can't be loaded, m_ostools stays null
    }
    return m_ostools;
  }


/**
 * Returns the ROOT of the product code installation
 *
 * @return String containing the default location
 */
  public static String getInstallRoot(){

      String sFs = System.getProperty("file.separator");

      String sBase = System.getProperty("user.dir");

      if(sBase != null){
         if(sBase.endsWith(sFs) == false) sBase = sBase + sFs;
         // strip a trailing "NSTMGR" directory (8 characters including the separator)
         if(sBase.toUpperCase().endsWith("NSTMGR" + sFs) == true) {
            // The match is case-insensitive, but the cut applies to the original string. Example:
            // "C:\app\InstMgr\" becomes "C:\app\", so the result still ends with a separator.
            sBase = sBase.substring(0, sBase.length() - 8);
         }
      } else {
         // When user.dir is missing, the error is logged and null is returned.
         MessageTrace.LogData(MessageTrace.TYPE_ERR, "com.ibm.rtpwid.suite.WIDtools", "getInstallRoot", true, "INS0011E", false);
      }

      return sBase;

  }
}
