package com.ibm.cfwk.pkcs;

/**
 * A PKCS structure that is well-formed ASN.1 but cannot be handled: the PKCS number tells
 * which standard, the code what went wrong.
 */
public class PKCSException extends Exception
{
    public static final int PKCS_NUMBER_7 = 7;
    public static final int PKCS_NUMBER_12 = 12;

    public static final int UNSUPPORTED_CONTENT_TYPE = 1;
    public static final int UNSUPPORTED_VERSION = 2;
    public static final int BAD_MAC = 4;

    private final int code;

    public PKCSException(int pkcsNumber, int code, String detail, String message)
    {
        super("PKCS#" + pkcsNumber + ": " + message + (detail == null ? "" : ": " + detail));
        this.code = code;
    }

    public int getCode()
    {
        return code;
    }
}
