package com.ibm.rtpwid.util;

import java.awt.Frame;
import java.io.File;

import com.ibm.itj.RunExec;

/**
 * This class is used to find the Adobe Acrobat Reader
 *
 * This method uses a strategy to ensure a good Acrobat Reader command
 *       and path:
 *
 * 1.) Use the bundled reader under the current directory, started through
 *        the aixpdf.sh script.
 * 2.) Then check to see that a "which acroread" yields a good path to the
 *        reader.
 * 3.) Finally, assume a default path of /usr/lpp/Acrobat4/bin/acroread
 * 4.) Otherwise, throw NullPointerException
 *
 */
public class AIXAcrobatReader extends AcrobatReader {

  /**
   * Constructs an AIXAcrobatReader
   *
   * @param parent The parent Frame from which to attach an error dialog
   *	   if the Acrobat Reader is not found
   */
  public AIXAcrobatReader(Frame parent) {

    // The base constructor calls readerCommand() before this constructor returns, so
    // readerCommand() must not depend on instance state.
    super(parent);

  }

  public AIXAcrobatReader() {}


  /**
   *
   * Assures a good pathname for the user's Acrobat Reader by using a
   * strategy of checking for the Acrobat Reader at various locations
   *
   * @return an available Acrobat Reader's pathname
   * @throws NullPointerException if a valid Acrobat Reader is not found
   */
   public String readerCommand() throws NullPointerException {

    String myAcrobat = null;  // return value

    // Check for the default Acrobat Reader that we install,
    //    then check for a script that sets the appropriate environment

    String tmpAcrobatReader = new String(System.getProperty("user.dir") + "/aix/acrobat/bin/acroread");

    // The bundled reader is used only through aixpdf.sh. If the binary exists without the script,
    // the search moves on to PATH.
    if(tmpAcrobatReader != null && fileExists(tmpAcrobatReader) == true) {

        String tmpAcrobatScript = new String(System.getProperty("user.dir") + "/aixpdf.sh");

        if(tmpAcrobatScript != null && fileExists(tmpAcrobatScript) == true) {

            myAcrobat = tmpAcrobatScript;

        }
    }

    // If the bundled Acrobat Reader was not found, then look in the path
    if ( myAcrobat == null ) {

      // First, get the output of "which acroread"
      //   Returns something like "/usr/lpp/Acrobat4/bin/acroread"

      RunExec run = new RunExec();
      String locateAcroread = run.execGetOutput("which acroread");

      // Just in case... strip out any whitespace in the string.

      locateAcroread.trim();

      StringBuffer sbReadCmd = new StringBuffer();

      // Every whitespace character is removed, including any inside the path, e.g. the trailing
      // newline from "which".
      for(int i = 0; i < locateAcroread.length(); i++) {

        if(!Character.isWhitespace( locateAcroread.charAt(i) )) {

          sbReadCmd.append( locateAcroread.charAt(i) );

        }
      }

      // Check for the existence of the file

      if(fileExists(sbReadCmd.toString()) == true) {

        // Returns the bare name rather than the path found, so the reader is resolved through PATH
        // when it is launched.
        myAcrobat = new String("acroread");

      }
    }

    // Still haven't found it, so just hard code the default AIX location
    if ( myAcrobat == null ) {

      String tmpAcrobat = new String("/usr/lpp/Acrobat4/bin/acroread");

      if(fileExists(tmpAcrobat) == true) {

        myAcrobat = tmpAcrobat;
      }
    }

    if ( myAcrobat == null ) {
      // A NullPointerException signals "not found". The AcrobatReader constructors catch it and
      // leave readerPathname null.
      throw new NullPointerException("Error finding Acrobat Reader.");
    }

    return myAcrobat;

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
    AcrobatReader acrboatRead = new AIXAcrobatReader();

    String command = new String();

    try {
        // Without a parent frame no dialog is shown, and a failed search prints "null" as the
        // command.
        command = acrboatRead.getReaderCommand();

    }
    catch(NullPointerException e) {

        System.out.println(e);

    }

    System.out.println("Acrobat Reader command = " + command);
   }
}
