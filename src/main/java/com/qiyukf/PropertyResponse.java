/*
 * Decodes the service 8, command "21" response into one item, read through PacketCodec.readItem.
 */
package com.qiyukf;

@ResponseMapping(
        service = 8,
        command = "21"
)
public class PropertyResponse extends Response2 {
    private Item2 property;

    @Override
    public PacketReader decode(PacketReader in) throws Exception {
        property = PacketCodec.readItem(in);
        return null;
    }

    public Item2 getProperty() {
        return property;
    }
}
