package com.ibm.ras;

/**
 * <code>RASConstants</code> defines various common constants used in the
 * implementation.
 */
public interface RASConstants {

    /**
     * RAS version.
     */
    static final String RAS_VERSION = "Version 1.0.2";

    /**
     * Key value for class name. (<code>className</code>)
     */
    static final String KEY_CLASS_NAME = "className";

    /**
     * Key value for client. (<code>client</code>)
     */
    static final String KEY_CLIENT = "client";

    /**
     * Key value for component. (<code>component</code>)
     */
    static final String KEY_COMPONENT = "component";

    /**
     * Key value for description. (<code>description</code>)
     */
    static final String KEY_DESCRIPTION = "description";

    /**
     * Key value for exception. (<code>exception</code>)
     */
    static final String KEY_EXCEPTION = "exception";

    /**
     * Key value for exception trace. (<code>exceptionTrace</code>)
     */
    static final String KEY_EXCEPTION_TRACE = "exceptionTrace";

    /**
     * Key value for file name. (<code>fileName</code>)
     */
    static final String KEY_FILE_NAME = "fileName";

    /**
     * Key value for formatter names. (<code>formatterNames</code>)
     */
    static final String KEY_FORMATTER_NAMES = "formatterNames";

    /**
     * Key value for group. (<code>group</code>)
     */
    static final String KEY_GROUP = "group";

    /**
     * Key value for handler names. (<code>handlerNames</code>)
     */
    static final String KEY_HANDLER_NAMES = "handlerNames";

    /**
     * Key value for logging indication. (<code>isLogging</code>)
     */
    static final String KEY_IS_LOGGING = "isLogging";

    /**
     * Key value for synchronous logging indication. (<code>isSync</code>)
     */
    static final String KEY_IS_SYNC = "isSync";

    /**
     * Key value for logger. (<code>logger</code>)
     */
    static final String KEY_LOGGER = "logger";

    /**
     * Key value for logging class. (<code>loggingClass</code>)
     */
    static final String KEY_LOGGING_CLASS = "loggingClass";

    /**
     * Key value for logging method. (<code>loggingMethod</code>)
     */
    static final String KEY_LOGGING_METHOD = "loggingMethod";

    /**
     * Key value for maximum queue size. (<code>maxQueueSize</code>)
     */
    static final String KEY_MAX_QUEUE_SIZE = "maxQueueSize";

    /**
     * Key value for message mask. (<code>messageMask</code>)
     */
    static final String KEY_MESSAGE_MASK = "messageMask";

    /**
     * Key value for message file. (<code>messageFile</code>)
     */
    static final String KEY_MESSAGE_FILE = "messageFile";

    /**
     * Key value for name. (<code>name</code>)
     */
    static final String KEY_NAME = "name";

    /**
     * Key value for organization. (<code>organization</code>)
     */
    static final String KEY_ORGANIZATION = "organization";

    /**
     * Key value for product. (<code>product</code>)
     */
    static final String KEY_PRODUCT = "product";

    /**
     * Key value for retry interval. (<code>retryInterval</code>)
     */
    static final String KEY_RETRY_INTERVAL = "retryInterval";

    /**
     * Key value for server. (<code>server</code>)
     */
    static final String KEY_SERVER = "server";

    /**
     * Key value for socket server. (<code>server</code>)
     */
    static final String KEY_SOCKET_SERVER = "server";

    /**
     * Key value for socket port. (<code>port</code>)
     */
    static final String KEY_SOCKET_PORT = "port";

    /**
     * Key value for keys to suppress. (<code>suppressedKeys</code>)
     */
    static final String KEY_SUPPRESSED_KEYS = "suppressedKeys";

    /**
     * Key value for thread ID. (<code>threadID</code>)
     */
    static final String KEY_THREAD_ID = "threadID";

    /**
     * Key value for trace mask. (<code>traceMask</code>)
     */
    static final String KEY_TRACE_MASK = "traceMask";

}
