package com.ibm.cfwk.pki;

import com.ibm.asn1.ASN1Exception;

/**
 * An X.509 structure that decodes as ASN.1 but breaks the rules of X.509, or a failure while
 * making one.
 */
public class X509Exception extends ASN1Exception
{
    public static final int EXCEPTION_OCCURRED = 1;
    public static final int FIELD_NOT_ALLOWED_FOR_VERSION = 2;
    public static final int SIGNATURE_BITSTRING_ODD_LENGTH = 3;

    private final int code;

    public X509Exception(int code, String detail, String message)
    {
        this(code, detail, message, null);
    }

    public X509Exception(int code, String detail, String message, Throwable cause)
    {
        super(message + (detail == null ? "" : ": " + detail) + (cause == null ? "" : ": " + cause), cause);
        this.code = code;
    }

    public int code() { return code; }
}
