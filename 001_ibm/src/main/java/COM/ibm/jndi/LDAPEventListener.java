/*
 * Callback type whose one method receives an LDAPEvent on success.
 */
package com.ibm.jndi;

import java.util.EventListener;

public interface LDAPEventListener extends EventListener { 
      public void success (LDAPEvent le); 
}
