package com.ibm.util;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Sorts parts of arrays in place by the order that compare defines.
 */
public abstract class Sorter implements Comparator
{
    /** Sorts strings in their natural order. */
    public static final Sorter stringSorter = new Sorter()
    {
        public int compare(Object a, Object b) { return ((String) a).compareTo((String) b); }
    };

    /** Sorts the len elements of a from off, in the array itself. */
    public void sortDestructive(Object[] a, int off, int len)
    {
        Arrays.sort(a, off, off + len, this);
    }
}
