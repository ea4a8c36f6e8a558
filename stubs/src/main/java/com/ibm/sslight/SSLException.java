// Stand-in for the outside SSL library's com.ibm.sslight.SSLException: the error its key-ring and
// certificate calls throw.
package com.ibm.sslight;

public class SSLException extends Exception {
    public SSLException(String message) {
        super(message);
    }
}
