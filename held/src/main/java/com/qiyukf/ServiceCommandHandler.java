package com.qiyukf;

/**
 * Packet for service 7, command "123".
 */
@PacketCommand(service = 7, command = "123")
public class ServiceCommandHandler extends ProtocolMessage {
    private ProtocolField request;

    @Override
    public PacketReader handle(PacketReader reader) throws Exception {
        ProtocolField request = new ProtocolField();
        request.readFrom(reader);
        this.request = request;
        return null;
    }

    public ProtocolField getRequestProto() {
        return request;
    }
}
