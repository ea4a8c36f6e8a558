/*
 * Represents one trace event: its type, its text and string parameters, and named attributes for
 * the logging class and method, logger name, server, client, thread and any exception.
 * RASTraceLogger builds events through the public constructor, and toString renders the event
 * through a fresh RASTraceFormatter, which reads the same attribute names set here. The static
 * maskLongValue and maskToString convert trace type masks between space-separated constant names
 * and bit values. getSupportedTypes publishes the same constants under localized names.
 */
package com.ibm.ras;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Basic implementation of the <code>RASITraceEvent</code> interface.
 * Class extends <code>RASEvent</code> to add trace event specific fields and
 * data.
 */
public class RASTraceEvent extends RASEvent implements RASITraceEvent {

    static final long serialVersionUID = 3007439756049100295L;

    public RASTraceEvent() {
	this(0L, "", null);
    }

    /**
     * Records the name of the current thread, so threadID names the thread that builds the event;
     * the event is also marked as not being a message event.
     */
    protected RASTraceEvent(long type, String text, String parameters[]) {
	setType(type);
	setText(text);
	setParameters(parameters);
	setAttribute("threadID", Thread.currentThread().getName());
	setMessageEvent(false);
    }

    public RASTraceEvent(long type, String text, String parameters[], 
			 String loggingClass, String loggingMethod, RASITraceLogger logger, 
			 String server, String client, Throwable throwable) 
    {
	this(type, text, parameters);
	// Only non-null values become attributes, so the formatter skips anything that was not
	// supplied; the logger is stored by its name, not as an object.
	if (loggingClass != null)
	    setAttribute("loggingClass", loggingClass);
	if (loggingMethod != null)
	    setAttribute("loggingMethod", loggingMethod);
	if (logger != null)
	    setAttribute("logger", logger.getName());
	if (server != null)
	    setAttribute("server", server);
	if (client != null)
	    setAttribute("client", client);
	// The throwable is kept both as an object and as its printed stack trace; RASTraceFormatter
	// prints that trace text in place of the event text.
	if (throwable != null) {
	    setAttribute("exception", throwable);
	    StringWriter stringwriter = new StringWriter();
	    PrintWriter printwriter = new PrintWriter(stringwriter);
	    throwable.printStackTrace(printwriter);
	    setAttribute("exceptionTrace", stringwriter.toString());
	}
    }

    /**
     * Adds the fourteen trace types to the parent's table, each keyed by its localized name from
     * rasMsgs with its bit value as a Long.
     */
    public Hashtable getSupportedTypes() {
	Hashtable hashtable = super.getSupportedTypes();
	hashtable.put(RASUtil.rasMsgs.getMessage("TYPE_API"), new Long(TYPE_API));
	hashtable.put(RASUtil.rasMsgs.getMessage("TYPE_CALLBACK"), new Long(TYPE_CALLBACK));
	hashtable.put(RASUtil.rasMsgs.getMessage("TYPE_ENTRY_EXIT"), new Long(TYPE_ENTRY_EXIT));
	hashtable.put(RASUtil.rasMsgs.getMessage("TYPE_ERROR_EXC"), new Long(TYPE_ERROR_EXC));
	hashtable.put(RASUtil.rasMsgs.getMessage("TYPE_MISC_DATA"), new Long(TYPE_MISC_DATA));
	hashtable.put(RASUtil.rasMsgs.getMessage("TYPE_OBJ_CREATE"), new Long(TYPE_OBJ_CREATE));
	hashtable.put(RASUtil.rasMsgs.getMessage("TYPE_OBJ_DELETE"), new Long(TYPE_OBJ_DELETE));
	hashtable.put(RASUtil.rasMsgs.getMessage("TYPE_PRIVATE"), new Long(TYPE_PRIVATE));
	hashtable.put(RASUtil.rasMsgs.getMessage("TYPE_PUBLIC"), new Long(TYPE_PUBLIC));
	hashtable.put(RASUtil.rasMsgs.getMessage("TYPE_STATIC"), new Long(TYPE_STATIC));
	hashtable.put(RASUtil.rasMsgs.getMessage("TYPE_SVC"), new Long(TYPE_SVC));
	hashtable.put(RASUtil.rasMsgs.getMessage("TYPE_LEVEL1"), new Long(TYPE_LEVEL1));
	hashtable.put(RASUtil.rasMsgs.getMessage("TYPE_LEVEL2"), new Long(TYPE_LEVEL2));
	hashtable.put(RASUtil.rasMsgs.getMessage("TYPE_LEVEL3"), new Long(TYPE_LEVEL3));
	return hashtable;
    }

    /**
     * Tokens are split on whitespace, matched case-sensitively against the constant names and ORed
     * together. Unknown tokens are skipped, so "TYPE_API TYPE_SVC bogus" yields TYPE_API |
     * TYPE_SVC and an empty string yields 0.
     */
    public static long maskLongValue(String mask) {
	long retVal = 0L;
	for (StringTokenizer stringtokenizer = new StringTokenizer(mask); stringtokenizer.hasMoreElements();) {
	    String value = stringtokenizer.nextToken();
	    if (value.equals("TYPE_API"))
		retVal |= TYPE_API;
	    else if (value.equals("TYPE_CALLBACK"))
		retVal |= TYPE_CALLBACK;
	    else if (value.equals("TYPE_ENTRY_EXIT"))
		retVal |= TYPE_ENTRY_EXIT;
	    else if (value.equals("TYPE_ERROR_EXC"))
		retVal |= TYPE_ERROR_EXC;
	    else if (value.equals("TYPE_MISC_DATA"))
		retVal |= TYPE_MISC_DATA;
	    else if (value.equals("TYPE_OBJ_CREATE"))
		retVal |= TYPE_OBJ_CREATE;
	    else if (value.equals("TYPE_OBJ_DELETE"))
		retVal |= TYPE_OBJ_DELETE;
	    else if (value.equals("TYPE_PRIVATE"))
		retVal |= TYPE_PRIVATE;
	    else if (value.equals("TYPE_PUBLIC"))
		retVal |= TYPE_PUBLIC;
	    else if (value.equals("TYPE_STATIC"))
		retVal |= TYPE_STATIC;
	    else if (value.equals("TYPE_SVC"))
		retVal |= TYPE_SVC;
	    else if (value.equals("TYPE_LEVEL1"))
		retVal |= TYPE_LEVEL1;
	    else if (value.equals("TYPE_LEVEL2"))
		retVal |= TYPE_LEVEL2;
	    else if (value.equals("TYPE_LEVEL3"))
		retVal |= TYPE_LEVEL3;
	    else if (value.equals("DEFAULT_TRACE_MASK"))
		retVal |= DEFAULT_TRACE_MASK;
	    else if (value.equals("ALL_TRACE_MASK"))
		retVal |= ALL_TRACE_MASK;
	}

	return retVal;
    }

    /**
     * Emits the name of each of the fourteen single types whose bit is set, in a fixed order, and
     * never emits the DEFAULT_TRACE_MASK or ALL_TRACE_MASK names. Bits outside those types are
     * dropped, and a mask of 0 gives an empty string; maskLongValue reads the result back to the
     * same covered bits.
     */
    public static String maskToString(long mask) {
	StringBuffer stringbuffer = new StringBuffer();
	if ((mask & TYPE_API) != 0L)
	    stringbuffer.append("TYPE_API ");
	if ((mask & TYPE_CALLBACK) != 0L)
	    stringbuffer.append("TYPE_CALLBACK ");
	if ((mask & TYPE_ENTRY_EXIT) != 0L)
	    stringbuffer.append("TYPE_ENTRY_EXIT ");
	if ((mask & TYPE_ERROR_EXC) != 0L)
	    stringbuffer.append("TYPE_ERROR_EXC ");
	if ((mask & TYPE_MISC_DATA) != 0L)
	    stringbuffer.append("TYPE_MISC_DATA ");
	if ((mask & TYPE_OBJ_CREATE) != 0L)
	    stringbuffer.append("TYPE_OBJ_CREATE ");
	if ((mask & TYPE_OBJ_DELETE) != 0L)
	    stringbuffer.append("TYPE_OBJ_DELETE ");
	if ((mask & TYPE_PRIVATE) != 0L)
	    stringbuffer.append("TYPE_PRIVATE ");
	if ((mask & TYPE_PUBLIC) != 0L)
	    stringbuffer.append("TYPE_PUBLIC ");
	if ((mask & TYPE_STATIC) != 0L)
	    stringbuffer.append("TYPE_STATIC ");
	if ((mask & TYPE_SVC) != 0L)
	    stringbuffer.append("TYPE_SVC ");
	if ((mask & TYPE_LEVEL1) != 0L)
	    stringbuffer.append("TYPE_LEVEL1 ");
	if ((mask & TYPE_LEVEL2) != 0L)
	    stringbuffer.append("TYPE_LEVEL2 ");
	if ((mask & TYPE_LEVEL3) != 0L)
	    stringbuffer.append("TYPE_LEVEL3 ");
	// trim removes the space left after the last name.
	return stringbuffer.toString().trim();
    }

    public String toString() {
	RASTraceFormatter rastraceformatter = new RASTraceFormatter();
	return rastraceformatter.format(this);
    }

    private static final String S = "(C) Copyright Sample Vendor 1998.";
}
