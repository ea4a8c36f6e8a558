package com.ibm.itj;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * This class is needed to add folders for installation.
 * Only folder name and permission information is needed
 * to create a new folder.
 */
public class FolderObject implements InstallObject {

        /**
         * These are the values for user. Any other value prints no user label in toString.
         */
        public static int ALL_USERS = 0;
        public static int CURRENT_USER = 1;
        String name = "";
        String permissions = "";
        String owner = "";
        String attrib = "";
        int user = CURRENT_USER;
        InputStream inputStream = null;
        RandomAccessFile logStream = null;
        /**
         * This starts true, unlike DirObject and FileObject, so doUninstall allows removal even
         * when update is false.
         */
        boolean uninstallAll = true;
        /**
         * The size is not written to the log, so a FolderObject read back from a log reports 1000
         * until setSize is called.
         */
        long size =1000;
        /**
         * This is looked up once per instance, when the instance is constructed.
         */
        String comment = TEXT.get("JInstall.createFolder");

	/**
	 * Create an empty folder object.
	 */
	public FolderObject() { }

	/**
	 * Creates a FolderObject from a File.
	 * @param file the File
	 */
	public FolderObject(File file) {
                // The path is kept as given, with no separator conversion.
                this.name = file.getPath();
	}

        /**
         * Creates the folder object when a log file is passed in.
         * @param out The log file information
         * @exception IOException if there is an error reading the file.
         */
        public FolderObject(RandomAccessFile out) throws IOException{
                this.logStream = out;
                readFromLog();
    	}

	/**
	 * Creates a FolderObject from the name of the folder.
	 * @param name of the folder
	 */
	public FolderObject(String name) {
                this.name = name;
	}

	/**
	 * Perform the uninstallation for a FolderObject.  Basically this method
	 * determines if this FolderObject should be uninstalled.
	 * If you were to override this method then this method would determine
	 * if you can uninstall the object. One example of this is if you
	 * wanted to log an event if the folder could not be uninstalled
	 * (could not be deleted), you could override this method and log the error.
	 * @param update indicates if the uninstallAll field can be ignored
	 * @return true if the object can be uninstalled, false if it cannot
	 */
	public boolean doUninstall(boolean update) {
                if (!update) {
                    if (!uninstallAll) {
                        return false;
                    }
                }
                return true;    // continue uninstallation
	}

	/**
	 * Accessor for the attributes of the folder.
	 * @return the attributes
	 */
	public String getAttributes() {
		return attrib;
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
	 * Accessor method for the name of the folder.
	 * @return the name of the folder
	 */
	public String getName() {
		return name;
	}

	/**
	 * Accessor method for the owner of the folder.
	 * @return the name of the owner
	 */
	public String getOwner() {
		return owner;
	}

	/**
	 * Accessor method for the permissions of the folder.
	 * @return the permissions
	 */
	public String getPermissions() {
		return permissions;
	}

	/**
	 * Method to get the size of the folder.
	 * @return the size of the folder object
	 */
	public long getSize() {
		return this.size;
	}

        /**
         * Method for accessing the value designating if
         * the folder should be seen by all users or just
         * the current user.
         * @return ALL_USERS or CURRENT_USER
         */
	public int getUser() {
                return this.user;
	}

	/**
	 * The install method for the FolderObject.
	 * This uses a method in JInstall to create the folder.
	 *
	 * @param fileSet a reference to the fileset this object is part of
	 * @return boolean indicating if the folder was created
	 */
	public boolean install(FileSet fileSet) {

                // A new JInstall is made for each call, and the result is whatever createFolder
                // reports.
                JInstall jinstall = new JInstall();
		return jinstall.createFolder(this);

	}

	/**
	 * Read information from a log file.
	 * @exception IOException if there is an error reading the file
	 */
	public void readFromLog()
		throws IOException
	{
		// The layout matches the other install objects: a pair count, then a tag line plus a value
		// for each pair. The stream must already be past the "FolderObject" line.
		int loops = logStream.readInt();
		int i = 0;
		String type = null;
		while (i<loops) {

			type = logStream.readLine();
			if (type.equals("uN")) {
				this.name = logStream.readUTF();
			} else if (type.equals("uP")) {
				this.permissions = logStream.readUTF();
			} else if (type.equals("uO")) {
				this.owner = logStream.readUTF();
                        } else if (type.equals("iU")) {
                                // This restores the ALL_USERS or CURRENT_USER choice written by
                                // writeToLog.
                                this.user = logStream.readInt();
			} else if (type.equals("sN")) {
				this.name = logStream.readLine();
			} else if (type.equals("sP")) {
				this.permissions = logStream.readLine();
			} else if (type.equals("sO")) {
				this.owner = logStream.readLine();

			} else if (type.charAt(0)=='s') {
				logStream.readLine();

			} else if (type.charAt(0)=='u') {
				logStream.readUTF();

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
	 * Set the the attributes of the folder.
	 */
	public void setAttributes(String attrib) {
		this.attrib = attrib;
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
	 * Set the name of the folder to be installed.
	 * @param name the name of the folder
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Set the name of the owner of the folder.
	 * @param owner the name of the owner
	 */
	public void setOwner(String owner) {
		this.owner = owner;
	}

	/**
	 * Set the permissions of the folder to be installed.
	 * @param permissions the permissions.
	 */
	public void setPermissions(String permissions) {
		this.permissions = permissions;
	}

	/**
	 * Set the size of the folder.
	 * This is important so that the install program can correctly
	 * calculate the size of the FileSet being installed.
	 * @param size - size of this object
	 */
	public void setSize(long size) {
		this.size = size;
	}

        /**
         * Method for setting if the folder should appear for
         * all users or for just the current user.
         * @param user 0 for ALL_USERS and 1 for CURRENT_USER
         */
	public void setUser(int user) {
                this.user = user;
	}

        /**
	 * Override the toString method in order to make it more
	 * suitable for the FolderObject.
	 *
	 * @return the String of the FolderObject
	 */
	public String toString() {
                StringBuffer toString = new StringBuffer();
                String dirString = String.valueOf(this.size);

                // For example, name "Tools", size 1000 and user CURRENT_USER give "folder: Tools
                // 1000 (Current User)".
                toString.append("folder: " + this.name + "   " + this.size);
                if ( this.user == ALL_USERS ) {
                    toString.append( " (All Users)" );
                } else if ( this.user == CURRENT_USER ) {
                    toString.append( " (Current User)" );
                }

                return toString.toString();
	}

	/* (non-Javadoc)
	 * @see com.ibm.itj.InstallObject#uninstall(com.ibm.itj.FileSet)
         * removes the folder.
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

        JInstall jinstall = new JInstall();
        // This is reached only after doUninstall allows it, and the result is what deleteFolder
        // reports.
        return jinstall.deleteFolder(this);
        }

	/**
	 * Write information to a log file.
	 * @exception IOException if there is an error writing the file
	 */
	public void writeToLog()
		throws IOException
	{
		logStream.writeBytes("FolderObject\n");
		// This must equal the four pairs below. The iU pair makes it one more than DirObject's
		// three.
		logStream.writeInt(4);
		logStream.writeBytes("uN\n");
		logStream.writeUTF(name);
		logStream.writeBytes("uP\n");
		logStream.writeUTF(permissions);
		logStream.writeBytes("uO\n");
		logStream.writeUTF(owner);
                logStream.writeBytes("iU\n");
                logStream.writeInt(user);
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
