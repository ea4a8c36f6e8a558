/*
 * Answers JNDI directory reads through an LDAP connection, while every change and schema call
 * throws OperationNotSupportedException. Each read becomes one search in the private search
 * method, against the name joined to base. Results are converted into the ldapv3 entries that
 * LDAPSearchEnumeration takes. Referral URLs from the answer are either thrown in an
 * LDAPReferralException or, in "follow" mode, searched through referral contexts whose results are
 * merged in. Child contexts made by lookup and listBindings share the owner's connection and have
 * their own copy of the environment. Closing a child leaves the connection open; closing the owner
 * ends it for all of its children.
 */
package com.ibm.jndi;

import com.ibm.jndi.ldap.ldapv3.PartialAttributeListSeq;
import com.ibm.jndi.ldap.ldapv3.SearchResultEntry;
import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.DereferencePolicy;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPConnection;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.LDAPSearchException;
import com.unboundid.ldap.sdk.LDAPURL;
import com.unboundid.ldap.sdk.ResultCode;
import com.unboundid.ldap.sdk.SearchRequest;
import com.unboundid.ldap.sdk.SearchResultReference;
import com.unboundid.ldap.sdk.SearchScope;
import com.unboundid.ldap.sdk.controls.ManageDsaITRequestControl;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.naming.AuthenticationException;
import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.SizeLimitExceededException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InvalidSearchFilterException;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * The provider's DirContext: an LDAP entry (its base DN) on the server that jndi.service.host and
 * jndi.service.port, or java.naming.provider.url, name. Names are relative to the base. The
 * protocol is spoken by the UnboundID LDAP SDK. java.naming.referral "ignore", the default, reads
 * referral entries as plain entries; "follow" follows a referral here and merges its results; else a
 * referral is thrown as an LDAPReferralException.
 */
public class LDAPCtx extends LDAPOps implements DirContext {
	/**
	 * Parses both names and the provider URL; after parse, getHost, getPort and getDn give the
	 * URL's parts.
	 */
	LDAPNameParser uParser = new LDAPNameParser(SYNTAX);
	String className = LDAPCtx.class.getName();

	/**
	 * Changed in place by addToEnvironment; child contexts get a clone, so later changes do not
	 * reach them.
	 */
	private Properties env;
	private LDAPConnection conn;
	/** true when the connection belongs to the context this one was made from. */
	private boolean shared;
	/**
	 * The DN this context stands for; "" is the server's root.
	 */
	private String base = "";
	private Vector listeners;
	/**
	 * The referral URLs already visited on the way here. Each referral gets a clone, so sibling
	 * referrals do not see each other's visits.
	 */
	private Hashtable visited = new Hashtable();
	/**
	 * The number of referrals followed to reach this context; one more is passed on to each
	 * referral.
	 */
	private int depthCount;

	/** The syntax of a DN for uParser: components left to right, separated by ","; a "," in a value is escaped. */
	private static final Properties SYNTAX = new Properties();
	static {
		SYNTAX.put("jndi.syntax.direction", "left_to_right");
		SYNTAX.put("jndi.syntax.separator", ",");
		SYNTAX.put("jndi.syntax.ignorecase", "true");
		SYNTAX.put("jndi.syntax.trimblanks", "true");
		SYNTAX.put("jndi.syntax.escape", "\\");
		// "+" joins the attribute-value pairs of one multi-valued component, as in "cn=a+sn=b".
		SYNTAX.put("jndi.syntax.separator.ava", "+");
		SYNTAX.put("jndi.syntax.separator.typeval", "=");
	}

public LDAPCtx(Properties p) throws NamingException {
	this(false, p, null);
}

/**
 * With shared false a connection of its own is opened and bound with the principal and
 * credentials of p; else conn is the LDAPConnection of the context this one is made from.
 */
public LDAPCtx(boolean shared, Properties p, Object conn) throws NamingException {
	env = p;
	this.shared = shared;
	if (shared) {
		this.conn = (LDAPConnection) conn;
		return;
	}
	// Defaults when no URL is given; 389 is the standard LDAP port.
	String host = "localhost";
	int port = 389;
	String url = p.getProperty(Context.PROVIDER_URL);
	if (url != null) {
		uParser.parse(url);
		host = uParser.getHost();
		port = uParser.getPort();
		// The URL's DN, if any, becomes the base.
		if (uParser.getDn() != null) base = uParser.getDn();
	}
	host = p.getProperty("jndi.service.host", host);
	// A port that is not a number throws NumberFormatException.
	port = Integer.parseInt(p.getProperty("jndi.service.port", Integer.toString(port)));
	String principal = p.getProperty(Context.SECURITY_PRINCIPAL, "");
	Object cred = p.get(Context.SECURITY_CREDENTIALS);
	try {
		this.conn = new LDAPConnection(host, port);
		// An empty principal leaves the connection unbound, that is anonymous.
		if (principal.length() > 0)
			this.conn.bind(principal, cred instanceof char[] ? new String((char[]) cred) : String.valueOf(cred));
	} catch (LDAPException e) {
		// A connection that opened but failed to bind is closed before the error is thrown.
		if (this.conn != null) this.conn.close();
		throw error(e);
	}
}

/**
 * A context on the same entry and connection as ctx, with the environment p.
 */
public LDAPCtx(LDAPCtx ctx, Properties p) throws NamingException {
	// shared is true, so closing this context leaves ctx's connection open.
	this(true, p, ctx.conn);
	base = ctx.base;
	// The same listeners and visited objects as ctx, not copies.
	listeners = ctx.listeners;
	visited = ctx.visited;
	depthCount = ctx.depthCount;
}

/**
 * The context for a referral: depthCount referrals were followed to reach it, visiting the URLs
 * in visited.
 */
public LDAPCtx(Properties p, Vector listeners, Hashtable visited, int depthCount) throws NamingException {
	this(p);
	this.listeners = listeners;
	this.visited = visited;
	this.depthCount = depthCount;
}

private static NamingException error(LDAPException e) {
	NamingException ne;
	// Maps the LDAP result code to the closest JNDI exception; a code that leaves the connection
	// unusable gives CommunicationException. The LDAP exception is kept as the root cause.
	if (e.getResultCode() == ResultCode.INVALID_CREDENTIALS)
		ne = new AuthenticationException(e.getMessage());
	else if (e.getResultCode() == ResultCode.NO_SUCH_OBJECT)
		ne = new NameNotFoundException(e.getMessage());
	else if (e.getResultCode() == ResultCode.FILTER_ERROR)
		ne = new InvalidSearchFilterException(e.getMessage());
	else if (e.getResultCode() == ResultCode.SIZE_LIMIT_EXCEEDED)
		ne = new SizeLimitExceededException(e.getMessage());
	else if (e.getResultCode().isConnectionUsable())
		ne = new NamingException(e.getMessage());
	else
		ne = new CommunicationException(e.getMessage());
	ne.setRootCause(e);
	return ne;
}

private String full(String name) {
	// For example, base "o=x" and name "cn=a" give "cn=a,o=x".
	return composeName(name, base);
}

public NamingEnumeration search(String name, String filter, SearchControls cons) throws NamingException {
	return search(name, filter, cons, false);
}

/**
 * With read true the search reads the one entry that name names, and a referral is followed to the
 * entry it names, though its URL names a scope.
 */
private NamingEnumeration search(String name, String filter, SearchControls cons, boolean read) throws NamingException {
	SearchRequest req;
	try {
		// JNDI's object, one-level and subtree scopes are 0, 1 and 2, the same numbers as LDAP's.
		// A null attribute list becomes an empty array, which asks the server for all user
		// attributes.
		req = new SearchRequest(full(name), SearchScope.valueOf(cons.getSearchScope()), filter,
				cons.getReturningAttributes() == null ? new String[0] : cons.getReturningAttributes());
	} catch (LDAPException e) {
		throw error(e);
	}
	// The count limit is cut to int; 0 means no limit in both APIs.
	req.setSizeLimit((int) cons.getCountLimit());
	// Milliseconds become whole seconds: 2500 gives 2, and anything under 1000 gives 0, which
	// means no time limit.
	req.setTimeLimitSeconds(cons.getTimeLimit() / 1000);
	req.setDerefPolicy(cons.getDerefLinkFlag() ? DereferencePolicy.ALWAYS : DereferencePolicy.NEVER);
	String mode = env.getProperty(Context.REFERRAL, "ignore");
	// In "ignore" mode the ManageDsaIT control makes the server return referral objects as
	// ordinary entries.
	if (mode.equals("ignore")) req.addControl(new ManageDsaITRequestControl());

	LDAPSearchEnumeration res = new LDAPSearchEnumeration(this);
	Vector refs = new Vector();
	try {
		com.unboundid.ldap.sdk.SearchResult r;
		try {
			r = conn.search(req);
		} catch (LDAPSearchException e) {
			// past the count limit the entries up to it come back, then the exception
			if (e.getResultCode() == ResultCode.SIZE_LIMIT_EXCEEDED) res.end = error(e);
			else if (e.getResultCode() != ResultCode.REFERRAL) throw error(e);
			// The partial result still holds the entries and references received.
			r = e.getSearchResult();
		}
		for (com.unboundid.ldap.sdk.SearchResultEntry e : r.getSearchEntries())
			res.addResult(entry(e));
		for (SearchResultReference ref : r.getSearchReferences())
			refs.addAll(Arrays.asList(ref.getReferralURLs()));
		// The URLs of the result itself, as with a REFERRAL code, join the continuation
		// references.
		refs.addAll(Arrays.asList(r.getReferralURLs()));
	} catch (IOException e) {
		throw new NamingException(e.getMessage());
	}
	// With no referrals the plain results are returned, ending in the size-limit exception if one
	// was recorded.
	if (refs.isEmpty()) return res;

	Vector urls = new Vector();
	// setReferrals takes the URLs as byte arrays in the platform charset.
	for (Object url : refs) urls.addElement(((String) url).getBytes());
	LDAPReferralException ref = new LDAPReferralException();
	// the URLs this operation visits: those that led to this context, and the ones it follows
	ref.setReferrals(urls, (Properties) env.clone(), listeners, (Hashtable) visited.clone(), depthCount + 1);
	// Every mode but "follow" throws, including "ignore" when the server still sent referrals.
	if (!mode.equals("follow")) throw ref;
	// getReferralContext yields one context per followed URL until it returns null. Each context
	// is searched from its own base, "", and closed even if its search fails.
	for (Context c; (c = ref.getReferralContext()) != null; ) {
		try {
			// A read keeps the object scope; any other search takes the scope the referral URL
			// names, if it names one.
			res.mergeSearchEnums(((LDAPCtx) c).search("", filter, read ? cons : scoped(cons, (String) ref.getReferralInfo()), read));
		} finally {
			c.close();
		}
	}
	return res;
}

/**
 * cons with the scope that the referral URL url names, if it names one.
 */
private static SearchControls scoped(SearchControls cons, String url) throws NamingException {
	try {
		LDAPURL u = new LDAPURL(url);
		if (!u.scopeProvided()) return cons;
		return new SearchControls(u.getScope().intValue(), cons.getCountLimit(), cons.getTimeLimit(),
				cons.getReturningAttributes(), cons.getReturningObjFlag(), cons.getDerefLinkFlag());
	} catch (LDAPException e) {
		throw error(e);
	}
}

/**
 * The served package's entry as the ldapv3 SearchResultEntry that LDAPSearchEnumeration reads.
 */
private static SearchResultEntry entry(com.unboundid.ldap.sdk.SearchResultEntry e) {
	SearchResultEntry r = new SearchResultEntry();
	// The DN and the attribute names become UTF-8 bytes; the values are kept as the raw bytes the
	// server sent.
	r.objectName = e.getDN().getBytes(StandardCharsets.UTF_8);
	for (Attribute a : e.getAttributes()) {
		PartialAttributeListSeq s = new PartialAttributeListSeq();
		s.type = a.getName().getBytes(StandardCharsets.UTF_8);
		s.vals.addAll(Arrays.asList(a.getValueByteArrays()));
		r.attributes.addElement(s);
	}
	return r;
}

private NamingEnumeration children(String name, String[] attrs) throws NamingException {
	// "1.1" asks the server for no attributes, so only the names come back.
	return search(name, "(objectClass=*)", new SearchControls(SearchControls.ONELEVEL_SCOPE, 0, 0, attrs, false, false));
}

public NamingEnumeration list(String name) throws NamingException {
	LDAPNameClassEnumeration res = new LDAPNameClassEnumeration(this);
	for (NamingEnumeration e = children(name, new String[] {"1.1"}); e.hasMore(); )
		res.addResult((SearchResult) e.next());
	return res;
}

public NamingEnumeration listBindings(String name) throws NamingException {
	LDAPBindingEnumeration res = new LDAPBindingEnumeration();
	for (NamingEnumeration e = children(name, new String[] {"1.1"}); e.hasMore(); ) {
		// The binding is named by the first component of the result's name and bound to a context
		// whose base is that name.
		String dn = ((SearchResult) e.next()).getName();
		res.add(uParser.parse(dn).get(0), child(dn));
	}
	return res;
}

private LDAPCtx child(String dn) throws NamingException {
	// The child shares this connection, so it must not outlive the owning context.
	LDAPCtx c = new LDAPCtx(this, (Properties) env.clone());
	c.base = dn;
	return c;
}

public Object lookup(String name) throws NamingException {
	// Only checks that the entry exists; a missing entry raises NameNotFoundException through
	// error.
	search(name, "(objectClass=*)", new SearchControls(SearchControls.OBJECT_SCOPE, 0, 0, new String[] {"1.1"}, false, false), true);
	return child(full(name));
}

public Attributes getAttributes(String name, String[] attrIds) throws NamingException {
	NamingEnumeration e = search(name, "(objectClass=*)", new SearchControls(SearchControls.OBJECT_SCOPE, 0, 0, attrIds, false, false), true);
	// The object-scope read yields at most the one entry named.
	return ((SearchResult) e.next()).getAttributes();
}

public NamingEnumeration search(String name, Attributes match, String[] attrs) throws NamingException {
	// For example, cn with value "a" and mail with no values give "(&(cn=a)(mail=*))"; an empty
	// match gives "(&)".
	StringBuffer f = new StringBuffer("(&");
	for (NamingEnumeration e = match.getAll(); e.hasMore(); ) {
		javax.naming.directory.Attribute a = (javax.naming.directory.Attribute) e.next();
		if (a.size() == 0) f.append(Filter.createPresenceFilter(a.getID()));
		for (int i = 0; i < a.size(); i++)
			f.append(Filter.createEqualityFilter(a.getID(), String.valueOf(a.get(i))));
	}
	// Only the entry's direct children are matched.
	return search(name, f.append(")").toString(), new SearchControls(SearchControls.ONELEVEL_SCOPE, 0, 0, attrs, false, false));
}

public NamingEnumeration search(String name, String filterExpr, Object[] args, SearchControls cons) throws NamingException {
	for (int i = 0; args != null && i < args.length; i++)
		filterExpr = filterExpr.replace("{" + i + "}", Filter.encodeValue(String.valueOf(args[i])));
	return search(name, filterExpr, cons);
}

public NameParser getNameParser(String name) {
	// One parser serves every name, since the whole namespace is LDAP.
	return uParser;
}

public String getNameInNamespace() {
	// The full DN of this context, "" at the root.
	return base;
}

public Name composeName(Name name, Name prefix) throws NamingException {
	// The names are joined as strings, then parsed again.
	return uParser.parse(composeName(name.toString(), prefix.toString()));
}

/**
 * An LDAP name: name's components, then prefix's.
 */
public String composeName(String name, String prefix) {
	// For example, "cn=a" and "o=x" give "cn=a,o=x"; when either is empty, the other is returned
	// as it is.
	if (name.length() == 0) return prefix;
	if (prefix.length() == 0) return name;
	return name + "," + prefix;
}

public Object addToEnvironment(String propName, Object propVal) {
	// Gives back the earlier value, or null; searches read Context.REFERRAL from here each time.
	return env.put(propName, propVal);
}

public Object removeFromEnvironment(String propName) {
	return env.remove(propName);
}

public Hashtable getEnvironment() {
	// A copy, so the caller cannot change env through it.
	return (Hashtable) env.clone();
}

public void close() {
	// Only the context that opened the connection closes it.
	if (!shared) conn.close();
}

// The forms taking a Name, or fewer arguments, go to the ones above.
public Object lookup(Name name) throws NamingException { return lookup(name.toString()); }
/**
 * Links are not followed apart from normal lookup, so both forms act as lookup.
 */
public Object lookupLink(Name name) throws NamingException { return lookup(name.toString()); }
public Object lookupLink(String name) throws NamingException { return lookup(name); }
public NamingEnumeration list(Name name) throws NamingException { return list(name.toString()); }
public NamingEnumeration listBindings(Name name) throws NamingException { return listBindings(name.toString()); }
public NameParser getNameParser(Name name) { return uParser; }
/**
 * A null attribute list asks for all attributes.
 */
public Attributes getAttributes(Name name) throws NamingException { return getAttributes(name.toString(), null); }
public Attributes getAttributes(String name) throws NamingException { return getAttributes(name, null); }
public Attributes getAttributes(Name name, String[] attrIds) throws NamingException { return getAttributes(name.toString(), attrIds); }
public NamingEnumeration search(Name name, Attributes match, String[] attrs) throws NamingException { return search(name.toString(), match, attrs); }
public NamingEnumeration search(Name name, Attributes match) throws NamingException { return search(name.toString(), match, null); }
public NamingEnumeration search(String name, Attributes match) throws NamingException { return search(name, match, null); }
public NamingEnumeration search(Name name, String filter, SearchControls cons) throws NamingException { return search(name.toString(), filter, cons); }
public NamingEnumeration search(Name name, String filterExpr, Object[] args, SearchControls cons) throws NamingException { return search(name.toString(), filterExpr, args, cons); }

// The provider reads the directory only: the updates and the schema are not supported.
public void bind(Name name, Object obj) throws NamingException { throw new OperationNotSupportedException(); }
public void bind(String name, Object obj) throws NamingException { throw new OperationNotSupportedException(); }
public void bind(Name name, Object obj, Attributes attrs) throws NamingException { throw new OperationNotSupportedException(); }
public void bind(String name, Object obj, Attributes attrs) throws NamingException { throw new OperationNotSupportedException(); }
public void rebind(Name name, Object obj) throws NamingException { throw new OperationNotSupportedException(); }
public void rebind(String name, Object obj) throws NamingException { throw new OperationNotSupportedException(); }
public void rebind(Name name, Object obj, Attributes attrs) throws NamingException { throw new OperationNotSupportedException(); }
public void rebind(String name, Object obj, Attributes attrs) throws NamingException { throw new OperationNotSupportedException(); }
public void unbind(Name name) throws NamingException { throw new OperationNotSupportedException(); }
public void unbind(String name) throws NamingException { throw new OperationNotSupportedException(); }
public void rename(Name oldName, Name newName) throws NamingException { throw new OperationNotSupportedException(); }
public void rename(String oldName, String newName) throws NamingException { throw new OperationNotSupportedException(); }
public void destroySubcontext(Name name) throws NamingException { throw new OperationNotSupportedException(); }
public void destroySubcontext(String name) throws NamingException { throw new OperationNotSupportedException(); }
public Context createSubcontext(Name name) throws NamingException { throw new OperationNotSupportedException(); }
public Context createSubcontext(String name) throws NamingException { throw new OperationNotSupportedException(); }
public DirContext createSubcontext(Name name, Attributes attrs) throws NamingException { throw new OperationNotSupportedException(); }
public DirContext createSubcontext(String name, Attributes attrs) throws NamingException { throw new OperationNotSupportedException(); }
public void modifyAttributes(Name name, int op, Attributes attrs) throws NamingException { throw new OperationNotSupportedException(); }
public void modifyAttributes(String name, int op, Attributes attrs) throws NamingException { throw new OperationNotSupportedException(); }
public void modifyAttributes(Name name, ModificationItem[] mods) throws NamingException { throw new OperationNotSupportedException(); }
public void modifyAttributes(String name, ModificationItem[] mods) throws NamingException { throw new OperationNotSupportedException(); }
public DirContext getSchema(Name name) throws NamingException { throw new OperationNotSupportedException(); }
public DirContext getSchema(String name) throws NamingException { throw new OperationNotSupportedException(); }
public DirContext getSchemaClassDefinition(Name name) throws NamingException { throw new OperationNotSupportedException(); }
public DirContext getSchemaClassDefinition(String name) throws NamingException { throw new OperationNotSupportedException(); }
}
