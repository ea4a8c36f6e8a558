package com.ibm.itj;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Calendar;
import java.util.Date;
import java.util.zip.ZipOutputStream;

/**
 * This class is needed to add Files for installation.
 * {@link InstallObject InstallObject}.
 */
public class FileObject implements InstallObject {

    /**
     * Log records carry name, permissions, owner, shared, CRC, size, time and last-modified. The
     * pattern fields, comment and streams are not logged.
     */
    String name = "";
    long crc = 0;
    long size = 0;
    long time = 0;
    long lastModified = 0;
    String permissions = "";
    String owner = "";
    /**
     * getShared treats any non-empty value as shared, but toString shows the s flag only for
     * exactly "T".
     */
    public String shared = "";
    String patternPath = "";
    String patternEnding = "";
    String patternDestDir = "";
    String patternOptions = "";
    InputStream inputStream = null;
    RandomAccessFile logStream = null;
    ZipOutputStream zos = null;
    boolean uninstallAll = false;
    String comment = "";


    public FileObject() {
    }

    /**
     * Constructor for creating a FileObject.
     * Using the FileObject(String) should be used instead.
     * @param file the File that the object represents.
     */
    public FileObject(File file) {
        // For a missing file every field keeps its default, including the empty name. In neither
        // case is the size taken from the file.
        if (file.exists()) {
            name = file.getPath();
            time = file.lastModified();
            lastModified = file.lastModified();
            crc = Jfile.getCrc(name);
        }
    }

    /**
     * Creates the file object when a log file is passed in.
     * @param out The log file information
     * @exception IOException if there is an error reading the file.
     */
    public FileObject(RandomAccessFile out) throws IOException{
        this.logStream = out;
        readFromLog();
    }

    /**
     * Constructor to create the FileObject with the name
     * of the file as a string.
     * @param name the String of the name of the file
     */
    public FileObject(String name) {
        this.name = name;
    }

    /**
     * Constructor for creating FileObject when installing with wildcards.
     * @param srcName the name of the file to install.
     * @param destDir the path the wildcard file needs to be installed to
     * @param options the options used for installation
     * @param perms the permissions to give to the file
     * @param owner the owner of the file
     */
    public FileObject(String srcName, String destDir, String options,
                        String perms, String owner) {

        String pPath  = "";
        String pEnding = "";
        String pDestDir = "";
        String pOptions = "";

        int posBegin;
        int posEnd;

        // An empty srcName leaves every pattern field empty, destDir included. For example,
        // srcName "lib\*.jar" with destDir "C:\app" gives path "lib/", ending ".jar" and
        // destination "C:/app/".
        if (srcName.length() > 0) {
            srcName = srcName.replace('\\','/');
            pDestDir = destDir.replace('\\','/');
            posBegin = srcName.indexOf("*");
            // With several asterisks, the text between the first and the last is dropped, so
            // "a*b*c" gives path "a" and ending "c". A trailing asterisk leaves the ending empty.
            posEnd = srcName.lastIndexOf("*") + 1;
            if (posBegin < 0) {
                // no wildcard
                pPath = srcName;
            } else {
                // get path without wildcard
                pPath = srcName.substring(0, posBegin);
                // get ending (if there is one)
                if (posEnd < srcName.length()) {
                    pEnding = srcName.substring(posEnd);
                }
            }
        }
        // make sure there is a "/" at the end of patternDestDir
        if ((pDestDir.length() > 0) && (pDestDir.charAt(pDestDir.length()-1) != '/')) {
            pDestDir = pDestDir + '/';
        }
        patternPath = pPath;
        patternEnding = pEnding;
        patternDestDir = pDestDir;
        patternOptions = options;
        this.permissions = perms;
        this.owner = owner;

        // check to see if we should have the shared field set to true
        if (options.indexOf("L") > -1) {
            shared = "T";
        }
    }

    /**
     * Perform the uninstallation for a FileObject.  Basically this method
     * determines if this FileObject should be uninstalled.
     * If you were to override this method then this method would determine
     * if you should uninstall the object. One example of this is if you
     * did not want to uninstall files that were shared.
     * @param update a flag to indicate if the uninstallAll field
     * of the FileObject can be ignored
     * @return true if the object could be uninstalled, false if it cannot
     */
    public boolean doUninstall(boolean update) {
        // uninstallAll starts false, so the file is kept unless update is true. The one-argument
        // uninstall passes true.
        if (!update) {
            if (!uninstallAll) {
                return false;
            }
        }
        return true;    // continue uninstallation
    }

    /**
     * Method to get a reference to the backup zip stream.
     * @return a reference to the ZipOutputStream
     */
    public ZipOutputStream getBackupStream() {
            return zos;
    }

    /**
     * Accessor to get the comment field of this object
     * @return a String of the comment field
     */
    public String getComment() {
        return comment;
    }

    /**
     * Method to get the crc of this object.
     * @return the crc value
     */
    public long getCrc() {
            return this.crc;
    }

    /**
     * Method to get the <code>InputStream</code> for the object.
     * @return the <code>InputStream</code>
     */
    public InputStream getInputStream() {
        return this.inputStream;
    }

    /**
     * Method to get the last modified value of this object.
     * @return the last modified value of this object
     */
    public long getLastModified() {
            return this.lastModified;
    }

    /**
     * Access method for RandomAccessFile stream used for logging.
     * @return a reference to the <code>RandomAccessFile</code> stream
     * used for logging
     */
    public RandomAccessFile getLogOutputStream() {
        return logStream;
    }

    /**
     * Method to get the name of this object.
     * @return the name of the file
     */
    public String getName() {
        return name;
    }

    /**
     * Method to get the owner of this object.
     * @return the name of the owner
     */
    public String getOwner() {
            return this.owner;
    }

    /**
     * Method to get the destination directory of this object.
     * @return the name of the destination directory
     */
    public String getPatternDestDir() {
        return this.patternDestDir;
    }

    /**
     * Method to get the pattern ending of this object.
     * @return the name of the pattern ending
     */
    public String getPatternEnding() {
        return this.patternEnding;
    }

    /**
     * Method to get the pattern options of this object.
     * @return the name of the pattern options
     */
    public String getPatternOptions() {
        return this.patternOptions;
    }

    /**
     * Method to get the pattern path of this object.
     * @return the name of the pattern path
     */
    public String getPatternPath() {
        return this.patternPath;
    }

    /**
     * Accessor method to retrieve the permissions for the object.
     * @return the permissions
     */
    public String getPermissions() {
            return permissions;
    }

    /**
     * Accessor method for the shared option.
     * @return true if shared . false otherwise
     */
    public boolean getShared() {
            boolean returnVal = false;
            if (!shared.equals("")) {
                returnVal = true;
            }
            return  returnVal;
    }

    /**
     * Method to get the size of this object.
     * @return the size of the file in bytes
     */
    public long getSize() {
            return this.size;
    }

    /**
     * Method to get the time of this object.
     * @return the time of the file object
     */
    public long getTime() {
            return this.time;
    }

    /**
     * Method to perform installation.  For a FileObject this
     * method does nothing and always returns false.
     * @return false, always
     */
    public boolean install(FileSet fileSet) {
            return false;
    }

    /**
     * Read information from a log file.
     * @exception IOException if there is an error reading the file
     */
    public void readFromLog()
                    throws IOException
        {
        // The layout matches DirObject: a pair count, then a tag line plus a value for each pair.
        // The stream must already be past the "FileObject" line.
        int loops = logStream.readInt();
        int i = 0;
        String type = null;

        while (i<loops) {

            type = logStream.readLine();
            if (type.equals("uN")) {
                this.name = logStream.readUTF();
                // make sure the separators are correct for the platform
                this.name = Jfile.formCorrectFile( this.name);
                // Separators are converted after reading, so a path logged on one platform
                // resolves on another. On Windows, for example, "a/b" becomes "a\b".
                if( '/' != File.separatorChar)
                        this.name = this.name.replace('/', File.separatorChar);
                if( '\\' != File.separatorChar)
                        this.name = this.name.replace('\\', File.separatorChar);

            } else if (type.equals("uP")) {
                this.permissions = logStream.readUTF();

            } else if (type.equals("uO")) {
                this.owner = logStream.readUTF();

            } else if (type.equals("uS")) {
                this.shared = logStream.readUTF();

            } else if (type.equals("lC")) {
                this.crc = logStream.readLong();

            } else if (type.equals("lS")) {
                this.size = logStream.readLong();

            } else if (type.equals("lT")) {
                this.time = logStream.readLong();

            } else if (type.equals("lL")) {
                this.lastModified = logStream.readLong();

            } else if (type.equals("sN")) {
                this.name = logStream.readLine();
                // make sure the separators are correct for the platform
                this.name = Jfile.formCorrectFile( this.name);
                if( '/' != File.separatorChar)
                        this.name = this.name.replace('/', File.separatorChar);
                if( '\\' != File.separatorChar)
                        this.name = this.name.replace('\\', File.separatorChar);

            } else if (type.equals("sP")) {
                this.permissions = logStream.readLine();

            } else if (type.equals("sO")) {
                this.owner = logStream.readLine();

            } else if (type.equals("sS")) {
                this.shared = logStream.readLine();

            } else if (type.charAt(0)=='u') {
                logStream.readUTF();

            } else if (type.charAt(0)=='s') {
                logStream.readLine();

            } else if (type.charAt(0)=='i') {
                logStream.readInt();

            } else if (type.charAt(0)=='l') {
                logStream.readLong();
            }

            i++;
        }
    }

    /**
     * Read information from a log file that starts at a given position
     * @param out The log file information
     * @exception IOException if there is an error reading the file
     */
    public void readFromLog(RandomAccessFile out)
        throws IOException {
        this.logStream = out;
        readFromLog();
    }
    /**
     * Set the name of the zip file to be used as a backup.
     * @param zos - the ZipOutputStream to the backup file.
     */
    public void setBackupStream(ZipOutputStream zos) {
        this.zos = zos;
    }

    /**
     * Set the comment for this object.
     * @param comment the comment
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Set the crc of this object.
     * @param the crc value
     */
    public void setCrc(long crc) {
            this.crc = crc;
    }

    /**
     * Set the <code>InputStream</code> for the object.
     * @param inputStream the <code>InputStream</code>
     */
    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    /**
     * Set the last modified value of this object.
     * @param the last modified value of this object
     */
    public void setLastModified(long lastModified) {
            this.lastModified = lastModified;
    }

    /**
     * Set the stream for logging actions.
     * @param logStream RandomAccessFile stream used for logging
     */
    public void setLogOutputStream(RandomAccessFile logStream) {
        this.logStream = logStream;
    }

    /**
     * Method to set the name of this object.
     * @param the name of this object
     */
    public void setName(String name) {
            this.name = name;
    }
    /**
     * Set the owner of the object.
     * @param owner the owner of the object
     */
    public void setOwner(String owner) {
        this.owner = owner;
    }
    /**
     * Set the permissions of the object.
     * @param permissions the permissions of the object
     */
    public void setPermissions(String permissions) {
            this.permissions = permissions;
    }

    /**
     * Turns the sharing feature on or off.
     * @param value true if object to be shared
     */
    public void setShared(boolean value) {
            if (value) {
                shared = "T";
            } else {
                shared = "";
            }
    }
    /**
     * Set the size of the file.
     * This is important so that the install program can correctly
     * calculate the size of the FileSet being installed.
     * @param size - size of this object
     */
    public void setSize(long size) {
            this.size = size;
    }

    /**
     * Set the time of the file object.
     * @param the time of the file object
     */
    public void setTime(long time) {
            this.time = time;
    }

    /**
     * Override the toString method in order to make it more
     * suitable for the FileObject.
     *
     * @return the String of the FileObject
     */
    public String toString() {
            StringBuffer toString = new StringBuffer();
            toString.append("-");

            if (shared.equals("T")) {
                toString.append("s");
            } else {
                toString.append("-");
            }

            // get file permissions
            if (this.permissions.length() >= 3) {
                for (int i=0; i<3; i++) {
                    char c = this.permissions.charAt(i);
                    if (c >= '4') {
                        toString.append("r");
                    } else {
                        toString.append("-");
                    }
                    if (c == '2' || c == '3' || c == '6' || c == '7') {
                        toString.append("w");
                    } else {
                        toString.append("-");
                    }
                    if (c == '1' || c == '3' || c == '5' || c == '7') {
                        toString.append("x");
                    } else {
                        toString.append("-");
                    }
                }
            } else {
                // no permissions
                toString.append("---------");
            }
            toString.append("   ");

            // get owner
            toString.append(this.owner);
            int spacesToAdd = 12 - this.owner.length();
            for (int i=0; i<spacesToAdd; i++) {
                toString.append(" ");
            }
            // get modified date
            Date date = new Date(this.time);
            // The date is shown as MM/DD/YYYY in the default time zone. Together with the time and
            // the padded CRC it takes 11 + 9 + 13 = 33 columns, the width DirObject pads with
            // spaces.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int month = 1 + calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);
            int year = calendar.get(Calendar.YEAR);
            if (month < 10) {
                toString.append("0");
            }
            toString.append(month + "/");
            if (day < 10) {
                toString.append("0");
            }
            toString.append(day + "/");
            toString.append(year);
            toString.append(" ");
            // get modified time
            int min = calendar.get(Calendar.MINUTE);
            // HOUR_OF_DAY is the 24-hour field, 0 to 23, so no AM/PM marker is needed.
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int sec = calendar.get(Calendar.SECOND);
            if (hour < 10) {
                toString.append("0");
            }
            toString.append(hour + ":");
            if (min < 10) {
                toString.append("0");
            }
            toString.append(min + ":");
            if (sec < 10) {
                toString.append("0");
            }
            toString.append(sec);
            toString.append(" ");

            // add crc
            String crcOfObject = String.valueOf(this.crc);
            toString.append(crcOfObject);
            // The CRC column is 13 wide, so a CRC of 0 gets 12 spaces.
            spacesToAdd = 13 - crcOfObject.length();
            for (int i=0; i<spacesToAdd; i++) {
                toString.append(" ");
            }

            // add size and file name
            String fileSize = String.valueOf(this.size);
            toString.append(fileSize);
            spacesToAdd = 7 - fileSize.length();
            for (int i=0; i<spacesToAdd; i++) {
                toString.append(" ");
            }
            toString.append(this.name);
            return toString.toString();
    }

    /* (non-Javadoc)
     * @see com.ibm.itj.InstallObject#uninstall(com.ibm.itj.FileSet)
     */
    public boolean uninstall(FileSet fileSet) {
        return uninstall(fileSet, true);
    }

    /* (non-Javadoc)
     * @see com.ibm.itj.InstallObject#uninstall(com.ibm.itj.FileSet, boolean)
     */
    public boolean uninstall(FileSet fileSet, boolean update) {
        // see if the object should be uninstalled
        if (!doUninstall(update)) {
        return false;
        }
        String name = getName();
        getTime();
        long modTimeDisk = getLastModified();
        File file = new File(name);
        // If the file is missing, nothing is deleted and the method returns false.
        if (file.exists()) {
            // check the modification time of the disk file first
            // if it is not the same then check the CRC's
            if (file.lastModified() == modTimeDisk) {
                // the modification times are good, so delete the file
            } else if (file.isDirectory()) {
                // directories are deleted without a CRC check
            } else if (this.crc == Jfile.getCrc(name)) {
                // the crc's match, so go ahead and delete the file
            } else {
                    // the modification times are not good, and the
                    // crc's do not match. Do not delete the file
                Jfile.log( TEXT.get( "Uninstall.modified1" )+ " "
                    + name + " " + TEXT.get( "Uninstall.modified2" ) );
                // A file changed since it was recorded is left in place, and the change is
                // reported through the log.
                return false; // do not uninstall the file

            }

            if( Jfile.fileDelete(name) == true) {
                Jfile.log( TEXT.get( "Uninstall.deletedFile" )+ " "
                        + name );
                return true;
            } else  {
                    // A file that cannot be deleted is passed to deleteLockedFile, and the method
                    // still returns false.
                    Jfile.deleteLockedFile(name);
            }
        }
        return false;   // the file could not be deleted
    }

    /**
     * Write information to a log file.
     * @exception IOException if there is an error writing the file
     */
    public void writeToLog()
        throws IOException
    {

        File file = new File(name);
        if (file.exists()) {
            // set the modification time and crc
            if (lastModified == 0) {
                this.lastModified = file.lastModified();
            }
            if (this.crc == 0) {
                this.crc = Jfile.getCrc(this.name);
            }
        }
        logStream.writeBytes("FileObject\n");
        // This must equal the eight tag/value pairs that follow.
        logStream.writeInt(8);
        logStream.writeBytes("uN\n");
        logStream.writeUTF(name);
        logStream.writeBytes("uP\n");
        logStream.writeUTF(permissions);
        logStream.writeBytes("uO\n");
        logStream.writeUTF(owner);
        logStream.writeBytes("uS\n");
        logStream.writeUTF(shared);
        logStream.writeBytes("lC\n");
        logStream.writeLong(crc);
        logStream.writeBytes("lS\n");
        logStream.writeLong(size);
        logStream.writeBytes("lT\n");
        logStream.writeLong(time);
        logStream.writeBytes("lL\n");
        logStream.writeLong(lastModified);
    }

    /**
     * Write information to a log file at current file position
     * @param out The log file information
     * @exception IOException if there is an error writing the file
     */
    public void writeToLog(RandomAccessFile out)
        throws IOException {
            this.logStream = out;
            writeToLog();
    }
}
