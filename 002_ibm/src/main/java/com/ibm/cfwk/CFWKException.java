package com.ibm.cfwk;

/**
 * Failure of the crypto framework. Unchecked: the framework's calls throw it and its subclasses
 * without declaring them. The code tells the kind of failure where the thrower gives one.
 */
public class CFWKException extends RuntimeException
{
    private final int code;

    public CFWKException(String message)
    {
        this(0, null, message);
    }

    public CFWKException(String message, Throwable cause)
    {
        this(0, cause, message);
    }

    public CFWKException(int code, Throwable cause, String message)
    {
        super(message, cause);
        this.code = code;
    }

    public int code() { return code; }
}
