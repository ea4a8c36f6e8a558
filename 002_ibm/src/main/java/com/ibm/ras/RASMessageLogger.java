/*
 * Turns message, text and exception calls into RASMessageEvent objects that carry this logger's
 * organization, product, component, server and client, and hands each one to fireRASEvent. Every
 * message and msg overload ends in the six-argument msg with a class-name source. The message
 * overloads pass a null file name, so msg uses the logger's default message file. textMessage and
 * exception build their events on their own paths, and every path first asks isLoggable about the
 * event type. maskValueChanged recomputes the inherited isLoggableMask from the handlers' message
 * masks, and getConfig and setConfig round-trip the extra fields, with the suppressed keys stored
 * as one string.
 */
package com.ibm.ras;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Basic implementation of the <code>RASIMessageLogger</code> interface.
 * Class extends <code>RASLogger</code> to contain additional messaging
 * specific fields and data.
 */
public class RASMessageLogger extends RASLogger implements RASIMessageLogger, RASIMessageEvent {
    
    static final long serialVersionUID = 6261630603968177561L;

    /**
     * The identity fields start as empty strings and their setters ignore null, so they are never
     * null; messageFile gets no initial value and stays null until it is set.
     */
    private String component;
    private String organization;
    private String product;
    private String messageFile;
    /**
     * Keys whose msg events are dropped; addSuppressedKey and removeSuppressedKey keep each key in
     * the list at most once.
     */
    private Vector suppressedKeys;

    public RASMessageLogger() {
	this("", "");
    }

    public RASMessageLogger(String name) {
	this(name, "");
    }

    /**
     * Registers RASMessageEvent as the event class and sets the inherited isLogging flag;
     * messageFile is left null here.
     */
    public RASMessageLogger(String name, String type) {
	super(name, type);
	component = "";
	organization = "";
	product = "";
	suppressedKeys = new Vector();
	isLogging = true;
	addEventClass("com.ibm.ras.RASMessageEvent");
    }

    public RASMessageLogger(String name, String type, 
			    String organization, String product, String component, 
			    String server, String client) 
    {
	// Values go through the setters, so a null argument keeps the empty default set by the
	// two-argument constructor.
	this(name, type);
	setOrganization(organization);
	setProduct(product);
	setComponent(component);
	setServer(server);
	setClient(client);
    }

    public Hashtable getConfig() {
	Hashtable hashtable = super.getConfig();
	hashtable.put("organization", getOrganization());
	hashtable.put("product", getProduct());
	hashtable.put("component", getComponent());
	// messageFile is added only when it is set, because Hashtable.put throws NullPointerException
	// on a null value.
	String s = getMessageFile();
	if (s != null) 
	    hashtable.put("messageFile", s);
	// The suppressed keys are stored as one string built by RASUtil.vectorToString; setConfig
	// reverses this with stringToVector.
	hashtable.put("suppressedKeys", RASUtil.vectorToString(suppressedKeys));
	return hashtable;
    }

    public void setConfig(Hashtable hashtable) {
	// An absent key resets its field to the default, so a table that holds only some keys clears
	// the others instead of keeping their current values.
	super.setConfig(hashtable);
	if (hashtable.containsKey("organization"))
	    setOrganization((String) hashtable.get("organization"));
	else
	    setOrganization("");
	if (hashtable.containsKey("product"))
	    setProduct((String) hashtable.get("product"));
	else
	    setProduct("");
	if (hashtable.containsKey("component"))
	    setComponent((String) hashtable.get("component"));
	else
	    setComponent("");
	// messageFile is assigned directly because setMessageFile ignores null, which makes this the
	// only path that clears it back to null.
	if (hashtable.containsKey("messageFile"))
	    messageFile = (String) hashtable.get("messageFile");
	else
	    messageFile = null;
	if (hashtable.containsKey("suppressedKeys"))
	    suppressedKeys = RASUtil.stringToVector((String) hashtable.get("suppressedKeys"));
	else
	    suppressedKeys = new Vector();
    }

    public String getOrganization() {
	return organization;
    }

    /**
     * Null is ignored and the current value is kept; setProduct and setComponent follow the same
     * rule.
     */
    public void setOrganization(String organization) {
	if (organization != null)
	    this.organization = organization;
    }

    public String getProduct() {
	return product;
    }

    public void setProduct(String product) {
	if (product != null)
	    this.product = product;
    }

    public String getComponent() {
	return component;
    }

    public void setComponent(String component) {
	if (component != null)
	    this.component = component;
    }

    public String getMessageFile() {
	return messageFile;
    }

    /**
     * Null is ignored here too, so once a default file is set, only a setConfig without a
     * messageFile entry clears it.
     */
    public void setMessageFile(String messageFile) {
	if (messageFile != null)
	    this.messageFile = messageFile;
    }

    /**
     * The contains check keeps keys unique, so the single removeElement in removeSuppressedKey
     * removes a key completely.
     */
    public void addSuppressedKey(String suppressedKey) {
	if (suppressedKey != null)
	    if (!suppressedKeys.contains(suppressedKey))
		suppressedKeys.addElement(suppressedKey);
    }

    public void removeSuppressedKey(String suppressedKey) {
	if (suppressedKey != null)
	    if (suppressedKeys.contains(suppressedKey))
		suppressedKeys.removeElement(suppressedKey);
    }

    /**
     * Returns the live Vector rather than a copy, so a caller that changes it also changes which
     * keys msg drops.
     */
    public Vector getSuppressedKeys() {
	return suppressedKeys;
    }

    /**
     * These overloads use the source's runtime class name, so a null eventSource throws
     * NullPointerException. They pass a null file name, so msg falls back to getMessageFile().
     */
    public void message(long type, Object eventSource, String group, String key) {
	msg(type, eventSource.getClass().getName(), group, key, (String) null, (Object[]) null);
    }

    public void message(long type, Object eventSource, String group, String key, Object parm) {
	msg(type, eventSource.getClass().getName(), group, key, (String) null, 
	    new Object[] {parm});
    }

    public void message(long type, Object eventSource, String group, String key, Object parm1, Object parm2) {
	msg(type, eventSource.getClass().getName(), group, key, (String) null, 
	    new Object[] {parm1, parm2});
    }

    public void message(long type, Object eventSource, String group, String key, Object parms[]) {
	msg(type, eventSource.getClass().getName(), group, key, (String) null, parms);
    }

    public void message(long type, String eventSource, String group, String key) {
	msg(type, eventSource, group, key, (String) null, (Object[]) null);
    }

    public void message(long type, String eventSource, String group, String key, Object parm) {
	msg(type, eventSource, group, key, (String) null, new Object[] {parm});
    }

    public void message(long type, String eventSource, String group, String key, Object parm1, Object parm2) {
	msg(type, eventSource, group, key, (String) null, new Object[] {parm1, parm2});
    }

    public void message(long type, String eventSource, String group, String key, Object parms[]) {
	msg(type, eventSource, group, key, (String) null, parms);
    }

    /**
     * The msg overloads differ from message only in taking an explicit message file; a null
     * fileName still falls back to the default.
     */
    public void msg(long type, Object eventSource, String group, String key, 
		    String fileName) {
	msg(type, eventSource.getClass().getName(), group, key, fileName, (Object[]) null);
    }

    public void msg(long type, Object eventSource, String group, String key, 
		    String fileName, Object parm) {
	msg(type, eventSource.getClass().getName(), group, key, fileName, new Object[] {parm});
    }

    public void msg(long type, Object eventSource, String group, String key, 
		    String fileName, Object parm1, Object parm2) {
	msg(type, eventSource.getClass().getName(), group, key, fileName, 
	    new Object[] {parm1, parm2});
    }

    public void msg(long type, Object eventSource, String group, String key, 
		    String fileName, Object parms[]) {
	msg(type, eventSource.getClass().getName(), group, key, fileName, parms);
    }

    public void msg(long type, String eventSource, String group, String key, String fileName) {
	msg(type, eventSource, group, key, fileName, (Object[]) null);
    }

    public void msg(long type, String eventSource, String group, String key, String fileName, Object parm) {
	msg(type, eventSource, group, key, fileName, new Object[] {parm});
    }

    public void msg(long type, String eventSource, String group, String key, String fileName, Object parm1, Object parm2) {
	msg(type, eventSource, group, key, fileName, new Object[] {parm1, parm2});
    }

    /**
     * The checks run in this order: mask, then suppression of the key, then the default message
     * file. A suppressed key drops the event even when its type is loggable. Null parameters
     * become the NULL_OBJECT text instead of failing in toString.
     */
    public void msg(long type, String eventSource, String group, String key, String fileName, Object parms[]) {
	String parameters[] = null;
	if (isLoggable(type)) {
	    if (getSuppressedKeys().contains(key))
		return;
	    if (fileName == null)
		fileName = getMessageFile();
	    // Each parameter is turned into its string here, so the event holds text only; for example
	    // {42, null} becomes {"42", the NULL_OBJECT message}.
	    if (parms != null) {
		parameters = new String[parms.length];
		for (int i = 0; i < parms.length; i++)
		    if (parms[i] == null)
			parameters[i] = RASUtil.rasMsgs.getMessage("NULL_OBJECT");
		    else
			parameters[i] = parms[i].toString();
	    }
	    // The key goes in the event's text position with the file name beside it, and the
	    // throwable slot is null.
	    RASMessageEvent rasmessageevent = 
		new RASMessageEvent(type, key, parameters, fileName, eventSource, group, getOrganization(), 
				    getProduct(), getComponent(), getServer(), 
				    getClient(), null);
	    fireRASEvent(rasmessageevent);
	}
    }

    public void textMessage(long type, Object eventSource, String group, String message) {
	textMessage(type, eventSource, group, message, (Object[]) null);
    }

    public void textMessage(long type, Object eventSource, String group, String message, Object parm) {
	textMessage(type, eventSource, group, message, new Object[] {parm});
    }

    public void textMessage(long type, Object eventSource, String group, String message, Object parm1, Object parm2) {
	textMessage(type, eventSource, group, message, new Object[] {parm1, parm2});
    }

    public void textMessage(long type, Object eventSource, String group, String message, Object parms[]) {
	textMessage(type, eventSource.getClass().getName(), group, message, parms);
    }

    public void textMessage(long type, String eventSource, String group, String message) {
	textMessage(type, eventSource, group, message, (Object[]) null);
    }

    public void textMessage(long type, String eventSource, String group, String message, Object parm) {
	textMessage(type, eventSource, group, message, new Object[] {parm});
    }

    public void textMessage(long type, String eventSource, String group, String message, Object parm1, Object parm2) {
	textMessage(type, eventSource, group, message, new Object[] {parm1, parm2});
    }

    /**
     * Unlike msg, this path does not check the suppressed-key list or use a message file. The
     * literal message goes in the text position with a null file, and parms go through
     * RASUtil.checkNullObjects before each element's toString is taken.
     */
    public void textMessage(long type, String eventSource, String group, String message, Object parms[]) {
	String parameters[] = null;
	if (isLoggable(type)) {
	    if (parms != null) {
		parms = RASUtil.checkNullObjects(parms);
		parameters = new String[parms.length];
		for (int i = 0; i < parms.length; i++)
		    parameters[i] = parms[i].toString();
	    }
	    RASMessageEvent rasmessageevent = 
		new RASMessageEvent(type, message, parameters, (String) null, eventSource, group, getOrganization(), 
				    getProduct(), getComponent(), getServer(), 
				    getClient(), null);
	    fireRASEvent(rasmessageevent);
	}
    }

    public void exception(long type, Object eventSource, String group, Throwable throwable) {
	exception(type, eventSource.getClass().getName(), group, throwable);
    }

    /**
     * No exception type bit is added here, so the type passed in alone is checked. The event
     * carries only the throwable, with null text, parameters and file.
     */
    public void exception(long type, String eventSource, String group, Throwable throwable) {
	if (isLoggable(type)) {
	    RASMessageEvent rasmessageevent = 
		new RASMessageEvent(type, null, null, null, eventSource, group, 
				    getOrganization(), getProduct(), getComponent(), 
				    getServer(), getClient(), throwable);
	    fireRASEvent(rasmessageevent);
	}
    }

    /**
     * Rebuilds isLoggableMask as the OR of every handler's message mask, narrowed by this logger's
     * own message mask. For example, handler masks 0b0011 and 0b0100 give 0b0111, and a logger
     * mask of 0b0101 leaves 0b0101. The method is synchronized, so the reset to zero and the
     * accumulation do not interleave with another synchronized call on this logger.
     */
    public synchronized void maskValueChanged(RASMaskChangeEvent rasmaskchangeevent) {
	isLoggableMask = 0L;
	for (Enumeration enumeration = getHandlers(); enumeration.hasMoreElements();) {
	    RASIHandler rasihandler = (RASIHandler) enumeration.nextElement();
	    isLoggableMask |= rasihandler.getMessageMask();
	}

	isLoggableMask &= getMessageMask();
    }

    private static final String S = "(C) Copyright Sample Vendor 1998.";
}
