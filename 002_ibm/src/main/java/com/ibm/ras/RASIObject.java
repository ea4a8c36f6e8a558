package com.ibm.ras;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * <code>RASIObject</code> defines RAS object requirements.
 *
 * @see RASObject
 */
public interface RASIObject extends Serializable {

   /**
     * Get the configuration.
     *
     * @return configuration properties for the object.
     */
    Hashtable getConfig();

    /**
     * Set the configuration.
     *
     * @param table configuration properties for the object.
     */
    void setConfig(Hashtable table);

    /**
     * Get the name.
     *
     * @return Name of this object.
     */
    String getName();

    /**
     * Set the name for this object.  The name should be a short, descriptive name
     * that is suitable to be used in a GUI display.
     *
     * @param name Name of this object.
     */
    void setName(String name);

    /**
     * Get the description.
     *
     * @return Description of this object.
     */
    String getDescription();

    /**
     * Set the description for this object.  The description should be a short sentence
     * that describes the object.
     *
     * @param description Description of this object.
     */
    void setDescription(String description);

}
