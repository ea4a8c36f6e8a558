package com.ibm.util.getopt;

import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Vector;

/**
 * The GetOptSpec class is responsible for parsing argument lists
 * according to a prescribed getopt specification, and optionally giving
 * feedback in the form of usage messages or full brief dialogs.
 */
public class GetOptSpec {
	private String name;
	private String description;
	private Option guiTrigger;
	private GetOptContainer getOptPanel;
	private GetOptDialog dialog;

	/**
	 * Gets the name of the GetOptSpec.
	 * @return name of GetOptSpec
	 */
	public String getName() {
		return name;
	}

	/**
	 * Gets the description of the GetOptSpec.
	 * @return description of GetOptSpec
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * An array of option parsers that provide the resources for
	 * generating usage messages and implementing argument parsing.
	 */
	protected ArgEater [] argEaters;		// array of option parsers
	protected boolean leftAligned;			// argument panels aligned left in gui
	protected int indent;					// distance between columns

	//
	// Command line usage screen
	//

	/**
	 * Constructs a usage or help string from the GetOptSpec specification.
	 * @param detailed If true, prints the option descriptions
	 * @return Usage string
	 */
	public String usage(boolean detailed) {	
		PrintContext ctx = new PrintContext(0, indent, leftAligned);

		ctx.buffer.append(GetOpt.NLS.format(""));
		ctx.buffer.append(' ');
		ctx.buffer.append(name);
		ctx.buffer.append(' ');

		for (int i = 0; i < argEaters.length; i++) {
			argEaters[i].print(ctx);
		}
		ctx.buffer.append('\n');

		if (detailed) {
			ctx.buffer.append('\n');
			ctx.buffer.append(GetOpt.NLS.format(""));
			ctx.buffer.append('\n');
			ctx.type = 1;
			for (int i = 0; i < argEaters.length; i++) {
				argEaters[i].print(ctx);
			}
		}
		if (description != null) {
			ctx.buffer.append('\n');
			ctx.buffer.append(description);
			ctx.buffer.append('\n');
		}
		return ctx.buffer.toString();
	}

	/**
	 * Upon error or request from an option parser, 
	 * this method prints an apt message 
	 * and terminates the program.
	 * @param message the message string determining the course of action
	 * @return <code>OK</code> in case you return from <code>exit</code>
	 */
	public Object exit(String message) {
		String nl = "";
		int len = message.length();
		if (len > 0 && message.charAt(len-1) != '\n') nl = "\n";
		if (! message.startsWith(GetOpt.NLS.format(""))) {
			System.err.print(name + "" + message + nl);
			System.exit(1);
		} else {
			System.err.print(message + nl);
			System.exit(0);
		}
		return OK;
	}

	/**
	 * If the argument list consists of a single command file reference,
	 * reads the first line of that file and returns it split in the argv style.
	 * Otherwise the argument list is returned unchanged.
	 * @param argv Array of command arguments
	 */
	public static String [] checkCmdFile(String [] argv) throws IOException {
		if (argv.length == 1 && argv[0].startsWith("")) {
			LineNumberReader reader = null;
			try {
				reader = new LineNumberReader(new FileReader(argv[0].substring(1)));
				Vector v = ArgEater.splitIntoArgv(reader.readLine());

				String [] nargv = new String[v.size()];
				v.copyInto(nargv);
				return nargv;
			} finally {
				try {
					reader.close();
				} catch (Exception e) {}
			}
		} else
			return argv;
	}

	/**
	 * Writes current command line as a file.
	 * The file can later be read by the method checkCmdFile.
	 * @param stream Stream to save to
	 */
	public void writeCmdFile(OutputStream stream) throws IOException {
		PrintWriter writer = null;
		try {
			writer = new PrintWriter(stream);
			writer.println(commandLine());
		} finally {
			try {
				writer.close();
			} catch (Exception e) {}
		}
	}

	/**
	 * Parses a command file specified on the argv command line
	 * and calls <em>parse</em> for the expanded command line. Having
	 * done that, writes the resulting command line to the output stream
	 * of the given option's file argument, if that option is set.
	 * @param argv Array of command arguments
	 * @param option The option whose file argument receives the command line
	 * @return the result of <em>parse</em>
	 */
	public synchronized Object parseWithCmdFile(String [] argv, Option option) throws IOException {
		Object ret = parse(checkCmdFile(argv));
		if (option.isSet() && option.getArgSpec() instanceof FileData)
			writeCmdFile(((FileData) option.getArgSpec()).getOutputStream());
		return ret;
	}

	/**
	 * Parses a command argument line and stores the option and
	 * argument values in the getopt specification in <em>argEaters</em>. If the
	 * command line contains any syntax errors (wrong options, missing arguments),
	 * exit or a message is issued to inform the user about proper usage of
	 * the command.
	 * @param argv Array of command arguments
	 */
	public synchronized Object parse(String [] argv) {
		Vector args = new Vector();
		for (int i = 0; i < argv.length; i++) args.addElement(argv[i]);
		return parse(args);
	}

	public synchronized Object parse(Vector argv) {
		for (int i = 0; i < argEaters.length; i++) {
			argEaters[i].reset();
		}
		do {
			// first check if we have a "gui" flag
			try {
				if (guiTrigger != null && 
					 argv.size() == 1 && 
					 guiTrigger.parse(argv, 0) == 1) break;
			} catch (GetOptException e) {}
			// fall through to non-gui
			try {
				int next = 0;
				for (int i = 0; i < argEaters.length; i++) {
					next = argEaters[i].parse(argv, next);
				}
				if (next < argv.size()) 
					return exit(GetOpt.NLS.format("", argv.elementAt(next)));
			} catch (GetOptHelpException e) {
				if (e.argSpec == null)
					return exit(usage(e.detailed));
				PrintContext ctx = new PrintContext(0, indent, leftAligned);
				ctx.buffer.append(GetOpt.NLS.format(""));
				ctx.buffer.append(' ');
				ctx.buffer.append(name);
				ctx.buffer.append("");
				e.argSpec.print(ctx);
				ctx.buffer.append('\n');
				if (e.detailed) {
					ctx.buffer.append('\n');
					ctx.buffer.append(GetOpt.NLS.format(""));
					ctx.buffer.append('\n');
					ctx.type = 1;
					e.argSpec.print(ctx);
				}
				return exit(ctx.buffer.toString());
			} catch (GetOptException e) {
				return exit(e.getMessage());
			}
		} while (false);

		// gui mode; never reached if there were any wrong or missing arguments
		if (guiTrigger != null && guiTrigger.isSet()) {
			Object ret = runDialog();
			// echo command line to terminal
			System.err.println(name + " " + commandLine());
			return ret;
		}

		String msg = null;
		if ((msg = checkConsistency()) != null) return msg;
		return OK;
	}

	public Object runDialog() {
		makeGetOptPanel();
		dialog.startDialog();
		while (true) {
			String msg = dialog.dialogEnded(true);
			if (msg.equals(GetOptDialog.ABORTED)) {
				dialog.stopDialog();
				return exit(msg);
			}
			if ((msg = checkConsistency()) == null) {
				dialog.stopDialog();
				return OK;
			}
			dialog.continueDialog(msg);
		}
	}

	/**
	 * Called by the dialog in case the user presses cancel.
	 */
	public void cancelDialog() {
		dialog.stopDialog();
	}

	/**
	 * Returns the command line equivalent representation as 
	 * a vector of strings.
	 */
	public synchronized Vector getArgv() {
		Vector argv = new Vector();
		for (int i = 0; i < argEaters.length; i++) {
			argEaters[i].addToArgv(argv);
		}
		return argv;
	}

	/**
	 * Returns the command line equivalent representation as 
	 * a string.
	 */
	public String commandLine() {
		return ArgEater.joinArgv(getArgv());
	}

	//
	// GUI specification
	//

	/**
	 * Creates (if not already done) and assembles the GetOptContainer,
	 * then initializes the dialog with this specification.
	 */
	public synchronized GetOptContainer makeGetOptPanel() {
		if (getOptPanel == null) {
			getOptPanel = new GetOptContainer();
			for (int i = 0; i < argEaters.length; i++)
			 	 argEaters[i].addPanels(getOptPanel);
			dialog.initDialog(this);
		}
		return getOptPanel;
	}

	//
	// Inconsistency checker
	//

	/**
	 * Flags an inconsistency in the argument panels; to be used in
	 * checkConsistency. If an assignment panel has been created, the
	 * error is shown there. Otherwise the exit handler is called with
	 * the message, prefixed by the mnemos of the <em>source</em> parsers
	 * if <em>source</em> is not <code>null</code>.
	 * @param msg Inconsistency indicator message
	 * @param source Array of OptionParsers indicating which
	 * part of GetOptContainer to highlight as source of inconsistency
	 */
	protected synchronized void isInconsistent(String msg, ArgEater [] source) {
		if (getOptPanel != null) {
			getOptPanel.setError(msg, source);
		} else if (source != null) {
			StringBuffer buf = new StringBuffer();
			String sep = "";
			buf.append(GetOpt.NLS.format(""));
			for (int i = 0; i < source.length; i++) {
				buf.append(sep);
				buf.append(source[i].getMnemo());
				sep = "";
			}
			buf.append("");
			buf.append(msg);
			exit(buf.toString());
		} else {
			exit(msg);
		}
	}

	/**
	 * Called by the dialog upon pressing the OK 
	 * button before the whole getopt spec is checked for
	 * consistency. Inconsistency have to be indicated
	 * via isInconsistent. Returns null or message string
	 * indicating the consistency check failed.
	 */
	public synchronized String checkConsistency() {
		return null;
	}

	/**
	 * @param name Name of the GetOptSpec.
	 * @param description Description of the GetOptSpec.
	 * @param argEaters The argEaters wich make up this specification 
	 * as an array.  The array is not copied by this constructor 
	 * so modifications to the elements change the specification.
	 * @param indent The number of spaces to add between
	 * columns in the param usage panel.
	 * @param leftAligned Whether argument panels are aligned left in the gui
	 * @param guiTrigger Trigger option for starting the GUI interface
	 * @param dialog The dialog instance to handle input, or <code>null</code>
	 */
	public void init(String name, String description, ArgEater[] argEaters, int indent, boolean leftAligned, Option guiTrigger, GetOptDialog dialog) {
		this.name = name;
		this.description = description;
		this.argEaters = argEaters;
		this.indent = indent;
		this.leftAligned = leftAligned;
		this.guiTrigger = guiTrigger;
		this.dialog = dialog;
		if (this.dialog == null && guiTrigger != null) this.dialog = new GetOptWindow();
	}

	/**
	 * @param name Name of the GetOptSpec.
	 * @param description Description of the GetOptSpec.
	 * @param argEaters The argEaters wich make up this specification 
	 * as an array.  The array is not copied by this constructor 
	 * so modifications to the elements change the specification.
	 * @param indent The number of spaces to add between
	 * columns in the param usage panel.
	 * @param leftAligned Whether argument panels are aligned left in the gui
	 */
	public GetOptSpec(String name, String description,
					  ArgEater[] argEaters, int indent, boolean leftAligned) {
		this(name, description, argEaters, indent, leftAligned, null, null);
	}

	/**
	 * @param name Name of the GetOptSpec.
	 * @param description Description of the GetOptSpec.
	 * @param argEaters The argEaters wich make up this specification 
	 * as an array. The array is not copied by this constructor 
	 * so modifications to the elements change the specification.
	 * @param indent The number of spaces to add between
	 * columns in the param usage panel.
	 * @param leftAligned Whether argument panels are aligned left in the gui
	 * @param guiTrigger Trigger option for starting the GUI interface
	 * @param dialog The dialog instance to handle input, or <code>null</code>
	 */
	public GetOptSpec(String name, String description, ArgEater[] argEaters, int indent, boolean leftAligned, Option guiTrigger, GetOptDialog dialog) {
		init(name, description, argEaters, indent, leftAligned, guiTrigger, dialog);
	}

	public GetOptSpec() {}

	//---------------------------------------------------------------------
	//   Various static class fields                                        
	//---------------------------------------------------------------------
	public final static Boolean OK = new Boolean(true);

};
