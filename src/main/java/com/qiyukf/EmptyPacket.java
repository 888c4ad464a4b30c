/*
 * Request for service 0x14, command 0x06 that writes no body bytes.
 */
package com.qiyukf;

public class EmptyPacket extends BaseRequest2 {

    @Override
    public byte getServiceId() {
        return 0x14;
    }

    @Override
    public byte getCommandId() {
        return 0x06;
    }

    @Override
    public PacketWriter packRequest() {
        return new PacketWriter();
    }

}
