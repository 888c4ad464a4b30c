package com.qiyukf;

/**
 * Request with service 0x14, type 6 and an empty body.
 */
public class EmptyPacket extends BaseRequest2 {

    @Override
    public byte getService() {
        return 0x14;
    }

    @Override
    public byte getType() {
        return 0x06;
    }

    @Override
    public PacketWriter toPacket() {
        return new PacketWriter();
    }

}
