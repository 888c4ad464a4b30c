/*
 * Builds a request for service 3, command 16, whose body is just the one long value.
 */
package com.qiyukf;

public class LongValuePacket extends BaseRequest2 {
    private long value;

    public LongValuePacket(long value) {
        this.value = value;
    }

    @Override
    public byte getServiceId() {
        return 3;
    }

    @Override
    public byte getCommandId() {
        return 16;
    }

    @Override
    public PacketWriter packRequest() {
        PacketWriter writer = new PacketWriter();
        writer.writeLong(this.value);
        return writer;
    }
}
