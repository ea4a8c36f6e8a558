package com.ibm.ras;

/**
 * <code>RASIHandler</code> defines RAS handler requirements.
 *
 * @see RASHandler
 */
public interface RASIHandler extends RASIMaskChangeGenerator {

    /**
     * Queue a RAS event for writing.
     *
     * @param event RAS event to log.
     */
    void logEvent(RASIEvent event);

    /**
     * Write a RAS event now.
     *
     * @param event RAS event to write.
     */
    void writeEvent(RASIEvent event);
}
