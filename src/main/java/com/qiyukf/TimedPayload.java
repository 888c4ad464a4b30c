package com.qiyukf;

/**
 * Abstract request base that pairs a long timestamp with a payload object. Both are fixed at
 * construction and exposed through getters.
 */
public abstract class TimedPayload extends BaseRequest2 {

    private final long timestamp;
    private final Object payload;

    public TimedPayload(long timestamp, Object payload) {
        this.timestamp = timestamp;
        this.payload = payload;
    }

    public Object getPayload() {
        return payload;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
