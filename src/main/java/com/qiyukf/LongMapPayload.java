/*
 * Packs a map of string keys to long values as a service 5, command 2 request: the entry count,
 * then each key followed by its value.
 */
package com.qiyukf;

import java.util.Map;

public class LongMapPayload extends BaseRequest2 {

    private Map<String, Long> values;

    /**
     * The map is kept by reference and read only when packing, so changes made before then are
     * sent. A null map throws NullPointerException at values.size().
     */
    public LongMapPayload(Map<String, Long> values) {
        this.values = values;
    }

    @Override
    public PacketWriter packRequest() {
        PacketWriter packet = new PacketWriter();
        // The entry count comes first; iteration order is whatever the supplied map yields.
        packet.writeRawBytes(PacketCodec.packInt(values.size()));
        for (Map.Entry<String, Long> entry : values.entrySet()) {
            packet.writeLongString(entry.getKey());
            packet.writeLong(entry.getValue());
        }
        return packet;
    }

    @Override
    public byte getCommandId() {
        return 2;
    }

    @Override
    public byte getServiceId() {
        return 5;
    }
}
