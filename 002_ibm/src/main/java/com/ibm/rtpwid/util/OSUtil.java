package com.ibm.rtpwid.util;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 *   Operating system helpers: short OS name and resource bundle loading.
 */
public class OSUtil{
    /**
     * Outside a Turkish default locale, this takes the first three letters or digits of os.name,
     * uppercased: "Windows NT" gives "WIN", "OS/2" gives "OS2", and "SunOS" gives "SUN", remapped
     * to "SOL". A name with fewer than three such characters gives a shorter result. In a Turkish
     * locale, known names are matched by substring and anything else gives "BADOS".
     */
    public static String getOS3LetterName(){
        String osName = System.getProperty("os.name");
        // strip off non-alpha numeric characters in case osName
        // contains something like "Windows 95" or "Windows NT".
		 char [] osNameChars=new char[3];
		 int index=0;

		//For a Turkish default locale, return a fixed String for each known OS name.
		if(!Locale.getDefault().getLanguage().equals("tr")){
		for (int i=0;i<osName.length() && index<3;i++){
			char c = osName.charAt(i);
			if (Character.isLetterOrDigit(c)){
				osNameChars[index++] = Character.toUpperCase(c);
			}
		}
		 
		 osName=new String(osNameChars,0,index);
		 if (osName.equals("SUN")){
			osName="SOL";
		}
		}else{
			if (System.getProperty("os.name").indexOf("Windows")!=-1){			
				osName="WIN";
			}else if (System.getProperty("os.name").indexOf("AIX")!=-1){			
				osName="AIX";
			}else if (System.getProperty("os.name").indexOf("Solaris")!=-1){			
				osName="SOL";
			}else if (System.getProperty("os.name").indexOf("Sun")!=-1){			
				osName="SOL";
			}else if (System.getProperty("os.name").indexOf("Linux")!=-1){			
				 osName="LIN";
			}else if (System.getProperty("os.name").indexOf("OS/2")!=-1){			
				osName="OS2";
			}else{
				osName="BADOS";
			}

		}


		return osName;
	 
    }

    /**
     * Returns null when neither the localized nor the default bundle is found; failures are only
     * printed to System.err.
     */
    public static ResourceBundle loadResourceBundle(String bundleName) {
        ResourceBundle rb = null;

        // On Windows NT 5.0 with a Slovenian OS language, set the
        // default locale to Slovenian explicitly.
        if (System.getProperty("os.name").equals("Windows NT"))
           if (System.getProperty("os.version").equals("5.0"))
           {
              NativeWin32API aWin32 = new NativeWin32API();
              if ( aWin32.jGetOSLanguage() == NativeWin32API.IBM_LANG_SLOVENIAN )
              {
                 Locale slLocale = new Locale("sl", "SI");
                 // Locale.setDefault changes the default for the whole JVM, not just this lookup.
                 Locale.setDefault(slLocale);
              }
           }
	
        try
        {
	    rb = ResourceBundle.getBundle(bundleName, Locale.getDefault());
	}
        catch (MissingResourceException e)
        {
	    System.err.println("Localized " + bundleName
			       + ".properties not found; using default.");
	    try
            {
	        rb = ResourceBundle.getBundle(bundleName);
	    }
            catch (MissingResourceException e1)
            {
	        System.err.println("Default not found.");
	    }
        }
	
	return rb;
    }
}
