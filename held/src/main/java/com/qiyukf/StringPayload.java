/*
 * Builds a service 6, command 24 request with one optional field, key 1, which holds the given
 * string.
 */
package com.qiyukf;

import android.util.SparseArray;

public class StringPayload extends BaseRequest2 {

    private String value;

    public StringPayload(String value) {
        this.value = value;
    }

    @Override
    public PacketWriter buildPacket() {
        PacketWriter packet = new PacketWriter();
        SparseArray<Object> requestMap = new SparseArray<>();
        SparseArray<byte[]> responseMap = new SparseArray<>(1);
        // A null value leaves the map empty, so only the header is written and the loop does not
        // run.
        if (value != null) {
            requestMap.put(1, value);
        }
        SparseArrayPacker.writeHeader(requestMap, packet);
        for (int i = 0; i < requestMap.size(); i++) {
            int key = requestMap.keyAt(i);
            // When the helper returns a non-negative result, the bytes stored in responseMap under
            // this key are written with a length prefix. Otherwise the map value is written as a
            // string.
            if (com.alibaba.sdk.android.oss.internal.a_2.b(key, packet, responseMap, key) >= 0) {
                packet.writeLengthPrefixedBytes(responseMap.get(key));
            } else {
                packet.writeString((String) requestMap.valueAt(i));
            }
        }
        return packet;
    }

    @Override
    public byte getCommandId() {
        return 24;
    }

    @Override
    public byte getServiceId() {
        return 6;
    }
}
