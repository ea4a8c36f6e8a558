/*
 * Names the trace event types as single bits, 1 through 8192, so that types combine into a mask by
 * bitwise OR.
 */
package com.ibm.ras;

/**
 * <code>RASITraceEvent</code> names the trace event types and masks, with
 * the values that {@link RASTraceEvent#maskLongValue RASTraceEvent.maskLongValue} uses.
 */
public interface RASITraceEvent {

    static final long TYPE_API = 1L;
    static final long TYPE_CALLBACK = 2L;
    static final long TYPE_ENTRY_EXIT = 4L;
    static final long TYPE_ERROR_EXC = 8L;
    static final long TYPE_MISC_DATA = 16L;
    static final long TYPE_OBJ_CREATE = 32L;
    static final long TYPE_OBJ_DELETE = 64L;
    static final long TYPE_PRIVATE = 128L;
    static final long TYPE_PUBLIC = 256L;
    static final long TYPE_STATIC = 512L;
    static final long TYPE_SVC = 1024L;
    static final long TYPE_LEVEL1 = 2048L;
    static final long TYPE_LEVEL2 = 4096L;
    static final long TYPE_LEVEL3 = 8192L;
    /**
     * 2047 is the OR of TYPE_API through TYPE_SVC, the eleven lowest bits, leaving out the three
     * LEVEL types; ALL_TRACE_MASK sets all 64 bits.
     */
    static final long DEFAULT_TRACE_MASK = 2047L;
    static final long ALL_TRACE_MASK = 0xffffffffffffffffL;
}
