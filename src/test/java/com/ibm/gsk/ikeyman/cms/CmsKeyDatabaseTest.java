/*
 * Drives ikeycmd's CMS key database jobs through the Ikeycmd helpers. As used here, run gives back
 * the exit code and output, ok gives the output of a command expected to succeed, and dearmor
 * turns an armored file into bytes for BouncyCastle. Before each test, a fresh database c.kdb with
 * password p and a stash file is made in the test's own folder. The tests change passwords, create
 * and manage certificate requests, create self-signed certificates and add CA certificates, and
 * delete the database.
 */
package com.ibm.gsk.ikeyman.cms;

import static com.ibm.gsk.ikeyman.cms.Ikeycmd.dearmor;
import static com.ibm.gsk.ikeyman.cms.Ikeycmd.ok;
import static com.ibm.gsk.ikeyman.cms.Ikeycmd.run;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ibm.gsk.ikeyman.cms.Ikeycmd.Run;

/** The CMS key database jobs of ikeycmd on the native library: databases, requests, certificates. */
class CmsKeyDatabaseTest {
	@TempDir
	Path dir;
	String db;

	@BeforeEach
	void create() throws Exception {
		// The tool adds .kdb to the given name, and -stash writes c.sth beside it.
		ok("-keydb", "-create", "-db", dir.resolve("c").toString(), "-pw", "p", "-stash");
		db = dir.resolve("c.kdb").toString();
	}

	@Test
	void createStashAndChangeThePassword() throws Exception {
		assertTrue(Files.exists(dir.resolve("c.kdb")));
		assertTrue(Files.exists(dir.resolve("c.sth")));
		ok("-keydb", "-changepw", "-db", db, "-pw", "p", "-new_pw", "q");
		// After the change, the old password no longer opens the database.
		assertEquals(new Run(1, "The key database could not be opened.\nThe password is not correct.\n"),
				run("-certreq", "-list", "-db", db, "-pw", "p"));
		// An empty request list exits with 1; this message shows that the new password opened the
		// database.
		assertEquals(new Run(1, "The key database holds no certificate requests.\n"),
				run("-certreq", "-list", "-db", db, "-pw", "q"));
		// The stash is deleted first, which shows that -stashpw writes it again.
		Files.delete(dir.resolve("c.sth"));
		ok("-keydb", "-stashpw", "-db", db, "-pw", "q");
		assertTrue(Files.exists(dir.resolve("c.sth")));
	}

	@Test
	void bothPasswordsPipedToChangeThePassword() throws Exception {
		// With no -pw options, the tool reads the old password and then the new one from standard
		// input.
		Run change = Ikeycmd.runWithInput("p\nq\n", "-keydb", "-changepw", "-db", db);
		assertEquals(0, change.exit(), change.out());
		assertEquals(new Run(1, "The key database holds no certificate requests.\n"),
				run("-certreq", "-list", "-db", db, "-pw", "q"));
	}

	@Test
	void certificateRequests() throws Exception {
		Path file = dir.resolve("r.arm");
		ok("-certreq", "-create", "-db", db, "-pw", "p", "-label", "r", "-dn", "CN=h,O=o,C=US", "-file", file.toString());
		PKCS10CertificationRequest request = new PKCS10CertificationRequest(dearmor(file));
		assertTrue(request.isSignatureValid(new JcaContentVerifierProviderBuilder().build(request.getSubjectPublicKeyInfo())));
		// The -dn string names its last attribute first, as LDAP-style strings do. BouncyCastle
		// prints the attributes in encoded order, so the two read reversed.
		assertEquals("C=US,O=o,CN=h", request.getSubject().toString());
		assertEquals("Certificate requests in " + db + "\nr\n", ok("-certreq", "-list", "-db", db, "-pw", "p"));
		assertTrue(ok("-certreq", "-details", "-db", db, "-pw", "p", "-label", "r").contains("Subject: h, o, US"));
		Path extracted = dir.resolve("x.arm");
		ok("-certreq", "-extract", "-db", db, "-pw", "p", "-label", "r", "-target", extracted.toString());
		// Extract writes the same armored bytes that create wrote.
		assertArrayEquals(Files.readAllBytes(file), Files.readAllBytes(extracted));
		Path recreated = dir.resolve("y.arm");
		ok("-certreq", "-recreate", "-db", db, "-pw", "p", "-label", "r", "-target", recreated.toString());
		// Recreate likewise reproduces the file byte for byte.
		assertArrayEquals(Files.readAllBytes(file), Files.readAllBytes(recreated));
		Run again = run("-certreq", "-create", "-db", db, "-pw", "p", "-label", "r", "-dn", "CN=h,O=o,C=US", "-file",
				file.toString());
		// A second request under the same label is refused.
		assertEquals(new Run(1, "The certificate request could not be created.\nThe key database already holds this label.\n"), again);
		ok("-certreq", "-delete", "-db", db, "-pw", "p", "-label", "r");
		assertEquals(1, run("-certreq", "-list", "-db", db, "-pw", "p").exit());
	}

	@Test
	void selfSignedCertificates() throws Exception {
		// -default_cert yes makes s the default; setdefault later moves it to t.
		ok("-cert", "-create", "-db", db, "-pw", "p", "-label", "s", "-dn", "CN=s,O=o,C=US", "-default_cert", "yes");
		ok("-cert", "-create", "-db", db, "-pw", "p", "-label", "t", "-dn", "CN=t,O=o,C=US");
		assertEquals("s\nt\n", ok("-cert", "-list", "personal", "-db", db, "-pw", "p"));
		assertEquals("Label: s\n", ok("-cert", "-getdefault", "-db", db, "-pw", "p"));
		ok("-cert", "-setdefault", "-db", db, "-pw", "p", "-label", "t");
		assertEquals("Label: t\n", ok("-cert", "-getdefault", "-db", db, "-pw", "p"));
		Path file = dir.resolve("s.arm");
		ok("-cert", "-extract", "-db", db, "-pw", "p", "-label", "s", "-target", file.toString(), "-format", "ascii");
		X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
				.generateCertificate(new ByteArrayInputStream(Files.readAllBytes(file)));
		assertEquals("CN=s, O=o, C=US", cert.getSubjectX500Principal().toString());
		// verify throws unless the certificate's own key checks its signature, which shows that it
		// is self-signed.
		cert.verify(cert.getPublicKey());
	}

	@Test
	void caCertificates() throws Exception {
		String ca = Ikeycmd.caCertificate(dir).toString();
		ok("-cert", "-add", "-db", db, "-pw", "p", "-label", "ca", "-file", ca, "-format", "ascii");
		// The same certificate under a new label is refused, so duplicates are found by content,
		// not by label.
		Run again = run("-cert", "-add", "-db", db, "-pw", "p", "-label", "ca2", "-file", ca, "-format", "ascii");
		assertEquals(new Run(1, "The certificate could not be stored.\nThe key database already holds this certificate.\n"), again);
		assertEquals("ca\n", ok("-cert", "-list", "CA", "-db", db, "-pw", "p"));
		// An added CA certificate starts out trusted.
		assertTrue(ok("-cert", "-details", "-db", db, "-pw", "p", "-label", "ca").contains("Trust status: enabled"));
		ok("-cert", "-modify", "-db", db, "-pw", "p", "-label", "ca", "-trust", "disable");
		String details = ok("-cert", "-details", "-db", db, "-pw", "p", "-label", "ca");
		assertTrue(details.contains("Trust status: disabled\n"), details);
		// Details print the subject's values without attribute names.
		assertTrue(details.contains("Subject: Test CA, Example, US\n"), details);
		ok("-cert", "-delete", "-db", db, "-pw", "p", "-label", "ca");
		assertEquals(new Run(1, "The key database holds no certificates.\n"), run("-cert", "-list", "all", "-db", db, "-pw", "p"));
	}

	@Test
	void deleteTheDatabaseAndShowTheVersion() throws Exception {
		ok("-keydb", "-delete", "-db", db, "-pw", "p");
		// Deleting the database removes its stash file too.
		assertFalse(Files.exists(dir.resolve("c.kdb")));
		assertFalse(Files.exists(dir.resolve("c.sth")));
		// The version output names the native library.
		assertTrue(ok("-version").contains("libkmcms.so"));
	}
}
