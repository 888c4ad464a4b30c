/*
 * Packs one string into a request for service 7, command 20, as field 1 of a sparse array
 * serialized through the packet writer.
 */
package com.qiyukf;

import android.util.SparseArray;

public class StringPacket extends BaseRequest2 {
    String value;
    public StringPacket(String value) {
        this.value = value;
    }
    @Override
    public PacketWriter packRequest() {
        SparseArray<Object> fields = new SparseArray<>();
        SparseArray<byte[]> byteOutput = new SparseArray<>(1);
        // A null value leaves the array empty, so the loop below writes nothing.
        if (value != null) {
            fields.put(1,value);
        }
        PacketWriter writer = new PacketWriter();
        SparseArraySerializer.writeSparseArray(fields, writer);
        for (int i = 0; i < fields.size(); i++) {
            int key = fields.keyAt(i);
            // A non-negative result writes the bytes stored under this key as a length-prefixed
            // block; otherwise the string itself is written.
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
        return 20;
    }

    @Override
    public byte getServiceId() {
        return 7;
    }
}
