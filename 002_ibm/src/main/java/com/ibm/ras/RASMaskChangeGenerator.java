package com.ibm.ras;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A base implementation of the IBM RAS Mask Change Generator interface.
 * <p>
 * This holds a message mask and a trace mask and provides methods to
 * add/remove mask change listeners.  Whenever one of the masks is set, all
 * registered {@link com.ibm.ras.RASIMaskChangeListener RASIMaskChangeListener}
 * objects are notified.
 * <p>
 * Response to this is left to the listener.
 * <p>
 * <b>See Also:</b> {@link com.ibm.ras.RASIMaskChangeGenerator RASIMaskChangeGenerator}.
 */
public class RASMaskChangeGenerator extends RASObject implements RASIMaskChangeGenerator {
    
    /**
     * Serial version UID
     */
    static final long serialVersionUID = 2081268141750578494L;
    private static final String COPYRIGHT = "(C) Copyright Example Corp. 1998.";

    /**
     * Message event types.
     * <p>
     * Bitmap selecting which message events can be logged.
     */
    private long messageMask;

    /**
     * Trace event types.
     * <p>
     * Bitmap selecting which trace events can be logged.
     */
    private long traceMask;

    /**
     * {@link RASIMaskChangeListener RASIMaskChangeListener} objects notified
     * of mask changes.
     * <p>
     * This vector is not cloned.  If a user alters it, those changes are
     * immediately visible to this object.
     */
    private Vector maskChangeListeners;

    /**
     * Constructs a mask change generator with an empty name and type.
     * <p>
     * <i>messageMask</i> is set to 7 and <i>traceMask</i> to 2047.
     */
    public RASMaskChangeGenerator() {
        this("", "");
    }

    /**
     * Constructs a mask change generator with the specified name and an
     * empty type.
     * <p>
     * <i>messageMask</i> is set to 7 and <i>traceMask</i> to 2047.
     *
     * @param name Name of the object.
     */
    public RASMaskChangeGenerator(String name) {
        this(name, "");
    }

    /**
     * Constructs a mask change generator with the specified name and type.
     * <p>
     * <i>messageMask</i> is set to 7 and <i>traceMask</i> to 2047.
     *
     * @param name Name of the object.
     * @param type Type of the object.
     */
    public RASMaskChangeGenerator(String name, String type) {
        super(name, type);
        // Mask bits 1, 2 and 4 are the info, warning and error message types, so 7 selects all
        // three. 2047 sets the low eleven bits.
        messageMask = RASIMessageEvent.DEFAULT_MESSAGE_MASK;
        traceMask = RASITraceEvent.DEFAULT_TRACE_MASK;
        // The masks above are assigned directly because this vector does not exist until this
        // line. Calling a setter earlier would fail when it enumerates the listeners.
        maskChangeListeners =  new Vector();
    }

    /**
     * Returns all the values of this object that can be modified.
     * These can be set using {@link #setConfig setConfig}.
     * <p>
     * In addition to the values returned by the superclass, this adds
     * the current <i>messageMask</i> and <i>traceMask</i> as strings.
     *
     * @return Configuration information for this object.
     * @see com.ibm.ras.RASObject#getConfig
     */
    public Hashtable getConfig() {
        Hashtable config = super.getConfig();
        // maskToString writes names only for bits 1, 2 and 4. A message mask of -1 comes back
        // through setConfig as 7.
        config.put("messageMask", RASMessageEvent.maskToString(getMessageMask()));
        config.put("traceMask", RASTraceEvent.maskToString(getTraceMask()));
        return config;
    }

    /**
     * Sets all the values of this object that can be modified.
     * These are the values that are returned by {@link #getConfig getConfig}.
     * <p>
     * A missing <i>messageMask</i> is set to 7, a missing <i>traceMask</i>
     * to 2047.  Each mask is set through its setter, so listeners are
     * notified for both.
     *
     * @param config Configuration information for this object.
     * @see com.ibm.ras.RASObject#setConfig
     */
    public void setConfig(Hashtable config) {
        // Both setters always run, so listeners get two events per setConfig call even if the
        // masks do not change.
        super.setConfig(config);
        if (config.containsKey("messageMask"))
            setMessageMask(RASMessageEvent.maskLongValue((String)config.get("messageMask")));
        else
            setMessageMask(RASIMessageEvent.DEFAULT_MESSAGE_MASK);
        if (config.containsKey("traceMask"))
            setTraceMask(RASTraceEvent.maskLongValue((String)config.get("traceMask")));
        else
            setTraceMask(RASITraceEvent.DEFAULT_TRACE_MASK);
    }

    /**
     * Returns this mask change generator's message event mask.
     *
     * @return The message mask.
     */
    public long getMessageMask() {
        return messageMask;
    }

    /**
     * Sets this mask change generator's message event mask and notifies
     * the listeners through {@link #fireMaskChangedEvent fireMaskChangedEvent}.
     *
     * @param messageMask The new message mask.
     */
    public void setMessageMask(long messageMask) {
        // The event is created before the field is overwritten, so it carries both the previous
        // and the new mask. The flag is true here and false in setTraceMask.
        RASMaskChangeEvent event = new RASMaskChangeEvent(this, this.messageMask, messageMask, true);
        this.messageMask = messageMask;
        // Listeners run after the field changes, so getMessageMask inside a listener returns the
        // new value. The event fires even when the value is unchanged.
        fireMaskChangedEvent(event);
    }

    /**
     * Returns this mask change generator's trace event mask.
     *
     * @return The trace mask.
     */
    public long getTraceMask() {
        return traceMask;
    }

    /**
     * Sets this mask change generator's trace event mask and notifies
     * the listeners through {@link #fireMaskChangedEvent fireMaskChangedEvent}.
     *
     * @param traceMask The new trace mask.
     */
    public void setTraceMask(long traceMask) {
        // As in setMessageMask, the event captures the previous trace mask before the assignment.
        RASMaskChangeEvent event = new RASMaskChangeEvent(this, this.traceMask, traceMask, false);
        this.traceMask = traceMask;
        fireMaskChangedEvent(event);
    }

    /**
     * Adds a mask change listener to the vector of mask change listeners,
     * if it hasn't already been added.  You can add a maximum of one occurrence of the specified
     * listener.
     *
     * @param listener Mask change listener to add to the list of mask change listeners.
     */
    public void addMaskChangeListener(RASIMaskChangeListener listener) {
        // Null and duplicate listeners, compared with equals, are ignored.
        if ((listener != null) && !maskChangeListeners.contains(listener))
            maskChangeListeners.addElement(listener);
    }

    /**
     * Removes a mask change listener from the vector of mask change listeners,
     * if it had actually been added.
     *
     * @param listener Mask change listener to remove from the list of mask change listeners.
     */
    public void removeMaskChangeListener(RASIMaskChangeListener listener) {
        if ((listener != null) && maskChangeListeners.contains(listener))
            maskChangeListeners.removeElement(listener);
    }

    /**
     * Returns an enumeration of this object's mask change listeners.
     *
     * @return An enumeration of {@link RASIMaskChangeListener RASIMaskChangeListener} objects.
     */
    public Enumeration getMaskChangeListeners() {
        return maskChangeListeners.elements();
    }

    /**
     * Calls all the mask change listeners with the
     * {@link com.ibm.ras.RASIMaskChangeListener#maskValueChanged maskValueChanged}
     * method.
     *
     * @param event Mask change event containing the new mask.
     */
    public void fireMaskChangedEvent(RASMaskChangeEvent event) {
        // Listeners are called in the order they were added.
        Enumeration maskChangeListeners = getMaskChangeListeners();
        while (maskChangeListeners.hasMoreElements()) {
            ((RASIMaskChangeListener)maskChangeListeners.nextElement()).maskValueChanged(event);
        }
    }
}
