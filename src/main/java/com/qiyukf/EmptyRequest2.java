/*
 * An empty-body request sent as service 6, command 14.
 */
package com.qiyukf;

public class EmptyRequest2 extends BaseRequest2 {
    @Override
    public PacketWriter packRequest() {
        return new PacketWriter();
    }

    @Override
    public byte getCommandId() {
        return 14;
    }

    @Override
    public byte getServiceId() {
        return 6;
    }
}
