package com.ibm.util.x500name;

import com.ibm.asn1.ASN1Any;
import com.ibm.asn1.ASN1OID;

/**
 * An attribute type of X.500 names (such as CN or O): its OID and its key. It makes the
 * RDNAttributes of its type; factories are equal when their OIDs are.
 */
public class RDNAttributeFactory
{
    public static final RDNAttributeFactory
        CN = new RDNAttributeFactory("CN", "2.5.4.3"),
        SURNAME = new RDNAttributeFactory("SURNAME", "2.5.4.4"),
        SERIALNUMBER = new RDNAttributeFactory("SERIALNUMBER", "2.5.4.5"),
        C = new RDNAttributeFactory("C", "2.5.4.6"),
        L = new RDNAttributeFactory("L", "2.5.4.7"),
        ST = new RDNAttributeFactory("ST", "2.5.4.8"),
        STREET = new RDNAttributeFactory("STREET", "2.5.4.9"),
        O = new RDNAttributeFactory("O", "2.5.4.10"),
        OU = new RDNAttributeFactory("OU", "2.5.4.11"),
        T = new RDNAttributeFactory("T", "2.5.4.12"),
        EMAIL = new RDNAttributeFactory("EMAILADDRESS", "1.2.840.113549.1.9.1"),
        DC = new RDNAttributeFactory("DC", "0.9.2342.19200300.100.1.25"),
        UID = new RDNAttributeFactory("UID", "0.9.2342.19200300.100.1.1");

    private static final RDNAttributeFactory[] KNOWN = { CN, SURNAME, SERIALNUMBER, C, L, ST, STREET, O, OU, T, EMAIL, DC, UID };

    private final ASN1OID oid;
    private final String key;

    public RDNAttributeFactory(String key, String oid)
    {
        this.key = key;
        this.oid = new ASN1OID(key, oid);
    }

    /** The factory of the attribute type with that OID; a new one named by the OID if unknown. */
    public static RDNAttributeFactory forOID(ASN1OID oid)
    {
        for (int i = 0; i < KNOWN.length; i++)
            if (KNOWN[i].oid.equals(oid)) return KNOWN[i];
        return new RDNAttributeFactory(oid.value(), oid.value());
    }

    public RDNAttribute makeAttribute(ASN1Any value)
    {
        return new RDNAttribute(this, value);
    }

    public ASN1OID oid() { return oid; }

    public String key() { return key; }

    public boolean equals(Object o)
    {
        return o instanceof RDNAttributeFactory && ((RDNAttributeFactory) o).oid.equals(oid);
    }

    public int hashCode() { return oid.hashCode(); }
}
