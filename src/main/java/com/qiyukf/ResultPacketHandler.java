/*
 * Response for command "26", service 6: unpackBody reads one Item2 through PacketCodec and stores
 * it, and getResponse returns it.
 */
package com.qiyukf;

@PacketMapping(command = "26", service = 6)
public class ResultPacketHandler extends Response2 {
    Item2 response;

    @Override
    public PacketReader unpackBody(PacketReader packetReader) throws Exception {
        this.response = PacketCodec.readItem(packetReader);
        return null;
    }

    public Item2 getResponse() {
        return this.response;
    }
}
