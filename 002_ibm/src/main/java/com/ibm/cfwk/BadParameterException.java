package com.ibm.cfwk;

/**
 * A parameter that the called operation cannot take.
 */
public class BadParameterException extends FailedException
{
    public BadParameterException(String message)
    {
        super(message);
    }
}
