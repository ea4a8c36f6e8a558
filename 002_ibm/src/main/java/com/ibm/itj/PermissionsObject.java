package com.ibm.itj;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**

Represents permissions for a file or directory
*/
public class PermissionsObject implements InstallObject {

    /**
     * All three fields start empty; toString needs permissions set to at least three characters
     * before it is called.
     */
    String name         = "";
    String permissions  = "";
    String owner        = "";

    InputStream inputStream     = null;
    RandomAccessFile logStream  = null;

    /**
     * When false, doUninstall refuses an uninstall that passes checkFlag false.
     */
    boolean uninstallAll        = true; 
    long size                   = 0;
    String comment              = "";   // Comment used in the installer GUI

    /**
     * Creates a new PermissionsObject object.
     */
    public PermissionsObject() {
    }

    /**
     * Creates a new PermissionsObject object for the given file.
     */
    public PermissionsObject(File file) {
	name = file.getPath();
    }

    /**
     * Creates a PermissionsObject object from the log file stream
     */
    public PermissionsObject(RandomAccessFile stream) throws IOException {
	logStream       = stream;
	readFromLog();
    }

    /**
     * Creates a new PermissionsObject object.
     *
     *	@param s The name as a String
     */
    public PermissionsObject(String s) {
	name = s;
    }

    /**
     * Returns whether uninstall should proceed - called by uninstall.
     */
    public boolean doUninstall(boolean checkFlag) {
	// Proceeds unless both the caller's check flag and uninstallAll are false; a true checkFlag
	// always proceeds.
	if (!checkFlag && !uninstallAll) {
	    return false;
	}
	return true;
    }

    /**
     * Gets the PermissionsObject object's comment
     */
    public String getComment() {
	return comment;
    }

    /**
     * Gets the stream for extracting the file from the jar file
     *
     *	@return A stream or null
     */
    public InputStream getInputStream() {
	return inputStream;
    }

    /**
     * Gets the PermissionsObject object's output stream for writing to the 
     * uninstall log.
     */
    public RandomAccessFile getLogOutputStream() {
	return logStream;
    }

    /**
     * Gets the PermissionsObject object's name
     */
    public String getName() {
	return name;
    }

    /**
     * Gets the PermissionsObject object's owner
     */
    public String getOwner() {
	return owner;
    }

    /**
     * Gets the PermissionsObject object's permissions field
     */
    public String getPermissions() {
	return permissions;
    }

    /**
     * Get the size.
     */
    public long getSize() {
	return size;
    }

    /**
     * Install.  This only sets the permissions or the owner.
     */
    public boolean install(FileSet fs) {

	CPP cpp = Jfile.getCPP();

	// Only permissions and owner are applied, through the platform helper; its result is the
	// install result.
	return cpp.setPermissions(this);
    }

    /**
     * Reads in the PermissionsObject object's information from the clean up log
     */
    public void readFromLog() throws IOException {
	// The log holds an entry count, then for each entry a tag line whose first letter gives the
	// payload: 'u' a writeUTF string, 's' a text line, 'i' an int, 'l' a long. Unknown tags are
	// skipped by that letter so later entries still line up. A tag starting with any other letter
	// consumes no payload.
	int lines       = logStream.readInt();
	String buffer;
	String type;

	for (int x=0;x<lines;x++) {
	    type = logStream.readLine();
	    if (type.equals("uN")) {
		name = logStream.readUTF();
	    }
	    else if (type.equals("uP")) {
		permissions = logStream.readUTF();
	    }
	    else if (type.equals("uO")) {
		owner = logStream.readUTF();
	    }
            else if (type.equals("sN")) {
		// Text-line values end at the line terminator, so such a value cannot contain one.
		name = logStream.readLine();
	    }
	    else if (type.equals("sP")) {
		permissions = logStream.readLine();
	    }
	    else if (type.equals("sO")) {
		owner = logStream.readLine();
	    }
	    else {
		if (type.charAt(0) == 'u') {  // skip it 
		    buffer = logStream.readUTF();
		}
		else if (type.charAt(0) == 's') {  // skip it 
		    buffer = logStream.readLine();
		}
		else if (type.charAt(0) == 'i') {  // skip it 
		    int di = logStream.readInt();
		}
		else if (type.charAt(0) == 'l') {  // skip it 
		    long dl = logStream.readLong();
		}
	    }
	}
    }

    /**
     * Reads in the PermissionsObject object using the given log stream, if a file object 
     * is buried inside of another uninstall object.
     */
    public void readFromLog(RandomAccessFile stream) throws IOException {
	logStream = stream;
	readFromLog();
    }

    /**
     * Sets the PermissionsObject object's comment
     */
    public void setComment(String s) {
	comment = s;
    }

    /**
     * Sets the PermissionsObject object's input stream
     *
     *	@param stream An InputStream
     */
    public void setInputStream(InputStream stream) {
	inputStream = stream;
    }

    /**
     * Sets the PermissionsObject object's output stream, if this is part of the 
     * uninstall log file.
     */
    public void setLogOutputStream(RandomAccessFile stream) {
	logStream = stream;
    }

    /**
     * Sets the PermissionsObject object's name field.
     */
    public void setName(String s) {
	name = s;
    }

    /**
     * Sets the PermissionsObject object's owner field.
     *
     *	@param s An owner String
     */
    public void setOwner(String s) {
	owner = s;
    }

    /**
     * Sets the PermissionsObject object's permissions field.  This should
     * be a three character octal string.
     *
     *	@param s An permissions String
     */
    public void setPermissions(String s) {
	permissions = s;
    }

    /**
     * Set the size.
     */
    public void setSize(long sz) {
	size = sz;
    }

    /**
     * Returns a string representation of this object.
     */
    public String toString() {
	// Needs at least three octal digits in permissions; charAt throws on a shorter string such as
	// the empty default.
	char c;
	StringBuffer buf = new StringBuffer();
	buf.append("--");
	for (int i = 0; i < 3; i++) {
	    c = permissions.charAt(i);
	    // Each digit is split into read, write and execute bits, so "754" gives "--rwxr-xr--".
	    if (c >= '4') {
		buf.append("r");
	    }
	    else {
		buf.append("-");
	    }
	    if (c == '2' || c == '3' || c == '6' || c == '7') {
		buf.append("w");
	    }
	    else {
		buf.append("-");
	    }
	    if (c == '1' || c == '3' || c == '5' || c == '7') {
		buf.append("x");
	    }
	    else {
		buf.append("-");
	    }
	}
	buf.append("   ");
	// Owner is padded to 12 columns; a longer owner is not cut, so the name shifts right.
	int ownerLimit = 12;
	buf.append(owner);
	for (int i = owner.length(); i < ownerLimit; i++) {
	    buf.append(" ");
	}
	for (int i = 0; i < 50; i++) {
	    buf.append(" ");
	}
	buf.append(name);
	return buf.toString();
    }

    /**
     * Uninstall; permissions are not reverted, so this always returns false.
     */
    public boolean uninstall(FileSet fs) {
	return uninstall(fs, true);
    }

    /**
     * Uninstall; permissions are not reverted, so this always returns false.
     * If the flag is false, then the result of uninstallAll is taken into consideration.
     */
    public boolean uninstall(FileSet filestatus, boolean checkFlag) {

       if (!doUninstall(checkFlag)) {
           return false;
        }

	return false;
    }

    /**
     * Write the uninstall file for this object
     */
    public void writeToLog() throws IOException {
	// The class name line comes first; readFromLog starts reading at the count after it.
	String line = "PermissionsObject";
	logStream.writeBytes(line + "\n");
	// Must equal the number of tagged entries written below, or the reader falls out of step with
	// the next object in the log.
	logStream.writeInt(3);
	logStream.writeBytes("uN\n");
	logStream.writeUTF(name);
	logStream.writeBytes("uP\n");
	logStream.writeUTF(permissions);
	logStream.writeBytes("uO\n");
	logStream.writeUTF(owner);
    }

    /**
     * Write the uninstall file for this object using a new file stream
     */
    public void writeToLog(RandomAccessFile stream) throws IOException {
	logStream = stream;
	writeToLog();
    }
}
