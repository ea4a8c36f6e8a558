package com.ibm.jndi;

import com.ibm.jndi.ldap.ldapv3.PartialAttributeListSeq;
import com.ibm.jndi.ldap.ldapv3.SearchResultEntry;

import java.io.IOException;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.SearchResult;

/**
 * A <code>LDAPSearchEnumeration</code> object holds the results of a 
 * search operation
 * @see javax.naming.Context
 */
class LDAPSearchEnumeration extends Vector implements NamingEnumeration {

LDAPSearchEnumeration(LDAPOps ctx) {
	super();
	this.ctx = ctx;
}
   	
   	private int count = 0;
   	private int current = 0;
	static final String IBM_1997 = "Licensed Materials - Property of IBM. (C) Copyright IBM Corp. 1997. All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private LDAPOps ctx;
	/** The error the search ended in, thrown by hasMore once the results run out. */
	NamingException end;
       

	/**
	 * Merges a NamingEnumeration into this one.
	 */

  	public void mergeSearchEnums(NamingEnumeration ne) throws NamingException {
 		// A null source merges nothing.
 		if (ne == null)
 			return;
   		// The source is tested with hasMoreElements but read with next. Its elements must be
   		// SearchResult, or the cast throws ClassCastException.
   		while (ne.hasMoreElements()) 
     			addElement((SearchResult) ne.next());

 		// count is updated only here and in addResult. Elements added through other Vector methods
 		// are not seen by hasMore or next.
 		count = size();
	}

	/**
	 * Must implement but should not be used because of 
	 * hasMoreElements() and next() inconsistencies 
	 */
   	public Object nextElement() {
			return null;
   	}
	/**
	 * function for testing if there are any more elements 
	 * in _this_ enumeration
	 * @return boolean true of there are more elements, false otherwise
	 */
   	public boolean hasMore() throws NamingException {
      		if (current >= count && end != null)
         		throw end;
      		if (current >= count)
         		return false;
      		return true;
   	}

	/**
 	 * Insert a SearchResultEntry into the LDAPSearchEnumeration
 	 * @param result The SearchResultEntry for the vector
 	 */
	public void addResult(SearchResultEntry result) throws IOException, NamingException 
   	{
		String Name = null;
      		try {
         		// A name that UTFstring rejects is retried after replaceChars with the context's
         		// substitute character. The count from countSubChar goes to putSubCount.
         		Name = LDAPOps.UTFstring(result.objectName);
      		} catch (IOException e) {
			ctx.putSubCount(LDAPOps.countSubChar(result.objectName));
        		Name = LDAPOps.UTFstring(LDAPOps.replaceChars(result.objectName, ctx.getSubChar()));
      		}

      		Attributes set = getAttributeSet(result);
   		addElement(new SearchResult(Name, null, set));
		count = size();
	}

       private Attributes getAttributeSet(SearchResultEntry result) throws IOException, NamingException
       {
          	String attrID;
          	BasicAttribute attr;
          	Attributes as = new BasicAttributes();
          	byte[] value = null;
          	String val = null;
       		
           Enumeration e = result.attributes.elements();
           while (e.hasMoreElements()) {

               PartialAttributeListSeq attrVals;
              
               attrID = null;
              attrVals = (PartialAttributeListSeq) e.nextElement();

              try {
                 attrID = LDAPOps.UTFstring(attrVals.type);
		   }catch (IOException error) {
			 ctx.putSubCount(LDAPOps.countSubChar(attrVals.type));
                 attrID = LDAPOps.UTFstring(LDAPOps.replaceChars(attrVals.type, ctx.getSubChar()));
              }
                attr = new BasicAttribute(attrID);

                Enumeration valEnum = attrVals.vals.elements();
                while(valEnum.hasMoreElements()) {
                    // The ";binary" match is case-sensitive, and such values stay byte[].
                    if(attrID.endsWith(";binary"))
                      value = (byte[])valEnum.nextElement();
                    else {
                      try {
                         value = (byte[])valEnum.nextElement();
                         val = LDAPOps.UTFstring(value);
                         // Cleared after a successful decode so line 932 adds the String. On
                         // IOException, value still holds the raw bytes, which are added instead.
                         value = null;
                      } catch (IOException err) {
                         // not a valid UTF string, keep the raw bytes
                       }
                    }
                    if(value != null)
                         attr.add(value);
                    else
                         attr.add(val);
                }
                // An attribute with the same ID replaces the earlier one.
                as.put(attr);
            }

           return as;
       }


	/**
	 * function for testing if there are any more elements 
	 * in _this_ enumeration
	 * @return boolean true of there are more elements, false otherwise
	 */
   	public boolean hasMoreElements() {
      		if (current >= count)
      			return false;
      		return true;
   	}
	/**
 	 * Gets the next available SearchResult.  
 	 * @return The next element.  Either a <code>SearchResult</code>
 	 */
   	public Object next() throws NamingException 
	{
      		// Past the end this throws NoSuchElementException, unlike nextElement.
      		if(!hasMore()) {
	 		throw (new NoSuchElementException("LDAPSearchEnumeration"));
      		}
      		return elementAt(current++);
   	}

/**
 * The results are held in memory; closing has nothing to release.
 */
public void close() {
}
}
