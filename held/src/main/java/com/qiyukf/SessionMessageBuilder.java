/*
 * Packs a session message into a request for service 13, command 7. The constructor fills a tagged
 * Item2 with the message's fields at numeric keys, and build writes that item into a fresh
 * PacketWriter. Optional values such as the target id and the push fields are added only when
 * non-empty, so their keys are absent otherwise.
 */
package com.qiyukf;

import android.text.TextUtils;

import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.session.SessionMessage;

public class SessionMessageBuilder extends BaseRequest2 {

    private Item2 payload;

    private SessionMessage session;

    public SessionMessageBuilder(SessionMessage message, String accountId, String pushCustom, String pushAlert, boolean monitor, String attachInfo, String targetId) {
        session = message;
        payload = new Item2();
        payload.put(0, message.getTime());
        // Key 1 carries 7 for a P2P session and 8 for a team session. For any other session type
        // the key stays unset.
        if (message.getSessionType() == SessionTypeEnum.P2P) {
            payload.put(1, 7);
        } else if (message.getSessionType() == SessionTypeEnum.Team) {
            payload.put(1, 8);
        }
        payload.put(2, message.getReceiverId());
        // An empty or null accountId falls back to the message's sender account.
        if (!TextUtils.isEmpty(accountId)) {
            payload.put(3, accountId);
        } else {
            payload.put(3, message.getFromAccount());
        }
        // attachInfo replaces the content whenever it is non-null, even when empty, unlike the
        // other optional arguments, which are checked with isEmpty.
        payload.put(4, attachInfo == null ? message.getContent() : attachInfo);
        if (!TextUtils.isEmpty(targetId)) {
            payload.put(5, targetId);
        }
        payload.put(11, message.getServerId());
        payload.put(10, message.getUuid());
        if (!TextUtils.isEmpty(pushCustom)) {
            payload.put(8, pushCustom);
        }
        if (!TextUtils.isEmpty(pushAlert)) {
            payload.put(9, pushAlert);
        }
        // The monitor flag is sent as 1 or 0.
        payload.put(109, monitor ? 1 : 0);
        payload.put(21, message.getEnv());
    }

    @Override
    public byte getServiceId() {
        return 13;
    }

    @Override
    public byte getCommandId() {
        return 7;
    }

    public SessionMessage getSession() {
        return session;
    }

    @Override
    public PacketWriter build() {
        PacketWriter packet = new PacketWriter();
        payload.writeTo(packet);
        return packet;
    }
}
