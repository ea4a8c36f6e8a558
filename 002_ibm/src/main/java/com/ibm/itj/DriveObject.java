package com.ibm.itj;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class provides information for a drive on the system.
 */
public class DriveObject {

    /**
     * All instances share this, and it is obtained once when the class loads.
     */
    static CPP cpp = Jfile.getCPP();
    String name = "";
    long freeSpace = 0;
    public static int UNKNOWN =0;
    public static int NO_ROOT_DIR =1;
    public static int REMOVABLE =2;
    public static int FIXED =3;
    public static int NETWORK =4;
    public static int CDROM =5;
    public static int RAM_DISK =6;
    long blockSize = 1; // default to 1 in case something is wrong
    // set int type to default to unknown
    int type = UNKNOWN;
    String format = "";
    Hashtable usedSpace = new Hashtable();

    boolean longFileNames = false;
    /**
     * This is set once the drive details have been fetched. NETWORK drives fetch them lazily on
     * the first getter call. Other non-FIXED drives never fetch them and keep the defaults: free
     * space 0, block size 1, empty format.
     */
    boolean info = false;


    /**
     * Instantiate the DriveObject.
     */
    public DriveObject() {
    }

    /**
     * Create a DriveObject set to the given drive name.
     * @param name the name of the drive.
     */
    public DriveObject(String name) {
        this.name = name;
        // get the drive type
        this.type = cpp.getDriveType(name);
        // only get the rest of the information now if it is
        // a fixed drive
        if ( (this.type == FIXED ) )  {
            this.freeSpace = (long)cpp.getDiskFreeSpace(this.name);
            this.blockSize = cpp.getBlockSize(name);
            this.format = cpp.getDriveFormat(name);
            this.longFileNames = cpp.getLongFileNameSupport(name);
            info = true;
        }

    }

    /**
     * Check if enough room is left on the drive.
     * @return true if there is room left, false otherwise
     */
    public boolean checkDiskSpace() {
        // If no selected FileSet uses this drive, the check passes even when free space is 0,
        // which is always the case for drives that were never queried.
        if (getUsedSpace() == 0) {
            return true;
        } else if (getFreeSpace() >= getUsedSpace()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Get the block size for this drive.
     * @return the block size
     */
    public long getBlockSize() {
        if ( ( info== false ) && ( this.type == NETWORK ) )  {
            getInfo();
        }
        return blockSize;
    }

    /**
     * Get the format of the drive.
     * @return the drive format e.g.(FAT32, FAT, NTFS)
     */
    public String getDriveFormat() {
        if ( ( info== false ) && ( this.type == NETWORK ) )  {
            getInfo();
        }
        return this.format;
    }

    /**
     * Get the free space on the drive in bytes.
     * @return the free space in bytes
     */
    public long getFreeSpace() {
        if ( ( info== false ) && ( this.type == NETWORK ) )  {
            getInfo();
        }
        return this.freeSpace;
    }

    /**
     * Method to get the Free Space on this drive as a string.
     */
    public String getFreeSpaceAsString() {

        if ( ( info== false ) && ( this.type == NETWORK ) )  {
            getInfo();
        }
        String stringFreeSpace = "";
        // The thresholds are 1024, 2^20 and 2^30 bytes. Dividing by 10.24 gives hundredths of a
        // KB, which the cast truncates rather than rounds, and the division by 100.0 restores the
        // unit. For example, 1536 bytes gives 150, shown as "1.5 KB", and 5,000,000 bytes gives
        // 476.8, shown as "4.76 MB".
        if (freeSpace < 1024) {
            stringFreeSpace = ((int)freeSpace) + " Bytes";
        } else if (freeSpace < 1048576) {
            // show number to two decimal places
            stringFreeSpace = ((int)(freeSpace/10.24))/100.0 + " KB";
        } else if (freeSpace < 1073741824) {
            stringFreeSpace = ((int)(freeSpace/10485.76))/100.0 + " MB";
        } else {
            stringFreeSpace = ((long)(freeSpace/10737418.24))/100.0 + " GB";
        }
        return stringFreeSpace;
    }

    /**
     * A private method to retrieve all of the information for a drive.
     * It is used for network drives, whose information is only read
     * when it is first needed.
     */
    private void getInfo() {
        // this actually does all the work for getting
        // information about the drive
        this.freeSpace = (long)cpp.getDiskFreeSpace(this.name);
        this.blockSize = cpp.getBlockSize(name);
        this.format = cpp.getDriveFormat(name);
        this.longFileNames = cpp.getLongFileNameSupport(name);
        info = true;
    }

    /**
     * Find out if the volume supports long filenames.
     * @return true is long filenames are supported, false otherwise
     */
    public boolean getLongFileNameSupport() {
        if ( ( info== false ) && ( this.type == NETWORK ) )  {
            getInfo();
        }
        return longFileNames;
    }

    /**
     * Get the name of the drive e.g. C:\ or D:\ in windows.
     * @return the name of the drive
     */
    public String getName() {
        return this.name;
    }

    /**
     * Method to get the type of the drive.
     * The types are:<br>
     * <ul>
     * <li>UNKNOWN
     * <li>NO_ROOT_DIR
     * <li>REMOVABLE
     * <li>FIXED
     * <li>RAM_DISK
     * <li>NETWORK
     * <li>CDROM
     * </ul>
     * You can just get the int of the type returned when you compare it to
     * any of the static types.
     * @return the type of the drive
     */
    public int getType() {
        return this.type;
    }

    /**
     * This method returns a string based on the type of drive it is.
     * The types are:<br>
     * <ul>
     * <li>UNKNOWN
     * <li>NO_ROOT_DIR
     * <li>REMOVABLE
     * <li>FIXED
     * <li>RAM_DISK
     * <li>NETWORK
     * <li>CDROM
     * </ul>
     */
    public String getTypeAsString() {
        if (this.type == UNKNOWN) {
            return "unknown";
        } else if (this.type == NO_ROOT_DIR) {
            return "no root directory";
        } else if (this.type == REMOVABLE) {
            return "removable";
        } else if (this.type == FIXED) {
            return "fixed";
        } else if (this.type == NETWORK) {
            return "network";
        } else if (this.type == CDROM) {
            return "cdrom";
        } else if (this.type == RAM_DISK) {
            return "ram";
        } else {
            // Values outside 0 to 6 fall back to "unknown".
            return "unknown";
        }
    }

    /**
     * Get the amount of disk space used by all the components
     * currently selected to be installed for this drive.
     */
    public long getUsedSpace() {
        long totalUsedSpace = 0;
        Enumeration enumeration = usedSpace.keys();
        FileSet fileSet = null;
        Long longSpace = null;
        while (enumeration.hasMoreElements()) {
            // The keys are FileSet objects, so lookups depend on FileSet's equals and hashCode.
            fileSet =(FileSet) enumeration.nextElement();
            // Only FileSets currently selected for install count. Deselected ones keep their entry
            // but add nothing.
            if (fileSet.getInstall()) {
                longSpace = (Long)usedSpace.get(fileSet);
                if (longSpace != null) {
                    totalUsedSpace += longSpace.longValue();
                }
            }
        }
        return totalUsedSpace;
    }

    /**
     * Get the used space for the given FileSet passed in.
     * @param the fileSet to get used space for
     * @return information in bytes of the used space
     */
    public long getUsedSpace(FileSet fileSet) {
        Long longSpace = (Long)usedSpace.get(fileSet);
        if (longSpace == null) {
            return 0;
        } else {
            return longSpace.longValue();
        }
    }

    /**
     * Set the name of the drive.
     * @param name the name of the drive, ie D:\
     */
    public void setName(String name) {
        // Only the name changes. The type and any fetched details stay as they were read for the
        // previous name.
        this.name = name;
    }

    /**
     * Set the amound of used space for a given fileset.
     * @param fileSet the fileSet to set.
     * @param longSpace the space for the DriveObject.
     */
    public void setUsedSpace(FileSet fileSet, long longSpace) {
        // This replaces any earlier value for the same FileSet rather than adding to it.
        usedSpace.put(fileSet, new Long(longSpace));
    }

    /**
     * Convert the DriveObject to a string.
     * @return the string of the DriveObject
     */
    public String toString() {
        // The fields are read directly, so a NETWORK drive not yet queried shows its defaults
        // here.
        StringBuffer string = new StringBuffer("Drive:      ")
                        .append(name)
                        .append("\n")
                        .append("Free Space: ")
                        .append(freeSpace)
                        .append("\n")
                        .append("Used Space: ")
                        .append(usedSpace)
                        .append("\n")
                        .append("Type:       ")
                        .append(getTypeAsString())
                        .append("\n")
                        .append("Format:     ")
                        .append(format)
                        .append("\n")
                        .append("Block Size: ")
                        .append(blockSize)
                        .append("\n")
                        .append("Long Files: ")
                        .append(longFileNames)
                        .append("\n");
        return string.toString();
    }
}
