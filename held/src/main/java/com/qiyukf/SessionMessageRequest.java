/*
 * Builds the packet for service 3, command 23 from a session message plus a time, a receiver and
 * optional extras. build writes two property maps in order: first the message's own fields, then
 * this request's fields. Each map is a SparseArray of keyed strings handed to the serializer,
 * followed by a loop that writes every value. Title, body and the serialized map are included only
 * when withExtras is set. The getters expose the session, time and receiver for later use.
 */
package com.qiyukf;

import android.util.SparseArray;

import com.qiyukf.nimlib.session.ExtraMapCodec;
import com.qiyukf.nimlib.session.SessionMessage;

import java.util.Map;

public class SessionMessageRequest extends BaseRequest2 {

    private final SessionMessage session;
    private final long time;

    private final String receiverId;

    /**
     * Sent as 1 or 0 in the second map, and decides whether keys 7 to 9 are filled.
     */
    private final boolean withExtras;
    private final boolean silent;

    private final String extraTitle;
    private final String extraBody;

    private final Map<String, Object> extraMap;

    public SessionMessageRequest(SessionMessage session, long time, String receiverId, boolean withExtras, boolean silent, String extraTitle, String extraBody, Map<String, Object> extraMap) {
        this.session = session;
        this.time = time;
        this.receiverId = receiverId;
        this.withExtras = withExtras;
        this.silent = silent;
        this.extraTitle = extraTitle;
        this.extraBody = extraBody;
        this.extraMap = extraMap;
    }

    @Override
    public byte getServiceId() {
        return 3;
    }

    @Override
    public byte getCommandId() {
        return 23;
    }

    @Override
    public PacketWriter build() {
        PacketWriter packet = new PacketWriter();
        SparseArray<String> sessionStrings = new SparseArray<>();
        // A holder of capacity 1 for per-key byte values consulted by the loop below. Nothing in
        // this method puts into it directly.
        SparseArray<byte[]> sessionBytes = new SparseArray<>(1);
        // String.valueOf on the enum's value never yields null, so key 0 is always present.
        String type = String.valueOf(session.getSessionType().getValue());
        if (type != null) {
            sessionStrings.put(0, type);
        }
        String fromAccount = session.getFromAccount();
        if (fromAccount != null) {
            sessionStrings.put(2, fromAccount);
        }
        String content = AttachmentSender.buildAttachmentInfo(session);
        if (content != null) {
            sessionStrings.put(1, content);
        }
        androidx.concurrent.futures.b_2.e("", session.getTime(), sessionStrings, 7);
        androidx.concurrent.futures.b_2.e("", session.getServerId(), sessionStrings, 12);
        String uuid = session.getUuid();
        if (uuid != null) {
            sessionStrings.put(11, uuid);
        }
        // SparseArray iterates keys in ascending order. For example, puts at 0, 2, 1 and 11 are
        // written as 0, 1, 2, 11, whatever the order of the puts.
        SparseArraySerializer.writeSparseArray(sessionStrings, packet);
        for (int i = 0; i < sessionStrings.size(); i++) {
            int position = sessionStrings.keyAt(i);
            int index = com.alibaba.sdk.android.oss.internal.a_2.b(position, packet, sessionBytes, position);
            // A non-negative result sends the byte entry for that key length-prefixed. Otherwise
            // the key's string value is written.
            if (index >= 0) {
                packet.writeLengthPrefixedBytes(sessionBytes.get(position));
            } else {
                packet.writeString(sessionStrings.valueAt(i));
            }
        }

        // The second map gets its own byte holder, so entries from the first map never leak into
        // it.
        SparseArray<String> extraStrings = new SparseArray<>();
        SparseArray<byte[]> extraBytes = new SparseArray<>(1);
        androidx.concurrent.futures.b_2.e("", time, extraStrings, 2);
        if (receiverId != null) {
            extraStrings.put(4, receiverId);
        }
        // The booleans are encoded as 1 or 0 for the wire.
        androidx.concurrent.futures.a_2.d("", withExtras ? 1 : 0, extraStrings, 5);
        androidx.concurrent.futures.a_2.d("", silent ? 1 : 0, extraStrings, 6);
        if (withExtras) {
            if (extraTitle != null) {
                extraStrings.put(7, extraTitle);
            }
            if (extraBody != null) {
                extraStrings.put(8, extraBody);
            }

            if (extraMap != null) {
                String serializedExtra = ExtraMapCodec.serialize(extraMap);
                // A null serialization leaves key 9 out rather than writing a null value.
                if (serializedExtra != null) {
                    extraStrings.put(9, serializedExtra);
                }
            }
        }
        SparseArraySerializer.writeSparseArray(extraStrings, packet);
        for (int i = 0; i < extraStrings.size(); i++) {
            int position = extraStrings.keyAt(i);
            int index = com.alibaba.sdk.android.oss.internal.a_2.b(position, packet, extraBytes, position);
            if (index >= 0) {
                packet.writeLengthPrefixedBytes(extraBytes.get(position));
            } else {
                packet.writeString(extraStrings.valueAt(i));
            }
        }
        return packet;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public SessionMessage getSession() {
        return session;
    }

    public long getTime() {
        return time;
    }
}
