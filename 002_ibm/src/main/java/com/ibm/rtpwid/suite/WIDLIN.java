package com.ibm.rtpwid.suite;

/**
 * The Linux layer of the install suite: the temporary folder from java.io.tmpdir.
 */
public class WIDLIN extends WID {
}
