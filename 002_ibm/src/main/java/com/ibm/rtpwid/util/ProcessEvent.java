/*
 * An event pairing its source with an integer code, normally LAUNCHED, ENDED or FAILED; getID
 * returns the code unchanged, with no range check.
 */
package com.ibm.rtpwid.util;

import java.util.EventObject;

public class ProcessEvent extends java.util.EventObject {
    public static final int LAUNCHED	= 0;
    public static final int ENDED	= 1;
    public static final int FAILED = 2;

    protected int	infoID;

    public ProcessEvent(Object source, int infoID)
    {
        super(source);

        this.infoID = infoID;
    }

    public int getID()
    {
        return infoID;
    }

}
