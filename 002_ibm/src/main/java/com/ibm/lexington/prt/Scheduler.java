/*
 * Schedules a recurring reminder that relaunches the Welcome program, choosing the mechanism from
 * the upper-cased os.name, and later undoes it. On AIX it writes at.txt as a script holding the
 * launch command and submits it to the Unix at command two weeks ahead. It then stores the job id
 * parsed from at's error output in id.txt, so a later run or cleanUp can cancel it with atrm. On
 * OS/2 it makes sure config.sys has a RUN= line that starts remind.cmd, and writes command.txt
 * (day of year, time, launch command) and remind.cmd, which starts OS2Reminder. Paths, the OS
 * name, the root drive and the launch command are computed on first use and cached in fields, and
 * all scheduling is gated by the customer's reminder flag.
 */
package com.ibm.lexington.prt;

import com.ibm.itj.RunExec;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class Scheduler 
{
public static boolean delay = true;
/**
 * Source of the reminder flag and brand name; set once by the constructor.
 */
private CustInfo custInfo;
/**
 * Last at command line built by spawnAIXReminder.
 */
private String atCommand = new String();
/**
 * Cache fields: null means not yet computed, and each getter fills its field on the first call, so
 * later changes to system properties or PATH are not seen.
 */
private String userDirectory    = null;
private String path             = null;
private String root             = null;
private String prtJob           = null;
private String runCommand       = null;
private String osName			= null;
private File   configSysFile    = null;
private File   configTmpFile    = null;
private File   commandTxtFile   = null;
private File   remindCmdFile    = null;
private File atTxtFile = null;
private File idTxtFile = null;

private RunExec runExec = new RunExec();

/**
 * Set to true once updateConfigSys has copied a rewritten config.sys back over the original.
 */
private boolean createNewConfigSys = false;

public Scheduler (CustInfo customer) 		// need a constructor or won't accept customer
{
	custInfo = customer;
}

/**
 * Removes what createReminder set up, and does nothing when the reminder flag is off; any OS name
 * other than OS/2 takes the AIX branch.
 */
public void cleanUp()
{
	if (custInfo.getReminder() == false)
		return;
		
	if (getOSName().equals("OS/2") == true)
	{
		BufferedReader fileReader = null;
			
		// Read in Config.Sys
		try {
			fileReader = new BufferedReader (
					new FileReader (getConfigSys())); 
		} catch (Exception e) { System.out.println ("Exception: "+e); }
		
		// Prepare temporary file
		PrintWriter fileWriter = null;
		try {
			fileWriter = new PrintWriter (
			            new FileOutputStream (getConfigTmp()));
		} catch (IOException e) {
			System.out.println ( "File not opened properly\n"+ e.toString());
		}

		String line = new String();
		
		// Copy config.sys to config.tmp, without the run=... remind.cmd line, if applicable
		try
		{
			line = fileReader.readLine();
			while (line != null)
			{
				// If it is a RUN= line, and it's a PRT invocation
				if ( ( line.toUpperCase().startsWith("RUN") == true ) && 
				     ( line.toLowerCase().indexOf("remind.cmd") != -1 ) )
				{
					System.out.println ("Removed Run Command: "+line);
					line = new String();
				}
								
				// Write line only if it is not zero length
				if (line.length() != 0)
					fileWriter.print (line + "\r\n");
				
				line = fileReader.readLine();
			}
		
			// Close both config files
			fileWriter.flush();
			// Both files are closed before the copy, so config.tmp is complete on disk when it
			// replaces config.sys.
			fileWriter.close();
			fileReader.close();
			
			// Copy the temporary file back to config.sys
			String copy = "cmd.exe /c copy "+getConfigTmp().toString()+ " " +
							        getConfigSys().toString();
			runExec.execWait (copy);
								
			// Cleanup 
			if ( getConfigTmp().exists() == true )
			{
				System.out.println ("Deleted "+getConfigTmp().toString());
				getConfigTmp().delete();
			}
					
			if ( getRemindCmd().exists() == true )
			{
				System.out.println ("Deleted "+getRemindCmd().toString());
				getRemindCmd().delete();
			}
				
			if (getCommandTxt().exists() == true)
			{
				System.out.println ("Deleted "+getCommandTxt().toString());
				getCommandTxt().delete();
			}							
		} catch (Exception e)
		{
			System.out.println ("Exception: "+e);
		} finally {
			if (fileWriter != null)
				fileWriter.close();
			if (fileReader != null)
				try { fileReader.close(); } catch (IOException ex) { }
		}
	}
	else    // Assuming AIX
	{
		System.out.println ("Checking to see if at.txt file exists.");
		// On AIX, at.txt is deleted before the pending job is cancelled.
		if ( getAtTxt().exists() == true )
		{
			System.out.println ("Deleted "+getAtTxt().toString());
			getAtTxt().delete();
		}
				
		if ( getIDTxt().exists() == true )
		{
			// killAtCmd reads the job id from id.txt, so it must run before that file is deleted.
			killAtCmd();
			System.out.println ("Deleted "+getIDTxt().toString());
			getIDTxt().delete();
		}
	}
}

/**
 * Writes the launch command built for "aix" as a one-line script into at.txt, then runs chmod 700
 * so only the owner can read, write and execute it.
 */
public void createAtFile()
{
	PrintWriter fileWriter = null;
	try {
		fileWriter = new PrintWriter (
		            new FileOutputStream (getAtTxt()));
	} catch (IOException e) {
		System.out.println ( "File not opened properly\n"+ e.toString());
		return;
	}

	// Create at.txt file	
	fileWriter.println (getPrtJob("aix"));
	fileWriter.flush();
	fileWriter.close();
	System.out.println ("Wrote to: "+getAtTxt().toString());
	
	// chmod 700
	try {
		String chmodcmd = new String("chmod 700 "+getAtTxt().toString());
		System.out.println ("Executing: "+chmodcmd);
		runExec.execGetOutput (chmodcmd);	
	} catch (Exception e) { System.out.println ("Runtime.exec Exception: " + e); }	
}

/**
 * Records when the reminder was set, using day of year and the 24-hour clock without zero padding;
 * for example, February 3 at 9:05 gives "DAY: 34" and "TIME: 9:5".
 */
public void createCommandFile()
{
	Calendar calendar = new GregorianCalendar();

	String minute = new String (Integer.toString(calendar.get(calendar.MINUTE)));
	String hour = new String   (Integer.toString(calendar.get(calendar.HOUR_OF_DAY)));
	String time = new String   (hour + ":" + minute);
	String day = new String    (Integer.toString(calendar.get(calendar.DAY_OF_YEAR)));
	
	PrintWriter fileWriter = null;
	try {
		fileWriter = new PrintWriter (
		            new FileOutputStream (getCommandTxt()));
	} catch (IOException e) {
		System.out.println ( "File not opened properly\n"+ e.toString());
		return;
	}

	// Create command.txt
	fileWriter.println ("DAY: "+day);
	fileWriter.println ("TIME: "+time);
	// Uses the "os2" form of the command only if getPrtJob has not already cached one.
	fileWriter.println ("COMMAND: "+getPrtJob("os2"));
	fileWriter.flush();
	fileWriter.close();
	System.out.println ("Wrote to: "+getCommandTxt().toString());
}

/**
 * Stores the at job id as a single line so that killAtCmd can read it back.
 */
public void createIdFile(String idinfo)
{
	PrintWriter fileWriter = null;
	try {
		fileWriter = new PrintWriter (
		            new FileOutputStream (getIDTxt()));
	} catch (IOException e) {
		System.out.println ( "File not opened properly\n"+ e.toString());
		return;
	}

	// Create id.txt file	
	fileWriter.println (idinfo);
	fileWriter.flush();
	fileWriter.close();
	System.out.println ("Wrote at command ID to: "+getIDTxt().toString());	
}

public void createReminder()
{
	if (custInfo.getReminder() == false)
	{
		System.out.println ("Reminder off");
		return;
	}

	// getOSName upper-cases os.name, so the exact names "AIX" and "OS/2" are matched; any other OS
	// schedules nothing.
	if (getOSName().equals("AIX") == true)
		spawnAIXReminder();	
	else if (getOSName().equals("OS/2") == true)
		spawnOS2Reminder();
}

/**
 * Builds a classpath from every entry in the user directory whose name ends in "jar", then the
 * directory itself. For C:\app holding a.jar and b.jar this gives "-cp
 * C:\app\a.jar;C:\app\b.jar;C:\app\ ". The order follows File.list, which is unspecified. The
 * result is written as the single line of remind.cmd, which starts OS2Reminder with the bundled
 * jre.
 */
public void createRemindFile()
{
	// Set the classpath
	String[] jarfiles = (new File(getUserDir())).list();
	String classpath = new String();

	for (int i = 0; i < jarfiles.length; i++)
	{
		if ( (jarfiles[i]).endsWith ("jar") == true )
			classpath = classpath + getUserDir() + "\\" + jarfiles[i] + ";";

	}
					
	String javadir = new String (getUserDir() + "\\os2\\java\\bin\\jre");		
	String command = new String (javadir + " " +
	                             "-nojit -cp " + classpath + getUserDir()+ "\\ " +
	                             "com.ibm.lexington.prt.OS2Reminder "+ 
	                             "/userdir="+getUserDir());
	
	PrintWriter fileWriter = null;
	try {
		fileWriter = new PrintWriter (
		            new FileOutputStream (getRemindCmd()));
	} catch (IOException e) {
		System.out.println ( "File not opened properly\n"+ e.toString());
		return;
	}

	// Create remind.cmd		
	fileWriter.println (command);
	fileWriter.flush();
	fileWriter.close();
	System.out.println ("Wrote to: "+getRemindCmd().toString());
}

/**
 * at.txt and id.txt use the platform separator because they serve AIX, while command.txt,
 * config.tmp and remind.cmd are joined with a backslash for OS/2.
 */
public File getAtTxt()
{
	if (atTxtFile == null)
		atTxtFile = new File (getUserDir() + File.separator + "at.txt");

	return atTxtFile;
}

public File getCommandTxt()
{
	if (commandTxtFile == null)
		commandTxtFile = new File (getUserDir() + "\\command.txt");
	
	return commandTxtFile;
}

public File getConfigSys()
{
	if (configSysFile == null)
		configSysFile = new File (getRoot() + "config.sys");
	
	return configSysFile;
}

public File getConfigTmp()
{
	if (configTmpFile == null)
		configTmpFile = new File (getUserDir() + "\\config.tmp");
	
	return configTmpFile;
}

public File getIDTxt()
{
	if (idTxtFile == null)
		idTxtFile = new File (getUserDir() + File.separator + "id.txt");

	return idTxtFile;
}

public String getOSName()
{
	if (osName == null)
		osName = new String(System.getProperty("os.name").toUpperCase());
	
	return osName;
}

/**
 * Output of "cmd /c path", cached and read only by getRoot.
 */
public String getPath()
{
	if (path == null)
		path = new String (runExec.execGetOutput ("cmd /c path"));

	return path;
}

/**
 * Returns "" unless the brand's product type is "suite". Otherwise it returns the
 * CustInfo.products entries before the first null slot, each followed by a space, so
 * {"a","b",null} gives "a b ".
 */
public String getProducts()
{
	// Decide if PRT needs to be invoked
	boolean prt = false;
	EmbeddedParts ep  = new EmbeddedParts (custInfo.getBrandName());

	if ( ( ( (ep).getProductType() ).equals("suite") ) == true)
		prt = true;

	if (prt == false)
		return "";
	
	StringBuffer products = new StringBuffer();
	int index = 0;
	
	for (int i = 0; CustInfo.products[i] != null; i++)
	{
		// Count the products up to the first empty slot
		index = i + 1;
	}
	for (int i = 0; i < index; i++)
	{
		if (CustInfo.products[i] != null)
			products.append (CustInfo.products[i] + " ");	
	}
	
	return products.toString();
}

/**
 * Builds the shell line that runs Welcome through userdir/<os>/java/bin/jre -nojit and redirects
 * output to out.txt. The classpath separator is ":" for "aix" and ";" otherwise. The result is
 * cached, so the os argument of later calls is ignored. With user dir /home/u holding x.jar and os
 * "aix", it starts "/home/u/aix/java/bin/jre -nojit -cp /home/u/x.jar:/home/u/
 * com.ibm.lexington.prt.Welcome ".
 */
public String getPrtJob(String os)
{
	if (prtJob == null)
	{
		// Init some stuff
		String prt       = new String();
		String sep       = new String (File.separator);
		String delimiter = new String();
		String jre       = "jre -nojit";
		
		if (os.equals("aix") == true)	
			delimiter = ":";
		else
			delimiter = ";";

		// Set the classpath
		String[] jarfiles = (new File(getUserDir())).list();
		String classpath = new String();

		for (int i = 0; i < jarfiles.length; i++)
		{
			if ( (jarfiles[i]).endsWith ("jar") == true )
				classpath = classpath + getUserDir() + sep + jarfiles[i] + delimiter;

		}
						
		String javadir = new String (getUserDir() + sep +
		                             os.trim() + sep + 
		                             "java" + sep +
		                             "bin" + sep +
		                             jre);		
		prt = new String (javadir + " " +
		                  "-cp " + classpath + getUserDir() + sep + " " +
		                  "com.ibm.lexington.prt.Welcome "+ 
		                  getProducts() + "/connect=yes " +
		                  "/brand=" +CustInfo.fieldBrandName+ " " +
		                  "/userdir=" + getUserDir() + " > " +
		                  getUserDir() + sep + "out.txt");
		                  
		prtJob = prt;
	}
		
	return prtJob;
}

public File getRemindCmd()
{
	if (remindCmdFile == null)
		remindCmdFile = new File (getUserDir() + "\\remind.cmd");
	
	return remindCmdFile;
}

/**
 * Takes the three characters before the first "OS2;" in the upper-cased PATH, so "...;C:\OS2;..."
 * gives "C:\". When no match exists, root stays null and is looked up again on the next call.
 */
public String getRoot()
{
	if (root == null)	
	{
		int loc = getPath().toUpperCase().indexOf("OS2;");
		if (loc != -1)
		{
			root = new String(getPath().substring(loc - 3, loc));
		}
	}
	
	return root;
}

/**
 * For root "C:\" and user dir "D:\app" this gives "RUN=C:\OS2\CMD.EXE /C D:\app\remind.cmd" when
 * the separator is a backslash.
 */
public String getRunCommand()
{
	if (runCommand == null)
		runCommand = new String ("RUN="+getRoot()+"OS2\\CMD.EXE /C "+getUserDir()+File.separator+"remind.cmd");
	
	return runCommand;
}

public String getUserDir()
{
	if (userDirectory == null)
		userDirectory = new String ( System.getProperty("user.dir") );
	
	return userDirectory;
}

/**
 * Takes the first line of id.txt as the job id and passes "atrm <id>" to runExec.execWait.
 */
public void killAtCmd()
{
	BufferedReader fileReader = null;

	// Read in id file
	try {
		fileReader = new BufferedReader (
				new FileReader (getIDTxt())); 
	} catch (Exception e) { System.out.println ("Exception: "+e); }
	
	String line;
	try {
		line = new String();
		
		// Read in the ID
		line = fileReader.readLine();
					
		// Close id file
		fileReader.close();

		// Remove the pending at job
		runExec.execWait ("atrm "+line);
		System.out.println ("Executed atrm "+line);
	} catch (Exception e)
	{
		System.out.println ("Exception: "+e);
	}
}

/**
 * The order matters: the old job is cancelled first, then at.txt is written so it exists when at
 * reads it, and only then is the new job submitted.
 */
public void spawnAIXReminder()
{
	/*
	 * Create the atTxtFile (a shell script) and initial
	 * the atCommand string.
	 */
	 	
	// If id.txt exists, remove the previously scheduled at job
	if ( getIDTxt().exists() == true )
	{
		killAtCmd();
	}
	
	createAtFile();

	Calendar calendar = new GregorianCalendar();

	// Form date and time to evaluate the at command
	String extra     = new String (" + 2 weeks ");

	String path = (new StringBuffer (getUserDir())).append(File.separator).toString();
		              
	String minute = new String (Integer.toString(calendar.get(calendar.MINUTE)));
	String hour   = new String (Integer.toString(calendar.get(calendar.HOUR_OF_DAY)));
	String time   = new String (hour + ":" + minute);
	// With 9:30 as the current time this gives "at -f <userdir>/at.txt 9:30 + 2 weeks". The minute is
	// not zero padded.
	atCommand = new String ("at -f " + getAtTxt().toString() + " " + time + extra);

	System.out.println ("Spawned: " +atCommand);
	
	// Invoke the shell
	try {
		// Runtime.exec splits the command on whitespace; the process is waited on before its error
		// stream is read, where at reports the new job.
		Process process = Runtime.getRuntime().exec (atCommand);
		process.waitFor();
		
		BufferedReader tmpReader = new BufferedReader ( new InputStreamReader 
                                                        ( process.getErrorStream()));
		// Only the first line of stderr is used; null becomes an empty string so the parsing below
		// still runs.
		String tmp = tmpReader.readLine();
		if (tmp == null)
			tmp = new String();
		
		System.out.println(tmp);
		
		// tmp: job # will resemble <user>.100.a
		
		// Get your most wanted user name
		String whoAmI = System.getProperty("user.name");
		
		// Cut the job id out of the at output
		int name = tmp.indexOf(whoAmI);
		if (name > 0)
		{
			int end = tmp.indexOf(".", name);
			if (end > 0)
				end = tmp.indexOf(".", end+1);
				
			if (end > 0)
				tmp = tmp.substring(name, end+2);
				
		}
		
		System.out.println ("job id: "+tmp);
		createIdFile(tmp);
	
	} catch (Exception e) { System.out.println ("Runtime.exec Exception: " + e); }		
}

/**
 * Updates config.sys first, then writes command.txt and remind.cmd.
 */
public void spawnOS2Reminder()
{
	updateConfigSys();
	createCommandFile();		
	createRemindFile();
}

/**
 * Copies config.sys to config.tmp, dropping lines that are blank after trimming, and notes whether
 * a RUN line naming remind.cmd exists. Only when none exists is getRunCommand appended and
 * config.tmp copied over config.sys, so repeated calls add the line once. config.tmp is deleted in
 * both cases.
 */
public void updateConfigSys()
{
	boolean runFound = false;
	
	BufferedReader fileReader = null;
		
	// Read in Config.Sys
	try {
		fileReader = new BufferedReader (
				new FileReader (getConfigSys())); 
	} catch (Exception e) { System.out.println ("Exception: "+e); }
	
	// Prepare temporary file
	PrintWriter fileWriter = null;
	try {
		fileWriter = new PrintWriter (
		            new FileOutputStream (getConfigTmp()));
	} catch (IOException e) {
		System.out.println ( "File not opened properly\n"+ e.toString());
	}

	String line = new String();
	// Copy config.sys to config.tmp, appends the run=... remind.cmd line if not found
	try
	{
		line = fileReader.readLine();
		
		while (line != null)
		{
			// If it is a RUN= line, and it's a PRT invocation
			if ( ( line.toUpperCase().startsWith("RUN") == true ) && 
			     ( line.toLowerCase().indexOf("remind.cmd") != -1 ) )
			{
				runFound = true;
				System.out.println ("Found Run Command: "+line);
				
			}
							
			// Write line only if it is not zero length
			if (line.trim().length() != 0)
				fileWriter.print (line + "\r\n");
				
			line = fileReader.readLine();
		}
		
		// Run Command not found, so append 
		if (runFound == false)
		{
			System.out.println ("Added Run Command to Config.sys: "+getRunCommand());
			fileWriter.print (getRunCommand() + "\r\n");
		}
		
		// Close both config files
		fileWriter.flush();
		fileWriter.close();
		fileReader.close();

		// Update the config.sys with the new config.tmp
		if (runFound == false )
		{
			createNewConfigSys = true;		
			
			// Copy the temporary file back to config.sys
			String copy = "cmd.exe /c copy "+getConfigTmp().toString()+ " " +
							        getConfigSys().toString();
			runExec.execWait (copy);
			System.out.println ("Executed: "+copy);			
		}
		
		// Cleanup 
		if ( getConfigTmp().exists() == true )
		{
			System.out.println ("Deleted "+getConfigTmp().toString());
			getConfigTmp().delete();
		}

	} catch (Exception e)
	{
		System.out.println ("Exception: "+e);
	} finally {
		if (fileWriter != null)
			fileWriter.close();
		if (fileReader != null)
			try { fileReader.close(); } catch (IOException ex) { }
	}
}
}
