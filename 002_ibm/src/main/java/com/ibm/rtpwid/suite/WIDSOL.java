package com.ibm.rtpwid.suite;

/**
 * The Solaris layer of the install suite: the temporary folder from java.io.tmpdir.
 */
public class WIDSOL extends WID {
}
