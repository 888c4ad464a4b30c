/*
 * Packs one string, the account id passed to the constructor, as key 0 of a property map for
 * service 25, command 6. A null id produces an empty map. packRequest hands the map to the
 * serializer, then writes each value as length-prefixed bytes when the lookup returns a
 * non-negative index, or otherwise as a plain string.
 */
package com.qiyukf;

import android.util.SparseArray;

public class TextRequest extends BaseRequest2 {

    private String text;

    public TextRequest(String accountId) {
        text = accountId;
    }

    @Override
    public byte getServiceId() {
        return 25;
    }

    @Override
    public byte getCommandId() {
        return 6;
    }

    @Override
    public PacketWriter packRequest() {
        PacketWriter packet = new PacketWriter();
        SparseArray<String> attrs = new SparseArray<>();
        SparseArray<byte[]> encodedAttrs = new SparseArray<>(1);
        if (text != null) {
            attrs.put(0, text);
        }

        SparseArraySerializer.writeSparseArray(attrs, packet);
        for (int i = 0; i < attrs.size(); i++) {
            int key = attrs.keyAt(i);
            int type = com.alibaba.sdk.android.oss.internal.a_2.b(key, packet, encodedAttrs, key);
            if (type >= 0) {
                packet.writeLengthPrefixedBytes(encodedAttrs.get(key));
            } else {
                packet.writeString(attrs.valueAt(i));
            }
        }
        return packet;
    }

}
