package com.ibm.itj;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class RunExec implements Runnable {

    /**
     * Never cleared, so it accumulates the output of every exec on this instance.
     */
    private StringBuffer result = new StringBuffer(1000);
    private boolean noPrint = false;
    private int rvalue = 0;
    private volatile int timeout = 0;
    private int countdown = 0;
    private Thread mainOne = null;
    private volatile Thread watchdog = null;

    /**
     *	Starts the given command without waiting for it and prints out any errors
     *
     *	@param s The command to run
     *	@return False if the command could not be started, otherwise true.
     *	@see #execGetOutput
     *	@see #execPrint
     *	@see #execWait
     */
    public boolean exec(String s) {
	return exec(s, false, false);
    }

    /**
     *	Executes the given string and prints out any errors
     *
     *	@param s The command to run
     *	@param doOutput Read and collect the command's output
     *	@param doWait Wait for the command to finish
     *	@return If error code is 0, returns true, otherwise false.
     *	@see #execGetOutput
     *	@see #execPrint
     *	@see #execWait
     */
    private boolean exec(String s, boolean doOutput, boolean doWait) {

	Jfile.logEvent("exec", 
	    TEXT.get("RunExec.Executing") + " \"" + s + "\"");

	// The watchdog runs only with a positive timeout and ends the whole JVM if it expires. Every
	// return path below sets timeout to 0, which stops the watchdog within a second, so setTimeout
	// must be called again before the next command.
	if (timeout > 0) {
	    mainOne = Thread.currentThread();
	    Thread thread = new Thread(this);
	    synchronized (this) {
		watchdog = thread;
		countdown = timeout;
	    }
	    thread.start();
	}

	try {
	    Runtime rt = Runtime.getRuntime();

	    Process p = rt.exec(s);

	    // Without doOutput or doWait, the process is neither waited for nor read from.
	    if (doOutput) {
		final InputStream err = p.getErrorStream();
		Thread drain = new Thread() {
		    public void run() {
			try {
			    while (err.read() != -1) {
			    }
			} catch (Exception e) {
			}
		    }
		};
		drain.setDaemon(true);
		drain.start();
		BufferedInputStream bis = new BufferedInputStream(
				p.getInputStream());
		InputStreamReader in = new InputStreamReader(bis);

		StringBuffer sb = new StringBuffer();
		String newline = System.getProperty("line.separator");
		int c = 0;
		try {
	    	    while (c != -1) {
		   	c = in.read();
			if (c != -1 || sb.length() > 0) {
			    // Each character read resets the countdown, so the timeout limits silence, not
			    // total run time.
			    synchronized (this) {
				countdown = timeout;
			    }
		   	    // '\n' ends a line (a preceding '\r' stays in it); the end of the output ends
		   	    // the last line when it has no newline of its own.
		   	    if (c == '\n' || c == -1) {
	    		        result.append(sb.toString() + "\n");
	    			if (!noPrint) {
		    		    Jfile.logEvent("exec", "  " + sb);
	    			}

		        	sb = new StringBuffer();
		    	    }
			    else {
		    		sb.append((char)c);
			    }
			}
		    }

		    // rvalue is set only on this path; execWait and exec leave getReturnCode unchanged.
		    rvalue = p.waitFor();
		    // Return codes of 256 and above are not treated as errors
		    if (rvalue != 0 && rvalue < 256) {
			printError(s + 
			    " (" + TEXT.get("RunExec.ReturnCode") + " = " +
			    p.exitValue() + ")");
			timeout = 0;
		        return false;
		    }
	        } catch (Exception ex) {
		    ex.printStackTrace();
		    timeout = 0;
		    return false;
            	}
	    }
	    else if (doWait) {
		try {
		    Jfile.logEvent("exec", " ");
		    int c = p.waitFor();
		    if (c != 0) {
			printError(s);
			timeout = 0;
		        return false;
		    }
	        } catch (Exception ex) {
		    printError(s, ex);
		    timeout = 0;
		    return false;
            	}
	    }
        } catch (Exception ex) {
	    printError(s, ex);
	    timeout = 0;
	    return false;
        }

	timeout = 0;
	return true;
    }

    /**
     *	Executes the commmand and returns the output.  If the
     *	command needs to send output, this method should be used
     *	instead of exec (otherwise it will block).
     *
     *	@see #exec
     *	@see #execPrint
     *	@see #execWait
     */
    public String execGetOutput(String s) {
	// Suppresses per-line logging; output is still collected.
	noPrint = true;
	exec(s, true, false);
	return result.toString();
    }

    /**
     *	Executes the commmand and prints the output.  If the
     *	command needs to send output, this method should be used
     *	instead of exec (otherwise it will block).
     *
     *	@see #exec
     *	@see #execGetOutput
     *	@see #execWait
     */
    public boolean execPrint(String s) {
	noPrint = false;
	return exec(s, true, false);
    }

    /**
     *	Executes the commmand and waits for it to finish.
     *
     *	@see #exec
     *	@see #execGetOutput
     *	@see #execPrint
     */
    public boolean execWait(String s) {
	return exec(s, false, true);
    }

    /**
     * Returns the output of the last exec call.
     *
     *	@return A String with the output of the program
     */
    public String getOutput() {
	return result.toString();
    }

    /**
     * Returns the return code of the executed program.
     */
    public int getReturnCode() {
	return rvalue;
    }
    /**
     * Used primarily for testing.
     */
    public static void main(String args[]) {
	Jfile.enableLog(true);
	Jfile.enableLogToScreen(true);
	Jfile.addLogEvent("exec");
	Jfile.logEvent("exec", "Running program...");
	// Needs the command as the first argument.
	new RunExec().execPrint(args[0]);
    }

    /**
     * Prints out an error message.
     *
     *	@param s The execution command that failed
     */
    private void printError(String s) {
	Jfile.logEvent("exec", 
	    "  " + TEXT.get("RunExec.ErrorExec") + " \"" + s + "\"");
    }

    /**
     * Prints out an error message.
     *
     *	@param s The execution command that failed
     *	@param ex The exception that caused the execution call to fail
     */
    private void printError(String s, Exception ex) {
	Jfile.logEvent("exec", 
	    "  " + TEXT.get("RunExec.ErrorExec") + " \"" + s + "\"" +
			" : " + ex.getMessage());
    }

    /**
     * Watchdog: exits the program once the timeout has run out.
     */
    public void run() {
	while (timeout > 0 && watchdog == Thread.currentThread()) {
	    try {
		Thread.sleep(1000);
		// With timeout 5000 and no output, the exit comes after about five one-second sleeps.
		boolean expired;
		synchronized (this) {
		    if (timeout <= 0 || watchdog != Thread.currentThread()) {
			break;
		    }
		    countdown -= 1000;
		    expired = countdown <= 0;
		}
		if (expired) {
	    	    Jfile.logEvent("exec", TEXT.get("RunExec.Timeout"));
		    System.exit(1);
		}
	    }
	    catch (Exception ex) {
	    }
	}
    }

    /**
     *	Sets a timeout (in milliseconds).  To reset the timeout to have NO timeout, call this with 0.
     */
    public void setTimeout(int msecs) {
	timeout = msecs;
    }

}
