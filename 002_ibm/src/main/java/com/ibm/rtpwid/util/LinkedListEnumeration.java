/*
 * Enumerates a Link chain from the start node it is given, returning each node's data in order. It
 * moves along the live nodes as it goes rather than taking a snapshot.
 */
package com.ibm.rtpwid.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;

class LinkedListEnumeration implements Enumeration
{
   private Link m_linkCurrent;

   public LinkedListEnumeration(Link linkCurrent)
   {
      m_linkCurrent = linkCurrent;
   }

   public boolean hasMoreElements()
   {
      if (m_linkCurrent == null)
         return false;
      else
         return true;
   }

   public Object nextElement()
   {
      // This throws once the chain is exhausted, or at once if the enumeration was created with a
      // null start node.
      if (m_linkCurrent == null)
         throw new NoSuchElementException();
      else
      {
         Object objItem = m_linkCurrent.data;

         m_linkCurrent = m_linkCurrent.next;
         return objItem;
      }
   }
}
