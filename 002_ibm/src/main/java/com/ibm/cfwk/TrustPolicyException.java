package com.ibm.cfwk;

/**
 * An operation that the trust policy does not allow.
 */
public class TrustPolicyException extends CFWKException
{
    public TrustPolicyException(String message)
    {
        super(message);
    }
}
