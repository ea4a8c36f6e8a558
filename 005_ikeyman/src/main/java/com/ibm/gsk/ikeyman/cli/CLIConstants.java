package com.ibm.gsk.ikeyman.cli;

/**
 * Marks the command line's classes; the action and error codes are written as numbers where they
 * are used (see ikeycmd.displayHelp).
 */
public interface CLIConstants
{
}
