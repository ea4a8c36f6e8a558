package com.ibm.rtpwid.util;

import java.awt.Frame;
import java.io.File;
import java.util.Locale;

/**
 * Acrobat Reader client for windows platforms.
 */

public class WINAcrobatReader extends AcrobatReader {

    /** -------------------------------------------------------------------

    * Constructor for Acrobat reader.
    *
    * <p>
    *
    * @param  frame
    *             a frame that the Acrobat reader is created in
    *
    */
    public WINAcrobatReader(Frame frame) {
	super(frame);    
    } // end constructor
    
    /** ----------------------------------------------------------------
    * Default constructor for Acrobat reader, <br>
    * does not have a destroy frame<br>
    * <p>    
    */
    public WINAcrobatReader() {	
    }  // end constructor
 
    /** -------------------------------------------------------------------
    * Attempt to locate AcroRd32.exe using various search strategies.<br>
    * First looks in the registry through NativeWin32API. <br>
    * </p>
    * first uses Software\Adobe\Acrobat Reader\4.0\InstallPath<br>
    * &nbsp; - return this with AcroRd32.exe appended<br>
    * secondly tries the InstallLocation of the Adobe Acrobat 4.0 uninstall entry<br>
    * thirdly parses the UninstallString of the Acrobat Reader 3.0 uninstall entry<br>
    * <p>
    * If none if these succeed, checks predefined locations below user.dir<br>
    * <p>
    * indicates issue if do not find location
    * @return
    *     full path name of the executable image
    * @exception NullPointerException
    *     Acrobat reader could not be located
    */
    
    public String readerCommand()
              throws NullPointerException  {
	  //  get, if exists, reader exes
	  String sReaderEXE = null;
	  String sReaderPath = null;
	  String sReaderEXEResult = null;
	  String sKey = null;

	  // Search order is the 4.0 InstallPath key, then the Acrobat 4.0 uninstall InstallLocation,
	  // then the Reader 3.0 uninstall string, then acrobat and win\acrobat under user.dir. The
	  // first path that exists on disk is returned.
	  sReaderEXE="AcroRd32.exe";		

	  // attempt to get path from registry
	  NativeWin32API jni = new NativeWin32API();		

	  //  Check the 4.0 install path
	  sReaderEXEResult = sReaderEXE;
	  sKey = "Software\\Adobe\\Acrobat Reader\\4.0\\InstallPath";
	  
	  sReaderPath = jni.jGetRegistryStringValue(4,
                                    sKey,
			            "");		

          // A null registry value skips to the next strategy.
          if (sReaderPath != null) {
		  //  check if path has trailing fs, and if not add one.
		  if (!sReaderPath.endsWith(fs)) {
			  // A separator is added so the exe name joins as a path.
			  sReaderPath = sReaderPath + fs;
		  } /* endif */

		  sKey = sReaderPath + sReaderEXEResult;
 
		  if (fileExists(sKey)) {
			return sKey;
                  } /* endif */

          
          } /* endif */

	  // Check the install location on the uninstall registry entry
	  sKey = "Software\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\Adobe Acrobat 4.0";
	  sReaderPath = jni.jGetRegistryStringValue(1,
                                    sKey,
				    "InstallLocation");		

	  if (sReaderPath != null) {
		  //  check if path has trailing fs, and if not add one.
		  if (!sReaderPath.endsWith(fs)) {
			  sReaderPath = sReaderPath + fs;
		  } /* endif */

		  // This location is the product folder; the exe is looked for in its Reader subfolder.
		  sKey = sReaderPath + "Reader"+fs+sReaderEXEResult;
	
		  if (fileExists(sKey)) {
			  return sKey;
		  } /* endif */
	  }

	  // try adobe product uninstall
	  sKey = null;

	  String sDisplayName;
          // The 3.0 uninstall entry name depends on the default locale's language.
          if (Locale.getDefault().getLanguage().equals("ja"))
            sDisplayName = "Adobe Acrobat Reader 3.0J";
          else
            sDisplayName = "Adobe Acrobat Reader 3.01";


	  // Confirm we are looking at proper display name entry
	  String sAfter = null;
	  String sStartKey = null;

	  sStartKey = "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\" +
                      sDisplayName;		

	  sKey = sStartKey;

	  String sItem = "UninstallString";		

	  sReaderPath = jni.jGetRegistryStringValue(1,
                                    sKey,
				    sItem);		


	  if (sReaderPath != null) {

		  try {
			 // take the path from the uninstall string:
			 // it is the string starting after " -f" + 3 and up to and including last
			 //  fs
			
			 int iStart = sReaderPath.indexOf(" -f")+3;
			 // If " -f" is missing, indexOf gives -1 and iStart becomes 2. A reversed range makes
			 // substring throw, and the catch falls through to the next strategy.
			 int iEnd = sReaderPath.lastIndexOf(fs)+1;
			 String sTrimmedReaderPath = sReaderPath.substring(iStart, iEnd);
			
			 sKey = sTrimmedReaderPath + sReaderEXEResult;
			 // A leading quote is dropped and the rest is passed through jGetShortPathFromLongPath
			 // before the exists check.
			 if ( sKey.startsWith("\"") ) {
			sKey = jni.jGetShortPathFromLongPath(sKey.substring(1));
			 }

			 if ( fileExists(sKey) ) {
			         return sKey;
			 }
		  } catch (Exception e ) {
			  // ignore and try the predefined locations
		  }

	  }
 
	  // check for the predefined location
          sKey = null;
          // user.dir is the working directory the JVM started in.
          sKey = System.getProperty("user.dir") + fs + "acrobat" + fs + sReaderEXEResult;
          
          if (sKey != null ) {
                  if (fileExists(sKey)) {
                          return sKey;
          } else {
		  sKey = System.getProperty("user.dir") + fs + "win" + fs + "acrobat" + fs + sReaderEXEResult;
		  if (sKey != null )
			  if (fileExists(sKey)) {
			          return sKey;
			  }
          } /* endif */

          }	

	  // unable to find location by guessing 
	  throw new NullPointerException("Error finding Acrobat Reader.");


      }  // end readerCommand

      /**
       * True for any existing path, including a directory.
       */
      private boolean fileExists(String file_name) {
	      File f =  new File(file_name);
	      return  f.exists();
      } //end fileExists

      public static void main (String args[]) {
	      AcrobatReader r = new WINAcrobatReader();
	      String s = new String();

	      try {
		      s = r.getReaderCommand();  
	      } catch (NullPointerException e) {
		      // On failure s stays empty, and the exception text is printed before the result
		      // line.
		      System.out.println(e);
	      }

	      System.out.println("Acrobat reader command = " + s);
	      System.exit(0);
      } //end main
} // end class
