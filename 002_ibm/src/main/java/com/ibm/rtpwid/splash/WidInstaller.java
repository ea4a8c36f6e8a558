package com.ibm.rtpwid.splash;

import javax.swing.JFrame;

/**
 * Abstract class to be filled in by installers of all sorts.
 */
public abstract class WidInstaller {
  protected static final String copyright = "Licensed Materials - Property of Example Software.  "+
  "(C) Copyright Example Software Co. 2000.  All rights reserved.  "+"US Government Users Restricted Rights - Use, "+
  "duplication, or disclosure restricted by GSA ADP Schedule Contract with Example Software Co.";
  public JFrame m_frame;
  
  
/**
 * Stays null until this is called. Subclasses may use it as a dialog owner.
 */
public void setFrame(JFrame aFrame)
{
	m_frame = aFrame;
}

  /**
   * The single entry point every installer implements.
   */
  public abstract void install(); 
}
