package com.ibm.itj;

import java.awt.Frame;
import java.awt.Toolkit;

/**
 * The installer's background window: it covers the screen, and the installer's dialogs and status
 * windows are placed over it.
 */
public class MainFrame extends Frame
{
  public MainFrame(String title)
  {
    super(title);
    setSize(Toolkit.getDefaultToolkit().getScreenSize());
  }
}
