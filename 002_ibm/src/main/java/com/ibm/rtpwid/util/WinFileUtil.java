package com.ibm.rtpwid.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
*
*
*	Utilities for file mainpulation in windows
*
*
* @see FileUtil
*
*/
public class WinFileUtil
{

   //NativeWin32API to get the details and manipulate 
   NativeWin32API m_Win32=null;

   /**
   *
   *  Constructor
   *
   *
   */
   public WinFileUtil()
   {
	//initializing NativeWin32API m_Win32
	m_Win32 = new NativeWin32API();
   }//constructor

   /**
   *
   *  Checks for fileName2 version > fileName version. Returns true if so and false otherwise.
   *  Version comparison is handled by NumericVersion.
   *
   */
   protected boolean isFileVersionNewer(String fileName, String fileName2)
   {
    boolean ans=false;

    NumericVersion version = new NumericVersion();

    NumericVersion version2 = new NumericVersion();

    String aux, aux2;

    aux = m_Win32.jGetFileVersion(fileName);
    aux2 = m_Win32.jGetFileVersion(fileName2);

    version.set(aux);
    version2.set(aux2);

    // Returns true only when the second file's version is strictly higher. Equal versions give
    // false.
    if( version2.compareTo(version) > 0 )
    {
        ans = true;
    }

    return ans;

   }//isFileVersionNewer

   /**
   *
   *  Checks for physical creation Time of the fileName > fileName2. Returns true if so and false otherwise.
   *
   *
   */
   protected boolean isFilePhysicallyNewer(String fileName, String fileName2)
   {
     String fileCrTime1,fileCrTime2;
     Date date1=null;
     Date date2=null;
     boolean ans=false;
     DateFormat dateFormat;
     // With no pattern, parsing expects the default locale's short date and time form. Creation
     // times in any other form fail to parse.
     dateFormat =  new SimpleDateFormat();

     //Verify if fileName > fileName2

     fileCrTime1 = m_Win32.jGetFileCreationDateGMT(fileName);
     fileCrTime2 = m_Win32.jGetFileCreationDateGMT(fileName2);

     try
	{
	   date1=dateFormat.parse(fileCrTime1);
	   date2=dateFormat.parse(fileCrTime2);
	}
       catch(ParseException pe)
	{
	   date1=null;
	   date2=null;
        }

      // If either time failed to parse, the answer is false.
      if ( date1!=null && date2!=null)
       {
	 // Unlike isFileVersionNewer, this tests the first file against the second. Equal times give
	 // false.
	 if (date1.after(date2))
	    ans = true;
       }

     return ans;

   }//isFilePhysicallyNewer 

}//WinFileUtil
