/*
 * Holds a name, description, class name and group, and converts them to and from a Hashtable under
 * the keys name, description, className and group. None of the four fields is ever null: the
 * constructor fills them with empty strings before applying its arguments, and the setters ignore
 * null.
 */
package com.ibm.ras;

import java.util.Hashtable;

/**
 * Base class that defines the basic RAS object interface and name/description
 * information management.  Provides default implementation of the 
 * <code>RASIObject</code> interface.
 */
public class RASObject implements RASConstants, RASIObject {
    static final long serialVersionUID = 6384553788667664996L;

    private String name;
    private java.lang.String desc;
    private java.lang.String group;
    private java.lang.String className;

    public RASObject() {
	this("", "");
    }

    public RASObject(String s) {
	this(s, "");
    }

    /**
     * For example, new RASObject(null, null) leaves name and description as empty strings.
     */
    public RASObject(String s, String s1) {
	name = "";
	desc = "";
	group = "";
	className = "";
	setName(s);
	setDescription(s1);
    }

    public Hashtable getConfig() {
	Hashtable hashtable = new Hashtable();
	hashtable.put("name", getName());
	hashtable.put("description", getDescription());
	hashtable.put("className", className);
	hashtable.put("group", group);
	return hashtable;
    }

    /**
     * A missing key resets its field to an empty string; className and group have no setters and
     * change only here.
     */
    public void setConfig(Hashtable hashtable) {
	if (hashtable.containsKey("name"))
	    setName((String) hashtable.get("name"));
	else
	    setName("");
	if (hashtable.containsKey("description"))
	    setDescription((String) hashtable.get("description"));
	else
	    setDescription("");
	if (hashtable.containsKey("className"))
	    className = (String) hashtable.get("className");
	else
	    className = "";
	if (hashtable.containsKey("group"))
	    group = (String) hashtable.get("group");
	else
	    group = "";
    }

    public String getName() {
	return name;
    }

    public void setName(String s) {
	if (s != null)
	    name = s;
    }

    public String getDescription() {
	return desc;
    }

    public void setDescription(String s) {
	if (s != null)
	    desc = s;
    }

    private static final String S = "(C) Copyright Sample Vendor 1998.";
}
