/*
 * Checked exception signalling a failed install; both constructors fill the public failMessage
 * field, using a default text when no message is given.
 */
package com.ibm.rtpwid.suite;

//=================================================================
public class InstallFailureException extends Exception
//=================================================================
{
    /**
     * Copyright notice.
     */
    static final String copyright =
        "\n\n(C) Copyright Sample Vendor 2000.\n\n";

    public String failMessage;

    // default failure...
    public InstallFailureException()
    {
        // Exception's own message stays null here, so callers should read failMessage rather than
        // getMessage() for the text.
        failMessage = "Install failed";
    }

    public InstallFailureException(String msg)
    {
        super(msg);
        failMessage = msg;
    }
}
