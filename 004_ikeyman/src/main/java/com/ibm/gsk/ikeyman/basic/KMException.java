package com.ibm.gsk.ikeyman.basic;

/**
 * Base of the key manager's checked exceptions. The message is already national-language text, as
 * read with KMSystem.getNLSErrString.
 */
public class KMException extends Exception {
    public KMException(String message) {
        super(message);
    }

    public String getNLSErrString() {
        return getMessage();
    }
}
