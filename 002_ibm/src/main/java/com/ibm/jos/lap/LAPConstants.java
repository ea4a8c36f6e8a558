/*
 * Shared settings for the license code: file and resource-bundle names, fonts, colours, the
 * default locale, and window and console sizes. Interface fields are implicitly public, static and
 * final.
 */
package com.ibm.jos.lap;

import java.awt.Color;
import java.awt.Font;
import java.util.Locale;

public interface LAPConstants {
	public static String VERSION = "1.0";
	public static String PACKAGE_NAME = "com.ibm.jos.lap";
	public static String WIN_STYLE = "1";
	public static Color WIN_COLOR = Color.blue;
	public static String FONT_NAME = "sansserif";
	public static int FONT_STYLE = Font.PLAIN;
	public static String LANGUAGE_PREFIX = "View in ";
	public static String ICON_FILE_NAME = "icon.gif";
	public static String LOGO_FILE_NAME = "logo.gif";
	// URL file name
	public static String URL_FILE_NAME = "url.properties";
	/**
	 * Each bundle base name is qualified with PACKAGE_NAME, so it is looked up within this
	 * package.
	 */
	public static String RES_BUNDLE_NAME = PACKAGE_NAME + ".Resource";
	public static String ENCODING_BUNDLE_NAME = PACKAGE_NAME + ".Encoding";
	public static String OSINFO_BUNDLE_NAME = PACKAGE_NAME + ".OSInfo";
	public static String STATUS_FILE_NAME = "status.dat";
	public static String STATUS_PROPERTY = "Status";
	public static Locale DEFAULT_LOCALE = Locale.ENGLISH;
	public static String LA_ENCODING = "Unicode";
  public static String LA_PREFIX = "LA";
  public static String LI_PREFIX = "LI";
  public static int SHORT_FILE_NAME_LENGTH = 8;
// Target directory for file exports
  public static String LA_EXPORT_DIRECTORY = "license";
  public static String LA_EXPORT_EXTENSION = ".txt";

	public static int LAP_WIDTH = 500;
	public static int LAP_HEIGHT = 400;
	public static Color LAP_COLOR = Color.lightGray;
	// MESSAGE is the rectangle with the message and associated buttons
	public static int MESSAGE_WIDTH = 360;
	public static int MESSAGE_HEIGHT = 250;
  /**
   * The console pager divides this by the font height: 340 / 18 gives 18 lines per page.
   */
  public static int SCREEN_HEIGHT = 340;
  /**
   * The console wrap width; breakText compares the character count times the font width against
   * it.
   */
  public static int SCREEN_WIDTH = 600;

}
