package com.ibm.rtpwid.util;

import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/*******************************************************************************
 * This class is used to create a Browser object. This Browser object contains
 * the path of the browser if found. Children of this Browser can access this
 * path in order to ask for browser-related services. If no browser is found,
 * browser path will contain null.
 ******************************************************************************/
public abstract class Browser
{
  /**
   * This string is held in every loaded Browser class but is not read by the code here.
   */
  static final String copyright = "\n\n(C) Copyright IBM Corp. 2000.\n\n";

  protected String   browserPathname;
  protected Frame    parent;
  protected Toolkit  toolKit       = Toolkit.getDefaultToolkit();
  protected static ResourceBundle resources;
  static {
    try {
      // The default locale is tried first and then English. If the English bundle is also missing,
      // getBundle throws from the static initializer and the class cannot be loaded.
      resources = ResourceBundle.getBundle("UtilResources",
                    Locale.getDefault());
    } catch (MissingResourceException e) {
      System.err.println(
        "UtilResources.properties not found; defaulting to English");
      resources = ResourceBundle.getBundle("UtilResources",
                    Locale.ENGLISH);
    }
  }

  /***************************************************************************
   * Classes extending Browser must define this method in order to retrieve the
   * path to the appropriate browser. Also, browser path has to be fully
   * qualified and needs to represent a browser's executable, ready to be called
   * directly with command line arguments.
   **************************************************************************/
  protected abstract String browserCommand()
              throws NullPointerException;

  /***************************************************************************
   * This constructor with Frame as an argument is for usages where parent of a
   * popup is needed. Refer to as appropriate. (Refer in part to GUI classes,
   * for example).
   **************************************************************************/
  public Browser(Frame parent) {
    this.parent = parent ;
    try {
      // browserCommand runs during superclass construction, so fields declared in the subclass
      // still hold their default values while it runs.
      browserPathname = browserCommand();
    } catch (NullPointerException e) {
    }
  }

  /***************************************************************************
   * This constructor without Frame as an argument is for usages where no popup
   * is required. Refer to as appropriate. (Refer in part to non-GUI classes,
   * for example).
   **************************************************************************/
  public Browser() {
    // parent stays null here, so getBrowserCommand never shows the error dialog.
    try {
      browserPathname = browserCommand();
    } catch (NullPointerException e) {
    }
  }

  /***************************************************************************
   * This method returns the path to the default browser. If no parent was
   * given, no browser error dialogs will pops up when browser is not available.
   **************************************************************************/
  public String getBrowserCommand()
  {
    // The dialog appears on every call while no browser is known and a parent exists.
    if (browserPathname == null && parent != null)
      browserErrorDialog();

    return browserPathname;
  }

  protected void browserErrorDialog() {
    Image la = toolKit.getImage("warn_message.gif");
    Vector textLines = new Vector();

    textLines.addElement(getResourceString("message1a"));
    textLines.addElement(getResourceString("message1b"));
    textLines.addElement(getResourceString("message1c"));
    textLines.addElement(getResourceString("message1d"));

    new PromptDialog(parent, getResourceString("subTitle"), 
                     getResourceString("okButton"), textLines, true, la);
  }

  /**
   * A missing key gives null instead of an exception, so the dialog may receive null lines.
   */
  protected String getResourceString(String name) {
    String string;
      try {
      string = resources.getString(name);
    } catch (MissingResourceException e) {
      string = null;
    }

    return string;
  }

} // End of Browser class
