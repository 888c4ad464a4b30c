package com.ld.track.task;

/**
 * Hook a host app can set on the tracker (before an event is recorded).
 */
public interface TrackEventInterceptor {
}
