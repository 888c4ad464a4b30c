/*
 * Request for service 0x08, command 0x12, whose body holds the key (written with writeLongString),
 * the value (written with writeString) and the isOnline flag as a boolean.
 */
package com.qiyukf;

public class SettingRequest extends BaseRequest2 {

    private String key;
    private String value;
    private boolean isOnline;

    public SettingRequest(String key, String value, boolean isOnline) {
        this.key = key;
        this.value = value;
        this.isOnline = isOnline;
    }

    @Override
    public PacketWriter packRequest() {
        PacketWriter writer = new PacketWriter();
        // The write order is the wire order, so the receiver must read the key, the value and the
        // flag in this sequence.
        writer.writeLongString(key);
        writer.writeString(value);
        writer.writeBoolean(isOnline);
        return writer;
    }

    @Override
    public byte getCommandId() {
        return 0x12;
    }

    @Override
    public byte getServiceId() {
        return 0x08;
    }
}
