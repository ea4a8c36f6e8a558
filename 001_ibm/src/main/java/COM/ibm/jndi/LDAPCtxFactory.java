package com.ibm.jndi;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;
import javax.naming.spi.ObjectFactory;

/** 
 * <p>This class is used by clients to get an LDAP initial context.
 */
public class LDAPCtxFactory implements ObjectFactory, InitialContextFactory {

     	static final String IBM_1997 = "Licensed Materials - Property of IBM. (C) Copyright IBM Corp. 1997. All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


/**
 * JNDI entry point. The Hashtable environment is copied into Properties before the context is
 * built.
 */
public Context getInitialContext(Hashtable ht) throws NamingException {
	return getInitialContext(getProp(ht));
}
        
/**
 * Every key must be a String, or the cast throws ClassCastException. The values are shared with
 * the source table.
 */
public static Properties getProp(Hashtable ht) {
	Properties p = new Properties();
        
	for (Enumeration e = ht.keys(); e.hasMoreElements(); ) {
		String s = (String) e.nextElement();
		p.put(s, ht.get(s));
	}
	return p;
}

private Context getInitialContext(Properties p) 
			throws NamingException {
	return new LDAPCtx(p);
}
	   
/**
 * Creates a new <code>LDAPCtx</code> from the given properties.
 * @param p The environment properties for the context.
 * @return A new LDAPCtx object
 * @exception Exception There was a problem creating the Context
 * object
 */
public Object getObjectInstance(Properties p) throws Exception {
        // ref, name and nameCtx play no part in this overload.
        return new LDAPCtx(false, p, null);
}

/**
 * name and nameCtx are ignored. ref must be an LDAPCtx, or the cast in the private overload throws
 * ClassCastException.
 */
public Object getObjectInstance(Object ref, Name name, Context nameCtx, 
                        Hashtable env) throws Exception {
        Properties p = getProp(env);
        return getObjectInstance(ref, p);

}
private Object getObjectInstance(Object ref, Properties p) 
			throws Exception {
        return new LDAPCtx((LDAPCtx)ref, p);
}

/**
 * LDAPReferralException calls this to pass the referral list, the visited URLs and the depth to
 * the new context.
 */
public Object getObjectInstance(Properties p, Vector referrals, Hashtable visited, int depthCount) throws Exception {
	return new LDAPCtx(p, referrals, visited, depthCount);
}


}
