/*
 * Turns the default locale into a locale-directory name.
 */
package com.ibm.rtpwid.util;

import java.util.Locale;

public class RtpwidUtils {
	static final String copyright = "\n\n(C) Copyright Sample Corp. 2000.\n\n";
	public static final int TWOLETTER=2;
	public static final int FOURLETTER=4;

	/**
	 * Gives the language code, except "zh_TW" for Taiwan and "pt_BR" for Brazilian Portuguese;
	 * en_US gives "en".
	 */
	public static String getCorrectLocaleDir() {
		String locale = Locale.getDefault().getLanguage();
		if (Locale.getDefault().equals(Locale.TAIWAN)) locale="zh_TW";  // locale is currently "zh"
		if (locale.equals("pt")) {
			if (Locale.getDefault().getCountry().equals("BR")) locale="pt_BR";
		}

		return locale;
	}

	public static String getCorrectLocaleDir(int format) {
		String locale = null;

		if (format == TWOLETTER) {
			locale = Locale.getDefault().getLanguage();
			if (Locale.getDefault().equals(Locale.TAIWAN)) {
				locale = "zh_TW";  //Locale is currently "zh"
			}
			if (locale.equals("pt")) {
				if (Locale.getDefault().getCountry().equals("BR")) {
					locale = "pt_BR";
				}
			}
		} else {
			// Any format other than TWOLETTER gives language_country, such as "de_DE".
			locale = Locale.getDefault().getLanguage() +"_" +Locale.getDefault().getCountry();

		}
		return locale;
	}
}
