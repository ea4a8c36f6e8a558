package com.ibm.rtpwid.suite;

import com.ibm.rtpwid.util.NativeWin32API;

/**
 * Stand-in for the Windows layer of the install suite, whose work is native Windows code: ccode
 * is the native Windows library wrapper NativeWin32API (registry and service calls), which loads
 * only on Windows; the temporary folder and long names are those of WID.
 */
public class WIDWIN extends WID {

  public NativeWin32API ccode = new NativeWin32API();
}
