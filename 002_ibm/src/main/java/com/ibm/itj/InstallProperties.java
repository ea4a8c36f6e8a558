package com.ibm.itj;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Class extends Properties for installation purposes. This simply
 * adds substitution of the install/uninstall variables
 * to the Properties structure.
 */
public class InstallProperties extends Properties
{

    /**
     * Root directory, lazily initialized from Jfile.
     */
    static String root           = null;                      // NOT PUBLIC!!!!

    // lower case to speed up search
    static String rootLower      = null;                      // NOT PUBLIC!!!!

    static String programDir     = null;                      // NOT PUBLIC!!!!

    // lower case to speed up search
    static String programDirLower = null;                     // NOT PUBLIC!!!!

    /**
     * Whether {root}, {programDir}, separator and environment variable
     * substitution is done when properties are read and set.
     * Default is true.
     */
    private boolean sub          = true;

    /**
     * Constructor. Simply calls super of the Properties.
     */
    public InstallProperties()
    {
        super();
    }

    /**
     * Get the Property from the internal list. Unless substitution is
     * disabled, {root}, {programdir}, {/}, {\} and {ENVVAR} placeholders
     * are replaced. Returns an empty string for a missing key.
     */
    public String get(String key)
    {
        // This overload takes a String, so it only hides Hashtable.get(Object) for callers whose
        // key has static type String; a call with an Object-typed key gets the raw stored value.
        String value = (String)super.get(key);
        if (value == null)
        {
            // A missing key yields "" rather than null, so callers cannot tell a missing key from
            // an empty value.
            return "";
        }
        if (!sub)
        {
            return value;
        }

        boolean done = false;
        int index = 0;
        int tmpIndex = 0;
        // Each pass lowercases the value, replaces exactly one placeholder and starts over, so a
        // replacement that itself holds a placeholder is expanded on a later pass. Matching is
        // case-insensitive, while text outside the placeholder keeps its case. Priority is {root},
        // {programdir}, {/}, {\}, then any other braces.
        while (!done)
        {
            done = true;

            // Lets deal with the {root} variable
            String tmpValue = value.toLowerCase();
            if ((index = tmpValue.indexOf("{root}")) > -1)
            {
                // skip past the placeholder in the value string.
                int length = "{root}".length();
                tmpIndex = index + length;

                // get the beginning chunk of the property
                String pre = value.substring(0, index);
                if (root == null)
                {  // do lazy initialization
                    // A Jfile is constructed before getRoot is read; the root is then cached in
                    // the static field for all instances.
                    new Jfile();
                    root = Jfile.getRoot();
                }

                // get the middle, which will be the replacement
                // which at this point is the root directory.
                pre += root;

                // now add the last chunk of the property.
                pre += value.substring(tmpIndex);

                // set start over!!
                done = false;

                // set the property to the new value for next loop
                value = tmpValue = pre;
            }
            else if (tmpValue.indexOf("{programdir}") > -1)
            {
                // Now deal with the {programdir} variable
                if ((index = tmpValue.indexOf("{programdir}")) > -1)
                {
                    int length = "{programdir}".length();
                    tmpIndex = index + length;

                    // get the beginning chunk of the property
                    String pre = value.substring(0, index);
                    // Looked up with folder type 1 and cached statically, the same lookup put
                    // uses.
                    if (programDir == null)
                    {  // lazy init
                        CPP cpp = Jfile.getCPP();
                        programDir = cpp.getProgramsDirectory(1);
                    }

                    // get the middle, which will be the replacement
                    // which at this point is the programs directory.
                    pre += programDir;

                    // now add the last chunk of the property.
                    pre += value.substring(tmpIndex);

                    // set start over!!
                    done = false;

                    // set the property to the new value for next loop
                    value = tmpValue = pre;
                }
            }
            else if (tmpValue.indexOf("{/}") > -1)
            {
                // Now deal with the file separate sub variable {/}
                if ((index = tmpValue.indexOf("{/}")) > -1)
                {
                    int length = "{/}".length();
                    tmpIndex = index + length;

                    // get the beginning chunk of the property
                    String pre = value.substring(0, index);

                    // get the middle, which will be the replacement
                    // which at this point is the file separator.
                    pre += File.separator;

                    // now add the last chunk of the property.
                    pre += value.substring(tmpIndex);

                    // set start over!!
                    done = false;

                    // set the property to the new value for next loop
                    value = tmpValue = pre;
                }
            }
            else if (tmpValue.indexOf("{\\}") > -1)
            {
                // Now deal with the file separate sub variable {\}
                if ((index = tmpValue.indexOf("{\\}")) > -1)
                {
                    int length = "{\\}".length();
                    tmpIndex = index + length;

                    // get the beginning chunk of the property
                    String pre = value.substring(0, index);

                    // get the middle, which will be the replacement
                    // which at this point is the file separator.
                    pre += File.separator;

                    // now add the last chunk of the property.
                    pre += value.substring(tmpIndex);

                    // set start over!!
                    done = false;

                    // set the property to the new value for next loop
                    value = tmpValue = pre;
                }
            }
            else 
            {
                // Ok, no var substitutions, lets look for {} variables
                // which we will assume are environment variables and
                // will parse, read the environment variable, and replace
                index = tmpValue.indexOf("{");
                int nIndex = tmpValue.indexOf("}");
                int length = nIndex - index;

                // Only the first "{" and the first "}" are considered; if that "}" comes before
                // the "{", nothing is replaced and the loop ends even if a later pair exists.
                if (index > -1 && nIndex > index)
                {
                    // The name is cut from the original value, so it is looked up in its own case.
                    // Example: "a{HOME}b" gives index 1, nIndex 6, length 5, name "HOME" and tail
                    // "b".
                    JInstall inst = new JInstall();

                    // get the beginning chunk of the property
                    String pre = value.substring(0, index);

                    // OK now get the environment variable string we found
                    // and query the system to get that environment variable.
                    String var =
                            inst.getEnvironmentVariable(value.substring(index + 1,
                                    index + length));

                    // Put this environment variable in place of the
                    // placeholder
                    pre += var;

                    // and now add the last chunk of the property.
                    pre += value.substring(index + length + 1);

                    // set start over!!
                    done = false;

                    // set the property to the new value for next loop
                    value = tmpValue = pre;
                }
            }
        }
        return value;
    }

    /**
     * Loads the install properties by reading "name=value" pairs
     * from the given input stream in a simple line-oriented format.
     * <p>
     * <code>Properties</code> does not store or reference the underlying input
     * stream. The stream is closed by the caller.
     * <p>
     * Empty lines, lines without <code>"="</code> and lines whose first
     * character is <code>"#"</code> or <code>"!"</code> are ignored.
     * Doubled backslashes in values are collapsed to single ones.
     * @param is the input stream from which to read.
     * @exception IOException  if an I/O error occurs.
     */
    public synchronized void load(InputStream is) throws IOException
    {
        // The reader uses the platform default charset and is not closed here, which leaves the
        // stream open for the caller.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        String thisLine = "";
        while (thisLine != null)
        {
            thisLine = reader.readLine();
            if (thisLine != null)
            {
                int index = thisLine.indexOf("=");
                // Guards the charAt(0) checks against empty lines.
                if (thisLine.length() >= 1)
                {
                    if ((thisLine.charAt(0) != '#')
                            && (thisLine.charAt(0) != '!') && (index > -1))
                    {
                        // The key is trimmed, but the value keeps its surrounding spaces;
                        // everything after the first "=", including further "=" signs, is the
                        // value.
                        String key = thisLine.substring(0, index).trim();
                        String val = thisLine.substring(index + 1);

                        // now we need to take care of the substitution of
                        // \\'s
                        if (val.indexOf("\\\\") > -1)
                        {
                            // Scanning right to left, each pair loses one backslash and the extra
                            // decrement skips the kept one, so four backslashes become two and
                            // three become two.
                            int i = val.length() - 2;
                            while (i >= 0)
                            {
                                if ((val.charAt(i + 1) == '\\')
                                        && (val.charAt(i) == '\\'))
                                {
                                    String nval = val.substring(0, i);
                                    nval += val.substring(i + 1);
                                    val = nval;
                                    i--;
                                }
                                i--;
                            }
                        }
                        // super.put skips the reverse substitution in put, so loaded values are
                        // stored exactly as written, placeholders included.
                        super.put(key, val);
                    }
                }
            }
        }
    }

    /**
     * Substitute and put if necessary
     */
    public void put(String key, String value)
    {
        // Reverse of get: the first occurrence of the root, then of the programs directory, is
        // replaced by a placeholder before storing. Root goes first, so a programs directory lying
        // under the root is stored as "{root}" plus the rest and no longer matches.
        if (sub)
        {
            String nValue = value.toLowerCase();
            if (root == null)
            {
                root = Jfile.getRoot();
                rootLower = root;
                rootLower = rootLower.toLowerCase();
            }
            if (programDir == null)
            {
                CPP cpp = Jfile.getCPP();
                programDir = cpp.getProgramsDirectory(1);
                programDirLower = programDir;
                programDirLower = programDirLower.toLowerCase();
            }

            // first lets take care of the path Root directory.
            int index = nValue.indexOf(root.toLowerCase());
            if (index > -1)
            {
                // parse the string up into 3 parts, the first part up to
                // the index of the root entry, the substitution string
                // {root}, and the ending, which is the remaining
                // value of the string.
                String tmpString = value.substring(0, index);
                tmpString += "{root}";
                tmpString += value.substring(index + root.length());
                value = tmpString;
            }

            // OK take care of the programs directory
            index = value.toLowerCase().indexOf(programDir.toLowerCase());
            if (index > -1)
            {
                // parse the string up into 3 parts, the first part up to
                // the index of the programs directory, the substitution
                // string {programDir}, and the ending, which is the
                // remaining value of the string.
                String tmpString = value.substring(0, index);
                // The mixed case is harmless, since get matches on a lower-cased copy.
                tmpString += "{programDir}";
                tmpString += value.substring(index + programDir.length());
                value = tmpString;
            }
        }
        // Like get, this overloads rather than overrides; put(Object, Object) calls bypass
        // substitution.
        super.put(key, value); // simply do regular property.
    }

    /**
     * Save the properties file into an output stream.
     * <p>
     * The writer wrapping the stream is closed when done, which also
     * closes the stream.
     * <p>
     * @param is output stream
     * @param comment comment about what this properties file represents.
     */
    public synchronized void save(OutputStream is, String comment)
    {
        BufferedWriter writer = null;
        try
        {
            writer = new BufferedWriter(new OutputStreamWriter(is));
            String lineSeparator = System.getProperty("line.separator");
            if (comment != null)
            {
                writer.write("#");
                writer.write(comment + lineSeparator);
            }
            // Header lines start with "#" so load skips them.
            writer.write("#");
            writer.write(new Date() + lineSeparator);
            Enumeration e = keys();
            while (e.hasMoreElements())
            {
                String key = (String)e.nextElement();
                writer.write(key);
                writer.write("=");
                // this.get expands placeholders while substitution is on, so the saved file holds
                // expanded paths rather than placeholders.
                String value = this.get(key);
                writer.write(value + lineSeparator);
            }
            // Reached only if every write succeeds; I/O errors are printed and not rethrown, so
            // callers cannot detect a failed save.
            writer.close();
        }
        catch (UnsupportedEncodingException e)
        {
            System.out.println("Bad encoding??");
            e.printStackTrace();
        }
        catch (IOException e)
        {
            System.out.println("IO Error??");
            e.printStackTrace();
        }
        finally
        {
            if (writer != null)
            {
                try
                {
                    writer.close();
                }
                catch (IOException e)
                {
                }
            }
        }
        return;
    }

    /**
     * This boolean turns this properties class into either substitution 
     * mode or non substitution mode. By default it is in substitution
     * mode; otherwise it will not do {root} and program
     * directory substitution. Default is TRUE.
     */
    public void setSubstitution(boolean s)
    {
        // Affects both get and put; values stored while it is off keep their literal paths.
        sub = s;
    }

    /**
     * Read all the keys from this properties table and check
     * in the environment for any of these keys. If we find one
     * make the default property this environment variable.
     * This is usefull if you want to override the defaults with
     * your own value. Simply do
     * "setenv INSTALL_VARNAME value".
     */
    public void setToEnvironment()
    {
        String value = null;
        JInstall inst = new JInstall();
        Enumeration e = this.keys();
        while (e.hasMoreElements())
        {
            String key = (String)e.nextElement();
            // Overrides come from variables named INSTALL_ plus the key, e.g. key DIR reads
            // INSTALL_DIR. Null or empty values leave the entry unchanged, and this.put applies
            // reverse substitution to the override.
            value = inst.getEnvironmentVariable("INSTALL_" + key);
            if (value != null)
            {
                if (value.length() > 0)
                {
                    this.put(key, value);
                }
            }
        }
    }
}
