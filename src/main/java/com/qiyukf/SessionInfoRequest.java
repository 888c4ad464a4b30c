package com.qiyukf;

@ProtocolCommand(command = "118", service = 7)
public class SessionInfoRequest extends ProtocolMessage {

    private Item2 packet;

    public Item2 getPacket() {
        return packet;
    }

    @Override
    public PacketReader parse(PacketReader reader) throws Exception {
        // The command 118 message body is a single field map, read here into a fresh Item2
        // so a reused instance never keeps older keys.
        packet = new Item2();
        packet.unpack(reader);
        return null;
    }
}
