/*
 * Checks GetOptParse's rules: contracted, abbreviated and argument-taking options, ambiguity,
 * sub-commands with abbreviated names, blocks and argument lists. The options are instance fields
 * shared by the assertions of a test, and eats resets an eater and requires it to consume the
 * whole argument vector.
 */
package com.ibm.util.getopt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/** The parsing rules a command's specification rests on. */
class GetOptParseTest
{
    Option verbose = new Option("--verbose", 'v', null, null);
    Option noNL = new Option("--no-newline", 'n', null, null);
    /**
     * The default "SHA1" stays in effect until --digest is given.
     */
    StringData alg = new StringData("<alg>", null, "SHA1");
    Option digest = new Option("--digest", 'd', null, alg);
    Option sig = new Option("--signature", 's', null, new StringData(null, null, null));
    OptionSet options = new OptionSet(new Option[] {digest, sig, verbose, noNL}, null);

    /** Whether e eats all the arguments. */
    boolean eats(ArgEater e, String... args) throws GetOptException
    {
        // Clears earlier results, since a test reuses the same eaters.
        e.reset();
        Vector v = new Vector(Arrays.asList(args));
        // parse returns the index after the last argument it took; equal to the size means all
        // were eaten, so leftovers give false rather than an exception.
        return e.parse(v, 0) == v.size();
    }

    @Test
    void optionsContractedAbbreviatedAndWithArguments() throws Exception
    {
        // "-vn" sets both options; --digest is not given, so alg keeps its default.
        assertTrue(eats(options, "-vn"));
        assertTrue(verbose.isSet() && noNL.isSet() && !digest.isSet());
        assertEquals("SHA1", alg.getString());
        // The argument may follow the short option directly ("-dSHA256"), follow the abbreviated
        // long option as the next word ("--dig MD5"), or follow "=".
        assertTrue(eats(options, "-dSHA256"));
        assertEquals("SHA256", alg.getString());
        assertTrue(eats(options, "--dig", "MD5"));
        assertEquals("MD5", alg.getString());
        assertTrue(eats(options, "--digest=SHA512", "--verb"));
        assertTrue(digest.isSet() && verbose.isSet());
        assertEquals("SHA512", alg.getString());
        assertThrows(GetOptException.class, () -> eats(options, "-d"));     // argument missing
        assertThrows(GetOptException.class, () -> eats(options, "-x"));
        assertThrows(GetOptException.class, () -> eats(options, "--bogus"));
        OptionSet two = new OptionSet(new Option[] {verbose, new Option("--version", 'V', null, null)}, null);
        // "--ver" is a prefix of both --verbose and --version, so it is rejected; "--verb" names
        // one.
        assertThrows(GetOptException.class, () -> eats(two, "--ver"));    // ambiguous
        assertTrue(eats(two, "--verb"));
    }

    @Test
    void subCommandsBlocksAndLists() throws Exception
    {
        FileData out = new FileData(null, null, null, false, 0);
        // Takes one file or more, with no upper bound.
        ArgList files = new ArgList("<file>", null, new FileData(null, null, null, false, 0), 1, Integer.MAX_VALUE, true);
        ArgBlock create = new ArgBlock("create", null, new ArgEater[] {out, files, options}, 2);
        FileData optional = new FileData(null, null, null, false, 0);
        ArgBlock status = new ArgBlock("status", null, new ArgEater[] {optional}, 0);
        ArgBlock pub = new ArgBlock("pub", null, new ArgEater[] {new StringData(null, null, null)}, 1);
        // The names pair with the eaters by position.
        SubCmds cmds = new SubCmds(null, null, new String[] {"create", "status", "pub", "print"},
            new ArgEater[] {create, status, pub, new ArgBlock("print", null, new ArgEater[0], 0)});

        // "cr" abbreviates create; "o.sec" goes to out, "a" and "b" to the list, and the options
        // after them are parsed by the block's option set.
        assertTrue(eats(cmds, "cr", "o.sec", "a", "b", "-v", "-dMD5"));
        assertSame(create, cmds.getSelectedCmd());
        assertEquals("o.sec", out.getString());
        assertEquals(2, files.numberOfArgs());
        // Index 1 is the second file, so getNthArg counts from 0.
        assertEquals("b", ((FileData) files.getNthArg(1, null)).getString());
        assertTrue(verbose.isSet());
        assertEquals("MD5", alg.getString());
        assertThrows(GetOptException.class, () -> eats(cmds, "create", "o.sec"));        // no file
        assertThrows(GetOptException.class, () -> eats(cmds, "create", "o.sec", "-v"));  // an option is no file

        // status takes its file optionally, so zero or one argument is accepted.
        assertTrue(eats(cmds, "status"));
        assertEquals(0, status.nArgs());
        assertTrue(eats(cmds, "st", "x.class"));
        assertEquals(1, status.nArgs());
        assertThrows(GetOptException.class, () -> eats(cmds, "p", "k"));        // pub or print
        assertThrows(GetOptException.class, () -> eats(cmds, "remove"));
        // pub takes one string, so "extra" is left unparsed and eats gives false.
        assertFalse(eats(cmds, "pub", "k", "extra"));
    }
}
