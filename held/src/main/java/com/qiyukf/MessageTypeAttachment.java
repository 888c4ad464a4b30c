package com.qiyukf;

public class MessageTypeAttachment extends BaseRequest2 {

    @Override
    public PacketWriter newBuilder() {
        return new PacketWriter()
                .writeString(null);
    }

    @Override
    public byte getTypeId() {
        return 15;
    }

    @Override
    public byte getVersion() {
        return 6;
    }
}
