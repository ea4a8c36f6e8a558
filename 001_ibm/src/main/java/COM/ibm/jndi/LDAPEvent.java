/*
 * Carries an integer id alongside the event source, which getID returns so listeners can tell
 * events apart; DONE, with value 0, is the only id defined here.
 */
package com.ibm.jndi;

import java.util.EventObject;

public class LDAPEvent extends EventObject { 
   protected int id; 
   static final String IBM_1997 = "Licensed Materials - Property of IBM. (C) Copyright IBM Corp. 1997. All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   public static final int DONE = 0; 
   
 
 // Public Constructor 
   public LDAPEvent(Object src, int id) { 
      super(src); 
      this.id = id; 
   } 
 
  public int getID() { 
      return id; 
   } 
}
