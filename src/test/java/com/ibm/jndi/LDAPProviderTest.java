/*
 * Drives the provider through the standard JNDI API against a private slapd. startSlapd picks a
 * free loopback port and fills the config and LDIF templates from the test resources. It then
 * loads the entries with slapadd and waits until slapd accepts connections, and stopSlapd ends it
 * after all tests. Each test builds its environment with env, which names the provider's context
 * factory and a base URL, and checks binding, search, size limits, listing, name parsing, name
 * composition or referrals in throw and follow modes. The last test feeds a hand-built search
 * entry straight into LDAPSearchEnumeration, with no server involved.
 */
package com.ibm.jndi;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.jndi.ldap.ldapv3.PartialAttributeListSeq;
import com.ibm.jndi.ldap.ldapv3.SearchResultEntry;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.naming.AuthenticationException;
import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.SizeLimitExceededException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The LDAP provider as a JNDI caller uses it, against a slapd of its own on 127.0.0.1 loaded with
 * src/test/resources/ldap/entries.ldif.
 */
class LDAPProviderTest {
	/**
	 * Full DN of the user who binds with a password. It is also the expected name of that entry in
	 * results.
	 */
	static final String ALICE = "uid=alice,ou=people,dc=example,dc=com";
	/**
	 * Static so that one directory holds slapd's config, database and log for the whole class.
	 */
	@TempDir static Path dir;
	static Process slapd;
	static int port;

	@BeforeAll
	static void startSlapd() throws Exception {
		// Binding to port 0 gets a free port from the OS. The socket is closed at once so slapd
		// can take the port.
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = s.getLocalPort();
		}
		Path conf = dir.resolve("slapd.conf"), ldif = dir.resolve("entries.ldif"), log = dir.resolve("slapd.log");
		// @DIR@ becomes the temp dir in the config, and @PORT@ becomes the chosen port in the
		// LDIF. This way referral URLs stored in the data point back at this server.
		Files.writeString(conf, resource("slapd.conf").replace("@DIR@", dir.toString()));
		Files.writeString(ldif, resource("entries.ldif").replace("@PORT@", Integer.toString(port)));
		// slapadd loads the entries before slapd starts. A non-zero exit fails the setup with the
		// log as the message.
		Process add = new ProcessBuilder("/usr/sbin/slapadd", "-f", conf.toString(), "-l", ldif.toString())
				.redirectErrorStream(true).redirectOutput(log.toFile()).start();
		assertEquals(0, add.waitFor(), () -> read(log));
		// -d 0 keeps slapd in the foreground so the Process handle tracks it. -h limits it to the
		// loopback URL on the chosen port.
		slapd = new ProcessBuilder("/usr/sbin/slapd", "-d", "0", "-h", "ldap://127.0.0.1:" + port + "/", "-f", conf.toString())
				.redirectErrorStream(true).redirectOutput(log.toFile()).start();
		// Tries a TCP connect every 50 ms for up to 20 seconds. The assert fails early, with the
		// log, if slapd has already exited.
		for (long end = System.nanoTime() + 20_000_000_000L; ; Thread.sleep(50)) {
			try (Socket s = new Socket("127.0.0.1", port)) {
				break;
			} catch (IOException e) {
				assertTrue(slapd.isAlive() && System.nanoTime() < end, () -> "slapd did not start: " + read(log));
			}
		}
	}

	@AfterAll
	static void stopSlapd() throws Exception {
		// Waiting after destroy ensures the process is gone before JUnit removes the directory it
		// uses.
		slapd.destroy();
		slapd.waitFor();
	}

	/**
	 * Reads a classpath resource under /ldap as UTF-8. A missing resource gives a null stream,
	 * which fails with a NullPointerException.
	 */
	static String resource(String name) throws IOException {
		try (InputStream in = LDAPProviderTest.class.getResourceAsStream("/ldap/" + name)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/**
	 * Used only to build failure messages, so an unreadable log yields the exception text instead
	 * of throwing inside the assertion.
	 */
	static String read(Path p) {
		try {
			return Files.readString(p);
		} catch (IOException e) {
			return e.toString();
		}
	}

	/**
	 * With a null user no principal or credentials are set, so the context is opened without them.
	 */
	static Hashtable<String, Object> env(String user, String password) {
		Hashtable<String, Object> env = new Hashtable<>();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.ibm.jndi.LDAPCtxFactory");
		env.put(Context.PROVIDER_URL, "ldap://127.0.0.1:" + port + "/dc=example,dc=com");
		if (user != null) {
			env.put(Context.SECURITY_PRINCIPAL, user);
			env.put(Context.SECURITY_CREDENTIALS, password);
		}
		return env;
	}

	/**
	 * Subtree scope, 0 for no count or time limit, only the named attributes, no objects returned
	 * and no alias dereferencing.
	 */
	static SearchControls subtree(String... attrs) {
		return new SearchControls(SearchControls.SUBTREE_SCOPE, 0, 0, attrs, false, false);
	}

	/**
	 * SearchResult and Binding both extend NameClassPair, so this collects names from any of these
	 * enumerations into a sorted set for comparison regardless of order.
	 */
	static Set<String> names(NamingEnumeration<?> e) throws Exception {
		Set<String> names = new TreeSet<>();
		while (e.hasMore()) names.add(((NameClassPair) e.next()).getName());
		return names;
	}

	@Test
	void bindsWithPasswordAndRefusesAWrongOne() throws Exception {
		DirContext ctx = new InitialDirContext(env(ALICE, "alicepw"));
		// The name is relative to the base DN given in PROVIDER_URL.
		assertEquals("Alice Able", ctx.getAttributes("uid=alice,ou=people").get("cn").get());
		ctx.close();
		// The bind happens when the context is created, so a wrong password fails in the
		// constructor.
		assertThrows(AuthenticationException.class, () -> new InitialDirContext(env(ALICE, "wrong")));
	}

	@Test
	void searchReturnsTheMatchingEntriesWithTheAskedAttributes() throws Exception {
		DirContext ctx = new InitialDirContext(env(ALICE, "alicepw"));
		// An empty name searches from the base. Each result must carry just the two requested
		// attributes, and its name comes back as the full DN.
		NamingEnumeration<SearchResult> e = ctx.search("", "(mail=*@example.com)", subtree("cn", "mail"));
		Set<String> found = new TreeSet<>();
		while (e.hasMore()) {
			SearchResult r = e.next();
			Attributes a = r.getAttributes();
			assertEquals(2, a.size(), r.getName());
			found.add(r.getName() + " " + a.get("cn").get() + " " + a.get("mail").get());
		}
		assertEquals(Set.of(ALICE + " Alice Able alice@example.com",
				"uid=bob,ou=people,dc=example,dc=com Bob Baker bob@example.com"), found);
		ctx.close();
	}

	@Test
	void aCountLimitGivesTheEntriesUpToItThenSizeLimitExceeded() throws Exception {
		DirContext ctx = new InitialDirContext(env(null, null));
		SearchControls sc = subtree("cn");
		// With a limit of 1 one entry is delivered, whichever of the two it is. Asking for more
		// throws SizeLimitExceededException from hasMore rather than just ending.
		sc.setCountLimit(1);
		NamingEnumeration<SearchResult> e = ctx.search("", "(mail=*@example.com)", sc);
		assertTrue(e.next().getName().endsWith(",ou=people,dc=example,dc=com"));
		assertThrows(SizeLimitExceededException.class, e::hasMore);
		ctx.close();
	}

	@Test
	void listsAndBindsTheEntriesUnderABase() throws Exception {
		DirContext ctx = new InitialDirContext(env(null, null));
		NamingEnumeration<NameClassPair> list = ctx.list("ou=people");
		// list gives names relative to the listed context, such as "uid=alice" instead of the full
		// DN.
		assertEquals(Set.of("uid=alice", "uid=bob"), names(list));

		NamingEnumeration<Binding> bindings = ctx.listBindings("ou=people");
		Set<String> seen = new TreeSet<>();
		while (bindings.hasMore()) {
			Binding b = bindings.next();
			// Each binding's object is a live DirContext for the child entry. Its
			// getNameInNamespace is the full DN, and its "" attributes are the entry's own.
			DirContext child = (DirContext) b.getObject();
			seen.add(b.getName() + " " + child.getNameInNamespace() + " " + child.getAttributes("").get("sn").get());
		}
		assertEquals(Set.of("uid=alice " + ALICE + " Able", "uid=bob uid=bob,ou=people,dc=example,dc=com Baker"), seen);
		ctx.close();
	}

	@Test
	void parsesAnLdapUrl() throws Exception {
		DirContext ctx = new InitialDirContext(env(null, null));
		// The cast depends on the provider returning its own parser. Parsing an LDAP URL fills the
		// host, port, DN, attribute, scope and filter getters.
		LDAPNameParser p = (LDAPNameParser) ctx.getNameParser("");
		// After the DN, "?" separates the attribute list, the scope ("one" becomes 1) and the
		// filter, whose %2A is unescaped to "*".
		p.parse("ldap://ldap.example.com:1389/ou=people,dc=example,dc=com?cn,mail?one?(cn=a%2A)");
		assertEquals("ldap.example.com", p.getHost());
		assertEquals(1389, p.getPort());
		assertEquals("ou=people,dc=example,dc=com", p.getDn());
		assertEquals(Arrays.asList("cn", "mail"), Arrays.asList(p.getAttrs()));
		assertEquals(1, p.getScope());
		assertEquals("(cn=a*)", p.getFilter());
		// a DN is parsed in the LDAP syntax, left to right
		assertEquals("uid=alice", p.parse(ALICE).get(0));
		// A non-numeric port, an unknown scope word and a truncated % escape are all rejected. A
		// fifth, extensions part is accepted and leaves the filter as given.
		assertThrows(InvalidNameException.class, () -> p.parse("ldap://host:port/o=X"));
		assertThrows(InvalidNameException.class, () -> p.parse("ldap://host/o=X?cn?deep"));
		p.parse("ldap://host/o=X?cn?sub?(cn=a)?bindname");
		assertEquals("(cn=a)", p.getFilter());
		assertThrows(InvalidNameException.class, () -> p.parse("ldap://host/o=X%4"));
		ctx.close();
	}

	@Test
	void composesAnLdapName() throws Exception {
		DirContext ctx = new InitialDirContext(env(null, null));
		// lookup yields a child context. composeName puts the name before the prefix, joined by a
		// comma, in both the string and the Name form.
		DirContext people = (DirContext) ctx.lookup("ou=people");
		assertEquals(ALICE, people.composeName("uid=alice", "ou=people,dc=example,dc=com"));
		NameParser p = people.getNameParser("");
		assertEquals(ALICE, people.composeName(p.parse("uid=alice"), p.parse("ou=people,dc=example,dc=com")).toString());
		// a comma in a value stays escaped, and the name reads the entry
		Name fenn = people.composeName(p.parse("cn=Fenn\\, Tobias"), p.parse("ou=partners"));
		assertEquals("cn=Fenn\\, Tobias,ou=partners", fenn.toString());
		// The composed name is relative to the base, so ctx resolves ou=partners under it and the
		// escaped comma reaches the server as part of the value.
		assertEquals("Fenn, Tobias", ctx.getAttributes(fenn).get("cn").get());
		people.close();
		ctx.close();
	}

	@Test
	void followsAReferral() throws Exception {
		Hashtable<String, Object> env = env(ALICE, "alicepw");
		// In "throw" mode, reaching the referral at ou=remote raises LDAPReferralException instead
		// of following it.
		env.put(Context.REFERRAL, "throw");
		DirContext ctx = new InitialDirContext(env);
		LDAPReferralException ref = assertThrows(LDAPReferralException.class,
				() -> ctx.search("ou=remote", "(objectClass=person)", subtree("cn")));
		// The URL comes from the stored entry, so it carries this run's port.
		assertEquals("ldap://127.0.0.1:" + port + "/ou=partners,dc=example,dc=com??sub", ref.getReferralInfo());
		DirContext there = (DirContext) ref.getReferralContext();
		assertEquals("ou=partners,dc=example,dc=com", there.getNameInNamespace());
		assertEquals(Set.of("cn=Carol Clark,ou=partners,dc=example,dc=com"), names(there.search("", "(objectClass=person)", subtree("cn"))));
		// The exception holds a single URL. Once it has been handed out, further calls return
		// null.
		assertNull(ref.getReferralContext(), "each referral URL is visited once");
		there.close();
		ctx.close();

		// The same environment in follow mode resolves the referral transparently for searches and
		// reads.
		env.put(Context.REFERRAL, "follow");
		DirContext follow = new InitialDirContext(env);
		for (int i = 0; i < 2; i++) { // each operation follows the referral anew
			assertEquals(Set.of("cn=Carol Clark,ou=partners,dc=example,dc=com"), names(follow.search("ou=remote", "(objectClass=person)", subtree("cn"))));
			assertEquals("partners", follow.getAttributes("ou=remote").get("ou").get());
		}
		// ou=visitors refers to ou=partners??one: a read gives the entry it names, a search keeps its scope
		assertEquals("partners", follow.getAttributes("ou=visitors", new String[] {"ou"}).get("ou").get());
		// In these results the comma appears hex-escaped as \2C, not as the backslash-comma form
		// used when composing.
		assertEquals(Set.of("cn=Carol Clark,ou=partners,dc=example,dc=com", "cn=Fenn\\2C Tobias,ou=partners,dc=example,dc=com"),
				names(follow.search("ou=visitors", "(objectClass=*)", subtree("cn"))));
		// one level down ou=remote is ou=partners itself (the server's URL says ??base), found a second time,
		// and ou=visitors is ou=partners's children
		List<String> one = new ArrayList<>();
		// A list rather than a set keeps the duplicate entry. Sorting removes any dependence on
		// the order in which results arrive.
		for (NamingEnumeration<SearchResult> e = follow.search("", "(objectClass=*)", new SearchControls(SearchControls.ONELEVEL_SCOPE, 0, 0, null, false, false)); e.hasMore(); )
			one.add(e.next().getName());
		Collections.sort(one);
		assertEquals(List.of("cn=Carol Clark,ou=partners,dc=example,dc=com", "cn=Fenn\\2C Tobias,ou=partners,dc=example,dc=com",
				"ou=partners,dc=example,dc=com", "ou=partners,dc=example,dc=com", "ou=people,dc=example,dc=com"), one);
		follow.close();
	}

	@Test
	void searchResultsDecodeUtf8AndKeepOtherBytes() throws Exception {
		// No server is involved. An empty anonymous LDAPOps is passed in, the entry is added with
		// addResult, and next turns it into a SearchResult.
		LDAPSearchEnumeration e = new LDAPSearchEnumeration(new LDAPOps() {});
		SearchResultEntry entry = new SearchResultEntry();
		// The invalid byte in the name comes out as "?", and the cn value decodes to a String. The
		// jpegPhoto bytes, which are not valid UTF-8 either, come back unchanged as a byte[].
		entry.objectName = new byte[] {'c', 'n', '=', (byte) 0xff, 'x'};
		PartialAttributeListSeq cn = new PartialAttributeListSeq(), photo = new PartialAttributeListSeq();
		cn.type = "cn".getBytes();
		cn.vals.add("Zoë".getBytes(StandardCharsets.UTF_8));
		photo.type = "jpegPhoto".getBytes();
		photo.vals.add(new byte[] {(byte) 0xff, (byte) 0xd8});
		entry.attributes.add(cn);
		entry.attributes.add(photo);
		e.addResult(entry);
		SearchResult r = (SearchResult) e.next();
		assertEquals("cn=?x", r.getName());
		assertEquals("Zoë", r.getAttributes().get("cn").get());
		assertArrayEquals(new byte[] {(byte) 0xff, (byte) 0xd8}, (byte[]) r.getAttributes().get("jpegPhoto").get());
	}
}
