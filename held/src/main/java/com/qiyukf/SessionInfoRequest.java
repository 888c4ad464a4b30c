package com.qiyukf;

@ProtocolCommand(command = "118", service = 7)
public class SessionInfoRequest extends ProtocolMessage {

    private ProtocolField packet;

    public ProtocolField getPacket() {
        return packet;
    }

    @Override
    public PacketReader parse(PacketReader reader) throws Exception {
        // The command 118 message body is a single field map, read here into a fresh ProtocolField
        // so a reused instance never keeps older keys.
        packet = new ProtocolField();
        packet.readFrom(reader);
        return null;
    }
}
