// Stand-in for the chat SDK's core (not in the tree, served by no registry), written from its callers:
// the key of one message: its session, sender, time, server id and uuid, given by the fields or read
// from a packet's property item (the tags the message-key packet writes).
package com.qiyukf.nimlib.sdk.msg.model;

import com.qiyukf.Item2;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;

public class MessageKey {
    private final SessionTypeEnum sessionType;
    private final String toAccount;
    private final String fromAccount;
    private final long time;
    private final long serverId;
    private final String uuid;

    public MessageKey(SessionTypeEnum sessionType, String toAccount, String fromAccount, long time, long serverId, String uuid) {
        this.sessionType = sessionType;
        this.toAccount = toAccount;
        this.fromAccount = fromAccount;
        this.time = time;
        this.serverId = serverId;
        this.uuid = uuid;
    }

    public MessageKey(Item2 item) {
        this(null, item.getString(1), item.getString(2), item.getLong(7), item.getLong(12), item.getString(11));
    }
}
