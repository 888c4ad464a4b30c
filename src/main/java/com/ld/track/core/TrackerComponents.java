/*
 * Holds the three stage objects a TrackManager builds: the processor that turns an event into a
 * record, the enqueuer that stores it and returns an id, and the flusher called with both.
 */
package com.ld.track.core;

import track.event.EventEnqueuer;
import track.event.EventFlusher;
import track.event.TrackEventProcessor;

/**
 * 事件管理器模块
 */
public class TrackerComponents {

    public TrackEventProcessor sender;
    public EventEnqueuer storage;
    public EventFlusher policy;

    public static abstract interface EventCallback2 { }
    public static abstract interface ErrorCallback { }
    public static abstract interface StateCallback { }

}
