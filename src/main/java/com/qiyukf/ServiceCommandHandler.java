/*
 * Packet type for service 7, command "123"; unpackBody reads the body into an Item2 that
 * getRequestProto returns, and returns null.
 */
package com.qiyukf;

@PacketCommand(service = 7, command = "123")
public class ServiceCommandHandler extends ProtocolMessage {
    private Item2 request;

    @Override
    public PacketReader unpackBody(PacketReader reader) throws Exception {
        Item2 request = new Item2();
        request.unpack(reader);
        this.request = request;
        return null;
    }

    public Item2 getRequestProto() {
        return request;
    }
}
