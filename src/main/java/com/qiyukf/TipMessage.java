/*
 * MessageBase subtype for tip messages, built from a session id, session type and text; getText
 * exposes the inherited text and getType returns 13.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;

public class TipMessage extends MessageBase {
    public TipMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        super(sessionId, sessionType, text);
    }

    public String getText() {
        return text;
    }

    @Override // com.qiyukf.MessageBase
    public byte getType() {
        return (byte) 13;
    }
}
