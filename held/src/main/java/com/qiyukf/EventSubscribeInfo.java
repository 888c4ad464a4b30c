/*
 * Builds a subscription result from a tagged Item2 record, copying tag 1 to eventType, 105 to
 * time, 102 to publisherAccount and 2 to expiry.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.event.model.EventSubscribeResult;

public class EventSubscribeInfo extends EventSubscribeResult {
    public EventSubscribeInfo(Item2 item2) {
        readFrom(item2);
    }

    /**
     * Each field is written only when its tag is present, so an absent tag leaves the current
     * value untouched.
     */
    public void readFrom(Item2 item2) {
        if (item2.has(1)) {
            this.eventType = item2.getInt(1);
        }
        if (item2.has(105)) {
            this.time = item2.getLong(105);
        }
        if (item2.has(102)) {
            this.publisherAccount = item2.getString(102);
        }
        if (item2.has(2)) {
            this.expiry = item2.getLong(2);
        }
    }
}
