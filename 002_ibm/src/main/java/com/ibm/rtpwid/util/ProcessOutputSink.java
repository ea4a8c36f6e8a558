/*
 * A polling thread that drains a process's standard output and standard error as text lines. Every
 * 300 ms, run reads each line whose stream reports ready, stdout first and then stderr. Each line
 * is routed by the output mode: OUTPUT_LOGFILE sends it to MessageTrace with a stdout or stderr
 * prefix, OUTPUT_CONSOLE prints it, and OUTPUT_TRUNCATE or any other value discards it. The loop
 * runs until stopit clears blLoop.
 */
package com.ibm.rtpwid.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/** ProcessOutputSink
    provide an Input Stream handler for external process objects
    thus allowing external processes to run more efficiently */

public class ProcessOutputSink extends java.lang.Thread {

    static final String copyright = "\n\n(C) Copyright IBM Corp. 2000.\n\n";

    public ProcessOutputSink(Process coProcess)
    {
        this(coProcess, ProcessOutputSink.OUTPUT_TRUNCATE );
    }

    public ProcessOutputSink(Process coProcess, int output )
    {
        this.output = output;

        // With a null process the streams stay null and blLoop stays false, so run returns at once
        // without reading.
        if ( coProcess != null )
        {
            inStream = new BufferedReader(new InputStreamReader(coProcess.getInputStream()));
            errStream = new BufferedReader(new InputStreamReader(coProcess.getErrorStream()));
            blLoop = true;
        }
    }

    public static final int OUTPUT_TRUNCATE = 0;
    public static final int OUTPUT_LOGFILE  = 1;
    public static final int OUTPUT_CONSOLE  = 2;
    private static final int OUTPUT_FILE  = 3;


    public void run()
    {
        String line;
        while(blLoop)
        {

            // Poll the streams periodically

            try{
                Thread.currentThread();
                Thread.sleep ( 300 );
            }
            catch (InterruptedException ie){
            }

            // An IOException ends only this polling pass; the outer loop keeps going until stopit
            // is called.
            try
            {
                while ( inStream.ready() == true )
                {
                   line = inStream.readLine();
                   switch ( output )
                   {
                       case OUTPUT_LOGFILE:
                           MessageTrace.LogData ( MessageTrace.TYPE_INFO, this, "run","Process stdout: " + line,false);
                           break;
                       case OUTPUT_CONSOLE:
                           System.out.println ( line );
                           break;
                   }
                }
                while ( errStream.ready() == true ) 
                {
                   line = errStream.readLine();
                   switch ( output )
                   {
                       case OUTPUT_LOGFILE:
                           MessageTrace.LogData ( MessageTrace.TYPE_INFO, this, "run","Process stderr: " + line,false);
                           break;
                       case OUTPUT_CONSOLE:
                           System.out.println ( line );
                           break;
                   }
                }
                
             }
              catch ( IOException ioe ) {}
            }
    }

   public void stopit()
   {
        blLoop = false;
   }

   // Object body
   private BufferedReader inStream, errStream;
   private File outputFile;

   /**
    * Volatile so that a stopit call from another thread is seen by the loop in run, which exits at
    * its next check after the current sleep and read pass.
    */
   private volatile boolean blLoop = false;
   private int output;
}
