/*
 * Builds the keytool command from java.home and returns its output, failing on a non-zero exit.
 * certificate chains two runs: one generates an RSA key pair in a PKCS#12 keystore in dir, the
 * next exports its certificate, whose DER bytes are returned.
 */
package com.ibm.cfwk;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Runs the JDK's keytool for the crypto framework's tests. */
public final class Keytool
{
    private Keytool() {}

    public static String run(String... args) throws Exception
    {
        List<String> cmd = new ArrayList<>();
        cmd.add(new File(System.getProperty("java.home"), "bin/keytool").getPath());
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Output is read to its end before waiting for the exit, so a full pipe cannot stall the
        // process; a failure reports that output.
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) throw new AssertionError("keytool " + cmd + ": " + out);
        return out;
    }

    /** A self-signed RSA certificate in DER, made by keytool in dir. */
    public static byte[] certificate(File dir) throws Exception
    {
        // The file names are fixed, so each call needs a fresh directory, because keytool refuses
        // an alias that already exists in the keystore.
        File ks = new File(dir, "c.p12"), cert = new File(dir, "c.der");
        run("-genkeypair", "-keystore", ks.getPath(), "-storepass", "secret", "-alias", "a",
            "-keyalg", "RSA", "-keysize", "1024", "-dname", "CN=Test, O=Example, C=DE", "-ext", "KU=digitalSignature");
        run("-exportcert", "-keystore", ks.getPath(), "-storepass", "secret", "-alias", "a", "-file", cert.getPath());
        return Files.readAllBytes(cert.toPath());
    }
}
