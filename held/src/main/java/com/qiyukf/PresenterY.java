/*
 * Builds a subscribe request packet, service 0x05 and command 0x0E, whose body holds one entry:
 * the event type as decimal text under tag 1.
 */
package com.qiyukf;

import android.util.SparseArray;

import com.qiyukf.nimlib.sdk.event.model.EventSubscribeRequest;

/**
 * 订阅包
 */
public class PresenterY extends RequestPacket {
    private final EventSubscribeRequest request;

    public PresenterY(EventSubscribeRequest request) {
        this.request = request;
    }

    @Override
    public PacketWriter pack() {
        PacketWriter packet = new PacketWriter();
        SparseArray<Object> body = new SparseArray<>();
        SparseArray<Object> extraMap = new SparseArray<>(1);
        body.put(1, request.getEventType() + "");
        // The count comes from body.size(), here 1, and is written before the entries.
        packet.writeBuffer(PacketCodec.packCount(body.size()));
        for (int i = 0; i < body.size(); ++i) {
            final int key = body.keyAt(i);

            // A non-negative result means bytes for the key were placed in extraMap and are
            // written length-prefixed; otherwise the text value is written.
            int dexIndex = com.alibaba.sdk.android.oss.internal.a_2.b(key, packet, extraMap, key);
            if (dexIndex >= 0) {
                byte[] data = (byte[]) extraMap.get(key);
                packet.writeLengthPrefixedBytes(data);
            } else {
                packet.writeString((String) body.valueAt(i));
            }
        }
        return packet;
    }

    @Override
    public byte getServiceId() {
        return 0x05;
    }

    @Override
    public byte getCommandId() {
        return 0x0E;
    }
}
