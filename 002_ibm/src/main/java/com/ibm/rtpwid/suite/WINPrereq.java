package com.ibm.rtpwid.suite;

/**
 * WINPrereq is an abstract class of a prereqisite for a product on a windows
 *   platform
 *
 */
public abstract class WINPrereq extends Prereq {

    static final String copyright =
         "\n" +
         "\n" +
         "(C) Copyright Acme Ltd. 2000.\n" +
         "\n";




  protected WIDWIN win32tools = new WIDWIN();
  // set the temp directory location
  protected String sWinTemp = WIDtools.m_ostools.getTempDir();


}
