package com.ibm.asn1;

/**
 * An ASN.1 encoding that cannot be read or written as the type asks.
 */
public class ASN1Exception extends Exception
{
    public ASN1Exception(String message)
    {
        super(message);
    }

    public ASN1Exception(String message, Throwable cause)
    {
        super(message, cause);
    }
}
