package com.ibm.jos.lap;

/**
 * The manager of a license acceptance process: the process reports each status code to it
 * (9 accepted, 3 declined, 91 language changed, 11, 14 and 15 errors).
 */
public interface LAPManager {

    public void statusChanged(int status);
}
