package com.ibm.cfwk;

/**
 * A call that breaks the interface of the called class: an illegal argument value or an object
 * in the wrong state. The detail names the argument, starting with its number.
 */
public class InterfaceErrorException extends CFWKException
{
    public static final int ILLEGAL_VALUE = 1;
    public static final int INVALID_STATE_FOR_THIS_OPERATION = 2;
    public static final int TYPE_NOT_SUPPORTED = 3;
    public static final int OPTION_NOT_SUPPORTED = 4;

    public InterfaceErrorException(int code, String detail, String message)
    {
        super(code, null, message + (detail == null ? "" : ": " + detail));
    }
}
