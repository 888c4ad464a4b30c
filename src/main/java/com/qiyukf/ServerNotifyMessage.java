/*
 * Decodes a server notification packet whose body is one string, returned by getPayload.
 */
package com.qiyukf;

@ProtocolPacket(command = "102", service = 12)
public class ServerNotifyMessage extends Response2 {

    private String payload;

    @Override
    public PacketReader unpackBody(PacketReader reader) throws Exception {
        payload = reader.readString();
        return null;
    }

    public String getPayload() {
        return payload;
    }
}
