package com.ibm.ras;

/**
 * <code>RASIMessageEvent</code> names the message event types and masks, with
 * the values that {@link RASMessageEvent#maskLongValue RASMessageEvent.maskLongValue} uses.
 */
public interface RASIMessageEvent {

    static final long TYPE_INFO = 1L;
    static final long TYPE_WARN = 2L;
    static final long TYPE_ERR = 4L;
    static final long DEFAULT_MESSAGE_MASK = 7L;
    static final long ALL_MESSAGE_MASK = 0xffffffffffffffffL;
}
