/*
 * Extends Properties with a remembered file name, so load and save without arguments use the last
 * name set. The one-argument forms store the name first, then delegate. The add and delete helpers
 * treat a property's value as a string that fragments are appended to or cut from by plain
 * substring search, with no separator.
 */
package com.ibm.rtpwid.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class PropertiesFileWID extends Properties {
	public static final String copyright = "\n\n(C) Copyright Sample Corp. 2000.\n\n";

	public static final int ADD_FRONT=0;
	public static final int ADD_END=1;

	public static final int ACTION_REMOVE_EMPTY_KEY=1;
	public static final int ACTION_KEEP_EMPTY_KEY=0;

	protected String sPropFileName="";


	public PropertiesFileWID()
	{
    	super();
	}

	public String getFileName()
	{
		return this.sPropFileName;
	}

	public void setFileName(String s)
	{
		this.sPropFileName = s;
	}

	public synchronized void load () throws IOException,FileNotFoundException {
		FileInputStream propertiesFile;

		try {
			propertiesFile =
			new FileInputStream(this.sPropFileName);
		} catch ( FileNotFoundException fe ) {
			throw fe;
		}

		try {
			// The stream is closed even if parsing fails; a missing file surfaces as
			// FileNotFoundException before anything is read.
			super.load(propertiesFile);
		} finally {
			propertiesFile.close();
		}
	}

	public synchronized void load(String inFile) throws IOException,FileNotFoundException {

		this.setFileName(inFile);
		try {
			this.load();
		} catch ( FileNotFoundException fe ) {
			throw fe;
		} catch ( IOException fe ) {
			throw fe;
      }

	}

	public synchronized void save () throws IOException {
		FileOutputStream propertiesFile;

		try {
			propertiesFile = new FileOutputStream(this.sPropFileName);
		} catch ( IOException fe ) {
			throw fe;
		}

		// Writes the table with an empty header comment.
		super.save(propertiesFile, "");
		propertiesFile.close();
	}

	public synchronized void save(String inFile) throws IOException {
		this.setFileName(inFile);

		try {
			this.save();
		} catch ( IOException fe ) {
			throw fe;
		}

	}

	public void addValue(String sProp,String sVal,int state) {

		String newValue;

		// Any state other than ADD_FRONT or ADD_END is treated as ADD_END.
		switch (state) {
			case ADD_FRONT:
			case ADD_END:break;
			default:state=ADD_END;
		}

		if (super.containsKey(sProp)) {
    	newValue = super.getProperty(sProp);

			// Nothing is added when sVal already occurs anywhere in the value. With "ab" stored,
			// adding "a" or "b" changes nothing, while adding "c" at the front gives "cab".
			if (newValue.indexOf(sVal)!=-1) return;

			if (state==ADD_FRONT) {
				newValue = sVal + newValue;
			} else if (state==ADD_END) {
				newValue = newValue + sVal;
			}

			super.remove(sProp);

		} else {

			newValue = sVal;

		}

		super.put(sProp, newValue);

		newValue  = null;
	}

	public void deleteValue(String sProp,String sVal,int state) {
		String updatedString;
		String firstHalf;
		String secondHalf;

		int beginPos;
		int endPos;
		int stringBufferLen;

		switch (state) {
			case ADD_FRONT:
			case ADD_END:break;
			// Unknown states become ADD_FRONT, which shares the value 0 with
			// ACTION_KEEP_EMPTY_KEY.
			default:state=ADD_FRONT;
		}

		if (!super.containsKey(sProp)) return;

		updatedString = super.getProperty(sProp);  // this is the current value

		// Only the first occurrence is cut: removing "a" from "aba" leaves "ba".
		beginPos = updatedString.indexOf(sVal);
    stringBufferLen = updatedString.length();

		if (beginPos==-1) return; // string not found, do nothing and return

		endPos = beginPos+sVal.length();

		firstHalf = updatedString.substring(0,beginPos);
		secondHalf = updatedString.substring(endPos,stringBufferLen);

		updatedString = firstHalf + secondHalf;

		// When nothing remains, the key is dropped only if state equals ACTION_REMOVE_EMPTY_KEY;
		// otherwise it keeps an empty value.
		if (updatedString.length()==0) {

			if (state==ACTION_REMOVE_EMPTY_KEY) {

				super.remove(sProp);
			} else {

				super.put(sProp,updatedString);
      }

		} else {

			super.put(sProp,updatedString);
		}

		firstHalf=null;
	  secondHalf=null;
		updatedString=null;
	}

}
