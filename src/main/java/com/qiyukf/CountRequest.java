/*
 * Request for service 0x03, command 0x0E, whose body is just the count written as one int.
 */
package com.qiyukf;

public class CountRequest extends BaseRequest2 {

    private int count;

    public CountRequest(int count) {
        this.count = count;
    }

    @Override
    public PacketWriter packRequest() {
        PacketWriter writer = new PacketWriter();
        writer.writeInt(count);
        return writer;
    }

    @Override
    public byte getCommandId() {
        return 0x0E;
    }

    @Override
    public byte getServiceId() {
        return 0x03;
    }
}
