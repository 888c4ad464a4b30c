/*
 * Pairs a message key with its pin option data in final fields, both set by the constructor. The
 * same option object serves both the interface's MsgPinOption getter and the typed
 * getResponseOption getter.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.msg.model.MessageKey;
import com.qiyukf.nimlib.sdk.msg.model.MsgPinOption;
import com.qiyukf.nimlib.sdk.msg.model.MsgPinSyncResponseOption;

public class PinSyncResponse implements MsgPinSyncResponseOption {

    private final MessageKey messageKey;
    private final MsgPinOptionData pinOption;

    public PinSyncResponse(MessageKey messageKey, MsgPinOptionData pinOption) {
        this.messageKey = messageKey;
        this.pinOption = pinOption;
    }

    public MsgPinOptionData getResponseOption() {
        return pinOption;
    }

    @Override
    public MessageKey getKey() {
        return messageKey;
    }

    @Override
    public MsgPinOption getPinOption() {
        return pinOption;
    }
}
