/*
 * Runs the ikeycmd command as a child JVM on SSLight key databases, which the tool writes as
 * .class files. A CA certificate made once with the JDK's keytool is shared by all tests. Each
 * test gets its own temporary folder and a fresh database, which database() creates before the
 * test runs. The tests add, list, show, extract and delete that certificate. They also check
 * messages and exit codes for bad input and for actions the SSLight type refuses.
 */
package com.ibm.gsk.ikeyman;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs ikeycmd as a child process, as a user does, on an SSLight key database. */
class IkeycmdTest {
	/**
	 * The subject as the tool lists it, with attributes in a different order from the -dname given
	 * to keytool. Entries are addressed by this text, not by the label given to -add.
	 */
	static final String CA_LABEL = "CN=Test CA, L=Town, OU=Keys, O=Example, C=US";

	/**
	 * The CA files are made once for the class, so this folder is static; the per-test folder
	 * below is not.
	 */
	@TempDir
	static Path caDir;
	static Path caPem;
	@TempDir
	Path dir;
	Path db;

	record Run(int exit, String out) {
	}

	/**
	 * The class path uses ':' between entries. Standard input is closed at once, so any prompt
	 * sees end of input instead of waiting. The output, with errors merged in, is read before
	 * waitFor so the child never blocks on a full pipe.
	 */
	static Run run(String... args) throws Exception {
		List<String> cmd = new java.util.ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-cp",
				"target/classes:target/lib/*", "com.ibm.gsk.ikeyman.ikeycmd"));
		cmd.addAll(List.of(args));
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		p.getOutputStream().close();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		return new Run(p.waitFor(), out);
	}

	@BeforeAll
	static void caCertificate() throws Exception {
		Path store = caDir.resolve("ca.p12");
		caPem = caDir.resolve("ca.pem");
		String keytool = System.getProperty("java.home") + "/bin/keytool";
		// The certificate is valid for 30 days and carries basic constraints marking it as a CA.
		// keytool's output is discarded and only its exit code is checked.
		assertEquals(0, new ProcessBuilder(keytool, "-genkeypair", "-keystore", store.toString(), "-storetype", "PKCS12",
				"-storepass", "secret", "-alias", "ca", "-keyalg", "RSA", "-keysize", "1024", "-validity", "30",
				"-dname", "CN=Test CA, OU=Keys, O=Example, L=Town, C=US", "-ext", "bc:c").redirectErrorStream(true)
				.redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor());
		// -rfc writes the certificate as PEM text, the form that -format ascii reads.
		assertEquals(0, new ProcessBuilder(keytool, "-exportcert", "-rfc", "-keystore", store.toString(), "-storepass",
				"secret", "-alias", "ca", "-file", caPem.toString()).redirectErrorStream(true)
				.redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor());
	}

	@BeforeEach
	void database() throws Exception {
		// Given the name k, the tool writes k.class, so later commands name the file with its
		// extension.
		db = dir.resolve("k.class");
		assertEquals(0, run("-keydb", "-create", "-db", dir.resolve("k").toString(), "-pw", "x", "-type", "sslight").exit());
	}

	/**
	 * Adds the shared CA certificate in PEM form under the label ca.
	 */
	Run add() throws Exception {
		return run("-cert", "-add", "-db", db.toString(), "-pw", "x", "-label", "ca", "-file", caPem.toString(),
				"-format", "ascii");
	}

	@Test
	void helpAndNoArgumentsPrintTheHelpTables() throws Exception {
		Run help = run("-help");
		// Both the help request and an empty command line end with exit code 1.
		assertEquals(1, help.exit());
		assertTrue(help.out().contains("-cert    -add         Add a CA certificate"), help.out());
		Run none = run();
		assertEquals(1, none.exit());
		assertTrue(none.out().startsWith("No parameters were given."), none.out());
		assertTrue(none.out().contains("-certreq -create      Create a certificate request"), none.out());
	}

	@Test
	void aMissingDbAndAnUnknownWordAreReported() throws Exception {
		Run noDb = run("-keydb", "-create", "-pw", "x", "-type", "sslight");
		assertEquals(1, noDb.exit());
		assertTrue(noDb.out().contains("No key database name was given."), noDb.out());
		// An unknown option makes the tool print the usage of the command it was parsing.
		Run unknown = run("-cert", "-list", "all", "-db", db.toString(), "-bogus");
		assertEquals(1, unknown.exit());
		assertTrue(unknown.out().contains("-bogus is not a valid option here. Usage:"), unknown.out());
		assertTrue(unknown.out().contains("-cert -list [<all | personal | CA | site>] -db <name>"), unknown.out());
	}

	@Test
	void versionWithoutTheNativeLibrary() throws Exception {
		Run version = run("-version");
		assertEquals(1, version.exit());
		// The native library is not loaded in this JVM, so -version fails with code 1.
		assertTrue(version.out().contains("The native key database library is not loaded"), version.out());
	}

	@Test
	void createWritesTheClassFile() throws Exception {
		assertTrue(Files.size(db) > 72);
		// -create on a file that exists fails rather than overwriting it.
		Run exists = run("-keydb", "-create", "-db", db.toString(), "-pw", "x");
		assertEquals(1, exists.exit());
		assertTrue(exists.out().contains("The key database already exists."), exists.out());
	}

	@Test
	void anAddedCaCertificateIsListedByItsSubject() throws Exception {
		assertEquals(0, add().exit());
		Run list = run("-cert", "-list", "all", "-db", db.toString(), "-pw", "x");
		// The listing shows the subject, not the label ca, one entry per line.
		assertEquals(new Run(0, CA_LABEL + "\n"), list);
		Run again = add();
		// Adding the same certificate a second time is refused.
		assertEquals(1, again.exit());
		assertTrue(again.out().contains("already holds this certificate"), again.out());
	}

	@Test
	void detailsShowTheCertificate() throws Exception {
		add();
		Run details = run("-cert", "-details", "-db", db.toString(), "-pw", "x", "-label", CA_LABEL);
		assertEquals(0, details.exit(), details.out());
		assertTrue(details.out().contains("Key size: 1024"), details.out());
		assertTrue(details.out().contains("Subject: Test CA, Keys, Example, US"), details.out());
		assertTrue(details.out().contains("Signature algorithm: SHA256withRSA (1.2.840.113549.1.1.11)"), details.out());
		// Looked up by the label ca that add was given, no entry is found.
		Run unknown = run("-cert", "-details", "-db", db.toString(), "-pw", "x", "-label", "ca");
		assertEquals(1, unknown.exit());
	}

	@Test
	void extractWritesTheSameCertificate() throws Exception {
		add();
		Path out = dir.resolve("out.pem");
		assertEquals(0, run("-cert", "-extract", "-db", db.toString(), "-pw", "x", "-label", CA_LABEL, "-target",
				out.toString(), "-format", "ascii").exit());
		CertificateFactory cf = CertificateFactory.getInstance("X.509");
		// Parses the extracted file with the JDK so it can be compared with the original keytool
		// certificate.
		X509Certificate extracted = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(Files.readAllBytes(out)));
		assertEquals(cf.generateCertificate(new ByteArrayInputStream(Files.readAllBytes(caPem))), extracted);
	}

	@Test
	void extractIntoAMissingFolderFails() throws Exception {
		add();
		Run extract = run("-cert", "-extract", "-db", db.toString(), "-pw", "x", "-label", CA_LABEL, "-target",
				dir.resolve("none").resolve("out.pem").toString(), "-format", "ascii");
		// A target whose folder does not exist makes the extract fail with code 1.
		assertEquals(1, extract.exit(), extract.out());
	}

	@Test
	void aDatabaseLargerThanFortyKilobytesIsSaved() throws Exception {
		// Each DNS name takes roughly twenty bytes in the certificate. 2500 of them push the
		// certificate, and the database holding it, past 40960 bytes.
		StringBuilder names = new StringBuilder("san=dns:host0.example.com");
		// Starts at 1 because host0 is already in the builder, with no leading comma.
		for (int i = 1; i < 2500; i++)
			names.append(",dns:host").append(i).append(".example.com");
		Path store = dir.resolve("big.p12");
		Path pem = dir.resolve("big.pem");
		String keytool = System.getProperty("java.home") + "/bin/keytool";
		assertEquals(0, new ProcessBuilder(keytool, "-genkeypair", "-keystore", store.toString(), "-storetype", "PKCS12",
				"-storepass", "secret", "-alias", "big", "-keyalg", "RSA", "-keysize", "1024", "-dname", "CN=Big, O=Example, C=US",
				"-ext", names.toString()).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor());
		assertEquals(0, new ProcessBuilder(keytool, "-exportcert", "-rfc", "-keystore", store.toString(), "-storepass",
				"secret", "-alias", "big", "-file", pem.toString()).redirectErrorStream(true)
				.redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor());
		Run added = run("-cert", "-add", "-db", db.toString(), "-pw", "x", "-label", "big", "-file", pem.toString(),
				"-format", "ascii");
		assertEquals(0, added.exit(), added.out());
		assertTrue(Files.size(db) > 40960);
		assertEquals(new Run(0, "CN=Big, O=Example, C=US\n"), run("-cert", "-list", "all", "-db", db.toString(), "-pw", "x"));
	}

	@Test
	void createInAFolderWithADotInItsName() throws Exception {
		// The dot in the folder name must not be taken for the start of an extension: the database
		// still lands in that folder as k.class.
		Path folder = Files.createDirectory(dir.resolve(".keys"));
		assertEquals(0, run("-keydb", "-create", "-db", folder.resolve("k").toString(), "-pw", "x", "-type", "sslight").exit());
		assertTrue(Files.exists(folder.resolve("k.class")));
	}

	@Test
	void deleteRemovesTheCertificateAndThenTheDatabase() throws Exception {
		add();
		assertEquals(0, run("-cert", "-delete", "-db", db.toString(), "-pw", "x", "-label", CA_LABEL).exit());
		Run list = run("-cert", "-list", "all", "-db", db.toString(), "-pw", "x");
		// With its only certificate gone, listing the database fails with code 1.
		assertEquals(new Run(1, "The key database holds no certificates.\n"), list);
		assertEquals(0, run("-keydb", "-delete", "-db", db.toString(), "-pw", "x").exit());
		assertFalse(Files.exists(db));
	}

	@Test
	void actionsTheSslightTypeLacksAreRefused() throws Exception {
		// The SSLight type cannot create a self-signed certificate.
		Run create = run("-cert", "-create", "-db", db.toString(), "-pw", "x", "-label", "me", "-dn", "CN=me,O=x,C=US");
		assertEquals(new Run(1, "This key database type does not support the operation.\n"), create);
		// A database name that starts with a digit is refused.
		Run badName = run("-keydb", "-create", "-db", dir.resolve("1k").toString(), "-pw", "x", "-type", "sslight");
		assertEquals(new Run(1, "The file name is not valid.\n"), badName);
	}
}
