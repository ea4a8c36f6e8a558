package com.ibm.rtpwid.util;

import java.awt.Frame;
import java.io.File;

public class WinBrowser extends Browser
{

   /**
   *
   *  Simple constructor
   *
   */
   public WinBrowser(Frame parent)
   {
      super(parent);
   } //constructor

   /**
   *
   *  Simple constructor
   *
   */
   public WinBrowser()
   {
      super();
   } //constructor

   /**
   *
   *  Returns the browserCommand
   *  It uses information in the registry to search through a list of browsers until it finds one that is installed.
   *  It verify the existence of the file but not if it is a command of a browser or not.
   *
   *  Only the executable path is returned, without arguments.
   *
   */

    public String browserCommand ()
    throws NullPointerException
    {
     int rootKey = 1; //registry root key id passed to NativeWin32API

     String fileSeparator = System.getProperty("file.separator");
     String browserCommand = new String();

     //This work only for the specified OS
     String os = System.getProperty("os.name");		    
     // Non-Windows systems fail before any native call is made.
     if ( os.indexOf("Windows") == -1 ) // Currently only works for windows
     {
       throw new NullPointerException("Error finding default internet browser!!");
     }

     NativeWin32API nativeWin32A = new NativeWin32API();

     String ref = nativeWin32A.jGetRegistryStringValue(rootKey,"SOFTWARE\\Classes\\.html","");

     if ( ref == null)
     {
	throw new NullPointerException("Error finding default internet browser!!");
     }

     // The value read under .html names the key whose open command is read here.
     String command = nativeWin32A.jGetRegistryStringValue(rootKey,"SOFTWARE\\Classes\\"+ref+"\\shell\\open\\command","");
     if ( command == null ) command = "";

     try
     {
	if ( command.indexOf("iexplore.exe") != -1 )
	{
	   // "iexplore.exe" is 12 characters, so +13 keeps one more. For "\"C:\\Program
	   // Files\\Internet Explorer\\iexplore.exe\" -nohome" that extra character is the closing
	   // quote, which the steps below strip. If the name ends the command, the cut stops at the
	   // end of the command.
	   String path = command.substring(0,Math.min(command.length(),command.indexOf("iexplore.exe")+13)).trim(); //keeps one character past the executable name

	   if ( path.startsWith("\"") ) //Checks if start with first and last " and takes it out.
	   {
		path = path.substring(1);
           }

	   if ( path.endsWith("\"") )
	   {
		path = path.substring(0,path.length()-1);
	   }

	   if ( path.indexOf(" ") != -1)
	   {
	        // A path with spaces is rebuilt from the short form of its directory. The -1 drops the
	        // separator in front of the executable name.
	        path = nativeWin32A.jGetShortPathFromLongPath(path.substring(0,path.indexOf("iexplore.exe")-1));			
		path = path + fileSeparator + "iexplore.exe";
           }

	   browserCommand = path;
	        
	   if (fileExists(browserCommand))
	   {
		return browserCommand;
	   }
        }
	else if (command.indexOf("IEXPLORE.EXE")!=-1) //case sensitive
        {
	   String path = command.substring(0,Math.min(command.length(),command.indexOf("IEXPLORE.EXE")+13)).trim(); //keeps one character past the executable name

	   if (path.startsWith("\"")) //Checks if start with first and last " and takes it out.
	      path = path.substring(1);
	   if (path.endsWith("\""))
   	      path = path.substring(0,path.length()-1);

	   if (path.indexOf(" ")!= -1)
	   {
	      path = nativeWin32A.jGetShortPathFromLongPath(path.substring(0,path.indexOf("IEXPLORE.EXE")-1));			
	      path = path + fileSeparator + "IEXPLORE.EXE";
           }

	   browserCommand = path;
	        
	   if (fileExists(browserCommand))
	  	return browserCommand;
        } 
        else if (command.indexOf("netscape.exe")!=-1)
        {
	   String path = command.substring(0,Math.min(command.length(),command.indexOf("netscape.exe")+13)).trim(); //keeps one character past the executable name

	   if (path.startsWith("\"")) //Checks if start with first and last " and takes it out.
	 	path = path.substring(1);
	   if (path.endsWith("\""))
		path = path.substring(0,path.length()-1);

	   if (path.indexOf(" ")!= -1)
	   {
		path = nativeWin32A.jGetShortPathFromLongPath(path.substring(0,path.indexOf("netscape.exe")-1));			
		path = path + fileSeparator + "netscape.exe";
           }

	   browserCommand = path;

	   if (fileExists(browserCommand))
   	    return browserCommand;
        } 
        else if (command.indexOf("NETSCAPE.EXE")!=-1) //case sensitive
        {
	   String path = command.substring(0,Math.min(command.length(),command.indexOf("NETSCAPE.EXE")+13)).trim(); //keeps one character past the executable name

	   if (path.startsWith("\"")) //Checks if start with first and last " and takes it out.
	   	path = path.substring(1);
	   if (path.endsWith("\""))
		path = path.substring(0,path.length()-1);

	   if (path.indexOf(" ")!= -1)
	   {
		path = nativeWin32A.jGetShortPathFromLongPath(path.substring(0,path.indexOf("NETSCAPE.EXE")-1));			
		path = path + fileSeparator + "NETSCAPE.EXE";
           }

	   browserCommand = path;
   	       
	   if (fileExists(browserCommand))
		return browserCommand;
        } 


     }catch(Exception e)
      {
	e.printStackTrace();

	throw new NullPointerException("Error finding default internet browser!!");

      }

        
     //If here, no browser found on those keys
     //Will try to check for other posibility

     //THIRD ACTION ---- verify if netscape communicator is there and return it

     browserCommand = "c:" + fileSeparator + "program files"+fileSeparator+"netscape"+fileSeparator+"communicator"+fileSeparator+"program"+fileSeparator+"netscape.exe";

     // Reached only when the registry command names none of the four executables or the named file
     // does not exist. Fixed paths are tried in this order: Communicator, Navigator, Internet
     // Explorer.
     if (fileExists(browserCommand))
     	return browserCommand;

     //FOURTH ACTION ---- verify if netscape navigator is there and return it

     browserCommand = new String("c:" + fileSeparator + "program files"+fileSeparator+"netscape"+fileSeparator+"navigator"+fileSeparator+"program"+fileSeparator+"netscape.exe");

     if (fileExists(browserCommand))
        	return browserCommand;
        		    	         	

     //FIFTH ACTION ---- verify if internet explorer is there and return it

     browserCommand = "c:" + fileSeparator + "program files" + fileSeparator + "internet explorer" + fileSeparator + "iexplore.exe";
	
     if (fileExists(browserCommand))
	  return browserCommand;

  //No browser found
  	throw new NullPointerException("Error finding default internet browser!!");

    }	//browserCommand

   /**
   *
   *  Verifies the file existance.
   *
   */
    private boolean fileExists(String fileName)
    {
	File file = new File(fileName);

	return file.exists();

    }//fileExists

    public static void main (String [] args)
    {
	Browser browser = new WinBrowser();

	String browserCommand = new String();
	
	try
	{
	   browserCommand = browser.getBrowserCommand();
	}
       catch(NullPointerException npe)
        {
          System.out.println(npe);
        }

	// When the lookup fails, this prints an empty command.
	System.out.println("Browser command = "+browserCommand);

	System.exit(0);
    }

}//WinBrowser
