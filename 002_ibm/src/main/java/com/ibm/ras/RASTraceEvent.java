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
     * threadID records the name of the thread that builds the event, which is normally the thread
     * that logged it. The event is marked as not being a message event.
     */
    protected RASTraceEvent(long l, String s, String as[]) {
	setType(l);
	setText(s);
	setParameters(as);
	setAttribute("threadID", Thread.currentThread().getName());
	setMessageEvent(false);
    }

    /**
     * Only non-null arguments become attributes. A throwable is stored both as an object and as
     * its printed stack trace, and the formatter shows the trace in place of the text.
     */
    public RASTraceEvent(long l, String s, String as[], 
			 String s1, String s2, RASITraceLogger ristracelogger, 
			 String s3, String s4, Throwable throwable) 
    {
	this(l, s, as);
	if (s1 != null)
	    setAttribute("loggingClass", s1);
	if (s2 != null)
	    setAttribute("loggingMethod", s2);
	if (ristracelogger != null)
	    setAttribute("logger", ristracelogger.getName());
	if (s3 != null)
	    setAttribute("server", s3);
	if (s4 != null)
	    setAttribute("client", s4);
	if (throwable != null) {
	    setAttribute("exception", throwable);
	    StringWriter stringwriter = new StringWriter();
	    PrintWriter printwriter = new PrintWriter(stringwriter);
	    throwable.printStackTrace(printwriter);
	    setAttribute("exceptionTrace", stringwriter.toString());
	}
    }

    /**
     * The keys are localized names from rasMsgs, not the constant names parsed by maskLongValue.
     * The bit values match those in maskLongValue and maskToString.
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
     * Tokens are split on whitespace, and unknown tokens are ignored. For example, "TYPE_API
     * TYPE_SVC" gives 1 | 1024 = 1025. DEFAULT_TRACE_MASK (2047) sets every type bit through
     * TYPE_SVC but none of the level bits. ALL_TRACE_MASK sets all 64 bits. A null string throws a
     * NullPointerException.
     */
    public static long maskLongValue(String s) {
	long l = 0L;
	for (StringTokenizer stringtokenizer = new StringTokenizer(s); stringtokenizer.hasMoreElements();) {
	    String s1 = stringtokenizer.nextToken();
	    if (s1.equals("TYPE_API"))
		l |= TYPE_API;
	    else if (s1.equals("TYPE_CALLBACK"))
		l |= TYPE_CALLBACK;
	    else if (s1.equals("TYPE_ENTRY_EXIT"))
		l |= TYPE_ENTRY_EXIT;
	    else if (s1.equals("TYPE_ERROR_EXC"))
		l |= TYPE_ERROR_EXC;
	    else if (s1.equals("TYPE_MISC_DATA"))
		l |= TYPE_MISC_DATA;
	    else if (s1.equals("TYPE_OBJ_CREATE"))
		l |= TYPE_OBJ_CREATE;
	    else if (s1.equals("TYPE_OBJ_DELETE"))
		l |= TYPE_OBJ_DELETE;
	    else if (s1.equals("TYPE_PRIVATE"))
		l |= TYPE_PRIVATE;
	    else if (s1.equals("TYPE_PUBLIC"))
		l |= TYPE_PUBLIC;
	    else if (s1.equals("TYPE_STATIC"))
		l |= TYPE_STATIC;
	    else if (s1.equals("TYPE_SVC"))
		l |= TYPE_SVC;
	    else if (s1.equals("TYPE_LEVEL1"))
		l |= TYPE_LEVEL1;
	    else if (s1.equals("TYPE_LEVEL2"))
		l |= TYPE_LEVEL2;
	    else if (s1.equals("TYPE_LEVEL3"))
		l |= TYPE_LEVEL3;
	    else if (s1.equals("DEFAULT_TRACE_MASK"))
		l |= DEFAULT_TRACE_MASK;
	    else if (s1.equals("ALL_TRACE_MASK"))
		l |= ALL_TRACE_MASK;
	}

	return l;
    }

    /**
     * Only the fourteen named bits are reported, and composite names are never produced. For
     * example, 1025 gives "TYPE_API TYPE_SVC", and 0 gives an empty string. trim removes the
     * trailing space.
     */
    public static String maskToString(long l) {
	StringBuffer stringbuffer = new StringBuffer();
	if ((l & TYPE_API) != 0L)
	    stringbuffer.append("TYPE_API ");
	if ((l & TYPE_CALLBACK) != 0L)
	    stringbuffer.append("TYPE_CALLBACK ");
	if ((l & TYPE_ENTRY_EXIT) != 0L)
	    stringbuffer.append("TYPE_ENTRY_EXIT ");
	if ((l & TYPE_ERROR_EXC) != 0L)
	    stringbuffer.append("TYPE_ERROR_EXC ");
	if ((l & TYPE_MISC_DATA) != 0L)
	    stringbuffer.append("TYPE_MISC_DATA ");
	if ((l & TYPE_OBJ_CREATE) != 0L)
	    stringbuffer.append("TYPE_OBJ_CREATE ");
	if ((l & TYPE_OBJ_DELETE) != 0L)
	    stringbuffer.append("TYPE_OBJ_DELETE ");
	if ((l & TYPE_PRIVATE) != 0L)
	    stringbuffer.append("TYPE_PRIVATE ");
	if ((l & TYPE_PUBLIC) != 0L)
	    stringbuffer.append("TYPE_PUBLIC ");
	if ((l & TYPE_STATIC) != 0L)
	    stringbuffer.append("TYPE_STATIC ");
	if ((l & TYPE_SVC) != 0L)
	    stringbuffer.append("TYPE_SVC ");
	if ((l & TYPE_LEVEL1) != 0L)
	    stringbuffer.append("TYPE_LEVEL1 ");
	if ((l & TYPE_LEVEL2) != 0L)
	    stringbuffer.append("TYPE_LEVEL2 ");
	if ((l & TYPE_LEVEL3) != 0L)
	    stringbuffer.append("TYPE_LEVEL3 ");
	return stringbuffer.toString().trim();
    }

    public String toString() {
	RASTraceFormatter rastraceformatter = new RASTraceFormatter();
	return rastraceformatter.format(this);
    }

    private static final String S = "(C) Copyright Sample Vendor 1998.";
}
