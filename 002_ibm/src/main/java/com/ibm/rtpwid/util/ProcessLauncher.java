/*
 * Runs a command through a CommandProcessor and blocks the caller until callbacks report on it.
 * runCommand resets the shared flags, registers this object as the processor's listener and starts
 * it, then waits either for the end (bPollX true) or only for the launch. The three callbacks set
 * the flags the waits read, which are volatile so the polling loop sees writes from whichever
 * thread runs the callbacks. The result is m_bRc, which only processFailed sets false.
 */
package com.ibm.rtpwid.util;

public class ProcessLauncher  implements ProcessListener {

    private volatile boolean m_bFinished = false;
    private volatile boolean m_bStarted = false;
    private volatile boolean m_bFailed = false;
    private boolean m_bRc;    // return code
    private String fs =  System.getProperty ("file.separator");
    String[] args ;

    public ProcessLauncher()
    {
    }
    public ProcessLauncher ( String[] argv )
    {
        args = argv;
    }
    
    public boolean runCommand (String command, boolean bPollX)
    {
	
        // Reset before the processor starts, so flag values left by an earlier call cannot end
        // this call's wait at once.
        m_bRc = true;
        m_bFinished = false;
        m_bStarted = false;
        m_bFailed = false;
        CommandProcessor cp = new CommandProcessor ( command, true);
        cp.addProcessListener(this);
        cp.start();

        // if we want the queue to suspend until this process has exited
	    if ( bPollX )
	    {
          
             // Checks every 3 seconds until processEnded or processFailed sets m_bFinished, and
             // ignores interrupts. The flags are reset at the start of each call.
             while ( m_bFinished == false  )
             {
                 Thread.yield();

                 try
                 {
                    Thread.sleep ( 3000 );
                 }
                 catch (InterruptedException ie){};
             }
         }
         else
         {
    
             // Returns as soon as the command is reported launched or failed, checking once a
             // second; m_bRc is then true unless processFailed ran.
             while ( m_bStarted  == false && m_bFailed == false )
             {
                 Thread.yield();

                 try
                 {
                    Thread.sleep ( 1000 );
                 }
                 catch (InterruptedException ie){};
             }

                
         }

        return m_bRc;

    }

    public void processLaunched(ProcessEvent pe) {
        CommandProcessor cp = (CommandProcessor)pe.getSource();
        m_bStarted = true;
    }

    public void processEnded(ProcessEvent pe) {
        CommandProcessor cp = (CommandProcessor)pe.getSource();
        m_bRc = true;
        m_bFinished = true;
    }

    public void processFailed(ProcessEvent pe) {
        CommandProcessor cp = (CommandProcessor)pe.getSource();
        m_bRc = false;
        m_bFinished = true;
        m_bFailed = true;
    }
}
