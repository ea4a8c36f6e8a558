package com.ibm.rtpwid.suite;

import com.ibm.rtpwid.util.MessageTrace;
import com.ibm.rtpwid.util.NumericVersion;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.StringTokenizer;

import com.ibm.itj.RunExec;

/**
 * This class is the AIX product class.  It encapsulates the common tasks
 * for all of the AIX installs.
 * @see         Product
 **/

public abstract class AIXProduct  extends Product
{

    /**
     * String used to describe Copyright information.
     */
    private static final String copyright =
        "\n\n(C) Copyright Sample Vendor 2000.\n\n";

    /**
     * AIX helper tools.
     */
    protected WIDAIX aixtools = new WIDAIX();

    /**
     * Used to run commands.
     */
    protected RunExec  Exec = new RunExec();

    /**
     * The ODM registered name for the AIX package.
     */
    protected String m_sOdmName = "";

    /**
     * The location in the filesystem of where to put temorary files.
     */
    protected String sAixTemp;

    /**
     * Constructs an AIXProduct object.
     */
    public AIXProduct()
    {
        super();
        // Create the temp file dir location name
        sAixTemp = WIDtools.m_ostools.getTempDir();
    }

    /**
     * Determines if this product's version is actually installed.
     * @return true when correct version is installed
     **/
    public boolean isInstalled()
    {
        MessageTrace.LogData(MessageTrace.TYPE_ENTRY, this, "isInstalled", "", false);

        boolean bbret = false;

        // This checks for an exact version match, unlike AIXPrereq, which accepts any later
        // version. A newer installed level also gives false.
        bbret = isVersionInstalled(m_sOdmName, sVersion);

        if (bbret == true)
        	MessageTrace.LogData(MessageTrace.TYPE_EXIT, this, "isInstalled", "TRUE", false);
        else
        	MessageTrace.LogData(MessageTrace.TYPE_EXIT, this, "isInstalled", "FALSE", false);

        return bbret;
    }

    /**
    * The install directory is not known on AIX.
    */
    public String  getInstallDirectory()
    {
        // The fixed text "unknown" is returned instead of null, so callers always get a non-null
        // string.
        return "unknown";
    }

    /**
     * Get the command to uninstall an AIX package.
     */
    public String getUninstallCmd()
    {
    	// The trailing space lets a package name be appended directly to form the full command.
    	return "installp -u ";
    }

    /**
     * Get the AIX package version number by running the lslpp command.
     *
     * @param  pkgname      The name of the AIX package to find out the version of.
     * @return              The version of the package.  Returns null if
     *                      the package is not found.
     */
    public String getInstalledVersion(String pkgname)
    {
        MessageTrace.LogData(MessageTrace.TYPE_ENTRY, this, "getInstalledVersion", "", false);

        String retString = "";

        // spawn a process to run the lslpp command in AIX
        RunExec Exec = new RunExec();

        // lslpp command.
        String cmd = "lslpp";

        // -q means quiet
        // -c means reformat the output into colon-delimited stream
        // -L means to Return the installed version. We want this or
        //    the installp info in case it hasn't been committed yet.
        String cmdParameters = "-q -c -L";
        String s = new String("");

        // An empty name returns null before lslpp runs. A null name throws NullPointerException
        // here.
        if (pkgname.equals(""))
        {
            MessageTrace.LogData(MessageTrace.TYPE_INFO, this, "getInstalledVersion", "Package name: " + pkgname + ", not correct.", false);
            return null;
        }

        // construct the entire command...
        cmd = cmd + " " + cmdParameters + " " + pkgname;

        // run the command and return the necessary info
        s = Exec.execGetOutput(cmd);

        // if no data is returned, then the match does not exist
        if (s.equals(""))
        {
            MessageTrace.LogData(MessageTrace.TYPE_INFO, this, "getInstalledVersion", pkgname + " is not installed. ", false);
            return null;
        }

        // Should have found one line of data, which is what we will be parsing...
        MessageTrace.LogData(MessageTrace.TYPE_INFO, this, "getInstalledVersion", "lslpp output= " + s, false);

        StringReader sr = new StringReader(s);
        String fieldStr;

        StringTokenizer st;

        try
        {
            BufferedReader br = new BufferedReader(sr);
            // Every output line is read; the last version found wins.
            while((fieldStr = br.readLine()) != null)
            {
                // print out the actual command output for debugging...
                MessageTrace.LogData(MessageTrace.TYPE_INFO, this, "getInstalledVersion", "output line= " + fieldStr, false);

                // Now, grab the Version Number from the appropriate column of data...
                String prevtoken = "";
                String thisToken = "";

                st = new StringTokenizer(fieldStr, ":");

                int iSegmentNum = 0;
                while (st.hasMoreTokens())
                {
                    if (iSegmentNum == 3)
                    {
                        // we must be at the version level...
                        thisToken = prevtoken;
                        retString = thisToken;
                    }
                    iSegmentNum++;
                    prevtoken = st.nextToken();
                }
            }
            // Any exception is discarded, and the version found so far, possibly "", is returned.
            sr.close();
        }
        catch (Exception e) {}

        MessageTrace.LogData(MessageTrace.TYPE_INFO, this, "getInstalledVersion", pkgname + " version found: " + retString, false);
        // A result of "" means output existed but no line matched. A result of null, returned
        // earlier, means nothing was installed or the name was empty.
        return retString;
    }

    /**
     * verifies that a particular version of an AIX package is installed.
     *
     * @param  a_pkgname    The name of the package product in question
     * @param  version      The version that this product is looking for
     *
     * @return true if specific version is installed, false if not
     */
    public boolean isVersionInstalled(String a_pkgname, String version)
    {
        MessageTrace.LogData(MessageTrace.TYPE_ENTRY, this, "isVersionInstalled", "", false);

        boolean bret = false;
        NumericVersion nvFound = null;
        NumericVersion nvRequired = null;

        // Get the prod's package version
        String s = getInstalledVersion(a_pkgname);

        // A null result, meaning not installed, leaves nvFound null, so the method answers false.
        if (s != null)
        {
            nvFound = new NumericVersion(s);
        }

        if (version != null)
        {
            nvRequired = new NumericVersion(version);
        }

        MessageTrace.LogData(MessageTrace.TYPE_INFO, this, "isVersionInstalled", "Required version for " + a_pkgname + " is: " + version + ".", false);
        MessageTrace.LogData(MessageTrace.TYPE_INFO, this, "isVersionInstalled", a_pkgname + " version found: " + s, false);

        // Only an equal comparison counts as installed. A missing required version also gives
        // false.
        if (nvFound != null  &&  nvRequired != null)
        {
            // compareTo returns -1 if left side is LESS, 0 if equal, and 1 if greater
            if (nvFound.compareTo(nvRequired) == 0)
            {
                bret = true;
                MessageTrace.LogData(MessageTrace.TYPE_EXIT, this, "isVersionInstalled", "TRUE", false);
            } else
            {
                bret = false;
                MessageTrace.LogData(MessageTrace.TYPE_EXIT, this, "isVersionInstalled", "FALSE", false);
            }
        }

        return bret;
    }
}
