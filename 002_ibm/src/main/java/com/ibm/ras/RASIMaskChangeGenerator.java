package com.ibm.ras;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * <code>RASIMaskChangeGenerator</code> defines RAS mask change generator
 * requirements.
 */
public interface RASIMaskChangeGenerator extends RASIObject {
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
     * Get the message mask.
     *
     * @return Message mask.
     */
    long getMessageMask();

    /**
     * Set the message mask.
     *
     * @param messageMask Message mask.
     */
    void setMessageMask(long messageMask);

    /**
     * Get the trace mask.
     *
     * @return Trace mask.
     */
    long getTraceMask();

    /**
     * Set the trace mask.
     *
     * @param traceMask Trace mask.
     */
    void setTraceMask(long traceMask);

    /**
     * Add a change mask listener to be notified when a mask value(s) changes.
     *
     * @param listener Mask change listener to be added.
     */
    void addMaskChangeListener(RASIMaskChangeListener listener);

    /**
     * Remove a mask change listener.
     *
     * @param listener Mask change listener to be removed.
     */
    void removeMaskChangeListener(RASIMaskChangeListener listener);

    /**
     * Get listeners attached to this mask change generator.
     * 
     * @return mask change listeners for this logger.
     */
    Enumeration getMaskChangeListeners();

    /**
     * Fire the mask changed event.
     */
    void fireMaskChangedEvent(RASMaskChangeEvent event);

}
