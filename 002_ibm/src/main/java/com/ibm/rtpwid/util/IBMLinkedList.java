package com.ibm.rtpwid.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * This is a linked-list class that can contain an arbitrary sequence of
 * Objects.
 */
public class IBMLinkedList {
   private   int        iLength     ;
   private   Link       m_linkHead   ;
   private   Link       m_linkTail   ;
   /**
    * This is the node before the current position. A null value means the position is at the head.
    */
   private   Link       m_linkPrior  ;

   /** Returns the size of the list */
   public int size() {
      return iLength ;
   }

   /*
    * Returns the node at the current position, or null if the
    * position is past the end of the list.
    */
   private Link current() {
      if (m_linkPrior == null)
         return m_linkHead;
      return m_linkPrior.next;
   }

   public void reset() {
      m_linkPrior = null;
   }

   /**
    * Returns true if there is an element at the current
    * position in the sequence.
    */
   public boolean hasMoreElements() {
      if (current() == null) return false;
      return true;
   }

   /**
    * Returns the next element after this current
    * position in the sequence, and adjusts the current position to advance to
    * the next element.
    */
   public Object nextElement() {
      // The position advances first and the node it lands on is returned. When the throw happens,
      // m_linkPrior is already null, so the position is back at the head.
      if (m_linkPrior == null)
         m_linkPrior = m_linkHead;
      else
         m_linkPrior = m_linkPrior.next;
      if (m_linkPrior == null)
         throw new NoSuchElementException();
      return m_linkPrior.data;
   }

   /**
    * Returns the value of the object currently
    * at the current position.
    */
   public Object currentElement() {
      Link current = current();
      if (current == null)
         throw new NoSuchElementException();
      return current.data;
   }

   /**
    * Inserts a node with the given value before the
    * element at the current position. The new node becomes the prior node,
    * so the current element stays the same.
    */
   public void insertElement(Object element) {
      // The new node points at the current node and becomes the prior node, so the current element
      // does not change.
      Link link = new Link(element, current());
      if (m_linkPrior != null) {
         m_linkPrior.next = link;
         // Inserting when the position is past the end adds the node after the tail, so it becomes
         // the new tail.
         if (m_linkPrior == m_linkTail)
            m_linkTail = link;
      } else {
         if (m_linkHead == null)
            m_linkTail = link;
         m_linkHead = link;
      }
      m_linkPrior = link;
      iLength++;
   }

   /**
    * Appends a node with the given value to the end
    * of the list. This call does not effect the position of eh linked list.
    */
   public void appendElement(Object element) {
      // The position is not moved. If it was past the end, current() now returns the appended
      // node.
      Link link = new Link(element, null);
      if (m_linkHead == null) {
         m_linkHead = link;
         m_linkTail = link;
      } else {
         m_linkTail.next = link;
         m_linkTail = link;
      }
      iLength++;
   }

   /** 
    * Removes the node at the current position from
    * the list. The current position then refers to the node that followed
    * the deleted node.
    */
   public Object removeElement() {
      Link link = current();
      if (link == null)
         throw new NoSuchElementException();
      // Removing the last node makes the prior node the tail. For a single-node list, the tail and
      // head both become null.
      if (m_linkTail == link)
         m_linkTail = m_linkPrior;
      if (m_linkPrior != null)
         m_linkPrior.next = link.next;
      else
         m_linkHead = link.next;
      iLength--;
      return link.data;
   }

   /** Appends a linked list to this linked list */
   public void concat(IBMLinkedList list) {
      Enumeration e = list.elements();
      while (e.hasMoreElements())
         appendElement(e.nextElement());
   } /* concat */

   /**
    * Returns an enumeration over all the elements
    * in this list. This method does not effect the current element.
    */
   public Enumeration elements() {
      // The enumeration starts at the head and does not use or change the current position.
      return new LinkedListEnumeration(m_linkHead);
   }

}
