/*
 * Builds a request that carries a session and a long value. The body is a count byte followed by
 * tagged fields: tag 1 holds the unique session id and tag 2 holds the value as decimal text.
 * getService and getCommand return the fixed identifiers that go with this body.
 */
package com.qiyukf;

import android.util.SparseArray;

import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;

public class SessionQueryPacket extends BaseRequest2 {
    private final long value;
    private final SessionTypeEnum sessionType;
    private final String sessionId;

    public SessionQueryPacket(String sessionId, SessionTypeEnum sessionTypeEnum, long value) {
        this.sessionId = sessionId;
        this.sessionType = sessionTypeEnum;
        this.value = value;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    @Override
    public byte getService() {
        return 23;
    }

    @Override
    public byte getCommand() {
        return 21;
    }

    @Override
    public PacketWriter encodeBody() {
        // May be null. In that case tag 1 is left out and only tag 2 is encoded.
        String uniqueSessionId = com.qiyukf.nimlib.session.SessionIdUtil.toUniqueId(this.sessionType, this.sessionId);
        PacketWriter writer = new PacketWriter();
        SparseArray<String> stringHashMap = new SparseArray<>();
        SparseArray<byte[]> byteHashMap = new SparseArray<>(1);
        if (uniqueSessionId != null) {
            stringHashMap.put(1, uniqueSessionId);
        }
        // Always present. For example, a value of 42 is stored as the string "42".
        stringHashMap.put(2, this.value + "");
        // The count is taken from the map after both puts, so it is 1 or 2.
        writer.writeByte(PacketCodec.encodeCount(stringHashMap.size()));
        // SparseArray iterates keys in ascending order, so tag 1 is written before tag 2.
        for (int i = 0; i < stringHashMap.size(); i++) {
            int key = stringHashMap.keyAt(i);
            // For a non-negative result, the bytes stored in byteHashMap under this key are
            // written length-prefixed. Otherwise the string value is written.
            int n = com.alibaba.sdk.android.oss.internal.a_2.b(key, writer, byteHashMap, key);
            if (n >= 0) {
                writer.writeLengthPrefixedBytes(byteHashMap.get(key));
            } else {
                writer.writeString(stringHashMap.valueAt(i));
            }
        }
        return writer;
    }
}
