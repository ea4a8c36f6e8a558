package com.ibm.jndi;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.ReferralException;

/**
 * Clients should populate this object with LDAP URLs
 * It caches them and then is able to return contexts for those LDAP URLs
 * whenever its getReferralContext method is called
 */

public class LDAPReferralException extends ReferralException {
	private int count;
	private int current;
	/**
	 * Each URL is stored as bytes from getBytes and read back with new String(byte[]), both in the
	 * platform default charset.
	 */
	private Vector referrals;
    	LDAPCtxFactory lf = new LDAPCtxFactory();
	private String currUrl;
	private Properties refProp;
	private Vector listeners;
	private Hashtable visited;
	private int depthCount;

     	static final String IBM_1997 = "Licensed Materials - Property of IBM. (C) Copyright IBM Corp. 1997. All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

 	public LDAPReferralException() {
                count = 0;
	   	current = 0;
        }

	/**
	 * populates the vector with the current single referral URL
	 */
        public void setReferrals(String refCurrUrl, Properties p, Vector verifyList, Hashtable visit, int depth) {
		referrals = new Vector();
		referrals.addElement(refCurrUrl.getBytes());
		this.currUrl = refCurrUrl;
		count = referrals.size();
		refProp = p;
		listeners = verifyList;
		visited = visit;
		depthCount = depth;
	}
        
	/**
	 * sets the referrals to be in the vector passed in
	 */
	public void setReferrals(Vector refVector, Properties p, Vector verifyList, Hashtable visit, int depth) {
		referrals = refVector;
		count = referrals.size();
		// Reads the entry at the existing current index. An empty vector makes elementAt throw
		// ArrayIndexOutOfBoundsException.
		currUrl = (new String((byte[])referrals.elementAt(current)));
		refProp = p;
		listeners = verifyList;
		visited = visit;
		depthCount = depth;
	}

	/**
	 * gets a context for the next unvisited referral or null if no more
	 */
	public Context getReferralContext() throws NamingException {
      	        Context ctx = null; 
		// Skips URLs that are already visited. Each URL is passed over at most once, and null is
		// returned when the list runs out.
		do {
			if(current >= count) return null;
			currUrl = (new String((byte[])referrals.elementAt(current++)));
		} while (visited.containsKey(currUrl));
		// setupReferral changes refProp in place, and that object is shared with the caller.
		setupReferral(currUrl);
	   	// The URL is marked visited before the context is built, so a failing URL is not tried
	   	// again. visited also travels to the new context.
	   	visited.put(currUrl, currUrl);

		try {
			ctx = (LDAPCtx)lf.getObjectInstance(refProp, listeners, visited, depthCount);
		} catch(Exception e) {
			// The message is also printed to standard output. The original exception is not
			// attached as a cause.
			System.out.println(e.getMessage());
			throw new NamingException(e.getMessage());
		}
		return ctx;
	}
	
	/**
	* This method is used in getReferralContext()
	* It just sets up the Properties the way they should
	* be before passing to the LDAPCtx constuctor.
	* Providing host (jndi.service.host)
	* Providing port (jndi.service.port)
	* Setting the security.principal to be an empty string
	* Setting the security.credentials to be an empty string
	*/
	private void setupReferral(String currUrl) throws NamingException{
		// Parsing supplies the host and port, and the URL itself becomes the provider URL. put
		// replaces principal and credentials with empty strings, so the caller's values do not
		// reach the referred server.
		LDAPNameParser LDAPNP = new LDAPNameParser(refProp);
		LDAPNP.parse(currUrl);
		
		/* Provide a host */
		refProp.remove("jndi.service.host");
		refProp.remove("jndi.service.port");
		refProp.remove("java.naming.security..principal");
		refProp.remove(Context.SECURITY_CREDENTIALS);
		refProp.remove("java.naming.provider.url");

		refProp.put("jndi.service.host", LDAPNP.getHost());
		refProp.put("jndi.service.port", Integer.toString(LDAPNP.getPort()));
		refProp.put("java.naming.provider.url", currUrl);
		refProp.put(Context.SECURITY_PRINCIPAL, "");
        	refProp.put(Context.SECURITY_CREDENTIALS, "");
	}
		
	/**
	 * Gets a context for the next unvisited referral, made with the environment env in place of the
	 * one the referral was set with.
	 */
	public Context getReferralContext(Hashtable env) throws NamingException {
		if (env != null) refProp = LDAPCtxFactory.getProp(env);
		return getReferralContext();
	}

	/**
	 * Makes the next getReferralContext try the current referral again.
	 */
	public void retryReferral() {
		if (current > 0 && visited.remove(currUrl) != null) current--;
	}

	public Object getReferralInfo() {
		return currUrl;
	}

	public Hashtable getVisited() {
		return visited;
	}

	/**
	 * Never asks to skip a referral.
    	 */
    	public boolean skipReferral() {
		return false;
   	}
}
