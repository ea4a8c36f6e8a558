package com.ibm.util.getopt;

import java.text.MessageFormat;

/**
 * The option library's messages: <code>NLS.format</code> formats a message pattern with its
 * arguments.
 */
public final class GetOpt {
	public static final Messages NLS = new Messages();

	private GetOpt() {}

	public static final class Messages {
		/** The pattern, in <code>java.text.MessageFormat</code> form, filled in with args. */
		public String format(String pattern, Object... args) {
			return MessageFormat.format(pattern, args);
		}
	}
};
