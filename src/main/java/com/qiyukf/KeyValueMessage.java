/*
 * A request with service id 11 and command id 7 that packs an optional key under tag 1 and an
 * optional value under tag 11. packRequest writes the tag array through SparseArraySerializer,
 * then writes each entry again. An entry is written as buffered bytes when a lookup reports a
 * buffer index of zero or more, and as a string otherwise.
 */
package com.qiyukf;

import android.util.SparseArray;

public class KeyValueMessage extends BaseRequest2 {

    private String key;
    private String value;
    private long timestamp;

    public KeyValueMessage(String key, String value, long timestamp) {
        this.key = key;
        this.value = value;
        this.timestamp = timestamp;
    }

    @Override
    public PacketWriter packRequest() {
        PacketWriter packetWriter = new PacketWriter();
        SparseArray<Object> sparseArray = new SparseArray<>();
        SparseArray<byte[]> dataBuffer = new SparseArray<>(1);
        // Null fields are left out of the array, so a message with neither field adds no entries.
        if (key != null) {
            sparseArray.put(1, key);
        }
        if (value != null) {
            sparseArray.put(11, value);
        }
        SparseArraySerializer.writeSparseArray(sparseArray, packetWriter);

        for (int i = 0; i < sparseArray.size(); i++) {
            int tag = sparseArray.keyAt(i);
            int dataBufferIndex = com.alibaba.sdk.android.oss.internal.a_2.b(tag, packetWriter, dataBuffer, tag);
            if (dataBufferIndex >= 0) {
                packetWriter.writeLengthPrefixedBytes(dataBuffer.get(tag));
            } else {
                packetWriter.writeString((String) sparseArray.valueAt(i));
            }
        }
        return packetWriter;
    }

    public String getKey() {
        return key;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public byte getServiceId() {
        return 11;
    }

    @Override
    public byte getCommandId() {
        return 7;
    }
}
