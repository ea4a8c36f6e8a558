package com.ibm.asn1;

import java.util.Hashtable;

/**
 * An object identifier: a dotted value, with an optional name. Two OIDs are equal when their
 * values are, so they serve as Hashtable keys; intern() registers the name for the value.
 */
public class ASN1OID
{
    private static final Hashtable interned = new Hashtable();

    private final String name;
    private final String value;

    public ASN1OID(String name, String dottedValue)
    {
        this.name = name;
        this.value = dottedValue;
    }

    /** The OID under parent with the last arc arc. */
    public ASN1OID(String name, ASN1OID parent, int arc)
    {
        this(name, parent.value + "." + arc);
    }

    /** Returns the registered OID of the same value, registering this one if there is none. */
    public ASN1OID intern()
    {
        synchronized (interned)
        {
            ASN1OID o = (ASN1OID) interned.get(value);
            if (o != null) return o;
            interned.put(value, this);
            return this;
        }
    }

    /** The dotted value, such as "1.2.840.113549.1.7". */
    public String value() { return value; }

    /** The name, this one's or the registered one's, else the dotted value. */
    public String toPrettyString()
    {
        if (name != null) return name;
        ASN1OID o = (ASN1OID) interned.get(value);
        return o != null && o.name != null ? o.name : value;
    }

    public String toString() { return value; }

    public boolean equals(Object o)
    {
        return o instanceof ASN1OID && ((ASN1OID) o).value.equals(value);
    }

    public int hashCode() { return value.hashCode(); }
}
