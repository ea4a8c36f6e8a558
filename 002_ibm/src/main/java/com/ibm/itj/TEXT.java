package com.ibm.itj;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The toolkit's message texts, read from the bundle TextBundle. A project bundle set with
 * setProjectBundle is looked in first.
 */
public class TEXT
{
  static ResourceBundle text = load("TextBundle");
  static ResourceBundle project = null;

  static ResourceBundle load(String name)
  {
    try {
      return ResourceBundle.getBundle(name);
    }
    catch (MissingResourceException e) {
      return null;
    }
  }

  /**
   * Returns the text for the key, or "" when no bundle holds it.
   */
  public static String get(String key)
  {
    ResourceBundle[] bundles = { project, text };
    for (int i = 0; i < bundles.length; i++) {
      if (bundles[i] != null && bundles[i].containsKey(key))
        return bundles[i].getString(key);
    }
    return "";
  }

  public static void setProjectBundle(String name)
  {
    project = load(name);
  }
}
