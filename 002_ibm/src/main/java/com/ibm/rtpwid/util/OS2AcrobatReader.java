/*
 * Finds the Acrobat Reader executable on OS/2. The location read by CPPOS2 from EPFIS.INI is tried
 * first, then a fixed folder under the working directory. Each candidate counts only if the file
 * exists. When neither exists, readerCommand throws NullPointerException, which main catches as
 * the not-found signal.
 */
package com.ibm.rtpwid.util;

import java.awt.Frame;
import java.io.File;

import com.ibm.itj.CPPOS2;

/**
* This class determines the installed Acrobat Reader command for os/2 platform.
*/
public class OS2AcrobatReader extends AcrobatReader
{
	public OS2AcrobatReader(Frame jFrame)
	{
		super(jFrame);
	}

	public OS2AcrobatReader()
	{
		super();
	}


	public String readerCommand() throws NullPointerException
	{
		String command = null;
		String exec = "acroread.exe";

		String installedPath = getInstalledPath() ;
		if ( installedPath != null )
			return installedPath ;

		//
		// Didn't find the install; try the default location.
		//
	   String path = new StringBuffer(String.valueOf(System.getProperty( "user.dir" ))).append(fs).append("os2").append(fs).append("acrobat").append(fs).append(exec).toString();
		// The fallback is user.dir, then os2, then acrobat, then acroread.exe, joined with the fs
		// separator inherited from AcrobatReader.
		if (fileExists(path))
		{
			command = path;
		}

		if (command == null)
			throw new NullPointerException("Error finding Acrobat Reader.");
		return command;
	}

	public String getInstalledPath()
	{
		String command = null;
		String exec = "acroread.exe";
		
	      CPPOS2 os2 = new CPPOS2();
	      String strAcroInstallPath = os2.getRegKeyValueOS2((os2.getRoot()) + "OS2\\SYSTEM\\EPFIS.INI", "EPFINST_Adobe Acrobat Reader_000000_0000", "FilePath",0)  ;
			// A value starting with "%NULL%ERROR%" is treated as a failed lookup; any other value
			// is taken as a folder and accepted only if the executable exists inside it.
			if (!strAcroInstallPath.startsWith("%NULL%ERROR%"))
			{
				strAcroInstallPath += fs + exec ;
				if (fileExists(strAcroInstallPath))
				{
					command = strAcroInstallPath;
				}
			}
		
		return command;
	}

	private boolean fileExists(String fileName)
	{
		File f = new File(fileName);
		return f.exists();
	}

	public static void main(String args[])
	{
		AcrobatReader reader = new OS2AcrobatReader();
		String command = new String();
		try
		{
			command = reader.getReaderCommand();
		}
		catch (NullPointerException e)
		{
			System.out.println(e);
		}
		System.out.println("Acrobat reader command = " + command);
		System.exit(0);
	}
}
