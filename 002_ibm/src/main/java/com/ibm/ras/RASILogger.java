package com.ibm.ras;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * <code>RASILogger</code> defines RAS logger requirements.
 */
public interface RASILogger extends RASIMaskChangeGenerator {
    /**
     * Get the configuration.
     *
     * @return Configuration properties for the object.
     */
    Hashtable getConfig();

    /**
     * Set the configuration.
     *
     * @param table Configuration properties for the object.
     */
    void setConfig(Hashtable table);

    /**
     * Add a handler.
     *
     * @param handler Handler to be added.
     */
    void addHandler(RASIHandler handler);

    /**
     * Remove a handler.
     *
     * @param handler Handler to be removed.
     */
    void removeHandler(RASIHandler handler);

    /**
     * Get handlers attached to this logger.
     * 
     * @return handlers for this logger.
     */
    Enumeration getHandlers();

    /**
     * For this logger, add an event class which it handles.
     *
     * @param eventClass Add an event class.
     */
    void addEventClass(String eventClass);

    /**
     * Remove an event class.
     *
     * @param eventClass Event class to be removed.
     */
    void removeEventClass(String eventClass);

    /**
     * Return an Enumeration of class names of RAS event objects
     * handled by this logger.
     *
     * @return An Enumeration of class names of RAS event objects.
     */
    Enumeration getEventClasses();

    /**
     * Set the logging type.
     *
     * @param sync <code>true</code> indicates synchronous logging; <code>false</code> indicates asynchronous logging.
     */
    void setSynchronous(boolean sync);

    /**
     * Get the logging type.
     *
     * @return <code>true</code> indicates synchronous logging; <code>false</code> indicates asynchronous logging.
     */
    boolean isSynchronous();

    /**
     * Enable or disable logging for this logger.
     *
     * @param enable True to enable, false to disable.
     */
    void setLogging(boolean enable);

    /**
     * Determine if logging is active.
     *
     * @return True if logging is enabled, false to disabled.
     */
    boolean isLogging();

     /**
     * Determine if a RAS event type is enabled for logging.
     * 
     * @param eventMask Mask value of RAS event to be logged. 
     *
     * @return True if logging is allowed for the specified event mask.
     */
    boolean isLoggable(long eventMask);
}
