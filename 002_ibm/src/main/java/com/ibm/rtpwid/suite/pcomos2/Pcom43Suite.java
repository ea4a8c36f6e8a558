package com.ibm.rtpwid.suite.pcomos2;

import com.ibm.rtpwid.suite.IMSuite;
import com.ibm.rtpwid.suite.LineItem;
import com.ibm.rtpwid.suite.ManagerInterface;
import com.ibm.rtpwid.suite.WIDtools;
import com.ibm.rtpwid.util.MessageTrace;

import java.awt.Frame;
import java.util.Locale;
import java.util.Vector;

import com.ibm.itj.InstallProperties;
import com.ibm.itj.TEXT;

/**
 * Suite of four products for OS/2. Pcom43 needs Mpts as a prerequisite.
 */
public class Pcom43Suite extends IMSuite
{
  static final String copyright =
          "\n\n(C) Copyright Example Software 2000.\n\n";

  private String fs = System.getProperty("file.separator");
  private String ls = System.getProperty("line.separator");
  private String ps = System.getProperty("path.separator");
  protected String m_sInstDir;
  protected String sLang = Locale.getDefault().getLanguage();

  public Pcom43Suite(InstallProperties iProp, Frame f, int nMode)
  {
    // The package name given here must be the package holding the product and prereq classes for
    // these keys.
    super("Pcom43", "com.ibm.rtpwid.suite.pcomos2", iProp,f,nMode);

    // add the constituent products
    addProduct("Mpts", "4.3", 1);
    addProduct("Pcom43", "4.3", 1);
    addProduct("Cmmouse", "4.3", 1);
    addProduct("Acrobat", "3.0", 1);

    // exit installer if a prereq of the first two products is not met
    m_baQuitOnFailure = new boolean[] {true, true, false, false};

    // set this suite to be on one volume
    m_iaVolumes = new int[] {1,1,1,1};

    // create and define line items for this suite
    LineItem li01 = new LineItem("Pcom43", m_sSuitePackage);
    LineItem li02 = new LineItem("Mpts", m_sSuitePackage);
    LineItem li03 = null;
    // The mouse line item is created only when the language is not "ja", "tw" or "zh". The same
    // test is repeated before li03 is used, so all three tests must stay identical or li03 will be
    // null when it is used.
    if (!sLang.equals("ja") && !sLang.equals("tw") && !sLang.equals("zh")) 
      li03 = new LineItem("Cmmouse", m_sSuitePackage);
    // Cmrtm is a line item with no products.
    LineItem li04 = new LineItem("Cmrtm", m_sSuitePackage);
    LineItem li05 = new LineItem("Acrobat", m_sSuitePackage);

    li01.setDisplayName(TEXT.get("Comp.Pcom43.name"));
    li01.addProduct("Pcom43");
    // Ties the Pcom43 line item to the Mpts prerequisite, which sets MptsUpgradeNeeded when it is
    // satisfied.
    li01.addPrereq("Mpts");

    li02.setDisplayName(TEXT.get("Comp.Mpts.name"));
    li02.addProduct("Mpts");
    
    if (!sLang.equals("ja") && !sLang.equals("tw") && !sLang.equals("zh")) {
      li03.setDisplayName(TEXT.get("Comp.Cmmouse.name"));
      li03.addProduct("Cmmouse");
    }

    li04.setDisplayName(TEXT.get("Comp.Cmrtm.name"));  // no products

    li05.setDisplayName(TEXT.get("Comp.Acrobat.name"));
    li05.addProduct("Acrobat");

    // add line items to suite
    m_vLineItems.addElement(li01);
    m_vLineItems.addElement(li02);
    if (!sLang.equals("ja") && !sLang.equals("tw") && !sLang.equals("zh")) 
      m_vLineItems.addElement(li03);
    m_vLineItems.addElement(li04);
    m_vLineItems.addElement(li05);
    
    m_installp.put("Pcom43Selected", "true");

    // Space requirements are set only when the OS name is exactly "OS2".
    if (m_sOsName.equals("OS2"))
    {
      // Each product requires 1000000, in the same order as the addProduct calls.
      m_lSpaceReqs = new long[] {1000000,1000000,1000000,1000000};
    }


    this.setShowBillboards(false);

    m_sInstDir = WIDtools.getInstallRoot();

  }

  public void configure(ManagerInterface center) {
    MessageTrace.LogData(MessageTrace.TYPE_ENTRY,
                         this,
                         "configure",
                         "",
                         false);

    MessageTrace.LogData(MessageTrace.TYPE_EXIT,
                         this,
                         "configure",
                         "",
                         false);

  }


  public void unconfigure() {

  }

  /**
  **  Return a Vector of Strings which constitutes a partial list
  **  of the key files of this suite which will support
  **  verification.  A "key" file is a file which is known to exist
  **  and be needed by the suite.
  **
  **  @param iPass the installation pass; only pass 1 has key files,
  **               any other pass returns null
  **/
  public Vector listKeyFiles(int iPass) {
    // Paths are relative and use the platform separator. For example, "instmgr\\instmgr.jar" on
    // OS/2.
    Vector vReturn = new Vector();

    switch (iPass) {
      case 1:
        String[] sa = new String[3];
        sa[0] = "instmgr" + fs + "instmgr.jar";
        sa[1] = "instmgr" + fs + "itj.jar";
        sa[2] = "instmgr" + fs + "pcomos2.jar";

        for (int i=0; i<sa.length; i++)
          vReturn.addElement(sa[i]);

        break;
      default:
        vReturn = null;

    }

    return vReturn;
  }

  public void resetPrereqs() {
    super.resetPrereqs();
    // Clears the flag that MptsOS2Prereq.addSatisfier sets to "true". It runs after
    // super.resetPrereqs() so that this value is the one left in place.
    m_installp.put("MptsUpgradeNeeded", "false");

  }


}
