package com.ibm.ras;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * A generic implementation of a message event.
 * <p>
 * A message event carries a type, a text (a literal message or a key into a
 * message catalog), optional parameters, an optional message catalog name and
 * optional attributes such as the logging class and method, organization,
 * product, component, server, client and an exception with its stack trace.
 */
public class RASMessageEvent extends RASEvent implements RASIMessageEvent {
    
    /**
     * Serial version UID
     */
    static final long serialVersionUID = 8321415112776265826L;
    private static final String COPYRIGHT = "(C) Copyright Example Corp. 1998.";

    /**
     * Base name of the message catalog.
     * <p>
     * If it is null, the text of the event is used as the message itself
     * instead of as a key into a catalog.
     */
    private String messageFile;

    /**
     * Constructs a message event with type zero, empty text, and
     * no parameters or message catalog name.
     */
    public RASMessageEvent() {
        // A type of zero shares no bit with any mask, so neither the logger nor a handler ever
        // selects this event.
        this(0, "", null, null);
    }

    /**
     * Constructs a message event with the specified type, text, parameters
     * and message catalog name.
     *
     * @param type Event type.
     * @param text Text of this event, or a key into the message catalog.
     * @param parameters List of parameter values for the message.
     * @param messageFile Base name of the message catalog, or <code>null</code>
     * if <i>text</i> is the message itself.
     */
    protected RASMessageEvent(long type, String text, String[] parameters, String messageFile) {
        setType(type);
        setText(text);
        setParameters(parameters);
        setMessageFile(messageFile);
        // Marking this as a message event makes fireRASEvent compare it with the handlers' message
        // masks rather than their trace masks.
        setMessageEvent(true);
    }

    /**
     * Constructs a message event with the specified type, text, parameters,
     * message catalog name and optional attributes.
     * <p>
     * Each attribute argument that is not <code>null</code> is stored as an
     * attribute of the same name.  If an exception is given, it is stored as
     * the <i>exception</i> attribute and its stack trace as the
     * <i>exceptionTrace</i> attribute.
     *
     * @param type Event type.
     * @param text Text of this event, or a key into the message catalog.
     * @param parameters List of parameter values for the message.
     * @param messageFile Base name of the message catalog, or <code>null</code>.
     * @param loggingClass Name of the class that logs the event.
     * @param loggingMethod Name of the method that logs the event.
     * @param organization Organization name.
     * @param product Product name.
     * @param component Component name.
     * @param server Server name.
     * @param client Client name.
     * @param exception Exception to record, or <code>null</code>.
     */
    public RASMessageEvent(long type, String text, String[] parameters, String messageFile, String loggingClass, String loggingMethod, String organization, String product, String component, String server, String client, Throwable exception) {
        this(type, text, parameters, messageFile);
        // Null arguments are not stored, so the formatter leaves those attributes out of its
        // output.
        if (loggingClass != null)
            setAttribute("loggingClass", loggingClass);
        if (loggingMethod != null)
            setAttribute("loggingMethod", loggingMethod);
        if (organization != null)
            setAttribute("organization", organization);
        if (product != null)
            setAttribute("product", product);
        if (component != null)
            setAttribute("component", component);
        if (server != null)
            setAttribute("server", server);
        if (client != null)
            setAttribute("client", client);
        if (exception != null) {
            setAttribute("exception", exception);
            // The stack trace is captured as text here, at construction. The formatter prints it
            // in place of the message.
            StringWriter stackTraceString = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stackTraceString);
            exception.printStackTrace(printWriter);
            setAttribute("exceptionTrace", stackTraceString.toString());
        }
    }

    /**
     * Returns the message catalog name.
     *
     * @return Returns the message catalog name.
     */
    public String getMessageFile() {
        return messageFile;
    }

    /**
     * Sets the message catalog name.
     * Setting this to <code>null</code> indicates that the text of the event
     * is the message itself.
     *
     * @param fileName New value of the message catalog name.
     */
    public void setMessageFile(String fileName) {
        this.messageFile = fileName;
    }

    /**
     * Returns a hashtable of the event types supported by this object.
     * <p>
     * The key is the localized name of the type, the value its bit value.
     * In addition to the types of the superclass, these are the info (1),
     * warning (2) and error (4) types.
     *
     * @return A hashtable of the types supported by this object.
     */
    public Hashtable getSupportedTypes() {
        Hashtable supportedTypes = super.getSupportedTypes();
        // The keys are localized names from the RAS catalog, so they depend on the locale. A
        // superclass entry with the same name is overwritten.
        supportedTypes.put(RASUtil.rasMsgs.getMessage("TYPE_INFO"), new Long(TYPE_INFO));
        supportedTypes.put(RASUtil.rasMsgs.getMessage("TYPE_WARN"), new Long(TYPE_WARN));
        supportedTypes.put(RASUtil.rasMsgs.getMessage("TYPE_ERR"), new Long(TYPE_ERR));
        return supportedTypes;
    }
    
    /**
     * Converts a whitespace-separated list of mask names into a mask.
     * <p>
     * Recognized tokens are <i>TYPE_INFO</i>, <i>TYPE_WARN</i>, <i>TYPE_ERR</i>,
     * <i>DEFAULT_MESSAGE_MASK</i> and <i>ALL_MESSAGE_MASK</i>; other tokens
     * are ignored.
     * @param mask <code>String</code> containing message mask names.
     * @return Mask associated with the supplied <code>String</code> argument.
     */
    public static long maskLongValue(String mask) {
        long retVal = 0;
        // A null mask throws NullPointerException here. An empty or blank string gives 0.
        StringTokenizer valsStrings = new StringTokenizer(mask);
        String value;
        
        while(valsStrings.hasMoreElements()) {
            value = valsStrings.nextToken();
            // Tokens are case-sensitive and unknown ones are skipped. "TYPE_INFO TYPE_ERR" gives
            // 5, "DEFAULT_MESSAGE_MASK" gives 7, and "ALL_MESSAGE_MASK" sets all 64 bits (-1).
            if (value.equals("TYPE_INFO"))
                retVal |= TYPE_INFO;
            else if (value.equals("TYPE_WARN"))
                retVal |= TYPE_WARN;
            else if (value.equals("TYPE_ERR"))
                retVal |= TYPE_ERR;
            else if (value.equals("DEFAULT_MESSAGE_MASK"))
                retVal |= DEFAULT_MESSAGE_MASK;
            else if (value.equals("ALL_MESSAGE_MASK"))
                retVal |= ALL_MESSAGE_MASK;
        }
        return retVal;
    }

    /**
     * Converts a mask into a space-separated list of the names of the
     * message types it contains.
     * @param mask Mask containing message event types.
     * @return A textual description of the given mask.
     */
    public static String maskToString(long mask) {
        StringBuffer retString = new StringBuffer();
        
        // Only bits 1, 2 and 4 have names, so 7 and -1 both give "TYPE_INFO TYPE_WARN TYPE_ERR",
        // and 0 gives an empty string.
        if ((mask & TYPE_INFO) != 0)
            retString.append("TYPE_INFO ");
        if ((mask & TYPE_WARN) != 0)
            retString.append("TYPE_WARN ");
        if ((mask & TYPE_ERR) != 0)
            retString.append("TYPE_ERR ");
        // trim removes the space left after the last name.
        return retString.toString().trim();
    }

    /**
     * Convenience method which provides a textual description of the given
     * <code>RASMessageEvent</code> object.
     *
     * @return A textual description of this <code>RASMessageEvent</code>.
     */
    public String toString() {
        // A new formatter with the default locale is created on every call.
        return new RASMessageFormatter().format(this);
    }
}
