package com.ibm.ras;

import java.util.EventObject;

/**
 * The event a {@link RASIMaskChangeGenerator RASIMaskChangeGenerator} fires
 * when one of its masks is set.  It carries the previous and the new mask and
 * whether the mask is the message mask or the trace mask.
 */
public class RASMaskChangeEvent extends EventObject {

    private long oldMask;
    private long newMask;
    private boolean isMessageMask;

    /**
     * Create a mask change event.
     *
     * @param source Object whose mask changed.
     * @param oldMask Previous mask.
     * @param newMask New mask.
     * @param isMessageMask <code>true</code> for the message mask;
     *                      <code>false</code> for the trace mask.
     */
    public RASMaskChangeEvent(Object source, long oldMask, long newMask, boolean isMessageMask)
    {
        super(source);
        this.oldMask = oldMask;
        this.newMask = newMask;
        this.isMessageMask = isMessageMask;
    }

    /**
     * @return The previous mask.
     */
    public long getOldMask()
    {
        return oldMask;
    }

    /**
     * @return The new mask.
     */
    public long getNewMask()
    {
        return newMask;
    }

    /**
     * @return <code>true</code> for the message mask;
     *         <code>false</code> for the trace mask.
     */
    public boolean isMessageMask()
    {
        return isMessageMask;
    }
}
