/*
 * Builds a request packet, service 2 and command 23, that writes a count of message keys and then
 * one tag-indexed body per key. Session type, to and from accounts and uuid sit under fixed tags,
 * and each body entry is then written either as length-prefixed bytes or as a string. syncFlag is
 * only kept for isSyncFlag and is not written into the packet.
 */
package com.qiyukf;

import android.util.SparseArray;

import com.qiyukf.nimlib.sdk.msg.model.MessageKey;

import java.util.Collections;
import java.util.List;

public class MessageKeyPacket extends RequestPacket {
    private List<MessageKey> messageKeys;
    private boolean syncFlag;

    public MessageKeyPacket(List<MessageKey> msg, boolean syncFlag) {
        // A null list becomes the empty list, so pack writes a zero count and no entries.
        this.messageKeys = msg == null ? Collections.EMPTY_LIST : msg;
        this.syncFlag = syncFlag;
    }

    @Override
    public PacketWriter pack() {
        PacketWriter packet = new PacketWriter();
        packet.writeBuffer(PacketCodec.packCount(messageKeys.size()));
        for (MessageKey messageKey : messageKeys) {
            SparseArray<Object> body = new SparseArray<>();
            SparseArray<Object> extraMap = new SparseArray<>(1);
            // Tag 0 holds the numeric session type as decimal text; tag 1 is the to-account, tag 2
            // the from-account and tag 11 the uuid, each added only when non-null.
            body.put(0, messageKey.getSessionType().getValue() + "");
            String fromAccount = messageKey.getFromAccount();
            if (fromAccount != null) {
                body.put(2, fromAccount);
            }
            String toAccount = messageKey.getToAccount();
            if (toAccount != null) {
                body.put(1, toAccount);
            }
            androidx.concurrent.futures.b_2.e("", messageKey.getTime(), body, 7);
            androidx.concurrent.futures.b_2.e("", messageKey.getServerId(), body, 12);
            String uuId = messageKey.getUuid();
            if (uuId != null) {
                body.put(11, uuId);
            }
            SparseArraySerializer.writeSparseArray(body, packet);
            // For each body entry, a non-negative result means bytes for that key were stored in
            // extraMap and are written length-prefixed; otherwise the value is written as a
            // String.
            for (int i = 0; i < body.size(); ++i) {
                final int key = body.keyAt(i);
                int dexIndex = com.alibaba.sdk.android.oss.internal.a_2.b(key, packet, extraMap, key);
                if (dexIndex >= 0) {
                    byte[] data = (byte[]) extraMap.get(key);
                    packet.writeLengthPrefixedBytes(data);
                } else {
                    packet.writeString((String) body.valueAt(i));
                }
            }
        }
        return packet;
    }

    public boolean isSyncFlag() {
        return syncFlag;
    }

    @Override
    public byte getServiceId() {
        return 2;
    }

    @Override
    public byte getCommandId() {
        return 23;
    }
}
