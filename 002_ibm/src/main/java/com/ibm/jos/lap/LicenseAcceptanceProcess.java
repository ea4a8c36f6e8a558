package com.ibm.jos.lap;

import java.awt.Font;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** <p>
 * The <code>LicenseAcceptanceProcess</code> class is a self-contained 
 * object that implements the License Acceptance Process (LAP) interface.
 * This class contains all the input/output methods to interact with 
 * the client application. The client application uses this class to 
 * write the license text and title, to get the option to set the 
 * current locale, to get and set the status with the states that the 
 * LAP object knows about, such as <code>DEFINED, ACCEPTED, DECLINED</code>.
 * This class also writes the status values to the files used by the 
 * persistent storage <code>LAPManager</code> services.
 *
 * <br><br><p><b>Initialization and input/output:</b><blockquote>
 * <dl>
 *   <dt> {@link #LicenseAcceptanceProcess(LAPManager, String, String, String)}
 *
 *   <dd>Constructor. This constructor is for Java application use.</dd>
 *
 *   <dt> {@link #LicenseAcceptanceProcess(LAPManager, java.net.URL)}
 *   
 *   <dd>Constructor. This constructor is for Java applets use.</dd>
 *
 *   <dt> {@link #getLAPPanel()}
 *   
 *   <dd>Returns the graphics (LAPPanel class) component for the License 
 *       Acceptance dialog.</dd>
 *
 *   <dt> {@link #setStatus(int)}
 *   
 *   <dd>Sets the state of the LAP object. This method is callable from 
 *       within the LAPPanel class that implements the accept, decline 
 *       and exit buttons.</dd>
 *
 *   <dt> {@link #setSupportedLanguages(SupportedLanguages)}
 *   
 *   <dd>Sets the supported (by the module) language (defaults to 
 *       a new <code>SupportedLanguages</code> object).</dd>
 *
 * </dl></blockquote>
 *
 * <p><b>Persistent storage support:</b><blockquote><dl>
 *
 *   <dt> {@link #getStatus()}
 *   
 *   <dd>Returns the status of this license.</dd>
 *
 *   <dt> {@link #setNoExportLA()}
 *   
 *   <dd>Sets no-export to true. Setup has no export of its License 
 *       Acceptance information.</dd>
 *
 *   <dt> {@link #getExportPathName()}
 *   
 *   <dd>Returns the path to where the LAP component has written any 
 *       export of its status information.</dd>
 * </dl></blockquote>
 *
 * <br><p><b>Methods:</b><blockquote>
 * <dl>
 * <dt> {@link #getLAPResources()}
 *
 * <dd>Returns the resources (LAPResources class) available with the 
 *     license.</dd>
 *
 * <dt> {@link #setResources(LAPResources)}
 *
 * <dd>Sets the LAP resources.</dd>
 *
 * <dt> {@link #getLicense()}
 *
 * <dd>Returns the license (License class) for this license acceptance process.</dd>
 *
 * <dt> {@link #setLicense(License)}
 *
 * <dd>Sets the license (License class) for this license acceptance process.</dd>
 *
 * <dt> {@link #getLicenseAgreement(java.util.Locale)}
 *
 * <dd>Returns the license agreement for a locale.</dd>
 *
 * <dt> {@link #getLicenseAgreement()}
 *
 * <dd>Returns the license agreement for the current locale.</dd>
 *
 * <dt> {@link #getCurrentLocale()}
 *
 * <dd>Returns the current locale.</dd>
 *
 * <dt> {@link #setCurrentLocale(java.util.Locale)}
 *
 * <dd>Sets the current locale.</dd>
 *
 * <dt> {@link #getNextLocale()}
 *
 * <dd>Returns the next available locale that the license agreement supports.</dd>
 *
 * <dt> {@link #nextLocale()}
 *
 * <dd>Sets the current locale to the next available locale that the license 
 *     agreement supports</dd>
 *
 * <dt> {@link #isMultiLanguage()}
 *
 * <dd>Returns whether the LAP module is multiple-language support.</dd>
 *
 * <dt> {@link #isFocusTraversable()}
 *
 * <dd>Returns whether the OS support focus traversable.</dd>
 *
 * <dt> {@link #printLicense(java.awt.Font)}
 *
 * <dd>Prints the license agreement.</dd>
 *
 * </dl></blockquote>
 * 
 */
public class LicenseAcceptanceProcess {

    private String laPath;
    private String mPath;
    private String statusPath;
    private URL laURLBase;
    private LAPManager lapMan;
    private LAPStatus lapStatus;
    private boolean noExportLA = false;
    private SupportedLanguages supportedLangs;
    private LAPResources lapResources;
    private License license;
    private boolean isApplet;
    private Locale currentLocale;
    private Locale preferredLocale;
    private Locale defaultLocale;
    private LAPPanel lapPanel;
 
    private static final String copyright_notice = "Licensed Materials - Property of Acme (c) Copyright Acme Ltd. YEAR     All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

    /**
     * Constructs the LAP object for a Java application.
     * LAP will be used as a Java Bean for AWT-style user interfaces.
     * <br><p><u> Required settings </u><br>
     * The lapMan, laPath, and statusPath must be set.
     *
     * <pre><code>
     *      LicenseAcceptanceProcess lap = new LicenseAcceptanceProcess(lapManager, "LicenseData", "MasterLicenseData", null);
     * </code></pre>
     * @param lapMan <code>LAPManager</code> object associated with this 
     * license acceptance process (LAP).
     * @param laPath  path to the directory in which the LAP properties file is located. 
     * @param mPath Path referencing the master store that holds the license, 
     *        options and audit information. This is for use in installations 
     *        where multiple users may use the licensed program <code>mPath</code> 
     *        must be a fully qualified path name. This may be <code>null</code>.
     * @param statusPath The path to the file holding status information for 
     *        this license. This must be a fully qualified path name.
     */ 
    public LicenseAcceptanceProcess(LAPManager lapMan, String laPath, String mPath, String statusPath) {
       this.lapMan = lapMan;
       this.laPath = laPath;
       this.mPath = mPath;
       this.statusPath = statusPath;
       // isApplet decides whether initialize reads laPath or laURLBase, so it must be set before
       // initialize runs.
       isApplet = false;
       initialize();
    }

    /**
     * Constructs the LAP object for a Java applet.
     * <br><p><u> Required settings </u><br>
     * The lapMan and laURLBase must be set.
     *
     * <pre><code>
     *      LicenseAcceptanceProcess lap = new LicenseAcceptanceProcess(lapManager, new URL("http://localhost:8000/LAPApplet/LicenseData"));
     * </code></pre>
     * @param lapMan <code>LAPManager</code> object associated with this 
     * license acceptance process (LAP).
     * @param laURLBase URL to the directory in which the LAP properties file are stored.
     */
    public LicenseAcceptanceProcess(LAPManager lapMan, URL laURLBase) {
       this.lapMan = lapMan;
       isApplet = true;
       this.laURLBase = laURLBase;
       initialize();
    }
    
    // The accept method.
    private void accept() {
  	String licensePath = getExportPathName();
	if (isApplet) {
	    // For applet use.
	    notifyLAPManager(9);
	}
	else {
	    // For application use.
	    // Data management by the LAP module.

	    // creates a directory that keeps the exported information
	    // about the real status and the title and the text files
	    createExportDir();

	    // After setNoExportLA the license files are not written, but the export directory is still
	    // created.
	    if (!noExportLA) {
		License.writeLicense(laPath, licensePath, "com.ibm.jos.lap.Encoding");
	    }
		
		// writes the true status in the local store 
		try {
			// A failed local write reports 15 but does not stop the method, so the manager then
			// also receives 9.
			LAPStatus.putStatus(licensePath, 9);
		} catch (IOException e) {
			e.printStackTrace();
			notifyLAPManager(15);
		}
			
		// writes the master status for servers
		try {
			// mPath may be null for single-user installs. Any IOException from the master write is
			// dropped, and the local status stays as written.
			LAPStatus.putStatus(mPath, 9);
		} catch (IOException ioe) {
		}
			 
			notifyLAPManager(9);
	}
    }

	// Handles the possible change of the preferred language.
	void changePreferredLocale() {
		// This needs a non-null license. currentLocale is reset only when the preferred locale
		// falls back to the default.
		if (!license.isLicenseAvailable(preferredLocale)) { 
			// change preferredLocale to default if the license
			// for preferredLocale is not available.
			preferredLocale = defaultLocale;
			currentLocale = preferredLocale;
		}
	}
	
    // Creates the export directory.
    private void createExportDir() {
	File dir = new File(getExportPathName());
	if (!dir.exists()) {
	    // mkdir creates only the last path element and its result is ignored, so the statusPath
	    // directory must already exist.
	    dir.mkdir();
	}
    }

    public void setSupportedLanguages(SupportedLanguages supportedLanguages) {
        supportedLangs = supportedLanguages;
    }
    
    // The decline method
    private void decline() {
	if (isApplet) {
	    // For applet use.
	    notifyLAPManager(3);
	}
	else {
	    // For application use.
	    notifyLAPManager(3);
	}
    }

    /** 
     * Returns the current locale.
     *
     * @return The current locale.
     * @see #setCurrentLocale
     */
    public Locale getCurrentLocale() {
	return currentLocale;
    }

    /** Returns the path to where the LAP component wrote the export 
     * of its status information.
     *
     * <pre><code>
     *			String exportPathName = lap.getExportPathName();
     * </code></pre> 
     *
     * @return Full path name to the directory, plus the directory name.
     */
    public String getExportPathName() {
	// statusPath passes through String.valueOf, so a null statusPath, as after the applet
	// constructor, yields the text "null". For example, statusPath "/opt/app" on Unix gives
	// "/opt/app/license".
	return new StringBuffer(String.valueOf(statusPath)).append(File.separator).append("license").toString();
    }

    /**
     * Returns the license acceptance panel (LAPPanel) component
     * of this LAP object.
     *
     * @return LAPPanel The license acceptance panel
     */
    public LAPPanel getLAPPanel() {
        // The panel is built once. The applet and focus settings are applied only at that first
        // call.
        if (lapPanel == null) {
            lapPanel = new LAPPanel(this);
            if (isApplet) {
                lapPanel.setAsApplet();
            }
            if (!isFocusTraversable()) {
                lapPanel.setFocusTraversable(false); // set focus traversal policy.
            }
        }
        return lapPanel;
    }
    
    /**
     * Returns the <code>LAPResources</code> object
     * for this license acceptance process (LAP).
     *
     * @return The <code>LAPResources</code> object
     */
    public LAPResources getLAPResources() {
        // laPath is null only in applet mode, where laURLBase supplies the resources.
        if (lapResources == null) {
            if (laPath != null) {
                lapResources = new LAPResources(laPath);
            }
            else {
                lapResources = new LAPResources(laURLBase);
            }
        }
        return lapResources;
    }

    /**
     * Returns the <code>License</code> object
     * for this license acceptance process (LAP). 
     *
     * @return The <code>License</code> object
     */
    public License getLicense() {
        return license;
    }

    /** 
     * Returns the license agreement of the current locale. 
     *
     * @return The agreement as an array of lines.
     * @see #getLicenseAgreement(Locale)
     * @see #getNextLocale
     */
    public String[] getLicenseAgreement() {
        return getLicenseAgreement(currentLocale);
    }

    /**
     * Returns the License agreement for the given locale.
     *
     * @param targetLocale The selected locale.
     * @return The agreement as an array of lines.
     * @see #getLicenseAgreement()
     */  
    public String[] getLicenseAgreement(Locale targetLocale) {
        // An IOException from the license notifies 11 in its catch and again in the null check, so
        // the manager can receive the same code twice. A MalformedURLException sends 14 and then
        // 11. The two subclasses must be caught before IOException or the later catches would not
        // compile.
        String[] licenseAgreement = null;
        try {
            licenseAgreement = license.getLicense(targetLocale);
        }
        catch (MalformedURLException e) {
            notifyLAPManager(14);
        }
        catch (FileNotFoundException e) {
            notifyLAPManager(11);
        }
        catch (IOException e) {
            notifyLAPManager(11);
        }
        if (licenseAgreement == null) {
            notifyLAPManager(11);
        }
        return licenseAgreement;
    }

	/**
     * Returns the next available locale that the license agreement supports.
     * Does not change the current locale.
     * <br>
     * Returns the preferred locale if the current locale is the default 
     * locale; otherwise returns the default locale.
     *
     * @return The next available locale supported by the license acceptance process. 
     * @see #nextLocale
     * @see #getCurrentLocale
     * @see #setCurrentLocale
     */
    public Locale getNextLocale() {
		// Only two locales exist, so this toggles between them. When preferred equals default, the
		// same locale is returned either way.
		if (currentLocale.equals(defaultLocale))
			return preferredLocale;
		else
			return defaultLocale;
    }

    // Returns the user operating system locale.
    /**
     * @return The user operating system locale.
     */
    public static Locale getOSLocale() {
	// The OS name becomes a locale language used only as a bundle suffix. For example, "Windows
	// XP" becomes "windows_xp" and "OS/2" becomes "os_2". A null property gives an empty language,
	// which selects the base bundle.
	String osName = System.getProperty("os.name");
	if (osName == null) 
	    osName = "";
	else {
	    osName = osName.replace(' ', '_').toLowerCase();
	    osName  = osName.replace('/', '_');
	}
	return new Locale(osName, "");
    }

    /**
     * Returns the status of the license.
     *
     * @return <code>DEFINED, ACCEPTED </code> or <code>LAPConstants.DECLINED.</code>
     * @see LAPConstants#ACCEPTED
     * @see LAPConstants#DEFINED
     * @see LAPConstants#DECLINED
     * @see LAPConstants#ERROR_OCCURRED 
     * @see LAPConstants#MALFORMED_URL
     * @see LAPConstants#LICENSE_ERROR
     */
    public int getStatus() {

        String  licensePath = getExportPathName();

        // checks the master value for server status and 
        // writes the local path information.
        int masterStatus = 1;

        // The master store is read only when mPath was given. A failed read leaves masterStatus at
        // 1.
        if (mPath != null)  { 

            try {
                masterStatus = LAPStatus.getStatus(mPath);
            }
            catch (IOException e) {
            }

            // A master value of 9 is returned even when copying it to the local store fails. The
            // export directory and license files are still produced first.
            if (masterStatus == 9) {
                // status=accepted may be in the master!!
                createExportDir();

              if (!noExportLA) {
                License.writeLicense(laPath, licensePath, "com.ibm.jos.lap.Encoding");
              }

                try {
                    LAPStatus.copyStatus(mPath, licensePath);
                    return 9;
                }
                catch (IOException e) {
                    System.out.println("Warning. One or more of the license agreement " + 
                        "files may not be properly created.");
                    return 9;
                }
            }
        }

        // the local status is read only if the master status is not accepted
        int localStatus = 1;
        // A failed local read leaves localStatus at 1, so a missing status file counts the same as
        // code 1.
        try {
            localStatus = LAPStatus.getStatus(licensePath);
        }
        catch (IOException e) {
        }

        // A local code of 9 wins outright. Otherwise the numerically larger of the two codes is
        // returned, so the numeric order of the status codes decides the result. For example,
        // master 1 and local 3 give 3.
        if (localStatus == 9) {
            return 9;
        }
        else {
            return Math.max(masterStatus, localStatus);
        }
    }

    /**
     * @return The supported languages.
     */
    public SupportedLanguages getSupportedLanguages() {
        // If construction fails, the field stays null and null is returned.
        if (supportedLangs == null) { 
            // defaults to SupportedLanguages.
            try {
                supportedLangs = new SupportedLanguages();
            } catch (Exception e) {
                // not an error.
                System.out.println("Warning: language resource is missing. Using default.");
            }
        }
        return supportedLangs;
    }
       
   // For application use only.
    private void initApp() {
        license = new License(laPath);
	setResources(new LAPResources(laPath));
    }
	
	// For applet use only.
	private void initApplet() {
	    license = new License(laURLBase);
		setResources(new LAPResources(laURLBase));		
	}

    private void initialize() {
       if (isApplet) {
          initApplet();
       } else {
          initApp();
       }

       // Default to SupportedLanguages.
       try {
          supportedLangs = new SupportedLanguages();
       }
       catch (Exception e) {
       }
       
	   // preferredLocale must be set before changePreferredLocale runs, because that method tests
	   // it against the license. The license and lapResources come from initApp or initApplet, so
	   // those must run first.
	   preferredLocale = supportedLangs.getSupportedLocale(Locale.getDefault());
	   defaultLocale = SupportedLanguages.DEFAULT_LANGUAGE;
	   currentLocale = preferredLocale;
		
	   changePreferredLocale();
	
	   lapResources.setLocale(currentLocale);
    }
 

    /** 
     * Returns whether the focus is enabled to traverse between components.
     * The setting is read from the OS information bundle; the process 
     * exits if that bundle is missing.
     *
     * @return False if the OS information sets the focus traversable key to "false"; otherwise, true.
     */
    public  boolean isFocusTraversable() {
        Locale osLoc = new Locale("","");
        String value = null;
        ResourceBundle bundle = null;
        osLoc = getOSLocale();
        try {
            // The OS locale built by getOSLocale picks the bundle variant. A missing bundle ends
            // the whole JVM with exit status 0.
            bundle = ResourceBundle.getBundle("com.ibm.jos.lap.OSInfo", osLoc);
        } catch (MissingResourceException e) {
            e.printStackTrace();
            System.out.println("Error: Missing encoding bundle. Aborted.");
            System.exit(0);
        }
        // An absent key throws MissingResourceException. Only the exact lowercase text "false"
        // disables focus traversal.
        value = bundle.getString("focus_traversable_key");
        if (value.equals("false"))
            return false;
        else
            return true;
    }


    /**
     * Returns whether this LAP object handle multiple  
     * language support.
     * The current architecture can handle two languages per module.
     *
     * @return The flag.
     */
    public boolean isMultiLanguage() {
	// This is false when the preferred locale fell back to the default, leaving one language.
	if (preferredLocale.equals(defaultLocale))
	    return false;
	else
	    return true;
    }

    /** Sets the current locale to the next available locale that the 
     * license agreement supports.
     * <br>
     * Switches to the preferred locale if the current locale is the 
     * default locale; otherwise switches to the default locale.
     *
     * @return The current locale.
     * @see #getCurrentLocale
     * @see #getNextLocale
     */
    public Locale nextLocale() {

		if (currentLocale.equals(defaultLocale))  
			 currentLocale = preferredLocale;
		else 
			 currentLocale = defaultLocale;  
	  
      return currentLocale;
    }

    // Notifies the request.
    private void notifyLAPManager(int code) {
	// lapMan must be non-null for every notification.
	lapMan.statusChanged(code);
    }

    /**
     * Prints the license agreement through the license acceptance panel.
     *
     * @param font The Font to use to print the license agreement.
     */
    public void printLicense(Font font) {

        getLAPPanel().print(font);
    }
   
    /**
     * Sets the current locale to be the given locale and updates 
     * the locale of the LAP resources.
     *
     * @param newLocale The new locale.
     * @see #getCurrentLocale
     */
    public void setCurrentLocale(Locale newLocale) {
        // A null locale is ignored. Unlike nextLocale, this also updates the locale of the
        // resources.
        if (newLocale != null) {
            currentLocale = newLocale;
            getLAPResources().setLocale(currentLocale);
        }
    }

    /**
     * Sets the <code>License</code> object
     * for this license acceptance process (LAP).
     *
     * @param license The <code>License</code> object
     */
    public void setLicense(License license) {
        this.license = license;
		// This re-checks the preferred locale against the new license, which must not be null.
		changePreferredLocale();
    }

    /** 
     * Sets the flag that Setup will not write the license and title files.
     */
    public void setNoExportLA() {
        noExportLA = true;
    }

    /**
     * Sets the <code>LAPResources</code> object
     * for this license acceptance process (LAP).
     *
     * @param lapResources The <code>LAPResources</code> object
     */
    public void setResources(LAPResources lapResources) {
        this.lapResources = lapResources;
    }

    /**
     * Sets the license acceptance process status.
     * @param status <code>LAPConstants. DEFINED, ACCEPTED</code> or <code>DECLINED</code>.
     * @see LAPConstants#ACCEPTED
     * @see LAPConstants#DEFINED
     * @see LAPConstants#DECLINED
     * @see LAPConstants#ERROR_OCCURRED 
     * @see LAPConstants#MALFORMED_URL
     * @see LAPConstants#LICENSE_ERROR
     */
    public void setStatus(int status) {
        // Codes 9 and 3 go through accept and decline. Any other code is forwarded unchanged to
        // the manager.
        switch (status) {
            case 9: accept();
                break;
            case 3: decline();
                break;
            default: notifyLAPManager(status);
                break;
        }
    }

}
