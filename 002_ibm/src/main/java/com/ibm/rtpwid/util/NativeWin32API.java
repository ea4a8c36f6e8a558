/*
 * Exposes Win32 operations to Java as native methods on instances of this class. They are backed
 * by one of two native libraries, which the static initializer picks from os.name before any
 * method can run. The only Java-side logic besides that choice is jDisableAutoPlay(Window), which
 * turns an AWT window into an int handle through NativeWindowHandle and forwards it to the int
 * overload. Everything else is named int constants that callers pass in or compare against: status
 * values, registry root IDs, service start types, exists-handling options, trace outputs and
 * language codes. The class has no fields of its own, so calls share no Java-side state.
 */
package com.ibm.rtpwid.util;

import java.awt.Window;

/**
 *
 *  Class used to wrap native Win32 OS functions.
 */
public class NativeWin32API
{
	/**
	 * Runs once, when the class is first initialized, so the library is loaded before any native
	 * method below can be linked; if System.loadLibrary cannot find the chosen library it throws
	 * UnsatisfiedLinkError and the class fails to initialize.
	 */
	static
	{
		// NT-based systems load the Unicode library.
		String strOSName = System.getProperty("os.name");
		// The lowercased name is tested. A name containing "nt", or a Windows name other than 95, 98
		// and Me, selects IBMWin32u, while a null os.name or any other name selects IBMWin32.
		String strLower = (strOSName == null) ? "" : strOSName.toLowerCase();
		// Traced: "Windows 98" becomes "windows 98", which contains "98", so IBMWin32 is loaded;
		// "Windows XP" starts with "windows" and has no 95, 98 or " me", so IBMWin32u is loaded;
		// "Linux" matches neither test and gets IBMWin32.
		if (strLower.indexOf("nt") !=-1 || (strLower.startsWith("windows")
				&& strLower.indexOf("95") == -1 && strLower.indexOf("98") == -1 && !strLower.endsWith(" me")))
			System.loadLibrary("IBMWin32u");
		else System.loadLibrary("IBMWin32");
	}
	
/**
 * The natives are instance methods, so a caller first creates a NativeWin32API (as
 * OSUtil.loadResourceBundle does) and then calls through it; the JVM links each one on its first
 * call.
 */
public native void jSetTraceLevel(int jLevel);
public native void jSetTraceOutputType(int jType);
public native int jIsVolumeNTFS(String jPath);

/**
 * The 95/98 values sit at 0 to 2 and the NT-line values at 10 to 12, leaving a gap between the two
 * groups.
 */
public static final int Win95		= 0;
public static final int Win95OSR2	= 1;
public static final int Win98 		= 2;
public static final int WinNT351	= 10;
public static final int WinNT40 	= 11;
public static final int Win2K		= 12;

public native int jGetWindowsVersion();
public native int jGetOSLanguage();
public native String jGetRegisteredCompany();
public native String jGetRegisteredOwner();
public native int jRebootWindows();
/**
 * Like several natives here, the flag argument is an int rather than a boolean, so callers pass 0
 * or non-zero values explicitly.
 */
public native int jKillProcess(int jPID, int jShowDebug);
public native int jRemoveStrFromSysEnvVar(String jKey, String jStrToRemove);
public native int jSendApplicationBroadcastMessage(int jMsgID);
public native int jBroadcastMessage(int jSendTo, int jMsgID, int jLParam);
public native int jBroadcastMessageString(int jSendTo, int jMsgID, String jStr);

public native int jTerminateApplication(String jWndName);

public native String jGetShortPathFromLongPath(String jLongPath);
public native String jGetCurrentUser();
public native int jCreateUserID(String jNameID, String jGroupID);
public native int jAddUserIDToLocalGroup(String jName, String jGroupID);
public native String jGetAdministratorsGroupString();
public native int jSetCurrentProcSysEnvVar(String jKey, String jValue);
public native String jGetCurrentProcSysEnvVar(String jKey);

public native int jDisableAutoPlay(int jhWnd);
/**
 * A fresh NativeWindowHandle is built on every call, but its handle cache is static, so the
 * window's native handle is looked up only once per peer; if getHwnd fails it prints the stack
 * trace and returns -1, which is passed on to the native overload unchanged.
 */
public int jDisableAutoPlay(Window jWnd)
{	return jDisableAutoPlay( (new NativeWindowHandle()).getHwnd(jWnd) );	}

/**
 * Takes no window argument, unlike jDisableAutoPlay, so it identifies nothing about which window
 * to re-enable.
 */
public native int jEnableAutoPlay();
public native int jCaughtAutoPlayMessage();


public native int jGetSysPhysicalMemory();
public native int jGetNumSystemColors();
public native int jDoesProcessHaveAdminAuthority();
public native int jDoesCurrentUserHaveAdminAuthority();

public native int jDisablePrivilege(String jPrivName);
public native int jEnablePrivilege(String jPrivName);

/**
 * Status values form one contiguous range from -36 up to 1, where 1 is the only positive value and
 * 0 is the general failure, so every failure value is 0 or below.
 */
public final static int WIN_API_SUBSTR_NOT_FOUND	     		= -36;
public final static int WIN_API_FILE_SYSTEM_QUERY_FAILED 		= -35;
public final static int WIN_API_SCM_LOCK_FAILED 				= -34;
public final static int WIN_API_SCM_CONNECT_FAILED				= -33;
public final static int WIN_API_NO_ADMIN_AUTHORITY               = -32;
public final static int WIN_API_CLOSE_KEY_FAILED                 = -31;
public final static int WIN_API_MEM_ALLOC_FAILED                 = -30;
public final static int WIN_API_OPEN_KEY_FAILED                  = -29;
public final static int WIN_API_INVALID_HIVE                     = -28;
public final static int WIN_API_FREE_MEM_FAILED                  = -27;
public final static int WIN_API_CREATE_WORLD_SID_FAILED          = -26;
public final static int WIN_API_SET_CURRENT_DIR_FAILED           = -25;
public final static int WIN_API_GET_CURRENT_DIR_FAILED           = -24;
public final static int WIN_API_NO_SECURITY                      = -23;
public final static int WIN_API_DELETE_SERVICE_FAILED 			= -22;
public final static int WIN_API_SERVICE_EXISTS		                = -21;
public final static int WIN_API_CREATE_SERVICE_FAILED 			= -20;
public final static int WIN_API_OPEN_SERVICE_FAILED     			= -19;
public final static int WIN_API_SERVICE_NOT_RUNNING     			= -18;
public final static int WIN_API_CHANGE_SERVICE_FAILED   			= -17;
public final static int WIN_API_START_SERVICE_FAILED    			= -16;
public final static int WIN_API_STOP_SERVICE_FAILED              = -15;

public final static int WIN_API_QUERY_SERVICE_FAILED             = -14;
public final static int WIN_API_WINDOWS_REGISTRY_FAILURE         = -13;
public final static int WIN_API_BAD_PARAMS_TO_FUNCTION           = -12;
public final static int WIN_API_FILE_LINE_NOT_FOUND              = -11;
public final static int WIN_API_FILE_WRITE_ERROR                 = -10;
public final static int WIN_API_FILE_READ_ERROR                  = -9;
public final static int WIN_API_MALLOC_FAILURE                   = -8;
public final static int WIN_API_OPEN_FILE_ERROR                  = -7;
public final static int WIN_API_FILE_NOT_FOUND                   = -6;
public final static int WIN_API_CREATE_PROCESS_FAILED            = -5;
public final static int WIN_API_INTERNAL_POINTER_ERROR           = -4;
public final static int WIN_API_INSTALL98_DLL_NOT_FOUND  		= -3;
public final static int WIN_API_INSTALLNT_DLL_NOT_FOUND   		= -2;
public final static int WIN_API_FUNCTION_NOT_SUPPORTED           = -1;
public final static int WIN_API_GENERAL_FAILURE                  = 0;
public final static int WIN_API_SUCCESS                          = 1;

/**
 * jIsDirectory and jIsDir are int flags, matching the int-for-boolean style of the other natives.
 */
public native int jChangeEveryoneACEToRead(String jPath, int jIsDirectory);
public native int jChangeEveryoneACEToReadInDirTree(String jTopLevelDir);
public native int jChangeEveryoneRegACEToRead(int jRootKey);
public native int jChangeEveryoneRegACEToReadInHive(String jKey, String jSubKey);
public native int jDeleteEveryoneAce(String jPath);
public native int jRemoveEveryoneAceFromDirTree(String jTopLevelDir);
public native int jAddSystemAndAdminAce(String jPath, int jIsDir);
public native int jAddAdminAce(String jPath, int jIsDir);
public native int jVerifyUserIDOnLocalSystem(String jUserID);
public native int jVerifyUserIDAndPassword(String jUserID, String jPassword);
public native int jIsVolumeSecure(String jPath);
/**
 * The service natives come in two families: one takes an INF file name plus a short file name, the
 * other takes only the service name.
 */
public native int jStopOneInfService(String jInfFilename, String jShortFilename);
public native int jStopServiceByName(String jServiceName);
public native int jStartOneInfService(String jInfFilename, String jShortFilename);
public native int jStartServiceByName(String jServiceName);
public native int jQueryOneInfService(String jInfFilename, String jShortFilename);
public native int jQueryServiceByName(String jServiceName);
public native int jSetStartupOfOneInfService(String jInfFilename, String jShortFilename, int jAutostart);
public native int jSetServiceAutostarted(String jShortFilename, int jAutostart);
public native int jRemoveServiceByName(String jServiceName);
public native int jRemoveOneInfService(String jInfFilename, String jShortFilename);

/**
 * Start types run from 0 to 4; jInstallOneInfService receives one of them through its
 * jStartupOptions argument.
 */
public final static int SERVICE_BOOT_START    	= 0x00;
public final static int SERVICE_SYSTEM_START  	= 0x01;
public final static int SERVICE_AUTO_START    	= 0x02;
public final static int SERVICE_DEMAND_START	= 0x03;
public final static int SERVICE_DISABLED      	= 0x04;
/**
 * The start type is the fourth argument, after the INF file, short file name and long file name
 * strings.
 */
public native int jInstallOneInfService(String jInfFilename, String jShortFilename,
									 String jLongFilename, int jStartupOptions);


/********************
* Utility functions *
********************/
public native long jGetDriveFreeSpace(String jDriveName);
/**
 * Takes the same drive-name string as jGetDriveFreeSpace, which is the one native here that
 * returns a long rather than an int or String.
 */
public native int jIsFixedDriveWriteable(String jDriveName);
public native String jGetWindowsTempDirectory();
public native String jGetApplicationDirectory();

public native int jDeleteAllDirectoryFiles(String jDirName, String jWildcard);
public native int jDeleteSpecificFile(String jFilename);
public native int jDeleteDirectory(String jDirName);
/**
 * Takes a directory name like jDeleteDirectory, but its name ties the removal to the next reboot
 * rather than the call itself.
 */
public native int jRemoveDirectoryAfterReboot(String jDirName);

public native String jGetFileVersion(String jFileName);
public native String jGetFileCreationDateGMT(String jFileName);



/***********************
* Registry retrieval   *
***********************/	   
public final static int HaltIfServiceExists    = 0x00;
/**
 * Paired with HaltIfServiceExists (0); together they are the two named choices for what to do when
 * a service already exists.
 */
public final static int ReplaceIfServiceExists = 0x01;

/**
 * Root IDs are the small values 1 to 5, and every registry native below takes one of them as
 * jRootKeyID; no root constant uses 0.
 */
public final static int HKEY_LOCAL_MACHINE	= 0x01;
public final static int HKEY_CLASSES_ROOT   = 0x02;
public final static int HKEY_USERS    		= 0x03;
public final static int HKEY_CURRENT_USER  	= 0x04;
public final static int HKEY_CURRENT_CONFIG	= 0x05;


/**
 * Has the same parameter list as jSetRegistryStringValueReg below, so the two differ only in name
 * here.
 */
public native int jSetRegistryStringValue(int jRootKeyID, String jSubkey, 
                                         String jValName, String jValData);
public native int jSetRegistryStringValueReg(int jRootKeyID, String jSubkey, 
                                         String jValName, String jValData);
public native int jSetRegistryIntValue(int jRootKeyID, String jSubkey, 
                                  	  String jValName, int jValData);
public native int jDeleteRegistryValue(int jRootKeyID, String jSubkey, String jValName);
public native String jGetRegistryStringValue(int jRootKeyID, String jSubkey, String jValName);
public native int jGetRegistryIntValue(int jRootKeyID, String jSubkey, String jValName);
/**
 * Works with jGetChildNodeName, which takes the same root and subkey plus an int index, so child
 * keys are listed by asking for the count and then asking for names by index.
 */
public native int jGetNumChildNodes(int jRootKeyID, String jSubkey);
public native String jGetChildNodeName(int jRootKeyID, String jSubkey, int jIndex);
public native int jDeleteRegistryKey(int jRootKeyID, String jKey);
public native int jDoesRegistryKeyExist(int jRootKeyID, String jKey);
public native int jCreateRegistryKey(int jRootKeyID, String jKey);
public native int jCreateVolatileRegistryKey(int jRootKeyID, String jKey);
/**
 * jSaveRegistryKey and jRestoreRegistryKey take the same root, key and file-name arguments, so a
 * key can be written to a file and later restored from that file.
 */
public native int jSaveRegistryKey(int jRootKeyID, String jKey, String jFilename);
public native int jRestoreRegistryKey(int jRootKeyID, String jKey, String jFilename);

/*************************************************
* Tracing options											*
*************************************************/
public final static int TRACE_SCREEN    = 0x00;
/**
 * Paired with TRACE_SCREEN (0); these are the two output types for the int that
 * jSetTraceOutputType takes.
 */
public final static int TRACE_FILE 		 = 0x01;

/*************************************************
* Language and country codes                     * 
*************************************************/
public final static int IBM_LANG_US						 = 0x01;
/**
 * Language codes run from 1 to 0x16 with no gaps; OSUtil compares jGetOSLanguage's result with
 * IBM_LANG_SLOVENIAN, which is the last code in the range.
 */
public final static int IBM_LANG_CHINESE_TRAD		 = 0x02;
public final static int IBM_LANG_CHINESE_SIMP		 = 0x03;
public final static int IBM_LANG_SPANISH				 = 0x04;
public final static int IBM_LANG_FRENCH				 = 0x05;
public final static int IBM_LANG_GERMAN		 		 = 0x06;
public final static int IBM_LANG_ITALIAN			    = 0x07;
public final static int IBM_LANG_JAPANESE			    = 0x08;
public final static int IBM_LANG_KOREAN				 = 0x09;
public final static int IBM_LANG_PORTUGUESE		    = 0x0A;
public final static int IBM_LANG_PORTUGUESE_BRAZILIAN = 0x0B;
public final static int IBM_LANG_DANISH		 = 0x0C;
public final static int IBM_LANG_TURKISH			    = 0x0D;
public final static int IBM_LANG_SWEDISH			    = 0x0E;
public final static int IBM_LANG_RUSSIAN			    = 0x0F;
public final static int IBM_LANG_POLISH			    = 0x10;
public final static int IBM_LANG_DUTCH			    = 0x11;
public final static int IBM_LANG_NORWEGIAN		    = 0x12;
public final static int IBM_LANG_HUNGARIAN		    = 0x13;
public final static int IBM_LANG_FINNISH			    = 0x14;
public final static int IBM_LANG_CZECH			    = 0x15;
public final static int IBM_LANG_SLOVENIAN		    = 0x16;
}
