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

    private String component;
    private String organization;
    private String product;
    private String messageFile;
    private Vector suppressedKeys;

    public RASMessageLogger() {
	this("", "");
    }

    public RASMessageLogger(String s) {
	this(s, "");
    }

    /**
     * Fields start as empty strings, not null, so the organization, product and component getters
     * never return null. messageFile stays null until it is set. Only RASMessageEvent is
     * registered as this logger's event class.
     */
    public RASMessageLogger(String s, String s1) {
	super(s, s1);
	component = "";
	organization = "";
	product = "";
	suppressedKeys = new Vector();
	isLogging = true;
	addEventClass("com.ibm.ras.RASMessageEvent");
    }

    /**
     * The setters ignore null, so a null argument here leaves the empty default in place instead
     * of clearing it.
     */
    public RASMessageLogger(String s, String s1, 
			    String s2, String s3, String s4, 
			    String s5, String s6) 
    {
	this(s, s1);
	setOrganization(s2);
	setProduct(s3);
	setComponent(s4);
	setServer(s5);
	setClient(s6);
    }

    /**
     * messageFile is added only when it is set, because Hashtable rejects null values with a
     * NullPointerException. Suppressed keys are flattened to one string by RASUtil.vectorToString.
     */
    public Hashtable getConfig() {
	Hashtable hashtable = super.getConfig();
	hashtable.put("organization", getOrganization());
	hashtable.put("product", getProduct());
	hashtable.put("component", getComponent());
	String s = getMessageFile();
	if (s != null) 
	    hashtable.put("messageFile", s);
	hashtable.put("suppressedKeys", RASUtil.vectorToString(suppressedKeys));
	return hashtable;
    }

    /**
     * Any key missing from the table resets its field to the default rather than keeping the
     * current value. messageFile is assigned directly because setMessageFile ignores null and
     * could not clear it.
     */
    public void setConfig(Hashtable hashtable) {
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

    public void setOrganization(String s) {
	if (s != null)
	    organization = s;
    }

    public String getProduct() {
	return product;
    }

    public void setProduct(String s) {
	if (s != null)
	    product = s;
    }

    public String getComponent() {
	return component;
    }

    public void setComponent(String s) {
	if (s != null)
	    component = s;
    }

    public String getMessageFile() {
	return messageFile;
    }

    public void setMessageFile(String s) {
	if (s != null)
	    messageFile = s;
    }

    /**
     * Null and duplicate keys are ignored, so each key is held at most once.
     */
    public void addSuppressedKey(String s) {
	if (s != null)
	    if (!suppressedKeys.contains(s))
		suppressedKeys.addElement(s);
    }

    /**
     * Null or absent keys are ignored.
     */
    public void removeSuppressedKey(String s) {
	if (s != null)
	    if (suppressedKeys.contains(s))
		suppressedKeys.removeElement(s);
    }

    /**
     * This returns the live Vector, so changes made through it change which keys msg suppresses.
     */
    public Vector getSuppressedKeys() {
	return suppressedKeys;
    }

    /**
     * The overloads that take an Object use its runtime class name as the logging class. A null
     * object throws a NullPointerException.
     */
    public void message(long l, Object obj, String s, String s1) {
	msg(l, obj.getClass().getName(), s, s1, (String) null, (Object[]) null);
    }

    public void message(long l, Object obj, String s, String s1, Object obj1) {
	msg(l, obj.getClass().getName(), s, s1, (String) null, 
	    new Object[] {obj1});
    }

    public void message(long l, Object obj, String s, String s1, Object obj1, Object obj2) {
	msg(l, obj.getClass().getName(), s, s1, (String) null, 
	    new Object[] {obj1, obj2});
    }

    public void message(long l, Object obj, String s, String s1, Object aobj[]) {
	msg(l, obj.getClass().getName(), s, s1, (String) null, aobj);
    }

    public void message(long l, String s, String s1, String s2) {
	msg(l, s, s1, s2, (String) null, (Object[]) null);
    }

    public void message(long l, String s, String s1, String s2, Object obj) {
	msg(l, s, s1, s2, (String) null, new Object[] {obj});
    }

    public void message(long l, String s, String s1, String s2, Object obj, Object obj1) {
	msg(l, s, s1, s2, (String) null, new Object[] {obj, obj1});
    }

    public void message(long l, String s, String s1, String s2, Object aobj[]) {
	msg(l, s, s1, s2, (String) null, aobj);
    }

    public void msg(long l, Object obj, String s, String s1, 
		    String s2) {
	msg(l, obj.getClass().getName(), s, s1, s2, (Object[]) null);
    }

    public void msg(long l, Object obj, String s, String s1, 
		    String s2, Object obj1) {
	msg(l, obj.getClass().getName(), s, s1, s2, new Object[] {obj1});
    }

    public void msg(long l, Object obj, String s, String s1, 
		    String s2, Object obj1, Object obj2) {
	msg(l, obj.getClass().getName(), s, s1, s2, 
	    new Object[] {obj1, obj2});
    }

    public void msg(long l, Object obj, String s, String s1, 
		    String s2, Object aobj[]) {
	msg(l, obj.getClass().getName(), s, s1, s2, aobj);
    }

    public void msg(long l, String s, String s1, String s2, String s3) {
	msg(l, s, s1, s2, s3, (Object[]) null);
    }

    public void msg(long l, String s, String s1, String s2, String s3, Object obj) {
	msg(l, s, s1, s2, s3, new Object[] {obj});
    }

    public void msg(long l, String s, String s1, String s2, String s3, Object obj, Object obj1) {
	msg(l, s, s1, s2, s3, new Object[] {obj, obj1});
    }

    /**
     * The checks run in this order: mask, then suppression of key s2, then the default message
     * file. A suppressed key drops the event even when its type is loggable. Null parameters
     * become the NULL_OBJECT text instead of failing in toString.
     */
    public void msg(long l, String s, String s1, String s2, String s3, Object aobj[]) {
	String as[] = null;
	if (isLoggable(l)) {
	    if (getSuppressedKeys().contains(s2))
		return;
	    if (s3 == null)
		s3 = getMessageFile();
	    if (aobj != null) {
		as = new String[aobj.length];
		for (int i = 0; i < aobj.length; i++)
		    if (aobj[i] == null)
			as[i] = RASUtil.rasMsgs.getMessage("NULL_OBJECT");
		    else
			as[i] = aobj[i].toString();
	    }
	    RASMessageEvent rasmessageevent = 
		new RASMessageEvent(l, s2, as, s3, s, s1, getOrganization(), 
				    getProduct(), getComponent(), getServer(), 
				    getClient(), null);
	    fireRASEvent(rasmessageevent);
	}
    }

    public void textMessage(long l, Object obj, String s, String s1) {
	textMessage(l, obj, s, s1, (Object[]) null);
    }

    public void textMessage(long l, Object obj, String s, String s1, Object obj1) {
	textMessage(l, obj, s, s1, new Object[] {obj1});
    }

    public void textMessage(long l, Object obj, String s, String s1, Object obj1, Object obj2) {
	textMessage(l, obj, s, s1, new Object[] {obj1, obj2});
    }

    public void textMessage(long l, Object obj, String s, String s1, Object aobj[]) {
	textMessage(l, obj.getClass().getName(), s, s1, aobj);
    }

    public void textMessage(long l, String s, String s1, String s2) {
	textMessage(l, s, s1, s2, (Object[]) null);
    }

    public void textMessage(long l, String s, String s1, String s2, Object obj) {
	textMessage(l, s, s1, s2, new Object[] {obj});
    }

    public void textMessage(long l, String s, String s1, String s2, Object obj, Object obj1) {
	textMessage(l, s, s1, s2, new Object[] {obj, obj1});
    }

    /**
     * Unlike msg, this does not check suppressed keys and passes no message file.
     */
    public void textMessage(long l, String s, String s1, String s2, Object aobj[]) {
	String as[] = null;
	if (isLoggable(l)) {
	    if (aobj != null) {
		// Null entries must be handled by checkNullObjects before the loop, which calls toString
		// on each entry without a null check.
		aobj = RASUtil.checkNullObjects(aobj);
		as = new String[aobj.length];
		for (int i = 0; i < aobj.length; i++)
		    as[i] = aobj[i].toString();
	    }
	    RASMessageEvent rasmessageevent = 
		new RASMessageEvent(l, s2, as, (String) null, s, s1, getOrganization(), 
				    getProduct(), getComponent(), getServer(), 
				    getClient(), null);
	    fireRASEvent(rasmessageevent);
	}
    }

    public void exception(long l, Object obj, String s, Throwable throwable) {
	exception(l, obj.getClass().getName(), s, throwable);
    }

    /**
     * The event carries no key, parameters or message file, only the throwable.
     */
    public void exception(long l, String s, String s1, Throwable throwable) {
	if (isLoggable(l)) {
	    RASMessageEvent rasmessageevent = 
		new RASMessageEvent(l, null, null, null, s, s1, 
				    getOrganization(), getProduct(), getComponent(), 
				    getServer(), getClient(), throwable);
	    fireRASEvent(rasmessageevent);
	}
    }

    /**
     * The effective mask is the OR of every handler's message mask, ANDed with this logger's own
     * mask. For example, handlers 0x3 and 0x4 give 0x7, and a logger mask of 0x5 leaves 0x5. With
     * no handlers the mask is 0.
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
