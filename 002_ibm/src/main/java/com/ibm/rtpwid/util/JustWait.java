/*
 * Blocks the constructing thread for the given number of seconds. It starts a thread that sleeps
 * that long and then yields in a loop until the thread ends.
 */
package com.ibm.rtpwid.util;

public class JustWait implements Runnable
{
  static final String
  copyright = "\n\n" +
           "(C) Copyright Example Company 2000.\n\n";

  /**
   * Per instance, so each caller has its own wait time and thread.
   */
  private int    howLong;
  private Thread runner;

  public JustWait(int waitTime)
  {
    // Seconds become milliseconds for Thread.sleep; 3 gives 3000.
    howLong = waitTime * 1000;

    System.out.println("I am waiting now.......");
    try
    {
      runner = new Thread(this);
      runner.start();
      // Busy-waits by yielding rather than joining, so the caller returns only after run finishes.
      while (runner.isAlive())
        Thread.yield();
    }
    catch (Exception e)
    { 
      System.out.println("The wait isn't working...");
      System.out.println(e.toString());
    }

    System.out.println("I am through waiting.");
  }

  public void run()
  {
    try 
    {
      Thread.sleep(howLong);
      runner.stop(); 
    } 
    catch (InterruptedException e) { }
  }
}
