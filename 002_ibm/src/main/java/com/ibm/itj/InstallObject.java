/*
 * Declares the contract for an item that an installer can install and uninstall. Implementations
 * receive their content as an input stream with a size and act against a FileSet. They can also
 * record and restore themselves through a RandomAccessFile uninstall log, either one passed in or
 * one held through the log stream accessors.
 */
package com.ibm.itj;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * Interface Object that can be installed and uninstalled.
 */
public interface InstallObject
{
    //    Interface for files that can be installed...
    public abstract InputStream getInputStream();

    public abstract long        getSize();

    public abstract void        setInputStream(InputStream is);

    public abstract void        setSize(long newsize);

    public abstract boolean     install(FileSet installer);

    public abstract void        setComment(String aComment);

    public abstract boolean     uninstall(FileSet installer);

    /**
     * Interface methods are implicitly public and abstract, so these two carry the same modifiers
     * as the others.
     */
    boolean     uninstall(FileSet installer, boolean force);
    boolean doUninstall(boolean pre12Log);
    
    public abstract void        writeToLog(RandomAccessFile uninstallLog) throws IOException;

    public abstract void        readFromLog(RandomAccessFile uninstallLog) throws IOException;

    public abstract String      getComment();

    public abstract void        writeToLog() throws IOException;

    public abstract java.io.RandomAccessFile getLogOutputStream();

    public abstract void                     setLogOutputStream(java.io.RandomAccessFile newLof);

    public abstract void                     readFromLog() throws IOException;
}
