/*
 * Holds a polling reply. It says whether to open the websocket at once, whether to keep polling
 * and the next interval, and gives an unread summary with a count and the last message. Each field
 * names its JSON key with @JsonField, and the class exposes getters only.
 */
package com.qiyukf;

import java.io.Serializable;

public class PollingInfo implements Serializable {

    @JsonField("type")
    private String type;

    @JsonField("initWsImmediately")
    private boolean initWsImmediately;

    @JsonField("continuePolling")
    private boolean continuePolling;

    /**
     * Primitive fields keep their Java defaults (0 or false) until assigned.
     */
    @JsonField("nextPollingInterval")
    private long nextPollingInterval;

    /**
     * getUnread returns this reference unchanged, which may be null.
     */
    @JsonField("unread")
    private Unread unread;

    public long getNextPollingInterval() {
        return nextPollingInterval;
    }

    public Unread getUnread() {
        return unread;
    }

    public boolean isContinuePolling() {
        return continuePolling;
    }

    public boolean isInitWsImmediately() {
        return initWsImmediately;
    }

    /**
     * Unread count plus the last unread message.
     */
    public static class Unread implements Identifiable {

        @JsonField("count")
        private int count;

        @JsonField("lastMessage")
        private LastMessage lastMessage;

        public int getCount() {
            return count;
        }

        /**
         * No getters are declared for these fields in this class.
         */
        public static class LastMessage implements Identifiable {

            @JsonField("type")
            private String type;

            @JsonField("msgIdClient")
            private String msgIdClient;

            @JsonField("time")
            private long time;

            @JsonField("sessionStartTime")
            private long sessionStartTime;

            @JsonField("content")
            private String content;

        }

    }
}
