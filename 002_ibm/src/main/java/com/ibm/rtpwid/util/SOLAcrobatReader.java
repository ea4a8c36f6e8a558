/*
 * Locates the Acrobat Reader command on Solaris. It prefers a reader bundled under the working
 * directory, and otherwise uses acroread as reported by "which acroread".
 */
package com.ibm.rtpwid.util;

import java.awt.Frame;
import java.io.File;

import com.ibm.itj.RunExec;

public class SOLAcrobatReader extends AcrobatReader {

	public SOLAcrobatReader(Frame parent) {
		super(parent);
	}

	public SOLAcrobatReader() {
	}

    public String readerCommand() throws NullPointerException {
		boolean commandExecutableFound = false;
		// The bundled reader and the solpdf.sh launcher must both exist under user.dir, and the
		// launcher path is what gets returned.
		String pathLoc = (System.getProperty("user.dir") + "/sol/acrobat/bin/acroread").toString();
		String command = null;

		if (pathLoc != null) { //it's not null, check if it exists
			if (fileExists(pathLoc)) {
				command = (System.getProperty("user.dir") + "/solpdf.sh").toString();
				if (command != null) { //it's not null, check if it exists
					if (fileExists(command)) {
						commandExecutableFound=true;
					}
				}
			}
		}

		if (commandExecutableFound==false) { //not had any success yet, run 'which acroread' and pick up its stdout
			RunExec rs = new RunExec();
			command = rs.execGetOutput("which acroread");
			command.trim();
			// Every whitespace character is removed from the which output, including the trailing
			// newline, before it is tested as a path. If that file exists, the bare name
			// "acroread" is returned for the search path to resolve.
			StringBuffer trimmedCommand = new StringBuffer();

			// strip off all whitespace
			for(int i = 0; i < command.length(); i++) {
				if (!Character.isWhitespace(command.charAt(i))) {
					trimmedCommand.append(command.charAt(i));

				}
			}

			if (fileExists(trimmedCommand.toString())) {
				command="acroread";
				commandExecutableFound = true;
			}
		}

		if (commandExecutableFound==false) {
			// Failure is reported as NullPointerException, which main catches and prints.
			throw new NullPointerException("Error finding Acrobat Reader.");
		}
	return command;
    }

	private boolean fileExists(String path) {
		return (new File(path)).exists();
	}

	public static void main(String args[]) {
		AcrobatReader readerPDF = new SOLAcrobatReader();
		String readerCmd = new String();
		try {
			readerCmd = readerPDF.getReaderCommand();
		} catch (NullPointerException npe) {
			System.out.println(npe);
		}
		System.out.println("Acrobat Reader command = " + readerCmd);

	}
}
