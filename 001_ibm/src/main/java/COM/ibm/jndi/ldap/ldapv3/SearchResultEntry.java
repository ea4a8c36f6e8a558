package com.ibm.jndi.ldap.ldapv3;

import java.util.Vector;

/**
 * An LDAPv3 SearchResultEntry as the provider reads it: the entry's DN and its attributes, one
 * PartialAttributeListSeq each.
 */
public class SearchResultEntry {
	public byte[] objectName;
	public Vector attributes = new Vector();
}
