package com.ibm.rtpwid.status;

import java.util.EventObject;

public class StatusEvent extends EventObject
{
  // define id's for the various states of an action
  public static final int INPROGRESS = 0;
  public static final int COMPLETE = 1;
  public static final int FAILED = 2;

  /**
   * Indexed by status id, so its order must match INPROGRESS=0, COMPLETE=1, FAILED=2.
   */
  public static final String[] sState = {"INPROGRESS", "COMPLETE", "FAILED"};

  // define the state for this status event
  protected int statusID;

  // name of the task this status event refers to
  protected String taskName;
  
  // constructors
  public StatusEvent(Object source, String taskName, int statusID)
  {
    // pass the object to the parent class..
    super(source);
    this.taskName = taskName;
    // Not validated. Ids outside 0..2 have no sState entry.
    this.statusID = statusID;
  }

  // method to access the state of StatusEvent
  public int getID()
  {
    return this.statusID;
  }

  // method to access the task name of a status event
  public String getTaskName()
  {
    return this.taskName;
  }
   
}
