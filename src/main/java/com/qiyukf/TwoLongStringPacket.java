/*
 * Builds a request for service 23, command 10 that carries two ids and optional text, each as a
 * keyed field of a sparse array written through the packet writer.
 */
package com.qiyukf;

import android.util.SparseArray;

public class TwoLongStringPacket extends BaseRequest2 {
    private long firstId;
    private long secondId;
    private String text;
    public TwoLongStringPacket (long firstId, long secondId, String text) {
        this.firstId = firstId;
        this.secondId = secondId;
        this.text = text;
    }
    @Override
    public PacketWriter packRequest() {
        PacketWriter writer = new PacketWriter();
        SparseArray<Object> fields = new SparseArray<>();
        SparseArray<byte[]> byteOutput = new SparseArray<>(1);
        // The ids go out as decimal strings, for example 42 becomes "42", so every value is a
        // String and the cast below holds.
        fields.put(1, String.valueOf(firstId));
        fields.put(6, String.valueOf(secondId));
        if (text != null) {
            fields.put(4, text);
        }
        SparseArraySerializer.writeSparseArray(fields, writer);
        // SparseArray keeps keys sorted, so fields are written in the order 1, 4, 6, or 1, 6 when
        // text is null.
        for (int i = 0; i < fields.size(); i++) {
            int key = fields.keyAt(i);
            if (com.alibaba.sdk.android.oss.internal.a_2.b(key, writer, byteOutput, key) >= 0) {
                writer.writeLengthPrefixedBytes(byteOutput.get(key));
            } else {
                writer.writeString((String) fields.valueAt(i));
            }
        }
        return writer;
    }

    @Override
    public byte getCommandId() {
        return 10;
    }

    @Override
    public byte getServiceId() {
        return 23;
    }
}
