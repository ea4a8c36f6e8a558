package com.ibm.jndi;

import java.util.Vector;

import javax.naming.Binding;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

/**
 * A <code>LDAPBindingEnumeration</code> object contains 0 or more
 * <code>Binding</code>.
 * @see javax.naming.Context
 */

public class LDAPBindingEnumeration implements NamingEnumeration {
	/**
	 * Holds the Bindings in insertion order. next() reads them starting at position.
	 */
	private Vector elements;

/** 
 * Default constructor for LDAPBindingEnumeration.
 * After calling this constructor, call add() to 
 * add some elements to the enumeration.
 */
public LDAPBindingEnumeration() {
   elements = new Vector();
}

	/**
	 * Index of the next Binding to hand out. It only grows, so the enumeration cannot be rewound.
	 */
	private int position = 0;

	static final String IBM_1997 = "Licensed Materials - Property of IBM. (C) Copyright IBM Corp. 1997. All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
/**
 * Retrieves the next element in the enumeration.  Returns null if no more 
 * exist.
 * @return The next <code>Binding</code>.
 */
public Object next() {
   try {
	// position is only incremented when an element exists, so a call past the end returns null and
	// leaves position where it is.
	return position < elements.size() ? elements.elementAt(position++) : null;
   } catch(Exception ex) {
	return null;
   }
}

/**
 * Insert a Binding into the LDAPBindingEnumeration
 * @param name The name (not compound) of the object.
 * @param obj The object associated with <code>name</code>.
 */
public void add(String name, Object obj) {
   // add may be called after reading has started; the new Binding is still returned later.
   elements.addElement(new Binding(name, obj));
}

/**
 * Tests whether there are more Bindings available
 * @return true if more elements available
 */
public boolean hasMore() throws NamingException {
   // This compares against the live size, so Bindings added during iteration are included.
   if (elements.size() > position)
      return true;
   return false;
}
	
/**
 * Tests to see whether there are more Bindings available
 * @return boolean If true, more elements are available.
 */
public boolean hasMoreElements () {
   if (elements.size() > position)
      return true;
   return false;
}

/**
 * Gets the next available Binding.
 * @return The next element, or null if no more exist.
 */
public Object nextElement() {
   return next ();
}

/**
 * The results are held in memory; closing has nothing to release.
 */
public void close() {
}
}
