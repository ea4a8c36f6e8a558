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
	hashtable.put(RASUtil.rasMsgs.getMessage("TYPE_API"), new Long(1L));
	hashtable.put(RASUtil.rasMsgs.getMessage("TYPE_CALLBACK"), new Long(2L));
	hashtable.put(RASUtil.rasMsgs.getMessage("TYPE_ENTRY_EXIT"), new Long(4L));
	hashtable.put(RASUtil.rasMsgs.getMessage("TYPE_ERROR_EXC"), new Long(8L));
	hashtable.put(RASUtil.rasMsgs.getMessage("TYPE_MISC_DATA"), new Long(16L));
	hashtable.put(RASUtil.rasMsgs.getMessage("TYPE_OBJ_CREATE"), new Long(32L));
	hashtable.put(RASUtil.rasMsgs.getMessage("TYPE_OBJ_DELETE"), new Long(64L));
	hashtable.put(RASUtil.rasMsgs.getMessage("TYPE_PRIVATE"), new Long(128L));
	hashtable.put(RASUtil.rasMsgs.getMessage("TYPE_PUBLIC"), new Long(256L));
	hashtable.put(RASUtil.rasMsgs.getMessage("TYPE_STATIC"), new Long(512L));
	hashtable.put(RASUtil.rasMsgs.getMessage("TYPE_SVC"), new Long(1024L));
	hashtable.put(RASUtil.rasMsgs.getMessage("TYPE_LEVEL1"), new Long(2048L));
	hashtable.put(RASUtil.rasMsgs.getMessage("TYPE_LEVEL2"), new Long(4096L));
	hashtable.put(RASUtil.rasMsgs.getMessage("TYPE_LEVEL3"), new Long(8192L));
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
		l |= 1L;
	    else if (s1.equals("TYPE_CALLBACK"))
		l |= 2L;
	    else if (s1.equals("TYPE_ENTRY_EXIT"))
		l |= 4L;
	    else if (s1.equals("TYPE_ERROR_EXC"))
		l |= 8L;
	    else if (s1.equals("TYPE_MISC_DATA"))
		l |= 16L;
	    else if (s1.equals("TYPE_OBJ_CREATE"))
		l |= 32L;
	    else if (s1.equals("TYPE_OBJ_DELETE"))
		l |= 64L;
	    else if (s1.equals("TYPE_PRIVATE"))
		l |= 128L;
	    else if (s1.equals("TYPE_PUBLIC"))
		l |= 256L;
	    else if (s1.equals("TYPE_STATIC"))
		l |= 512L;
	    else if (s1.equals("TYPE_SVC"))
		l |= 1024L;
	    else if (s1.equals("TYPE_LEVEL1"))
		l |= 2048L;
	    else if (s1.equals("TYPE_LEVEL2"))
		l |= 4096L;
	    else if (s1.equals("TYPE_LEVEL3"))
		l |= 8192L;
	    else if (s1.equals("DEFAULT_TRACE_MASK"))
		l |= 2047L;
	    else if (s1.equals("ALL_TRACE_MASK"))
		l |= -1L;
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
	if ((l & 1L) != 0L)
	    stringbuffer.append("TYPE_API ");
	if ((l & 2L) != 0L)
	    stringbuffer.append("TYPE_CALLBACK ");
	if ((l & 4L) != 0L)
	    stringbuffer.append("TYPE_ENTRY_EXIT ");
	if ((l & 8L) != 0L)
	    stringbuffer.append("TYPE_ERROR_EXC ");
	if ((l & 16L) != 0L)
	    stringbuffer.append("TYPE_MISC_DATA ");
	if ((l & 32L) != 0L)
	    stringbuffer.append("TYPE_OBJ_CREATE ");
	if ((l & 64L) != 0L)
	    stringbuffer.append("TYPE_OBJ_DELETE ");
	if ((l & 128L) != 0L)
	    stringbuffer.append("TYPE_PRIVATE ");
	if ((l & 256L) != 0L)
	    stringbuffer.append("TYPE_PUBLIC ");
	if ((l & 512L) != 0L)
	    stringbuffer.append("TYPE_STATIC ");
	if ((l & 1024L) != 0L)
	    stringbuffer.append("TYPE_SVC ");
	if ((l & 2048L) != 0L)
	    stringbuffer.append("TYPE_LEVEL1 ");
	if ((l & 4096L) != 0L)
	    stringbuffer.append("TYPE_LEVEL2 ");
	if ((l & 8192L) != 0L)
	    stringbuffer.append("TYPE_LEVEL3 ");
	return stringbuffer.toString().trim();
    }

    public String toString() {
	RASTraceFormatter rastraceformatter = new RASTraceFormatter();
	return rastraceformatter.format(this);
    }

    private static final String S = "(C) Copyright Sample Vendor 1998.";
}
