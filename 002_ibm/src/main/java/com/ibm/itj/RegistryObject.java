package com.ibm.itj;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**

Represents an entry in the registry of the local computer.
*/
public class RegistryObject implements InstallObject {

    /**
     * Each table maps a lookup name to a setting. The "Default" entry is used by the
     * single-argument accessors and is the fallback when a name has no entry of its own.
     */
    Hashtable keyName = new Hashtable();
    Hashtable keyValue = new Hashtable();
    Hashtable fileName = new Hashtable();
    Hashtable keyRoot = new Hashtable();
    int valueType = REGISTRY_STRING;
    /**
     * Shared by all instances and fetched once, when the class loads.
     */
    static CPP cpp = null;	
  
    public static int REGISTRY_STRING = 0;
    public static int REGISTRY_INT = 1;

    InputStream inputStream     = null;
    RandomAccessFile logStream  = null;

    boolean uninstallAll        = true; 
    long size                   = 1000;
    String comment;                     // Comment used in the installer GUI

    /**
     * Creates a new RegistryObject object.
     */
    public RegistryObject() {
	comment = TEXT.get("JInstall.createRegistry");
    }


    static {
	cpp = Jfile.getCPP();
    }

    /**
     * delete the reg key passed to this class object, then try its parent keys
     *
     */
     public boolean delete(){
	// Deletes this key, then recurses on its parent path while deletions succeed, so A\B\C is
	// tried first, then A\B, then A. A name without a separator yields itself as its path, so
	// recursion stops only when deleteRegKey returns false. Only the first deletion's result is
	// returned.
	boolean result = cpp.deleteRegKey(this);
	if(result){
		String current = this.getKeyName();	
		this.setKeyName(this.getKeyPath());
		this.delete(); 
		// Restores the original name so the object still refers to the key it started with.
		this.setKeyName(current);	
	 }
     
	return result;
    }
    /**
     * Returns whether uninstall should proceed - called by uninstall.
     */
    public boolean doUninstall(boolean checkFlag) {
	if (!checkFlag && !uninstallAll) {
	    return false;
	}
	return true;
    }

    /**
     * Enumerates the local registry and returns a vector of names
     *
     * @return	A vector of name strings, or null
     */
    public Vector enumerate() {
	return cpp.getRegKeyEnumerate(this); 
    }

    /**
     * Returns this InstallObject's comment
     *	@return The comment String
     */
    public String getComment() {
	return comment;
    }

    /**
     * Get the file name
     *
     * @return	The file name
     */
    public String getFile() {
	return (String)fileName.get("Default");
    }

    /**
     * Gets the file name from the hash table
     *
     * @param     The name to index with
     * @return	The file name
     */
     public String getFile(String name){
	// Hashtable cannot hold null values, so null here means this name has no entry.
	if(fileName.get(name) == null){
		return getFile();
	}else{
		return (String)fileName.get(name);
	}
    }



    /**
     * Get the input stream.
     *
     * @return	A stream or null
     */
    public InputStream getInputStream() {
	return inputStream;
    }

    /**
     * Gets the registry key name
     *
     *	@return The key name
     */
    public String getKeyName() {
	return (String)keyName.get("Default");
    }

    /**
     * Gets the reg key name from the hash table
     *
     * @param The name to index with
     * @return The registry key name
     */
     public String getKeyName(String name){
	if(keyName.get(name) == null)
		return getKeyName();
	else
		return (String)keyName.get(name);
    }

    /**
     * Gets only the name of the key
     *
     *	@return The key name
     */
     public String getKeyNameName() {
	return getKeyNameName("Default"); 
    }

    /**
     * Gets the registry key name from the hash table
     *
     *	@param  The name to index with
     *	@return The registry key name (last level of name)
     */
     public String getKeyNameName(String name){
	String n = (String)keyName.get(name);
	// Falls back to "Default" only for other names; if "Default" itself is unset, n stays null and
	// lastIndexOf throws NullPointerException.
	if(n == null && !(name.equals("Default"))) 
		return getKeyNameName();
	// Either separator counts and the later one wins, so HKLM\Soft/App gives App. With no
	// separator the result is an empty string.
	int last = Math.max(n.lastIndexOf('\\'), n.lastIndexOf('/'));
	if (last < 0) {
	    return "";
	} else {
	    return n.substring(last + 1);
	}
    }

    /**
     * Gets only the path to the key
     *
     * @return The key path    
     */
    public String getKeyPath() {
	return getKeyPath("Default");
    }

    /**
     * Gets from the hash table only the path to the key. 
     *
     * @param  The name to index with
     * @return The key path    
     */
    public String getKeyPath(String name){
	String n = (String)keyName.get(name);
	if(n == null && !(name.equals("Default")))
		return getKeyPath();
	// Same split as getKeyNameName, but with no separator the whole name is returned:
	// HKLM\Soft\App gives HKLM\Soft.
	int last = Math.max(n.lastIndexOf('\\'), n.lastIndexOf('/'));
	if (last < 0) {
	    return n;
	} else {
	    return n.substring(0, last);
	}
    }

    /**
     * Gets the key feild for the key from the hash table containing the roots for the hk* regs.
     *
     * @return The key root
     */
    public int getKeyRoot() {
	// -1 signals that no default root was set.
	Integer root = (Integer)keyRoot.get("Default");
	if(root == null)
		return -1;
	else
		return root.intValue(); 
    }
    /**
     * Gets the key feild for the key from the hash table containing the roots for the hk* regs.
     * 
     * @param  The the name to index with
     * @return The key root
     */
     public int getKeyRoot(String name){
	Integer root = (Integer)keyRoot.get(name);
	if(root == null)
		return getKeyRoot();
	else
		return root.intValue();
    }
    /**
     * Gets the registry key value
     *
     *	@return The key value
     */
     public Object getKeyValue() {
	return keyValue.get("Default");
    }

    /**
     * Gets the registry key value from the hash table
     * 
     * @param  The the name to index with
     * @return The key value
     */
     public Object getKeyValue(String name) {
	if(keyValue.get(name) == null)
		return getKeyValue();
	else
		return keyValue.get(name) ;
    }

    /**
     * Gets the RegistryObject object's output stream for writing to the 
     * uninstall log.
     *
     * @return A RandomAccessFile object or null
     */
    public RandomAccessFile getLogOutputStream() {
	return logStream;
    }

    /**
     * Get the size.
     *
     * @return	The size as a long
     */
    public long getSize() {
	return size;
    }

    /**
     * Gets the type of this level
     *
     * @return The REGISTRY_STRING if value of type string 
     * otherwise, REGISTRY_INT.
     */
     public int getType(){
	return valueType;
    }

    /**
     * Gets the value of the reg key from the local registry
     *
     *	@return The Registry value
     */
    public Object getValue() {
	return cpp.getRegKeyValue(this);
    }

    /**
     * Install.  This function installs the registry.
     *
     *	@param fs  The descriptor with the files and objects to install
     *	@return On error, return false
     */
    public boolean install(FileSet fs) {
	return setValue();
    }

    /**
     * Reads this object's information from its log stream
     */
    public void readFromLog() throws IOException {
	// Reads what writeToLog wrote: each tag is followed by a lookup name and a value. Values come
	// back as Strings whatever type was stored. uA and sA entries carry two payloads, so they need
	// their own case; the generic skip below reads only one.
	int lines = logStream.readInt();
	String buffer;
	String type;
	String firstname;
	String secondname;

	for (int x=0;x<lines;x++) {
	    type = logStream.readLine();
	    if (type.equals("uN")) {
		firstname = logStream.readUTF();
		secondname = logStream.readUTF();
		keyName.put(firstname, secondname);
	    }
	    else if (type.equals("uV")) {
		firstname = logStream.readUTF();
		secondname = logStream.readUTF();
		keyValue.put(firstname, secondname);
	    }
	    else if (type.equals("uF")) {
		firstname = logStream.readUTF();
		secondname = logStream.readUTF();
		fileName.put(firstname, secondname);
	    }
	    else if (type.equals("uA")) {
		buffer = logStream.readUTF();
		buffer = logStream.readUTF();
	    }
	    else if (type.equals("uR")) {
		firstname = logStream.readUTF();
		secondname = logStream.readUTF();
		// Roots are stored as decimal text; a non-numeric value throws NumberFormatException.
		Integer val = new Integer(secondname);
		keyRoot.put(firstname, val);
	    }
	    else if (type.equals("sN")) {
		firstname = logStream.readLine();
		secondname = logStream.readLine();
		keyName.put(firstname, secondname);
	    }
	    else if (type.equals("sV")) {
		firstname = logStream.readLine();
		secondname = logStream.readLine();
		keyValue.put(firstname, secondname);
	    }
	    else if (type.equals("sF")) {
		firstname = logStream.readLine();
		secondname = logStream.readLine();
		fileName.put(firstname, secondname);
	    }
	    else if (type.equals("sA")) {
		buffer = logStream.readLine();
		buffer = logStream.readLine();
	    }
	    else if (type.equals("sR")) {
		firstname = logStream.readLine();
		secondname = logStream.readLine();
		Integer val = new Integer(secondname);
		keyRoot.put(firstname, val);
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
     * Reads this object's information from the given log stream
     */
    public void readFromLog(RandomAccessFile stream) throws IOException {
	logStream = stream;
	readFromLog();
    }

     /**
     * Sets the comment for the GUI installer.
     *
     *	@param A comment String
     */
    public void setComment(String s) {
	comment = s;
    }

    /**
     * Set the file name.
     *
     *	@param f The file name
     */
    public void setFile(String f) {
	fileName.put("Default", f);
    }

    /**
     * Set the file name.
     *
     *	@param The name to index the file with
     *	@param A file name
     */
    public void setFile(String name, String f) {
	fileName.put(name, f);
    }

    /**
     * Sets this object's input stream. */
    public void setInputStream(InputStream stream) {
	inputStream = stream;
    }

    /**
     * Sets the name of the key to given string 
     *
     * @param keyname The string representation of the key name
     */
    public void setKeyName(String keyname) {
	keyName.put("Default", keyname) ;
    }

    /**
     * Sets the name of the key to given string in the hash table
     *
     * @param name The name to index in the hash table
     * @param keyname The string representation of the key name
     */
    public void setKeyName(String name, String keyname) {
	keyName.put(name, keyname); 
    }

    /**
     * Sets the root of the key
     *
     *	@param r The root of the key to set
     */
    public void setKeyRoot(int r) {
	keyRoot.put("Default", new Integer(r));
    }
    /**
     * Sets the root of the key in the hash table 
     *
     *	@param The name to index in the hash table 
     *	@param The root of the key to set
     */
    public void setKeyRoot(String name, int r) {
	keyRoot.put(name, new Integer(r));
    }

    /**
     * Sets the value of the key 
     *
     *	@param value The value to set
     */
        public void setKeyValue(Object value) {
	keyValue.put("Default", value);
    }
    /**
     * Sets the value of the key to the hash table
     *
     *	@param name	  The name to put in
     *	@param value  The value to set
     */
        public void setKeyValue(String name, Object value) {
	keyValue.put(name, value); 
    }

    /**
     * Sets the output stream for writing to the uninstall log.
     *
     *	@param log The RandomAccessFile write stream
     */
    public void setLogOutputStream(RandomAccessFile log) {
	logStream = log;
    }

    /**
     * Set the size.
     *
     *	@param sz The size
     */
    public void setSize(long sz) {
	size = sz;
    }

    /**
     * Sets the type to REGISTRY_INT
     */
    public void setTypeInt() {
	valueType = REGISTRY_INT;
    }

    /**
     * Sets the type to REGISTRY_STRING
     */
    public void setTypeString() {
	valueType = REGISTRY_STRING;
    }

    /**
     * Sets the value of the reg entry to the local registry
     *
     *	@return Returns true if the call succeded
     */
    public boolean setValue() {
	return cpp.setRegKeyValue(this);
    }

    /**
     * Returns a string representation of this object.
     */
     public String toString() {
	StringBuffer buf = new StringBuffer();
	String name = "";
	String value = "";
	buf.append("Registry entry:  \n");
	// Hashtable enumeration order is unspecified, so the order of entries in this text can vary.
	Enumeration e = keyName.keys();
	while(e.hasMoreElements()){
		name = (String)e.nextElement();
		value = (String)keyName.get(name);
		buf.append("     " + name + "\n");		
		buf.append("     " + value + "\n");		
	}
	e = keyValue.keys();
	while(e.hasMoreElements()){
		name = (String)e.nextElement();
		value = keyValue.get(name).toString();
		buf.append("     " + name + "\n");		
		buf.append("     " + value + "\n");		
	}
	e = fileName.keys();
	while(e.hasMoreElements()){
		name = (String)e.nextElement();
		value = (String)fileName.get(name);
		buf.append("     " + name + "\n");		
		buf.append("     " + value + "\n");		
	}
	e = keyRoot.keys();
	while(e.hasMoreElements()){
		name = (String)e.nextElement();
		if(keyRoot.containsKey(name))
		value = ((Integer)keyRoot.get(name)).toString();
		else{ 
			System.out.println("key not found in the ht");
			value = ""; 
		}
		buf.append("     " + name + "\n");		
		buf.append("     " + value + "\n");		
	}
	return buf.toString();
   }

    /**
     * Removes the key from the local registry.
     *
     *	@param fs  The descriptor with the files and objects to uninstall
     */
    public boolean uninstall(FileSet fs) {
	return uninstall(fs, true);
    }

    /**
     * Removes the key from the local registry.
     *
     *	@param fs  The descriptor with the files and objects to uninstall
     *	@param flag  If false, then this method should NOT uninstall if the
     *								uninstallAll flag is not set.
     */
    public boolean uninstall(FileSet fs, boolean flag) {
	if (!doUninstall(flag)) {   // If we don't have to uninstall, then return false.
	    return false;
	}

	// The result reflects only whether this key itself was deleted, not its parents.
	return delete();
    }


    /**
     * Writes this object's information to the clean up log
     */
    public void writeToLog() throws IOException {
	String line = "RegistryObject";
	int lines = 0;
	String name = "";
	String value = "";

	// One entry per table row; readFromLog counts each tag once, so this total must match the tags
	// written below.
	lines = keyName.size() + 
		keyValue.size() + 
		fileName.size() + 
		keyRoot.size();

	// The class name line precedes the count; readFromLog begins at the count.
	logStream.writeBytes(line + "\n");
	logStream.writeInt(lines); 

	Enumeration e = keyName.keys();
	while(e.hasMoreElements()){
		name = (String)e.nextElement();
		value = (String)keyName.get(name);
		logStream.writeBytes("uN\n"); 
		logStream.writeUTF(name);
		logStream.writeUTF(value);	
	}
	e = keyValue.keys();
	while(e.hasMoreElements()){
		name = (String)e.nextElement();
		// Values are written as text, so readFromLog gives them back as Strings.
		// writeUTF also rejects strings over 65535 encoded bytes.
		value = keyValue.get(name).toString();
		logStream.writeBytes("uV\n"); 
		logStream.writeUTF(name);
		logStream.writeUTF(value);	
	}
	e = fileName.keys();
	while(e.hasMoreElements()){
		name = (String)e.nextElement();
		value = (String)fileName.get(name);
		logStream.writeBytes("uF\n"); 
		logStream.writeUTF(name);
		logStream.writeUTF(value);	
	}
	e = keyRoot.keys();
	while(e.hasMoreElements()){
		name = (String)e.nextElement();
		// Written as decimal text to match the Integer parsing in readFromLog.
		value = ((Integer)keyRoot.get(name)).toString();
		logStream.writeBytes("uR\n"); 
		logStream.writeUTF(name);
		logStream.writeUTF(value);	
	}
    }

    
    /**
     * Writes this object's information to the clean up log
     */
    public void writeToLog(RandomAccessFile stream) throws IOException {
	logStream = stream;
	writeToLog();
    }
}
