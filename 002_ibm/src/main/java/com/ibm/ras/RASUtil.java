package com.ibm.ras;

import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.StringTokenizer;
import java.util.Vector;

/*
    This class contains helper methods required for RAS message display.
*/

public class RASUtil
{
/* Constants **********************************************************/
    private static final String S = "(C) Copyright Example Corp. 1998.";

    /**
     * Constructing the catalog here means a missing bundle leaves rasMsgs null, so any later
     * getMessage call on it fails.
     */
    private static final String RAS_MSG_CAT =
        "com.ibm.ras.RASMsgs";

    private static final String MISSING_MSG_CAT =
        "The RAS message file, " + RAS_MSG_CAT +
        ", was not found.  No RAS messages can be displayed.";

/* Variables **********************************************************/
    public static RASMessageCatalog rasMsgs = null;

/* Initialization *****************************************************/
    static
    {
        // The failure is only reported, not rethrown, so the class still loads without a catalog.
        try
        { rasMsgs = new RASMessageCatalog(RAS_MSG_CAT); }

        catch (MissingResourceException exception)
        { System.err.println(MISSING_MSG_CAT);  exception.printStackTrace(); }
    }

/* Class Methods ******************************************************/

/**
   checkNullObjects() checks the argument values for null objects and
   replaces them with a special string.  Returns the updated parameter list.
   <br>
   This method is used internally to avoid printing Java's default
   string message for null object references (that is, printing "null"
   implicitly invokes the method String.valueOf(Object obj) to retrieve
   the object's string representation; if the object reference is null,
   the default string "null" will be printed instead).
   <p>
   For a given message, any substitution parameter can be null.
   The special string is taken from the RAS message catalog.
 */
   public static Object[] checkNullObjects(Object[] substitutions)
   {  String value_dne = null;

      if (substitutions != null)
      {  for (int i = 0;  i < substitutions.length;  i++)
         {
             // The placeholder text is fetched at most once, and only when some element is null,
             // so arrays with no nulls never touch the catalog.
             if (substitutions[i] == null)
             { if (value_dne == null)
               {  value_dne = RASUtil.rasMsgs.getMessage("NULL_OBJECT");
               }
               // The caller's array is changed in place and the same array is returned; a null
               // array is returned as null.
               substitutions[i] = value_dne;
         } } }

      return substitutions;
   }

/**
   Creates an object of the specified class, then returns it.
   If the class cannot be instantiated or accessed,
   or if an exception occurs, then null is returned.
 */
    public static Object createObject(String class_name)
    {
        Object obj = null;

        try
        {
            Class new_class = Class.forName(class_name);

            // This needs an accessible no-argument constructor; any failure prints a message and
            // leaves obj null.
            try { obj = new_class.newInstance(); }

            catch (Exception exception)
            {   System.err.println
                    (rasMsgs.getMessage("ERR_OBJ_CREATE", class_name));
                exception.printStackTrace();
            }
        }

        catch (ClassNotFoundException exception)
        {   System.err.println
                (rasMsgs.getMessage("ERR_OBJ_CREATE", class_name));
            exception.printStackTrace();
        }

        return obj;
    }

/**
   Converts a string to a Vector, then returns it.
   This method assumes that the words in the string
   are delimited by white space characters only.
 */
    public static Vector stringToVector(String text)
    {
        Vector token_vector = new Vector();
        // The default delimiters are space, tab, newline, carriage return and form feed, so runs
        // of white space yield no empty tokens.
        StringTokenizer tokens = new StringTokenizer(text);

        while (tokens.hasMoreTokens())
        { String token = tokens.nextToken().trim();
          token_vector.addElement(token);
        }

        return token_vector;
    }

/**
   Converts a Vector to a string, then returns it.
   The elements of the vector are separated by
   single spaces in the resulting string.
 */
    public static String vectorToString(Vector token_vector)
    {
        Enumeration elements = token_vector.elements();
        // The delimiter is empty for the first element only, so ["a", "b"] gives "a b" with no
        // leading or trailing space, and an empty vector gives "".
        String delimiter = "";

        StringBuffer text = new StringBuffer();

        while (elements.hasMoreElements())
        {
            Object element = elements.nextElement();

            text.append(delimiter + element);

            delimiter = " ";
        }

        return text.toString();
    }
}
