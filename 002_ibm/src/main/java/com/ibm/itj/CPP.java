/*
 * Declares the operating-system operations the installer calls: drives and disk space, folders and
 * program menus, registry keys, environment variables, permissions, JDK lookup, the uninstall
 * file, reboot, and installing or uninstalling a FileSet. Most of them report success as a
 * boolean.
 */
package com.ibm.itj;

import java.util.Vector;

/**
 * The operating-system layer of the toolkit. Jfile.getCPP picks the implementation by os.name;
 * CPPDefault serves the systems that have none of their own.
 */
public interface CPP
{
  Vector checkDependencies(Vector list);
  String completeBatchFileName(String batchFile);
  boolean createFolder(FolderObject obj);
  String createUninstallFile();
  boolean deleteFolder(FolderObject obj);
  /**
   * Each registry call carries the root and key name in a RegistryObject, and setRegKeyValue also
   * takes the value from it.
   */
  boolean deleteRegKey(RegistryObject key);
  Vector findJDKs();
  String formEnvironmentVariable(String name, String value);
  long getBlockSize(String file);
  double getDiskFreeSpace(String drive);
  String getDriveFormat(String drive);
  Vector getDrives();
  int getDriveType(String drive);
  String getEnvironmentVariable(String name);
  Vector getFolderList(int source);
  boolean getLongFileNameSupport(String drive);
  String getProgramsDirectory(int type);
  Vector getRegKeyEnumerate(RegistryObject key);
  Object getRegKeyValue(RegistryObject key);
  String getRoot();
  String getStartMenuPath(int type);
  String getUninstallDirectory();
  String getUninstallFile();
  /**
   * install and uninstall take the same arguments: a source, a worker object and the FileSet to
   * act on.
   */
  boolean install(String source, Object workerClass, FileSet fileSet);
  boolean installPermissions();
  boolean isAdministrator();
  void reboot();
  boolean setEnvironmentVariable(String name, String value);
  boolean setFileTime(String dir, long time);
  boolean setPermissions(PermissionsObject po);
  boolean setRegKeyValue(RegistryObject key);
  void setUninstallDirectory(String sUnDir);
  void setVMProgram(String vmDir);
  boolean uninstall(String source, Object workerClass, FileSet fileSet);
}
