/*
 * Request for service 8, command 13 that carries a key and a value.
 */
package com.qiyukf;

public class KeyValueRequest extends BaseRequest2 {

    private String key;
    private String value;

    public KeyValueRequest(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public PacketWriter packRequest() {
        PacketWriter writer = new PacketWriter();
        // The key is written first with writeLongString, then the value with writeString. The
        // reader must expect that order and those two encodings.
        writer.writeLongString(key);
        writer.writeString(value);
        return writer;
    }

    @Override
    public byte getCommandId() {
        return 13;
    }

    @Override
    public byte getServiceId() {
        return 8;
    }
}
