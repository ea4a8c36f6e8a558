package com.ibm.rtpwid.util;

import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * AcrobatReader is used by ReadmePanel to get the command used to
 * run Acrobat Reader on the given platform, with an error message
 * dialog if no acrobat is found
 */
public abstract class AcrobatReader {


  static final String copyright =
         "\n" +
         "\n" +
         "(C) Copyright Acme Ltd. 2000.\n" +
         "\n";

  protected String fs = System.getProperty("file.separator");

  // readerPathname holds the pathname of the current reader command
  protected String readerPathname;

  // parent is the frame used to display the message dialog
  protected Frame parent;

  // for obtaining gifs
  protected Toolkit toolKit = Toolkit.getDefaultToolkit();

  // Message Strings for the error dialog
  protected static ResourceBundle resources;

  static {
    try {
        // Falls back to the English bundle. If that is missing too, getBundle throws while the
        // class is initializing.
        resources = ResourceBundle.getBundle("UtilResources", Locale.getDefault());
    } catch (MissingResourceException e) {
        System.err.println("UtilResources.properties not found; defaulting to English");
        resources = ResourceBundle.getBundle("UtilResources", Locale.ENGLISH);
    }
  }

  /**
   * This abstract function must be defined by every class that extends
   * AcrobatReader.  It returns the pathname of the Acrobat Reader
   * command, or throws NullPointerEXception on failure.
   *
   * @return The pathname of the Acrobat reader command.
   * @throws NullPointerException Error finding an Acrobat Reader
   */
  protected abstract String readerCommand() throws NullPointerException;

  /**
   * Constructs a AcrobatReader[platform] object that will display an
   * appropriate error message dialog if no Acrobat Reader is found.
   *
   * @param parent the Frame to use for the message dialog
   */
  public AcrobatReader(Frame parent) {

    this.parent = parent;

    try {
        // Runs inside the base constructor, before any subclass field initializers. An exception
        // here leaves readerPathname null.
        readerPathname = readerCommand();
    } catch (NullPointerException e) {
        // fall through
    }
  }

    /**
     * Constructs a AcrobatReader[platform] object without a parent frame,
     * so no error message dialog is displayed.
     */
    public AcrobatReader() {

        try {
            readerPathname = readerCommand();
        } catch (NullPointerException e) {
            // fall through
        }
    }

  /**
   * Returns the pathname of the current Acrobat Reader command.
   * If none, displays an error message.
   *
   * @return the pathname of Acrobat Reader
   */
  public String getReaderCommand() {

    // The result can still be null after the dialog, so callers must handle null.
    if (readerPathname == null && parent != null) {
      // only brings up dialog when called with a parent frame
      readerErrorDialog();
    }

    return readerPathname;

  }

  /**
   * Displays an error message dialog
   */
  protected void readerErrorDialog() {

    Image warnImage = toolKit.getImage("warn_message.gif");
    Vector message = new Vector();
    message.addElement(getResourceString("message2a"));
    message.addElement(getResourceString("message2b"));
    message.addElement(getResourceString("message2c"));

    // The dialog object is not kept. Its strings come from getResourceString() and may be null.
    PromptDialog promptDialog = new PromptDialog(
            parent,
            getResourceString("subTitle"),
            getResourceString("okButton"),
            message, true, warnImage);
  }

  /**
   * Retrieves a String from the resource bundle with the given key
   *
   * @return String
   */
  protected String getResourceString(String key) {

    String response;
    try {
        response = resources.getString(key);
    } catch (MissingResourceException e) {
        // A missing key yields null rather than an exception.
        response = null;
    }
    return response;

  }

}
