package com.ibm.ras;

import java.io.PrintWriter;

/**
 * <code>RASConsoleHandler</code> writes RAS events to the console (system output
 * stream).  RAS events are formatted by formatters associated with this handler.
 * Use formatters to specify a logging format.  The <code>RASMessageFormatter</code>
 * and <code>RASTraceFormatter</code> are configured by default.
 *  
 * <P><B>Filter</B>
 *
 * <p>Use the filter to limit which RAS events are logged.  Set the mask on
 * <code>RASILogger</code> objects to filter the RAS events.
 *
 * @see RASObject
 * @see RASHandler
 */
public class RASConsoleHandler extends RASHandler {

    private static final String      COPYRIGHT_98 = RASCopyright.COPYRIGHT_98;

    static final long serialVersionUID = 7129138148585658854L;

    /**
     * Create a new console handler.
     */
    public RASConsoleHandler()
    {
        this("", "");
    }

    /**
     * Create a new console handler with the specified name.
     *
     * @param name Name of this handler.
     */
    public RASConsoleHandler(String name)
    {
        this(name, "");
    }

    /**
     * Create a new console handler with the specified name and
     * description.
     *
     * @param name Name of this handler.
     * @param description Description of this handler.
     */
    public RASConsoleHandler(String name, String description)
    {
        super(name, description);
    }

    /**
     * Attempt to open the output device.
     */
    public void openDevice()
    {
        // close output stream
        closeDevice();
        // open output stream
        synchronized (deviceSync) {
            // Autoflush makes every println flush at once, so the checkError call in writeEvent
            // reports the result of that line. Any previous writer was closed just before.
            pWriter = new PrintWriter(System.out, true);
            // Opening the console has no failure path here, so a console handler only retries
            // after a failed write.
            deviceOpen = true;
        }
    }
}
