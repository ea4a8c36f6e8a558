package com.ibm.rtpwid.suite;

import com.ibm.rtpwid.util.IBMLinkedList;
import com.ibm.rtpwid.util.MessageTrace;
import com.ibm.rtpwid.util.OSUtil;

import java.awt.Frame;
import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import com.ibm.itj.InstallProperties;
import com.ibm.itj.zip;

/**
 * This is the base class for all IM Suite objects.
 *
 **/
//=================================================================
public abstract class IMSuite
//=================================================================
{
    /**
     * Copyright notice.
     */
    static final String copyright =
        "\n\n(C) Copyright Sample Vendor 2000.\n\n";

    /**
     * Java package holding the suite's product classes
     */
    protected String m_sSuitePackage;

    /**
     * Vector of products in this suite... each may have several components
     */
    protected Vector m_vProducts;

    /**
     * per product: whether to quit when its install fails
     */
    protected boolean[] m_baQuitOnFailure;

    /**
     * Volume numbers to directs everything to (per product).
     */
    protected int[] m_iaVolumes;

    /**
     * Components for this suite
     */
    protected Vector m_vLineItems = new Vector();

    /**
     * Array of volume sizes in bytes (per volume number).
     */
    protected long[] m_lSpaceReqs;

    /**
     * Array of volume sizes in bytes (per volumne number) for NTFS.
     */
    protected long[] m_lSpaceReqsNTFS;

    /**
     * Array of volume sizes in bytes (per volumne number) for FAT.
     */
    protected long[] m_lSpaceReqsFAT;

    /**
     * this object holds the install properties
     */
    protected InstallProperties m_installp;

    /**
     * The Frame of the installer app itself.  It is possible that this might be null...
     */
    protected Frame m_InstallFrame;

    /**
     * true if we are to run silently (don't combine it with a valid m_InstallFrame)
     */
    protected boolean m_bInstallSilent = false;

    /**
     * install type as per InstallType.java
     */
    protected int m_iInstallType;

    protected String m_sOsName;

    /**
     * this variable has to do with whether or not the installers screens will be shown
     * to the user during the installation (Money billboards, level panels, etc.)
     */
    protected boolean m_bShowBillboards = true;

    /**
     * Constructor sets up the root package name.
     *
     * @param  a_sSuiteKey    the suite key
     * @param  sPackage       the suite package name
     * @param  installProps   the install properties
     * @param  installFrame   the installer frame
     * @param  type           the install type
     */
    public IMSuite(String a_sSuiteKey, String sPackage, InstallProperties installProps, Frame installFrame, int type)
    {
        // This three-letter OS name becomes part of every product class name built in addProduct.
        m_sOsName = OSUtil.getOS3LetterName();

        m_sSuitePackage = sPackage;

        // installProps must not be null, because the two puts below dereference it.
        m_installp = installProps;
        m_InstallFrame = installFrame;
        m_iInstallType = type;

        m_vProducts = new Vector();

        //======================================================================
        // mark the package    (this package is supposed to be installed)
        //======================================================================

        m_installp .put("PackageName", m_sSuitePackage);
        m_installp .put("SuiteKey", a_sSuiteKey);
    }

    public void setInstallProperties (InstallProperties a_InstallP)
    {
        // The PackageName and SuiteKey entries from the constructor went into the previous object,
        // not into this one.
        m_installp= a_InstallP;
    }

    public void setInstallFrame(Frame a_frame)
    {
        m_InstallFrame = a_frame;
    }

    public void setInstallSilent(boolean a_bInstallSilent)
    {
        m_bInstallSilent = a_bInstallSilent;
    }

    public void setInstallType(int a_iInstallType)
    {
        m_iInstallType = a_iInstallType;
    }

    public void setShowBillboards(boolean a_bShowBillboards)
    {
        m_bShowBillboards = a_bShowBillboards;
    }

    public boolean getShowBillboards()
    {
        return m_bShowBillboards;
    }

    public InstallProperties getInstallProperties()
    {
        return m_installp;
    }

    public Frame getInstallFrame()
    {
        return m_InstallFrame;
    }



    public boolean getInstallSilent()
    {
        return m_bInstallSilent;
    }

    public int getInstallType()
    {
        return m_iInstallType;
    }

    /**
     * Fetches all the products in this suite.
     *
     * @return     A vector of the products that are in this suite
     */
    public Vector getProducts()
    {
        // This returns the suite's own Vector, so changes made by a caller alter the suite's
        // product list.
        return m_vProducts;
    }

    public Product getProduct(String key)
    {
        Enumeration enumeration = m_vProducts.elements();

        Product prod= null;

        while(enumeration.hasMoreElements())
        {
            Product candidate = (Product)enumeration.nextElement();
            // The match ignores case, and the first match wins. An unknown or null key yields
            // null.
            if(candidate.getsKey().equalsIgnoreCase(key))
            {
                prod = candidate;
                break;
            }
        }
        return prod;
    }

    /**
     * Return the volume relationship of a product (by index)
     *
     * @param   iKey    the product's position in this suite
     */
    public int getVolume(int iKey)
    {
        // iKey is a position in m_vProducts. An index beyond m_iaVolumes throws
        // ArrayIndexOutOfBoundsException. If m_iaVolumes was never assigned, this throws
        // NullPointerException.
        return m_iaVolumes[iKey];
    }

    /**
     * Return the volume relationship of a product (by key)
     *
     * @param   sProductKey the product name/key
     *
     * @return  volume (default 1)
     */
    public int getVolume(String sProductKey)
    {
        int iProdNo = 0;

        // get the product number for this data member info (array) position
        while (iProdNo < m_vProducts.size()
                &&
                !((Product)m_vProducts.elementAt(iProdNo)).getsKey().equalsIgnoreCase(sProductKey))
        {
            iProdNo++;
        }

        // A product key that is not in the suite gets volume 1. A found key assumes m_iaVolumes
        // has an entry at the same position as m_vProducts.
        if (iProdNo < m_vProducts.size())
        {
            return m_iaVolumes[iProdNo];
        } else
        {
            return 1;
        }
    }

    /**
     * Return the quit-on-failure relationship of a product (by index)
     * @param   iKey    the product's position in this suite
     */
    public boolean isQuitOnFailure(int iKey)
    {
        return m_baQuitOnFailure[iKey];
    }

    /**
     * Return the quit-on-failure relationship of a product
     *
     * @return     The product's quit on failure value
     */
    public boolean isQuitOnFailure(String sProductKey)
    {
        int iProdNo = 0;

        // get the product number for this data member info (array) position
        while (iProdNo < m_vProducts.size()
                &&
                !((Product)m_vProducts.elementAt(iProdNo)).getsKey().equalsIgnoreCase(sProductKey))
        {
            iProdNo++;
        }

        // A product key that is not in the suite gets false. A found key assumes m_baQuitOnFailure
        // runs parallel to m_vProducts.
        if (iProdNo < m_vProducts.size())
        {
            return m_baQuitOnFailure[iProdNo];
        } else
        {
            return false;
        }

    }

    /**
     * Return a list of components found in this suite from all products.
     *
     * @return       Array of Component names.
     */
    public String[] getComponents()
    {
        // The array is sized before filling. If a non-LineItem element throws, the error is logged
        // and the array is returned with null entries after the failure point.
        String[] sComps = new String[m_vLineItems.size()];
        LineItem linedet;

        Enumeration enumeration = m_vLineItems.elements();

        int i = 0;
        try
        {
            while(enumeration.hasMoreElements())
            {
                linedet = (LineItem)enumeration.nextElement();
                sComps[i] = linedet.getKey();
                i++;
            }
        } catch (Exception e)
        {
            MessageTrace.LogData(MessageTrace.TYPE_ERR, this, "getComponents", true, "INS1002E", e.getMessage(), e.toString(), true);
        }

        return sComps;
    }

    /**
     * Return a vector of line items found in this suite.
     *
     * @return      vector of LineItem objects
     */
    public Vector getComponentSet()
    {
        // This returns the suite's own Vector, not a copy.
        return m_vLineItems;
    }

    /**
     * Return the array of product volume sizes in bytes.
     *
     * @return       array of longs where index is product volume
     *                   and long is number of bytes needed
     */
    public long[] getSpaceReqs()
    {
        return m_lSpaceReqs;
    }

    /**
     * Return the array of product volume sizes in bytes for an NTFS system
     *
     */
    public long[] getNTFSSpaceReqs()
    {
        return m_lSpaceReqsNTFS;
    }

    /**
     * Return the array of product volume sizes in bytes for a FAT system
     *
     */
    public long[] getFATSpaceReqs()
    {
        return m_lSpaceReqsFAT;
    }

    /**
     * Helper method for calling addProduct with version and volume parms
     *
     * @param  pkgName         A product (e.g. SDK) to configure with this
     *                         suite instantiation
     */
    public void addProduct(String pkgName)
    {
        // The defaults are version "0" and volume 1.
        addProduct(pkgName,
                   "0",
                   1);
    }

    /**
     * Gets a reference to the correct Product class object and adds it to
     * the vector of products in this Suite.
     *
     * @param   pkgName        A product (e.g. SDK) to configure with this
     *                         suite instantiation
     * @param   sVer           The version of the product.
     * @param   volNum         The product volume number for image(s) that
     *                         this component lives on.
     */
    public void addProduct(String pkgName,
                           String sVer,
                           int volNum)
    {
        final String method = "IMSuite - addProduct";

        MessageTrace.LogData(MessageTrace.TYPE_ENTRY, this, method, "", false);

        // The class name is the suite package, the product name, the OS name and then "Product".
        // For example, "com.x" with "SDK" on AIX gives "com.x.SDKAIXProduct".
        String sPrereqName = m_sSuitePackage + "." + pkgName + m_sOsName + "Product";

        Product cnfseg = null;

        try
        {
            // The class needs an accessible no-argument constructor. A missing class or a failing
            // constructor is logged, and the product is skipped.
            cnfseg = (Product) Class.forName(sPrereqName).newInstance();
        } catch (Exception e)
        {
            MessageTrace.LogData(MessageTrace.TYPE_ERR, this, method, true, "INS1002E", sPrereqName, e.toString(), true);
        }

        // A failed load adds nothing, so each later product takes a lower position in m_vProducts
        // than its call order.
        if (cnfseg != null)
        {
            cnfseg.setSuiteRef(this);
            cnfseg.setVersion(sVer);
            cnfseg.setVolumeNumber(volNum);
            m_vProducts.addElement(cnfseg);
        } else
        {
            MessageTrace.LogData(MessageTrace.TYPE_ERR, this, method, true, "INS0003E",
                                 "The product object is null...", "FALSE", false);
        }

        MessageTrace.LogData(MessageTrace.TYPE_EXIT, this, method, "", false);
        return;
    }

    /**
     * Looks at the line items of this suite, and asks each for their
     * prereqs (each may have several). When done, the set of prereqs will
     * be checked for satisfaction...
     *
     * Missing prereqs that we can install are flagged to be installed;
     * installed ones are prepared for upgrade. Any missing prereq that we
     * cannot install means that this product cannot be installed.
     *
     * @return      A list of the missing prereqs that cannot be installed,
     *              or null if there are none.
     */
    public String checkPrereqs()
    {
        final String method = "checkPrereqs";

        MessageTrace.LogData(MessageTrace.TYPE_ENTRY, this, method, "", false);

        boolean  bBroken = false;

        String   sBuff = new String();

        // Both vectors grow together: cumulativeID holds the key of the Prereq at the same
        // position in cumulative.
        Vector cumulative   = new Vector(20, 10);
        Vector cumulativeID = new Vector(20, 10);

        Enumeration enumeration = m_vLineItems.elements();

        while(enumeration.hasMoreElements()) // line item
        {
            LineItem linedet = (LineItem)enumeration.nextElement();
            // setInstallStates supplies this line item's prereq list. reset is called on it before
            // walking it from the start.
            IBMLinkedList prq = linedet.setInstallStates(m_installp);

            prq.reset();
            while (prq.hasMoreElements())
            {
                Prereq thisPreReq = (Prereq)prq.nextElement();

                // Only the first Prereq seen for a key is kept, in line-item order. Later objects
                // with the same key are never checked or prepared.
                if (cumulativeID.indexOf(thisPreReq.getsKey()) < 0)
                {
                    // this is a unique pre-req, add it. Note that this is
                    // unique package, NOT unique instance (e.g. 2 products can
                    // have MQ pre-requisites, but 1 pkg name)
                    cumulative.addElement(thisPreReq);
                    cumulativeID.addElement(thisPreReq.getsKey());
                }
            } // while   we can walk thru all the prereqs for this line item

        } // while   we can walk thru all the line items

        // Checking happens only after the whole list is merged, so each package is examined once.
        Enumeration preenum = cumulative.elements();
        while (preenum.hasMoreElements())
        {
            Prereq prid = (Prereq)preenum.nextElement();

            // A missing prereq is either queued through addSatisfier or, if it cannot be
            // installed, marks the suite broken. An installed one only gets prepUpgrade.
            if(!prid.isInstalled())
            {
                if(prid.getbInstallable() == true)
                {
                    // we want this prq to be processed during installation
                    prid.addSatisfier(m_installp );
                } else
                {
                    // Cannot be installed, but is needed. We are broken.
                    bBroken = true;
                    // The keys are separated and followed by a space, for example "A B ".
                    sBuff = sBuff + prid.getsKey() + " ";
                }
            } else
            {
                prid.prepUpgrade(m_installp );
            }
        }   // while we can walk thru consolidated prereq list


        MessageTrace.LogData(MessageTrace.TYPE_EXIT, this, method, "", false);

        // Here's one way to contain the error string if the pre-req check fails
        if (bBroken)
        {
            // A null return means every prereq is installed or installable. A non-null return
            // lists only the ones that block installation.
            return sBuff;
        } else
        {
            return null;
        }
    }


    /**
     * Following the phase of prerequisite checking, a call to resetPrereqs will make
     * each product install flag set to false.
     */
    public void resetPrereqs()
    {
        final String method = "IMSuite - resetPrereqs";

        MessageTrace.LogData(MessageTrace.TYPE_ENTRY, this, method, "", false);

        Vector v = getProducts();
        if(v != null)
        {
            for(int i = 0; i < v.size(); i++)
            {
                System.out.println("Current pre-req is: " + i);
                // The property name is the product key plus "Install". For example, "SDK" sets
                // "SDKInstall" to "false".
                m_installp .put(
                               ((Product)v.elementAt(i)).getsKey() + "Install", "false");
            }
        } else
        {
            MessageTrace.LogData(MessageTrace.TYPE_ERR, this, method, true, "INS0003E",
                                 "*******The product vector is empty*******", "FALSE", false);
        }

        MessageTrace.LogData(MessageTrace.TYPE_EXIT, this, method, "", false);
    }

    /**
     * Checks through the list of key files for this CD image.  If one or more
     * are missing, then this can not possibly be the right CD. (Extra files okay.)
     *
     * @param   sRootDir   The root directory which these images reside in.
     * @param   volnum     Volume number (CD number).
     *
     * @return             true if all files in the key file list exist.
     */
    public boolean isVolumeCorrect(String sRootDir, int volnum)
    {
        // The separator is added so that the key file names can be appended directly. For example,
        // "/mnt/cd" becomes "/mnt/cd/".
        if (!sRootDir.endsWith(System.getProperty("file.separator")))
        {
            sRootDir = sRootDir + System.getProperty("file.separator");
        }

        Vector vImages = listKeyFiles(volnum);

        // A null list is treated as a volume out of range. An empty list passes with nothing
        // checked.
        if (vImages != null)
        {

            File sfile = null;

            Enumeration posenum = vImages.elements();
            while (posenum.hasMoreElements())
            {
                String sFilename = (String)posenum.nextElement();

                sfile = new File(sRootDir + sFilename);
                if (sfile.exists() == false)
                {
                    MessageTrace.LogData(MessageTrace.TYPE_INFO, this, "isVolumeCorrect", "File " + sfile + " not found.", false);
                    return false;
                }
            }
            return true;
        } else
        {
            MessageTrace.LogData(MessageTrace.TYPE_INFO, this, "isVolumeCorrect", "Volume " + volnum + " is out of bounds.", false);
            return false;
        }
    }

    // any product that needs to support this uninstall command should override it.

    public boolean installUnInstall()
    {
        // The default reports success. Products that support the uninstall command override this.
        return true;
    }

    /**
     * Appends the new file name to the list and passes the whole list to zip.
     *
     * @param   newfile    The name of the new file
     * @param   assetlist  The names of the files to go into the new file
     */
    public static void copy(String newfile, Vector assetlist)
    {
        // This adds newfile to the caller's Vector, so newfile is last in the array. Calling twice
        // with the same Vector adds it twice.
        assetlist.addElement(newfile);
        String[] assets = new String[assetlist.size()];
        for (int i=0; i<assets.length; i++)
            assets[i] = (String) assetlist.elementAt(i);
        zip.main(assets);
    }

    public String toString()
    {
        String myS = System.getProperty("line.separator");
        StringBuffer sbBuff = new StringBuffer();

        sbBuff.append("Package name: " + m_sSuitePackage + myS + myS);
        sbBuff.append("Products:" + myS);

        for (int i = 0; i < m_vProducts.size(); i++)
        {
            // getVolume and isQuitOnFailure by index require both arrays to have at least as many
            // entries as there are products.
            sbBuff.append("  " + ((Product)m_vProducts.elementAt(i)).getsKey() +
                          "... Volume " + getVolume(i) +
                          "... Quit on Failure = " + isQuitOnFailure(i) + myS);
        }

        sbBuff.append("Line Items:" + myS);
        LineItem linedet;
        Enumeration enumeration = m_vLineItems.elements();
        while(enumeration.hasMoreElements())
        {
            linedet = (LineItem)enumeration.nextElement();
            sbBuff.append("  " + linedet.toString() + myS);
        }

        return sbBuff.toString();
    }

    public abstract void configure(ManagerInterface manager);
    public abstract void unconfigure();
    public abstract Vector listKeyFiles(int volnum);
}
