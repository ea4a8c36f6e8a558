package com.ibm.cfwk;

/**
 * An algorithm that is set up from a list of string parameters after it is made.
 */
public interface GenericAlgorithmInit
{
    void initAlgorithm(String[] params);
}
