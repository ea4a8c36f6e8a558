package com.ibm.ras;

import java.text.MessageFormat;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A message catalog backed by a {@link java.util.ResourceBundle ResourceBundle}.
 * <p>
 * Messages are looked up by key and, when parameters are supplied, formatted
 * with {@link java.text.MessageFormat MessageFormat} using the catalog's locale.
 * If the parameters cannot be formatted as given, every parameter that is not
 * a <code>Number</code> or a <code>Date</code> is converted to a
 * <code>String</code> and the message is formatted again.
 * <p>
 * {@link #getMsg getMsg} fails softly: instead of throwing a
 * {@link java.util.MissingResourceException MissingResourceException} it
 * returns an error text followed by the supplied parameters.
 */
public class RASMessageCatalog {
    private static final String COPYRIGHT = "(C) Copyright Example Corp. 1998.";

	/**
	 * Locale object used by this message catalog.
	 */
	private Locale locale;
	
	/**
	 * Message formatter used by this message catalog.
	 */
	private MessageFormat msgFormatter;
	
	/**
	 * Resource bundle holding the messages.
	 */
	private ResourceBundle msgBundle;

	/**
	 * Base name of the resource bundle, or <code>null</code> if the catalog
	 * was built from a resource bundle object.
	 */
	private String baseName;
	
	/**
	 * Constructs a new message catalog using the specified base name and the
	 * default Locale value.
	 * @param baseName Base name of the resource bundle.
	 * @throws MissingResourceException if no resource bundle for the supplied
	 * <i>baseName</i> can be found.
	 */
	public RASMessageCatalog(String baseName) throws MissingResourceException {
		this(baseName, null);
	}
	
	/**
	 * Constructs a new message catalog using the supplied resource bundle
	 * and the default Locale value.
	 * @param bundle Resource bundle object.
	 */
	public RASMessageCatalog(ResourceBundle bundle) {
		this(bundle, null);
	}

	/**
	 * Constructs a new message catalog using the specified base name and locale.
	 * A <code>null</code> locale keeps the default Locale value.
	 * @param baseName Base name of the resource bundle.
	 * @param locale Locale value to use.
	 * @throws MissingResourceException if no resource bundle for the supplied
	 * <i>baseName</i> can be found.
	 */
	public RASMessageCatalog(String baseName, Locale locale) throws MissingResourceException {
		// The locale and formatter must exist before setLocale, which uses the formatter and
		// leaves both unchanged for a null locale.
		this.locale = Locale.getDefault();
		msgFormatter = new MessageFormat("");
		this.baseName = baseName;
		setLocale(locale);
		// getBundle throws MissingResourceException if no bundle matches and NullPointerException
		// for a null base name.
		msgBundle = ResourceBundle.getBundle(baseName, getLocale());
	}
	
	/**
	 * Constructs a new message catalog using the supplied resource bundle
	 * and locale.  A <code>null</code> locale keeps the default Locale value.
	 * @param msgBundle Resource bundle object.
	 * @param locale Locale value to use.
	 */
	public RASMessageCatalog(ResourceBundle msgBundle, Locale locale) {
		// baseName is left null here, so getMsg reports missing keys without a file name.
		this.locale = Locale.getDefault();
		msgFormatter = new MessageFormat("");
		setLocale(locale);
		this.msgBundle = msgBundle;
	}
	
	/**
	 * Returns the Locale object used by this catalog.
	 * @return Locale object currently being used.
	 */
	public Locale getLocale() {
		return locale;
	}

	/**
	 * Sets the Locale value used for formatting messages.
	 * A <code>null</code> value is ignored.  The resource bundle already
	 * loaded is not changed.
	 * @param locale New Locale value for this object.
	 */
	public void setLocale(Locale locale) {
		if (locale != null) {
			this.locale = locale;
			// The formatter locale applies to subformats created by the next applyPattern. Because
			// getMessage applies the pattern on every call, the new locale takes effect
			// immediately.
			msgFormatter.setLocale(this.locale);
		}
	}

	/**
	 * Returns the string for the given message key without formatting it.
	 * @param key Key in the catalog file.
	 * @return Corresponding string value for this key.
	 * @throws MissingResourceException if the specified <i>key</i>
	 * does not exist in the catalog.
	 * @see java.util.ResourceBundle#getString
	 */
	public String getMessage(String key) throws MissingResourceException {
		// With null parameters the pattern is returned unformatted, so "it''s {0}" comes back
		// exactly as stored.
		return getMessage(key, null);
	}

	/**
	 * Returns a string for the given message key, formatted with one parameter.
	 * @param key Key in the catalog file.
	 * @param p1 First parameter of the message.
	 * @return Corresponding string value for this key.
	 * @throws MissingResourceException if the specified <i>key</i>
	 * does not exist in the catalog.
	 * @see #getMessage(String,Object[])
	 */
	public String getMessage(String key, Object p1) throws MissingResourceException {
		// Even a null p1 yields a one-element array, so the message is still formatted.
		return getMessage(key, new Object[]{p1});
	}
	
	/**
	 * Returns a string for the given message key, formatted with two parameters.
	 * @param key Key in the catalog file.
	 * @param p1 First parameter of the message.
	 * @param p2 Second parameter of the message.
	 * @return Corresponding string value for this key.
	 * @throws MissingResourceException if the specified <i>key</i>
	 * does not exist in the catalog.
	 * @see #getMessage(String,Object[])
	 */
	public String getMessage(String key, Object p1, Object p2) throws MissingResourceException {
		return getMessage(key, new Object[]{p1, p2});
	}

	/**
	 * Returns a string for the given message key including any support for
	 * replaceable parameters.
	 * First, the <code>getString</code> method is used to look up the key.
	 * If <i>parameters</i> is not <b>null</b>, then
	 * {@link com.ibm.ras.RASUtil#checkNullObjects checkNullObjects} is called
	 * and {@link java.text.MessageFormat#format java.text.MessageFormat.format}
	 * formats the message.  If formatting fails, every parameter that is not
	 * a <code>Number</code> or a <code>Date</code> is replaced by its
	 * <i>toString</i> value and the message is formatted again.
	 * @param key Key in the catalog file.
	 * @param parameters Optional parameters of the message specified by <i>key</i>.
	 * @return Corresponding string value for this key.
	 * @throws MissingResourceException if the specified <i>key</i>
	 * does not exist in the catalog.
	 * @see #getMsg
	 */
	public String getMessage(String key, Object[] parameters) throws MissingResourceException {
		String baseString;
		StringBuffer result = null;
		
		baseString = msgBundle.getString(key);
		if (parameters != null) {
			// The shared formatter is changed on every call, so concurrent calls on one catalog
			// can interfere. A malformed pattern throws IllegalArgumentException here, outside the
			// retry.
			msgFormatter.applyPattern(baseString);
			Object[] arguments = RASUtil.checkNullObjects(parameters);
			result = new StringBuffer();
			try {
				// format throws IllegalArgumentException when an argument does not suit its format
				// element.
				result = msgFormatter.format(arguments, result, null);
			}
			catch (IllegalArgumentException iae) {
				int max = arguments.length;
				// Only values other than Number and Date become Strings. The retry is unguarded,
				// so a String for a {0,number} element fails again and the exception reaches the
				// caller.
				for (int i = 0; i < max; i++) {
					if (!(arguments[i] instanceof Number) && !(arguments[i] instanceof Date))
						arguments[i] = arguments[i].toString();
				}
				// A new buffer discards anything the failed call had already appended.
				result = new StringBuffer();
				result = msgFormatter.format(arguments, result, null);
			}
			baseString = result.toString();
		}
		return baseString;
	}
	
	/**
	 * Returns a string for the given message key including any support for
	 * replaceable parameters.  Unlike {@link #getMessage(String,Object[]) getMessage},
	 * this method does not throw when the key is missing; instead it returns an
	 * error text from the RAS message catalog followed by the parameters in the
	 * form <code>, p1=..., p2=...</code>, or by a period if there are none.
	 * @param key Key in the catalog file.
	 * @param args Optional parameters of the message specified by <i>key</i>.
	 * @return Corresponding string value for this key, or an error text if the
	 * key could not be found.
	 * @see #getMessage
	*/
	public String getMsg(String key, Object[] args) {
		StringBuffer message = new StringBuffer(256);
		try {
			// Only a missing key is caught; formatting errors from getMessage propagate.
			message.append(getMessage(key, args));
		} catch (MissingResourceException mre) {
			// baseName is null when the catalog was built from a bundle object.
			if (baseName == null)
				message.append(RASUtil.rasMsgs.getMessage("ERR_MISSING_KEY_NO_FILE", key));
			else
				message.append(RASUtil.rasMsgs.getMessage("ERR_MISSING_KEY", key, baseName));
			// Arguments {"a","b"} add ", p1=a, p2=b". An empty array adds nothing at all, not even
			// the period.
			if (args != null) {
				Object[] argsNotNull = RASUtil.checkNullObjects(args);
				StringBuffer retString;
				for (int i = 0; i < argsNotNull.length; i++) {
					retString = new StringBuffer(", p");
					retString.append(i+1).append("=").append(argsNotNull[i].toString());
					message.append(retString.toString());
				}
			} else
				message.append(".");
		}
		return message.toString();
	}
}
