package com.ibm.ras;

/**
 * <code>RASITraceLogger</code> defines RAS trace logger requirements.
 * <P> A trace logger is used to write trace records.  Typically, trace points
 * are added to a method to identify when a method is entered and exited and to
 * trace interesting points within the method.
 *
 */
public interface RASITraceLogger extends RASILogger {

    /**
     * Trace the entry point of a method with the specified trace ID.
     *
     * @param id Trace ID.
     * @param eventSource Class associated with the trace point.
     * @param methodName Name of the method that has been entered.
     */
    void entry(long id, Object eventSource, String methodName);

    /**
     * Trace the entry point of a method with the specified trace ID.
     *
     * @param id Trace ID.
     * @param eventSource Class associated with the trace point.
     * @param methodName Name of the method that has been entered.
     * @param parm Parameter passed in to the method
     */
    void entry(long id, Object eventSource, String methodName, Object parm);

    /**
     * Trace the entry point of a method with the specified trace ID.
     *
     * @param id Trace ID.
     * @param eventSource Class associated with the trace point.
     * @param methodName Name of the method that has been entered.
     * @param parm1 First parameter passed in to the method
     * @param parm2 Second parameter passed in to the method
     */
    void entry(long id, Object eventSource, String methodName, Object parm1, Object parm2);

    /**
     * Trace the entry point of a method with the specified trace ID.
     *
     * @param id Trace ID.
     * @param eventSource Class associated with the trace point.
     * @param methodName Name of the method that has been entered.
     * @param parms Parameters passed in to the method
     */
    void entry(long id, Object eventSource, String methodName, Object[] parms);

    /**
     * Trace the entry point of a method with the specified trace ID.
     *
     * @param id Trace ID.
     * @param eventSource Name of class associated with the trace point (for static method calls).
     * @param methodName Name of the method that has been entered.
     */
    void entry(long id, String eventSource, String methodName);

    /**
     * Trace the entry point of a method with the specified trace ID.
     *
     * @param id Trace ID.
     * @param eventSource Name of class associated with the trace point (for static method calls).
     * @param methodName Name of the method that has been entered.
     * @param parm Parameter passed in to the method
     */
    void entry(long id, String eventSource, String methodName, Object parm);

    /**
     * Trace the entry point of a method with the specified trace ID.
     *
     * @param id Trace ID.
     * @param eventSource Name of class associated with the trace point (for static method calls).
     * @param methodName Name of the method that has been entered.
     * @param parm1 First parameter passed in to the method
     * @param parm2 Second parameter passed in to the method
     */
    void entry(long id, String eventSource, String methodName, Object parm1, Object parm2);

    /**
     * Trace the entry point of a method with the specified trace ID.
     *
     * @param id Trace ID.
     * @param eventSource Name of class associated with the trace point (for static method calls).
     * @param methodName Name of the method that has been entered.
     * @param parms Parameters passed in to the method
     */
    void entry(long id, String eventSource, String methodName, Object[] parms);

     /**
     * Trace the exit point of a method with the specified trace ID.
     * 
     * @param id Trace ID for this trace record
     * @param eventSource Object from which this trace method is called
     * @param methodName Name of method that is being exited
     *
     */
    void exit(long id, Object eventSource, String methodName);

    /**
     * Trace the exit point of a method with the specified trace ID.
     * 
     * @param id Trace ID for this trace record
     * @param eventSource Object from which this trace method is called
     * @param methodName Name of method that is being exited
     * @param parm Object which should be written with the exit
     */
    void exit(long id, Object eventSource, String methodName, Object parm);

    /**
     * Trace the exit point of a method with the specified trace ID.
     * 
     * @param id Trace ID for this trace record
     * @param eventSource Name of class associated with the trace point (for static method calls).
     * @param methodName Name of method that is being exited
     *
     */
    void exit(long id, String eventSource, String methodName);

    /**
     * Trace the exit point of a method with the specified trace ID.
     * 
     * @param id Trace ID for this trace record
     * @param eventSource Name of class associated with the trace point (for static method calls).
     * @param methodName Name of method that is being exited
     * @param parm Object which should be written with the exit
     */
    void exit(long id, String eventSource, String methodName, Object parm);

    /**
     * Trace a method with the specified trace ID.
     *
     * @param id Trace ID.
     * @param eventSource Class associated with the trace point.
     * @param methodName Name of the method that is being traced.
     * @param text Trace point text
     */
    void trace(long id, Object eventSource, String methodName, String text);

    /**
     * Trace a method with the specified trace ID.
     *
     * @param id Trace ID.
     * @param eventSource Class associated with the trace point.
     * @param methodName Name of the method that is being traced.
     * @param text Trace point text
     * @param parm Parameter passed in to the method
     */
    void trace(long id, Object eventSource, String methodName, String text, Object parm);

    /**
     * Trace a method with the specified trace ID.
     *
     * @param id Trace ID.
     * @param eventSource Class associated with the trace point.
     * @param methodName Name of the method that is being traced.
     * @param text Trace point text
     * @param parm1 First parameter passed in to the method
     * @param parm2 Second parameter passed in to the method
     */
    void trace(long id, Object eventSource, String methodName, String text, Object parm1, Object parm2);

    /**
     * Trace a method with the specified trace ID.
     *
     * @param id Trace ID.
     * @param eventSource Class associated with the trace point.
     * @param methodName Name of the method that is being traced.
     * @param text Trace point text
     * @param parms Parameters passed in to the method
     */
    void trace(long id, Object eventSource, String methodName, String text, Object[] parms);

    /**
     * Trace a method with the specified trace ID.
     *
     * @param id Trace ID.
     * @param eventSource Name of class associated with the trace point (for static method calls).
     * @param methodName Name of the method that is being traced.
     * @param text Trace point text
     */
    void trace(long id, String eventSource, String methodName, String text);

    /**
     * Trace a method with the specified trace ID.
     *
     * @param id Trace ID.
     * @param eventSource Name of class associated with the trace point (for static method calls).
     * @param methodName Name of the method that is being traced.
     * @param text Trace point text
     * @param parm Parameter passed in to the method
     */
    void trace(long id, String eventSource, String methodName, String text, Object parm);

    /**
     * Trace a method with the specified trace ID.
     *
     * @param id Trace ID.
     * @param eventSource Name of class associated with the trace point (for static method calls).
     * @param methodName Name of the method that is being traced.
     * @param text Trace point text
     * @param parm1 First parameter passed in to the method
     * @param parm2 Second parameter passed in to the method
     */
    void trace(long id, String eventSource, String methodName, String text, Object parm1, Object parm2);

    /**
     * Trace a method with the specified trace ID.
     *
     * @param id Trace ID.
     * @param eventSource Name of class associated with the trace point (for static method calls).
     * @param methodName Name of the method that is being traced.
     * @param text Trace point text
     * @param parms Parameters passed in to the method
     */
    void trace(long id, String eventSource, String methodName, String text, Object[] parms);

     /**
     * Trace the <code>Throwable</code> object with the specified trace ID.
     *
     * @param id Trace ID.
     * @param eventSource Class associated with the trace point.
     * @param methodName Name of the method that is being traced.
     * @param t Throwable object to write to the trace record
     */
    void exception(long id, Object eventSource, String methodName, Throwable t);

    /**
     * Trace the <code>Throwable</code> object with the specified trace ID.
     *
     * @param id Trace ID.
     * @param eventSource Name of class associated with the trace point (for static method calls).
     * @param methodName Name of the method that is being traced.
     * @param t Throwable object to write to the trace record
     */
    void exception(long id, String eventSource, String methodName, Throwable t);

}
