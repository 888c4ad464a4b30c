package com.ld.track.task;

/**
 * Hook a host app can set on the tracker (before stored events are sent).
 */
public interface SendEventInterceptor {
}
