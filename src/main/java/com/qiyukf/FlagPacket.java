/*
 * Request packet with fixed ids: service 1 and command 100.
 */
package com.qiyukf;

public class FlagPacket extends RequestPacket {
    @Override
    public byte getServiceId() {
        return 1;
    }

    @Override
    public byte getCommandId() {
        return 100;
    }
}
