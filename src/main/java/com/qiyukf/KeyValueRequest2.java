/*
 * Builds a service 7, command 19 request from a required id and three optional values, each stored
 * as a string under tags 1 to 4. The tag map is serialized first. Then each value is written,
 * either as stored bytes or as its string.
 */
package com.qiyukf;

import android.util.SparseArray;

public class KeyValueRequest2 extends BaseRequest2 {

    private final long baseId;

    private final Long extraId;

    private final Integer flagA;

    private final Integer flagB;

    public KeyValueRequest2(long baseId, Long extraId, Integer flagA, Integer flagB) {
        this.baseId = baseId;
        this.extraId = extraId;
        this.flagA = flagA;
        this.flagB = flagB;
    }

    @Override
    public PacketWriter packRequest() {

        SparseArray<Object> objects = new SparseArray<>();
        SparseArray<byte[]> bytes = new SparseArray<>(1);
        objects.put(1, String.valueOf(baseId));
        // Null optionals are left out, so tags 2 to 4 appear only when set; with all three null,
        // only tag 1 is written.
        if (extraId != null) {
            objects.put(2, String.valueOf(extraId));
        }
        if (flagA != null) {
            objects.put(3, String.valueOf(flagA));
        }
        if (flagB != null) {
            objects.put(4, String.valueOf(flagB));
        }
        PacketWriter writer = new PacketWriter();
        SparseArraySerializer.writeSparseArray(objects, writer);
        for (int i = 0; i < objects.size(); i++) {
            int key = objects.keyAt(i);
            // When this call returns a non-negative value, the entry under key in bytes is written
            // with a length prefix; otherwise the string value is written.
            int pos = com.alibaba.sdk.android.oss.internal.a_2.b(key, writer, bytes, key);
            if (pos >= 0) {
                writer.writeLengthPrefixedBytes(bytes.get(key));
            } else {
                writer.writeString((String) objects.valueAt(i));
            }
        }
        return writer;
    }

    @Override
    public byte getCommandId() {
        return 19;
    }

    @Override
    public byte getServiceId() {
        return 7;
    }

}
