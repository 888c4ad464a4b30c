/*
 * Request for service 5, command 3 that carries a text and an enabled flag.
 */
package com.qiyukf;

public class StatusSyncRequest extends BaseRequest2 {
    private String text;
    private boolean enabled;

    public StatusSyncRequest(boolean enabled, String text) {
        this.enabled = enabled;
        this.text = text;
    }

    @Override
    public PacketWriter packRequest() {
        PacketWriter writer = new PacketWriter();
        // The text is written before the flag, so the receiving side must read them in this order.
        writer.writeString(text);
        writer.writeBoolean(enabled);
        return writer;
    }

    @Override
    public byte getServiceId() {
        return 5;
    }

    @Override
    public byte getCommandId() {
        return 3;
    }

    public String getText() {
        return text;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
