/*
 * Request that packs one key string followed by one int value, with a fixed service and command id
 * pair.
 */
package com.qiyukf;

public class StringIntRequest extends BaseRequest2 {

    private String key;
    private int value;

    public StringIntRequest(String key, int value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public PacketWriter packRequest() {
        PacketWriter out = new PacketWriter();
        // Key precedes value; the two must be read back in this order.
        out.writeLongString(key);
        out.writeInt(value);
        return out;
    }

    @Override
    public byte getServiceId() {
        return 8;
    }

    @Override
    public byte getCommandId() {
        return 32;
    }
}
