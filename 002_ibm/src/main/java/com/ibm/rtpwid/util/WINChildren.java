package com.ibm.rtpwid.util;

/**<p>
 * <center><font face=arial size="+1">
 * A class to retrieve the child key nodes of a registry entry.
 * </font></center>
 */

public class WINChildren {

    // -------------------------------------------------------------------------------

    private String fs;

    // -------------------------------------------------------------------------------

    static final String copyright="\n\n(C) Copyright IBM Corp. 2000.\n\n";

    // -----------------------------------------------------------------------------
    /**
     *Default constructor.
     */
    public WINChildren() {

        fs = System.getProperty("file.separator");

    }

    // -----------------------------------------------------------------------------
    /**
     *Return one child key as a String.
     *<p>
     *<i>NOTE: THIS PRESUMES THAT THE GIVEN KEY HAS AT MOST ONE CHILD KEY !!!</i>
     *<p>
     *@param     sKey The registry key node.
     */
    public String getChild(String sKey) {

        NativeWin32API oJNI = new NativeWin32API();

        int iHKEY = 1;
        // "none" is returned when the key does not exist. Only the child at index 0 is read; any
        // others are ignored.
        String sChild = "none";
     
        // If the key exists, then get it's child key.
        if(oJNI.jDoesRegistryKeyExist(iHKEY, sKey) == 1)
            sChild = oJNI.jGetChildNodeName(iHKEY, sKey, 0);

      MessageTrace.LogData(
                    MessageTrace.TYPE_ENTRY,
                    this,
                    "getChild",
                    new StringBuffer()
                            .append("Exit <-- sChild=")
                            .append(sChild)
                            .toString(),
                    false);


    return sChild;                                

    }

    // -----------------------------------------------------------------------------
    /**
     *Return an array of ALL installed versions of a given sub key in a String array.
     *<p>
     *<i>NOTE: THIS PRESUMES A VERSIONED SUBKEY UNDER CURRENTVERSION.</i>
     *<p>
     *@param     sKey The registry key node.
     */
    public String[] getChildren(String sKey) {
    String[] sChildren;

      MessageTrace.LogData(
                    MessageTrace.TYPE_ENTRY,
                    this,
                    "getChildren",
                    new StringBuffer()
                            .append("sKey= ")
                            .append(sKey)
                            .toString(),
                    false);

        int iNumChildren = 0;

        NativeWin32API oJNI = new NativeWin32API();

        // Get the number of children that exist under the given key.
        // Must put something in the array if none exist.
        iNumChildren = this.getNumberOfChildren(sKey);

        // With no children the array still has one slot, so callers always get at least one
        // element, holding "none".
        if(iNumChildren == 0)
            sChildren = new String[iNumChildren+1];
        else
            sChildren = new String[iNumChildren];

        // When children exist, the loop overwrites this placeholder if the key exists.
        sChildren[0] = "none";

        int iHKEY = 1;
     
        // If the key exists, then retrieve ALL it's child keys and put them
        // into an array.
        for(int i = 0; i<iNumChildren; i++) {
            // The key is rechecked on every pass. If it is missing, entries stay null apart from
            // index 0.
            if(oJNI.jDoesRegistryKeyExist(iHKEY, sKey) == 1) {
                sChildren[i] = oJNI.jGetChildNodeName(iHKEY, sKey, i);

                  MessageTrace.LogData(MessageTrace.TYPE_INFO,
                                    this,
                                    "getChildren",
                                    new StringBuffer()
                                            .append("-> Child [")
                                            .append(i)
                                            .append("]= ")
                                            .append(sChildren[i])
                                            .toString(),
                                    false);
            }
        }

    MessageTrace.LogData(MessageTrace.TYPE_EXIT,
                                this,
                                "getChildren",
                                "",
                                false);


    return sChildren;

    }
    
    // -----------------------------------------------------------------------------
    /**
     * Return the number of children associated with a given registry key
     * as an integer.
     * <p>
     *@param     sKey The registry key node.
     *@return    The number of children associated with the key.
     */

    public int getNumberOfChildren(String sKey) {

        int iNumChildren = 0;
        NativeWin32API oJNI = new NativeWin32API();
        int iHKEY = 1;

        // Get the number of children under the given key.
        iNumChildren = oJNI.jGetNumChildNodes(iHKEY, sKey);

      MessageTrace.LogData(
                    MessageTrace.TYPE_ENTRY,
                    this,
                    "getNumberOfChildren",
                    new StringBuffer()
                            .append("Exit <-- Number of Children= ")
                            .append(iNumChildren)
                            .toString(),
                    false);

    return iNumChildren;

    }

    // -----------------------------------------------------------------------------
    /**
     * Return the highest versioned child key associated with the given sub key as a string.
     * <p>
     * <i>NOTE: THIS PRESUMES A VERSIONED CHILD KEY STRUCTURE !</i>
     *<p>
     *@param     sKey The registry key node.
     *@return    Highest numbered version.
     */
    public String getOldestChildKey(String sKey) {

        MessageTrace.LogData(MessageTrace.TYPE_ENTRY,
                    this,
                    "getOldestChildKey",
                    "",
                    false);

        WINChildren oChildren = new WINChildren();

        // Get an array of all the installed versions.
        String sChildren[] = oChildren.getChildren(sKey);
        // Stays "" when no children were found, and that is then the return value.
        String sCandidate = "";
        String sHighestVersion = "";

        // Do not process further if no children were found.
        if((sChildren.length > 0) && (sChildren[0] != "none")) {

            // Find the highest version number.
            for (int i = 0; i<sChildren.length; i++) {

		    sCandidate = sChildren[i];

                // If this is the first time, initialize values.
                if(sHighestVersion.equals("")) {
                    // The first child seeds the running maximum.
                    sHighestVersion = sCandidate;
                }
                    // Compare the highest version found so far with the new
                    // candidate version.
                else {
                               // A candidate replaces the maximum only when NumericVersion ranks
                               // it strictly greater, so the earliest of equal versions is kept.
                               NumericVersion nvCandidate = new NumericVersion(sCandidate);
                               NumericVersion nvHighestVersion = new NumericVersion(sHighestVersion);

                            if (nvCandidate.compareTo(nvHighestVersion) > 0) {
                                sHighestVersion = sCandidate;
                            }
                    }
               }  // end for
            }

            MessageTrace.LogData(
                    MessageTrace.TYPE_EXIT,
                    this,
                    "getOldestChildKey",
                    new StringBuffer()
                            .append("sHighestVersion= ")
                            .append(sHighestVersion)
                            .toString(),
                    false);

        // The highest child according to NumericVersion, or "" when there is none.
        return sHighestVersion;

      }

}
