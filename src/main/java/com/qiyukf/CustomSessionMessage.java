/*
 * MessageBase subtype built from a session id, session type and text, whose getType returns 12.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;

public class CustomSessionMessage extends MessageBase {
    public CustomSessionMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        super(sessionId, sessionType, text);
    }

    @Override
    public byte getType() {
        return 12;
    }
}
