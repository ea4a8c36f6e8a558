package com.ibm.jos.lap;

/**
 * A container that tells whether focus traversal is managed among its components.
 */
public interface Traversable {

    public boolean isTraversable();
}
