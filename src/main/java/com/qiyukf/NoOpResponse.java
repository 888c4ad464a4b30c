/*
 * The service 14, command "5" response reads nothing from the packet and returns null.
 */
package com.qiyukf;

@ResponseMapping(service = 14, command = "5")
public class NoOpResponse extends ProtocolMessage {
    @Override
    public PacketReader decode(PacketReader reader) throws Exception {
        return null;
    }
}
