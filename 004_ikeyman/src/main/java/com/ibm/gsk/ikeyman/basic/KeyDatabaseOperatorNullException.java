package com.ibm.gsk.ikeyman.basic;

/**
 * Thrown by KeyDatabase.getKeyDatabaseOperator when the database has no operator.
 */
public class KeyDatabaseOperatorNullException extends KMException {
    public KeyDatabaseOperatorNullException(String message) {
        super(message);
    }
}
