package com.ibm.gsk.ikeyman.cms;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** Runs ikeycmd with the native key database library as a child process, as a user does, and keytool. */
final class Ikeycmd {
	record Run(int exit, String out) {
	}

	static Run run(String... args) throws Exception {
		return runWithInput("", args);
	}

	/** Runs ikeycmd with input as its standard input. */
	static Run runWithInput(String input, String... args) throws Exception {
		List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-cp",
				"target/classes:target/lib/*", "-XX:TieredStopAtLevel=1", "-Djava.library.path=target/native",
				"com.ibm.gsk.ikeyman.ikeycmd"));
		cmd.addAll(List.of(args));
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		p.getOutputStream().write(input.getBytes(StandardCharsets.UTF_8));
		p.getOutputStream().close();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		return new Run(p.waitFor(), out);
	}

	/** Runs ikeycmd and asserts that it succeeds. */
	static String ok(String... args) throws Exception {
		Run run = run(args);
		assertEquals(0, run.exit(), run.out());
		return run.out();
	}

	static void keytool(String... args) throws Exception {
		List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/keytool"));
		cmd.addAll(List.of(args));
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(0, p.waitFor(), out);
	}

	/** A CA certificate of subject "CN=Test CA, O=Example, C=US" as Base64, made with keytool in dir. */
	static Path caCertificate(Path dir) throws Exception {
		Path pem = dir.resolve("ca.pem");
		String store = dir.resolve("ca.p12").toString();
		keytool("-genkeypair", "-keystore", store, "-storetype", "PKCS12", "-storepass", "secret", "-alias", "ca",
				"-keyalg", "RSA", "-keysize", "1024", "-validity", "30", "-dname", "CN=Test CA, O=Example, C=US",
				"-ext", "bc:c");
		keytool("-exportcert", "-rfc", "-keystore", store, "-storepass", "secret", "-alias", "ca", "-file",
				pem.toString());
		return pem;
	}

	/** The DER content of a Base64 armored file. */
	static byte[] dearmor(Path file) throws Exception {
		String text = Files.readString(file);
		return Base64.getMimeDecoder().decode(text.substring(text.indexOf('\n'), text.indexOf("-----END")).trim());
	}
}
