package com.ibm.ras;

import java.util.EventListener;

/**
 * <code>RASIMaskChangeListener</code> is notified when a message or trace mask
 * of a {@link RASIMaskChangeGenerator RASIMaskChangeGenerator} changes.
 */
public interface RASIMaskChangeListener extends EventListener {

    /**
     * Receive notification that a mask value has changed.
     *
     * @param event The mask change event.
     */
    void maskValueChanged(RASMaskChangeEvent event);
}
