/*
 * A response bound to service 12, command "103", whose decode reads a single Item2 record into
 * payload.
 */
package com.qiyukf;

@ProtocolCommand(service = 12, command = "103")
public class FriendCheckMessage extends ProtocolMessage {
    private Item2 payload;

    public Item2 getPayload() {
        return payload;
    }

    @Override
    public PacketReader decode(PacketReader reader) throws Exception {
        payload = PacketCodec.readItem(reader);
        return null;
    }
}
