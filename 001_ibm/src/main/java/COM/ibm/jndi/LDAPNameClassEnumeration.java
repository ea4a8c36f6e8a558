/*
 * Collects SearchResult entries through addResult and hands them back through next as
 * NameClassPair objects, each pairing the first component of the result's name, as parsed by the
 * context's uParser, with the context's className. count mirrors the vector size after each add
 * and current is the read cursor, so hasMore and hasMoreElements both compare the two.
 */
package com.ibm.jndi;

import java.util.NoSuchElementException;
import java.util.Vector;

import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchResult;

public class LDAPNameClassEnumeration extends Vector implements NamingEnumeration {

public LDAPNameClassEnumeration(LDAPCtx ctx) {
	super();
	this.ctx = ctx;
}

	private int count = 0;
	private int current = 0;
	private LDAPCtx ctx;
	static final String IBM_1997 = "Licensed Materials - Property of IBM. (C) Copyright IBM Corp. 1997. All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	public Object next() throws NamingException
	{
		String name;
		// An empty enumeration yields null here, while reading past the end of a non-empty one
		// throws NoSuchElementException.
		if(count == 0) return null;
		if(current >= count) throw new NoSuchElementException("Error");
		name = ((SearchResult)elementAt(current++)).getName();
		
		// Only the first component of the parsed name is kept.
		name = ctx.uParser.parse(name).get(0);
		return new NameClassPair(name,ctx.className) ;
	}

	public void addResult(SearchResult sr) throws NamingException 
	{
		addElement(sr);
		count = size();
	}
	
	public boolean hasMore() throws NamingException
	{	
			if(count > current) return true;
			return false;
	}
	
	public boolean hasMoreElements ()
	{	
			if(count > current) return true;
			return false;
	}

	public Object nextElement() 
	{
		return null;
	}

/**
 * The results are held in memory; closing has nothing to release.
 */
public void close() {
}
}
