package com.ibm.rtpwid.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.concurrent.FutureTask;

/** ProcessCommand - System call manager

    Description:
    ProcessCommand lets you make System calls.  It is
    always done on a new thread to allow better
    control of the work/call process.

    You fire off the command by instantiating the ProcessCommand
    object.  You then query if the command is alive.
    processReturnCode is 0, or 20 if an exception occurred.
    returnCode is the actual return code from the exec.*/

public class ProcessCommand implements Runnable
{
    //  * ProcessCommand constructor with parms <command, wait_boolean>
    //  * This constructor is used to execute a system command, passing in
    //  * the exact system command for the OS. The Boolean can be <true> which
    //  * will force the object to wait for the return code or <false> to indicate
    //  * that the return code should not be polled for.
    //  * And, the application must poll the command to determine if the command is alive.

    public ProcessCommand(String command, boolean waitboolean)
    {
        // Both fields must be set before the thread starts below, because run() reads them
        // straight away.
        this.command = command;
        this.waitboolean = waitboolean;
    
        //  * Instantiate a new thread for the given object

        runner = new Thread(this);
    
        //  * Start the thread

        runner.start();
    }

    //  * Execute a separate thread for the ProcessCommand functionality
    //  *

    public void run()
    {
        BufferedReader br;
        String line;

        Process proc;
        InputStream collected = null;
    
        try
        {
            //  * Reset the return codes

            returnCode = 0;
            // These fields are static and shared by every ProcessCommand, so they may still hold
            // an earlier command's results.
            processReturnCode = 0;

            //  * Call the system command

            proc = Runtime.getRuntime().exec(command);

            //  * If the wait Boolean is true, then we'll wait until we have a valid
            //  * exit code. Otherwise, the wait boolean was set to <false> and the
            //  * exit value is taken immediately if the command has ended. From here,
            //  * if the return code is greater than 0, then we failed.

            if (waitboolean)
            {
                // This blocks only the worker thread, never the caller that constructed the
                // object. Both streams are read while the command runs, so neither fills and
                // stops it.
                FutureTask<byte[]> errors = new FutureTask<byte[]>(() -> proc.getErrorStream().readAllBytes());
                new Thread(errors).start();
                byte[] output = proc.getInputStream().readAllBytes();
                returnCode = proc.waitFor();
                collected = new ByteArrayInputStream(returnCode > 0 ? errors.get() : output);
            }
            else
            {
                //  * Return back the return code.  A low return code means
                //  * that it was assumed the command was successful. It is up to
                //  * the application to determine if the command was successful and wants
                //  * to change the return code. A command still running keeps 0 and its
                //  * output is read below as it comes, its error output alongside so that
                //  * it never fills and stops the command.

                returnCode = proc.isAlive() ? 0 : proc.exitValue();
                if (returnCode == 0)
                    new Thread(new FutureTask<Long>(() -> proc.getErrorStream().transferTo(OutputStream.nullOutputStream()))).start();
            }

            StringBuffer buff = new StringBuffer();

            //  * If the return code was great than 0, then we push back
            //  * the error message to the output buffer, otherwise we push
            //  * back the normally system information.  If we have problems
            //  * gathering the system information, we pass back the return code.

            if (collected != null)
            {
                br = new BufferedReader(new InputStreamReader(collected));
            }
            else if (returnCode > 0)
            {
                // Only one stream is read: stderr for a positive code, stdout for zero or a
                // negative code.
                br = new BufferedReader(new InputStreamReader(proc.getErrorStream()));
            }
            else
            {
                br = new BufferedReader(new InputStreamReader(proc.getInputStream()));
            }
            try
            {
                while ((line = br.readLine()) != null)
                {
                    // Each line gets the platform separator, so non-empty output ends with one; no
                    // output at all gives an empty string.
                    buff.append(line + System.getProperty("line.separator"));
                }
                dataString = buff.toString();
            }
            catch(Exception ex)
            {
   	            //  * Reading the output failed, so just report
   	            //  * the return code.
    
                dataString = "Process Returned RC " + returnCode;
            }
        }
        catch(Exception ex)
        {
            // 20 marks a failure inside this class, as opposed to a code returned by the command.
            returnCode = 20;
            processReturnCode = 20;
            dataString = ex.toString();
        }
        // The worker thread stops itself as its final step; the worker of a newer command,
        // which runner then names, runs on.
        if (runner == Thread.currentThread())
            runner.stop();
    }

    //  * isAlive
    //  * Is the command still executing?
    //  * The caller application must determine that the system command
    //  * is no longer running to access various information related to
    //  * the processing.

    public static boolean isAlive()
    {
        // runner is static, so this reports the thread of the most recently constructed
        // ProcessCommand.
        return(runner.isAlive());
    }

    //  * processReturnCode
    //  * Used to return the process return code set from this
    //  * object: 0, or 20 if an exception occurred.

    public static int processReturnCode()
    {
        return(processReturnCode);
    }

    //  * returnCode
    //  * Used to return the standard process return code from the system
    //  * command that was called.

    public static int returnCode()
    {
        return(returnCode);
    }

    //  * getData
    //  * Return a big string of data which is harvested STDERR and STDOUT
    //  * information, depending on the return code produces

    public static String getData()
    {
        return(dataString);
    }

    //  * yieldThread
    //  * yieldThread calls Java's yield() method when the thread is
    //  * still executing.

    public static void yieldThread()
    {
        if (runner.isAlive())
            Thread.yield();
    }

    //  * killThread
    //  * Kill the thread.
    //  * killThread calls stop on the thread to end this thread's
    //  * lifetime

    public static void killThread()
    {
        if (runner.isAlive())
            runner.stop();
    }

    // Object body

    static final String copyright = "\n\n(C) Copyright IBM Corp. 2000.\n\n";
    private String command;
    private boolean waitboolean;
    private static int returnCode;
    private static int processReturnCode;
    private static String dataString;
    private static Thread runner;
}
