package COM.ibm.raleigh.ddnssgui.common;

import java.util.Locale;

/**
 * The locale of the TCP/IP tools. Building one from a setting such as "de_DE" (or "de-DE") makes
 * it the locale every tool reads through getLocale; an empty or null setting keeps the default.
 */
public class TcpipLocale {

	private static Locale theLocale = Locale.getDefault();

	public TcpipLocale(String setting) {
		if (setting != null && setting.trim().length() > 0) {
			theLocale = Locale.forLanguageTag(setting.trim().replace('_', '-'));
		}
	}

	public static Locale getLocale() {
		return theLocale;
	}
}
