package com.ibm.ras;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * <code>RASFormatter</code> is an abstract base class for formatters.  It
 * provides the following three methods to process RAS event components:
 * <ul>
 * <li> <code>getDate(long)</code>
 * <li> <code>getTime(long)</code>
 * <li> <code>getSeparator()</code>
 * </ul>
 *
 * @see RASObject
 * @see RASIFormatter
 */
public abstract class RASFormatter extends RASObject implements RASIFormatter, RASConstants {

    private static final String      COPYRIGHT_98 = RASCopyright.COPYRIGHT_98;

    static final long serialVersionUID = 4271299638276510197L;

    public static final String DEFAULT_DATE_FORMAT = "yyyy.MM.dd";

    public static final String DEFAULT_TIME_FORMAT = "HH:mm:ss.SSS";

    public static final String DEFAULT_SEPARATOR   = " ";

    /**
     * SimpleDateFormat is not synchronized, so each formatter instance should be used by one
     * thread at a time.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat(DEFAULT_DATE_FORMAT);

    private SimpleDateFormat timeFormat = new SimpleDateFormat(DEFAULT_TIME_FORMAT);

    private String separator   = DEFAULT_SEPARATOR;

    private Vector eventClasses = new Vector();

    /**
     * Get the separator for the date and time stamp.
     *
     * @return Separator for the date and time stamp.
     */
    public String getSeparator()
    {
        return this.separator;
    }

    /**
     * Set the separator for the date and time stamp.
     *
     * @param separator Separator for the date and time stamp; default is " ".
     */
    public void setSeparator(String separator)
    {
        if (separator != null)
            this.separator = separator;
    }

    /**
     * Get the date format.
     *
     * @return Format for the date field.
     */
    public SimpleDateFormat getDateFormat()
    {
        // This returns the live format object. Changing its pattern changes the output of this
        // formatter.
        return this.dateFormat;
    }

    /**
     * Set the date format.
     *
     * @param dateFormat Format for the date field; default is yyyy.MM.dd.
     */
    public void setDateFormat(SimpleDateFormat dateFormat)
    {
        // Null is ignored. Example: with the default patterns and the UTC time zone, timestamp 0
        // gives the date "1970.01.01" and the time "00:00:00.000". The JVM's default time zone
        // applies.
        if (dateFormat != null)
            this.dateFormat = dateFormat;
    }

    /**
     * Get the time format.
     *
     * @return Format for the time field.
     */
    public SimpleDateFormat getTimeFormat()
    {
        return this.timeFormat;
    }

    /**
     * Set the time format.
     *
     * @param timeFormat Format for the time field; default is HH:mm:ss.SSS.
     */
    public void setTimeFormat(SimpleDateFormat timeFormat)
    {
        if (timeFormat != null)
            this.timeFormat = timeFormat;
    }

    /**
     * Get a date; this implementation calls DateFormat.format
     * with the date in the format <configured by setDateFormat or the default>.
     *
     * @see SimpleDateFormat#format
     * @param timeMillis Time in milliseconds.
     * @return Formatted date.
     */
    public String getDate(long timeMillis)
    {
        return dateFormat.format(new Date(timeMillis));
    }

    /**
     * Get a time; this implementation returns DateFormat.format
     * with the time in the format <configured by setTimeFormat or the default>.
     *
     * @see SimpleDateFormat#format
     * @param timeMillis Time in milliseconds.
     * @return Formatted time.
     */
    public String getTime(long timeMillis)
    {
        return timeFormat.format(new Date(timeMillis));
    }

    /**
     * Add a RAS event class to the list of event classes supported by this
     * formatter.
     *
     * @param eventClass RAS event class name.
     */
    public void addEventClass(String eventClass)
    {
        // Duplicates are not added. A handler reads this list only in addFormatter, so classes
        // added later take effect only when the formatter is added again.
        if (eventClass != null && !eventClasses.contains(eventClass))
            eventClasses.addElement(eventClass);
    }

    /**
     * Remove an event class from this formatter.
     *
     * @param eventClass RAS event class name.
     */
    public void removeEventClass(String eventClass)
    {
        if (eventClass != null && eventClasses.contains(eventClass))
            eventClasses.removeElement(eventClass);
    }

    /**
     * Return an Enumeration of class names of RAS event objects
     * handled by this formatter.
     *
     * @return An Enumeration of class names of RAS event objects.
     */
    public Enumeration getEventClasses()
    {
        return eventClasses.elements();
    }

    /**
     * Convert the specified RASIEvent into the formatted String.
     *
     * @param event RASEvent object.
     * @return A String for the RAS event.
     */
    public abstract String format(RASIEvent event);

}
