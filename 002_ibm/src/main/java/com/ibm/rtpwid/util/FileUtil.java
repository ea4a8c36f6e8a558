package com.ibm.rtpwid.util;

/**
 * A utility class for deciding whether a file should be replaced.
 */
public abstract class FileUtil {
    /**
     * These values are bit flags, so CHECKALL is 3. The constants are package-private, so callers
     * outside the package must pass the raw numbers.
     */
    static final int CHECKFILEVERSIONONLY = 0x1;
    static final int CHECKTIMESTAMPONLY   = 0x2;
    static final int CHECKALL             = CHECKFILEVERSIONONLY | CHECKTIMESTAMPONLY;

    public boolean shouldFileBeReplaced(String s1,String s2,int type) {
       boolean ret= false;
       switch(type) {
         case CHECKTIMESTAMPONLY :
           ret = isFilePhysicallyNewer(s1,s2);
           break;
         case CHECKFILEVERSIONONLY :
           ret = isFileVersionNewer(s1,s2);
           break;
         case CHECKALL :
         // Any unrecognised type gets both checks.
         default : 
           ret = isFilePhysicallyNewer(s1,s2);
           // The version is compared only after the timestamp check passes, so both must report
           // newer.
           if (ret) ret = isFileVersionNewer(s1,s2);
           break;
      }
      return ret;
   }

   /**
    * Compares the version number of the 'new' file against the 'current'
    * file. If the version number can't be deciphered, this method will
    * return false.
    *
    * @param  String
    * @param  String
    */
    protected abstract boolean isFileVersionNewer(String s1,String s2);

   /**
    * Compares the time stamp of the 'current' file against the 'new'
    * file. Returns true if the 'new' file is newer than the 'current' file.
    * If any errors occur, this method will return false.
    *
    * @param  String
    * @param  String
    */
    protected abstract boolean isFilePhysicallyNewer(String s1,String s2);
}
