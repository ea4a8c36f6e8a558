/*
 * Builds a signed framework jar the way a user would, then runs SecuritTool over it in a separate
 * JVM. Setup makes an RSA key pair and has the tool's pub job print the public key as Java source.
 * It splices that text into CFWKEnvironment's static initializer, compiles it, and packs it with
 * the framework classes into app.jar. It then signs app.jar and data.txt into app.jar.sec. Every
 * test runs the tool from that jar with the temporary folder as working directory, so relative
 * names resolve there. Tests that alter data.txt or app.jar.sec put the signed state back so that
 * later tests still see it.
 */
package com.ibm.cfwk.securit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;
import java.util.spi.ToolProvider;


import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * SecuritTool's jobs, run as a user does: its own key pair, the public key that pub prints pasted
 * into CFWKEnvironment and compiled into a jar of the framework's classes, and a .sec beside it.
 */
class SecuritToolTest
{
    /**
     * Static so that the files made once in setup stay in place for every test.
     */
    @TempDir
    static Path dir;
    static KeyPair keys;
    static String pubOut;

    /**
     * Starts a new JVM with the given class path in the temporary folder, with standard error
     * merged into the output. The output is read fully before waitFor, so the child cannot stall
     * on a full pipe. Returns the exit code as text, then the output.
     */
    static String[] run(String cp, String... args) throws Exception
    {
        List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-cp", cp,
            "com.ibm.cfwk.SecuritTool"));
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        return new String[] {String.valueOf(p.waitFor()), out};
    }

    /**
     * Runs the tool from the signed jar; the relative name resolves against the child's working
     * directory.
     */
    static String[] tool(String... args) throws Exception
    {
        return run("app.jar", args);
    }

    @BeforeAll
    static void signedJar() throws Exception
    {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        keys = g.generateKeyPair();
        // getEncoded gives PKCS#8 for the private key and X.509 SubjectPublicKeyInfo for the
        // public one, which are the two key files the tool is given.
        Files.write(dir.resolve("sign.p8"), keys.getPrivate().getEncoded());
        Files.write(dir.resolve("sign.pub"), keys.getPublic().getEncoded());
        Files.writeString(dir.resolve("data.txt"), "signed data\n");

        // Made absolute because the child JVM runs in the temporary folder, not in the project
        // directory.
        String classes = new File("target/classes").getAbsolutePath();
        String[] r = run(classes, "pub", "sign.pub");
        assertEquals("0", r[0], r[1]);
        pubOut = r[1];
        // Read relative to the test's own working directory, not the temporary folder.
        String env = Files.readString(Path.of("002_ibm/src/main/java/com/ibm/cfwk/CFWKEnvironment.java"));
        Path src = dir.resolve("CFWKEnvironment.java");
        // The pub output becomes the first statements of the static block. The replacement only
        // happens if the source opens that block with exactly this indentation and these line
        // breaks.
        Files.writeString(src, env.replace("    static\n    {\n", "    static\n    {\n" + pubOut));
        java.io.ByteArrayOutputStream err = new java.io.ByteArrayOutputStream();
        // Compiled against the framework classes into a separate folder; compiler messages go into
        // err and show in the failure message if the exit code is not 0.
        assertEquals(0, javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, err,
            "-cp", classes, "-d", dir.resolve("cls").toString(), src.toString()), err.toString());
        ToolProvider jar = ToolProvider.findFirst("jar").get();
        String app = dir.resolve("app.jar").toString();
        // The jar holds the three packages from the build output. The update that follows must
        // come after it, so that the rebuilt CFWKEnvironment.class replaces the built one.
        assertEquals(0, jar.run(System.out, System.err, "cf", app, "-C", classes, "com/ibm/cfwk", "-C", classes, "com/ibm/util",
            "-C", classes, "com/ibm/asn1"));
        assertEquals(0, jar.run(System.out, System.err, "uf", app, "-C", dir.resolve("cls").toString(),
            "com/ibm/cfwk/CFWKEnvironment.class"));

        // The .sec file is named after the jar, lies beside it, and lists both app.jar and
        // data.txt.
        r = tool("create", "app.jar.sec", "sign.p8", "app.jar", "data.txt", "-v");
        assertEquals("0", r[0], r[1]);
        assertTrue(r[1].contains("Signing and writing file <app.jar.sec>"), r[1]);
    }

    @Test
    void pubPrintsTheKeyAsJavaSource() throws Exception
    {
        RSAPublicKey k = (RSAPublicKey) keys.getPublic();
        // The regex keeps only the quoted base-36 digits before the exponent line and joins them.
        // For instance, a modulus split as "ab" + "cd", 36); comes out as abcd, 36); and the next
        // line strips that suffix.
        String modulus = pubOut.substring(0, pubOut.indexOf("crsa.publicExponent")).replaceAll("(?s).*?\"([0-9a-z]+)\"", "$1");
        assertEquals(k.getModulus().toString(36), modulus.trim().replace(", 36);", ""));
        assertTrue(pubOut.contains("\t    crsa.publicExponent = new BigInteger(\"" + k.getPublicExponent().toString(36) + "\", 36);\n"), pubOut);

        // Given the private key, pub prints the same key. With --no-newline each line break comes
        // out as the two characters \n, and no newline ends the output.
        String[] r = tool("pub", "sign.p8", "--no-newline");
        assertEquals("0", r[0], r[1]);
        assertEquals(pubOut.replace("\n", "\\n"), r[1]);
    }

    @Test
    void printShowsBothEntries() throws Exception
    {
        String[] r = tool("print", "app.jar.sec");
        assertEquals("0", r[0], r[1]);
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        String jarHash = HexFormat.of().formatHex(sha1.digest(Files.readAllBytes(dir.resolve("app.jar"))));
        // No -d or -s was given to create, so the file uses SHA1 defaults. Each entry prints as
        // the hex digest, a space, then the name.
        assertTrue(r[1].contains("Signature algorithm: SHA1/RSA\nHash algorithm:      SHA1\nEntries:             2\n"), r[1]);
        assertTrue(r[1].contains("\n" + jarHash + " app.jar\n"), r[1]);
        assertTrue(r[1].contains(HexFormat.of().formatHex(sha1.digest("signed data\n".getBytes())) + " data.txt\n"), r[1]);
    }

    @Test
    void printShowsA64ByteDigest() throws Exception
    {
        // The same data signed with SHA-512, whose hex digest is 128 characters long.
        String[] r = tool("create", "sha512.sec", "sign.p8", "data.txt", "-d", "SHA512", "-s", "SHA512/RSA");
        assertEquals("0", r[0], r[1]);
        r = tool("print", "sha512.sec");
        assertEquals("0", r[0], r[1]);
        String hash = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-512").digest("signed data\n".getBytes()));
        assertTrue(r[1].contains("\n" + hash + " data.txt\n"), r[1]);
    }

    @Test
    void verifyPassesAndFailsOnceAListedFileChanges() throws Exception
    {
        // verify is given a class name and, with -v, reports each listed file by its path relative
        // to the working directory.
        String[] r = tool("verify", "com.ibm.cfwk.SecuritTool", "-v");
        assertEquals("0", r[0], r[1]);
        assertTrue(r[1].contains("Verifying <./app.jar>...\nVerifying <./data.txt>...\nEverything is fine."), r[1]);
        r = tool("verify", "com.ibm.util.getopt.Option", "--stream", "Option.class");
        assertEquals("0", r[0], r[1]);

        Path data = dir.resolve("data.txt");
        // Appending changes the digest of data.txt; finally restores the signed content so that
        // tests running later still verify.
        Files.writeString(data, "changed\n", java.nio.file.StandardOpenOption.APPEND);
        try
        {
            r = tool("verify", "com.ibm.cfwk.SecuritTool", "-f", "data.txt");
            // A failed verification exits with 127, unlike the 1 used for wrong arguments.
            assertEquals("127", r[0], r[1]);
            assertTrue(r[1].contains("Verification of resource <./data.txt> failed."), r[1]);
        }
        finally
        {
            Files.writeString(data, "signed data\n");
        }
        // a .sec signed by another key
        Files.write(dir.resolve("other.p8"), KeyPairGenerator.getInstance("RSA").generateKeyPair().getPrivate().getEncoded());
        assertEquals("0", tool("create", "other.sec", "other.p8", "app.jar")[0]);
        // Overwrites the real .sec with one whose signature does not match the public key compiled
        // into the jar.
        Files.copy(dir.resolve("other.sec"), dir.resolve("app.jar.sec"), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        r = tool("verify", "com.ibm.cfwk.SecuritTool");
        assertEquals("127", r[0], r[1]);
        assertTrue(r[1].contains("Broken signature: app.jar.sec"), r[1]);
        // Re-signs app.jar.sec with the right key so that later tests find it valid.
        assertEquals("0", tool("create", "app.jar.sec", "sign.p8", "app.jar", "data.txt")[0]);
    }

    @Test
    void statusAnswersForSecuritClass() throws Exception
    {
        // Securit.class is found in the jar on the class path, and the named entry likewise
        String[] r = tool("status");
        String[] named = tool("status", "app.jar(com/ibm/cfwk/Securit.class)");
        // With no argument the tool finds Securit.class in app.jar on its class path. That gives
        // the same exit code and text as naming the entry explicitly.
        assertEquals(r[0] + r[1], named[0] + named[1]);
        assertFalse(r[1].contains("Cannot find class"), r[1]);
        // An armed class, an unarmed class and a missing anchor string all pass.
        assertTrue(r[1].matches("(?s)<app.jar\\(com/ibm/cfwk/Securit.class\\)> is (un)?armed.\n|SecuritTool: Cannot find anchor string.*"), r[1]);
        r = tool("status", "app.jar(com/ibm/cfwk/Nothing.class)");
        assertEquals("1", r[0]);
        assertEquals("SecuritTool: No such entry in zip file\n", r[1]);
    }

    @Test
    void helpPrintsTheOptionList() throws Exception
    {
        String[] r = tool("--help");
        assertEquals("0", r[0], r[1]);
        for (String s : new String[] {"create <sec file> <private key> <file>... [-d|--digest <digest>]",
            "verify <class> [-f|--file <resource>]", "print <sec file>", "status [<class file>]",
            "pub <key> [-n|--no-newline]", "-v|--verbose ", "-l|--library <library>"})
            assertTrue(r[1].contains(s), s + " in " + r[1]);
    }

    @Test
    void unknownOptionFails() throws Exception
    {
        // Each set is wrong in a different way: an unknown option after pub, one after print, an
        // unknown job, and create with only a .sec name.
        for (String[] args : new String[][] {{"pub", "sign.pub", "--bogus"}, {"print", "app.jar.sec", "-x"}, {"bogus"}, {"create", "x.sec"}})
        {
            String[] r = tool(args);
            assertEquals("1", r[0], r[1]);
            assertTrue(r[1].startsWith("SecuritTool: wrong arguments. \n SecuritTool [-h|--help] create|verify|print|status|pub\n"), r[1]);
        }
        // The argument check fails before create writes anything.
        assertFalse(Files.exists(dir.resolve("x.sec")));
    }
}
