package com.ibm.rtpwid.splash;

import com.ibm.rtpwid.util.CommandProcessor;
import com.ibm.rtpwid.util.ProcessEvent;
import com.ibm.rtpwid.util.ProcessListener;

/**
 *  This is the class that invokes the platform installation script from the current working
 *  directory: <b>inst*.sh</b> on Unix machines, <b>instos2.cmd</b> on OS/2 and <b>instwin.bat</b> otherwise.
 *
 */
public class InstallCommand 
	implements ProcessListener {
    /**
     *  <code>True</code> if command process has finished.
     */
  private volatile boolean bFinished = false;
    /**
     *  <code>True</code> if command process has begun.
     */
  private volatile boolean bStarted = false;
  /**
     *  <code>True</code> if the command process did not report a failure.
     */
  private volatile boolean rc ;
  
  /**
   *	Platform file separator, used to build the path of the installation script.
   */
  private String fs = System.getProperty("file.separator");
  
  String[] args;

  public InstallCommand() {
  }// end of constructor
  
  /**
   *  Creates an instance holding the given invocation arguments.
   */
  public InstallCommand(String[] anArgs) {
  	this.args=anArgs;
  }
  
  /** 
   *  This method calls the other runCommand method, only that it figures out the install command 
   *  to run.
   */
  public boolean runCommand(boolean aMode) {
	  // The first matching os.name substring wins. Anything unmatched, including Windows, gets
	  // instwin.bat.
	  this.rc = true;
	  String dirOfInstallCommand = System.getProperty("user.dir");
	  if( null!=dirOfInstallCommand && !dirOfInstallCommand.endsWith(fs)) 
	  	dirOfInstallCommand+=fs;
	  String commandLine = null;
	  String OSNameString = System.getProperty("os.name");
	  if (OSNameString.indexOf("AIX") != -1)
		  commandLine = dirOfInstallCommand+"instaix.sh";
	  else if (OSNameString.indexOf("Solaris") != -1)
		  commandLine = dirOfInstallCommand+"instsun.sh";
	  else if (OSNameString.indexOf("Linux") != -1)
		  commandLine = dirOfInstallCommand+"instlin.sh";
	  else if (OSNameString.indexOf("OS/2") != -1)
		  commandLine = dirOfInstallCommand+"instos2.cmd";
	  else 
	  	commandLine =	dirOfInstallCommand+"instwin.bat";
	  rc = runCommand(commandLine, aMode);
	  return rc;
  }
  

/**
  *  Runs the given command and waits either for it to finish or for it to start.
  *
  *  @param aCommand command to execute
  *  @param aWait   <code>true</code> if need to wait for completion
  */
  public boolean runCommand(String aCommand, boolean aWait) {
      // Polls the flags set by the listener callbacks: every 3 s until processEnded or
      // processFailed when aWait is set, otherwise every 1 s until processLaunched or processFailed. rc is reset to
      // true and becomes false only through processFailed. Without aWait, a failure after launch
      // is not reflected in the result. The flags are cleared at the start of each call.
      this.rc = true; 
      this.bFinished = false;
      this.bStarted = false;
      CommandProcessor processor = new CommandProcessor(aCommand, true);
      processor.addProcessListener(this);
      processor.start();

      // Wait around until process completes (or, without aWait, until it starts).
      if (aWait) {
          while (! this.bFinished) {
              Thread.yield();
              // An interrupt is ignored and polling simply continues.
              try { Thread.sleep(3000); } 
              catch (InterruptedException e) { }
          }
      } else {
              while (! this.bStarted && ! this.bFinished) {
                  Thread.yield();
                  try { Thread.sleep(1000); } 
                  catch (InterruptedException e) { }
              }
      }
      return this.rc;
  }// end of runCommand

  /**
   * Invoked when a command process is started successfully.
   *
   * @param event  event containing the associated <code>CommandProcessor</code> instance
   */
  public void processLaunched(ProcessEvent event) {
    CommandProcessor cp = (CommandProcessor) event.getSource();
      this.bStarted = true;
  }
  
  /**
   * Invoked when a command process has ended (terminated normally).
   *
   * @param  event  event containing the associated <code>CommandProcessor</code> instance
   */
  public void processEnded(ProcessEvent event) {
    CommandProcessor cp = (CommandProcessor) event.getSource();
    this.rc = true;
    this.bFinished = true;
  }

/**
 * Invoked when a command process could not be launched successfully,
 * or the process terminated with an error.
 *
 * @param event  event containing the associated <code>CommandProcessor</code> instance
 */
  public void processFailed(ProcessEvent event) {
    CommandProcessor cp = (CommandProcessor) event.getSource();
    this.rc = false;
    // Setting bFinished here also ends a waiting runCommand on failure.
    this.bFinished = true;
  }
}
