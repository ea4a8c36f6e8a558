/*
 * Chooses the OS/2 browser command with no file lookup: it returns "netscape.exe" when os.name
 * contains "OS/2". In every other case it throws NullPointerException, which callers such as main
 * catch to mean no browser was found.
 */
package com.ibm.rtpwid.util;

import java.awt.Frame;
import java.io.File;

/**
 * This class determines the installed browser command for os/2 platform
 *
 */

public class Os2Browser extends Browser
{
	public Os2Browser(Frame jFrame)
	{
		super(jFrame);
	}

	public Os2Browser()	{	super();	}

	public String browserCommand()
		throws NullPointerException
	{
		if (System.getProperty("os.name").indexOf("OS/2") != -1)
			return "netscape.exe";
		// The exception carries the message that main prints before showing the unchanged empty
		// command.
		throw new NullPointerException("Error finding default internet browser.");
	}

	private boolean fileExists(String fileName)
	{
		File f = new File(fileName);
		return f.exists();
	}

	public static void main(String args[])
	{
		Browser browser = new Os2Browser();
		String command = new String();
		try
		{
			command = browser.getBrowserCommand();
		}
		catch (NullPointerException e)
		{
			System.out.println(e);
		}
		System.out.println("Browser command = " + command);
		System.exit(0);
	}
}
