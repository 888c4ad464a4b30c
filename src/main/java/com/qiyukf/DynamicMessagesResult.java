/*
 * Pairs the list of fetched messages from a dynamic message query with a flag saying whether that
 * result is reliable. Both fields are final, and the list is stored and returned as passed in,
 * without a copy.
 */
package com.qiyukf;

import androidx.annotation.NonNull;

import com.qiyukf.nimlib.sdk.msg.model.GetMessagesDynamicallyResult;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class DynamicMessagesResult implements GetMessagesDynamicallyResult {

    private final boolean reliable;

    private final List<IMMessage> messages;

    public DynamicMessagesResult(boolean reliable, @NonNull List<IMMessage> messages) {
        this.reliable = reliable;
        this.messages = messages;
    }

    @Override
    public List<IMMessage> getMessages() {
        return messages;
    }

    @Override
    public boolean isReliable() {
        return reliable;
    }
}
