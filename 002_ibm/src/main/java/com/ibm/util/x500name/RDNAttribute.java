package com.ibm.util.x500name;

import com.ibm.asn1.ASN1Any;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.BERDecoder;
import com.ibm.util.Hex;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * One attribute of an X.500 name: its type (the factory) and its encoded value.
 */
public class RDNAttribute
{
    private final RDNAttributeFactory factory;
    private final ASN1Any value;

    public RDNAttribute(RDNAttributeFactory factory, ASN1Any value)
    {
        this.factory = factory;
        this.value = value;
    }

    public RDNAttributeFactory factory() { return factory; }

    public ASN1Any value() { return value; }

    public String keyToString() { return factory.key(); }

    /** The value as text for the string types, else "#" and the hex of its encoding. */
    public String valueToString()
    {
        try
        {
            BERDecoder d = new BERDecoder(value.data, value.begin, value.length);
            int tag = d.peekNextTag();
            Charset cs = tag == 12 ? StandardCharsets.UTF_8 : tag == 30 ? StandardCharsets.UTF_16BE
                : tag == 28 ? Charset.forName("UTF-32BE")
                : tag == 19 || tag == 20 || tag == 22 || tag == 26 ? StandardCharsets.ISO_8859_1 : null;
            if (cs != null) return new String(value.data, d.getValueOffset(), d.getValueLength(), cs);
        }
        catch (ASN1Exception e)
        {
            // shown as hex below
        }
        return "#" + Hex.toString(value.data, value.begin, value.length);
    }

    public String toString() { return keyToString() + "=" + valueToString(); }
}
