package com.ibm.rtpwid.suite;

import java.util.Vector;

/**
 *
 * System Requirement class
 *
 * <p>
 * This class handles the task of verifying system requirements: the drive
 * format, the available disk space, administrator authority and the list
 * of drives. Each platform provides its own implementation.
 *
 */
public abstract class SystemReq {
  static final String copyright =
    "\n" +
    "\n" +
    "(C) Copyright Acme Software 2000.\n" +
    "\n";
  
  // reference to the suite.
  protected IMSuite m_eSuite;     // Reference to our main Driver

  /**
   *
   * sets reference to suite in the step
   *
   *@param    eSuite  Reference to the suite
   */
  public void setSuiteRef( IMSuite eSuite ) {

    // This is the only setter shown for m_eSuite. Implementations that use the suite need it
    // called before their checks run.
    m_eSuite = eSuite;

  }

  
  /**
   *
   * Checks the file format on volume proposedVolume
   * 
   *@param proposedVolume the volume we want to check
   *@return - true if file format is correct, false if not
   */
  public abstract boolean isDriveFormatted (String proposedVolume);


   /**
   *
   * This method verifies that the system requirements are met.
   *
   *@return  the result of the check
   */
   public abstract String isSystemRequirementsMet();


  /**
   *
   * This method checks a single requirement.
   *
   *@return the result of the check
   */
  public abstract Object isRequirementMet (int space, Object volumeIndex);


   /**
   *
   * This method determines if the proper space is available
   * for the currently selected products.
   *
   *@return - result of the space check
   */
   public abstract String verifyProductSpace();

   
   /**
   *
   * This routine determines if there is adequate disk space available
   * in the designated drive.
   *
   *@param  chosenDrive  Designated Installation Drive
   *@param  neededSpace  Space needed
   *@return - true if enough space, false if not.
   */
   public abstract boolean isSpaceAvailable (String chosenDrive, long neededSpace);

   
   /**
   *
   * This method return whether the install program has administrator
   * authority.
   *
   *@return   true if program has administrator authority, else false
   */
   public abstract boolean isAdminAuthority();


   
   /**
   * returns the drive list for the platform.
   *
   *@return   vector with the drives.
   */
   public abstract Vector getDriveList();


   
   /**
   *
   * Collects the information about the drives of the system.
   *
   */
   public abstract void buildDriveInfo();

   
}
