package com.ibm.ras;

import java.util.Enumeration;

/**
 * <code>RASIFormatter</code> defines RAS formatter requirements.
 *
 * @see RASFormatter
 */
public interface RASIFormatter extends RASIObject {

    /**
     * Return an Enumeration of class names of RAS event objects
     * handled by this formatter.
     *
     * @return An Enumeration of class names of RAS event objects.
     */
    Enumeration getEventClasses();

    /**
     * Convert the specified RASIEvent into the formatted String.
     *
     * @param event RAS event.
     * @return A String for the RAS event.
     */
    String format(RASIEvent event);
}
