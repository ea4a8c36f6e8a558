/*
 * Declares an empty final class with no fields or methods.
 */
package com.ibm.lexington.prt;

public final class Resource_H {
}
