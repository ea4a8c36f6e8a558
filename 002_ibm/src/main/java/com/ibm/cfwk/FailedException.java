package com.ibm.cfwk;

/**
 * An operation of the framework could not be carried out.
 */
public class FailedException extends CFWKException
{
    public FailedException(String message)
    {
        super(message);
    }

    public FailedException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
