package com.ibm.ras;

import java.util.Hashtable;
import java.util.Vector;

/**
 * <code>RASIMessageLogger</code> defines RAS message logger requirements.
 */
public interface RASIMessageLogger extends RASILogger {
    /**
     * Get logger configuration.
     *
     * @return Configuration properties for the object.
     */
    Hashtable getConfig();

    /**
     * Set logger configuration.
     *
     * @param table Configuration properties for the object.
     */
    void setConfig(Hashtable table);

    /**
     * Get the message mask.
     *
     * @return Message mask.
     */
    long getMessageMask();

    /**
     * Set the message mask.
     * 
     * @param messageMask Message mask.
     */
    void setMessageMask(long messageMask);

    /**
     * Get the organization.
     *
     * @return Name of organization that created this logger.
     */
    String getOrganization();

    /**
     * Set the organization name.
     *
     * @param organization Name of organization that created this logger.
     */
    void setOrganization(String organization);

    /**
     * Get the product name.
     *
     * @return Product name for this logger.
     */
    String getProduct();

    /**
     * Set the product name.
     *
     * @param product Name of product that this logger belongs to.
     */
    void setProduct(String product);

    /**
     * Get the component name.
     *
     * @return Component name for this logger.
     */
    String getComponent();

    /**
     * Set the component name.
     *
     * @param component Name of component that this logger belongs to.
     */
    void setComponent(String component);

    /**
     * Get the server name.
     *
     * @return Server name corresponding to this logger.
     */
    String getServer();

    /**
     * Set the server name.
     *
     * @param server Server name corresponding to this logger.
     */
    void setServer(String server);

    /**
     * Get the client name.
     *
     * @return Client name corresponding to this logger.
     */
    String getClient();

    /**
     * Set the client name.  
     *
     * @param client Client name corresponding to this logger.
     */
    void setClient(String client);


   /**
     * Get the message file name.
     *
     * @return Message file name associated with this logger or null if there isn't one.
     */
    String getMessageFile();

    /**
     * Set the message file name.
     * 
     * @param messageFile value for message file name.
     */
    void setMessageFile(String messageFile);

    /**
     * Add a key to the list of keys which will not be  message logged.
     *
     * @param suppressedKey Suppressed message key to add.
     */
    void addSuppressedKey(String suppressedKey);

    /**
     * Remove a key from the list of keys which will not be  message logged.
     *
     * @param suppressedKey Suppressed message key to remove.
     */
    void removeSuppressedKey(String suppressedKey);

    /**
     * Return the list of keys which will not be  message logged.
     *
     * @return The list of suppressed message keys.
     */
    Vector getSuppressedKeys();

    /**
     * Write an info/warning/error message.
     * 
     * @param id Message ID code.
     * @param eventSource Class associated with the message.
     * @param group Message group.
     * @param key Message key.
     */
    void message(long id, Object eventSource, String group, String key);

    /**
     * Write an info/warning/error message.
     * 
     * @param id Message ID code.
     * @param eventSource Class associated with the message.
     * @param group Message group.
     * @param key Message key.
     * @param parm Parameter substituted int
     */
    void message(long id, Object eventSource, String group, String key, Object parm);

    /**
     * Write an info/warning/error message.
     * 
     * @param id Message ID code.
     * @param eventSource Class associated with the message.
     * @param group Message group.
     * @param key Message key.
     * @param parm1 First parameter substituted int
     * @param parm2 Second parameter substituted int
     */
    void message(long id, Object eventSource, String group, String key, Object parm1, Object parm2);

    /**
     * Write an info/warning/error message.
     * 
     * @param id Message ID code.
     * @param eventSource Class associated with the message.
     * @param group Message group.
     * @param key Message key.
     * @param parms Parameter substituted int
     */
    void message(long id, Object eventSource, String group, String key, Object[] parms);

    /**
     * Write an info/warning/error message.
     * 
     * @param id Message ID code.
     * @param eventSource Name of class associated with the message (for static method calls).
     * @param group Message group.
     * @param key Message key.
     */
    void message(long id, String eventSource, String group, String key);

    /**
     * Write an info/warning/error message.
     * 
     * @param id Message ID code.
     * @param eventSource Name of class associated with the message (for static method calls).
     * @param group Message group.
     * @param key Message key.
     * @param parm Parameter substituted int
     */
    void message(long id, String eventSource, String group, String key, Object parm);

    /**
     * Write an info/warning/error message.
     * 
     * @param id Message ID code.
     * @param eventSource Name of class associated with the message (for static method calls).
     * @param group Message group.
     * @param key Message key.
     * @param parm1 First parameter substituted int
     * @param parm2 Second parameter substituted int
     */
    void message(long id, String eventSource, String group, String key, Object parm1, Object parm2);

    /**
     * Write an info/warning/error message.
     * 
     * @param id Message ID code.
     * @param eventSource Name of class associated with the message (for static method calls).
     * @param group Message group.
     * @param key Message key.
     * @param parms Parameter substituted int
     */
    void message(long id, String eventSource, String group, String key, Object[] parms);

    /**
     * Write an info/warning/error message.
     * 
     * @param id Message ID code.
     * @param eventSource Class associated with the message.
     * @param group Message group.
     * @param key Message key.
     * @param defaultMsg Text to be displayed if the message key is not found.
     */
    void msg(long id, Object eventSource, String group, String key, String defaultMsg);

    /**
     * Write an info/warning/error message.
     * 
     * @param id Message ID code.
     * @param eventSource Class associated with the message.
     * @param group Message group.
     * @param key Message key.
     * @param defaultMsg Text to be displayed if the message key is not found.
     * @param parm Parameter substituted int
     */
    void msg(long id, Object eventSource, String group, String key, String defaultMsg, Object parm);

    /**
     * Write an info/warning/error message.
     * 
     * @param id Message ID code.
     * @param eventSource Class associated with the message.
     * @param group Message group.
     * @param key Message key.
     * @param defaultMsg Text to be displayed if the message key is not found.
     * @param parm1 First parameter substituted int
     * @param parm2 Second parameter substituted int
     */
    void msg(long id, Object eventSource, String group, String key, String defaultMsg, Object parm1, Object parm2);

    /**
     * Write an info/warning/error message.
     * 
     * @param id Message ID code.
     * @param eventSource Class associated with the message.
     * @param group Message group.
     * @param key Message key.
     * @param defaultMsg Text to be displayed if the message key is not found.
     * @param parms Parameters substituted int
     */
    void msg(long id, Object eventSource, String group, String key, String defaultMsg, Object[] parms);

    /**
     * Write an info/warning/error message.
     * 
     * @param id Message ID code.
     * @param eventSource Name of class associated with the message (for static method calls).
     * @param group Message group.
     * @param key Message key.
     * @param defaultMsg Text to be displayed if the message key is not found.
     */
    void msg(long id, String eventSource, String group, String key, String defaultMsg);

    /**
     * Write an info/warning/error message.
     * 
     * @param id Message ID code.
     * @param eventSource Name of class associated with the message (for static method calls).
     * @param group Message group.
     * @param key Message key.
     * @param defaultMsg Text to be displayed if the message key is not found.
     * @param parm Parameter substituted int
     */
    void msg(long id, String eventSource, String group, String key, String defaultMsg, Object parm);

    /**
     * Write an info/warning/error message.
     * 
     * @param id Message ID code.
     * @param eventSource Name of class associated with the message (for static method calls).
     * @param group Message group.
     * @param key Message key.
     * @param defaultMsg Text to be displayed if the message key is not found.
     * @param parm1 First parameter substituted int
     * @param parm2 Second parameter substituted int
     */
    void msg(long id, String eventSource, String group, String key, String defaultMsg, Object parm1, Object parm2);

    /**
     * Write an info/warning/error message.
     * 
     * @param id Message ID code.
     * @param eventSource Name of class associated with the message (for static method calls).
     * @param group Message group.
     * @param key Message key.
     * @param defaultMsg Text to be displayed if the message key is not found.
     * @param parms Parameters substituted int
     */
    void msg(long id, String eventSource, String group, String key, String defaultMsg, Object[] parms);

    /**
     * Write an info/warning/error message.
     * 
     * @param id Message ID code.
     * @param eventSource Class associated with the message.
     * @param group Message group.
     * @param message Message text.
     */
    void textMessage(long id, Object eventSource, String group, String message);

    /**
     * Write an info/warning/error message.
     * 
     * @param id Message ID code.
     * @param eventSource Class associated with the message.
     * @param group Message group.
     * @param message Message text.
     * @param parm Parameter substituted int
     */
    void textMessage(long id, Object eventSource, String group, String message, Object parm);

    /**
     * Write an info/warning/error message.
     * 
     * @param id Message ID code.
     * @param eventSource Class associated with the message.
     * @param group Message group.
     * @param message Message text.
     * @param parm1 First parameter substituted int
     * @param parm2 Second parameter substituted int
     */
    void textMessage(long id, Object eventSource, String group, String message, Object parm1, Object parm2);

    /**
     * Write an info/warning/error message.
     * 
     * @param id Message ID code.
     * @param eventSource Class associated with the message.
     * @param group Message group.
     * @param message Message text.
     * @param parms Parameters substituted int
     */
    void textMessage(long id, Object eventSource, String group, String message, Object[] parms);

    /**
     * Write an info/warning/error message.
     * 
     * @param id Message ID code.
     * @param eventSource Name of class associated with the message (for static method calls).
     * @param group Message group.
     * @param message Message text.
     */
    void textMessage(long id, String eventSource, String group, String message);

    /**
     * Write an info/warning/error message.
     * 
     * @param id Message ID code.
     * @param eventSource Name of class associated with the message (for static method calls).
     * @param group Message group.
     * @param message Message text.
     * @param parm Parameter substituted int
     */
    void textMessage(long id, String eventSource, String group, String message, Object parm);

    /**
     * Write an info/warning/error message.
     * 
     * @param id Message ID code.
     * @param eventSource Name of class associated with the message (for static method calls).
     * @param group Message group.
     * @param message Message text.
     * @param parm1 First parameter substituted int
     * @param parm2 Second parameter substituted int
     */
    void textMessage(long id, String eventSource, String group, String message, Object parm1, Object parm2);

    /**
     * Write an info/warning/error message.
     * 
     * @param id Message ID code.
     * @param eventSource Name of class associated with the message (for static method calls).
     * @param group Message group.
     * @param message Message text.
     * @param parms Parameters substituted int
     */
    void textMessage(long id, String eventSource, String group, String message, Object[] parms);

    /**
     * Write an info/warning/error message.
     * 
     * @param id Message ID code.
     * @param eventSource Class associated with the message.
     * @param group Message group.
     * @param t <code>Throwable</code> object.
     */
    void exception(long id, Object eventSource, String group, Throwable t);

    /**
     * Write an info/warning/error message.
     * 
     * @param id Message ID code.
     * @param eventSource Name of class associated with the message (for static method calls).
     * @param group Message group.
     * @param t <code>Throwable</code> object.
     */
    void exception(long id, String eventSource, String group, Throwable t);

}
