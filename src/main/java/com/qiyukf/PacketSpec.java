/*
 * Request whose service and command ids depend on a type code, with a body written entirely by the
 * Item2 builder.
 */
package com.qiyukf;

public class PacketSpec extends BaseRequest2 {

    private int type;

    private Item2 builder;

    public PacketSpec(int type) {
        this.type = type;
    }

    public void setBuilder(Item2 builder) {
        this.builder = builder;
    }

    @Override
    public byte getCommandId() {
        // Type 103 gives command 16 on service 21; every other type gives 7 on 7.
        return type == 103 ? (byte) 16 : 0x07;
    }

    @Override
    public byte getServiceId() {
        return type == 103 ? (byte) 21 : 0x07;
    }

    @Override
    public PacketWriter packRequest() {
        // The builder must be set first, or this call throws a NullPointerException.
        PacketWriter writer = new PacketWriter();
        builder.writeTo(writer);
        return writer;

    }
}
