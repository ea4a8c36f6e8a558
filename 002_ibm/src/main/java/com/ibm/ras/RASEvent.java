package com.ibm.ras;

import java.util.Hashtable;

/**
 * A RAS event that contains information about a message or a trace point.
 * Event type defines what type of event this is. Arbitrary event information
 * may be associated with the event via the
 * <code>setAttribute(String, Object)</code> and
 * <code>getAttribute(String)</code> methods. The implementation of these
 * methods may not be synchronized.
 *
 * @see RASIEvent
 */
public class RASEvent implements RASIEvent, RASConstants {

    private static final String      COPYRIGHT_98 = RASCopyright.COPYRIGHT_98;

    static final long serialVersionUID = 3381833231842589040L;

    private boolean   isMessageEvent;
    private long      type;
    private long      timeStamp;
    private String    msgText    = "";
    private String[]  msgParms;
    private Hashtable attribs;

    /**
     * Create a <code>RASEvent</code>.
     */
    public RASEvent()
    {
        // The timestamp is taken when the event is created, not when a handler writes it.
        setTimeStamp(System.currentTimeMillis());
    }

    /**
     * Get the timestamp.
     *
     * @return Timestamp associated with the event.
     */
    public long getTimeStamp()
    {
        return this.timeStamp;
    }

    /**
     * Set the timestamp.
     *
     * @param timeStamp Timestamp for the event.
     */
    public void setTimeStamp(long timeStamp)
    {
        this.timeStamp = timeStamp;
    }

    /**
     * Get the event type.
     *
     * @return Type for the event.
     */
    public long getType()
    {
        return this.type;
    }

    /**
     * Set the type.
     *
     * @param type Type for the event.
     */
    public void setType(long type)
    {
        this.type = type;
    }

    /**
     * Get the text.
     *
     * @return Text associated with the event.
     */
    public String getText()
    {
        return this.msgText;
    }

    /**
     * Set the text.
     *
     * @param msgText Text for the event.
     */
    public void setText(String msgText)
    {
        // A null text is ignored, so getText never returns null. It returns "" until text is set.
        if (msgText != null)
            this.msgText = msgText;
    }

    /**
     * Get the parameters.
     *
     * @return Parameters associated with the event.
     */
    public String[] getParameters()
    {
        // This may be null when no parameters were set.
        return this.msgParms;
    }

    /**
     * Set the array of Strings representing the parameters relative to the
     * associated message text.
     *
     * @param msgParms Parameter substitution strings for the event.
     */
    public void setParameters(String[] msgParms)
    {
        this.msgParms = msgParms;
    }

    /**
     * Get an attribute.
     *
     * @param name Name of attribute to retrieve.
     * @return attribute associated with the event.
     */
    public Object getAttribute(String name)
    {
        Object value = null;

        // Returns null for a null name, for an unset name, and while no attribute has been stored
        // yet.
        if (name != null) {
            if (attribs != null)
                value = attribs.get(name);
        }
        return value;
    }

    /**
     * Set or update an attribute.
     *
     * @param name Name of attribute to set.
     * @param value Value of attribute.
     */
    public void setAttribute(String name, Object value)
    {
        // Null names and values are skipped because Hashtable rejects both. The table is created
        // on the first real attribute, so events without attributes carry none.
        if (name != null && value != null) {
            if (attribs == null)
                attribs = new Hashtable();
            attribs.put(name, value);
        }
    }

    /**
     * Is this a message event?
     * 
     * @param isMessageEvent <code>true</code> if this is a message event;
     *                       <code>false</code> indicates a trace event.
     */
    public void setMessageEvent(boolean isMessageEvent)
    {
        this.isMessageEvent = isMessageEvent;
    }

    /**
     * Is this a message event?
     * 
     * @return <code>true</code> if this is a message event; <code>false</code>
     *         indicates a trace event.
     */
    public boolean isMessageEvent()
    {
        return this.isMessageEvent;
    }

    /**
     * Get all supported types.
     *
     * @return an empty <code>Hashtable</code>.
     */
    public Hashtable getSupportedTypes()
    {
        // A new empty table is built on each call, so changes to it do not affect this event.
        Hashtable types = new Hashtable();

        return types;
    }
}
