package com.ibm.ras;

import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <code>RASHandler</code> is an abstract class for processing RAS events.
 * <code>RASHandler</code> performs the following tasks:
 * <ul>
 * <li> Open the device for writing.
 * <li> Write the RAS event which has been formatted by the formatter configured
 * to handle this type of RAS event.
 * <li> Check for errors opening and writing to the device.
 * <li> Close the device.  This method must handle re-entrancy.
 * <li> Add RASFormatter objects that provide the ability to format RASEvent
 * objects in the <code>logEvent(RASIEvent)</code> method.
 * <li> Keep a queue of RASEvents to log.
 * <li> Maintain a separate thread for logging events.
 * </ul>
 * <P> The <code>RASMessageFormatter</code>, <code>RASTraceFormatter</code>
 * objects are added by default.  They will process all messages and trace records.
 *  
 * <P><B>Queue</B>
 *
 * <p>The RASEvent objects are kept in a queue, and written as soon as the logging
 * destination is available.  The queue is served by a separate daemon thread;
 * sub-classes implement <code>openDevice()</code> to open the output device.
 *  
 * <P><B>Filter</B>
 *
 * <p>Use the filter to limit which RAS events are logged.  Set the mask on
 * <code>RASILogger</code> objects to filter the RAS events.
 *
 * @see   RASObject, RASIHandler, RASIFormatter, RASIEvent
 * @see   RASMessageFormatter, RASTraceFormatter
 */
public abstract class RASHandler extends RASMaskChangeGenerator implements RASConstants, RASIHandler, Runnable {

    private static final String      COPYRIGHT_98 = RASCopyright.COPYRIGHT_98;

    static final long serialVersionUID = 5573518235519871382L;

    /**
     * 0 means no limit (see setMaximumQueueSize).
     */
    public  static final int    DEFAULT_QUEUE_SIZE     = 5000;
    /**
     * Milliseconds the writer thread sleeps after a failed open or write before it tries again.
     */
    public  static final int    DEFAULT_RETRY_INTERVAL = 5000;
    public  transient    boolean deviceOpen          = false;

    private transient    boolean done                = false;
    private transient    boolean stopRequested       = false;

    /**
     * Counts failures in a row. Only the first two are reported, and the next successful write
     * resets it.
     */
    protected transient    int  deviceFailures;
    private             int  maxQueueSize    = DEFAULT_QUEUE_SIZE;
    protected  int          retryInterval  = DEFAULT_RETRY_INTERVAL;
    /**
     * Guards pWriter and deviceOpen across openDevice and closeDevice. The queue uses logQueue as
     * a separate monitor.
     */
    protected  transient    Object  deviceSync                  = new Object();
    private transient    Vector  logQueue       = new Vector(25, 25);
    /**
     * Events dropped while the queue was full. logEvent raises it, and the writer thread reports
     * and clears it.
     */
    private transient    int     discardedEventCount;

    protected    Hashtable    formatters;

    protected  transient  PrintWriter  pWriter;
    private               String formatterNames = "";

    /**
     * Create a new RAS handler.
     */
    public RASHandler()
    {
        this("", "");
    }

    /**
     * Create a new RAS handler with the specified name.
     *
     * @param name Name of this handler.
     */
    public RASHandler(String name)
    {
        this(name, "");
    }

    /**
     * Create a new RAS handler with the specified name and
     * description.
     *
     * @param name Name of this handler.
     * @param description Description of this output handler.
     */
    public RASHandler(String name, String description)
    {
        super(name, description);
        // The table must exist before the default message and trace formatters are registered by
        // event class name.
        formatters = new Hashtable();
        addFormatter(new RASMessageFormatter());
        addFormatter(new RASTraceFormatter());

        String threadName = new StringBuffer(this.getClass().getName())
            .append(":")
            .append(this.getName())
            .toString();
        // The writer thread starts during construction, with a name like
        // "com.ibm.ras.RASFileHandler:name". As a daemon it does not keep the JVM alive, so events
        // still queued at exit are written only if stop() was called.
        Thread thread = new Thread(this, threadName);
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Get the configuration.
     *
     * @return configuration properties for the object.
     */
    public Hashtable getConfig()
    {
        Hashtable table = super.getConfig();

        table.put(KEY_MAX_QUEUE_SIZE, (new Integer(getMaximumQueueSize())).toString());
        table.put(KEY_RETRY_INTERVAL, (new Integer(getRetryInterval())).toString());
        table.put(KEY_FORMATTER_NAMES, this.formatterNames);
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
        // Values are decimal strings. A non-numeric value throws NumberFormatException. An absent
        // key restores the default rather than keeping the current value.
        if (table.containsKey(KEY_MAX_QUEUE_SIZE))
            setMaximumQueueSize((new Integer((String)table.get(KEY_MAX_QUEUE_SIZE))).intValue());
        else
            setMaximumQueueSize(DEFAULT_QUEUE_SIZE);
        if (table.containsKey(KEY_RETRY_INTERVAL))
            setRetryInterval((new Integer((String)table.get(KEY_RETRY_INTERVAL))).intValue());
        else
            setRetryInterval(DEFAULT_RETRY_INTERVAL);
        if (table.containsKey(KEY_FORMATTER_NAMES)) 
            this.formatterNames = (String)table.get(KEY_FORMATTER_NAMES);
        else
            this.formatterNames = "";
    }

    /**
     * Get the maximum queue size.
     */
    public int getMaximumQueueSize()
    {
        return this.maxQueueSize;
    }

    /**
     * Set the maximum size of event queue; set to 0 (zero) for unbounded.
     */
    public void setMaximumQueueSize(int maxQueueSize)
    {
        // Negative values are ignored.
        if (maxQueueSize >= 0)
            this.maxQueueSize = maxQueueSize;
    }

    /**
     * Get the retry interval.
     *
     * @return Retry interval in milliseconds; default is 5000.
     */
    public int getRetryInterval()
    {
        return this.retryInterval;
    }

    /**
     * Set the retry interval.
     *
     * @param retryInterval Retry interval in milliseconds; default is 5000.
     */
    public void setRetryInterval(int retryInterval)
    {
        if (retryInterval >= 0)
            this.retryInterval = retryInterval;
    }

    /**
     * Get the size of event queue.
     */
    public int getQueueSize()
    {
        return logQueue.size();
    }

    /**
     * Add the RASIFormatter object for this handler.  This handler will pass
     * the RASEvent object to the formatter that matches the event's class.
     *
     * @param formatter RASIFormatter to add.
     */
    public void addFormatter(RASIFormatter formatter)
    {
        // Each event class maps to one formatter. A formatter for a class that is already mapped
        // replaces the earlier one.
        if (formatter != null) {
            String eventClass;
            // walk through the event classes for this formatter
            Enumeration eventClasses = formatter.getEventClasses();
            while (eventClasses.hasMoreElements()) {
                eventClass = (String)eventClasses.nextElement();
                formatters.put(eventClass, formatter);
            }
        }
    }

    /**
     * Remove the specified formatter.
     *
     * @param formatter RASIFormatter to remove.
     */
    public void removeFormatter(RASIFormatter formatter)
    {
        // This removes the entry for each of the formatter's classes, whatever formatter that
        // class currently maps to.
        if (formatter != null) {
            String eventClass;
            // walk through the event classes for this formatter
            Enumeration eventClasses = formatter.getEventClasses();
            while (eventClasses.hasMoreElements()) {
                eventClass = (String)eventClasses.nextElement();
                formatters.remove(eventClass);
            }
        }
    }

    /**
     * Get all formatters for this handler.
     *
     * @return Formatters associated with this handler.
     */
    public Enumeration getFormatters()
    {
        return this.formatters.elements();
    }

    /**
     * Dequeue <code>RASIEvent</code> objects.  This implementation waits for
     * a RAS event or a stop request, writes the queued events, and finishes
     * once a stop has been requested and the queue is empty.
     */
    public void run()
    {
        while (!done) {
            //  wait for event or stop request
	    RASIEvent event;
            synchronized (logQueue) {
                // The loop re-checks after spurious wakeups and ignored interrupts. The thread
                // continues only with an event or a stop request.
                while (logQueue.isEmpty() && !stopRequested) {
                    try {
                        logQueue.wait();
                    } catch (InterruptedException e) {
                        // thread was interrupted
                    }
                }
                //  take the first event off the queue
                event = null;
	        if (!logQueue.isEmpty()) {
                    // Events are written in the order logEvent queued them. Every queued event
                    // is a RASIEvent.
                    event = (RASIEvent)logQueue.firstElement();
                    logQueue.removeElementAt(0);
                }
                logQueue.notify();
            }
            //  write the event; on failure re-queue it and wait before retrying
            if (event != null) {
                // The write runs outside the queue lock, so slow output does not block callers of
                // logEvent.
                writeEvent(event);
                // if writeEvent failed, put the event back and sleep
                if (!deviceOpen) {
                    // re-queue the event so it doesn't get lost
                    synchronized (logQueue) {
                        // The event goes back at the head to keep the order. After a stop request
                        // it is dropped so the thread can finish.
                        if (!stopRequested) logQueue.insertElementAt(event, 0);
                        logQueue.notify();
                    }
                    // sleep the retry interval time
                    if (!stopRequested) {
                        try {
                            int sleepTime = getRetryInterval();
                            // With a retry interval of 0, the retry is immediate.
                            if (sleepTime != 0) Thread.sleep(sleepTime);
                        } catch (InterruptedException e) {}
                    }
                }
                int maxSize = getMaximumQueueSize();
                // Recovery is reported once something was discarded and the queue has room again.
                // Example: with a limit of 5000 and 12 events dropped, the first pass with fewer
                // than 5000 queued prints one message naming 12, then the count resets.
                synchronized (logQueue) {
                if ((maxSize != 0 && logQueue.size() >= maxSize) ||
                    (discardedEventCount == 0))
                    continue;
                if (discardedEventCount == 1)
                    System.err.println(RASUtil.rasMsgs.getMessage("ERR_QUEUE_OK_1", getName()));
                else
                    System.err.println(RASUtil.rasMsgs.getMessage("ERR_QUEUE_OK_2",
						       getName(),
						       new Integer(discardedEventCount)));
                discardedEventCount = 0;
                }
                continue;
            }
            synchronized (logQueue) {
                // An empty queue plus a stop request ends the loop. The notify wakes stop(), which
                // waits for done.
                if (stopRequested) done = true;
                logQueue.notify();
            }
        }
    }

    /**
     * Send a stop request to the handler, waits for the handler to be stopped, and then returns
     * control.
     */
    public void stop()
    {
        synchronized (logQueue) {
            // This blocks until the writer thread has emptied the queue. From here on, events that
            // fail to write are dropped instead of retried.
            stopRequested = true;
            logQueue.notify();
            while (!done) {
                try {
                    logQueue.wait();
                } catch (InterruptedException e) {}
            }
        }
    }

    /**
     * Attempt to open the output device.  This method is implemented by
     * sub-classes.
     */
    public abstract void openDevice();

    /**
     * Close the device.  It is possible that other threads or methods in
     * the same thread will attempt to reenter this method.  Such re-entry
     * should do nothing.
     */
    public void closeDevice()
    {
        // close output stream
        synchronized (deviceSync) {
            // Calling this again does no harm. A null writer with deviceOpen false makes the next
            // writeEvent reopen the device.
            if (pWriter != null)
                pWriter.close();
            pWriter = null;
            deviceOpen = false;
        }
    }

    /**
     * Queue a <code>RASIEvent</code>.
     *
     * @param event RAS event to log.
     */
    public void logEvent(RASIEvent event)
    {
        if (event != null) {
            synchronized (logQueue) {
                int maxSize = getMaximumQueueSize();
                // When the queue is full the event is dropped. Only the first drop since the last
                // recovery prints an error.
                if (maxSize != 0 && logQueue.size() >= maxSize) {
                    // only write the message on the first discarded event
                    if (discardedEventCount == 0)
                        System.err.println(RASUtil.rasMsgs.getMessage("ERR_QUEUE_FULL", getName()));
                    discardedEventCount++;
                }
                else
                    logQueue.addElement(event);
                logQueue.notify();
            }
        }
    }

    /**
     * Write a RAS event.
     *
     * @param event RAS event to write.
     */
    public void writeEvent(RASIEvent event)
    {
        // The device opens lazily. A failed open leaves deviceOpen false, which the run loop
        // treats as a failed write.
        if (!this.deviceOpen)
            openDevice();
        //  write the event
        if (this.deviceOpen) {
            RASIFormatter formatter = findFormatter(event);
            // An event whose class has no formatter is skipped without output. deviceOpen stays
            // true, so it is not retried.
            if (formatter != null) {
                String text = formatter.format(event);
                this.pWriter.println(text);
                // PrintWriter never throws IOException, so checkError is the only failure signal.
                if (pWriter.checkError()) {
                    closeDevice();
                    // Only the first two write failures are reported. The first success after a
                    // failure reports recovery and resets the count.
                    if (++deviceFailures <= 2)
                        System.err.println(RASUtil.rasMsgs.getMessage("ERR_WRITE_MSG", getName()));
                } else if (deviceFailures != 0) {
                    System.err.println(RASUtil.rasMsgs.getMessage("RETRY_OK", getName()));
                    deviceFailures = 0;
                }
            }
        }
    }

    /**
     * Search the formatters hashtable until we find a formatter for the
     * the event object's class or one of its superclasses.  This method
     * requires class introspection, so it's better to find the formatter
     * once and hold on to it.
     * 
     * @param event RASEvent object.
     * @return formatter for the RASEvent object, or null.
     */
    protected RASIFormatter findFormatter(RASIEvent event)
    {
        boolean        done = false;
        Class          eventClass = event.getClass();
        RASIFormatter  formatter = null;

        // This walks up the superclass chain, so a RASEvent subclass with no entry of its own uses
        // the RASEvent formatter. It returns null once the chain passes Object.
        while (!done && eventClass != null) {
            String className = eventClass.getName();
            if (this.formatters.containsKey(className)) {
                done = true;
                formatter = (RASIFormatter)this.formatters.get(className);
            } else {
                eventClass = eventClass.getSuperclass();
            }
        }
        return formatter;
    }
}
