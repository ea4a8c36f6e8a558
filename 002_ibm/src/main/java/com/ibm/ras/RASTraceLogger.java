/*
 * Turns entry, exit, trace and exception calls into RASTraceEvent objects and hands each one to
 * fireRASEvent. Each overload converts an object source to its class name and ends in the
 * five-argument trace or the string-source exception. entry and exit add the TYPE_ENTRY_EXIT bit
 * and use the fixed texts Entry and Exit. Each path first asks isLoggable about the final type,
 * and maskValueChanged recomputes the inherited isLoggableMask from the handlers' trace masks.
 */
package com.ibm.ras;

import java.util.Enumeration;

/**
 * Basic implementation of the <code>RASITraceLogger</code> interface.
 * Class extends <code>RASLogger</code> to implement trace logging usage.
 */
public class RASTraceLogger extends RASLogger implements RASITraceLogger, RASITraceEvent {
    static final long serialVersionUID = -561184469665772851L;

    /**
     * The texts for entry and exit events; any parameters given to entry or exit are listed after
     * them.
     */
    public static final String ENTRY = "Entry";
    public static final String EXIT = "Exit";

    public RASTraceLogger() {
	this("", "");
    }

    public RASTraceLogger(String name) {
	this(name, "");
    }

    /**
     * Registers RASTraceEvent as the event class.
     */
    public RASTraceLogger(String name, String type) {
	super(name, type);
	addEventClass("com.ibm.ras.RASTraceEvent");
    }

    public RASTraceLogger(String name, String type, 
			  String server, String client) 
    {
	this(name, type);
	setServer(server);
	setClient(client);
    }

    /**
     * The caller's type is ORed with TYPE_ENTRY_EXIT, so the event always carries that bit; an
     * object source is reduced to its class name, and a null source throws NullPointerException.
     */
    public void entry(long type, Object eventSource, String methodName) {
	trace(type | TYPE_ENTRY_EXIT, eventSource.getClass().getName(), methodName, ENTRY, 
	      (Object[]) null);
    }

    public void entry(long type, Object eventSource, String methodName, Object parm) {
	trace(type | TYPE_ENTRY_EXIT, eventSource.getClass().getName(), methodName, ENTRY, 
	      new Object[] {parm});
    }

    public void entry(long type, Object eventSource, String methodName, Object parm1, Object parm2) {
	trace(type | TYPE_ENTRY_EXIT, eventSource.getClass().getName(), methodName, ENTRY, 
	      new Object[] {parm1, parm2});
    }

    public void entry(long type, Object eventSource, String methodName, Object parms[]) {
	trace(type | TYPE_ENTRY_EXIT, eventSource.getClass().getName(), methodName, ENTRY, 
	      parms);
    }

    public void entry(long type, String eventSource, String methodName) {
	trace(type | TYPE_ENTRY_EXIT, eventSource, methodName, ENTRY, (Object[]) null);
    }

    public void entry(long type, String eventSource, String methodName, Object parm) {
	trace(type | TYPE_ENTRY_EXIT, eventSource, methodName, ENTRY, new Object[] {parm});
    }

    public void entry(long type, String eventSource, String methodName, Object parm1, Object parm2) {
	trace(type | TYPE_ENTRY_EXIT, eventSource, methodName, ENTRY, new Object[] {parm1, parm2});
    }

    public void entry(long type, String eventSource, String methodName, Object parms[]) {
	trace(type | TYPE_ENTRY_EXIT, eventSource, methodName, ENTRY, parms);
    }

    /**
     * exit has only zero- and one-parameter forms; other parameter counts need trace with the EXIT
     * text.
     */
    public void exit(long type, Object eventSource, String methodName) {
	trace(type | TYPE_ENTRY_EXIT, eventSource.getClass().getName(), methodName, EXIT, 
	      (Object[]) null);
    }

    public void exit(long type, Object eventSource, String methodName, Object parm) {
	trace(type | TYPE_ENTRY_EXIT, eventSource.getClass().getName(), methodName, EXIT, 
	      new Object[] {parm});
    }

    public void exit(long type, String eventSource, String methodName) {
	trace(type | TYPE_ENTRY_EXIT, eventSource, methodName, EXIT, (Object[]) null);
    }

    public void exit(long type, String eventSource, String methodName, Object parm) {
	trace(type | TYPE_ENTRY_EXIT, eventSource, methodName, EXIT, new Object[] {parm});
    }

    public void trace(long type, Object eventSource, String methodName, String text) {
	trace(type, eventSource.getClass().getName(), methodName, text, (Object[]) null);
    }

    public void trace(long type, Object eventSource, String methodName, String text, Object parm) {
	trace(type, eventSource.getClass().getName(), methodName, text, new Object[] {parm});
    }

    public void trace(long type, Object eventSource, String methodName, String text, Object parm1, Object parm2) {
	trace(type, eventSource.getClass().getName(), methodName, text, new Object[] {parm1, parm2});
    }

    public void trace(long type, Object eventSource, String methodName, String text, Object parms[]) {
	trace(type, eventSource.getClass().getName(), methodName, text, parms);
    }

    public void trace(long type, String eventSource, String methodName, String text) {
	trace(type, eventSource, methodName, text, (Object[]) null);
    }

    public void trace(long type, String eventSource, String methodName, String text, Object parm) {
	trace(type, eventSource, methodName, text, new Object[] {parm});
    }

    public void trace(long type, String eventSource, String methodName, String text, Object parm1, Object parm2) {
	trace(type, eventSource, methodName, text, new Object[] {parm1, parm2});
    }

    /**
     * Parameters become strings before the event is built, and a null element becomes the
     * NULL_OBJECT message. eventSource becomes the loggingClass attribute, methodName becomes the
     * loggingMethod attribute, and this logger supplies its name.
     */
    public void trace(long type, String eventSource, String methodName, String text, Object parms[]) {
	String parameters[] = null;
	if (isLoggable(type)) {
	    if (parms != null) {
		parameters = new String[parms.length];
		for (int i = 0; i < parms.length; i++)
		    if (parms[i] == null)
			parameters[i] = RASUtil.rasMsgs.getMessage("NULL_OBJECT");
		    else
			parameters[i] = parms[i].toString();
	    }
	    fireRASEvent(new RASTraceEvent(type, text, parameters, eventSource, methodName, this, getServer(), 
					   getClient(), null));
	}
    }

    public void exception(long type, Object eventSource, String methodName, Throwable throwable) {
	exception(type, eventSource.getClass().getName(), methodName, throwable);
    }

    /**
     * TYPE_ERROR_EXC is ORed in before the check, so the event type always carries that bit; text
     * and parameters are null, and the formatter shows the stack trace in their place.
     */
    public void exception(long type, String eventSource, String methodName, Throwable throwable) {
	type |= TYPE_ERROR_EXC;
	if (isLoggable(type)) {
	    RASTraceEvent rastraceevent = 
		new RASTraceEvent(type, null, null, eventSource, methodName, this, 
				  getServer(), getClient(), throwable);
	    fireRASEvent(rastraceevent);
	}
    }

    /**
     * Recomputes isLoggableMask over trace masks: the OR of every handler's trace mask, narrowed
     * by this logger's trace mask. For example, handler masks 0b0110 and 0b1000 with a logger mask
     * of 0b0011 leave 0b0010.
     */
    public synchronized void maskValueChanged(RASMaskChangeEvent rasmaskchangeevent) {
	isLoggableMask = 0L;
	for (Enumeration enumeration = getHandlers(); enumeration.hasMoreElements();) {
	    RASIHandler rasihandler = (RASIHandler) enumeration.nextElement();
	    isLoggableMask |= rasihandler.getTraceMask();
	}

	isLoggableMask &= getTraceMask();
    }

    private static final String S = "(C) Copyright Sample Vendor 1998.";
}
