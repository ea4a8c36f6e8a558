package com.ibm.rtpwid.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.CollationKey;
import java.text.Collator;
import java.util.Locale;
import java.util.Vector;

/**
 *
 * As strings are added (using addElement), they are
 * added in such a position within the Vector that positions the vector
 * entries in sequence according to the alpha-sort of the current default
 * locale.
 *
 */
public class SortedStringVector {
    /**
     * Holds the list in ascending collator order, provided strings are added only through
     * addElement or slowerAddElement.
     */
    private Vector vStrings;  //list of strings
    private Collator coll;  //collator for current default locale


    /**
     * default constructor, instantiates the class
     */
    public SortedStringVector() {
        vStrings = new Vector();
        // The collator is fixed here, so later changes to the default locale do not reorder or
        // affect this list.
        coll = Collator.getInstance(Locale.getDefault());
    }


    /**
     * Adds the given String to the list of strings, inserting it in
     * the sequential position which, using Collator, corresponds to
     * the proper alphabetization for the current default Locale.
     * @return the index of the position where the given String was inserted.
     */
    public int addElement(String newString) {
        // The new string's key is built once and compared against each element's key. It is
        // inserted before the first element that sorts equal or greater, so a duplicate lands
        // ahead of existing equal strings. Example: ["apple", "pear"] plus "banana" returns 1; an
        // empty list returns 0.
        CollationKey newStringCollKey = coll.getCollationKey(newString);
        String currString;
        for (int ii=0; ii<vStrings.size(); ii++) {
            currString = (String)vStrings.elementAt(ii);
            if (newStringCollKey.compareTo(coll.getCollationKey(currString)) <= 0) {
                vStrings.insertElementAt(newString, ii); // add to vector
                return ii;
            }
        }
        vStrings.addElement(newString); // add to END of vector
        return (vStrings.size() - 1);
    }


    /**
     * Adds the given String to the list of strings, inserting it in
     * the sequential position which, using Collator, corresponds to
     * the proper alphabetization for the current default Locale.
     * Performs a Collator.compare() method call for each existing
     * String in the vStrings list.
     * @return the index of the position where the given String was inserted.
     */
    public int slowerAddElement(String newString) {
        String currString;
        // Same placement rule as addElement, comparing with Collator.compare instead of keys, so
        // both give the same positions.
        for (int ii=0; ii<vStrings.size(); ii++) {
            currString = (String)vStrings.elementAt(ii);
            if (coll.compare(newString, currString) <= 0) {
                vStrings.insertElementAt(newString, ii); // add to vector
                return ii;
            }
        }
        vStrings.addElement(newString); // add to END of vector
        return (vStrings.size() - 1);
    }


    /**
     * @return the String at the specified position in the Vector
     */
    public String elementAt(int nIndex) {
        // An index outside 0..size()-1 throws ArrayIndexOutOfBoundsException.
        return (String)vStrings.elementAt(nIndex);
    }

    /**
     * @return the number of String elements in the Vector
     */
    public int size() {
        return vStrings.size();
    }

    /**
     * @return a String containing all currently-held String objects,
     * in alphabetical order.
     */
    public String toString() {
        // Vector's format, e.g. "[apple, banana, pear]".
        return vStrings.toString();
    }

    /**
     * Main program for testing.
     */
    public static void main(String args[]) {
        final String promptMessage = "Enter string (null string to finish):";
        String newString = null;
        int indexAdded;
        SortedStringVector vTestStrings = new SortedStringVector();
        System.out.println(promptMessage);
        BufferedReader keyboard = new BufferedReader(new InputStreamReader(System.in));
        try {newString = keyboard.readLine();}
        catch(IOException e) {e.printStackTrace();}
        // An empty line or end of input stops reading.
        while ((newString != null) && (newString.length() > 0)) {
            indexAdded = vTestStrings.addElement(newString);
            System.out.println("    added to position " + indexAdded + '.');
            System.out.println(promptMessage);
            try {newString = keyboard.readLine();}
            catch(IOException e) {e.printStackTrace();}
        }
        System.out.println("\nComplete list:");
        System.out.println(vTestStrings.toString());
        System.out.println("\nEND");
        System.exit(0);
    }

}  // [endof] public class SortedStringVector
