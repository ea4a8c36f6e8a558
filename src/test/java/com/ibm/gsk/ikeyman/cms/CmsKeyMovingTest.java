/*
 * Tests the ikeycmd jobs that move keys and certificates between CMS key databases, using the
 * Ikeycmd helpers. db() makes a database in the test's folder and returns its .kdb path.
 * signedRequest() sets up a CA database, a database holding a request, and the certificate the CA
 * issued for it, all as armored files in that folder. The tests check the issued certificate with
 * the JDK and receive it and a renewal into the requesting database. They also export keys to
 * PKCS#12 and to other CMS databases, and convert an SSLight database.
 */
package com.ibm.gsk.ikeyman.cms;

import static com.ibm.gsk.ikeyman.cms.Ikeycmd.ok;
import static com.ibm.gsk.ikeyman.cms.Ikeycmd.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ibm.gsk.ikeyman.cms.Ikeycmd.Run;

/** The CMS key database jobs of ikeycmd that sign, receive, and move keys between key databases. */
class CmsKeyMovingTest {
	@TempDir
	Path dir;

	/**
	 * Returns the path with .kdb appended, since that is the file the tool writes for the given
	 * name.
	 */
	String db(String name, String pw) throws Exception {
		ok("-keydb", "-create", "-db", dir.resolve(name).toString(), "-pw", pw);
		return dir.resolve(name + ".kdb").toString();
	}

	/**
	 * Parses an armored certificate file with the JDK.
	 */
	static X509Certificate certificate(Path file) throws Exception {
		return (X509Certificate) CertificateFactory.getInstance("X.509")
				.generateCertificate(new ByteArrayInputStream(Files.readAllBytes(file)));
	}

	/** c.kdb with the request s, signed with the CA certificate of ca.kdb into s.arm; the CA's certificate is ca.arm. */
	String signedRequest() throws Exception {
		String ca = db("ca", "p");
		ok("-cert", "-create", "-db", ca, "-pw", "p", "-label", "ca", "-dn", "CN=Test CA,O=o,C=US");
		// ca.arm holds the CA's self-signed certificate, so tests can check what the CA signs.
		ok("-cert", "-extract", "-db", ca, "-pw", "p", "-label", "ca", "-target", dir.resolve("ca.arm").toString());
		String c = db("c", "p");
		ok("-certreq", "-create", "-db", c, "-pw", "p", "-label", "s", "-dn", "CN=h,O=o,C=US", "-file",
				dir.resolve("r.arm").toString());
		// Signs the request file r.arm with the CA key in ca.kdb and writes the certificate to
		// s.arm.
		ok("-cert", "-sign", "-file", dir.resolve("r.arm").toString(), "-db", ca, "-pw", "p", "-label", "ca", "-target",
				dir.resolve("s.arm").toString());
		return c;
	}

	@Test
	void signARequest() throws Exception {
		signedRequest();
		X509Certificate ca = certificate(dir.resolve("ca.arm"));
		X509Certificate signed = certificate(dir.resolve("s.arm"));
		// verify throws unless the CA's public key checks the signature.
		signed.verify(ca.getPublicKey());
		assertEquals(ca.getSubjectX500Principal(), signed.getIssuerX500Principal());
		assertEquals("CN=h, O=o, C=US", signed.getSubjectX500Principal().toString());
		// -1 means the issued certificate is not a CA, while the CA's own certificate carries
		// basic constraints.
		assertEquals(-1, signed.getBasicConstraints());
		assertTrue(ca.getBasicConstraints() >= 0);
	}

	@Test
	void receiveTheSignedCertificateAndARenewal() throws Exception {
		String c = signedRequest();
		ok("-cert", "-receive", "-file", dir.resolve("s.arm").toString(), "-db", c, "-pw", "p");
		assertEquals("s\n", ok("-cert", "-list", "personal", "-db", c, "-pw", "p"));
		// Receiving the certificate uses up the request, so the request list is empty and exits
		// with 1.
		assertEquals(1, run("-certreq", "-list", "-db", c, "-pw", "p").exit());
		// a second certificate for the same key replaces the first
		Path renewal = dir.resolve("s2.arm");
		// Signs the same request again, giving a second certificate for the same key.
		ok("-cert", "-sign", "-file", dir.resolve("r.arm").toString(), "-db", dir.resolve("ca.kdb").toString(), "-pw",
				"p", "-label", "ca", "-target", renewal.toString());
		ok("-cert", "-receive", "-file", renewal.toString(), "-db", c, "-pw", "p");
		// The details print serial numbers in hex. Finding the renewal's serial shows that it
		// replaced the first certificate.
		String serial = certificate(renewal).getSerialNumber().toString(16);
		assertTrue(ok("-cert", "-details", "-db", c, "-pw", "p", "-label", "s").contains("Serial number: " + serial + "\n"));
		// The CA's certificate matches no key or request in c.kdb.
		Run foreign = run("-cert", "-receive", "-file", dir.resolve("ca.arm").toString(), "-db", c, "-pw", "p");
		assertEquals(new Run(1, "The certificate could not be received.\n"
				+ "No certificate request or key of the key database belongs to this certificate.\n"), foreign);
	}

	@Test
	void exportToPkcs12AndImportIntoAnotherDatabase() throws Exception {
		String c = db("c", "p");
		ok("-cert", "-create", "-db", c, "-pw", "p", "-label", "s", "-dn", "CN=s,O=o,C=US");
		Path p12 = dir.resolve("e.p12");
		ok("-cert", "-export", "-db", c, "-pw", "p", "-label", "s", "-target", p12.toString(), "-target_pw", "z",
				"-target_type", "pkcs12");
		KeyStore store = KeyStore.getInstance("PKCS12");
		// The JDK opens the export with the target password z.
		store.load(new FileInputStream(p12.toFile()), "z".toCharArray());
		assertTrue(store.isKeyEntry("s"));
		String o = db("o", "w");
		// On import, -pw is the PKCS#12 file's password and -target_pw the receiving database's.
		// So y fails and z succeeds.
		Run wrong = run("-cert", "-import", "-file", p12.toString(), "-type", "pkcs12", "-target", o, "-target_pw", "w",
				"-pw", "y");
		assertEquals(new Run(1, "The key could not be imported.\nThe password is not correct.\n"), wrong);
		ok("-cert", "-import", "-file", p12.toString(), "-type", "pkcs12", "-target", o, "-target_pw", "w", "-pw", "z");
		assertEquals("s\n", ok("-cert", "-list", "personal", "-db", o, "-pw", "w"));
	}

	@Test
	void exportFromOneCmsDatabaseToAnother() throws Exception {
		String c = db("c", "p");
		ok("-cert", "-create", "-db", c, "-pw", "p", "-label", "s", "-dn", "CN=s,O=o,C=US");
		ok("-cert", "-add", "-db", c, "-pw", "p", "-label", "ca", "-file", Ikeycmd.caCertificate(dir).toString());
		String t = db("t", "q");
		// Exporting to a .kdb path with no target type writes into that CMS database. The key
		// lands in its personal list and the CA certificate in its CA list.
		ok("-cert", "-export", "-db", c, "-pw", "p", "-label", "s", "-target", t, "-target_pw", "q");
		ok("-cert", "-export", "-db", c, "-pw", "p", "-label", "ca", "-target", t, "-target_pw", "q");
		assertEquals("s\n", ok("-cert", "-list", "personal", "-db", t, "-pw", "q"));
		assertEquals("ca\n", ok("-cert", "-list", "CA", "-db", t, "-pw", "q"));
	}

	@Test
	void convertAnSslightDatabase() throws Exception {
		String k = dir.resolve("k.class").toString();
		ok("-keydb", "-create", "-db", dir.resolve("k").toString(), "-pw", "x", "-type", "sslight");
		ok("-cert", "-add", "-db", k, "-pw", "x", "-label", "ca", "-file", Ikeycmd.caCertificate(dir).toString());
		ok("-keydb", "-convert", "-db", k, "-pw", "x", "-old_format", "sslight", "-new_format", "cms");
		// Conversion writes k.kdb beside k.class under the same password, and its CA list shows
		// the certificate by its subject.
		assertEquals("CN=Test CA, O=Example, C=US\n",
				ok("-cert", "-list", "CA", "-db", dir.resolve("k.kdb").toString(), "-pw", "x"));
	}

	@Test
	void aKyrDatabaseIsNotConverted() throws Exception {
		// The file holds only a short text; the refusal names the .kyr format rather than any
		// problem with the content.
		Path kyr = Files.writeString(dir.resolve("w.kyr"), "kyr");
		Run convert = run("-keydb", "-convert", "-db", kyr.toString(), "-pw", "x", "-old_format", "kyr", "-new_format", "cms");
		assertEquals(new Run(1, "The WEBDB key database could not be converted.\n"
				+ "The WEBDB (.kyr) key database format is not supported.\n"), convert);
	}
}
