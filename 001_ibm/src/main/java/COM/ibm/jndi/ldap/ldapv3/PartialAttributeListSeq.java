package com.ibm.jndi.ldap.ldapv3;

import java.util.Vector;

/**
 * One attribute of an LDAPv3 SearchResultEntry: its type and its values, each a byte[].
 */
public class PartialAttributeListSeq {
	public byte[] type;
	public Vector vals = new Vector();
}
