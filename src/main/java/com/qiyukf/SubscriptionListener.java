/*
 * Callback that receives an event name, its data and params, together with the map of subscriber
 * sets keyed by string.
 */
package com.qiyukf;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public interface SubscriptionListener {
    void deliver(ConcurrentHashMap<String, Set<Subscriber>> chain, String event, String data, SubscriptionParams params);
}
