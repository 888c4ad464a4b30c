/*
 * Response for service 7, command 21 whose parse reads nothing and returns null.
 */
package com.qiyukf;

@ProtocolCommand(command = "21", service = 7)
public class NoopPacket extends Response2 {
    @Override
    public PacketReader parse(PacketReader reader) throws Exception {
        return null;
    }
}
