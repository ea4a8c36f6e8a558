/*
 * Exercises the framework's PKCS#12 code against files that keytool writes and that the JDK's own
 * PKCS12 key store reads back. A one-time setup builds two stores in a shared temporary folder.
 * One holds a single self-signed key. The other holds a key whose certificate was issued by a
 * second, CA store. Each test feeds these files to the command-line tool, to the key-and-chain
 * exporter or to the PKCS12-CFWK key store service, and checks the result by loading it again with
 * jdkLoad. The tests write only new files and never change the two setup stores, so they may run
 * in any order.
 */
package com.ibm.cfwk.pkcs;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.cfwk.API;
import com.ibm.cfwk.Keytool;
import com.ibm.cfwk.pki.X509Cert;
import com.ibm.cfwk.pki.X509Chain;
import com.ibm.cfwk.tools.PrivateKeyAndCertificateChain;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.cert.Certificate;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PKCS12Test
{
    @TempDir static File dir;
    static File single, chained;

    /** A legacy PKCS#12 file with a self-signed key, and one whose key has a CA-signed chain. */
    @BeforeAll
    static void makeFiles() throws Exception
    {
        single = new File(dir, "t.p12");
        chained = new File(dir, "c.p12");
        // The CA's own store, the signing request, the issued certificate and the exported CA
        // certificate are only steps toward the chained store.
        File ca = new File(dir, "ca.p12"), req = new File(dir, "req"), cert = new File(dir, "cert"), caCert = new File(dir, "ca.pem");
        String legacy = "-J-Dkeystore.pkcs12.legacy";
        // Only the commands that write a PKCS#12 store carry the legacy flag; -certreq, -gencert
        // and -exportcert only read a store and write plain files.
        Keytool.run(legacy, "-genkeypair", "-storetype", "PKCS12", "-keystore", single.getPath(), "-storepass", "secret",
            "-alias", "mykey", "-keyalg", "RSA", "-keysize", "1024", "-dname", "CN=Test User, O=Example");
        // The bc:c extension marks this certificate as a CA, so the certificate it issues can
        // chain up to it.
        Keytool.run(legacy, "-genkeypair", "-storetype", "PKCS12", "-keystore", ca.getPath(), "-storepass", "secret",
            "-alias", "ca", "-keyalg", "RSA", "-keysize", "1024", "-dname", "CN=Test CA, O=Example", "-ext", "bc:c");
        Keytool.run(legacy, "-genkeypair", "-storetype", "PKCS12", "-keystore", chained.getPath(), "-storepass", "secret",
            "-alias", "site", "-keyalg", "RSA", "-keysize", "1024", "-dname", "CN=site.example, O=Example");
        Keytool.run("-certreq", "-keystore", chained.getPath(), "-storepass", "secret", "-alias", "site", "-file", req.getPath());
        Keytool.run("-gencert", "-keystore", ca.getPath(), "-storepass", "secret", "-alias", "ca", "-infile", req.getPath(), "-outfile", cert.getPath());
        Keytool.run("-exportcert", "-keystore", ca.getPath(), "-storepass", "secret", "-alias", "ca", "-file", caCert.getPath());
        // The CA certificate is imported as trusted first, with -noprompt to skip the question.
        // Importing the issued reply for site afterwards can then link it to that CA and store a
        // two-certificate chain, which the SPI test counts.
        Keytool.run(legacy, "-importcert", "-noprompt", "-storetype", "PKCS12", "-keystore", chained.getPath(), "-storepass", "secret",
            "-alias", "ca", "-file", caCert.getPath());
        Keytool.run(legacy, "-importcert", "-storetype", "PKCS12", "-keystore", chained.getPath(), "-storepass", "secret",
            "-alias", "site", "-file", cert.getPath());
    }

    /**
     * Reads a store with the JDK's own PKCS12 implementation, giving an independent check of what
     * the framework writes.
     */
    static KeyStore jdkLoad(File f, String pw) throws Exception
    {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(f)) { ks.load(in, pw.toCharArray()); }
        return ks;
    }

    /**
     * PKCS12Tool.main reports on standard error, so the stream is swapped for an in-memory one. It
     * is restored in finally, even when main throws, so later tests print normally.
     */
    static String tool(String... args) throws Exception
    {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try { PKCS12Tool.main(args); } finally { System.setErr(err); }
        return out.toString();
    }

    @Test
    void toolChecksTheMacPrintsTheBagsAndRewritesUnderANewPassword() throws Exception
    {
        // With the right password the MAC checks out, and the key bag is listed with its type,
        // size and friendly name.
        String good = tool(single.getPath(), "secret");
        assertTrue(good.contains("MAC ok:         true"), good);
        assertTrue(good.contains("PrivKey:        RSA/private/CRT (1024 bits)"), good);
        assertTrue(good.contains("Friendly name:  mykey"), good);
        assertFalse(good.contains("BAD-MAC"), good);

        String bad = tool(single.getPath(), "wrong");
        assertTrue(bad.contains("MAC ok:         false"), bad);
        assertTrue(bad.contains("BAD-MAC") && bad.contains("wrong password?"), bad);

        // With the extra arguments the listing carries the certificate subject.
        String details = tool(single.getPath(), "secret", "2/1", "d");
        assertTrue(details.contains("Subject:     CN=Test User, O=Example"), details);
        assertFalse(details.contains("Shrouded"), details);

        File renewed = new File(dir, "n.p12");
        tool(single.getPath(), "secret", "new-password", "newpw", renewed.getPath());
        KeyStore ks = jdkLoad(renewed, "newpw");
        // Equal keys show that the key material survives re-encryption under the new password.
        assertEquals(jdkLoad(single, "secret").getKey("mykey", "secret".toCharArray()),
            ks.getKey("mykey", "newpw".toCharArray()));
    }

    @Test
    void keyAndChainAreExportedAsANewPkcs12() throws Exception
    {
        File out = new File(dir, "out.p12");
        // Rewrites the chained store's site key and chain under the password new.
        PrivateKeyAndCertificateChain.main(new String[] { chained.getPath(), "secret", out.getPath(), "new", "2048" });
        KeyStore ks = jdkLoad(out, "new"), orig = jdkLoad(chained, "secret");
        assertEquals(orig.getKey("site", "secret".toCharArray()), ks.getKey("site", "new".toCharArray()));
        Certificate[] chain = ks.getCertificateChain("site");
        assertArrayEquals(orig.getCertificateChain("site"), chain);

        PrivateKeyAndCertificateChain p = PrivateKeyAndCertificateChain.create(Files.readAllBytes(chained.toPath()), "secret");
        X509Chain c = p.getCertificateChain();
        API api = new API() {}.open();
        assertTrue(c.verifySignatures(api));
        // The chain holds the site certificate first and the CA second. Verifying the site
        // certificate with the CA gives 0, while the reverse direction gives 64.
        assertEquals(0, c.cert(0).verify(c.cert(1), api));
        assertEquals(64, c.cert(1).verify(c.cert(0), api));
        // The last bytes of a DER certificate belong to its signature value, so flipping one bit
        // breaks the signature while the certificate still parses.
        byte[] tampered = c.cert(0).encode();
        tampered[tampered.length - 1] ^= 1;
        assertEquals(2, new X509Cert(tampered).verifySignature(c.cert(1), api));

        // A wrong password makes create throw rather than return a result.
        assertThrows(PKCSException.class, () -> PrivateKeyAndCertificateChain.create(Files.readAllBytes(chained.toPath()), "wrong"));
    }

    @Test
    void keyStoreLoadsAndStoresThroughPkcs12Spi() throws Exception
    {
        // the README's example
        Provider p = new Provider("CFWK", "1.0", "PKCS#12 key store of the crypto framework") {
            { put("KeyStore.PKCS12-CFWK", "com.ibm.spi.PKCS12Spi"); }
        };
        KeyStore ks = KeyStore.getInstance("PKCS12-CFWK", p);
        try (InputStream in = new FileInputStream(single)) { ks.load(in, "secret".toCharArray()); }
        // The key password is null here; the store password given to load is all this service
        // needs to hand out the key.
        PrivateKey key = (PrivateKey) ks.getKey("mykey", null);
        Certificate[] chain = ks.getCertificateChain("mykey");

        KeyStore copy = KeyStore.getInstance("PKCS12-CFWK", p);
        // A KeyStore must be loaded before use; loading with a null stream and password starts an
        // empty store.
        copy.load(null, null);
        copy.setKeyEntry("mine", key, null, chain);
        File f = new File(dir, "copy.p12");
        try (FileOutputStream out = new FileOutputStream(f)) { copy.store(out, "other".toCharArray()); }

        KeyStore back = jdkLoad(f, "other");
        // The JDK reads the copy back with one password for both store and key, and finds the same
        // key and chain under the new alias.
        assertEquals(jdkLoad(single, "secret").getKey("mykey", "secret".toCharArray()), back.getKey("mine", "other".toCharArray()));
        assertArrayEquals(chain, back.getCertificateChain("mine"));
    }

    @Test
    void pkcs12SpiAnswersOnlyForTheKeyAlias() throws Exception
    {
        Provider p = new Provider("CFWK", "1.0", "PKCS#12 key store of the crypto framework") {
            { put("KeyStore.PKCS12-CFWK", "com.ibm.spi.PKCS12Spi"); }
        };
        KeyStore ks = KeyStore.getInstance("PKCS12-CFWK", p);
        // Loading null gives an empty store with no aliases; the next load on the same object
        // replaces it with the file's contents.
        ks.load(null, null);
        assertFalse(ks.aliases().hasMoreElements());
        try (InputStream in = new FileInputStream(chained)) { ks.load(in, "secret".toCharArray()); }
        assertNotNull(ks.getKey("site", null));
        assertNull(ks.getKey("nosuch", null));
        assertNull(ks.getCertificateChain("nosuch"));
        // Deleting an unknown alias returns without an exception.
        ks.deleteEntry("nosuch");
        // The chain for site holds the issued certificate and the CA certificate from setup.
        assertEquals(2, ks.getCertificateChain("site").length);
    }
}
