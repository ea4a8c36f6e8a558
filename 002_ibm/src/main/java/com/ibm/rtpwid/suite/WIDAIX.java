package com.ibm.rtpwid.suite;

/**
 * The AIX layer of the install suite: the temporary folder from java.io.tmpdir.
 */
public class WIDAIX extends WID {
}
