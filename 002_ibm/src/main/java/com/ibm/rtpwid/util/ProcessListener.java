package com.ibm.rtpwid.util;

import java.util.EventListener;

/**
 * Told by a <code>CommandProcessor</code> about the process it runs; the event's source is the
 * <code>CommandProcessor</code>.
 */
public interface ProcessListener extends EventListener {

    /** The process was started (event ID 0). */
    public void processLaunched(ProcessEvent event);

    /** The process ended (event ID 1). */
    public void processEnded(ProcessEvent event);

    /** The process could not be started, or the wait for it was broken off (event ID 2). */
    public void processFailed(ProcessEvent event);
}
