/*
 * Builds an outgoing request that identifies one message by session type, session id, sender, time
 * and server and client ids, with an extra string in a second property block. packRequest writes
 * both blocks into a PacketWriter. getMessageKey rebuilds the same identity as a MessageKey.
 */
package com.qiyukf;

import android.util.SparseArray;

import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.MessageKey;

public class SessionMessageKeyPacket extends BaseRequest2 {
    private final SessionTypeEnum sessionType;
    private final String sessionId;
    private final String fromAccount;
    private final long time;
    private final long messageId;
    private final String messageUuid;
    private final String extra;

    public SessionMessageKeyPacket(SessionTypeEnum type, String sessionId, String fromAccount, long msgTime, long msgIdServer, String msgIdClient, String extra) {
        this.sessionType = type;
        this.sessionId = sessionId;
        this.fromAccount = fromAccount;
        this.time = msgTime;
        this.messageId = msgIdServer;
        this.messageUuid = msgIdClient;
        this.extra = extra;
    }

    @Override
    public PacketWriter packRequest() {
        PacketWriter out = new PacketWriter();
        // oldProtocol holds string values by tag; newProtocol holds byte arrays by tag, which are
        // read when the lookup below returns a non-negative index.
        SparseArray<String> oldProtocol = new SparseArray();
        SparseArray<byte[]> newProtocol = new SparseArray<>(1);
        androidx.concurrent.futures.a_2.d("", this.sessionType.getValue(), oldProtocol, 0); // sessionType
        // Null string fields are left out, so their tags are not written at all.
        if (this.sessionId != null) {
            oldProtocol.put(2, this.sessionId); // sessionId
        }

        if (this.fromAccount != null) {
            oldProtocol.put(1, this.fromAccount); // fromAccount
        }

        androidx.concurrent.futures.b_2.e("", this.time, oldProtocol, 7);
        androidx.concurrent.futures.b_2.e("", this.messageId, oldProtocol, 12);
        if (this.messageUuid != null) {
            oldProtocol.put(11, this.messageUuid);
        }

        SparseArraySerializer.writeSparseArray(oldProtocol, out);

        // SparseArray keeps its keys sorted, so values go out in ascending tag order whatever the
        // order of the puts above. For example, tag 1 is written before tag 2 even though tag 2
        // was put first.
        for (int i = 0; i < oldProtocol.size(); ++i) {
            int key = oldProtocol.keyAt(i);
            int index = com.alibaba.sdk.android.oss.internal.a_2.b(key, out, newProtocol, key);
            // A negative index writes the tag's string value; otherwise the length-prefixed bytes
            // stored in newProtocol under that tag are written.
            if (index < 0) {
                out.writeString((String) oldProtocol.valueAt(i));
            } else {
                out.writeLengthPrefixedBytes((byte[]) newProtocol.get(key));
            }
        }

        SparseArray<String> oldProtocol2 = new SparseArray();
        SparseArray<byte[]> newProtocol2 = new SparseArray(1);
        // The second block carries only extra under tag 2 and stays empty when extra is null.
        if (this.extra != null) {
            oldProtocol2.put(2, this.extra); // extra
        }

        SparseArraySerializer.writeSparseArray(oldProtocol2, out);

        for (int i = 0; i < oldProtocol2.size(); ++i) {
            int key = oldProtocol2.keyAt(i);
            int index = com.alibaba.sdk.android.oss.internal.a_2.b(key, out, newProtocol2, key);
            if (index < 0) {
                out.writeString((String) oldProtocol2.valueAt(i));
            } else {
                out.writeLengthPrefixedBytes((byte[]) newProtocol2.get(key));
            }
        }

        return out;
    }

    @Override
    public byte getServiceId() {
        return 16;
    }

    public String getExtra() {
        return this.extra;
    }

    @Override
    public byte getCommandId() {
        return 23;
    }

    public MessageKey getMessageKey() {
        // extra is not part of the key.
        return new MessageKey(this.sessionType, this.sessionId, this.fromAccount, this.time, this.messageId, this.messageUuid);
    }
}
