package com.ibm.cfwk;

/**
 * Input data that is not in the form the operation reads.
 */
public class MalformedDataException extends FailedException
{
    public MalformedDataException(String message)
    {
        super(message);
    }
}
