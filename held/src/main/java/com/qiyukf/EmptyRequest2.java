package com.qiyukf;

/**
 * Request with an empty body; only service and command identify it.
 */
public class EmptyRequest2 extends BaseRequest2 {
    @Override
    public PacketWriter createBody() {
        return new PacketWriter();
    }

    @Override
    public byte getCommand() {
        return 14;
    }

    @Override
    public byte getService() {
        return 6;
    }
}
