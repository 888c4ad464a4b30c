// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// a session message built from its session, session type and text; each kind gives its type code.
package com.qiyukf;

import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;

public abstract class MessageBase {

    protected final String sessionId;
    protected final SessionTypeEnum sessionType;
    protected final String text;

    protected MessageBase(String sessionId, SessionTypeEnum sessionType, String text) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.text = text;
    }

    public abstract byte getType();
}
