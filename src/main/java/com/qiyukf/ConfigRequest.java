/*
 * Request for service 6, command 0x11, whose body is one Item2 field map holding op under key 1,
 * key under 2 and value under 3, written out by packRequest.
 */
package com.qiyukf;

public class ConfigRequest extends BaseRequest2 {

    private Item2 packet = new Item2();

    public ConfigRequest(int op, String key, String value) {
        packet.put(1, op);
        packet.put(2, key);
        packet.put(3, value);
    }

    @Override
    public byte getServiceId() {
        return 6;
    }

    @Override
    public byte getCommandId() {
        return 0x11;
    }

    @Override
    public PacketWriter packRequest() {
        PacketWriter writer = new PacketWriter();
        packet.writeTo(writer);
        return writer;
    }
}
