package com.ibm.util.getopt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * An argument that names a file. The properties the file must have are
 * a sum of the constants below; with <em>stdio</em> set, "-" stands for
 * the standard input or output.
 */
public class FileData extends StringData {
	public final static int EXISTS = 1;
	public final static int ISFILE = 2;
	public final static int ISDIR = 4;
	public final static int READABLE = 8;
	public final static int WRITABLE = 16;

	protected int fprops;
	protected boolean stdio;

	/**
	 * @return <code>null</code> if the file has the properties, else the problem
	 */
	public static String checkFileProps(File file, int props) {
		boolean exists = file.exists();
		if (((props & EXISTS) != 0 && !exists) ||
			(exists && (props & ISFILE) != 0 && !file.isFile()) ||
			(exists && (props & ISDIR) != 0 && !file.isDirectory()) ||
			(exists && (props & READABLE) != 0 && !file.canRead()) ||
			(exists && (props & WRITABLE) != 0 && !file.canWrite()))
			return GetOpt.NLS.format("", file);
		return null;
	}

	public File getFile() { return new File(string); }

	public InputStream getInputStream() throws IOException {
		return stdio && string.equals("-") ? System.in : new FileInputStream(string);
	}

	public OutputStream getOutputStream() throws IOException {
		return stdio && string.equals("-") ? System.out : new FileOutputStream(string);
	}

	public int parse(Vector v, int i) throws GetOptException {
		int ret = super.parse(v, i);
		String problem = stdio && string.equals("-") ? null : checkFileProps(getFile(), fprops);
		if (problem != null) throw new GetOptException(getMnemo() + problem);
		return ret;
	}

	public FileData(String mnemo, String description, String defaultValue, boolean stdio, int props) {
		super(mnemo == null ? "file" : mnemo, description, defaultValue);
		this.stdio = stdio;
		this.fprops = props;
	}
};
