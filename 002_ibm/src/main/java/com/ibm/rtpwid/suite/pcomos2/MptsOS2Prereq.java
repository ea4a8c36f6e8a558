/*
 * Declares the Mpts prerequisite as installable, and its isInstalled always reports true.
 * addSatisfier sets MptsUpgradeNeeded to "true" in the install properties, and
 * Pcom43Suite.resetPrereqs puts that flag back to "false".
 */
package com.ibm.rtpwid.suite.pcomos2;

import com.ibm.rtpwid.suite.OS2Prereq;

import com.ibm.itj.InstallProperties;
import com.ibm.itj.TEXT;

public class MptsOS2Prereq extends OS2Prereq
{
  static final String copyright =
          "\n\n(C) Copyright Example Software 2000.\n\n";

  private String fs = System.getProperty("file.separator");

  public MptsOS2Prereq()
  {
    sKey = "Mpts";
    sDisplayName = TEXT.get("Prereq."+sKey+".name");
    bInstallable = true;
  }

  public void addSatisfier(InstallProperties iProperties)
  {
    iProperties.put("MptsUpgradeNeeded", "true");
  }

  public boolean isInstalled()
  {
     return true;
  }
}
