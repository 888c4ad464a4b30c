/*
 * Request for service 25, command 8, carrying two key strings and an encryption flag. packRequest
 * serializes them in a fixed order: key1, key2, then the flag.
 */
package com.qiyukf;

public class NegotiateTransportRequest2 extends BaseRequest2 {

    private String key1;

    private String key2;

    private boolean encrypted;

    public NegotiateTransportRequest2(String key1, String key2, boolean encrypted) {
        this.key1 = key1;
        this.key2 = key2;
        this.encrypted = encrypted;
    }

    @Override
    public PacketWriter packRequest() {
        PacketWriter writer = new PacketWriter();
        writer.writeString(key1);
        writer.writeString(key2);
        // The flag goes out as an int, 1 for true and 0 for false.
        writer.writeInt(encrypted ? 1 : 0);
        return writer;
    }

    public String getKey2() {
        return key2;
    }

    public String getKey1() {
        return key1;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    @Override
    public byte getServiceId() {
        return 25;
    }

    @Override
    public byte getCommandId() {
        return 8;
    }


}
