/*
 * Serializes a request for a message key into a packet for service 23, command 17. The key is
 * identified by session type, session id, sender, time, message id and uuid. packRequest writes
 * two tag-keyed sections, first the message fields and then an extension holding only extra.
 * getMessageKey rebuilds the key from the same fields, leaving out extra.
 */
package com.qiyukf;

import android.util.SparseArray;

import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.MessageKey;

public class MessageKeyRequest extends BaseRequest2 {

    private final SessionTypeEnum sessionType;
    private final String sessionId;
    private final String fromAccount;
    private final long time;
    private final long messageId;
    private final String uuid;
    private final String extra;


    public MessageKeyRequest(SessionTypeEnum sessionType, String sessionId, String fromAccount, long time, long messageId, String uuid, String extra) {
        this.sessionType = sessionType;
        this.sessionId = sessionId;
        this.fromAccount = fromAccount;
        this.time = time;
        this.messageId = messageId;
        this.uuid = uuid;
        this.extra = extra;
    }

    @Override
    public byte getCommandId() {
        return 17;
    }

    @Override
    public byte getServiceId() {
        return 23;
    }

    @Override
    public PacketWriter packRequest() {
        PacketWriter packetWriter = new PacketWriter();
        SparseArray<Object> sparseArrayLong = new SparseArray<>();
        SparseArray<Object> sparseArrayByte = new SparseArray<>(1);

        // sessionType
        androidx.concurrent.futures.a_2.d("", sessionType.getValue(), sparseArrayLong, 0);
        // Null strings are left out of the map, so an absent field adds no tag; the tags set
        // directly here are 1 for sender, 2 for session id and 11 for uuid.
        if (sessionId != null) {
            sparseArrayLong.put(2, sessionId);
        }
        if (fromAccount != null) {
            sparseArrayLong.put(1, fromAccount);
        }
        // Time and message id are handed to a helper along with the numbers 7 and 12.
        androidx.concurrent.futures.b_2.e("", time, sparseArrayLong, 7);
        androidx.concurrent.futures.b_2.e("", messageId, sparseArrayLong, 12);
        if (uuid != null){
            sparseArrayLong.put(11, uuid);
        }
        // SparseArray walks its keys in ascending order, so values are written in tag order, such
        // as 1, 2, 11, no matter what order they were put in.
        SparseArraySerializer.writeSparseArray(sparseArrayLong, packetWriter);
        // entries with an encoded byte form are written as bytes, the rest as strings
        for (int i = 0; i < sparseArrayLong.size(); i++) {
            int key = sparseArrayLong.keyAt(i);
            if (com.alibaba.sdk.android.oss.internal.a_2.b(key, packetWriter, sparseArrayByte, key) >= 0) {
                byte[] tmpBuf = (byte[]) sparseArrayByte.get(key);
                packetWriter.putBytes(tmpBuf);
            } else {
                packetWriter.putString((String) sparseArrayLong.valueAt(i));
            }
        }
        // The extension section is serialized even when extra is null; the map is then empty and
        // the loop writes nothing.
        SparseArray<Object> sparseArrayExt = new SparseArray<>();
        SparseArray<Object> extByteArrayExt = new SparseArray<>(1);
        if (extra != null) {
            sparseArrayExt.put(2, extra);
        }
        SparseArraySerializer.writeSparseArray(sparseArrayExt, packetWriter);
        for (int i = 0; i < sparseArrayExt.size(); i++) {
            int key = sparseArrayExt.keyAt(i);
            if (com.alibaba.sdk.android.oss.internal.a_2.b(key, packetWriter, extByteArrayExt, key) >= 0) {
                byte[] tmpExtBuf = (byte[]) extByteArrayExt.get(key);
                packetWriter.putBytes(tmpExtBuf);
            } else {
                packetWriter.putString((String) sparseArrayExt.valueAt(i));
            }
        }

        return packetWriter;
    }


    /**
     * Carries every request field except extra.
     */
    public MessageKey getMessageKey() {
        return new MessageKey(sessionType, sessionId, fromAccount, time, messageId, uuid);
    }
}
