/*
 * A KeyDatabaseException for an SSLight key database; the error code is 0 unless one is given.
 */
package com.ibm.gsk.ikeyman.basic;

public class SSLightKeyDatabaseException extends KeyDatabaseException {
    public SSLightKeyDatabaseException(String message) {
        super(message);
    }

    public SSLightKeyDatabaseException(int errCode, String message) {
        super(errCode, message);
    }
}
