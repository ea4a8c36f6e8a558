package com.ibm.rtpwid.suite;

import com.ibm.rtpwid.util.MessageTrace;

import java.util.Vector;

import com.ibm.itj.TEXT;

/** creates an object to hold information about the space requirements on each drive */
public class WinDriveSpaceData {

    // Space Required on each drive, in bytes
    private long[]   m_SpaceRequired = new long[26];

    // Drive letter
    private String[] m_Drive         = new String[26];

    // List of product names that are installing onto this drive
    // Allows for error message to say exactly what products need how much space
    // Using a Vector for mulitple entries on one drive
    private Vector[] m_Prods = new Vector[26];


    /**
     * Constructor - Initializes the arrays
     */
    public WinDriveSpaceData() {

        // Incremented once per slot, from 'A' to 'Z', so every slot gets a one-letter name.
        char[] myDrive = {'A'};

        for(int i=0; i<26; ++i)	{

            m_SpaceRequired[i] = 0;

            if(Character.isLetter(myDrive[0])) {
                String sDrive = new String(myDrive);
                m_Drive[i] = sDrive;
            }

            // Give each drive a Vector of product names
            m_Prods[i] =  new Vector();

            // increase letter for next drive
            myDrive[0] += 1;
        }
    }


    /**
     * addDriveSpaceRequired adds to m_SpaceRequired & m_Prods given the drive and bytes
     *
     * @param sDrive - String containing the letter of the drive
     * @param spaceReq - long representing amount of space used on the drive
     * @param sProdKey - key of the product installing onto the drive
     * @return void
     */
    public void addDriveSpaceRequired(String sDrive, long spaceReq, String  sProdKey) {

        int position = 0;

        // Only a bare letter matches. "c" matches "C", but "C:" matches no slot and the call does
        // nothing.
        sDrive = sDrive.toUpperCase();

        for(int i=0; i<26; ++i)	{

            if(m_Drive[i].equals(sDrive)) {
                position = i; // found existing location for sDrive
                m_SpaceRequired[position] += spaceReq;

                // One entry is added per call, so a product that adds space twice on the same
                // drive is listed twice.
                m_Prods[position].addElement(new String(TEXT.get("Product." + sProdKey + ".name")));

                break;
            }
        }
    }



    /**
     * getSpaceRequired returns the amount of space required for the specific drive
     *
     * @param sDrive - String containing letter of the drive
     * @retun long representing the amount of space required
     */
    public long getSpaceRequired(String sDrive) {

        int position = 0;

        sDrive = sDrive.toUpperCase();

        for(int i=0; i<26; ++i)	{

            if(m_Drive[i].equals(sDrive)) {
                position = i;
                MessageTrace.LogData(MessageTrace.TYPE_INFO, this, "getSpaceRequired", "Drive: " + m_Drive[position] + " : " + m_SpaceRequired[position] , false);
                return m_SpaceRequired[position];
            }
        }
        // -1 means the drive is not a known letter. A known but unused drive returns 0.
        return -1;
    }

    public long getSpaceRequired(int position) {

        if ( (position >= 0) && (position < 26) ) {
            return m_SpaceRequired[position];
        } else {
            return -1;
        }
    }

    public String getDrive(int position) {

        if ( (position >= 0) && (position < 26) ) {
            return m_Drive[position];
        } else {
            return null;
        }
    }


    public boolean isDriveUsed(int position) {

        if ( (position >= 0) && (position < 26) ) {

            // A drive counts as used only when its total is positive.
            if (m_SpaceRequired[position] > 0) {
                return true;
            } else {
                return false;
            }

        } else {

            return false;
        }
    }

}
