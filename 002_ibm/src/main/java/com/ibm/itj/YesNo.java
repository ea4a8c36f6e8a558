package com.ibm.itj;

import java.awt.Frame;

/**
 * A question with Yes and No buttons. getResult gives "YES" or "NO" (also when closed).
 */
public class YesNo extends TwoButtonDialog
{
  public YesNo(Frame parent, boolean modal)
  {
    super(parent, TEXT.get("Yes"), TEXT.get("No"), modal);
    results = new String[] { "YES", "NO" };
  }
}
