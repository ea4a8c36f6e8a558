package com.ibm.rtpwid.util;

import java.awt.Frame;
import java.io.File;

import com.ibm.itj.RunExec;

/**
 * This class is used to find the Netscape web browser
 *
 */
public class AixBrowser extends Browser {

  /**
   * constructs an AixBrowser
   *
   * @param parent The parent Frame from which to attach an error dialog
   *       if the reader is not found
   */
  public AixBrowser(Frame parent) {

    super(parent);

  }

   public AixBrowser() {}


  /**
   * assures a good pathname for the user's Netscape Browser by
   * checking the output of "which netscape"
   *
   * @return an available Netscape Browser's pathname
   * @throws NullPointerException if a valid Netscape Browser is not found
   */
   public String browserCommand() throws NullPointerException {

     String myBrowser = null;  // return value

     // Check for the Netscape Navigator browser

     RunExec run = new RunExec();
     // Whitespace, including the trailing newline, is stripped below. The bare name "netscape" is
     // returned, so the browser is resolved through PATH at launch.
     String whicheveryBrowser = run.execGetOutput("which netscape");

     whicheveryBrowser.trim();

     StringBuffer sbReadCmd = new StringBuffer();

     for(int i = 0; i < whicheveryBrowser.length(); i++) {

         if(!Character.isWhitespace( whicheveryBrowser.charAt(i) )) {
             sbReadCmd.append( whicheveryBrowser.charAt(i) );
         }
     }

     if(fileExists(sbReadCmd.toString()) == true) {
         myBrowser = "netscape";
     } else {
         // There is no fallback location. A NullPointerException is the "not found" signal.
         throw new NullPointerException("Error finding default internet browser!!");
     }

     return myBrowser;

   }


   /**
    * Checks for the existence of the file, given the full pathname
    *
    * @param file the full pathname of the file to found
    * @return true if file found, false otherwise
    */
   private boolean fileExists(String file) {

     File tmpFile = new File(file);
     if( tmpFile.exists() ) {
       return true;
     }
     else {
       return false;
     }
   }



   ///////////////////////////////////////////////////////////////////////////
   // for testing
   public static void main(String[] args) {

    // For testing outside of the context of this suite
    Browser browser = new AixBrowser();

    String command = new String();

    try {
        command = browser.getBrowserCommand();
    }
    catch(NullPointerException e) {
        System.out.println(e);
    }

    System.out.println("Browser command = " + command);
   }
}
