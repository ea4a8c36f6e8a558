package com.ibm.cfwk;

/**
 * No algorithm, session or key of the name asked for.
 */
public class NotFoundException extends FailedException
{
    public NotFoundException(String message)
    {
        super(message);
    }
}
