package com.ibm.asn1;

/**
 * Tags as the decoders and encoders take them: the tag number, with the tag class above bit 16.
 * A universal tag is its plain number (24 is GeneralizedTime).
 */
public final class ASN1Tag
{
    static final int CLASS_SHIFT = 16;
    static final int CONTEXT = 2;

    private ASN1Tag() {}

    /** The context-specific tag [n]. */
    public static int makeContextTag(int n)
    {
        return CONTEXT << CLASS_SHIFT | n;
    }
}
