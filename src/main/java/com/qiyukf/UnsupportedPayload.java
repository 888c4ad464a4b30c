/*
 * Request for service 3, command 13 whose packRequest never returns a packet, because throw null
 * always raises NullPointerException.
 */
package com.qiyukf;

public class UnsupportedPayload extends BaseRequest2 {

    @Override
    public PacketWriter packRequest() {
        new PacketWriter();
        throw null;
    }

    @Override
    public byte getCommandId() {
        return 13;
    }

    @Override
    public byte getServiceId() {
        return 3;
    }
}
