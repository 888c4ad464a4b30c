/*
 * Response for service 23, command "8", which decodes one item into a ServerInfo.
 */
package com.qiyukf;

@ResponseType(service = 23, command = "8")
public class SessionResponse extends Response2 {

    private ServerInfo session;

    @Override
    public PacketReader unpackBody(PacketReader reader) throws Exception {
        // Returning null signals that no bytes are left for further unpacking.
        Item2 packet = PacketCodec.readItem(reader);
        session = new ServerInfo(packet);
        return null;
    }

    public ServerInfo getSession() {
        return session;
    }
}
