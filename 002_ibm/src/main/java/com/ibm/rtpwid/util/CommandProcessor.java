package com.ibm.rtpwid.util;

import java.io.IOException;
import java.util.Vector;

/**
 *	Publicly available class to execute a command.
 */
public class CommandProcessor implements Runnable {
/**
 *	The executable filepath plus command line arguments
 */
private String   command ;
/**
 * When true, run blocks until the process exits and then fires the ended event.
 */
private boolean  wait    ;

private Thread   runner;

public CommandProcessor(String command,boolean waitFlag) {
	this.command = command;
	wait         = waitFlag;
}

public CommandProcessor(String command) {
	this(command,false);
}
public String getCommand() { return command; }

public void start() {
	// Only one thread is started per runner. stop clears runner so that start can launch a new
	// run.
	if (runner == null) {
		runner = new Thread(this);
		runner.start();
	}
}

public void stop() {
	if ( (runner != null)
			&& (runner.isAlive())
			) {
		runner.stop();
	}
	runner = null;
}

public void run() {
	Process          cmdProc = null;
	ProcessOutputSink thethread = null;
	try {
		cmdProc = Runtime.getRuntime().exec(command);
		thethread = new ProcessOutputSink(cmdProc,ProcessOutputSink.OUTPUT_CONSOLE);
		thethread.start();
	}
	catch (IOException ee) {
		fireEvent(new ProcessEvent(this,ProcessEvent.FAILED));
		return;
	}
		fireEvent(new ProcessEvent(this,ProcessEvent.LAUNCHED));
	// Waiting needs a created process. After an exec failure there is nothing to wait for.
	if (wait) {
		if (cmdProc != null) {
			try {
				cmdProc.waitFor();
				fireEvent(new ProcessEvent(this,ProcessEvent.ENDED));
			}
			catch (InterruptedException ie) {
				fireEvent(new ProcessEvent(this,ProcessEvent.FAILED));
			}
		}
	}
	// The output sink is stopped once run is finished, after the wait if waiting was asked for.
	if( thethread != null ) thethread.stopit();
}

/*
 * Event firing support
 */

/*
 * Vector of the current ProcessListeners
 */
protected Vector processListeners = new Vector();

/**
 * Add a ProcessListener.
 */
public void addProcessListener(ProcessListener l) {
	processListeners.addElement(l);
}

/**
 * Remove a ProcessListener.
 */
public void removeProcessListener(ProcessListener l) {
	processListeners.removeElement(l);
}

/**
 * Fire a ProcessEvent to all listeners.
 * Event IDs: 0 = launched, 1 = ended, 2 = failed.
 */
public void fireEvent(ProcessEvent e) {
	Vector targets;
	// Listeners are dispatched from a copy, so adding or removing a listener during dispatch does
	// not disturb the loop.
	targets = (Vector) processListeners.clone();

	for (int i = 0; i < targets.size(); i++) {
		ProcessListener target = (ProcessListener) targets.elementAt(i);
		// Events with any other ID reach no listener.
		switch(e.getID()) {
			case ProcessEvent.LAUNCHED:
			  target.processLaunched(e);
			  break;
			case ProcessEvent.ENDED:
			  target.processEnded(e);
			  break;
			case ProcessEvent.FAILED:
			  target.processFailed(e);
			  break;
		}
	}
}

/*
 * End of event firing support
 */

} // End of CommandProcessor.java
