/*
 * Abstract contract for a phone entry: subclasses supply the phone and extension strings, their
 * text fields and setters, while equals and hashCode keep Object's identity behaviour.
 */
package com.ibm.lexington.prt;

import javax.swing.JTextField;

public abstract class Phone
{

  public boolean equals(Object obj)
  {
    return super.equals(obj);
  }

  public abstract String getExt();

  public abstract JTextField getTextExt();

  public abstract String getPhone();

  public abstract JTextField getTextPhone();

  public int hashCode()
  {
    return super.hashCode();
  }

  public abstract void setExt(String s);

  public abstract void setPhone(String s);
}
