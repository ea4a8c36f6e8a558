/*
 * Reaches a license acceptance process through one lazily built LicenseAcceptanceProcess, which
 * every public getter and setter here uses. The process is built from a URL base when the applet
 * constructor was used, or from three paths otherwise, and the first call that needs it fixes that
 * choice. Texts, URLs, images and the title come from the process's LAPResources. The panel is set
 * up on each request from three flags read from the OSInfo resource bundle for the OS locale, and
 * a missing bundle ends the JVM.
 */
package com.ibm.jos.lap;

import java.awt.Font;
import java.awt.Image;
import java.net.URL;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class LAPFacade 
{

private String               laPath;
private String               mPath;
private String               statusPath;
private URL                  laURLBase;
private boolean              isApplet;
private boolean              noExportLA   = false;// false:allows exporting license agreement
private boolean              noPrintLA    = false;// false:allows printing license agreement
private LAPManager           lapMan;
private SupportedLanguages   supportedLangs;
private LAPPanel             lapPanel;
private LAPResources         lapResources;
private License              license;
private String []            licenseAgreement;
private LicenseAcceptanceProcess    licenseAcceptanceProcess;

private static final String copyright_notice = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. YEAR     All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


/*
|--------------------------------------------------------------------------
| Constructors
|--------------------------------------------------------------------------
*/

public LAPFacade(LAPManager lapMan, String laPath, String mPath, String statusPath)
{
 // Application mode: only the paths are stored, and the process is not built until a method first
 // needs it.
 this.lapMan      = lapMan;
 this.laPath      = laPath;
 this.mPath       = mPath;
 this.statusPath  = statusPath;
 isApplet         = false;
}

public LAPFacade(LAPManager lapMan, URL laURLBase)
{
  // Applet mode: the URL base replaces the three paths when the process is built.
  this.lapMan    = lapMan;
  this.laURLBase = laURLBase;
  isApplet       = true;
}

/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
public URL getAcceptedURL()
{
  // The id is passed unchanged to LAPResources, so calling this also builds the process if it does
  // not exist yet.
  return getLAPResources().getURL(20);
}

/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
public URL getDeclinedURL()
{
  return getLAPResources().getURL(21);
}
/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
public Image getImage(String imageFileName)
{
 return getLAPResources().getImage(imageFileName);
}

/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
public LAPPanel getLAPPanel()
{
  LAPPanel lapPanel;

  // The process owns the panel, but the three flags below are set again on every call, and each
  // flag loads the OSInfo bundle afresh.
  lapPanel = getLicenseAcceptanceProcess().getLAPPanel();
  lapPanel.setFocusTraversable(isFocusTraversable());
  lapPanel.setTextAreaReusable(isTextAreaReusable());
  lapPanel.setPrintable(isPrintable());

  return lapPanel;
}

/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
private LAPResources getLAPResources()
{
  return getLicenseAcceptanceProcess().getLAPResources();
}
/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
public String getLAPTitle()
{
 return getLAPResources().getText(0);
}
/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
private License getLicense()
{
  return getLicenseAcceptanceProcess().getLicense();
}
/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
public LicenseAcceptanceProcess getLicenseAcceptanceProcess()
{
  // The first call builds the process and later calls reuse that one instance, so the mode and the
  // export flag are fixed at that moment.
  if (licenseAcceptanceProcess == null)
  {
    if (isApplet)
      licenseAcceptanceProcess=new LicenseAcceptanceProcess(lapMan, laURLBase);
    else
      licenseAcceptanceProcess=new LicenseAcceptanceProcess(lapMan,laPath,mPath,statusPath);

    // The flag is applied only here, so a later setExportLA call does not reach an existing
    // process.
    if (noExportLA) {
      licenseAcceptanceProcess.setNoExportLA(); 
    }
  }

  return licenseAcceptanceProcess;
}
/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
public String [] getLicenseAgreement(Locale targetLocale)
{
  return getLicenseAcceptanceProcess().getLicenseAgreement(targetLocale);
}
/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
public String getNextLanguage()
{
  // The language name is rendered in SupportedLanguages.DEFAULT_LANGUAGE, not in the JVM's default
  // locale.
  return getLicenseAcceptanceProcess().getNextLocale().getDisplayLanguage(SupportedLanguages.DEFAULT_LANGUAGE);
}
/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
public int getStatus()
{
 return getLicenseAcceptanceProcess().getStatus();
}
/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
private SupportedLanguages getSupportedLanguages()
{
  return getLicenseAcceptanceProcess().getSupportedLanguages();
}
/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
public String getText(int textId)
{
  return getLAPResources().getText(textId);
}

public boolean isFocusTraversable()
{
   Locale osLoc = new Locale("", "");

   String value = null;
   ResourceBundle bundle = null;
   // The locale comes from the process, so this call builds the process if it is not there yet,
   // and the Locale created just above is replaced.
   osLoc = getLicenseAcceptanceProcess().getOSLocale();

   try{
      // getBundle falls back from the given locale to the default locale and then to the base
      // bundle, so the exception is thrown only when none of these exists.
      bundle = ResourceBundle.getBundle("com.ibm.jos.lap.OSInfo", osLoc);
   }
   catch (MissingResourceException e){
      e.printStackTrace();
      System.out.println("Error: Missing encoding bundle. Aborted.");
      // Exit status zero ends the whole JVM, including any host of an applet, and the caller gets
      // no return value.
      System. exit(0);
    }
    // getString throws MissingResourceException when the key is absent, and that exception is not
    // caught here.
    value = bundle.getString("focus_traversable_key");
    // The comparison is exact and case sensitive, so "True" or " true" gives false.
    if ( value.equals("true"))
      return true;
    return false;
}

/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
public boolean isMultiLanguage()
{
  return getLicenseAcceptanceProcess().isMultiLanguage();
}

public boolean isPrintable()
{
   Locale osLoc = new Locale("", "");

   String value = null;
   ResourceBundle bundle = null;
   osLoc = getLicenseAcceptanceProcess().getOSLocale();

   try{
      bundle = ResourceBundle.getBundle("com.ibm.jos.lap.OSInfo", osLoc);
   }
   catch (MissingResourceException e){
      e.printStackTrace();
      System.out.println("Error: Missing encoding bundle. Aborted.");
      System. exit(0);
    }

   // The bundle is loaded before this platform check, so a missing bundle still exits even where
   // the Solaris rule would return false.
   String  osName = System.getProperty("os.name");
   String  curLoc = Locale.getDefault().toString();
   String  verName= System.getProperty("os.version");

   // Only the language code is kept, for example "ja_JP" becomes "ja" and "zh_TW" becomes "zh".
   if (curLoc.length() > 2)
       curLoc = curLoc.substring(0,2);

   // printing is switched off on Solaris for these languages
   if (osName.equalsIgnoreCase("sunos") && verName.indexOf("5.") >= 0 &&
      (curLoc.equalsIgnoreCase("ru") ||
       curLoc.equalsIgnoreCase("ja") ||
       curLoc.equalsIgnoreCase("ko") || 
       curLoc.equalsIgnoreCase("zh")))
         return false;

   // This key decides printing only when the platform rule above has not already returned false.
   value = bundle.getString("printable_key");
   if ( value.equals("true"))
   return true;
   return false;
}

public boolean isTextAreaReusable()
{
   Locale osLoc = new Locale("", "");

   String value = null;
   ResourceBundle bundle = null;
   // getOSLocale is called on the class here, so unlike the other two flags this one does not
   // build the process.
   osLoc = LicenseAcceptanceProcess.getOSLocale();

   try{
      bundle = ResourceBundle.getBundle("com.ibm.jos.lap.OSInfo", osLoc);
   }
   catch (MissingResourceException e){
      e.printStackTrace();
      System.out.println("Error: Missing encoding bundle. Aborted.");
      System. exit(0);
    }
    value = bundle.getString("make_new_textarea_object");
    // The default is the reverse of the other two flags: any value other than the exact string
    // "false" gives true.
    if ( value.equals("false"))
      return false;
    return true;
}
/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
public boolean licenseIsValid()
{
  // The license is checked against the full list of supported locales, not against one chosen
  // locale.
  return getLicense().licenseExists(getSupportedLanguages().getSupportedLocales());
}
/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
public void printLicense(Font font)
{
 // Printing is passed straight to the process with the caller's font, and isPrintable is not
 // consulted here.
 getLicenseAcceptanceProcess().printLicense(font);
}

/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
public void setExportLA(boolean state)
{
  // The value is read only when the process is first built, so this must be called before any
  // method that builds it.
  noExportLA = (!state); // (!true)=false and (!false)=true
}
/*
|--------------------------------------------------------------------------
| Methods
|--------------------------------------------------------------------------
*/
public void setStatus(int status)
{
 // Setting a status on a facade with no process yet builds the process first and stores the status
 // there.
 getLicenseAcceptanceProcess().setStatus(status);
}
}
