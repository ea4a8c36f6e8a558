package com.ibm.ras;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.PrintWriter;
import java.util.Hashtable;

/**
 * <code>RASFileHandler</code> writes RAS events to the file specified which is
 * openned in append mode.  RAS events are formatted by formatters associated
 * with this handler.  Use formatters to specify a logging format.  The
 * <code>RASMessageFormatter</code> and <code>RASTraceFormatter</code> are
 * configured by default.
 *  
 * <P><B>Filter</B>
 *
 * <p>Use the filter to limit which RAS events are logged.  Set the mask on
 * <code>RASILogger</code> objects to filter the RAS events.
 *
 * @see RASObject
 * @see RASHandler
 */
public class RASFileHandler extends RASHandler implements RASConstants {

    private static final String      COPYRIGHT_98 = RASCopyright.COPYRIGHT_98;

    static final long serialVersionUID = 8858676013887368753L;

    protected  String fileName;
    private    String encoding;

    /**
     * Create a new file handler.
     */
    public RASFileHandler()
    {
        this("", "");
    }

    /**
     * Create a new file handler with the specified name.
     *
     * @param name Name of this handler.
     */
    public RASFileHandler(String name)
    {
        this(name, "");
    }

    /**
     * Create a new file handler with the specified name and
     * description.
     *
     * @param name Name of this handler.
     * @param description Description of this handler.
     */
    public RASFileHandler(String name, String description)
    {
        super(name, description);
    }

    /**
     * Create a new file handler with the specified name, description, and
     * file.
     *
     * @param name Name of this handler.
     * @param description Description of this handler.
     * @param fileName Name of the log file.
     */
    public RASFileHandler(String name, String description, String fileName)
    {
        this(name, description);
        setFileName(fileName);
    }

    /**
     * Create a new file handler with the specified name, description, file, and 
     * encoding.
     *
     * @param name Name of this handler.
     * @param description Description of this handler.
     * @param fileName Name of the log file.
     * @param encoding Encoding for characters in the file.
     */
    public RASFileHandler(String name, String description, String fileName, String encoding)
    {
        this(name, description);
        setFileName(fileName);
        setEncoding(encoding);
    }

    /**
     * Get the configuration.
     *
     * @return configuration properties for the object.
     */
    public Hashtable getConfig()
    {
        Hashtable table = super.getConfig();

        table.put(KEY_FILE_NAME, getFileName());
        return table;
    }

    /**
     * Set the configuration.
     *
     * @param table configuration properties for the object.
     */
    public void setConfig(Hashtable table)
    {
        super.setConfig(table);
        // If the key is absent the file name is cleared, not kept. The next openDevice then fails
        // and counts as a device failure until a name is set again.
        if (table.containsKey(KEY_FILE_NAME))
            setFileName((String)table.get(KEY_FILE_NAME));
        else
            this.fileName = null;
    }

    /**
     * Get the file name.
     *
     * @return Name of log file.
     */
    public String getFileName()
    {
        return this.fileName;
    }

    /**
     * Set the file name; a <code>null</code> name is ignored.
     *
     * @param fileName Name of this file.
     */
    public void setFileName(String fileName)
    {
        // A null name is ignored and the current one is kept.
        if (fileName != null)
            this.fileName = fileName;
    }

    /**
     * Get the file encoding.
     *
     * @return Encoding for characters in the log file; default is <code>null</code>.
     */
    public String getEncoding()
    {
        return this.encoding;
    }

    /**
     * Set the file encoding.
     *
     * @param encoding Encoding for characters in the log file.
     */
    public void setEncoding(String encoding)
    {
        this.encoding = encoding;
    }

    /**
     * Attempt to open the output device.  If an exception occurs along the way,
     * bump the deviceFailures count and return.
     */
    public void openDevice()
    {
        String parentDir;

        // close output stream
        closeDevice();
        // open output stream
        synchronized (deviceSync) {
            try {
                // change '/' to File.separatorChar
                String filePath = getFileName().replace('/', File.separatorChar);
                // get the parent path for the log file
                parentDir = new File(filePath).getParent();
                // create the directory if it doesn't exist
                if (parentDir != null) {
                    File dir = new File(parentDir);
                    if (!dir.exists()) dir.mkdirs();
                }
                // Append mode keeps the earlier contents when the device is reopened after a
                // failure.
                FileOutputStream fileStream = new FileOutputStream(filePath, true);
                OutputStreamWriter osWriter;
                // A null encoding uses the platform default. An unknown encoding name throws
                // inside the try and counts as a failed open.
                if (getEncoding() == null)
                    osWriter = new OutputStreamWriter(fileStream);
                else {
                    try {
                        osWriter = new OutputStreamWriter(fileStream, this.encoding);
                    } catch (UnsupportedEncodingException uee) {
                        fileStream.close();
                        throw uee;
                    }
                }
                pWriter = new PrintWriter(osWriter, true);
                deviceOpen = true;
            } catch (Exception e) {
                // Only the first two failed opens are reported. deviceOpen stays false, so the run
                // loop retries after the retry interval, and a successful write resets the count.
                if (++deviceFailures <= 2) {
                    System.err.println(RASUtil.rasMsgs.getMessage("ERR_OPEN_FILE",
                                                                  getFileName()));
                    e.printStackTrace();
                }
            }
        }
    }

}
