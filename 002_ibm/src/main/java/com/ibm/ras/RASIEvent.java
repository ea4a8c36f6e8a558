package com.ibm.ras;

import java.io.Serializable;

/**
 * <code>RASIEvent</code> defines the RAS event that loggers hand to handlers
 * and handlers hand to formatters.
 *
 * @see RASEvent
 */
public interface RASIEvent extends Serializable {

    /**
     * Get the timestamp.
     *
     * @return Timestamp associated with the event.
     */
    long getTimeStamp();

    /**
     * Get the event type.
     *
     * @return Type for the event.
     */
    long getType();

    /**
     * Get the text.
     *
     * @return Text associated with the event.
     */
    String getText();

    /**
     * Get the parameters.
     *
     * @return Parameters associated with the event.
     */
    String[] getParameters();

    /**
     * Get an attribute.
     *
     * @param name Name of attribute to retrieve.
     * @return attribute associated with the event.
     */
    Object getAttribute(String name);

    /**
     * Is this a message event?
     *
     * @return <code>true</code> if this is a message event; <code>false</code>
     *         indicates a trace event.
     */
    boolean isMessageEvent();
}
