/*
 * Packs a request for service 6, command 4: the key string, then a sparse field map in which field
 * 1 holds enabled as "1" or "0" and field 2 holds the value.
 */
package com.qiyukf;

import android.util.SparseArray;

public class KeyValueRequest3 extends BaseRequest2 {

    private String key;
    private boolean enabled;
    private String value;

    public KeyValueRequest3(String key, boolean enabled, String value) {
        this.key = key;
        this.enabled = enabled;
        // A null value becomes an empty string, so field 2 is always written.
        this.value = value != null ? value : "";
    }

    @Override
    public PacketWriter packRequest() {
        PacketWriter writer = new PacketWriter();
        writer.writeString(key);

        SparseArray<Object> fields = new SparseArray<>();
        SparseArray<byte[]> rawFields = new SparseArray<>(1);

        fields.put(1, String.valueOf(enabled ? 1 : 0));

        if (value != null) {
            fields.put(2, value);
        }

        // The whole map is serialized first; the loop below then writes each field again in key
        // order.
        SparseArraySerializer.writeSparseArray(fields, writer);

        // 逐个字段写入：有二进制形式的写字节，否则写字符串
        for (int index = 0; index < fields.size(); ++index) {
            // This local key shadows the request's key field within the loop.
            int key = fields.keyAt(index);
            // A negative result from a_2.b selects the string form; otherwise the entry stored in
            // rawFields under this key is written with a length prefix.
            if (com.alibaba.sdk.android.oss.internal.a_2.b(key, writer, rawFields, key) < 0) {
                writer.writeString((String) fields.valueAt(index));
            } else {
                writer.writeLengthPrefixedBytes(rawFields.get(key));
            }
        }
        return writer;
    }

    @Override
    public byte getCommandId() {
        return 4;
    }

    @Override
    public byte getServiceId() {
        return 6;
    }

}
