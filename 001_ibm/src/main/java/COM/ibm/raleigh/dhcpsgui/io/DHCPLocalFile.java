package COM.ibm.raleigh.dhcpsgui.io;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * DHCPFile on this machine's file system. One file is open at a time; opening another closes it.
 */
public class DHCPLocalFile implements DHCPFile {

	private BufferedReader reader;
	private BufferedWriter writer;

	public DHCPLocalFile() {
	}

	public boolean connect() {
		return true;
	}

	public boolean exists(String file) {
		File f = new File(file);
		return f.isFile() && f.canRead();
	}

	public boolean create(String filesystem, String configName) {
		try {
			File f = new File(filesystem, configName);
			return f.createNewFile() || f.isFile();
		} catch (IOException e) {
			return false;
		}
	}

	public boolean delete(String name) {
		return new File(name).delete();
	}

	public boolean open(String filename, String mode) {
		close();
		try {
			if (READ.equals(mode)) {
				reader = new BufferedReader(new FileReader(filename));
				return true;
			}
			if (WRITE.equals(mode)) {
				writer = new BufferedWriter(new FileWriter(filename));
				return true;
			}
		} catch (IOException e) {
		}
		return false;
	}

	/**
	 * Opens a stream of UTF-8 text for reading, as open does a file.
	 *
	 * @return false when in is null.
	 */
	boolean open(InputStream in) {
		close();
		if (in == null) {
			return false;
		}
		reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		return true;
	}

	public boolean close() {
		boolean closed = true;
		try {
			if (reader != null) {
				reader.close();
			}
		} catch (IOException e) {
			closed = false;
		}
		try {
			if (writer != null) {
				writer.close();
			}
		} catch (IOException e) {
			closed = false;
		}
		reader = null;
		writer = null;
		return closed;
	}

	/**
	 * @return the next line, or null at the end of the file or when no file is open for reading.
	 */
	public Object readLine() {
		if (reader == null) {
			return null;
		}
		try {
			return reader.readLine();
		} catch (IOException e) {
			return null;
		}
	}

	public boolean writeLine(String data) {
		if (writer == null) {
			return false;
		}
		try {
			writer.write(data);
			writer.newLine();
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
