/*
 * Registers the type for service 7, command 22; unpacking its body reads nothing and returns null.
 */
package com.qiyukf;

@ServiceCommand(command = "22", service = 7)
public class ServiceCommand22Handler extends ProtocolMessage {
    @Override // com.qiyukf.ProtocolMessage
    public PacketReader unpackBody(PacketReader packetReader) throws Exception {
        return null;
    }
}
