package com.ibm.rtpwid.suite;

import com.ibm.rtpwid.util.MessageTrace;
import com.ibm.rtpwid.util.NumericVersion;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.StringTokenizer;

import com.ibm.itj.RunExec;

/**
 * This class is the AIX prereq class.  It is used as the base class for all
 * specific AIX pre-requisites.
 *
 * @see         Prereq
**/
//=================================================================
public abstract class AIXPrereq extends Prereq
//=================================================================
{
    /**
     * The ODM registered name for the AIX prereq.
     */
    protected String m_sOdmName = "";

    /**
     * The specific oldest version of the pre-req we can use.
     */
    protected String m_sOldestUsableVersion = "";

    /**
     * The location in the filesystem of where to put temorary files.
     */
    protected String sAixTemp;
    /**
     * Constructs a Prereq object.
     */
    public AIXPrereq()
    {
        // Default behavior: Just call parent
        super();
        // Create the temp file dir location name
        sAixTemp = WIDtools.m_ostools.getTempDir();
    }

    /**
     * Determines if a specific version of the AIX pre-req is installed.
     * ("X or later")
     * @return true if specific version OR LATER exists
     */
    public boolean isInstalled()
    {
        MessageTrace.LogData(MessageTrace.TYPE_ENTRY, this, "isInstalled", "", false);

        boolean bbret = false;

        // Unlike AIXProduct, any installed version at or above m_sOldestUsableVersion satisfies
        // this prereq. With m_sOdmName left empty, no version is found and the answer is false.
        bbret = isVersionOrLaterInstalled(m_sOdmName, m_sOldestUsableVersion);

        if (bbret == true)
        	MessageTrace.LogData(MessageTrace.TYPE_EXIT, this, "isInstalled", "TRUE", false);
        else
        	MessageTrace.LogData(MessageTrace.TYPE_EXIT, this, "isInstalled", "FALSE", false);

        return bbret;
    }

    /**
     * Determine the installed version of an AIX package.
     */
    public String getInstalledVersion(String pkgname)
    {
        MessageTrace.LogData(MessageTrace.TYPE_ENTRY, this, "getInstalledVersion", "", false);

        String retString = "";

        // spawn a process to run the lslpp command in AIX
        RunExec Exec = new RunExec();
        String cmd = "lslpp";
        String cmdParameters = "-q -c -L";  // Return the installed version
        String s = new String("");

        // An empty name returns null before lslpp runs. A null name throws NullPointerException
        // here.
        if (pkgname.equals(""))
        {
            MessageTrace.LogData(MessageTrace.TYPE_INFO, this, "getInstalledVersion", "Package name: " + pkgname + ", not correct.", false);
            return null;
        }

        cmd = cmd + " " + cmdParameters + " " + pkgname;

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

        try {
            BufferedReader br = new BufferedReader(sr);
            // Every output line is parsed. A later line that has four or more fields overwrites
            // the version taken from an earlier one.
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
            // Any exception is discarded, and whatever version was found so far is returned.
            sr.close();
        } catch (Exception e) {}

        MessageTrace.LogData(MessageTrace.TYPE_INFO, this, "getInstalledVersion", pkgname + " version found: " + retString, false);

        // This returns "" rather than null when lslpp printed output but no line had four fields.
        return retString;

    }

    /**
     * Determines if "version A" or later is installed for a particular prerequisite.
     */
    public boolean isVersionOrLaterInstalled(String sPackage, String sVersion)
    {
        MessageTrace.LogData(MessageTrace.TYPE_ENTRY, this, "isVersionOrLaterInstalled", "", false);

        boolean bret = false;
        NumericVersion nvFound = null;
        NumericVersion nvRequired = null;

        String s = getInstalledVersion(sPackage);

        if (s != null)
        {
            nvFound = new NumericVersion(s);
        }

        if (sVersion != null)
        {
            nvRequired = new NumericVersion(sVersion);
        }

        MessageTrace.LogData(MessageTrace.TYPE_INFO, this, "isVersionOrLaterInstalled", "Required version for " + sPackage + " is: " + sVersion + " or later.", false);
        MessageTrace.LogData(MessageTrace.TYPE_INFO, this, "isVersionOrLaterInstalled", sPackage + " version found: " + s, false);

        // If either version is missing, bret stays false.
        if (nvFound != null && nvRequired != null)
        {

            // compareTo returns -1 if left side is LESS, 0 if equal, and 1 if greater
            if (nvFound.compareTo(nvRequired) >= 0)
            {
                bret = true;
                MessageTrace.LogData(MessageTrace.TYPE_EXIT, this, "isVersionOrLaterInstalled", "TRUE", false);
            } else
            {
                bret = false;
                MessageTrace.LogData(MessageTrace.TYPE_EXIT, this, "isVersionOrLaterInstalled", "FALSE", false);
            }
        }

        return bret;
    }


}
