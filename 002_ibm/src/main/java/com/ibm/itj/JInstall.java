package com.ibm.itj;

import java.applet.Applet;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Vector;

/**
 * Class containing base capabilities for Java Installer. One
 * of the ideals is that most of the Java Installer code will be the
 * same for Applet and Application Installer GUI's. However sometimes
 * a different class will prove necessary for platform specific features.
 * This JInstall class will give you a lot of the generic calls you may
 * need without extending and defining another class.
 */
public class JInstall
{

    /**
     * The applet (Installer) so we can do read, write file access and
     * other things.
     */
    static BaseInstaller applet                = null;

    /**
     * Toolkit contains many things we may need for GUI work
     */
    static Toolkit toolkit                     = null;

    public static boolean WIN32                = false;

    public static boolean WIN95                = false;

    public static boolean WIN98                = false;

    public static boolean WINNT                = false;

    public static boolean OS2                  = false;

    public static boolean AIX                  = false;

    public static boolean SOLARIS              = false;

    public static boolean LINUX                = false;

    public static boolean OS390                = false;

    /**
     * Fetched at construction. Most methods fetch it again before each call, so a CPP made
     * available later is used, but getEnvironmentVariable fetches only when this is null.
     */
    CPP                   cpp                  = Jfile.getCPP();

    static String         lineseparator        = null;              // private

    /**
     * These are the Win32 predefined registry root handles. As ints they are negative: 0x80000000
     * is Integer.MIN_VALUE, and each following one is one greater.
     */
    static final int      HKEY_CLASSES_ROOT    = 0x80000000;

    static final int      HKEY_CURRENT_USER    = 0x80000001;

    static final int      HKEY_LOCAL_MACHINE   = 0x80000002;

    static final int      HKEY_USERS           = 0x80000003;

    /**
     * Runs once at class load. WIN32 is set for any os.name starting with "Windows", and WIN95,
     * WIN98 or WINNT only for those prefixes, so other Windows names set WIN32 alone. An
     * unrecognized OS leaves every flag false.
     */
    static
    {
        // Detect the operating system from the os.name property.
        if (getOS().startsWith("Windows"))
        {
            WIN32 = true;
            if (getOS().startsWith("Windows 95"))
            {
                WIN95 = true;
            }
            else if (getOS().startsWith("Windows 98"))
            {
                WIN98 = true;
            }
            else if (getOS().startsWith("Windows NT"))
            {
                WINNT = true;
            }
        }
        else if (getOS().startsWith("OS/2"))
        {
            OS2 = true;
        }
        else if (getOS().startsWith("OS/390"))
        {
            OS390 = true;
        }
        else if (getOS().startsWith("AIX"))
        {
            AIX = true;
        }
        else if (getOS().startsWith("Solaris"))
        {
            SOLARIS = true;
        }
        else if (getOS().startsWith("Linux"))
        {
            LINUX = true;
        }
        // Static fields initialize in textual order, so lineseparator is already null here;
        // getLineSeparator fills it on first use.
        lineseparator = null;
    }

    /**
     * Beep through the applet's toolkit, if an applet has been set.
     */
    public void beep()
    {
        // Without a toolkit the beep is skipped silently.
        if (toolkit != null)
        {
            toolkit.beep();
        }

    }

    /**
     * Get the complete batch file name based on the OS.
     */
    public String completeBatchFileName(String batFile)
    {
        this.cpp = this.getCPP();
        return this.cpp.completeBatchFileName(batFile);
    }

    /**
     * Platform Independent routine to create a program folder or program menu.
     * @param folder The folder object maintaining information
     * such as the folderpath, if it is system and public.
     */
    public boolean createFolder(FolderObject folder)
    {
        this.cpp = this.getCPP();
        return this.cpp.createFolder(folder);
    }

    public boolean deleteFolder(FolderObject folder)
    {
        this.cpp = this.getCPP();
        return this.cpp.deleteFolder(folder);
    }

    public boolean deleteRegKey(RegistryObject registryKey)
    {
        this.cpp = this.getCPP();
        return this.cpp.deleteRegKey(registryKey);
    }

    public Vector findJDKs()
    {
        this.cpp = this.getCPP();
        return this.cpp.findJDKs();
    }

    /**
     * Return architecture for the machine on which we are running.
     * Example would be x86, sparc, etc.
     * @returns A String representing the system architecture. 
     */
    public static String getArchitecture()
    {
        return System.getProperty("os.arch");
    }

    /**
     * Return current classpath of the system.
     * @returns Returns the String representing the current classpath. 
     */
    public static String getClassPath()
    {
        return System.getProperty("java.class.path");
    }

    /**
     * Routine that returns the handle on the CPP object.
     */
    private CPP getCPP()
    {
        return Jfile.getCPP();
    }

    /**
     * Return current user directory.
     * @returns Returns a String representing the current user directory.
     */
    public static String getCurrentDir()
    {
        return System.getProperty("user.dir");
    }

    /**
     * Get the value of an environment variable.
     * @returns Returns a string representing the environment variable.
     */
    public String getEnvironmentVariable(String setting)
    {
        if (this.cpp == null)
        {  // the CPP handle may not have been available at construction
            this.cpp = this.getCPP();
        }
        return cpp.getEnvironmentVariable(setting);
    }

    /**
     * Create a Vector list of FolderObject objects, using folder type 1.
     */
    public Vector getFolderList()
    {
        // Uses folder type 1, the same type getStartMenuPath() and the programs directory lookup
        // in InstallProperties use.
        this.cpp = this.getCPP();
        return this.cpp.getFolderList(1);
    }

    /**
     * Create a Vector list of FolderObject objects of the given type.
     * @param type Type for the folder
     */
    public Vector getFolderList(int type)
    {
        this.cpp = this.getCPP();
        return this.cpp.getFolderList(type);
    }

    /**
     * Read and return the java.class.version of the machine.
     * @returns the string representing the java class version on the machine. 
     */
    public static String getJavaClassVersion()
    {
        return System.getProperty("java.class.version");
    }

    /**
     * Get the Java Home on which this Java instance is running. 
     * @returns A String representing the java Home. 
     */
    public static String getJavaHome()
    {
        return System.getProperty("java.home");
    }

    /**
     * Return the Java Vendor.
     * @returns A string representing the current java vendor. 
     */
    public static String getJavaVendor()
    {
        return System.getProperty("java.vendor");
    }

    /**
     * Get string representation of the java vendors homepage URL.
     * @returns A string representing the URL for the vendors website. 
     */
    public static String getJavaVendorURL()
    {
        return System.getProperty("java.vendor.url");
    }

    /**
     * Get string representation of the java version.
     * @returns A String representing the current java version. 
     */
    public static String getJavaVersion()
    {
        return System.getProperty("java.version");
    }

    /**
     * Read,return the string representing the system line separator
     * of the current OS. 
     */
    public static String getLineSeparator()
    {
        if (lineseparator == null)
        {
            // Cached after the first read; later changes to the property are not seen.
            lineseparator = System.getProperty("line.separator");
        }
        return lineseparator;
    }

    /**
     * Return the Operating System name of the machine which
     * this Java instance is running, such as Windows NT, Windows 95, etc.
     * @returns A string representing the operating system name.
     */
    public static String getOS()
    {
        // System.getProperty throws SecurityException when a security manager denies access; since
        // the static initializer calls this, such a denial fails class initialization.
        return System.getProperty("os.name");
    }

    /**
     * Return the operating system version.
     */
    public static String getOSVersion()
    {
        return System.getProperty("os.version");
    }

    /**
     * Get a vector of enumerated string of Registry key and path combinations
     * which is set to the value of the regKey argument passed in.
     */
    public Vector getRegKeyEnumerate(RegistryObject registryKey)
    {
        this.cpp = this.getCPP();
        return this.cpp.getRegKeyEnumerate(registryKey);
    }

    /**
     * Get the value of a registry entry specified in state using the regKey
     * @returns Returns the object represented by the registry entry in the
     * win16 or win32 registry database Object returned will be a string, or 
     * integer.
     */
    public Object getRegKeyValue(RegistryObject registryKey)
    {
        this.cpp = this.getCPP();
        return this.cpp.getRegKeyValue(registryKey);
    }

    /**
     * Screen size of the screen on which this application is running
     */
    public Dimension getScreenSize()
    {
        if (toolkit != null)
        {
            return toolkit.getScreenSize();
        }
        // Null until some instance has been given an applet.
        return null;
    }

    /**
     * Platform Independent routine to get the start menu or program menu,
     * using folder type 1.
     * @returns A string representing the location of the start
     * menu or program programs directory.
     */
    public String getStartMenuPath()
    {
        this.cpp = this.getCPP();
        return this.cpp.getStartMenuPath(1);
    }

    /**
     * Platform Independent routine to get the start menu or program menu
     * for the given folder type.
     * @returns A string representing the location of the start
     * menu or program programs directory.
     */
    public String getStartMenuPath(int type)
    {
        this.cpp = this.getCPP();
        return this.cpp.getStartMenuPath(type);
    }

    /**
     * Return the home directory of the current Java user.
     * @returns A string representing the home directory of this
     * java user.
     */
    public static String getUserHome()
    {
        return System.getProperty("user.home");
    }

    /**
     * Return the user name of the user running this Java instance.
     * @returns A string representing the name of this java user. 
     */
    public static String getUserName()
    {
        return System.getProperty("user.name");
    }

    /**
     * Set the applet into this object and take its toolkit.
     */
    public void setApplet(BaseInstaller theGUI)
    {
        // applet and toolkit are static, so setting them through any instance affects beep and
        // getScreenSize on every instance. The cast throws ClassCastException if the installer is
        // not an Applet. Passing null clears the applet but keeps the previous toolkit.
        applet = theGUI;
        if (applet != null)
        {
            toolkit = ((Applet)applet).getToolkit();
        }
    }

    /**
     * Set the registry value described by the registry object.
     */
    public boolean setRegKeyValue(RegistryObject registryKey)
    {
        this.cpp = this.getCPP();
        return this.cpp.setRegKeyValue(registryKey);
    }
}
