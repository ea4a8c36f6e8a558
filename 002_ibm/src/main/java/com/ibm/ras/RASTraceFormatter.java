/*
 * Renders a trace event as one line: the formatted timestamp, then each present loggingClass,
 * loggingMethod, threadID and logger attribute followed by the separator. The line ends with
 * either the exception stack trace or the text with its numbered parameters.
 */
package com.ibm.ras;

/**
 * Extension of the RASFormatter class to implement a trace message specific
 * format() method. This method will format trace-related events to the 
 * associated text representation.
 */
public class RASTraceFormatter extends RASFormatter {
    static final long serialVersionUID = -4895423309325835906L;

    private static String attribs[] = {
	"loggingClass", "loggingMethod", "threadID", "logger"
    };

    public RASTraceFormatter() {
	addEventClass("com.ibm.ras.RASTraceEvent");
    }

    public String format(RASIEvent rasievent) {
	String s = getSeparator();
	StringBuffer stringbuffer = new StringBuffer(256);
	stringbuffer.append((new StringBuffer(String.valueOf(getTime(rasievent.getTimeStamp())))).append(s).toString());
	// Absent attributes are skipped without an empty field, so field positions can differ between
	// events.
	for (int i = 0; i < attribs.length; i++) {
	    String s1 = (String) rasievent.getAttribute(attribs[i]);
	    if (s1 != null)
		stringbuffer.append((new StringBuffer(String.valueOf(s1))).append(s).toString());
	}

	String s2 = (String) rasievent.getAttribute("exceptionTrace");
	if (s2 != null) {
	    stringbuffer.append(s2);
	} else {
	    stringbuffer.append(rasievent.getText());
	    String as[] = rasievent.getParameters();
	    // Parameters are numbered from 1; for example, text Entry with parameters {a, b} gives
	    // Entry, p1=a, p2=b.
	    if (as != null) {
		for (int j = 0; j < as.length; j++)
		    stringbuffer.append((new StringBuffer(", p")).append(j + 1).append("=").append(as[j]).toString());
	    }
	}
	return stringbuffer.toString();
    }

    private static final String S = "(C) Copyright Sample Vendor 1998.";
}
