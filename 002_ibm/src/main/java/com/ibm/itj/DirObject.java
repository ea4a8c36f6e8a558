package com.ibm.itj;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * This class is needed to add Directory objects for installation.
 * {@link InstallObject InstallObject}.
 */
public class DirObject implements InstallObject {

	/**
	 * Log records carry only name, permissions and owner. Every other field keeps its default on
	 * an object read back from a log.
	 */
	String name = "";	
	String permissions = "";
	String owner = "";
	InputStream inputStream = null;
	RandomAccessFile logStream = null;
	boolean uninstallAll = false;
	/**
	 * getSize returns this until setSize is called. writeToLog does not write the size, so an
	 * object rebuilt from a log reports 1000 again.
	 */
	long size =1000;
	String comment = "";

	public DirObject() { }

	/**
	 * Creates a DirObject from a File.
	 * @param file the File
	 */
	public DirObject(File file) {
            this.name = Jfile.formCorrectDirectory( file.getPath() );
	}

	/**
	 * Creates the directory object when a log file is passed in.
	 * @param out The log file information
	 * @exception IOException if there is an error reading the file.
	 */
	public DirObject(RandomAccessFile out) throws IOException{
		this.logStream = out;
		readFromLog();
	}


	/**
	 * Constructor to create DirObject from the directory String name.
	 * @param name the name of the directory
	 */
	public DirObject(String name) {
	    this.name = Jfile.formCorrectDirectory( name );
	}
	/**
	 * Perform the uninstallation for a DirObject.  Basically this method
	 * determines if this directory should be uninstalled.
	 * If you were to override this method then this method would determine
	 * if you can uninstall the object. One example of this is if you
	 * wanted to log an event if the directory could not be uninstalled,
	 * you could override this method and log the error.
	 * @param update indicates whether or not the uninstallAll field of this object
	 * should be ignored
	 * @return true if the object can be uninstalled, false if it cannot
	 */
	public boolean doUninstall(boolean update) {
            // uninstallAll starts false, so a directory is removed only when update is true. The
            // one-argument uninstall always passes true.
            if ( update || uninstallAll )
                return true;
            else
                return false;
        }

	/**
	 * Accessor to get the comment field of this object
	 * @return a String of the comment field
	 */
	public String getComment() {
		return comment;
	}

	/**
	 * Method to get the <code>InputStream</code> for the object.
	 * @return the <code>InputStream</code>
	 */
	public InputStream getInputStream() {
		return this.inputStream;
	}

	/**
	 * Access method for RandomAccessFile stream used for logging.
	 * @return a reference to the <code>RandomAccessFile</code> stream
         used for logging
	 */
	public RandomAccessFile getLogOutputStream() {
		return logStream;
	}

	/**
	 * Accessor method for the name of the directory.
	 * @return the name of the directory
	 */
	public String getName() {
		return name;
	}

	/**
	 * Accessor method for the owner of the directory.
	 * @return the name of the owner
	 */
	public String getOwner() {
		return owner;
	}

	/**
	 * Accessor method for the permissions of the directory.
	 * @return the permissions
	 */
	public String getPermissions() {
		return permissions;
	}

	/**
	 * Method to get the size of the directory.
	 * @return the size of the file object
	 */
	public long getSize() {
		return this.size;
	}

	/**
	 * The install method for the DirObject.
	 * This method really does very little, it just creates the directory
	 * on the disk.
	 *
	 * @return true if the directory was installed or false.
	 */
	public boolean install(FileSet fileSet) {

		File file = new File(name);
		// mkdirs also returns false when the directory already exists, so false here does not by
		// itself mean the path is absent.
		return file.mkdirs();
	}

	/**
	 * Read information from a log file.
	 * @exception IOException if there is an error reading the file
	 */
	public void readFromLog()
		throws IOException
	{
		// The stream must already be past the "DirObject" line that writeToLog emits first,
		// because reading starts at the pair count. Each pair is a tag line whose first letter
		// gives the value type: u for UTF, s for a text line, i for int, l for long.
		int loops = logStream.readInt();
		int i = 0;
		String type = null;
		while (i<loops) {

			type = logStream.readLine();
			if (type.equals("uN")) {
				name = logStream.readUTF();
			} else if (type.equals("uP")) {
				permissions = logStream.readUTF();
			} else if (type.equals("uO")) {
				owner = logStream.readUTF();
			} else if (type.equals("sN")) {
				name = logStream.readLine();
			} else if (type.equals("sP")) {
				permissions = logStream.readLine();
			} else if (type.equals("sO")) {
				owner = logStream.readLine();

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
		throws IOException
	{
		this.logStream = out;
		readFromLog();
	}

	/**
	 * Set the comment for this object.
	 * @param comment the comment
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * Set the <code>InputStream</code> for the object.
	 * @param inputStream the <code>InputStream</code>
	 */
	public void setInputStream(InputStream inputStream) {
		this.inputStream = inputStream;
	}

	/**
	 * Set the stream for logging actions
	 * @param logStream RandomAccessFile stream used for logging
	 */
	public void setLogOutputStream(RandomAccessFile logStream) {
            this.logStream = logStream;
	}

	/**
	 * Set the name of the directory to be installed.
         * This method forces all the / and \ to match the
	 * platform separator (\ for windows or / for unix-like)
	 * @param name the name of the directory
	 */
	public void setName(String name) {
		this.name = Jfile.formCorrectDirectory(name);
	}

	/**
	 * Set the name of the owner of the directory.
	 * @param owner the name of the owner
	 */
	public void setOwner(String owner) {
		this.owner = owner;
	}

	/**
	 * Set the permissions of the directory to be installed.
	 * @param permissions the permissions.
	 */
	public void setPermissions(String permissions) {
		this.permissions = permissions;
	}

	/**
	 * Set the size of the directory.
	 * This is important so that the install program can correctly
	 * calculate the size of the FileSet being installed.
	 * @param size - size of this object
	 */
	public void setSize(long size) {
		this.size = size;
	}

	/**
	 * Override the toString method in order to make it more
	 * suitable for the DirObject.
	 *
	 * @return the String of the DirObject
	 */
	public String toString() {
                StringBuffer toString = new StringBuffer();
                toString.append("d-");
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
                // The owner column is 12 wide. Longer owners are not cut and push the later
                // columns right.
                int spacesToAdd = 12 - this.owner.length();
                for (int i=0; i<spacesToAdd; i++) {
                    toString.append(" ");
                }
                // These 33 spaces fill the width FileObject uses for date, time and CRC (11 + 9 +
                // 13), so directory and file lines stay aligned.
                toString.append("                                 ");

                // add size and file name
                String sizeString = String.valueOf(this.size);
                toString.append(sizeString);
                // The size column is 7 wide, so the default "1000" gets three spaces before the
                // name.
                spacesToAdd = 7 - sizeString.length();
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
            if (!doUninstall(update)) {
                return false;
            }
            // The result of fileDelete is not checked. Returning true means only that doUninstall
            // allowed removal.
            Jfile.fileDelete(this.name);
            return true;
        }

	/**
	 * Write information to a log file.
	 * @exception IOException if there is an error writing the file
	 */
	public void writeToLog()
		throws IOException
	{

		logStream.writeBytes("DirObject\n");
		// This must equal the number of tag/value pairs written below, since readFromLog stops
		// after that many.
		logStream.writeInt(3);
		logStream.writeBytes("uN\n");
		logStream.writeUTF(name);
		logStream.writeBytes("uP\n");
		logStream.writeUTF(permissions);
		logStream.writeBytes("uO\n");
		logStream.writeUTF(owner);
	}
	
	/**
	 * Write information to a log file at current file position
	 * @param out The log file information
	 * @exception IOException if there is an error writing the file
	 */
	public void writeToLog(RandomAccessFile out)
		throws IOException
	{
		logStream = out;
		writeToLog();
	}
}
