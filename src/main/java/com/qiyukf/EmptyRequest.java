/*
 * Request for service 1, command 2, with an empty body.
 */
package com.qiyukf;

public class EmptyRequest extends BaseRequest2 {

    @Override
    public PacketWriter packRequest() {
        return new PacketWriter();
    }

    @Override
    public byte getCommandId() {
        return 2;
    }

    @Override
    public byte getServiceId() {
        return 1;
    }
}
