package com.ld.track.core;

import event.EventFactory;
import track.event.EventEnqueuer;
import track.event.EventFlusher;

/**
 * 事件管理器模块
 */
public class TrackerComponents {

    /**
     * Pipeline parts: builder, storage and policy.
     */
    public EventFactory sender;
    public EventEnqueuer storage;
    public EventFlusher policy;

    public static abstract interface EventCallback2 { }
    public static abstract interface ErrorCallback { }
    public static abstract interface StateCallback { }

}
