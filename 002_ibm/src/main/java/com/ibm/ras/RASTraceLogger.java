package com.ibm.ras;

import java.util.Enumeration;

/**
 * Basic implementation of the <code>RASITraceLogger</code> interface.
 * Class extends <code>RASLogger</code> to implement trace logging usage.
 */
public class RASTraceLogger extends RASLogger implements RASITraceLogger, RASITraceEvent {
    static final long serialVersionUID = -561184469665772851L;

    public static final String ENTRY = "Entry";
    public static final String EXIT = "Exit";

    public RASTraceLogger() {
	this("", "");
    }

    public RASTraceLogger(String s) {
	this(s, "");
    }

    public RASTraceLogger(String s, String s1) {
	super(s, s1);
	addEventClass("com.ibm.ras.RASTraceEvent");
    }

    public RASTraceLogger(String s, String s1, 
			  String s2, String s3) 
    {
	this(s, s1);
	setServer(s2);
	setClient(s3);
    }

    /**
     * entry and exit always OR in 0x4 (TYPE_ENTRY_EXIT). For example, a type of 1 becomes 5, so
     * these events are gated by the entry/exit bit whatever the caller passes.
     */
    public void entry(long l, Object obj, String s) {
	trace(l | TYPE_ENTRY_EXIT, obj.getClass().getName(), s, ENTRY, 
	      (Object[]) null);
    }

    public void entry(long l, Object obj, String s, Object obj1) {
	trace(l | TYPE_ENTRY_EXIT, obj.getClass().getName(), s, ENTRY, 
	      new Object[] {obj1});
    }

    public void entry(long l, Object obj, String s, Object obj1, Object obj2) {
	trace(l | TYPE_ENTRY_EXIT, obj.getClass().getName(), s, ENTRY, 
	      new Object[] {obj1, obj2});
    }

    public void entry(long l, Object obj, String s, Object aobj[]) {
	trace(l | TYPE_ENTRY_EXIT, obj.getClass().getName(), s, ENTRY, 
	      aobj);
    }

    public void entry(long l, String s, String s1) {
	trace(l | TYPE_ENTRY_EXIT, s, s1, ENTRY, (Object[]) null);
    }

    public void entry(long l, String s, String s1, Object obj) {
	trace(l | TYPE_ENTRY_EXIT, s, s1, ENTRY, new Object[] {obj});
    }

    public void entry(long l, String s, String s1, Object obj, Object obj1) {
	trace(l | TYPE_ENTRY_EXIT, s, s1, ENTRY, new Object[] {obj, obj1});
    }

    public void entry(long l, String s, String s1, Object aobj[]) {
	trace(l | TYPE_ENTRY_EXIT, s, s1, ENTRY, aobj);
    }

    /**
     * Exit uses the same bit as entry. The two are told apart only by the Entry and Exit text.
     */
    public void exit(long l, Object obj, String s) {
	trace(l | TYPE_ENTRY_EXIT, obj.getClass().getName(), s, EXIT, 
	      (Object[]) null);
    }

    public void exit(long l, Object obj, String s, Object obj1) {
	trace(l | TYPE_ENTRY_EXIT, obj.getClass().getName(), s, EXIT, 
	      new Object[] {obj1});
    }

    public void exit(long l, String s, String s1) {
	trace(l | TYPE_ENTRY_EXIT, s, s1, EXIT, (Object[]) null);
    }

    public void exit(long l, String s, String s1, Object obj) {
	trace(l | TYPE_ENTRY_EXIT, s, s1, EXIT, new Object[] {obj});
    }

    public void trace(long l, Object obj, String s, String s1) {
	trace(l, obj.getClass().getName(), s, s1, (Object[]) null);
    }

    public void trace(long l, Object obj, String s, String s1, Object obj1) {
	trace(l, obj.getClass().getName(), s, s1, new Object[] {obj1});
    }

    public void trace(long l, Object obj, String s, String s1, Object obj1, Object obj2) {
	trace(l, obj.getClass().getName(), s, s1, new Object[] {obj1, obj2});
    }

    public void trace(long l, Object obj, String s, String s1, Object aobj[]) {
	trace(l, obj.getClass().getName(), s, s1, aobj);
    }

    public void trace(long l, String s, String s1, String s2) {
	trace(l, s, s1, s2, (Object[]) null);
    }

    public void trace(long l, String s, String s1, String s2, Object obj) {
	trace(l, s, s1, s2, new Object[] {obj});
    }

    public void trace(long l, String s, String s1, String s2, Object obj, Object obj1) {
	trace(l, s, s1, s2, new Object[] {obj, obj1});
    }

    /**
     * Null parameters become the NULL_OBJECT text instead of failing in toString. Passing this
     * logger lets the event record its name.
     */
    public void trace(long l, String s, String s1, String s2, Object aobj[]) {
	String as[] = null;
	if (isLoggable(l)) {
	    if (aobj != null) {
		as = new String[aobj.length];
		for (int i = 0; i < aobj.length; i++)
		    if (aobj[i] == null)
			as[i] = RASUtil.rasMsgs.getMessage("NULL_OBJECT");
		    else
			as[i] = aobj[i].toString();
	    }
	    fireRASEvent(new RASTraceEvent(l, s2, as, s, s1, this, getServer(), 
					   getClient(), null));
	}
    }

    public void exception(long l, Object obj, String s, Throwable throwable) {
	exception(l, obj.getClass().getName(), s, throwable);
    }

    /**
     * The TYPE_ERROR_EXC bit (8) is always added. Text and parameters are null, so the formatter
     * prints the stack trace.
     */
    public void exception(long l, String s, String s1, Throwable throwable) {
	l |= TYPE_ERROR_EXC;
	if (isLoggable(l)) {
	    RASTraceEvent rastraceevent = 
		new RASTraceEvent(l, null, null, s, s1, this, 
				  getServer(), getClient(), throwable);
	    fireRASEvent(rastraceevent);
	}
    }

    /**
     * This is the same rule as the message logger, using trace masks. The OR of all handlers'
     * trace masks is ANDed with this logger's trace mask, and with no handlers the mask is 0.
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
