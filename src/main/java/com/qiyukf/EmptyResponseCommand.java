/*
 * Response for service 6, command 15 whose body is not parsed; unpackBody returns null.
 */
package com.qiyukf;

@ProtocolCommand(
        command = "15",
        service = 6
)
public class EmptyResponseCommand extends Response2 {
    @Override
    public PacketReader unpackBody(PacketReader data) throws Exception {
        return null;
    }
}
