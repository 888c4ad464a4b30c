package com.qiyukf;

public class EmptyRequest extends BaseRequest2 {

    @Override
    public PacketWriter toPacket() {
        // Empty payload; only the service 1 and command 2 identify the request.
        return new PacketWriter();
    }

    @Override
    public byte getCommand() {
        return 2;
    }

    @Override
    public byte getService() {
        return 1;
    }
}
