/*
 * Message for service 3, command "110", whose body is read as one Item2 through PacketCodec and
 * kept for getPacket.
 */
package com.qiyukf;

@ProtocolCommand(command = "110", service = 3)
@SuppressWarnings("WeakerAccess")
public class ListResponse extends ProtocolMessage {

    private Item2 packet;

    public Item2 getPacket() {
        return packet;
    }

    @Override
    public PacketReader parse(PacketReader reader) throws Exception {
        packet = PacketCodec.readItem(reader);
        return null;
    }

}
