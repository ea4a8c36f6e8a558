package com.ibm.itj;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * The registry of systems that have none: each value is kept under its root and full key name
 * in the file .itjregistry in the user's home directory. A key exists while it, or a key below
 * it, holds a value.
 */
class RegistryDB
{
  Properties db = new Properties();
  File file = new File(System.getProperty("user.home"), ".itjregistry");

  RegistryDB()
  {
    try {
      FileInputStream in = new FileInputStream(file);
      db.load(in);
      in.close();
    }
    catch (IOException e) {
      // no registry yet
    }
  }

  static String name(RegistryObject key)
  {
    return key.getKeyRoot() + "\\" + key.getKeyName().replace('/', '\\');
  }

  boolean save()
  {
    try {
      FileOutputStream out = new FileOutputStream(file);
      db.store(out, "itj registry");
      out.close();
      return true;
    }
    catch (IOException e) {
      return false;
    }
  }

  /**
   * Deletes a key that holds a value and no keys below it; false for any other.
   */
  boolean deleteRegKey(RegistryObject key)
  {
    String name = name(key);
    if (!db.containsKey(name) || getRegKeyEnumerate(key).size() > 0)
      return false;
    db.remove(name);
    return save();
  }

  /**
   * Returns the names of the keys directly below the key.
   */
  Vector getRegKeyEnumerate(RegistryObject key)
  {
    String prefix = name(key) + "\\";
    Vector names = new Vector();
    for (Enumeration e = db.keys(); e.hasMoreElements(); ) {
      String name = (String) e.nextElement();
      if (name.startsWith(prefix)) {
        name = name.substring(prefix.length());
        int n = name.indexOf('\\');
        if (n > -1)
          name = name.substring(0, n);
        if (!names.contains(name))
          names.addElement(name);
      }
    }
    return names;
  }

  /**
   * Returns the key's value, or null when it has none.
   */
  String getRegKeyValue(RegistryObject key)
  {
    return db.getProperty(name(key));
  }

  boolean setRegKeyValue(RegistryObject key)
  {
    db.setProperty(name(key), String.valueOf(key.getKeyValue()));
    return save();
  }
}
