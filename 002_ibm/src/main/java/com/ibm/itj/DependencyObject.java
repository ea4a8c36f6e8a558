package com.ibm.itj;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Vector;

/** <code>DependencyObject</code>
 * An individual dependency item for a <code>FileSet</code>.  The class
 * is used by <code>FileSet</code> to track dependencies.  The type of
 * dependency checking comes from the static "constants" in the class which
 * includes FILE, PROGRAM, or REGISTRY.
 *
 */

public class DependencyObject implements InstallObject 
{
  /** Static constant for file dependencies **/
  public static String FILE              = "FILE";
  /** Static constant for program dependencies **/
  static String PROGRAM                  = "PROGRAM";
  /** Static constant for registry dependencies **/
  public static String REGISTRY          = "REGISTRY";
  /** Static constant for dependency successful **/
  public static String PASSED            = "P";
  /** Static constant for dependency failure **/
  public static String FAILED            = "F";
  /** Static constant for dependency skipped **/
  public static String SKIP              = "S";
  /** Static constant for dependency not checked **/
  static String NOT_CHECKED              = "N";
  
  public String     type        = "";
  public InstallObject object      = null;
  public String OS            = "";
  public String install       = "";
  public String sinstall      = "";
  public String url           = "";
  public String installInfo   = "";
  public String desc          = "";
  public String   progName    = "";
  public String   progVer     = "";
  public String   fsName      = "";
  public String   fsVer       = "";
  public String   fileName    = "";
  public String   cmpValue    = "";
  private String registryRoot = "";
  public String   state       = NOT_CHECKED;

  // variables used during install/uninstall
  InputStream	  inputStream  = null;
  RandomAccessFile logStream   = null;
  // when false, the uninstall only proceeds if it is forced
  boolean uninstallAll = true; 
  long size           = 0;
  String comment      = "";

/** Constuctor of a <code>DependencyObject()</code> **/
  public DependencyObject()
  {
  }
  
/** Constuctor of a <code>DependencyObject()</code> with the DependencyObject
 * data coming from the RandomAccessFile log file
 * @param logStream RandomAccessFile stream for the log data
 *
 * @exception java.io.IOException if error reading the log file
 **/
  public DependencyObject(RandomAccessFile logStream) throws IOException
  {
    this.logStream = logStream;
    readFromLog();    
  }
  
/** Constuctor of a registry <code>DependencyObject()</code>
 * @param desc description of the entry
 * @param objID RegistryObject of the entry
 * @param cmpValue String of the value to compare to the registry value
 * @param os String of the OS type the dependency is for
 **/  
  public DependencyObject(String desc, RegistryObject objID,
                          String cmpValue, String os)
  {
    this.type = DependencyObject.REGISTRY;
    this.object = objID;
    this.desc = desc;
    if (this.desc.length() == 0)
      this.desc = objID.getKeyName();
    this.OS = os;
    this.cmpValue = cmpValue;
    initState(os);
  }
  
/** Constuctor of a file <code>DependencyObject()</code>
 * @param desc description of the entry
 * @param fileName String of the file of the entry
 * @param os String of the OS type the dependency is for
 **/
  public DependencyObject(String desc, String fileName, String os) 
  {
    this.type = DependencyObject.FILE;
    this.fileName = fileName;
    this.desc = desc;
    if ( this.desc.length() == 0)
      this.desc = "File "+fileName;
    this.OS = os;
    initState(os);
  }
  
/** Constuctor of a program <code>DependencyObject()</code>
 * @param desc description of the entry
 * @param progName String of program name of the entry
 * @param progVer String of the program version number of the entry
 * @param fsName String of the FileSet name of the entry
 * @param fsVer String of the FileSet version of the entry
 * @param os String of the OS type the dependency is for
 * @param install String of the install script file for the program
 * @param sinstall String of the silent install script file for the program
 * @param url String of the program download web url
 **/
  public DependencyObject(String desc, String progName, String progVer, 
                          String fsName, String fsVer, String os,
                          String install, String sinstall, String url) 
  {
    this.type = DependencyObject.PROGRAM;
    this.progName = progName;
    this.progVer = progVer;
    this.fsName = fsName;
    this.fsVer = fsVer;
    this.OS = os;
    this.desc = desc;
    if ( desc.length() == 0) {
      this.desc = progName+" "+progVer;
      String tmpfsName = " - "+fsName+" "+fsVer;
      if (tmpfsName.length() > 4)
      this.desc += tmpfsName;
    }
    this.install = install;
    this.sinstall = sinstall;
    this.url = url;
    initState(os);
  }
  
/** Method called if class should uninstall itself.
 * The method get called at the start of uninstall to verify that the
 * class should physically get uninstalled.
 * @return boolean true if it should be uninstalled
 **/
  public boolean doUninstall(boolean force) {
    if (!force && !uninstallAll)
      return false;
    return true;
  }
  
/** Returns the String of the comment field
 * @return String of the comment associated with this object
 **/
  public String getComment()
  {
    return this.comment;
  }
  
/** Returns the String of the value to compare to in the registry object
 * @return String of the compare value in the String for the registry check
 **/
  public String getCompareValue()
  {
    return this.cmpValue;
  }
  
/** Returns the String of the FileSet Name field during a program install
 * @return String of the FileSet Name when installing/check programs
 **/
  public String getComponentName()
  {
    return this.fsName;
  }
  
/** Returns the String of the FileSet Version field during a program install
 * @return String of the FileSet Version when installing/check programs
 **/
  public String getComponentVersion()
  {
    return this.fsVer;
  }
  
/** Returns the String of the long description field
 * @return String of the description of this class
 **/
  public String getDescription()
  {
    return this.desc;
  }
/** Returns the String of the file name field
 * @return String of the filename used in the dependency class
 **/
  public String getFileName()
  {
    return this.fileName;
  }

/** Returns the InputStream for data reading during installs/uninstalls
 * if one is used by the class
 * @return <code>InputStream</code> of the current used stream
 **/
  public InputStream getInputStream()
  {
    return inputStream;
  }

/** Returns the String of information on installing the program.  The object
 * must be a program dependency for this to be used.
 * @return String information on installing the program
 **/
  public String getInstallInfo()
  {
    return installInfo;
  }

/** Returns the String of the script to be used to install the program.  The
 * object must be a program dependency for this to have to be used
 * @return String of the filepath to the script to install the program
 **/
  public String getInstallScript()
  {
    return install;
  }

/** Returns the RandomAccessFile for log data reading during installs/uninstalls
 * if one is used by the class
 * @return <code>RandomAccessFile</code> of the current used stream
 **/
  public RandomAccessFile getLogOutputStream()
  {
    return logStream;
  }
  
/** Returns the InstallObject object
 * @return <code>InstallObject</code> object used in this dependency class
 **/
  public InstallObject getObject()
  {
    return object;
  }
  
/** Returns the String value of which OS the dependency is for
 * @return String of the OS this class is for
 **/  
  public String getOS()
  {
    return OS;
  }  
  
/** Returns the String of the program/interest name for dependency check 
 * or installing
 * @return String of the program name
 **/
  public String getProgramName()
  {
    return progName;
  }
  
/** Returns the String of the program version number during a program install
 * @return String of the program version for installs/check
 **/
  public String getProgramVersion()
  {
    return progVer;
  }
  
/** Returns the String of the script to be used to silent install the program.  The
 * object must be a program dependency for this to have to be used
 * @return String of the filepath to the script to silent install the program
 **/
  public String getSilentInstallScript()
  {
    return sinstall;
  }
  
/** Returns the long of the hard disk size required for the object
 * @return long of the hard disk size required for the object
 **/
  public long getSize()
  {
    return this.size;
  }
/** Returns the String of the state of the dependency fulfillment.
 * @return String of the object's dependency state
 **/
  
  public String getState()
  {
    return state;
  }

/** Returns the String of the type of dependency to check
 * @return String of the type of dependency object
 **/

  public String getType()
  {
    return this.type;
  }

/** Returns the String of the web url of program to be downloaded.
 * The object must be a program dependency for this to have to be used.
 * @return String of the web url to download the program
 **/
  public String getURL()
  {
    return url;
  }


/** Sets the initial state of the dependency object: skipped if it is
 * for another OS, otherwise not checked
 **/
  
  private void initState(String OSStr)
  {
    String oStr = System.getProperty("os.name");
    if ((OSStr.length() == 0) || (OSStr.equalsIgnoreCase(oStr)) ||
        ((OSStr.equalsIgnoreCase("WIN32") && oStr.startsWith("Win"))) )
      this.state = NOT_CHECKED;
    else
      this.state = SKIP;
    
  }
  
/** Installs dependency information for created FileSets.  Used to
 * keep track of the dependency information for created FileSets
 *
 * @return boolean false if the dependency is skipped, else true
 **/
  public boolean install(FileSet fs)
  {
    if (this.state.equals(SKIP))
      return false;
  	if (this.type.equals(PROGRAM)) {
  	  registryRoot = "Software\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\"+
                    fs.uninstallName+"\\"+fs.fileSetName+" "+fs.fileSetVer;
  	  RegistryObject ro = new RegistryObject();
  	  ro.setKeyRoot(-2147483646); // HKEY_LOCAL_MACHINE
  	  ro.setKeyName(registryRoot+"\\Dependency\\"+progName+"\\Version");
  	  ro.setKeyValue(progVer);
  	  ro.setValue();
  	  if (fsName.length() > 0) {
        ro.setKeyName(registryRoot+"\\Dependency\\"+progName+"\\"+fsName+"\\Version");
        ro.setKeyValue(fsVer);
        ro.setValue();
  	  }
  	}
    return true;
  }

/** Checks to see if the dependency is installed correctly.
 * @return boolean true if dependencies from fileset installed ok, else false
 **/
  public boolean isInstalled()
  {
		Vector obj = new Vector();
		obj.addElement(this);
		if (Jfile.getCPP().checkDependencies(obj).size() == 0)
		  return true;
		return false;
  }
  
/** DependencyObject Log Data Processing  
 * Reads in this classes data from a log file
 * @exception java.io.IOException if error occurs reading the log file
 **/
  public void readFromLog() throws IOException
  {
    int num = logStream.readInt();
    String s = "";
    for (int i=0; i< num; i++) {
      s = logStream.readLine();
      if (s.equals("uT")) {
        this.type = logStream.readUTF();
      }
      else if (s.equals("uO")) {
        this.OS = logStream.readUTF();
      }
      else if (s.equals("uI")) {
        this.install = logStream.readUTF();
      }
      else if (s.equals("uSI")) {
        this.sinstall = logStream.readUTF();
      }
      else if (s.equals("uII")) {
        this.installInfo = logStream.readUTF();
      }
      else if (s.equals("uU")) {
        this.url = logStream.readUTF();
      }
      else if (s.equals("uD")) {
        this.desc = logStream.readUTF();
      }
      else if (s.equals("uP")) {
        this.progName = logStream.readUTF();
      }
      else if (s.equals("uV")) {
        this.progVer = logStream.readUTF();
      }
      else if (s.equals("uFN")) {
        this.fsName = logStream.readUTF();
      }
      else if (s.equals("uFV")) {
        this.fsVer = logStream.readUTF();
      }
      else if (s.equals("uF")) {
        this.fileName = logStream.readUTF();
      }
      else if (s.equals("uC")) {
        this.cmpValue = logStream.readUTF();
      }
      else if (s.equals("uS")) {
        this.state = logStream.readUTF();
      }
      else if (s.equals("uR")) {
        this.registryRoot = logStream.readUTF();
      }
      else if (s.equals("sOB")) {
        String objClass = new String(logStream.readLine());
        if (objClass.length() > 0) {
          object = null;
          try {
            object = (InstallObject)Class.forName(objClass).newInstance();
            object.readFromLog(logStream);
          }
          catch (Exception e) {
            Jfile.log(TEXT.get("Uninstall.logError")+this.type
                +"="+objClass);
            System.out.println("DependencyObject OOPS: Error reading object "+objClass);
          }
        }
      }
      else if (s.equals("sT")) {
        this.type = logStream.readLine();
      }
      else if (s.equals("sO")) {
        this.OS = logStream.readLine();
      }
      else if (s.equals("sI")) {
        this.install = logStream.readLine();
      }
      else if (s.equals("sSI")) {
        this.sinstall = logStream.readLine();
      }
      else if (s.equals("sII")) {
        this.installInfo = logStream.readLine();
      }
      else if (s.equals("sU")) {
        this.url = logStream.readLine();
      }
      else if (s.equals("sD")) {
        this.desc = logStream.readLine();
      }
      else if (s.equals("sP")) {
        this.progName = logStream.readLine();
      }
      else if (s.equals("sV")) {
        this.progVer = logStream.readLine();
      }
      else if (s.equals("sFN")) {
        this.fsName = logStream.readLine();
      }
      else if (s.equals("sFV")) {
        this.fsVer = logStream.readLine();
      }
      else if (s.equals("sF")) {
        this.fileName = logStream.readLine();
      }
      else if (s.equals("sC")) {
        this.cmpValue = logStream.readLine();
      }
      else if (s.equals("sS")) {
        this.state = logStream.readLine();
      }
      else if (s.equals("sR")) {
        this.registryRoot = logStream.readLine();
      }
      else if (s.charAt(0) == 'u')
        logStream.readUTF();
      else if (s.charAt(0) == 's')
        logStream.readLine();
      else if (s.charAt(0) == 'i')
        logStream.readInt();
      else if (s.charAt(0) == 'l')
        logStream.readLong();
    }
  }

/** DependencyObject Log Data Processing  
 * Reads in this classes data from a log file
 * @param logStream RandomAccessFile stream from which to read the
 *        data from
 * @exception java.io.IOException if error occurs reading the log file
 **/  
  public void readFromLog(RandomAccessFile logStream) throws IOException
  {
    this.logStream = logStream;
    readFromLog();
  }
  
/** Sets the String of the comment field
 * @param comment String comment assocated with this object
 **/
  public void setComment(String comment)
  {
    this.comment = comment;
  }
  
/** Sets the String of the cmpValue field
 * @param cmpValue String of the compare value for the registry check
 **/
  public void setCompareValue(String cmpValue)
  {
    this.cmpValue = cmpValue;
  }
  
/** Sets the String of the FileSet Name field during a program install
 * @param fsName String of the FileSet Name when installing/check programs
 **/
  public void setComponentName(String fsName)
  {
    this.fsName = fsName;
  }
  
/** Sets the String of the FileSet Version field during a program install
 * @param fsVer String of the FileSet Version when installing/check programs
 **/
  public void setComponentVersion(String fsVer)
  {
    this.fsVer = fsVer;
  }
  
/** Sets the String of the long description field
 * @param desc String of the description of this class
 **/
  public void setDescription(String desc)
  {
    this.desc = desc;
  }
  
/** Sets the String of the file field
 * @param fileName String of the file used in the dependency class
 **/
  public void setFileName(String fileName)
  {
    this.fileName = fileName;
  }

/** Sets the InputStream used during for installs/uninstalls
 * @param is <code>InputStream</code> for data reading
 **/
  public void setInputStream(InputStream is)
  {
    this.inputStream = is;
  }

/** Sets the String of information on installing the program.
 * @param installInfo String information on installing the program
 **/
  public void setInstallInfo(String installInfo)
  {
    this.installInfo = installInfo;
  }
  
/** Sets the String of the script to be used to install the program.
 * @param install String of the filepath to the script to install the program
 **/
  public void setInstallScript(String install)
  {
    this.install = install;
  }
  
/** DependencyObject Log Data Processing  
 * Sets the RandomAccessFile object for inputting or outputting data of this
 * class
 * @param output <code>RandomAccessFile</code> to send data to or read from
 **/
  public void setLogOutputStream(RandomAccessFile output)
  {
    logStream = output;
  }
  
/** Sets the InstallObject object
 * @param obj <code>InstallObject</code> object used in this dependency class
 **/
  public void setObject(InstallObject obj)
  {
    this.object = obj;
  }
  
/** Sets the String value of which OS the dependency is for
 * @param OS String of the OS this class is for
 **/  
  public void setOS(String OS)
  {
    this.OS = OS;
  }  
  
/** Sets the String of the program name for dependency installation
 * @param progName String of the program name
 **/
  public void setProgramName(String progName)
  {
    this.progName = progName;
  }
  
/** Sets the String of the program version number during a program install
 * @param progVer String of the program version for installs/check
 **/
  public void setProgramVersion(String progVer)
  {
    this.progVer = progVer;
  }
  
/** Sets the String of the script to be used to silent install the program.
 * @param sinstall String of the filepath to the script to silent install the program
 **/
  public void setSilentInstallScript(String sinstall)
  {
    this.sinstall = sinstall;
  }
  
/** Sets the long of the hard disk size required for the object
 * @param size long of the hard disk size required for the object
 **/
  public void setSize(long size)
  {
    this.size = size;
  }

/** Sets the String of the state of the dependency fulfillment.
 * @param state String of the object's dependency state
 **/
  
  public void setState(String state)
  {
    this.state = state;
  }

/** Sets the String of the type of dependency to check
 * @param type String of the type of dependency object
 **/
  
  public void setType(String type)
  {
    this.type = type;
  }
 
/** Sets the String of the web url of program to be downloaded.
 * The object must be a program dependency for this to have to be used.
 * @param url String of the web url to download the program
 **/
  public void setURL(String url)
  {
    this.url = url;
  }
  
/** Returns a string printable format of the object
 * @return String printable formatted version of the object
 **/
  public String toString()
  {
    String str = "Dependency:\n"+
                 "type="+type+","+
                 "OS="+OS+","+
                 "install="+install+","+
                 "desc="+desc+","+
                 "progName="+progName+","+
                 "progVer="+progVer+","+
                 "fsName="+fsName+","+
                 "fsVer="+fsVer+","+
                 "fileName="+fileName+","+
                 "cmpValue="+cmpValue+","+
                 "state="+state+","+
                 "object="; 
    if (object == null)
      str += object;
    else
      str += "\n     "+object.toString();
    return str;
  }
  
/** Uninstalls a fileset 
 *
 * @return boolean true if program dependency keys were removed, else false
 **/
  public boolean uninstall(FileSet fs)
  {
    return uninstall(fs, true);
  }
  
/** Uninstalls a fileset 
 *
 * @return boolean true if program dependency keys were removed, else false
 **/
  public boolean uninstall(FileSet fs, boolean force)
  {
    // verify that data should be uninstalled
    if (!doUninstall(force))
      return false;
    // skipped during install, so skip the uninstall too
    if (this.state.equals(SKIP))
      return false;

    if (this.type.equals(PROGRAM)) {
      if (registryRoot == null)
        return false;
      if (registryRoot.length() == 0)
        return false;
      RegistryObject ro = new RegistryObject();
  	  ro.setKeyRoot(-2147483646); // HKEY_LOCAL_MACHINE
      // delete the version keys
      if (fsName.length() > 0) {
        ro.setKeyName(registryRoot+"\\Dependency\\"+progName+"\\"+fsName+"\\Version");
        ro.delete();
        ro.setKeyName(registryRoot+"\\Dependency\\"+progName+"\\"+fsName);
        ro.delete();
      }
      ro.setKeyName(registryRoot+"\\Dependency\\"+progName+"\\Version");
      ro.delete();
      // delete program key
      ro.setKeyName(registryRoot+"\\Dependency\\"+progName);
      ro.delete();
      // delete dependency key
      ro.setKeyName(registryRoot+"\\Dependency");
      ro.delete();
      
      return true;
    }
    return false;
  }
  
/** DependencyObject Log Data Processing  
 * Writes out the class data to a log file
 * @exception java.io.IOException if error occurs during writing the log file
 **/
  public void writeToLog() throws IOException
  {
    logStream.writeBytes("DependencyObject\n");
    int num = 16;
    logStream.writeInt(num);
    logStream.writeBytes("uT\n");
    logStream.writeUTF(type);
    logStream.writeBytes("uO\n");
    logStream.writeUTF(OS);
    logStream.writeBytes("uI\n");
    logStream.writeUTF(install);
    logStream.writeBytes("uSI\n");
    logStream.writeUTF(sinstall);
    logStream.writeBytes("uU\n");
    logStream.writeUTF(url);
    logStream.writeBytes("uII\n");
    logStream.writeUTF(installInfo);
    logStream.writeBytes("uD\n");
    logStream.writeUTF(desc);
    logStream.writeBytes("uP\n");
    logStream.writeUTF(progName);
    logStream.writeBytes("uV\n");
    logStream.writeUTF(progVer);
    logStream.writeBytes("uFN\n");
    logStream.writeUTF(fsName);
    logStream.writeBytes("uFV\n");
    logStream.writeUTF(fsVer);
    logStream.writeBytes("uF\n");
    logStream.writeUTF(fileName);
    logStream.writeBytes("uC\n");
    logStream.writeUTF(cmpValue);
    logStream.writeBytes("uS\n");
    logStream.writeUTF(state);
    logStream.writeBytes("uR\n");
    logStream.writeUTF(registryRoot);

    logStream.writeBytes("sOB\n");
    if (object != null)
      object.writeToLog(logStream);
    else
      logStream.writeBytes("\n");
  }

/** DependencyObject Log Data Processing  
 * Writes out the class data to a log file
 * @param logStream RandomAccessFile stream from which to write the
 *        data to
 * @exception java.io.IOException if error occurs during writing to the log file
 **/  
  public void writeToLog(RandomAccessFile logStream) throws IOException
  {
    this.logStream = logStream;
    writeToLog();
  }
  
}
