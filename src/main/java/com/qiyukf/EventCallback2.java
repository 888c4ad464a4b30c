/*
 * Callback that receives a sender node, an event type string and string key/value data.
 */
package com.qiyukf;

import java.util.Map;

public interface EventCallback2 {

    void onEvent(Node2 sender, String eventType, Map<String, String> data);
}
