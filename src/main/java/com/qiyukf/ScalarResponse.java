/*
 * A response for service 7, command "11". It reads one item from the body and keeps that item's
 * long under key 7.
 */
package com.qiyukf;

@ProtocolCommand(
        service = 7,
        command = "11"
)
public class ScalarResponse extends ProtocolMessage {

    private long value;

    @Override
    public PacketReader unpackBody(PacketReader reader) throws Exception {
        this.value = PacketCodec.readItem(reader).getLong(7);
        return null;
    }

    public long getValue() {
        return this.value;
    }
}
