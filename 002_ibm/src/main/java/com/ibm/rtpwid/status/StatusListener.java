package com.ibm.rtpwid.status;

import java.util.EventListener;

/**
 * Listener for task status events.
 */
public abstract interface StatusListener extends EventListener {

    /**
     * A status event which for task in progress.
     *
     * @param statusEvent The status event
     */
    public abstract void statusInProgress(StatusEvent statusEvent);

    /**
     * A status event for a task completing.
     *
     * @param statusEvent The status event
     */
    public abstract void statusComplete(StatusEvent statusEvent);

    /**
     * A status event for a task just failed.
     *
     * @param statusEvent The status event
     */
    public abstract void statusFailed(StatusEvent statusEvent);

}
