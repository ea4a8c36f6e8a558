/*
 * Supplies a default Unix-style platform layer. Folder, install and uninstall calls return fixed
 * results, registry calls delegate to a new RegistryDB each time, and drive and file queries go
 * through java.io.File and java.nio.file. Shell work is done by writing a script and running it
 * with RunExec: createUninstallFile writes a launcher into the uninstall directory, and
 * setPermissions writes chown and chmod lines to a temporary script run by sh. The uninstall
 * directory is a static field shared by every instance.
 */
package com.ibm.itj;

import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

class CPPDefault implements CPP
{
  /**
   * Shared by every instance; null until setUninstallDirectory or the first getUninstallDirectory
   * call fills it.
   */
  static String unDir = null;
  public String uninstallFileName = "juninst";
  public String uninstallVM = "java";

  public Vector checkDependencies(Vector list)
  {
    return new Vector();
  }

  public String completeBatchFileName(String batchFile)
  {
    return batchFile;
  }

  public boolean createFolder(FolderObject obj)
  {
    return false;
  }

  public String createUninstallFile() {
    String fs = File.separator;
    String ps = File.pathSeparator;
    // The directory must end with a separator: the file name is appended directly and the cd line
    // drops its last character, so "/usr/bin/" becomes cd "/usr/bin".
    String uninstallDir = getUninstallDirectory();
    try {
      DataOutputStream ostream = 
        new DataOutputStream(
          new FileOutputStream(uninstallDir + uninstallFileName));
      String uninstallJar = 
        uninstallDir+"uinstall.jar"+ps+System.getProperty("java.class.path");
      ostream.writeBytes("cd \""+uninstallDir.substring(0, uninstallDir.length()-1)+"\"\n");
      ostream.writeBytes(uninstallVM+" -classpath \""+uninstallJar+"\" Uninstaller $1 $2 $3\n");
      ostream.close();
    }
    catch(IOException e) {
      // On a write failure the message is printed and null is returned before any chmod runs.
      System.out.println(TEXT.get("FileSet.createUninstallError"));
      return null;
    }

    RunExec run = new RunExec();
    // Mode 755 lets every user read and run the script; the returned path is the same file.
    run.execGetOutput("chmod -R 755 "+uninstallDir+uninstallFileName);
    return uninstallDir+uninstallFileName;
  }

  public boolean deleteFolder(FolderObject obj)
  {
    return false;
  }

  public boolean deleteRegKey(RegistryObject key)
  {
    return new RegistryDB().deleteRegKey(key);
  }

  public Vector findJDKs()
  {
    // Only one entry is returned, describing the JVM this code runs in.
    Vector jdks = new Vector();
    Hashtable h = new Hashtable();
    h.put("Vendor", System.getProperty("java.vendor"));
    h.put("Version", System.getProperty("java.version"));
    h.put("Home", System.getProperty("java.home"));
    jdks.addElement(h);
    return jdks;
  }

  // wraps the text in single quotes so the shell takes it as one literal word
  private String fixFileName (String fileName) {
    StringBuffer fixedName = new StringBuffer ("'");
    for (int i = 0; i < fileName.length(); i++) {
      char c = fileName.charAt (i);
      // Each embedded quote becomes '\'' which ends the quoted run, adds an escaped quote and
      // reopens it, so it's turns into 'it'\''s'.
      if (c == '\'')
        fixedName.append ("'\\''");
      else
        fixedName.append (c);
    }
    fixedName.append ('\'');
    return fixedName.toString();
  }
  
  public String formEnvironmentVariable(String name, String value) {
    return "export "+name+"="+value;
  }

  public long getBlockSize(String file)
  {
    return 4096;
  }

  public double getDiskFreeSpace(String drive)
  {
    // File.getUsableSpace gives 0 when the path does not name a partition.
    return new File(drive).getUsableSpace();
  }

  public String getDriveFormat(String drive)
  {
    try {
      return Files.getFileStore(Paths.get(drive)).type();
    }
    catch (Exception e) {
      return "";
    }
  }

  public Vector getDrives()
  {
    Vector drives = new Vector();
    File[] roots = File.listRoots();
    for (int i = 0; i < roots.length; i++)
      drives.addElement(new DriveObject(roots[i].getPath()));
    return drives;
  }
  public int getDriveType(String drive) {
    return new File(drive).exists() ? DriveObject.FIXED : DriveObject.UNKNOWN;
  }

  // the name is matched without regard to case, as callers ask for "user" or a lower-cased name;
  // "" when it is not set
  public String getEnvironmentVariable(String name) {
    String value = System.getenv(name);
    // The exact name is tried first; the loop runs only while nothing is found and stops at the
    // first case-insensitive match, so "user" finds USER.
    for (Iterator i = System.getenv().keySet().iterator(); value == null && i.hasNext(); ) {
      String key = (String) i.next();
      if (key.equalsIgnoreCase(name))
        value = System.getenv(key);
    }
    return value == null ? "" : value;
  }

  public Vector getFolderList(int source)
  {
    return new Vector();
  }

  public boolean getLongFileNameSupport(String drive)
  {
    return true;
  }

  public String getProgramsDirectory(int type)
  {
    return File.separator+"usr"+File.separator+"bin"+File.separator;
  }

  public Vector getRegKeyEnumerate(RegistryObject key)
  {
    return new RegistryDB().getRegKeyEnumerate(key);
  }

  public Object getRegKeyValue(RegistryObject key)
  {
    return new RegistryDB().getRegKeyValue(key);
  }

  public String getRoot()
  {
    return File.separator+"usr"+File.separator;
  }

  public String getStartMenuPath(int type)
  {
    return "";
  }

  public String getUninstallDirectory()
  {
    if ( unDir == null)
    unDir = getProgramsDirectory(1);
    return unDir;
  }

  public String getUninstallFile()
  {
    return getProgramsDirectory(1)+uninstallFileName;
  }

  public boolean install(String source, Object workerClass, FileSet fileSet)
  {
    return false;
  }

  public boolean installPermissions()
  {
    return isAdministrator();
  }

  public boolean isAdministrator() {
    String user = getEnvironmentVariable("user");
    if (user == null)
      return false;
    // True only for a user name of root in any case; an unset variable gives "" and so false.
    if (user.equalsIgnoreCase("root"))
      return true;
    else
      return false;
  }

  public void reboot()
  {
    RunExec run = new RunExec();
    run.execGetOutput("shutdown");
  }

  public boolean setEnvironmentVariable(String name, String value) {
    return false;
  }

  public boolean setFileTime(String dir, long time)
  {
    return new File(dir).setLastModified(time);
  }

  public boolean setPermissions(PermissionsObject po) {
    try {
      String fileName = po.getName();
      String permissions = po.getPermissions();
      String owner     = po.getOwner();
      // The quoted name is reused in both commands so names with spaces or quotes stay one word.
      fileName = fixFileName (fileName);
      
      String filePo = Files.createTempFile("itjpo", null).toString();
      BufferedWriter writer = 
        new BufferedWriter (new OutputStreamWriter (new FileOutputStream (filePo)));
      // An empty owner or permissions string leaves out that command; with both empty the script
      // is still run, empty.
      if (owner.length() > 0)
        writer.write ("chown "+fixFileName (owner)+" "+fileName+"\n");
      if (permissions.length() > 0) 
      writer.write ("chmod "+fixFileName (permissions)+" "+fileName+"\n");
      writer.close ();
      RunExec run = new RunExec ();
      // The script runs through sh and is then deleted; any exception prints a stack trace and
      // gives false.
      run.execPrint ("sh "+filePo);
      File file = new File (filePo);
      file.delete();
    }
    catch (Exception e) {
      e.printStackTrace ();
      return false;
    }
    return true;
  }

  public boolean setRegKeyValue(RegistryObject key)
  {
    return new RegistryDB().setRegKeyValue(key);
  }

  public void setUninstallDirectory(String sUnDir) {
    // Static, so this changes the directory for every instance.
    CPPDefault.unDir = sUnDir;
  }
  public void setVMProgram(String vmDir) {
    uninstallVM = vmDir;
  }

  public boolean uninstall(String source, Object workerClass, FileSet fileSet)
  {
    return false;
  }
}
