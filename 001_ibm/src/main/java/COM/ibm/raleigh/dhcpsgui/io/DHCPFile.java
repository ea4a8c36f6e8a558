package COM.ibm.raleigh.dhcpsgui.io;

/**
 * File access for configuration data. Callers connect, open a file with READ or WRITE, call
 * readLine or writeLine once per line, then close.
 */
public interface DHCPFile {

	public static final String	s	= "(c) Copyright Example Vendor 1997. All rights reserved.\n";
	/**
	 * READ and WRITE are the values expected for the mode argument of open; a reader uses only
	 * readLine and a writer only writeLine on the same open file.
	 */
	public static final String	READ	= "Read";
	public static final String	WRITE	= "Write";

    /**
     * Connects to the configuration data and prepares for IO interaction.
     *
     * @return true if connection was succesful, false otherwise.
     */
    boolean connect();

	/**
	 * Checks for existence of file specified in <CODE> File </CODE>
	 *
	 * @return true if file exists and can be read, false otherwise
	 */
	 boolean exists(String file);

	/**
	 * Create new configuration file in the path specified
	 * by IO class.
	 *
	 * @return true if create occurs without errors, false otherwise
	 */
	boolean create(String filesystem, String configName);

	/**
	 * Delete specified configuration file from the disk
	 *
	 * @return true if delete was successful, false otherwise
	 */
	boolean delete(String name);

	/**
	 * @param filename the expanded pathname of the
	 * file to open.
	 * @param mode <tt> READ </tt> or <tt> WRITE </tt>
	 *        depending if the intent is to read or write the file
	 *        being opened.
	 * @return true if the file opens properly for <tt> mode </tt> access
	 *         false otherwise.
	 */
	boolean open(String filename, String mode);

    /**
     * Close configuration file that was opened with DHCP file.
     *
	 * @return true if file closes correctly, false otherwise
	 */
	boolean close();

	/**
	 * Read one line of configuration file.
	 * Return next line on each call.
	 * Call close method when last line is reached.
	 *
	 * @return Line of configuration file.
	 */
	Object readLine();

	/**
	 * Write one line of configuration file.
	 * Write next line on each call.
	 * Call close method when the end of writing is reached.
	 *
	 * @return True or false depending on whether write was successful.
	 */
	boolean writeLine(String data);

}
