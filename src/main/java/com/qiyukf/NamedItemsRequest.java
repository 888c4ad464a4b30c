/*
 * Builds a service 8 request whose command is 16 when enabled is true and 17 otherwise. The body
 * is the name as a long string followed by the items as a string list.
 */
package com.qiyukf;

import java.util.List;

public class NamedItemsRequest extends BaseRequest2 {

    private String name;
    private List<String> items;
    /**
     * Protected, so subclasses can change which of the two commands getCommandId reports.
     */
    protected boolean enabled;

    public NamedItemsRequest(String name, List<String> items, boolean enabled) {
        this.name = name;
        this.items = items;
        this.enabled = enabled;
    }

    @Override
    public byte getServiceId() {
        return 8;
    }

    @Override
    public byte getCommandId() {
        return enabled ? (byte) 16 : (byte) 17;
    }

    @Override
    public PacketWriter packRequest() {
        PacketWriter buffer = new PacketWriter();
        buffer.writeLongString(name);
        PacketCodec.writeStringList(buffer, items);
        return buffer;
    }
}
