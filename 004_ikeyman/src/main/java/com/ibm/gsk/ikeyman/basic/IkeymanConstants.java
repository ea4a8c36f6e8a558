package com.ibm.gsk.ikeyman.basic;

/**
 * Marks the key manager's classes; the constants they use are declared in the classes themselves.
 */
public interface IkeymanConstants {
}
