package com.ibm.gsk.ikeyman.basic;

/**
 * A failed key database operation, with the error code of the layer that failed (0 when there is
 * none).
 */
public class KeyDatabaseException extends KMException {
    private int errCode;

    public KeyDatabaseException(String message) {
        this(0, message);
    }

    public KeyDatabaseException(int errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public KeyDatabaseException(int errCode) {
        this(errCode, null);
    }

    public int getErrCode() {
        return errCode;
    }
}
