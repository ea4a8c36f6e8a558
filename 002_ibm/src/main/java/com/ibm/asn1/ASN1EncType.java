package com.ibm.asn1;

/**
 * Marks a type whose values can be encoded on their own, for example as encrypted content.
 */
public interface ASN1EncType extends ASN1Type
{
}
