/*
 * A request for service 0x07, command 0x16, whose body is a count followed by one entry per
 * string. Each entry places the string under key 1 of a sparse array and serializes that array. It
 * then writes each stored value either as length-prefixed bytes or as a plain string, depending on
 * a helper's result.
 */
package com.qiyukf;

import android.util.SparseArray;

public class StringArrayPayload extends BaseRequest2 {

    String[] strings;

    public StringArrayPayload(String[] strings) {
        this.strings = strings;
    }

    @Override
    public PacketWriter packRequest() {
        PacketWriter packetWriter = new PacketWriter();
        // The count comes first, e.g. 3 strings write the varint 3.
        packetWriter.writeRawBytes(PacketCodec.packInt(this.strings.length));
        for (String value : this.strings) {
            SparseArray<Object> sparseArray = new SparseArray();
            // Both arrays are created fresh for every string, so bytes from an earlier entry are
            // never written again.
            SparseArray<byte[]> bytes = new SparseArray(1);
            // A null string leaves the array empty, so its entry carries only the serialized empty
            // array and no value after it.
            if (value != null) {
                sparseArray.put(1, value);
            }
            SparseArraySerializer.writeSparseArray(sparseArray, packetWriter);
            for (int i = 0; i < sparseArray.size(); ++i) {
                int fieldId = sparseArray.keyAt(i);
                // When the helper returns a non-negative value, the bytes stored under fieldId are
                // written with a length prefix. Otherwise the string itself is written.
                if (com.alibaba.sdk.android.oss.internal.a_2.b(fieldId, packetWriter, bytes, fieldId) >= 0) {
                    packetWriter.writeLengthPrefixedBytes(bytes.get(fieldId));
                } else {
                    packetWriter.writeString((String) sparseArray.valueAt(i));
                }
            }
        }
        return packetWriter;
    }

    @Override
    public byte getCommandId() {
        return 0x16;
    }

    @Override
    public byte getServiceId() {
        return 0x07;
    }

}
