package com.ibm.ras;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A base implementation of the IBM RAS Logger interface.
 * <p>
 * One or more handlers (objects of type {@link RASIHandler RASIHandler})
 * are used to log the events.
 * <p>
 * This provides methods to add/remove handlers and to fire log events.
 * The logger registers itself as a listener for changes of its own message
 * and trace masks (see {@link RASMaskChangeGenerator RASMaskChangeGenerator})
 * and of the masks of its handlers.  For this reason, this also implements the
 * {@link RASIMaskChangeListener RASIMaskChangeListener} interface.
 * <p>
 * Subclasses of this object must override {@link #maskValueChanged maskValueChanged}
 * to store the reported changes in {@link #isLoggableMask isLoggableMask}, which
 * {@link #isLoggable isLoggable} uses to decide whether a log entry should be made.
 * For this reason, {@link #isLoggableMask isLoggableMask} is declared as
 * <code>protected</code>.
 */
public abstract class RASLogger extends RASMaskChangeGenerator implements RASConstants,
    RASILogger, RASIMaskChangeListener {
    
    /**
     * Serial version UID
     */
    static final long serialVersionUID = 7826930851085615823L;
    private static final String COPYRIGHT = "(C) Copyright Example Corp. 1998.";

    /**
     * Mask of event types used by {@link #isLoggable isLoggable}.
     * An event type is loggable if it shares at least one bit with this mask.
     */
    protected long isLoggableMask;

    /**
     * If true, events are passed to the handlers' <code>writeEvent</code> method,
     * otherwise to their <code>logEvent</code> method.
     */
    private boolean isSync;

    /**
     * If true, then begin logging.
     */
    public boolean isLogging;

    /**
     * String containing the names of the handlers.
     */
    private String handlerNames = "";

    /**
     * Optional client name describing the client using this logger.
     * The default is an empty string.
     */
    private String client = "";

    /**
     * Optional name of the server on which this logger is running.
     * The default is an empty string.
     */
    private String server = "";

    /**
     * Names of the event classes registered with this logger.
     * <p>
     * This vector is not cloned.  If a user alters it, those changes are
     * immediately visible to this object.
     */
    private Vector eventClasses;

    /**
     * Number of times a missing-handler problem has been reported since the
     * last successful dispatch to the handlers.  Used to avoid repeating
     * the same error message.
     */
    protected transient int handlerFailures;

    /**
     * {@link RASIHandler RASIHandler} objects to be used by this logger.
     * <p>
     * This vector is not cloned.  If a user alters it, those changes are
     * immediately visible to this object.
     */
    private Vector handlers;

    /**
     * Constructs a logger with an empty name and type.
     * <p>
     * <i>client</i> and <i>server</i> are set to an empty string,
     * <i>isSync</i> and <i>isLogging</i> to false, and
     * <i>isLoggableMask</i> and <i>handlerFailures</i> to zero.
     * The message and trace masks get their default values.
     */
    public RASLogger() {
        // Delegating here makes every constructor create the handler and event-class vectors and
        // register the logger as its own mask change listener.
        this("", "");
    }

    /**
     * Constructs a logger with the specified name and an empty type.
     * <p>
     * All other values are set as described for the default constructor.
     *
     * @param name Name of the object.
     */
    public RASLogger(String name) {
        this(name, "");
    }

    /**
     * Constructs a logger with the specified name and type.
     * <p>
     * All other values are set as described for the default constructor.
     *
     * @param name Name of the object.
     * @param type Type of the object.
     */
    public RASLogger(String name, String type) {
        // The superclass assigns the default masks directly, so building a logger never calls
        // maskValueChanged. isLoggableMask stays zero, and isLoggable returns false, until the
        // first mask change event.
        super(name, type);
        // The initial capacity is one element because a logger usually has only a few handlers.
        handlers = new Vector(1);
        eventClasses = new Vector();
        // Because of this registration, setMessageMask and setTraceMask on this logger also reach
        // its own maskValueChanged. The listener vector already exists, since the superclass
        // constructor has run.
        addMaskChangeListener(this);
    }

    /**
     * Constructs a logger with the specified name, type, server name,
     * and client name.
     * <p>
     * A <code>null</code> server or client name leaves the corresponding
     * value as an empty string.  All other values are set as described
     * for the default constructor.
     *
     * @param name Name of the object.
     * @param type Type of the object.
     * @param server Name of the server on which this logger runs.
     * @param client Name of the client using this logger.
     */
    public RASLogger(String name, String type, String server, String client) {
        // setServer and setClient ignore null, so a null argument keeps the empty-string default
        // set by the delegated constructor.
        this(name, type);
        setServer(server);
        setClient(client);
    }

    /**
     * Returns all the values of this object that can be modified.
     * These can be set using {@link #setConfig setConfig}.
     * <p>
     * In addition to the values returned by the superclass, this adds
     * the current values of <i>isLogging</i>, <i>isSync</i>, <i>server</i>,
     * <i>client</i> and <i>handlerNames</i>.
     *
     * @return Configuration information for this object.
     * @see RASMaskChangeGenerator#getConfig
     */
    public Hashtable getConfig() {
        Hashtable config = super.getConfig();
        // The booleans are stored as the strings "true" or "false", the form that setConfig parses
        // back.
        config.put("isLogging", new Boolean(isLogging).toString());
        config.put("isSync", new Boolean(isSync).toString());
        config.put("server", getServer());
        config.put("client", getClient());
        config.put("handlerNames", handlerNames);
        return config;
    }

    /**
     * Sets all the values of this object that can be modified.
     * These are the values that are returned by {@link #getConfig getConfig}.
     * <p>
     * Missing keys reset the corresponding value: <i>isLogging</i> and
     * <i>isSync</i> to <code>false</code>, <i>server</i>, <i>client</i>
     * and <i>handlerNames</i> to an empty string.
     *
     * @param config Configuration information for this object.
     * @see RASMaskChangeGenerator#setConfig
     */
    public void setConfig(Hashtable config) {
        // The superclass sets both masks through their setters, so mask change events reach
        // maskValueChanged before isLogging and isSync below are read from the config.
        super.setConfig(config);
        // Values must be Strings; any other type fails the cast. Boolean parsing accepts "true" in
        // any letter case and treats every other string as false.
        if (config.containsKey("isLogging"))
            isLogging = (new Boolean((String)config.get("isLogging"))).booleanValue();
        else
            isLogging = false;
        if (config.containsKey("isSync"))
            isSync = (new Boolean((String)config.get("isSync"))).booleanValue();
        else
            isSync = false;
        if (config.containsKey("server"))
            setServer((String)config.get("server"));
        else
            setServer("");
        if (config.containsKey("client"))
            setClient((String)config.get("client"));
        else
            setClient("");
        // handlerNames is only stored and returned; it does not change the handlers vector.
        if (config.containsKey("handlerNames"))
            handlerNames = (String)config.get("handlerNames");
        else
            handlerNames = "";
    }

    /**
     * Returns the client using this logger.
     * The default is an empty string.
     *
     * @return Name of the client.
     */
    public String getClient() {
        return client;
    }

    /**
     * Sets the client using this logger.
     * A <code>null</code> value is ignored.
     *
     * @param client Name of the client.
     */
    public void setClient(String client) {
        if (client != null)
            this.client = client;
    }

    /**
     * Returns the server on which this logger is running.
     * The default is an empty string.
     *
     * @return Name of the server.
     */
    public String getServer() {
        return server;
    }

    /**
     * Sets the server on which this logger is running.
     * A <code>null</code> value is ignored.
     *
     * @param server Name of the server.
     */
    public void setServer(String server) {
        if (server != null)
            this.server = server;
    }

    /**
     * Adds a handler to the vector of handlers, if it hasn't already been
     * added.  You can add a maximum of one occurrence of the specified
     * handler.
     * <p>
     * If the handler was added, this logger registers as its mask change
     * listener and {@link #maskValueChanged maskValueChanged} is invoked.
     *
     * @param handler {@link RASIHandler RASIHandler} object that actually logs the events.
     */
    public void addHandler(RASIHandler handler) {
        // contains compares with equals, so an equal handler added a second time is ignored, and
        // so is null.
        if ((handler != null) && !handlers.contains(handler)) {
            // The handler joins the vector before the event is fired, so the recomputation in
            // maskValueChanged already sees it.
            handlers.addElement(handler);
            handler.addMaskChangeListener(this);
            // Both mask values in this event are zero. It signals that the set of handlers
            // changed, not a particular mask.
            maskValueChanged(new RASMaskChangeEvent(this, 0, 0, false));
        }
    }

    /**
     * Removes a handler from this object's list of handlers,
     * if it had actually been added.
     * <p>
     * If the handler was removed, this logger unregisters as its mask change
     * listener and {@link #maskValueChanged maskValueChanged} is invoked.
     *
     * @param handler {@link RASIHandler RASIHandler} object to remove.
     */
    public void removeHandler(RASIHandler handler) {
        if ((handler != null) && handlers.contains(handler)) {
            // The handler leaves the vector before the event is fired, so the recomputation no
            // longer counts its masks.
            handlers.removeElement(handler);
            handler.removeMaskChangeListener(this);
            maskValueChanged(new RASMaskChangeEvent(this, 0, 0, false));
        }
    }

    /**
     * Returns an enumeration of this object's handlers.
     *
     * @return An enumeration of {@link RASIHandler RASIHandler} objects.
     */
    public Enumeration getHandlers() {
        // The enumeration reads the live vector, not a copy.
        return handlers.elements();
    }

    /**
     * Adds an event class name to the list of event classes, if it hasn't
     * already been added.
     *
     * @param eventClassName Name of the event class to add.
     */
    public void addEventClass(String eventClassName) {
        // Null and duplicate names, compared with equals, are ignored.
        if ((eventClassName != null) && !eventClasses.contains(eventClassName))
            eventClasses.addElement(eventClassName);
    }

    /**
     * Removes an event class name from the list of event classes.
     *
     * @param eventClassName Name of the event class to remove.
     */
    public void removeEventClass(String eventClassName) {
        if ((eventClassName != null) && eventClasses.contains(eventClassName))
            eventClasses.removeElement(eventClassName);
    }

    /**
     * Returns an enumeration of this object's event class names.
     *
     * @return An enumeration of event class names.
     */
    public Enumeration getEventClasses() {
        return eventClasses.elements();
    }

    /**
     * Sets whether events are passed to the handlers' <code>writeEvent</code>
     * method (<code>true</code>) or their <code>logEvent</code> method
     * (<code>false</code>).
     *
     * @param isSync Whether this is to be a synchronous logger.
     */
    public void setSynchronous(boolean isSync) {
        this.isSync = isSync;
    }

    /**
     * Returns whether the logger is a synchronous logger.
     *
     * @return <code>true</code> if it is a synchronous logger, otherwise <code>false</code>.
     */
    public boolean isSynchronous() {
        return isSync;
    }

    /**
     * Used to indicate whether the logger should log events.
     * <p>
     * If this is <code>false</code>, {@link #isLoggable isLoggable} returns
     * <code>false</code> for every event type.
     *
     * @param isLogging Set this to <code>true</code> when you are ready to log events.
     */
    public void setLogging(boolean isLogging) {
        this.isLogging = isLogging;
    }

    /**
     * Returns whether the logger will log events.
     *
     * @return <code>true</code> if it is logging, otherwise <code>false</code>.
     */
    public boolean isLogging() {
        return isLogging;
    }

    /**
     * Indicates whether this object is logging and the supplied event type
     * shares at least one bit with {@link #isLoggableMask isLoggableMask}.
     *
     * @param eventType Event type mask.
     *
     * @return <code>true</code> if this event type should be logged, otherwise
     * <code>false</code>
     */
    public boolean isLoggable(long eventType) {
        // The test below is equivalent to (eventType & isLoggableMask) != 0. With mask 6 (binary
        // 110), type 1 gives ((1 | ~6) ^ ~6) = 0 and is rejected, while type 2 gives 2 and is
        // accepted. A type of zero is never loggable.
        boolean isIt = false;
        // Reverse the bits to make them active low.
        // Active low bits in bit-level OR's imply
        // no active bits, thus no bits to check.
        long activeLow = ~isLoggableMask;
        if (isLogging && ((eventType | activeLow) ^ activeLow) != 0)
            isIt = true;
        return isIt;
    }

    /**
     * Receives notification that a handler or this object's mask
     * value has changed.
     * <p>
     * This needs to be overridden so that
     * {@link #isLoggableMask isLoggableMask} is set properly to determine
     * whether an event can be logged based on either the handler's or this
     * object's mask value.
     *
     * @param event The event to receive.
     * @see com.ibm.ras.RASIMaskChangeListener#maskValueChanged
     */
    abstract public void maskValueChanged(RASMaskChangeEvent event);

    /**
     * Passes the supplied event to every handler whose message mask (for
     * message events) or trace mask (for other events) shares at least one
     * bit with the event's type.  Synchronous loggers call
     * {@link RASIHandler#writeEvent RASIHandler.writeEvent}, others
     * {@link RASIHandler#logEvent RASIHandler.logEvent}.
     * <p>
     * If there are no handlers, an error is printed to standard error once
     * until handlers are available again.
     *
     * @param event The event to be fired.
     */
    public void fireRASEvent(RASIEvent event) {
        // A null event is dropped without any message.
        if (event != null) {
            // This local enumeration hides the handlers field.
            Enumeration handlers = getHandlers();
            if (handlers.hasMoreElements()) {
	            RASIHandler handler;
	            long type = event.getType();
	            long activeLow;
	            while (handlers.hasMoreElements()) {
	                handler = (RASIHandler)handlers.nextElement();
                    // Message events are matched against each handler's message mask and all other
                    // events against its trace mask.
                    if (event.isMessageEvent())
                        activeLow = ~handler.getMessageMask();
                    else
                        activeLow = ~handler.getTraceMask();
	                // This is the same bit test as isLoggable. The method itself never checks
	                // isLogging or isLoggableMask, so that filtering is up to the caller.
	                if (((type | activeLow) ^ activeLow) != 0) {
	                    if (isSynchronous())
	                        handler.writeEvent(event);
	                    else
	                        handler.logEvent(event);
	                }
	            }
	            // The counter is reset whenever handlers exist, even if none matched, so a later
	            // loss of all handlers is reported again.
	            handlerFailures = 0;
	        } else {
	        	// The counter only goes from 0 to 1, so the error prints once per stretch without
	        	// handlers. The field is transient, so it is zero again after deserialization.
	        	if (handlerFailures == 0) {
	        		System.err.println(RASUtil.rasMsgs.getMessage("ERR_NO_HANDLERS", getName()));
	        		handlerFailures++;
	        	}
	        }
        }
    }
}
