/*
 * Decodes the service 7, command "19" response as a header item followed by a count-prefixed list
 * of items.
 */
package com.qiyukf;

import java.util.ArrayList;

@ResponseMapping(
        service = 7,
        command = "19"
)
public class MultiPropertyResponse extends Response2 {

    private Item2 header;
    private ArrayList<Item2> properties;

    @Override
    public PacketReader decode(PacketReader in) throws Exception {

        header = new Item2();
        header.unpack(in);

        // The count comes after the header, so the header must be unpacked first to reach it. The
        // list is then filled with exactly that many items.
        final int count = PacketCodec.readLength(in);
        properties = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            Item2 property = new Item2();
            property.unpack(in);
            properties.add(property);
        }
        return null;
    }

    public ArrayList<Item2> getProperties() {
        return properties;
    }

    public Item2 getHeader() {
        return header;
    }
}
