/*
 * Decodes the command 115 response of service 3 as an item payload followed by a long timestamp.
 * Both are read in that order and exposed through getters.
 */
package com.qiyukf;

@PacketCommand(command = "115", service = 3)
public class SyncTimestampPacket extends Response2 {

    Item2 payload;
    long timestamp;

    @Override
    public PacketReader decode(PacketReader reader) throws Exception {
        payload = PacketCodec.readItem(reader);
        timestamp = reader.readLong();
        return null;
    }

    public Item2 getPayload() {
        return payload;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
