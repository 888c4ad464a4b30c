/*
 * Builds the service 23, command 8 request, which carries a session id, app key, user id and token
 * as numbered tag/value pairs. Tag 2 is always present, and tags 3 to 5 are added only for
 * non-null values.
 */
package com.qiyukf;

import android.util.SparseArray;

public class AuthRequest extends BaseRequest2 {

    private int sessionId;
    private String appKey;
    private String userId;
    private String token;

    public AuthRequest(int sessionId, String appKey, String userId, String token) {
        this.sessionId = sessionId;
        this.appKey = appKey;
        this.userId = userId;
        this.token = token;
    }

    @Override
    public byte getServiceId() {
        return 23;
    }

    @Override
    public byte getCommandId() {
        return 8;
    }

    @Override
    public PacketWriter packRequest() {
        PacketWriter buffer = new PacketWriter();

        SparseArray<Object> tuples = new SparseArray<>();
        SparseArray<byte[]> rawTuples = new SparseArray<>(1);

        // The int session id is sent as its decimal string, so every tuple value is a String.
        tuples.put(2, String.valueOf(sessionId));
        if (appKey != null) {
            tuples.put(3, appKey);
        }
        if (userId != null) {
            tuples.put(4, userId);
        }
        if (token != null) {
            tuples.put(5, token);
        }
        SparseArraySerializer.writeSparseArray(tuples, buffer);
        // entries with a raw byte form are written as bytes, the rest as strings
        for (int i = 0; i < tuples.size(); i++) {
            int code = tuples.keyAt(i);
            // Tags are visited in ascending key order. A negative result writes the value as a
            // string, otherwise the bytes that rawTuples holds under that tag are written with a
            // length prefix.
            if (com.alibaba.sdk.android.oss.internal.a_2.b(code, buffer, rawTuples, code) < 0) {
                buffer.writeString((String) tuples.valueAt(i));
                continue;
            }
            buffer.writeLengthPrefixedBytes(rawTuples.get(code));
        }
        return buffer;
    }
}
