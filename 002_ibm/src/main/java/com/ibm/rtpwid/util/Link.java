/*
 * Node of a singly linked list holding one element and the next node, null at the end.
 */
package com.ibm.rtpwid.util;

class Link
{
  Object data;
  Link   next;

  Link(Object d, Link n)
  {
    data = d;
    next = n;
  }
}
