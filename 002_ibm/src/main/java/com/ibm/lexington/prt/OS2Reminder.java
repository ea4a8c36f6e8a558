package com.ibm.lexington.prt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class OS2Reminder {
	private String          command = null;
	private String          day = null;
	private String          time = null;
	private java.lang.Runtime runTime;
	private String userDir = null;
	private static int delay = 14;

	public OS2Reminder( String uDir ) { //  constructor starts execution

		userDir = uDir;

		if (userDir == null)
			userDir = new String(".\\");

		// attempts to read command.txt from userDir
		parseCommandFile();

		GregorianCalendar curDate = new GregorianCalendar();
		int  curDay = curDate.get(Calendar.DAY_OF_YEAR);
		int lastRun = 0;
		try {
			lastRun =  Integer.parseInt( day );
		} catch (NumberFormatException nfe) {
			System.out.println("Exception: "+nfe);
		}
		int diff = curDay-lastRun;
		if (diff < 0) // last run was in the previous year
			diff += curDate.isLeapYear(curDate.get(Calendar.YEAR)-1) ? 366 : 365;
		if(command != null && diff>=delay) { // run command file
			executeCommand();
		}	// 	if current day - last run day >= delay run command file
		else {
			System.out.println("Diff: "+diff);
			System.out.println("Delay: "+delay);
		}
		System.exit(0);
	}

	public void executeCommand() { // executes the OS/2 command from the command.txt file
		runTime = java.lang.Runtime.getRuntime();

		try {
			runTime.exec("cmd.exe /c "+command);
		} //end of try 
		catch(Exception e) {
			System.out.println("Runtime.exec Exception: "+e);
		} // end of executeCommand method
	}

	public static void main(String args[]){
		int cmdLineArgsLength = Array.getLength(args);
		String brandSubDir = null;

		try { // parse the command line arguments
			if(cmdLineArgsLength>0) { // if there is an argument
				for(int i=0; i<cmdLineArgsLength; i++) {
					if(args[i].charAt(0)=='/') { // if the first character is a forward slash
						int  ist = args[i].indexOf('=');		// looks for the first occurance of equal
						if( ist > 0 ) { // if there was an equal sign

							String buffer1 = args[ i ].substring( 1, ist );	// grab text up to the = sign
							String buffer2 = args[ i ].substring( ist + 1 );	// grab text after = sign

							if( buffer1.toLowerCase().equals("userdir") ) { // see if text before = sign equals "UserDir"
								brandSubDir = new String(buffer2);
							} // end of if "UserDir"

							if( buffer1.toLowerCase().equals("delay")) {
								int j;
								try{j=Integer.parseInt(buffer2);} catch (NumberFormatException nfe) {j=14;}
								delay=j;
							} // end of if "Delay"
						} // end of grabbing text after slash
					} // end of if beginning slash
				} // end of for searchin through arguments
			} // end of if arguments are present at all

			new OS2Reminder( brandSubDir );

		}
		catch (Throwable t) { // catch any exceptions for catastrophic failure
			System.err.println("Exception : "+t);
		}
	} //end of main

	public void parseCommandFile() {
		BufferedReader commandFile = null;
		try{
			commandFile = new BufferedReader( new FileReader(userDir+File.separator+"command.txt") );
		} catch(IOException ioe) {
			System.out.println("Exception: "+ioe);
		}

		try{
			String buffer;
			int  ist;

			// the first three lines hold day, time and command, each after a colon and a space
			buffer = commandFile.readLine();
			ist = buffer.indexOf(':');
			buffer = buffer.substring( ist + 2 );
			day = new String( buffer );
			buffer = commandFile.readLine();
			ist = buffer.indexOf(':');
			buffer = buffer.substring( ist + 2 );
			time = new String( buffer );
			buffer = commandFile.readLine();
			ist = buffer.indexOf(':');
			buffer = buffer.substring( ist + 2 );
			command = new String( buffer );
			commandFile.close();

		} catch(Exception ioe) {
			System.out.println("Exception: "+ioe);
		}
	}
}
