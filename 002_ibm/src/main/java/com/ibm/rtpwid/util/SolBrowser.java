/*
 * Finds the netscape executable on Solaris by running "which netscape" through RunExec.
 */
package com.ibm.rtpwid.util;

import java.awt.Frame;
import java.io.File;

import com.ibm.itj.RunExec;

/**
 *
 * Finds the netscape command on the Solaris
 * system by running 'which netscape'
 *
 */
public class SolBrowser extends Browser {

	public SolBrowser(Frame parent) {
		super(parent);
	}

	public SolBrowser() {

	}

	public String browserCommand() throws NullPointerException {
		boolean commandExecutableFound = false;
		String command = null;

		// run 'which netscape'
		RunExec rs = new RunExec();
		command = rs.execGetOutput("which netscape");
		command.trim();
		StringBuffer trimmedCommand = new StringBuffer();

		// strip off all whitespace
		for(int i = 0; i < command.length(); i++) {
			// Removes every whitespace character, trailing newline included, so the output can be
			// tested as a file path.
			if (!Character.isWhitespace(command.charAt(i))) {
				trimmedCommand.append(command.charAt(i));

			}
		}

		// The stripped output is returned as the full path only if a file exists there.
		if (fileExists(trimmedCommand.toString())) {
			command = trimmedCommand.toString();
			commandExecutableFound = true;
		}

		if (commandExecutableFound==false) {
			// Not finding it is signalled with NullPointerException. main catches it and prints
			// the message, followed by an empty command.
			throw new NullPointerException("Error finding default internet browser!!");
		}
	return command;
    }

	private boolean fileExists(String path) {
		return (new File(path)).exists();
	}

	public static void main(String args[]) {
		Browser b = new SolBrowser();
		String browserCommand = new String();
		try {
			browserCommand = b.getBrowserCommand();
		} catch (NullPointerException npe) {
			System.out.println(npe);
		}
		System.out.println("Browser command = " + browserCommand);

	}
}
