/*
 * Checks OS/2 install requirements: the OS version from SYSLEVEL.OS2 against m_sRequiredVersion, a
 * drive's formatting and free space, and the space the selected products need on each drive.
 * buildDriveInfo fills m_Drives, and getDriveObject looks drives up in that list. So
 * buildDriveInfo must run before verifyProductSpace, or every lookup returns null. Checks report
 * failures as error text, and null means they passed.
 */
package com.ibm.rtpwid.suite.pcomos2;

import com.ibm.rtpwid.suite.Product;
import com.ibm.rtpwid.suite.SystemReq;
import com.ibm.rtpwid.suite.WIDOS2;
import com.ibm.rtpwid.suite.WinDriveSpaceData;
import com.ibm.rtpwid.util.MessageTrace;
import com.ibm.rtpwid.util.NumericVersion;
import com.ibm.rtpwid.util.StringTools;

import java.util.Vector;

import com.ibm.itj.DriveObject;
import com.ibm.itj.InstallProperties;
import com.ibm.itj.TEXT;

public class OS2SystemReq  extends SystemReq
{
  static final String copyright =
          "\n\n(C) Copyright Example Software 2000.\n\n";

  //Installer requirement identifiers
  public static final int CHECKALL = 1;

  /**
   * Gives access to the native helpers used for long file name support, free space and syslevel
   * versions.
   */
  protected WIDOS2 m_os2tools = new WIDOS2();
  /**
   * Holds the DriveObject entries appended by buildDriveInfo. Nothing here clears the list, so a
   * second call appends the drives again.
   */
  protected Vector m_Drives = new Vector();

  private NumericVersion m_minVersion;
  /**
   * Minimum version checked by isSystemRequirementsMet. It is protected so a subclass can change
   * it.
   */
  protected String m_sRequiredVersion = "4.0.0";


  public OS2SystemReq()
  {

  }

  /**
    * Check for all system requirements
    *
    * @return null if all requirements are met, otherwise the error text
    */
  public String isSystemRequirementsMet()
  {
    String returnString = "";
    boolean bOverallResult = true;  //default return value.

    // The version test is the only requirement checked here. On failure, the localized
    // Error.OS2Version text plus a newline is returned.
    if(!isOs2VersionOrGreater(this.m_sRequiredVersion)){
      returnString += TEXT.get("Error.OS2Version")+"\n";
      bOverallResult = false;
    }
    if(!bOverallResult)
    {
      MessageTrace.LogData(MessageTrace.TYPE_EXIT,
                           this,
                           "isSystemRequirementsMet",
                           "FALSE",
                           false);
      return returnString;
    }

    MessageTrace.LogData(MessageTrace.TYPE_EXIT,
                         this,
                         "isSystemRequirementsMet",
                         "TRUE",
                         false);

    return null;
  }

  /**
   * Only CHECKALL is dispatched, to isSystemRequirementsMet. Any other code returns null, and
   * oIdentifier is not read.
   */
  public Object isRequirementMet(int iObject, Object oIdentifier)
  {
      Object oReturn = null;

      switch(iObject){
        case CHECKALL:
          oReturn = isSystemRequirementsMet();
          break;
      }

      return oReturn;
  }

  /**
    * Populate the vector of driveobjects with drive references
    */
  public void buildDriveInfo()
  {
    char[] cDrive = new char[1];
    String sDrive;

    // Letters are walked from C upward. After 'Z' the next char is '[', which is not a letter, so
    // at most the 24 drives C to Z are tried.
    cDrive[0] = 'C';
    while (Character.isLetter(cDrive[0]))
    {
      sDrive = String.valueOf(cDrive[0]);

      // A drive is added only if it reports long file name support, which is the same test
      // isDriveFormatted uses.
      if(m_os2tools.cppdll.getLongFileNameSupport(sDrive)){
        DriveObject drv = new DriveObject(new String(sDrive));
        m_Drives.addElement(drv);
      }

      cDrive[0]++;
    }
  }

  public Vector getDriveList(){
    return m_Drives;
  }

  /**
    * Validate admin authority
    * @return Whether or not the user has admin authority on the this machine.
    */
  public boolean isAdminAuthority()
  {
    return true;
  }

  /**
    * Validate that the drive is formatted.
    *
    * @return Whether or not the system considers this drive to be formatted
    */
  public boolean isDriveFormatted(String drvName)
  {
      // A drive counts as formatted exactly when the long file name support call returns true for
      // it.
      if(m_os2tools.cppdll.getLongFileNameSupport(drvName)){
        return true;
      }else{
        return false;
      }
  }

  /**
    * Validate space availability on the specified drive to support a product
    * installation
    * @return true if the drive is found to meet the required threshold
    */
  public boolean isSpaceAvailable(String drvName, long requiredSpace)
  {

    boolean bSpaceAvailable = true;
    long  available = -1;

    try
    {
      // The helper's reading is multiplied by 1000 before it is compared with requiredSpace; for
      // example, a reading of 500 becomes 500000.
      available = m_os2tools.dgydll.getSpace(drvName) * 1000;
    }
    catch (Exception x)
    {
     MessageTrace.LogData(MessageTrace.TYPE_ERR,
                          this,
                          "isSpaceAvailable",
                           true,
                          "INS0002E",
                         "Unable to determine space availability.",
                         "Freespace sufficiency has not been verified.",
                         false);

      // If the space query throws, the failure is logged and the method returns true, so an
      // unreadable drive does not block the install.
      return true;

    }

    // Equality counts as too little. With available at 500000, a requiredSpace of 500000 gives
    // false and 499999 gives true.
    if (available <= requiredSpace)
    {
      //not enough space available
     bSpaceAvailable = false;
    }
    else
    {
      bSpaceAvailable = true;
    }

  return bSpaceAvailable;
  }

  /**
     * Assess the space requirements given the chosen products
     *
     * @return the space error text, or null
  */
  public String verifyProductSpace()
  {

    MessageTrace.LogData(MessageTrace.TYPE_ENTRY,
                         this,
                         "verifyProductSpace",
                         "",
                         false);

     // Collects the space each selected product asks for, keyed by drive letter; the loop over
     // indexes 0 to 25 below then queries it.
     WinDriveSpaceData DriveData = new WinDriveSpaceData();;

     String sErrorList = null;


     if(m_eSuite != null){

         Vector products = m_eSuite.getProducts();
         // spaceReqs is read by the product's position, so it must have at least as many entries
         // as the products Vector, in the same order.
         long[] spaceReqs = m_eSuite.getSpaceReqs();
         InstallProperties ip = m_eSuite.getInstallProperties();


         // build structure with drive letters and space requirements
         for(int i= 0; i < products.size(); i++){

            String sKey = ((Product)products.elementAt(i)).getsKey();

            // A product counts as selected when its "<key>Install" property equals "true" in any
            // case. Its "<key>Destination" property then supplies the drive.
            boolean bInstalled = ip.get(sKey+"Install").equalsIgnoreCase("true");

            if(bInstalled){

                    String sDrive = ip.get(sKey+"Destination");

                    if(sDrive.length() > 0){

                        // Only the first character of the destination is kept as the drive letter;
                        // for example, "D:\PCOM" gives "D".
                        sDrive = sDrive.substring(0,1);

                        MessageTrace.LogData(MessageTrace.TYPE_INFO,
                                                          this,
                                                          "verifyProductSpace",
                                                         "Install: "+sKey+" to Drive: "+sDrive,
                                                         false);

                        // A drive missing from m_Drives is logged and left out of the space data,
                        // so it is never reported as short.
                        DriveObject DO = getDriveObject(sDrive);

                        if(DO != null)
                        {
                            DO.getDriveFormat();
                            DriveData.addDriveSpaceRequired(sDrive,spaceReqs[i],sKey);
                        }
                        else
                        {
                            MessageTrace.LogData(MessageTrace.TYPE_ERR,
                                                          this,
                                                          "GetDriveObject",
                                                         "Failed to getDriveObject for drive: "+sDrive,
                                                         false);

                        }

                    }

            }//installed check

         }//foreach product

        //Structure built

        for(int i = 0; i < 26; i++)
        {

            // Each drive index that received a requirement has its free space compared with the
            // required space recorded for it.
            if(DriveData.isDriveUsed(i))
            {
                //compare drive space to required space
                //and add the drive to the error list if it is short

                String sDrive = DriveData.getDrive(i);

                if(sDrive != null)
                {
                  DriveObject DO = getDriveObject(sDrive);


                  if(DO != null)
                  {

                    long lFree = DO.getFreeSpace();
                    long lRequired = DriveData.getSpaceRequired(i);

                    MessageTrace.LogData(MessageTrace.TYPE_INFO,
                                                   this,
                                                   "verifyProductSpace",
                                                   "Drive: "+sDrive+", freespace: "+lFree+", required space:"+lRequired,
                                                   false);

                    // Only a strictly larger requirement is an error; equal free and required
                    // space passes here.
                    if(lRequired > lFree)
                    {
                      String productError = "";

                      //not enough disk space for requested product
                      String sMessage = TEXT.get("Installer.SpaceError");

                      // If the Installer.SpaceError text exists, it is formatted with the drive
                      // letter; otherwise the bare "D: " form is used. Each message then gets a
                      // trailing newline.
                      if(sMessage != null){
                        productError = StringTools.format(sMessage, sDrive);

                      }else{
                        productError = sDrive+": ";
                      }

                      // sErrorList stays null until the first short drive, so a null return means
                      // no used drive was short.
                      if(sErrorList == null){
                        sErrorList = productError+"\n";
                      }else{
                        sErrorList += productError+"\n";
                      }
                    }
                  }//has drive object

                }//not null

            }//drive used

        }//foreach drive letter

     MessageTrace.LogData(MessageTrace.TYPE_EXIT,
                                  this,
                                  "verifyProductSpace",
                                  "ErrorString: "+sErrorList,
                                  false);

     return sErrorList;
     
   }else{
       MessageTrace.LogData(MessageTrace.TYPE_ERR,
                         this,
                         "verifyProductSpace",
                         true,
                         "INS0002E",
                         "Space checking failed; suite object null.",
                         "Freespace sufficiency has not been verified.",                       
                         false);

     // Without a suite object, the failure is logged as unverified and null is returned.
     return null;
   }



  }


   /**
     * Retrieve the operating systems version number.
     *
     * @return A string representation of the version (eg 4.0, 4.0.1 etc)
     */
     public String getOs2Version( )
     {
       MessageTrace.LogData(MessageTrace.TYPE_ENTRY,
                            this,
                            "getOs2Version",
                            "",
                            false);

       // Reads the version recorded in SYSLEVEL.OS2. A null result makes isOs2VersionOrGreater
       // return false.
       String sVersion = m_os2tools.dgydll.getProductVersion("SYSLEVEL.OS2");

       MessageTrace.LogData(MessageTrace.TYPE_EXIT,
                            this,
                            "getOs2Version",
                            "sVersion="+sVersion,
                            false);

       return sVersion;
     }

    /*
     * @param _sTargetVersion Version or greater that the operating system must be at.
     */
    public boolean isOs2VersionOrGreater( String _sTargetVersion )
    {

       MessageTrace.LogData(MessageTrace.TYPE_ENTRY,
                            this,
                            "isOs2VersionOrGreater",
                            "",
                            false);

       boolean bResult = true;

       String currentVersionString = getOs2Version();


       NumericVersion currentVersion = null;
       NumericVersion targetVersion = null;

       if ( currentVersionString != null )
          currentVersion = new NumericVersion(currentVersionString);

       if ( _sTargetVersion != null )
          targetVersion = new NumericVersion(_sTargetVersion);

       // If either version string is null the result is false. Otherwise it passes when
       // NumericVersion.compareTo puts the current version equal to or above the target.
       if ( (currentVersion != null) &&  (targetVersion != null ) )
       {
          if( currentVersion.compareTo( targetVersion ) >= 0 )
             bResult = true;
          else
             bResult = false;
       }
       else
       {
          bResult = false;
       }

       MessageTrace.LogData(MessageTrace.TYPE_EXIT,
                            this,
                            "isOs2VersionOrGreater",
                            "return:"+bResult,
                            false);

       return bResult;
    }


   protected DriveObject getDriveObject(String sDriveLetter)
   {
      Object obj = null;
      String sDrive = "";
      int i = 0;

      DriveObject dObj = null;

      // The match is case-insensitive: the letter is uppercased and extended to the "X:\" form,
      // then compared with each uppercased DriveObject name.
      sDriveLetter = sDriveLetter.toUpperCase();

      sDrive = sDriveLetter+":\\";

      // Scans m_Drives in order and returns the first match. It returns null when the list runs
      // out, including when buildDriveInfo has not run.
      while(true)
      {
          if(i < m_Drives.size())
          {
              obj = m_Drives.elementAt(i);

              DriveObject DO = (DriveObject)obj;

              String sName = DO.getName();

              sName = sName.toUpperCase();

              if(sDrive.equals(sName))
              {
                  dObj = DO;
                  break;
              }
          }
          else
              break;

          i++;
      }

      return dObj;

   }


}
