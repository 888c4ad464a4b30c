/*
 * Parses a service 23, command 10 reply by reading one item from the packet and wrapping it in a
 * ServerInfo; parse returns null.
 */
package com.qiyukf;

@ResponseCommand(command = "10", service = 23)
public class ServerInfoResponse extends ProtocolMessage {

    private ServerInfo serverInfo;

    @Override
    public PacketReader parse(PacketReader in) throws Exception {
        Item2 field = PacketCodec.readItem(in);
        serverInfo = new ServerInfo(field);
        return null;
    }

    public ServerInfo getServerInfo() {
        return serverInfo;
    }
}
