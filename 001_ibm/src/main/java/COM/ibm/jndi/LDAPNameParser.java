package com.ibm.jndi;

import java.net.MalformedURLException;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.CompositeName;
import javax.naming.CompoundName;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingException;

/**
* NameParser for LDAP URL names.
* <P>
* Names that do not start with "ldap://" are parsed as a
* <code>CompoundName</code> using the parser's properties.
* LDAP URLs are split into host, port, DN, attributes, scope,
* filter and extensions, which can be read through the getters.
**/

public class LDAPNameParser implements NameParser {

/**
 * parse restores these defaults on every call; 389 is the standard LDAP port.
 */
private int    port = 389;
private String host = "localhost";
private String dn;
private String filter;
/**
 * 0 for base, 1 for one, 2 for sub, as set by parseScope.
 */
private int    scope;

private String[] Attrs;
private static String LDAP_URL_PREFIX = "ldap://";
private static Vector cExtensions = new Vector();
private static Vector rExtensions = new Vector();
private static Vector xExtensions = new Vector();
   /**
    * Character classes used by validAttr, validExt and validHostName.
    */
   String Letters    = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
   String digits     = "0123456789";
   String hex        = "abcdef";
   String others     = "-.";
   String dash       = "-";
   /**
    * validScheme rejects any DN or filter holding one of these characters unencoded.
    */
   String mustEscape = " ?&/@{}:\\^~[]`\"<>#";
   /**
    * The only extension name validExt accepts.
    */
   String validExtension = "bindname";
   Properties prop;

static final String IBM_1997 = "Licensed Materials - Property of IBM. (C) Copyright IBM Corp. 1997. All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

//Constructors

public LDAPNameParser(Properties prop) {
  this.prop = prop;
}



/**
 * Parses a name into its components.
 * @param url The String representation of an LDAP URL.
 * @return A structured representation of the input LDAP URL.
 * @exception InvalidNameException The name does not conform
 * to LDAP URL specification.
 */

public Name parse (String url) throws NamingException {

    // Restore host, port, dn, filter and scope to their defaults before reading this URL.
    port = 389;
    host = "localhost";
    dn=null; filter=null; scope=0; 

    try {
       
	StringTokenizer st;
	// check to see if isLdapUrl
        if (!url.startsWith(LDAP_URL_PREFIX))
  		return new CompoundName(url, prop);

	String urlNew = url.substring(LDAP_URL_PREFIX.length());
	if (urlNew.equals(":") || urlNew.equals(":/")) {
		throw new InvalidNameException("Malformed ldap URL");
	} 
	if (url.length() == LDAP_URL_PREFIX.length() || 
		urlNew.equals("/") || 
		url.length() == LDAP_URL_PREFIX.length()) {
	    	defAttrs();
	    	return retName();
	}

	// hostPort returns null when nothing follows the host and port, so no DN field is parsed.
	if ((st = hostPort(urlNew)) != null) {
	    parseRest(st);
	} else {
	    defAttrs();
	}
    }catch(MalformedURLException e) {
	throw new InvalidNameException(e.getMessage());
    }catch(StringIndexOutOfBoundsException e) {
	throw new InvalidNameException("Malformed ldap URL");
    }
    return retName();
}

private CompositeName retName() throws NamingException {
    CompositeName cn = new CompositeName();
    return cn;
}

/**
 * Gives null when no token is left or when the token is a ? with nothing after it; an inner ? is
 * returned as is so callers can see an empty field.
 */
private String nextToken(StringTokenizer st) {
    if (st.countTokens()==0) return null;

    String t = st.nextToken();

    if (t.equals("?")) {
	if (st.countTokens() == 0)
	    return null;
    }
 
    return t;
}
 
    /**
     * Reads the fields that follow the host part in order (DN, attributes, scope, filter,
     * extensions) and stops quietly as soon as tokens run out.
     */
    private void parseRest(StringTokenizer st) throws MalformedURLException
    {
    	String tok = null;

   	 // Switches the delimiter to ?, still returning delimiters, so o=Example?cn?sub yields
   	 // o=Example, ?, cn, ?, sub.
   	 tok = st.nextToken("?"); // Reads DN

    	// A first token of ? means the DN is empty; otherwise the DN is checked, %XX-decoded, and
    	// the ? after it consumed.
    	if (!tok.equals("?")) {
    	  // DN exists
    	  if (!validScheme(tok))
    	    throw new MalformedURLException();
    	  dn = dec_url(tok);
    	  if ((tok = nextToken(st)) == null) {
           	defAttrs();
  	    	return;
 	    }
          }
    	  

 	  // Each field is read the same way: a ? token means the field is empty, anything else is
 	  // parsed and then the ? separating it from the next field is consumed.
 	  if ((tok = nextToken(st))==null) { // gets Attributes
    	    defAttrs();
    	    return;
    	  }

          if (!tok.equals("?")) {
    	    // Attributes exist
    	    if (!parseAttrs(tok))
    	    	throw new MalformedURLException("Invalid Attribute part in URL");

 	    if ((tok=nextToken(st))==null) return;
    	  } 
    

    	  if ((tok=nextToken(st))==null) return; // get Scope

    	  if (!tok.equals("?")) {
    	    // Scope exists

                if (!parseScope(tok))
    	    	    throw new MalformedURLException("Invalid scope part in URL");

                if ((tok=nextToken(st))==null) return;
    	  } 
    

 	  if ((tok=nextToken(st))==null) return;

    	  if (!tok.equals("?")) {
    	    // Filter exists

    	    if (!parseFilter(tok))
    	    	throw new MalformedURLException("Invalid Filter part in URL");

            // The filter is checked in its encoded form and stored decoded.
            filter = dec_url(tok); 
	    // Get extensions
          if ((tok = nextToken(st))==null) return;
  	  }

	  // Whatever remains is the extensions field.
	  if ((tok = nextToken(st))==null) return;
 	  if (!parseExtensions(tok))
    	    throw new MalformedURLException();
    }

    
    /**
     * After trimming spaces the filter must be wrapped in parentheses and hold no mustEscape
     * character: (cn=*) passes, cn=* fails.
     */
    private boolean parseFilter (String tok)
    {
	tok = LDAPOps.trim(tok,' ');
	if (tok.endsWith(")") && tok.startsWith("(") && validScheme(tok))
	    return true;
	else
	    return false;
    }

/**
 * Keywords match in any case; base leaves scope at the 0 set by parse, and any other word fails.
 */
private boolean parseScope (String tok)
{
    if (tok.equals("?")) {
    	// scope is absent, default
    	return true;
    } else if (tok.equalsIgnoreCase("one")) {
    	scope = 1;
    } else if (tok.equalsIgnoreCase("sub")) {
    	scope = 2;
    } else if (tok.equalsIgnoreCase("base")) {
    	// base scope keeps the default value
	} else
    	return false;
    return true;
}

    
private void defAttrs()
{
}

    /**
     * Fails as soon as one comma-separated item is rejected by validExt.
     */
    private boolean parseExtensions (String tok)
    { // Extensions must be a comma separated list
    	StringTokenizer st = new StringTokenizer (tok,",");
    	while (st.hasMoreTokens())
    	  {
    	    if (!validExt(st.nextToken()))
    	        return false;
    	  }
    	return true;
    }
  

    /**
     * The text before the first = must be bindname, made only of letters, digits and dashes; if
     * more follows, the next part must be binary in any case, so bindname=Binary passes and
     * bindname=x fails.
     */
    private boolean validExt (String tok)
    {
	boolean critical=false;
	if ("!".indexOf( tok.charAt(0)) < 0) 
		critical = false;

	StringTokenizer st = new StringTokenizer (tok, "=");
	if (st.countTokens() == 0)
		return false;

	String extensionName = st.nextToken();
	if (!extensionName.equals(validExtension))
		return false;

	if (tok.startsWith("x-") || tok.startsWith("X-")) {
            tok = tok.substring(2);	
        }

	for (int i=0;i<extensionName.length();i++)
         {
            if (Letters.indexOf( extensionName.charAt(i)) == -1
		&& digits.indexOf(extensionName.charAt(i)) == -1 
		&& dash.indexOf(extensionName.charAt(i)) == -1)
		return false;
         }

	if (st.countTokens() == 0)
		return true;
	
	if (!st.nextToken().equalsIgnoreCase("binary"))
	    return false;
    	return true;
    }

/**
 * Splits the field on commas into Attrs, sized from the token count, so cn,mail gives {cn, mail};
 * the first invalid name fails the whole field.
 */
private boolean parseAttrs(String attrs)
    {
        if (attrs.equals("?")) {
      	  defAttrs();
       	  return true;
    	}

    	int i = 0;

        StringTokenizer a = new StringTokenizer(attrs,",?");
    	Attrs = new String[a.countTokens()];
  
    	while (a.hasMoreTokens())
    	  {
    	    String tok = a.nextToken();
    	    if (!validAttr(tok)) 
    		return false;
    	    Attrs[i++] = tok;
    	  }
    	return true;
     }


    
    /**
     * A name must start with a letter and, up to any ;, hold only letters, digits and dashes; the
     * first option after ; must be binary, so photo;binary passes while 2cn and cn;lang-en fail.
     */
    private boolean validAttr (String tok)
    {
	if (Letters.indexOf( tok.charAt(0)) < 0)
		return false;
	
	StringTokenizer st = new StringTokenizer(tok, ";");
	String attrName = st.nextToken();
	for (int i=0;i<attrName.length();i++)
         {
            if (Letters.indexOf( attrName.charAt(i)) == -1 
		&& digits.indexOf(attrName.charAt(i)) == -1 
		&& dash.indexOf(attrName.charAt(i)) == -1)
		return false;
         }

	if (st.countTokens() == 0)
		return true;

	if (!st.nextToken().equalsIgnoreCase("binary"))
 		return false;
	else
		return true;
    }

    
    // Decodes %XX escapes in a URL part
    private String dec_url (String url)
    {
        int val; 
  
        StringBuffer sb = new StringBuffer();
        int len = url.length();
	int i = -1;
        for (int j =0; j < len;j++)
	  {
	    switch (url.charAt(j))
              {
                case '%':
  		     // The two characters after % are hex digits, high nibble first: %3D gives 3*16+13 =
  		     // 61, the character =.
  		     val = fr_hex(url.charAt(++j));
	             val = val << 4;
	             val += fr_hex(url.charAt(++j));
		     sb.append((char)val);
		    break;
		 default:
	            sb.append(url.charAt(j));
	      }
	  }
         return sb.toString();
    }

   
    /**
     * Digits map to 0-9 and letters to 10 plus their offset from a, masked to four bits; F gives
     * 10+5 = 15.
     */
    private int fr_hex (int x )
    {
       return
       ((Character.isDigit((char)x) ? (x-'0') : (10 + (Character.toLowerCase((char)x)) - 'a')) & 0xf);
    }
    
    /**
     * Any mustEscape character, anywhere in the string, fails the check, so spaces, ? and / must
     * arrive %-encoded.
     */
    private boolean validScheme ( String dn)
    {
    	if (mustEscape.indexOf(dn.charAt(0)) >= 0)
    		return false;
    	for (int i=0; i<dn.length();i++)
    	  if ((mustEscape.indexOf(dn.charAt(i)) >= 0))
    		return false;
    	return true;
    }
    
    
    /**
     * Splits the host part on : and /, keeping delimiters, sets host and port, and returns the
     * tokenizer with the DN part left, or null when nothing follows; host.example:1000/o=Example
     * sets both and leaves o=Example.
     */
    private StringTokenizer hostPort(String urlpart)
			throws MalformedURLException
    {
	String tok;
	StringTokenizer st1,st = new StringTokenizer(urlpart,":/",true);
	tok = st.nextToken();
    	/* host or port not specified? */
	if (tok.equals("/")) {
	    tok = st.nextToken();
	    st1 = new StringTokenizer(tok,":/",true);
	    return st1;
	}
    	/* port is specified and host is not */
	if (tok.equals(":"))  {
	     tok = st.nextToken();
	     try {
 		port = Integer.parseInt(tok);
	   } catch(NumberFormatException e) {
	     throw new MalformedURLException();
	   }
	 } else {
		  /* host is specified */
		  host = tok;
		  if (!validHostName(host)) {
			throw new MalformedURLException();
		  }
	    }
	    /* see if we have more tokens */
        if (st.countTokens() == 0) {
	    return null;
        }
	/* see if port follows hostname */
	tok = st.nextToken();
	// A : after the host must be followed by a numeric port and then either / or the end.
	if (tok.equals(":")) {
	  try {
	     port = Integer.parseInt(st.nextToken());
	     if (st.countTokens() == 0) {
		return null;
   	     }
	     tok = st.nextToken();
	     if (!tok.equals("/")) 
		throw new MalformedURLException();
	  } catch(NumberFormatException e) {
		throw new MalformedURLException();
	  }catch(NoSuchElementException exc) {
		throw new MalformedURLException();
	   }
	}
	if (st.countTokens() == 0)
	   return null;
	return st;
   }

   /**
    * Only letters, digits, - and . are allowed; a lone / is accepted.
    */
   private boolean validHostName (String h)
   {
       if (h.equals("/")) return true;

   	for (int i=0; i<h.length(); i++) 
	   if ((Letters.indexOf(h.charAt(i)) == -1) && 
	   	(digits.indexOf(h.charAt(i)) == -1) &&
		(others.indexOf(h.charAt(i)) == -1))
		return false;
		return true;
     }

/* The getters below return the parts of the last parsed LDAP URL.
*
* For example "ldap://host.example:1000/o=Example?attr1,attr2?sub?(cn=*)"
* gives:
* host = "host.example"
* port = 1000
* dn = "o=Example"
* scope = 2 (base = 0, one = 1, sub = 2)
* filter = "(cn=*)"
* attrs = { "attr1", "attr2" }
*/

public int getPort ()    {
        return port;
    }
    public String getHost () {
        return host;
    }  
    public int getScope()    {
        return scope;
    }
    public String getDn() {
        return dn;
    }
    public String getFilter() {
    	return filter;
    }
    /**
     * Returns the stored array itself rather than a copy.
     */
    public String[] getAttrs() {
        return Attrs;
    }
}
