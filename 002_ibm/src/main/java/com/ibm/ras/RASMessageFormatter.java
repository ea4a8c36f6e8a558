package com.ibm.ras;

import java.util.Locale;

/**
 * Formatter for message events.
 * <p>
 * The format is as follows:
 * <pre>
 * Date SEP Time SEP loggingClass SEP loggingMethod SEP organization SEP product SEP component SEP server SEP client SEP Message
 * </pre>
 * Attributes that are not set are left out.  "SEP" represents the separator.
 * <p>
 * <i>Message</i> is the exception stack trace if there is one; otherwise
 * the event text followed by its parameters if no message catalog is set,
 * or the text looked up and formatted in the message catalog.
 */
public class RASMessageFormatter extends RASFormatter {
    
    /**
     * Serial version UID
     */
    static final long serialVersionUID = -2131427241373594913L;
    private static final String COPYRIGHT = "(C) Copyright Example Corp. 1998.";

    /**
     * Static array containing the names of the RASMessageEvent data
     * attributes.
     */
    private static String attribs[] = {
        "loggingClass",
        "loggingMethod",
        "organization",
        "product",
        "component",
        "server",
        "client",
    };

    /**
     * Locale to use when looking up messages in a message catalog.
     */
    private Locale locale;
    
    /**
     * Constructs a message formatter for <code>com.ibm.ras.RASMessageEvent</code>.
     * Locale is set to <code>java.util.Locale.getDefault</code>.
     */
    public RASMessageFormatter() {
        super();
        // The default locale is read once, when the formatter is constructed.
        locale = Locale.getDefault();
        addEventClass("com.ibm.ras.RASMessageEvent");
    }

    /**
     * Returns the Locale value associated with this object.
     *
     * @return Currently set locale value.
     */
    public Locale getLocale() {
        return locale;
    }

    /*
     * Sets the locale value associated with this object.
     *
     * @param locale New value of locale.
     */
    public void setLocale(Locale locale) {
        if (locale != null)
        	this.locale = locale;
    }

    /**
     * Formats a message event: date, time and the set attributes, each
     * followed by the separator, then the message.
     */
    public String format(RASIEvent rasEvent) {
    	String separator = getSeparator();
        StringBuffer retVal = new StringBuffer(256);
        // Passing any other event class fails this cast with ClassCastException.
        RASMessageEvent messageEvent = (RASMessageEvent) rasEvent;
        long timeVal = messageEvent.getTimeStamp();
        retVal.append(getDate(timeVal)).append(separator);
        retVal.append(getTime(timeVal)).append(separator);
        String tmp;
        for (int i = 0; i < attribs.length; i++) {
            // Each listed attribute must be a String. The Throwable stored as "exception" is not
            // in the list.
            tmp = (String)messageEvent.getAttribute(attribs[i]);
            if (tmp != null)
                retVal.append(tmp).append(separator);
        }

        String text = messageEvent.getText();
        String[] parameters = messageEvent.getParameters();
        String msgCatFileName = messageEvent.getMessageFile();
        tmp = (String)messageEvent.getAttribute("exceptionTrace");
        // A stored stack trace replaces the text and parameters entirely.
        if (tmp != null)
            retVal.append(tmp);
        else if (msgCatFileName == null) {
            // Without a catalog the text is used as is, and a null text prints as "null".
            // Parameters follow in the same ", p1=..." form that getMsg uses.
            retVal.append(text);
            if (parameters != null) {
                for (int i = 0; i < parameters.length; i++) {
                    retVal.append(", p").append(i+1).append("=").append(parameters[i]);
                }
            }
        } else {
            // A catalog is loaded for every event. getMsg covers only a missing key, so a missing
            // catalog throws MissingResourceException from the constructor.
            retVal.append((new RASMessageCatalog(msgCatFileName, locale)).getMsg(text, parameters));
        }
        return retVal.toString();
    }
}
